/*
 * Floating, draggable entry back to the last live room. init inflates the layout, derives the drag
 * area from the screen size, and places the pill near the bottom-right once it is attached.
 * setData stores the room and shows its host, then refreshState asks the server whether the room
 * is still live and sets tv_state to "正在直播" or "直播已结束". onTouch moves rl_root within the area, and
 * a short press counts as a tap. onClick enters the room only while tv_state reads "正在直播":
 * managers skip the blacklist check and pass secret "1", while everyone else is checked first.
 */
package com.talbevia.live.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talbevia.live.R;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.SpUtil;
import com.example.basebean.bean.LiveModel;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.base.service.user.UserReposity;
import com.galmeto.base.utils.ScreenUtils;
import com.galmeto.base.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 可拖动的悬浮上次直播间入口
 */
public class LastLiverRoom extends RelativeLayout implements View.OnTouchListener {


    private Context context;
    CircleImageView ivAvatar;
    TextView tv_name, tv_state;
    RelativeLayout rl_root;
    /**
     * refreshState replaces this with the server's model while the room is live, so a later entry
     * uses the fresh data.
     */
    LiveModel liveModel;
    ImageView ivClose;
    FragmentManager fragmentManager;

    public LastLiverRoom(Context context) {
        super(context);
        init(context);
    }

