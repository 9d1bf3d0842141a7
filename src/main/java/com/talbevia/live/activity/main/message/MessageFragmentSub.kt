/*
 * Runs the message screen, which has a horizontal strip of users, a fixed row for the
 * Constant.ADMIN conversation and a vertical conversation list with a tappable header.
 * Conversation lists come from the view model's LiveData or from IM refresh callbacks, and both
 * paths go through serviceChat before reaching the adapter. serviceChat moves the admin
 * conversation out of the list and into the fixed row. Incoming private messages raise a
 * notification through Noticehelper. setViewData registers the listeners, and onDestroyView and
 * onDestroy unregister them. bannerHelper is assigned in initView and must exist before
 * onDestroyView runs.
 */
package com.talbevia.live.activity.main.message

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import com.talbevia.live.adapter.MessageHeadAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.msg.IMMessage
import com.example.libv2im.ImMessageListenerManager
import androidx.lifecycle.ViewModelProvider
import com.talbevia.live.activity.main.MainActivity
import com.talbevia.live.activity.main.MainViewModel
import com.example.libv2im.V2MessageTool
import com.im.libim.IMManagerUser
import com.im.libim.IMMiddleInterface
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.quararen.widget.util.OnItemClickListener
import com.galmeto.base.BaseFragment
import com.galmeto.base.Noticehelper
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.config.Constant
import com.galmeto.base.ext.getTime
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.Utility
import com.galmeto.module.chat.conv.ConversationListAdapter
import com.galmeto.module.chat.conv.ConversationViewModel
import com.tencent.imsdk.v2.V2TIMConversation

