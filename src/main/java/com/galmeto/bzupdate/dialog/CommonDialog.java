/*
 * Wraps a lazily built, non-cancelable AlertDialog with a message and sure/cancel buttons, reusing
 * it across shows. The first show builds the window, applies the hide-cancel flag and message, and
 * wires both buttons to the callback passed in; later shows redisplay the same dialog and reapply
 * the stored message. Each button calls its callback method and then dismisses.
 */
package com.galmeto.bzupdate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galmeto.bzupdate.R;

//更新用的
public class CommonDialog {
    private AlertDialog dialog = null;
    private Callback mcallback;
    String msg;
    boolean isHideCancel;
    TextView tvCancel;
    TextView tvContent;
    Activity activity;


    public void setMcallback(Callback mcallback) {
        this.mcallback = mcallback;
    }

    /**
     * hideCancel takes effect only if called before the first show, because later calls skip the
     * window setup.
     */
    public void show(Activity context, Callback callback) {

        if (dialog == null) {
            activity = context;
            dialog = new AlertDialog.Builder(context).create();
            mcallback = callback;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // When the activity is finishing, show is skipped but the window content and listeners
            // are still set up.
            if (!context.isFinishing()) {
                dialog.show();
            }
            Window window = dialog.getWindow();
            window.setAttributes(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_dialog);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            tvCancel = window.findViewById(R.id.tvCancel);
            if (isHideCancel) {
                tvCancel.setVisibility(View.GONE);
            }
            tvContent = window.findViewById(R.id.tvContent);
            if (!TextUtils.isEmpty(msg)) {
                tvContent.setText(msg);
            }
            TextView tvSure = window.findViewById(R.id.tvSure);
            // The listeners capture the callback argument of the first show, so setMcallback or
            // later show calls do not change which callback the buttons invoke.
            tvSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.sure();
                    }

                    cancelDialog();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.cancel();
                    }
                    cancelDialog();
                }
            });

        } else {
            dialog.show();
            tvContent = dialog.getWindow().findViewById(R.id.tvContent);
            if (!TextUtils.isEmpty(msg)) {
                tvContent.setText(msg);
            }

        }
    }

    public void hideCancel() {
        isHideCancel = true;
    }

    /**
     * Stored for later shows and, once the text view exists, applied at once.
     */
    public void setContent(String content) {
        msg = content;
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void cancelDialog() {
        // Exceptions from dismiss are printed rather than thrown.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    public interface Callback {
        void sure();

        void cancel();
    }
}
