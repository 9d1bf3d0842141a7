/*
 * Shows a full-height dialog whose text comes from a first-charge config loaded through a view
 * model. When the config arrives it fills three text views, and a null config closes the dialog.
 * The join button opens a payment web dialog for the current user and then closes this one.
 */
package com.galmeto.base.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galmeto.base.R;
import com.example.basebean.bean.WebTransportModel;
import com.galmeto.base.bean.config.FirstChangeConfig;
import com.galmeto.base.comvm.FirstChangeVM;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.env.WebUrlConfig;
import com.galmeto.base.helper.UserInfoManager;

import web.WebDialogFragment;

public class FirstChargeDialog extends BaseDialogFragment {
    private FirstChangeVM mainViewModel;
    private ImageButton ibClose;
    private TextView content;
    private TextView fcTvTip;
    private TextView ibJoin;

    /**
     * Gravity and cancelable are applied in the constructor, so they are in place before the base
     * class builds the window.
     */
    public FirstChargeDialog() {
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(true);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_first_charge;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        // ViewModelProviders.of(this) scopes the view model to this dialog. The request starts
        // before the observer is attached; LiveData still passes on a value that was set earlier
        // once observation begins.
        mainViewModel = ViewModelProviders.of(this).get(FirstChangeVM.class);
        mainViewModel.getFirstChargeConfig();
        mainViewModel.getFirstChangeConfigLiveData().observe(this, new Observer<FirstChangeConfig>() {
            @Override
            public void onChanged(FirstChangeConfig firstChangeConfig) {
                if (firstChangeConfig != null) {
                    // Each content line is followed by a newline, so ["a", "b"] becomes "a\nb\n".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < firstChangeConfig.getContent().size(); i++) {
                        stringBuffer.append(firstChangeConfig.getContent().get(i));
                        stringBuffer.append("\n");
                    }
                    content.setText(stringBuffer);
                    fcTvTip.setText(firstChangeConfig.getContent2());
                    ibJoin.setText(firstChangeConfig.getContent3());
                }else {
                    // A null config closes the dialog instead of showing empty text.
                    dismiss();
                }
            }
        });
    }

    @Override
    public void init() {
        // The observer above writes to content, fcTvTip and ibJoin, so these views must be bound
        // here before the first non-null config arrives.
        ibClose = getView().findViewById(R.id.ibClose);
        ibJoin = getView().findViewById(R.id.ibJoin);
        content = getView().findViewById(R.id.first_charge_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        fcTvTip = getView().findViewById(R.id.fc_tv_tip);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ibJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoFirstCharge();
                dismiss();
            }
        });

    }

    void gotoFirstCharge() {
        WebTransportModel webTransportModel = new WebTransportModel();
        // For user id 42 the URL is the PAY_SMALL_NEW address followed by "?cid=42&cash=10", with
        // the amount fixed at 10.
        String url = WebUrlConfig.INSTANCE.getPAY_SMALL_NEW().toString() + "?cid=" + UserInfoManager.INSTANCE.getUserId() + "&cash=10";
        webTransportModel.url = url;
        WebDialogFragment dailog = new WebDialogFragment();
        dailog.setData(webTransportModel);
        // The web dialog is shown on the parent fragment manager, so it does not belong to this
        // dialog, which dismisses right after.
        dailog.show(getParentFragmentManager());
    }
}
