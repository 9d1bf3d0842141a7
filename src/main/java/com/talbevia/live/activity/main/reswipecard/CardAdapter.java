/*
 * Shows a list of UserInfoSubBean profiles as cards inflated from item_home_sub, one card per list
 * entry. Each bind loads the avatar, fills in the name with the current state, the body line, the
 * popularity and a preference line, and hooks a cover tap to an optional CallBack. The adapter
 * keeps the caller's list by reference. setCardBeanList only swaps that reference, so the caller
 * has to notify the RecyclerView itself before the cards refresh.
 */
package com.talbevia.live.activity.main.reswipecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.live.R;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.bean.UserInfoSubBean;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.galmeto.base.utils.Utility;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    // 提供数据
    private List<UserInfoSubBean> mCardBeanList;

    private RequestOptions mRequestOptions;

    /**
     * getItemCount reads the new list straight away, but nothing here calls a notify method, so
     * the views already on screen stay stale until the caller notifies.
     */
    public void setCardBeanList(List<UserInfoSubBean> cardBeanList) {
        mCardBeanList = cardBeanList;
    }

    public CardAdapter(List<UserInfoSubBean> cardBeanList) {
        mCardBeanList = cardBeanList;
    }

    /**
     * This may be null. The listener checks it when the tap happens, so it can be set after cards
     * are already bound.
     */
    CallBack callBack;
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sub, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, final int position) {
        // bean is final so the click listener built below reports the profile bound at this
        // moment, even if the holder is later reused.
        final UserInfoSubBean bean = mCardBeanList.get(position);
        ImageLoader.with(holder.itemView).url(bean.getAvatar())
                .placeHolder(R.drawable.demo)
                .thumbnail(0.1f)
                .into(holder.ivCover);

        holder.tvName.setText(bean.getNickName() + ",当前状态：" + bean.getCurrState());

        // Each bind sets a fresh listener, which replaces the one left over from the holder's
        // earlier position.
        holder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(bean);
                }
            }
        });

        // userId must parse as a long, or NumberFormatException is thrown. For example, userId
        // "12" gives 12 % 3 == 0, so the online badge shows and the "擅长的运动" line is used below;
        // "13" hides the badge and uses the "中意" line.
        holder.tvOnline.setVisibility(Long.parseLong(bean.getUserId()) % 3 == 0 ? View.VISIBLE : View.GONE);
        // Long.valueOf throws if Utility.formatTime's result for the birthday is not a decimal
        // number.
        holder.tvHeight.setText(String.format("%s/%s·%s·%s", bean.getHeight(), bean.getWeight(), Utility.getAge(Long.valueOf(Utility.formatTime(bean.getBirthday()))), bean.getSex()));
        holder.tvHotValue.setText(bean.getHotValue() + "人气");
        if (Long.parseLong(bean.getUserId()) % 3 == 0) {
            holder.tvTime.setText("擅长的运动：" + bean.getPreference());
        } else {
            holder.tvTime.setText("中意：" + bean.getLookFor());
        }
        LogUtil.d("position-->" + position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; an empty list gives zero cards.
        return mCardBeanList.size();
    }

    /**
     * Looks up the six child views once per inflated card, so binds do not repeat findViewById.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName, tvOnline, tvHeight, tvHotValue;
        TextView tvTime;

        public CardHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvOnline = (TextView) itemView.findViewById(R.id.tvOnline);
            tvHeight = (TextView) itemView.findViewById(R.id.tvHeight);
            tvHotValue = (TextView) itemView.findViewById(R.id.tvHotValue);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    public interface CallBack {
        void onClick(UserInfoSubBean bean);
    }
}
