/*
 * Shows a full-width, bottom-anchored sheet for inviting friends to the live room. The constructor
 * captures the user's avatar, the app name, an invite link built from the stored host config and
 * user id, and one of two random title and content pairs. showShare creates the dialog once, and
 * onClick closes it for taps on the root or either option.
 */
package web;

import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quararen.cache.CacheInterface;
import com.quararen.json.JsonUtil;
import com.quararen.logger.LogUtil;
import com.quararen.ut.SpUtil;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.R;
import com.example.basebean.bean.HostConfig;
import com.galmeto.base.constants.SPConstant;
import com.example.basebean.ConstantCacha;
import com.galmeto.base.helper.UserInfoManager;

import java.util.Random;

public class InviteLiveRoomDialog implements View.OnClickListener {


    private AlertDialog dialog = null;
    private BaseActivity mActivity;
    private String shareTitle, shareContent, shareUrl, shareSite, shareAvatar;
    private LinearLayout llMemory, llWeiChat;

    RelativeLayout rlRoot;

    public InviteLiveRoomDialog(BaseActivity activity) {
        mActivity = activity;
        // Expects UserInfoManager to already hold user info, since getAvatar is called on the
        // result directly.
        shareAvatar = UserInfoManager.INSTANCE.getUserInfo().getAvatar();
        shareSite = mActivity.getString(R.string.app_name);
        HostConfig config = JsonUtil.fromJson(getEnvSp().readString(SPConstant.Config.INSTANCE.getKEY_ENVIRONMENT()), HostConfig.class);
        LogUtil.d("EnvironmentConfig.HOST_WEB_URL 2 -->" + config.getQyweb());
        // Unlike the guild invite, the uid carries only the user id, e.g.
        // <qyweb>/inviteFri?uid=42.
        shareUrl =  config.getQyweb() + "/inviteFri?uid=" + UserInfoManager.INSTANCE.getUserId();
        Random random = new Random();
        // Gives 0 or 1; the same index picks both title and content so they stay paired, and each
        // live list needs two entries.
        int index = random.nextInt(2);
        shareTitle = ConstantCacha.liveTitle.get(index);
        shareContent = ConstantCacha.liveContent.get(index);
    }


    private static CacheInterface getEnvSp() {
        return SpUtil.get(SPConstant.Config.INSTANCE.getSpName());
    }

    public void showShare() {

        if (dialog == null) {
            dialog = new AlertDialog.Builder(mActivity, R.style.ActionSheetDialogStyle).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            // The window is shown before its width, gravity and content view are set, so the
            // custom layout is not replaced by AlertDialog's own.
            dialog.show();
            Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            lp.width = d.getWidth(); // 宽度为屏幕宽度

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            window.setAttributes(lp);
            // Reuses the guild invite layout, so the view ids looked up below come from that
            // layout.
            window.setContentView(R.layout.dialog_invite_guild);
            llMemory = window.findViewById(R.id.llMemory);
            llWeiChat = window.findViewById(R.id.llWeiChat);
            rlRoot = window.findViewById(R.id.rlRoot);
            llMemory.setOnClickListener(this);
            rlRoot.setOnClickListener(this);
            llWeiChat.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        int id = v.getId();
        if (id == R.id.llMemory) {
            dialog.dismiss();
        }
    }
}