    public LastLiverRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LastLiverRoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.last_liver_room, this);
        rl_root = view.findViewById(R.id.rl_root);
        tv_name = view.findViewById(R.id.tv_name);
        ivClose = view.findViewById(R.id.ivClose);
        tv_state = view.findViewById(R.id.tv_state);
        ivAvatar = view.findViewById(R.id.ivAvatar);
        // Pill size in px (145x42 dp), used both for the initial placement and for the drag
        // bounds; at density 3 this is 435x126.
        viewWidth = ScreenUtils.dip2px(getContext(), 145);
        viewHeight = ScreenUtils.dip2px(getContext(), 42);
        areaWidth = ScreenUtils.getScreenW(getContext());
        String phoneBrand= Utility.getPhoneBrand();
        LogUtil.d("brand--> "+phoneBrand);

        // areaHeight is the lowest y the entry may reach, 49dp above the screen bottom. On these brands the
        // status bar height is also subtracted.
        if (phoneBrand.contains("Meizu")
            ||phoneBrand.contains("OPPO")
        ) {
            areaHeight = ScreenUtils.getScreenH(getContext()) -
            ScreenUtils.dip2px(getContext(), 49)-ScreenUtils.getStatusHeight(getContext());
        } else {
            areaHeight = ScreenUtils.getScreenH(getContext()) -
            ScreenUtils.dip2px(getContext(), 49);
        }
        // Closing hides the view and saves isShow=false under "lastliveRoome".
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
                SpUtil.get("lastliveRoome").saveData("isShow", false);
            }
        });
        // Posted so it runs after the view is attached and rl_root has RelativeLayout params. For
        // example, with areaWidth=1080 px at density 3, leftMargin is 1080-435-45=600.
        post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (LayoutParams) rl_root.getLayoutParams();
                params.leftMargin = areaWidth - viewWidth - ScreenUtils.dip2px(getContext(), 15);
                // For example, with areaHeight=2000 px at density 3, topMargin is
                // 2000-(126+120)=1754.
                params.topMargin = areaHeight - (viewHeight + ScreenUtils.dip2px(getContext(), 40));
                rl_root.setLayoutParams(params);
            }
        });
        // Selection is what lets a marquee-ellipsized TextView scroll, in case the name is set up
        // that way in the layout.
        tv_name.setSelected(true);
        // onTouch consumes every event on rl_root, so taps are detected there rather than by a
        // click listener.
        rl_root.setOnTouchListener(this);
    }

    /**
     * liveModel and its host must be non-null here.
     */
    public void setData(LiveModel liveModel, FragmentManager fragmentManager) {
        this.liveModel = liveModel;
        this.fragmentManager = fragmentManager;
        ImageLoader.with(this).url(liveModel.getHost().getAvatar()).into(ivAvatar);
        tv_name.setText(liveModel.getHost().getUsername());

        refreshState();
    }


    /**
     * Returns silently with no model or an empty room id; the room id must parse as an int. A null
     * result, a null host or any error counts as the room having ended.
     */
    public void refreshState() {
        if (liveModel == null){
           return;
        }
        if (TextUtils.isEmpty(liveModel.getAvRoomId())){
            return;
        }
        ReposityManager.get()
                .getRepo(UserReposity.class)
                .enterlive(Integer.parseInt(liveModel.getAvRoomId()))
                .subscribe(date -> {
                    if (date != null && date.getHost() != null) {
                        this.liveModel = date;
                        tv_state.setText("正在直播");
                    } else {
                        tv_state.setText("直播已结束");
                    }
                }, throwable -> {
                    tv_state.setText("直播已结束");
                });
    }

    /**
     * getUserInfo must be non-null here; a null room is ignored.
     */
    public void startEnterRoom(LiveModel liveModel) {
        if (liveModel == null)
            return;
        if (UserInfoManager.INSTANCE.getUserInfo().isManager()) {
            // 管理员不需要验证
            getEnterRoom(liveModel, "1");
        } else {
            checkIsInBlackList(liveModel);
        }
    }

    /**
     * countNum 0 means the user is not on the host's blacklist, so entry proceeds with an empty
     * secret. Any other count shows a toast, and an error toasts its message.
     */
    private void checkIsInBlackList(LiveModel liveModel) {
        if (liveModel.getHost() == null)
            return;

        ReposityManager.get()
                .getRepo(LiveReposity.class)
                .getGroupManage(0, liveModel.getHost().getUid(), liveModel.getHost().getUid(), "blacklist", "search", UserInfoManager.INSTANCE.getUserId())
                .subscribe(it -> {
                    if (it.countNum == 0) {
                        getEnterRoom(liveModel, "");
                    } else {
                        ToastUtil.show(getContext(), "您已被拉黑");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.show(getContext(), throwable.getMessage());
                });

    }

    /**
     * On success this opens the viewer room with the model, the entry result and an empty room
     * list. Of the failures, only the "直播已结束" message is shown; any other error is ignored.
     */
    private void getEnterRoom(LiveModel liveModel, String secret) {
        ReposityManager.get()
                .getRepo(LiveReposity.class)
                .getEntenModel(liveModel.getHost().getUid(), liveModel.getAvRoomId(), secret, UserInfoManager.INSTANCE.getUserId())
                .subscribe(it -> {
                    ArrayList<LiveModel> list = new ArrayList<>();
                    Postcard postcard = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
                            .withParcelable("liveModel", liveModel)
                            .withSerializable("entenModel", it)
                            .withSerializable("ROOM_LIST", list);
                    PRouter.openUrl(getContext(), postcard, null);
                }, it -> {
                    if ("直播已结束".equals(it.getMessage())) {
                        ToastUtil.show(getContext(), "直播已结束");
                    }
                });
    }

    /**
     * Raw screen coordinates of the last processed event, so each move's delta is measured from
     * the previous event rather than from the press.
     */
    int lastX, lastY;
    int viewWidth, viewHeight;
    int areaWidth, areaHeight;
    /**
     * In milliseconds. A press released within this time counts as a tap, however far the finger
     * moved.
     */
    final int CLICK_TIME = 100;
    long downTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // The mask strips pointer-index bits so multi-touch variants still match these cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) motionEvent.getRawX();
                lastY = (int) motionEvent.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because view-relative ones shift as the view itself
                // moves.
                int dx = (int) motionEvent.getRawX() - lastX;
                int dy = (int) motionEvent.getRawY() - lastY;
                int newLeft = v.getLeft() + dx;
                int newTop = v.getTop() + dy;

                RelativeLayout.LayoutParams lp = (LayoutParams) v.getLayoutParams();
                // These update before the bounds checks, so a blocked movement is dropped instead
                // of piling up into the next delta.
                lastX = (int) motionEvent.getRawX();
                lastY = (int) motionEvent.getRawY();
                // Past one edge, only the other axis moves, so the entry slides along the edge.
                // For example, with areaWidth=1080 and viewWidth=435, left stays at most 645.
                if (newLeft > areaWidth - viewWidth && newTop > 0 && newTop < areaHeight - viewHeight) {
                    lp.topMargin = newTop;
                } else if (newTop > areaHeight - viewHeight && newLeft > 0 && newLeft < areaWidth - viewWidth) {
                    lp.leftMargin = newLeft;
                } else if (newLeft < 0 && newTop > 0 && newTop < areaHeight - viewHeight) {
                    lp.topMargin = newTop;
                } else if (newTop < 0 && newLeft > 0 && newLeft < areaWidth - viewWidth) {
                    lp.leftMargin = newLeft;
                } else if (newLeft >= 0 && newLeft <= areaWidth - viewWidth && newTop >= 0 && newTop <= areaHeight - viewHeight) {
                    lp.leftMargin = newLeft;
                    lp.topMargin = newTop;
                    lastX = (int) motionEvent.getRawX();
                    lastY = (int) motionEvent.getRawY();
                }
                // When no branch matches, as past a corner, the margins stay as they were and this
                // only requests another layout.
                v.setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                // For example, down at 0 ms and up at 80 ms is a tap; up at 150 ms is treated as a
                // drag only.
                if (System.currentTimeMillis() - downTime < CLICK_TIME) {
                    onClick(v);
                }
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP keep arriving here.
        return true;
    }

    /**
     * Acts only for rl_root and only when Utility.checkFastDoubleClick returns true. It enters the
     * room only if refreshState last reported the room as live.
     */
    public void onClick(View v) {
        if (v == rl_root) {
            if (!Utility.checkFastDoubleClick())
                return;
            if ("正在直播".equals(tv_state.getText())) {
                startEnterRoom(liveModel);
            }
        }
    }
}