class MessageFragmentSub : BaseFragment<ConversationViewModel>(), View.OnClickListener,
    ImMessageListenerManager.RefreshMessageListener {
    var messageAdapter = ConversationListAdapter()
    var messageHeadAdapter = MessageHeadAdapter()
    lateinit var bannerHelper: BannerHelper
    /**
     * Kept as one instance so that setViewData can remove it before adding it, and onDestroy can
     * unregister the same object.
     */
    var c2CPrivateMsgListener: IMC2CPrivateMsgListener =
        object : IMC2CPrivateMsgListener {
            override fun receivePrivateMsg(imMessage: IMMessage<*>) {
                // 来消息通知
                if (Utility.getAppSatus(
                        context,
                        context!!.packageName
                    ) == 1 && ActivityManager.get()
                        .currentActivity().localClassName.equals("com.galmeto.module.chat.PrivateChatActivity")
                ) {
                    // 前台且正在私聊页时不弹通知
                } else {
                    // The default text is used as the title when the sender is not in
                    // IMManagerUser's cache.
                    val user = IMManagerUser.getUserCacha(imMessage.sender)
                    var name = "您有一条新消息~"
                    if (user != null) {
                        name = user.nickName
                    }
                    var message = imMessage.convShowContent
                    var uid = imMessage.baseIMMessageBean.senderId
                    // A notification needs the host Activity, so a detached fragment only logs the
                    // sender and shows nothing.
                    if (activity != null) {
                        Log.d("activity-->", "activity!=null peer:" + uid)
                        Noticehelper().sendNotice(activity as Activity, name, message, uid)
                    } else {
                        Log.d("activity-->", "activity==null")

                    }
                }
            }
        }

    override fun initData(argments: Bundle?) {

    }

    override fun onClick(v: View) {

    }

    override fun initView(rootView: View) {
        rootView.let {
            val width = ScreenUtils.getScreenW(context)
            val dp = ScreenUtils.px2dip(context, width)
            // The ad is as wide as the screen in dp and half as tall. For example, if px2dip gives
            // 360, the ad is requested at 360 by 180.
            bannerHelper = BannerHelper(activity as Activity, requireView().findViewById<FrameLayout>(R.id.flAd))
            bannerHelper.loadExpressAd("AD_SLOT_ID", dp, dp / 2)
        }
    }

    override fun requestLayoutId(): Int = R.layout.fragment_message_sub


    override fun observeLiveData() {
        // Each emission replaces the whole head strip.
        viewModel.msgHeadLiveData.observe(this, Observer { t ->
            messageHeadAdapter.setNewData(t)
        })
        viewModel.customConvListLiveData.observe(
            this,
            Observer<ArrayList<IMConversationItem>> { list ->
                LogUtil.d("会话列表--》" + list?.size)
                // This must run before setNewData, because serviceChat removes the admin item from
                // this same list object.
                serviceChat(list)
                messageAdapter.setNewData(list)
            })
    }

    /**
     * Finds the first conversation whose peer equals Constant.ADMIN and writes its text, time and
     * unread count into the fixed row. It then removes that conversation from the list in place.
     * Nothing happens if the layout has no tvMsg, and then the admin conversation stays in the
     * list.
     */
    private fun serviceChat(data: ArrayList<IMConversationItem>) {
        for (bean in data) {
            if (bean.peer == Constant.ADMIN && requireView().findViewById<View>(R.id.tvMsg) != null) {
                requireView().findViewById<TextView>(R.id.tvMsg).text = bean.message
                if (bean.time > 0) {
                    requireView().findViewById<TextView>(R.id.tvTime).text =
                        getTime(bean.time * 1000)
                } else {
                    requireView().findViewById<TextView>(R.id.tvTime).text = ""
                }
                // The badge shows only for a positive count, and zero hides it.
                if (bean.unReadMessageNum > 0) {
                    requireView().findViewById<TextView>(R.id.tvUnread).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvUnread).text =
                        bean.unReadMessageNum.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tvUnread).visibility = View.GONE
                }
                data.remove(bean)
                // Stops right after the removal. Continuing the for-each over the ArrayList after
                // remove would throw ConcurrentModificationException.
                break
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Removing before adding keeps a repeated setViewData from registering the listener twice,
        // which would show duplicate notifications.
        IMMiddleInterface.removeC2cPrivateMsgListener(c2CPrivateMsgListener)
        IMMiddleInterface.addC2cPrivateMsgListener(c2CPrivateMsgListener)
        // The fragment receives conversation refresh and deletion callbacks until onDestroyView
        // takes it out of both lists.
        ImMessageListenerManager.refreshMessageListenerList.add(this)
        ImMessageListenerManager.deleteConversation.add(this)
        requireView().findViewById<RecyclerView>(R.id.rcvUser)
            .adapter = messageHeadAdapter
        requireView().findViewById<RecyclerView>(R.id.rcvUser)
            .layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rcvChat)
            .adapter = messageAdapter
        requireView().findViewById<RecyclerView>(R.id.rcvChat)
            .layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        // The result arrives through msgHeadLiveData, which is observed in observeLiveData.
        viewModel.getMessageHeadUser()
        // The header is inflated without a parent and stamped with the current time. Its click
        // handler below opens the admin chat.
        val inflate = mInflater.inflate(R.layout.item_message_head_sub, null)
        inflate.findViewById<TextView>(R.id.tvTime).text = getTime(System.currentTimeMillis())
        messageAdapter.addHeaderView(inflate)
        requireView().findViewById<RecyclerView>(R.id.rcvChat)
            .addOnItemTouchListener(object : OnItemClickListener() {

                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    // Opens a C2C private chat with the peer of the tapped conversation, using
                    // position as an index into messageAdapter.data.
                    PRouter.openUrl(
                        this@MessageFragmentSub.context,
                        ARouter.getInstance().build("/message/private_chat")
                            .withSerializable("conv_type", IMConversationType.C2C)
                            .withString("conv_peer", (messageAdapter.data[position] as IMConversationItem).peer)
                    )
                }

                override fun onItemLongClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    event: MotionEvent,
                    position: Int
                ) {
                    // The MotionEvent is dropped, and the call goes to the three-argument handler.
                    super.onItemLongClick(adapter, view, position)
                }

                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    super.onItemChildClick(adapter, view, position)
                    when (view?.id) {
                    }
                }
            })
        // A tap on a head user opens a C2C chat with that user's userId.
        messageHeadAdapter.setOnItemClickListener { adapter, view, position ->
            PRouter.openUrl(
                this@MessageFragmentSub.context,
                ARouter.getInstance().build("/message/private_chat")
                    .withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", (messageHeadAdapter.data[position] as UserInfoSubBean).userId)
            )
        }
        inflate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                PRouter.openUrl(
                    this@MessageFragmentSub.context,
                    ARouter.getInstance().build("/message/private_chat")
                        .withSerializable("conv_type", IMConversationType.C2C)
                        .withString("conv_peer", Constant.ADMIN)
                )
            }
        })
    }

    /**
     * The private-message listener stays until the fragment itself is destroyed, not just its
     * view. Notifications therefore keep coming while the view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        IMMiddleInterface.removeC2cPrivateMsgListener(c2CPrivateMsgListener)
    }

    override fun unReadTotalNum(unReaNum: Long) {
        // The main screen shows the count on its Message tab.
        (activity as? MainActivity)?.let {
            // postValue lets this callback run off the main thread. The Long is narrowed to Int,
            // so values beyond the Int range wrap. If the host is not MainActivity, the count is
            // dropped.
            ViewModelProvider(it).get(MainViewModel::class.java).unreadCountLiveData.postValue(unReaNum.toInt())
        }
    }


    override fun onResume() {
        super.onResume()
        // Fetching restarts on each resume, and onPause pairs with the view model's onResume.
        viewModel.startFetch()
        viewModel.onResume()
        // The "sbPush" flag defaults to true, which hides the user strip and its title. They are
        // shown only when false is stored.
        if (SpUtil.get("sb").readBoolean("sbPush", true)) {
            requireView().findViewById<RecyclerView>(R.id.rcvUser).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rcvUser).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Throws if initView never assigned bannerHelper, because the field is lateinit.
        bannerHelper.destroy()
        // Unregisters from the lists that setViewData added the fragment to, so no callbacks reach
        // a fragment whose view is gone.
        ImMessageListenerManager.refreshMessageListenerList.remove(this)
        ImMessageListenerManager.deleteConversation.remove(this)
    }

    /**
     * 会话列表刷新回调
     */
    override fun onRefreshConversationList(
        v2TIMConversation: MutableList<V2TIMConversation>,
        isNewConversation: Boolean
    ) {
        // Merges changed conversations into the adapter's own list in place. The cast relies on
        // the list passed to setNewData being an ArrayList.
        var data = messageAdapter.data as ArrayList<IMConversationItem>
        // A conversation already listed, matched by peer against lastMessage.userID, is re-parsed
        // and moved to the front. A new one is appended: with [A,B,C], an update for C gives
        // [C',A,B], and one for D gives [A,B,C,D]. Conversations without a lastMessage are
        // skipped.
        for (i in v2TIMConversation) {
            var isexit = false
            for (j in 0 until data.size) {
                if (i.lastMessage != null && data[j].peer.equals(i.lastMessage.userID)) {
                    isexit = true
                    // removeAt followed by add(0) keeps the size unchanged, so the index loop
                    // stays within bounds.
                    data.removeAt(j)
                    data.add(0, (IMManagerUser.iMMessageOperator as V2MessageTool).parseConversationItem(i))
                }
            }
            if (!isexit && i.lastMessage != null) {
                data.add((IMManagerUser.iMMessageOperator as V2MessageTool).parseConversationItem(i))

            }
        }
        // A parsed update can bring the admin conversation back into the list, so it is pulled out
        // again before display.
        serviceChat(data)
        messageAdapter.setNewData(data)
    }

    /**
     * 删除会话 刷新
     */
    override fun deleteConversation() {

    }
}
