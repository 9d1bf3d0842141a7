/*
 * Shows a full-width invite sheet pinned to the bottom of the screen. The constructor builds the
 * invite link and picks one of two random title and content pairs. showShare creates and wires the
 * dialog, and onClick closes it for taps on the root or either option.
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
import com.quararen.ut.SpUtil;
import com.galmeto.base.BaseActivity;
import com.galmeto.base.R;
import com.example.basebean.bean.HostConfig;
import com.galmeto.base.constants.SPConstant;
import com.example.basebean.ConstantCacha;
import com.galmeto.base.helper.UserInfoManager;

import java.util.Random;

public class InviteGuildDialog implements View.OnClickListener {


    private AlertDialog dialog = null;
    private BaseActivity mActivity;
    private String shareTitle, shareContent, shareUrl, guildCover;
    private LinearLayout llMemory, llWeiChat;

    RelativeLayout rlRoot;

    public InviteGuildDialog(BaseActivity activity, String id, String cover) {
        mActivity = activity;
        guildCover = cover;
        // Reads the host config as JSON from the environment preferences; the link is
        // <qyweb>/inviteButlers?uid=<userId>_<id>, so user 42 and guild 7 give uid=42_7.
        shareUrl = JsonUtil.fromJson(getEnvSp().readString(SPConstant.Config.INSTANCE.getKEY_ENVIRONMENT()), HostConfig.class).getQyweb() + "/inviteButlers?uid=" + UserInfoManager.INSTANCE.getUserId() + "_" + id;
        Random random = new Random();
        // nextInt(2) gives 0 or 1, so both invite lists need at least two entries; using one index
        // for both keeps the title and content paired.
        int index = random.nextInt(2);
        shareTitle = ConstantCacha.inviteTitle.get(index);
        shareContent = ConstantCacha.inviteContent.get(index);
    }


    private static CacheInterface getEnvSp() {
        return SpUtil.get(SPConstant.Config.INSTANCE.getSpName());
    }

    public void showShare() {

        // Builds and wires the dialog once per instance; later calls skip the whole block.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(mActivity, R.style.ActionSheetDialogStyle).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            // show() runs before the window is sized and given its layout, since AlertDialog
            // installs its own content when first shown and would replace a view set earlier.
            dialog.show();
            Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            lp.width = d.getWidth(); // 宽度为屏幕宽度

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            window.setAttributes(lp);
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
