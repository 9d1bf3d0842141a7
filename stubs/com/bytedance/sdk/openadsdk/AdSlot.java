// Stand-in for the Pangle (CSJ) ads SDK's AdSlot: what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final int adCount;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int imgWidth;
    private final int imgHeight;

    /**
     * The slot keeps its values but offers no getters, unlike the SDK's AdSlot, and the stub
     * TTAdNative loaders never read it.
     */
    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        imgWidth = builder.imgWidth;
        imgHeight = builder.imgHeight;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imgWidth;
        private int imgHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imgWidth = width;
            this.imgHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
