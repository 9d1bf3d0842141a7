package com.galmeto.module.chat.vh;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.ImgWatchWrap;
import com.example.basebean.bean.im.msg.PicMessage;
import com.im.libim.IMManagerUser;
import com.quararen.prouter.PRouter;
import com.quararen.ut.ViewUtil;
import com.quararen.widget.GlideImageView;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Chat row for a picture message. Size and source depend on the send status: the local file while
 * sending, and the image reported by the IM layer once sent.
 */
public class MsgViewHolderPic extends MsgViewHolderBase<PicMessage> {

    /**
     * Pixel sizes resolved once at class load. defaultSize is both the fallback edge and the
     * minimum displayed width.
     */
    private static int picCorner = ViewUtil.dip2px(6);
    private static int defaultSize = ViewUtil.dip2px(150);


    public MsgViewHolderPic(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_pic;
    }

    protected GlideImageView picImageView;

    @Override
    protected void fillContentView() {
        picImageView = (GlideImageView) findViewById(R.id.message_item_pic_body);
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        // The same LayoutParams object is edited in place in every branch below.
        final ViewGroup.LayoutParams params = picImageView.getLayoutParams();
        switch (getSendStatus()) {
            case SendFail:
            case Sending:
                // While sending or after a failed send, only the local file exists, so it is shown
                // as a fixed square of defaultSize.
                params.width = defaultSize;
                params.height = defaultSize;
                picImageView.setLayoutParams(params);
                // thumbnail(0.2f) first loads a copy at 20% of the size, then swaps in the full
                // image when it is ready.
                Glide.with(mContext).
                        load(baseIMMiddleBean.getPath())
                        .thumbnail(0.2f)
                        .apply(new RequestOptions().transform(new RoundedCorners(picCorner)))
                        .into(picImageView);
                picImageView.setScaleType(ImageView.ScaleType.FIT_END);
                picImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigPic(baseIMMiddleBean.getPath(), baseIMMiddleBean.getPath());
                    }
                });
                break;
            case SendSucc:
                // Width, height and both paths arrive through this callback. The views are set
                // inside it, not after the call returns.
                IMManagerUser.INSTANCE.getIMMessageOperator()
                        .setPicMessageContent(baseIMMiddleBean.baseIMMessageBean, new Function4<Integer, Integer, String, String, Unit>() {
                            @Override
                            public Unit invoke(final Integer width, final Integer height, final String thumbPath, final String oriPath) {
                                // When both paths are empty, the local file path is used for both
                                // display and preview.
                                if (thumbPath.isEmpty() && oriPath.isEmpty()) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;

                                    BitmapFactory.decodeFile(baseIMMiddleBean.getPath(), options);
                                    int imgWidth = defaultSize;
                                    int imgHeight = defaultSize;
                                    if(options.outWidth > 0 && options.outHeight > 0){
                                        imgWidth = options.outWidth;
                                        imgHeight = options.outHeight;
                                    }

                                    // Zero dimensions fall back to defaultSize, so the ratio below
                                    // never divides by zero.
                                    if (imgHeight == 0) {
                                        imgHeight = defaultSize;
                                    }
                                    if (imgWidth == 0) {
                                        imgWidth = defaultSize;
                                    }
                                    // Narrow images are widened to defaultSize, and their height
                                    // is scaled by the same ratio. With defaultSize 450, a 300x600
                                    // image gives ratio 1.5 and becomes 450x900. Images at least
                                    // 450 wide keep their size.
                                    if (imgWidth < defaultSize) {
                                        float ratio = defaultSize * 1.0f / imgWidth;
                                        imgHeight = (int) (ratio * imgHeight);
                                        imgWidth = defaultSize;
                                    }
                                    params.width = imgWidth;
                                    params.height = imgHeight;
                                    picImageView.setLayoutParams(params);
                                    picImageView.loadUrl(baseIMMiddleBean.getPath(), new RequestOptions().override(imgWidth, imgHeight).transform(new RoundedCorners(picCorner)));
                                    picImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showBigPic(baseIMMiddleBean.getPath(), baseIMMiddleBean.getPath());
                                        }
                                    });
                                } else {
                                    // Same sizing rules as the local branch, applied to the width
                                    // and height reported for the sent image.
                                    int imgWidth = width;
                                    int imgHeight = height;
                                    if (imgHeight == 0) {
                                        imgHeight = defaultSize;
                                    }
                                    if (imgWidth == 0) {
                                        imgWidth = defaultSize;
                                    }
                                    if (imgWidth < defaultSize) {
                                        float ratio = defaultSize * 1.0f / imgWidth;
                                        imgHeight = (int) (ratio * imgHeight);
                                        imgWidth = defaultSize;
                                    }

                                    params.width = imgWidth;
                                    params.height = imgHeight;
                                    // The row shows the thumbnail, while a click opens the viewer
                                    // with the original path.
                                    picImageView.loadUrl(thumbPath, new RequestOptions().override(imgWidth, imgHeight).transform(new RoundedCorners(picCorner)));
                                    picImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showBigPic(thumbPath, oriPath);
                                        }
                                    });
                                }
                                return null;
                            }
                        });

                break;
        }


    }

    /**
     * Opens the image list route with a one-item list whose thumbnail field is set from ori.
     */
    private void showBigPic(String path, String ori) {
        ImgWatchWrap imgWatchWrap = new ImgWatchWrap();
        imgWatchWrap.setThumbnail(ori);
        ArrayList<ImgWatchWrap> list = new ArrayList<>(1);
        list.add(imgWatchWrap);
        Postcard p = ARouter.getInstance().build("/ImgList/photoList").withParcelableArrayList("img_lists", list);
        PRouter.openUrl(mContext, p);
    }
}
