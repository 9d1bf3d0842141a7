/*
 * A fragment with three card images. Tapping any card asks the view model to flip one, and a
 * non-null result opens that user's home page through the router. The free-flip tip is refreshed
 * on every resume and after every flip result. setViewData depends on initView having filled
 * cardViews first; otherwise the null-safe call attaches no listeners.
 */
package com.talbevia.live.activity.main.makefriend

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.talbevia.live.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.yuedu.MeetingModel

class MakeFriendFragment : BaseFragment<MakeFriendVm>() {
    override fun initView(rootView: View?) {
        // Looked up on every initView, so a recreated view's cards get the click listeners.
        cardViews = arrayListOf<ImageView>(
            requireView().findViewById(R.id.ivBookMark1),
            requireView().findViewById(R.id.ivBookMark2),
            requireView().findViewById(R.id.ivBookMark3)
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume updates the tip after returning from the opened user page.
        viewModel.reqIsFirstFree()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        cardViews?.forEach {
            it.setOnClickListener {
                viewModel.reqFlopMark()
            }
        }

    }

    override fun observeLiveData() {
        viewModel.flopResultLiveData.observe(
            viewLifecycleOwner,
            Observer<MeetingModel?> { t ->
                if (null != t) {
                    goFriendInfo(t)
                }
                // The tip is refreshed whether or not the flip returned a model.
                viewModel.reqIsFirstFree()
            }
        )
        viewModel.firstIsFreeLiveData.observe(
            viewLifecycleOwner,
            Observer { t ->
                if (t!!) {
                    requireView().findViewById<TextView>(R.id.tvFreeTip).text =
                        getString(R.string.make_friend_tip)
                } else {
                    // This text is hard-coded rather than taken from a string resource.
                    requireView().findViewById<TextView>(R.id.tvFreeTip).text =
                        "今日免费次数已用尽，1000金币/次"

                }
            }
        )
    }

    fun goFriendInfo(model: MeetingModel) {
        // The route carries the user's auid as "uid" and a fixed type of 1.
        val create = ARouter.getInstance().build("/userCenter/userHome")
            .withString("uid", model.auid)
            .withInt("type", 1)
        PRouter.openUrl(context, create)
    }

    override fun initData(argments: Bundle?) {}

    override fun requestLayoutId(): Int {
        return R.layout.fragment_make_friend
    }

    /**
     * This stays null until initView runs.
     */
    var cardViews: ArrayList<ImageView>? = null
}
