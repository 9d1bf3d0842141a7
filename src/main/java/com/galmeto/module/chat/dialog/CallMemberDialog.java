/*
 * Shows a full-height, cancelable list of guild members for picking one, with the owner in a
 * header row above admins and members and a search box in that header. init builds the adapter
 * over the shared membersList, adds the header and asks the view model for the full list. Two
 * LiveData observers then refill membersList in place: the full result shows the owner header and
 * lists admins then members, while search results hide the header. Tapping the owner header or a
 * member row passes that nickname to the default listener. onResume plays the entry animation, and
 * onPause plays the exit animation, whose end dismisses the dialog.
 */
package com.galmeto.module.chat.dialog;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.basebean.bean.GuildMemberListModel;
import com.quararen.imageloader.ImageLoader;
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment;
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment;
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.galmeto.base.utils.Utility;
import com.galmeto.module.chat.R;

import java.util.ArrayList;
import java.util.List;

public class CallMemberDialog extends BaseDialogFragment {

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private View mDialogView;

    private BaseQuickAdapter membersListAdapter;
    private RecyclerView xRecyclerView;

    private ImageView headImg;
    private TextView tvManageTip;
    private TextView tvNoManage;
    private TextView tvNickname;
    private TextView tvUserLevelImg;
    private EditText editSearch;
    private LinearLayout llHeader;
    private RelativeLayout rlHeader;

    private CallMembersViewModel viewModel;
    /**
     * The adapter is built over this exact instance, and the observers only clear and refill it,
     * so it must never be reassigned.
     */
    private List<GuildMemberListModel.MemeberBean> membersList = new ArrayList<>();

