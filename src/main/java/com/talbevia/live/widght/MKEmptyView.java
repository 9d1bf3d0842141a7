/*
 * A RelativeLayout that shows an empty or error state above up to six live room slots filled from
 * LiveReposity. Construction inflates the layout, hides all slots and immediately requests a
 * batch. Tapping ll_next requests another batch and spins the refresh icon. Each response replaces
 * ids with the host uids it contained, and the next non-audit request sends those uids
 * comma-joined. A tap on a filled slot hands its LiveModel to the Callback, and setErrorType picks
 * the message and image or hides the whole view.
 */
package com.talbevia.live.widght;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevia.live.R;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.ut.NetUtil;
import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.LoginModel;
import com.example.basebean.ConstantCacha;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.live.LiveReposity;
import com.galmeto.base.utils.ChannelUtil;
import com.galmeto.base.utils.DarkModeManager;
import com.galmeto.base.widget.IEmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MKEmptyView extends RelativeLayout implements IEmptyView {

    /**
     * May stay null; start checks it, so taps on room slots do nothing until setCallback is
     * called.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    LinearLayout empty_view;
    TextView emptyText;
    ImageView ivState;
    ImageView ivRefresh;
    ItemRoomView room1;
    ItemRoomView room2;
    ItemRoomView room3;
    ItemRoomView room4;
    ItemRoomView room5;
    ItemRoomView room6;
    /**
     * Host uids from the most recent response, in response order; empty before the first reply, so
     * the first request sends an empty string.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Still true while init runs from the constructor, so the first colouring depends only on
     * system dark mode; setSupportDark recolours afterwards.
     */
    boolean isSupportDark = true;

    public MKEmptyView(Context context) {
        super(context);
        init(context);
    }

    public MKEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MKEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface Callback {
        void onStartRoom(LiveModel liveModel);
    }

    /**
     * Inflation must come before every findViewById. hideRooms runs before getdata so all six
     * slots stay invisible until a response arrives. getdata needs a login model, because
     * Objects.requireNonNull throws NullPointerException inside the constructor if there is none.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mk_empty_view, this);
        LinearLayout ll_next = findViewById(R.id.ll_next);
        empty_view = findViewById(R.id.empty_view);
        emptyText = findViewById(R.id.emptyText);
        ivState = findViewById(R.id.ivState);
        ivRefresh = findViewById(R.id.ivRefresh);
        room1 = findViewById(R.id.room1);
        room2 = findViewById(R.id.room2);
        room3 = findViewById(R.id.room3);
        room4 = findViewById(R.id.room4);
        room5 = findViewById(R.id.room5);
        room6 = findViewById(R.id.room6);
        ll_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });
        hideRooms();
        getdata();
        if (DarkModeManager.isDarkMode() && isSupportDark) {
            this.setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.color_dark));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }

    private void getdata() {
        // Spins the icon one turn, from 0 to 359 degrees over 500 ms, on every call whether or not
        // the request succeeds. onAnimationEnd puts the rotation back to 0, so the next spin
        // starts from the same angle.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 359);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivRefresh.setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.setDuration(500);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setRepeatCount(0);
        objectAnimator.start();
        // Joins ids with commas: ids ["a","b","c"] gives "a,b,c", one id gives just "a", and an
        // empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) {
                stringBuilder.append("," + ids.get(i));
            } else {
                stringBuilder.append(ids.get(i));
            }
        }
        //审核期间
        if (ChannelUtil.isAuditChannel() && ConstantCacha.IS_REVIEW_ANCHOR) {
            // This branch asks rwLiveList with the fixed arguments "tag" and 28 and does not send
            // the joined ids. Errors are only printed, so the slots keep whatever the previous
            // response showed.
            ReposityManager.get().getRepo(LiveReposity.class).rwLiveList("" + Objects.requireNonNull(UserInfoManager.INSTANCE.getLoginModel()).uid, "tag", 28).subscribe(data -> {
                // ids is replaced with this response's host uids, including any past the sixth,
                // which get no slot.
                ids.clear();
                for (LiveModel model : data) {
                    ids.add(model.getHost().getUid());
                }
                if (data != null) {
                    // Hiding first clears slots left over from a larger earlier batch. For
                    // example, a previous batch of 6 followed by one of 4 leaves room5 and room6
                    // invisible.
                    hideRooms();
                    if (data.size() >= 1) {
                        room1.setVisibility(VISIBLE);
                        room1.setData(data.get(0));
                        // Each lambda captures this response's model, and a later response
                        // replaces the listener, so a tap always opens the room currently shown in
                        // that slot.
                        room1.setOnClickListener(click -> start(data.get(0)));
                    }
                    if (data.size() >= 2) {
                        room2.setVisibility(VISIBLE);
                        room2.setData(data.get(1));
                        room2.setOnClickListener(click -> start(data.get(1)));
                    }
                    if (data.size() >= 3) {
                        room3.setVisibility(VISIBLE);
                        room3.setData(data.get(2));
                        room3.setOnClickListener(click -> start(data.get(2)));
                    }
                    if (data.size() >= 4) {
                        room4.setVisibility(VISIBLE);
                        room4.setData(data.get(3));
                        room4.setOnClickListener(click -> start(data.get(3)));
                    }
                    if (data.size() >= 5) {
                        room5.setVisibility(VISIBLE);
                        room5.setData(data.get(4));
                        room5.setOnClickListener(click -> start(data.get(4)));
                    }
                    if (data.size() >= 6) {
                        room6.setVisibility(VISIBLE);
                        room6.setData(data.get(5));
                        room6.setOnClickListener(click -> start(data.get(5)));
                    }
                }
            }, Throwable::printStackTrace);
        }else {
            // The non-audit branch sends the uids shown last as the second argument, in the same
            // comma-joined form built above.
            ReposityManager.get().getRepo(LiveReposity.class).randRmListLive("" + Objects.requireNonNull(UserInfoManager.INSTANCE.getLoginModel()).uid, stringBuilder.toString()).subscribe(data -> {
                ids.clear();
                for (LiveModel model : data) {
                    ids.add(model.getHost().getUid());
                }
                if (data != null) {
                    hideRooms();
                    if (data.size() >= 1) {
                        room1.setVisibility(VISIBLE);
                        room1.setData(data.get(0));
                        room1.setOnClickListener(click -> start(data.get(0)));
                    }
                    if (data.size() >= 2) {
                        room2.setVisibility(VISIBLE);
                        room2.setData(data.get(1));
                        room2.setOnClickListener(click -> start(data.get(1)));
                    }
                    if (data.size() >= 3) {
                        room3.setVisibility(VISIBLE);
                        room3.setData(data.get(2));
                        room3.setOnClickListener(click -> start(data.get(2)));
                    }
                    if (data.size() >= 4) {
                        room4.setVisibility(VISIBLE);
                        room4.setData(data.get(3));
                        room4.setOnClickListener(click -> start(data.get(3)));
                    }
                    if (data.size() >= 5) {
                        room5.setVisibility(VISIBLE);
                        room5.setData(data.get(4));
                        room5.setOnClickListener(click -> start(data.get(4)));
                    }
                    if (data.size() >= 6) {
                        room6.setVisibility(VISIBLE);
                        room6.setData(data.get(5));
                        room6.setOnClickListener(click -> start(data.get(5)));
                    }
                }
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Forwards the chosen room only when a Callback has been set.
     */
    private void start(LiveModel liveModel) {
        if (callback != null)
            callback.onStartRoom(liveModel);
    }

    /**
     * Uses INVISIBLE rather than GONE, so empty slots keep their space and the grid does not
     * shift.
     */
    private void hideRooms() {
        room1.setVisibility(INVISIBLE);
        room2.setVisibility(INVISIBLE);
        room3.setVisibility(INVISIBLE);
        room4.setVisibility(INVISIBLE);
        room5.setVisibility(INVISIBLE);
        room6.setVisibility(INVISIBLE);
    }

    /**
     * Recolours at once: the dark colour only when system dark mode is on and support is true,
     * otherwise white.
     */
    public void setSupportDark(boolean supportDark) {
        isSupportDark = supportDark;
        if (empty_view != null && DarkModeManager.isDarkMode() && isSupportDark) {
            this.setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.color_dark));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Private and never reassigned in this class, so error types 2 and 4 always show this image.
     */
    private int emptyImgResource = R.drawable.homepage_img_no;

    @Override
    public void setErrorType(int errorType) {
        // The view is made visible first, so type 3 below hides it again.
        setVisibility(View.VISIBLE);
        NetUtil.isNetworkAvailable(getContext());
        if (DarkModeManager.isDarkMode() && isSupportDark) {
            this.setBackgroundColor(getResources().getColor(R.color.color_dark));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.color_dark));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.white));
            empty_view.setBackgroundColor(this.getResources().getColor(R.color.white));
        }
        // Types 2 and 4 show the empty image and text, 3 removes the view with GONE, and 1 shows
        // the network-error text and image. Any other value leaves the text and image as they were
        // but still shows and recolours the view.
        switch (errorType) {
            case 2:
            case 4:
                ivState.setBackgroundResource(emptyImgResource);
                ivState.setVisibility(View.VISIBLE);
                refreshEmptyView();
                break;
            case 3:
                this.setVisibility(View.GONE);
                break;
            case 1:
                emptyText.setText("网络异常");
                ivState.setBackgroundResource(R.drawable.pic_empty_network);
                ivState.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void refreshEmptyView() {
        // Sets a fixed message for the empty case; the image is set separately by the caller in
        // setErrorType.
        emptyText.setText("主播正在精心准备中，先去热门逛逛吧~");
    }

}
