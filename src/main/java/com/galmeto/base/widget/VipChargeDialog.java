/*
 * A cancelable dialog that shows a title and message with confirm, cancel and close controls, and
 * animates its root layout in when started. onCreate inflates the layout, caches the content view
 * and wires the controls; confirm and cancel notify the optional Callback before dismissing, while
 * close only dismisses. Touches released outside the content view's hit rectangle also dismiss it,
 * and a listener on the out-animation dismisses it once that animation ends.
 */
package com.galmeto.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.base.R;

/**
 * Vip充值提示Dialog
 */
public class VipChargeDialog extends Dialog {

    String title;
    String content;
    private Callback mcallback;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Activity activity;

    /**
     * Both animations are loaded up front, so onStart can start the in-animation without reading
     * resources.
     */
    public VipChargeDialog(Activity context, String title, String content) {
        super(context, R.style.alert_dialog);
        activity = context;
        setCancelable(true);
        this.title = title;
        this.content = content;
        setCanceledOnTouchOutside(true);
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }

            // The dismiss is posted to mDialogView rather than called directly, so it runs after
            // this animation callback has returned.
            @Override public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override public void run() {
                        dismiss();
                    }
                });
            }
        });

    }

    private View mDialogView;

    /**
     * Consumes every touch; only an ACTION_UP outside mDialogView dismisses.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!inRangeOfView2(mDialogView, event)) {
                dismiss();
            }
        }

        return true;
    }

    /**
     * Compares the event coordinates with the view's hit rect, which is in its parent's
     * coordinates, and counts the edges as inside. With left 0, top 100, right 500 and bottom 600,
     * a release at y 50 lies above the rect and returns false.
     */
    private boolean inRangeOfView2(View view, MotionEvent ev) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        if (ev.getX() < rect.left || ev.getX() > rect.right || ev.getY() < rect.top || ev.getY() > rect.bottom) {
            return false;
        }
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_charge_tips);

        // mDialogView must be set here before any touch arrives, since onTouchEvent reads it.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        TextView tvCancel = (TextView) mDialogView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) mDialogView.findViewById(R.id.tvConfirm);
        llRoot = mDialogView.findViewById(R.id.llRoot);
        ivClose = mDialogView.findViewById(R.id.ivClose);
        TextView tv_tittle = mDialogView.findViewById(R.id.tv_tittle);
        TextView tv_content = mDialogView.findViewById(R.id.tv_content);
        // Texts are applied only when a title is given; with an empty title both keep the layout's
        // defaults.
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
            tv_content.setText(content);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mcallback != null) {
                    mcallback.onCancel();
                }
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mcallback != null) {
                    mcallback.onOK();
                }
                dismiss();
            }
        });
    }

    LinearLayout llRoot;
    ImageView ivClose;

    @Override protected void onStart() {
        // llRoot is assigned in onCreate, which the dialog runs before onStart.
        llRoot.startAnimation(mModalInAnim);
    }

    public interface Callback {
        void onOK();

        void onCancel();
    }
}