    public CallMemberDialog() {
        applyCancelable(true);
        applyGravityStyle(GravityEnum.HeightFullScreen);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_guild_members_more;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        viewModel = ViewModelProviders.of(this).get(CallMembersViewModel.class);
        viewModel.getMembersListLiveData().observe(this, new Observer<GuildMemberListModel>() {
            @Override
            public void onChanged(GuildMemberListModel guildMemberListModel) {
                //显示header
                if (llHeader.getVisibility() == View.GONE)
                    llHeader.setVisibility(View.VISIBLE);

                if (guildMemberListModel != null) {
                    //设置header
                    setHeaderData(guildMemberListModel.getOwner());
                    //组装list
                    membersList.clear();
                    // Admins go first, then members, and a null group is skipped; for example, 2
                    // admins and 3 members give 5 rows with the admins on top.
                    if (guildMemberListModel.getAdmin() != null)
                        membersList.addAll(guildMemberListModel.getAdmin());

                    if (guildMemberListModel.getMemeber() != null)
                        membersList.addAll(guildMemberListModel.getMemeber());
                    membersListAdapter.notifyDataSetChanged();
                }

            }
        });

        viewModel.getSearchListLiveData().observe(this, new Observer<List<GuildMemberListModel.MemeberBean>>() {
            @Override
            public void onChanged(List<GuildMemberListModel.MemeberBean> memeberBeans) {
                // Search results replace the whole list rather than filtering it, and hiding
                // llHeader clears the owner details while they are shown.
                membersList.clear();
                //隐藏header
                llHeader.setVisibility(View.GONE);
                if (memeberBeans != null) membersList.addAll(memeberBeans);
                membersListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void init() {
        mModalInAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.call_in);
        mModalOutAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.call_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting dismiss lets the animation callback return before the view is torn down.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The exit listener above reads mDialogView only when the animation ends, long after this
        // assignment.
        mDialogView = getView();
        xRecyclerView = mDialogView.findViewById(R.id.recycler_members);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        membersListAdapter = new MembersListAdapter(R.layout.item_members_tip_list, membersList);
        membersListAdapter.setOnItemChildClickListener(onItemClickListener);
        xRecyclerView.setAdapter(membersListAdapter);

        // initHeaderView adds its header to membersListAdapter, so it must run after the adapter
        // is created.
        initHeaderView();

        // viewModel is used here, so createViewModelAndObserveLiveData must already have run; the
        // result comes back through the membersList observer.
        viewModel.organizeMemberList();
    }

    void initHeaderView() {
        // Inflated without a parent because the adapter attaches it as its header row.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_members_tip_header, null, false);

        rlHeader = headerView.findViewById(R.id.rl_root);
        llHeader = headerView.findViewById(R.id.ll_header);
        headImg = headerView.findViewById(R.id.headImg);
        tvManageTip = headerView.findViewById(R.id.tv_managers_tips);
        tvNoManage = headerView.findViewById(R.id.tv_no_manager);
        tvNickname = headerView.findViewById(R.id.nickname);
        tvUserLevelImg = headerView.findViewById(R.id.tv_user_level);
        editSearch = headerView.findViewById(R.id.edit_search);

        //将headerView添加到Adapter中
        membersListAdapter.addHeaderView(headerView);

        // Both manager tip labels start hidden, and nothing here shows them again.
        tvManageTip.setVisibility(View.GONE);
        tvNoManage.setVisibility(View.GONE);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The raw box text, including an empty string, is sent as the query.
                    viewModel.searchManagersList(editSearch.getText().toString());
                    Utility.hideInputMethod(getContext(), editSearch);
                    return true;
                }
                return false;
            }
        });
    }

    void setHeaderData(final GuildMemberListModel.OwnerBean ownerBean) {
        //加载头像
        ImageLoader.with(getContext())
                .url(ownerBean.getAvatar())
                .error(R.drawable.defult_cover)
                .transform(new CircleCrop())
                .into(headImg);
        Utility.getSmallLevelBg(ownerBean.getLevel(), tvUserLevelImg);
        if (getContext() != null) {
            // The level font is loaded from assets each time the header is filled, and only while
            // the fragment still has a context.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
            tvUserLevelImg.setTypeface(typeface);
        }
        tvNickname.setText(ownerBean.getNickname());

        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击头部，回调昵称
                String nickname = ownerBean.getNickname();
                // The same listener callback is used by the member rows, so the caller cannot tell
                // the owner apart from a member.
                BasePNdialogFragment.BasePNdialogListener listener = getMDefaultListener();
                if (listener != null) listener.onDialogPositiveClick(CallMemberDialog.this, nickname);

                onStop();
            }
        });
    }

    private BaseQuickAdapter.OnItemChildClickListener onItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The nickname is read from membersList, the list that backs the adapter, at the
            // reported position.
            String nickname = membersList.get(position).getNickname();
            //回调昵称
            BasePNdialogFragment.BasePNdialogListener listener = getMDefaultListener();
            if (listener != null) listener.onDialogPositiveClick(CallMemberDialog.this, nickname);

            onStop();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // mDialogView is set in init, so this relies on init having run before the fragment
        // resumes.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissal happens only after this animation ends, through the listener set in init.
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Each row shows a member's round avatar, level badge and nickname, and the whole row is the
     * click target.
     */
    class MembersListAdapter extends BaseQuickAdapter<GuildMemberListModel.MemeberBean, BaseViewHolder> {

        public MembersListAdapter(int layoutResId, List<GuildMemberListModel.MemeberBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuildMemberListModel.MemeberBean item) {

            ImageLoader.with(mContext)
                    .url(item.getAvatar())
                    .error(R.drawable.defult_cover)
                    .transform(new CircleCrop())
                    .into(helper.getView(R.id.headImg));

            if (CallMemberDialog.this.getContext() != null) {
                // The font is recreated from assets for every bound row and is set only while the
                // dialog still has a context.
                Typeface typeface = Typeface.createFromAsset(CallMemberDialog.this.getContext().getAssets(), "DINCond-Bold.otf");
                helper.setTypeface(R.id.tv_user_level, typeface);
            }
            Utility.getSmallLevelBg(item.getLevel(), (TextView) helper.getView(R.id.tv_user_level));
            helper.setText(R.id.nickname, item.getNickname());

            // Registering rl_root as a child-click view is what routes taps on the row to
            // onItemClickListener.
            helper.addOnClickListener(R.id.rl_root);
        }
    }

}
