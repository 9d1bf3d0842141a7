/*
 * Compound view that inflates item_mkf_room into itself and shows one live room: host name,
 * location, watcher count and host avatar. Every constructor runs init, so the child views exist
 * before setData is called. The lock icon is hidden in every instance.
 */
package com.talbevia.live.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevia.live.R;
import com.quararen.imageloader.ImageLoader;
import com.example.basebean.bean.LiveModel;
import com.galmeto.base.widget.SquareRoundImageView;

public class ItemRoomView extends RelativeLayout {

    SquareRoundImageView ivCover;
    TextView tvAnchorName;
    TextView tvAnchorLocation;
    TextView tvOnlineNumber;

    public ItemRoomView(Context context) {
        super(context);
        init(context);
    }

    public ItemRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the layout as children, which is why the findViewById
        // calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.item_mkf_room, this);
        ivCover = (SquareRoundImageView) findViewById(R.id.ivCover);
        tvAnchorName = (TextView) findViewById(R.id.tvAnchorName);
        tvAnchorLocation = (TextView) findViewById(R.id.tvAnchorLocation);
        tvOnlineNumber = (TextView) findViewById(R.id.tvOnlineNumber);
        ImageView ivLock = (ImageView) findViewById(R.id.ivLock);
        ivLock.setVisibility(View.GONE);
    }

    /**
     * liveModel, its host and its lbs must all be non-null, or a NullPointerException is thrown.
     * The cover shows default_square_middle until the host avatar loads.
     */
    public void setData(LiveModel liveModel) {
        tvAnchorName.setText(liveModel.getHost().getUsername());
        tvAnchorLocation.setText(liveModel.getLbs().getAddress());
        tvOnlineNumber.setText(liveModel.getWatchCount());
        ImageLoader.with(ivCover)
                .placeHolder(R.drawable.default_square_middle)
                .url(liveModel.getHost().getAvatar()).into(ivCover);
    }
}
