/*
 * Base for chat message rows: on each adapter bind it resolves the shared row widgets, inflates or
 * reuses the subclass content layout inside the content container, and then redraws avatar,
 * nickname, time, status, click handlers, bubble placement and read label for the bound message.
 * Subclasses supply the content layout id, look up their own widgets in fillContentView and fill
 * them in bindContentView, which runs last so the container is already placed and given its
 * background. Hooks such as isMiddleItem, isShowHeadImage and isShowBubble change these layout
 * choices. All per-row state lives in fields that convert overwrites, so one holder can be rebound
 * to any message of its type.
 */
package com.galmeto.module.chat.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.UserInfoSubBean;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.msg.IMMessage;
import com.im.libim.IMManagerUser;
import com.quararen.ut.ViewUtil;
import com.quararen.widget.GlideImageView;
import com.galmeto.base.ext.UiExtKt;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.SimpleWebpView;
import com.galmeto.im.IMUIKit;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public abstract class MsgViewHolderBase<K extends IMMessage> extends RecyclerViewHolder<ChatAdapter, BaseViewHolder, K> {
    protected Context mContext;

    // 基本数据
    protected K baseIMMiddleBean;

    // 内容展示区域，由子类实现
    protected FrameLayout contentContainer;
    /**
     * Root of the subclass content: either freshly inflated or the first child already in the
     * container.
     */
    protected View contentView;

    // 其他通用控件
    protected View alertButton; // 重发按钮
    protected ProgressBar progressBar; // 发送或下载进度
    protected TextView nameTextView; // 用户昵称
    protected TextView timeTextView; // 时间标签
    protected TextView readReceiptTextView; // 已读未读标签

    /**
     * Item root of the bound holder; findViewById searches from here, so it is only usable after
     * convert.
     */
    protected View view;
    /**
     * 长按事件
     */
    protected View.OnLongClickListener longClickListener;
    protected BaseViewHolder mViewHolder;

    /**
     * Pixel sizes converted from dp once, when the class loads.
     */
    protected static final int LeftPadding = ViewUtil.dip2px(10);
    protected static final int RightPadding = ViewUtil.dip2px(10);
    protected static final int TopPadding = ViewUtil.dip2px(6);
    protected static final int BottomPadding = ViewUtil.dip2px(6);
    /**
     * Left avatar is used for received messages and right for sent ones; setUserInfo and
     * setHeadImageView show at most one of them per row.
     */
    private GlideImageView avatarLeft;
    private GlideImageView avatarRight;

    /**
     * Animated avatar views that sit with the static avatars on each side.
     */
    SimpleWebpView leftAvatarWebp;
    SimpleWebpView rightAvatarWebp;

    // 抽象接口
    protected abstract int getContentResId();

    /**
     * Opt-in for the read label; setReadReceipt also needs a non-empty adapter message id.
     */
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    /**
     * Called at the end of refresh, after fillContentView has found the subclass widgets and after
     * the base has reset visibility, listeners and background.
     */
    protected abstract void bindContentView();

    /**
     * Called from inflate on every bind once contentView exists; lookups run from the item root,
     * so ids must be unique within the row.
     */
    protected abstract void fillContentView();

    protected void onItemClick() {
    }

    /**
     * Returning true keeps the adapter's long-click callback from running.
     */
    protected boolean onItemLongClick() {
        return false;
    }

    // 域接口，一些view的参数，子类可以提供
    protected int leftBackground() {
        return R.drawable.left_text_back;
    }

    protected int rightBackground() {
        return R.drawable.right_text_back;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    /**
     * True hides both avatars and the nickname and centres the body.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean shouldDisplayNick() {
        // Nickname shows only for received, non-middle messages in group conversations; for
        // example a received group text shows it, a sent one never does.
        return baseIMMiddleBean.getConvType() == IMConversationType.Group && isReceivedMessage() && !isMiddleItem();
    }

    /**
     * 绑定ViewHolder，子类可覆盖
     */
    protected void bindHolder(BaseViewHolder holder) {

    }

    /**
     * Casts to FrameLayout params, so the view's parent must be a FrameLayout or this throws
     * ClassCastException.
     */
    protected final void setGravity(View view, int gravity) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
    }

    /**
     * Applies the same width and height to every view and reassigns the params so each one lays
     * out again; with no views passed nothing changes.
     */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public MsgViewHolderBase(ChatAdapter adapter) {
        super(adapter);
    }

    protected boolean isReceivedMessage() {
        return !baseIMMiddleBean.isSelf();
    }

    public IMMessageStatus getSendStatus() {
        return baseIMMiddleBean.getSendStatus();
    }

    @Override
    public void convert(BaseViewHolder holder, K item, int position) {
        // Fields are set before inflate, which reads view, and before refresh, which reads the
        // message.
        mViewHolder = holder;
        view = holder.itemView;
        mContext = view.getContext();
        baseIMMiddleBean = item;
        inflate();
        refresh();
        // Runs after refresh, so overrides see fully bound widgets.
        bindHolder(holder);
    }


    // 封装的事件处理点
    protected final void inflate() {
        // 初始化除内容外的基本控件
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);

        leftAvatarWebp = findViewById(R.id.leftAvatarWebp);
        rightAvatarWebp = findViewById(R.id.rightAvatarWebp);

        alertButton = findViewById(R.id.message_item_send_status);
        progressBar = findViewById(R.id.message_item_progress);
        nameTextView = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);
        readReceiptTextView = findViewById(R.id.textViewAlreadyRead);

        // 根据资源id inflate内容区域，由子类提供
        if (contentContainer.getChildCount() == 0) {
            // Passing the container as parent with attachToRoot false gives the view the
            // container's layout params, and addView then attaches it.
            contentView = LayoutInflater.from(view.getContext()).inflate(getContentResId(), contentContainer, false);
            contentContainer.addView(contentView);
        } else {
            contentView = contentContainer.getChildAt(0);
        }

        // 调用子类实现的具体view初始化
        fillContentView();
    }

    protected final void refresh() {
        setUserInfo();
        setTimeTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent();
        setReadReceipt();
        bindContentView();
    }

    protected void setUserInfo() {
        if (isReceivedMessage()) {
            avatarLeft.setVisibility(View.VISIBLE);
            avatarRight.setVisibility(View.GONE);
            // Sender profile comes from the IM user cache; on a miss the two fixed system sender
            // ids hide the nickname, any other sender shows its raw id, and all of them get the
            // default avatar.
            UserInfoSubBean userInfoSubBean = IMManagerUser.INSTANCE.getUserCacha(baseIMMiddleBean.getSender());
            if (userInfoSubBean != null) {

                setNameTextView(userInfoSubBean.getNickName());
                setHeadImageView(userInfoSubBean.getAvatar(), "");
            } else {
                 if (baseIMMiddleBean.getSender().equals("@TIM#SYSTEM")) {
                    nameTextView.setVisibility(View.GONE);
                    setHeadImageView("", "");
                } else if (baseIMMiddleBean.getSender().equals("admin")) {
                    nameTextView.setVisibility(View.GONE);
                    setHeadImageView("", "");
                } else {
                    setNameTextView(baseIMMiddleBean.getSender());
                    setHeadImageView("", "");
                }
            }
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.VISIBLE);
            // Sent messages use the signed-in user's profile from UserInfoManager.
            setHeadImageView(UserInfoManager.INSTANCE.getSubUserInfo().getAvatar(), "");
            setNameTextView(UserInfoManager.INSTANCE.getSubUserInfo().getNickName());
        }
    }

    private void setHeadImageView(String avatarImage, String webp) {
        // Self here means the side of the bound message, left when received and right when sent;
        // the opposite side's static and animated avatars are hidden first.
        GlideImageView avatarSelf = isReceivedMessage() ? avatarLeft : avatarRight;
        GlideImageView avatarOther = isReceivedMessage() ? avatarRight : avatarLeft;
        SimpleWebpView webpSelf = isReceivedMessage() ? leftAvatarWebp : rightAvatarWebp;
        SimpleWebpView webpOther = isReceivedMessage() ? rightAvatarWebp : leftAvatarWebp;
        avatarOther.setVisibility(View.GONE);
        webpOther.setVisibility(View.GONE);
        if (isShowHeadImage()) {
            if (isMiddleItem()) {
                avatarSelf.setVisibility(View.GONE);
                webpSelf.setVisibility(View.GONE);
                return;
            }
            webpSelf.setVisibility(View.GONE);
            avatarSelf.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(avatarImage)) {
                avatarSelf.loadCircleUrl(avatarImage, new RequestOptions()
                        .placeholder(R.drawable.default_circle_small)
                        .error(R.drawable.default_circle_small));
            } else {
                // Clearing drops any Glide request still tied to this recycled view before the
                // placeholder is set, so an older load cannot replace it.
                Glide.with(avatarSelf).clear(avatarSelf);
                avatarSelf.setImageResource(R.drawable.default_circle_small);
            }
            // The animated avatar becomes visible only for a non-empty url, with the static avatar
            // left visible as well.
            if (!TextUtils.isEmpty(webp)) {
                webpSelf.setVisibility(View.VISIBLE);
                webpSelf.loadNet(webp);
                webpSelf.setAutoPlay(true);
            }
        } else {
            avatarSelf.setVisibility(View.GONE);
            webpSelf.setVisibility(View.GONE);
        }
    }

    private void setNameTextView(String nickname) {
        // 昵称
        if (shouldDisplayNick()) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(nickname);
        } else {
            nameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置时间戳
     */
    private void setTimeTextView() {
        // Time shows when the adapter asks for it and the timestamp is non-zero; the 1000L factor
        // makes the product long, so 3,000,000 becomes 3,000,000,000, which would overflow int.
        if (getAdapter().needShowTime(baseIMMiddleBean) && baseIMMiddleBean.baseIMMessageBean.getTimestamp() != 0) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(UiExtKt.getTime(baseIMMiddleBean.baseIMMessageBean.getTimestamp() * 1000L));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发送状态
     */
    private void setStatus() {
        // Both status widgets are hidden on every bind.
        progressBar.setVisibility(View.GONE);
        alertButton.setVisibility(View.GONE);
    }

    /**
     * 事件监听
     */
    private void setOnClickListener() {
        // The failed button gets a listener only when the adapter has an event listener at bind
        // time; the click reads the adapter's listener again when it fires.
        if (getAdapter().getEventListener() != null) {
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getEventListener().onFailedBtnClick(baseIMMiddleBean);
                }
            });
        }

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // One listener instance serves both avatars and reports whatever message the field holds
        // when the click happens.
        if (IMUIKit.getSessionListener() != null) {
            View.OnClickListener avatarListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMUIKit.getSessionListener().onAvatarClicked(mContext, baseIMMiddleBean);
                }
            };

            avatarLeft.setOnClickListener(avatarListener);
            avatarRight.setOnClickListener(avatarListener);
        }
    }

    private void setLongClickListener() {
        // The listener is also kept in longClickListener, where subclasses can reach it.
        contentContainer.setOnLongClickListener(longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If the subclass handles the long click, the adapter is skipped and false is
                // returned; false is also returned when there is no event listener.
                if (!onItemLongClick() && getAdapter().getEventListener() != null) {
                    getAdapter().getEventListener().onViewHolderLongClick(contentContainer, MsgViewHolderBase.this, baseIMMiddleBean);
                    return true;
                }
                return false;
            }
        });

        if (IMUIKit.getSessionListener() != null) {
            View.OnLongClickListener avatarLongListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    IMUIKit.getSessionListener().onAvatarLongClicked(mContext, baseIMMiddleBean);
                    return true;
                }
            };
            avatarLeft.setOnLongClickListener(avatarLongListener);
            avatarRight.setOnLongClickListener(avatarLongListener);
        }
    }

    /**
     * 设置内容view
     */
    private void setContent() {
        // Rows with neither bubble nor middle style keep their container where it is and get no
        // gravity or background change.
        if (!isShowBubble() && !isMiddleItem()) {
            return;
        }

        // content layout
        LinearLayout contentContainer_parent = (LinearLayout) view.findViewById(R.id.message_item_body);
        // The body holds the container at index 0 for received rows and index 3 for sent rows; a
        // recycled row laid out for the other direction has it elsewhere, so it is removed and
        // re-added at the right index. This local view shadows the item-root field.
        View view = contentContainer_parent.getChildAt(isReceivedMessage() ? 0 : 3);
        // 接收消息时内容容器位于下标0，发送消息时位于下标3
        if (view != contentContainer) {
            // re add to parent
            contentContainer_parent.removeView(contentContainer);
            contentContainer_parent.addView(contentContainer, isReceivedMessage() ? 0 : 3);
        }

        if (isMiddleItem()) {
            // The body's parent must be a FrameLayout for setGravity; no background is set here
            // for middle rows.
            setGravity(contentContainer_parent, Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        } else if (isReceivedMessage()) {
            setGravity(contentContainer_parent, Gravity.LEFT);
            // 背景
            contentContainer.setBackgroundResource(leftBackground());
        } else {
            setGravity(contentContainer_parent, Gravity.RIGHT);
            // 背景
            contentContainer.setBackgroundResource(rightBackground());
        }
    }

    private void setReadReceipt() {
        // The label shows only when the subclass opts in and the adapter's message id is
        // non-empty.
        if (shouldDisplayReceipt() && !TextUtils.isEmpty(getAdapter().getMessageId())) {
            readReceiptTextView.setVisibility(View.VISIBLE);
        } else {
            readReceiptTextView.setVisibility(View.GONE);
        }
    }


}
