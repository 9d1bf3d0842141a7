// Stand-in for the WeChat open SDK's WXAPIFactory: the WeChat app is never installed here, so no request goes out.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NotInstalledApi(appId);
    }

    private static final class NotInstalledApi implements IWXAPI {
        private String appId;

        NotInstalledApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            this.appId = id;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        /** Without the WeChat app nothing can take the request, so it is refused, as the SDK does. */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
