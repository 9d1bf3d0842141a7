/*
 * An abstract chat screen that binds a message list, an input bar with emoji, gift and action
 * panels, voice recording and @mention editing to a view model of type M. History pages from
 * msgListLiveData are inserted at the top of mAdapter, while single live messages from
 * newMsgLiveData are appended at the end; both paths end in moveToBottom when the view should
 * follow the latest message. initView builds one PanelSwitchHelper and shares it with inputView
 * and messageRv; the scroll listener keeps unfilledHeight current for the helper's content scroll
 * measurer. setViewData registers listeners and then calls viewModel.onAttach and startFetch, and
 * onDestroy undoes the forever observer, the view model attachment and the EventBus registration.
 * Subclasses supply only inputOperateOptions.
 */
package com.galmeto.module.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.view.panel.PanelView
import com.example.basebean.bean.event.MessageEvent
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.bean.im.msg.TextMessage
import com.im.libim.IMManagerUser
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionCallback
import com.quararen.toast.ToastUtil
import com.quararen.ut.ClipboardUtil
import com.quararen.widget.PopMenuSupport
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.helper.OutGiftAniHelper
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.chatinput.ChatInputViewNew
import com.galmeto.chatinput.OperateActionAdapter
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.chatinput.voice.IVoiceRecord
import com.galmeto.chatinput.voice.PlayEngine
import com.galmeto.chatinput.voice.RecorderHelper
import com.galmeto.emoji.EmotionAdapter
import com.galmeto.emoji.EmotionHelper
import com.galmeto.emoji.EmotionKindViewPager
import com.galmeto.module.chat.dialog.CallMemberDialog
import com.galmeto.module.chat.event.EventInvite
import com.galmeto.module.chat.vh.MsgViewHolderBase

import java.util.Collections
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.chat_chat_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("Registered")
open abstract class BaseChatActivity<M:BaseMessageViewModel> : BaseActivity<M>(), IVoiceRecord, ChatInputViewNew.OperateActionClickListener, ChatAdapter.ViewHolderEventListener {

    /**
     * Created on first use and registers this activity as its event listener, so long clicks reach
     * onViewHolderLongClick and failed-send taps reach onFailedBtnClick.
     */
    val mAdapter :ChatAdapter by lazy {   val adapterRet = ChatAdapter()
        adapterRet.setEventListener(this)
        return@lazy adapterRet}
    private var layoutManager: LinearLayoutManager? = null
    private var mHelper: PanelSwitchHelper? = null
    /**
     * Pixels between the bottom of the last attached list child and the list's padded bottom,
     * refreshed on every scroll and subtracted in getScrollDistance.
     */
    private var unfilledHeight: Int = 0

    private val recorder: RecorderHelper by lazy { RecorderHelper() }

    /**
     * Appends one live message, updates its time display through updateShowTimeItem and scrolls
     * down; null emissions are ignored. It is a field so that onDestroy can remove this exact
     * instance, which observeForever keeps alive regardless of lifecycle.
     */
    private val newMsgObserver = androidx.lifecycle.Observer<IMMessage<*>> {
        if (it != null) {
            mAdapter.addData(it)
            mAdapter.updateShowTimeItem(
                Collections.singletonList(it),
                false,
                true
            )
            moveToBottom()
        }
    }

    /**
     * Bound to clRoot on first access, which happens when setViewData adds it as a lifecycle
     * observer.
     */
    private val outGiftAniHelper: OutGiftAniHelper by lazy { OutGiftAniHelper(clRoot) }

    // matches the trailing "@name " mention before the cursor
    private val pattern: Pattern by lazy { Pattern.compile("(@[^@\\s]+ )$") }

    private fun showMessagePopMenu(anchor: View) {
    }


    override fun requestLayoutId(): Int {
        return R.layout.chat_chat_detail
    }

    override fun observeLiveData() {
        // Restores a saved draft, turning emoji codes into spans with EmotionHelper before placing
        // the text in the input.
        viewModel.draftMessageLiveData.observe(
            this,
            { draftMessage ->
                inputView.setInputText(
                    EmotionHelper.parseEmojiText(
                        this,
                        SpannableStringBuilder(draftMessage)
                    )
                )
            })

        // Handles one page of history: ends the pull-to-refresh indicator, then inserts the page
        // at index 0 so older messages sit above those already shown.
        viewModel.msgListLiveData.observe(this, { list ->
            refreshLayout.finishRefresh(true)
            // True only when the adapter was empty before this page, meaning the first load; later
            // pages keep the current scroll position. A null list on an empty adapter still counts
            // as first load.
            var isTouchBottom = false
            if (mAdapter.dataSize == 0) {
                isTouchBottom = true
            }
            if (list!=null){
                mAdapter.addData(0,list)
                mAdapter.updateShowTimeItem(list,isTouchBottom, true)
            }
            if (isTouchBottom) {
                moveToBottom()
                // After the first load, and only for C2C conversations, asks the view model for
                // getMomentThreeBefore.
                if (viewModel.conversationType == IMConversationType.C2C) {

                    viewModel.getMomentThreeBefore()
                }
            }
        })
        // Not tied to the activity lifecycle, so the matching removeObserver in onDestroy is
        // required.
        viewModel.newMsgLiveData.observeForever(newMsgObserver)
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        operateRv = findViewById(R.id.operateRv)
        tv_none = findViewById(R.id.tv_none)

        // The helper is built at most once; later calls reuse it.
        if (mHelper == null) {
            mHelper = PanelSwitchHelper.Builder(this)
                //可选
                .addEditTextFocusChangeListener {
                    // Gaining focus scrolls to the newest message so it stays visible above the
                    // keyboard.
                    it.onFocusChange { view, hasFocus ->
                        if (hasFocus) {
                            moveToBottom()
                        }
                    }
                }
                //可选
                .addViewClickListener {
                    it.onClickBefore { view ->
                        when (view!!.id) {
                            // Before the helper handles a click on the text field, the add button
                            // or the emoticon button, the list is moved to its last item.
                            R.id.inputEt, R.id.btn_chat_add, R.id.btnChatEmoticon -> {
                                moveToBottom()
                            }
                        }
                    }
                }
                //可选
                .addPanelChangeListener {
                    // Keeps the emoticon button icon in step with what is open: the keyboard or
                    // nothing shows the emotion icon, the emotion panel shows the keyboard icon,
                    // and any other panel shows the emotion icon.
                    it.onKeyboard {
                        inputView.showEmotionPic()
                        moveToBottom()
                    }
                    it.onNone {
                        inputView.showEmotionPic()
                    }
                    it.onPanel {
                        if (it is PanelView) {
                            if (it.id == R.id.panel_emotion) {
                                inputView.showKeyBoardPic()
                            } else {
                                inputView.showEmotionPic()
                            }
                            moveToBottom()
                        }
                    }
                    // When the emotion panel changes size, the emoji pager is resized to the new
                    // height and then bound to the input field. The cast requires the pager's
                    // parent to be a RelativeLayout.
                    it.onPanelSizeChange { panelView, _, _, _, _, newHeight ->
                        if (panelView is PanelView && panelView.id == R.id.panel_emotion) {
                            val emotionView = findViewById<EmotionKindViewPager>(R.id.emotionView)
                            val params =
                                emotionView.layoutParams as RelativeLayout.LayoutParams
                            params.height = newHeight
                            emotionView.layoutParams = params

                            emotionView.showEmojiView(supportFM, inputView.inputEditView)
                        }
                    }
                }
                //--------------监听键盘高度---------------
                .addPanelHeightMeasurer(
                    object : PanelHeightMeasurer {
                        // The emoticon button opens this panel, with a default height of 220dp
                        // converted to pixels.
                        override fun getPanelTriggerId(): Int {
                            return R.id.btnChatEmoticon//触发面板弹出的view的id
                        }

                        override fun getTargetPanelDefaultHeight(): Int {
                            return ScreenUtils.dip2px(this@BaseChatActivity, 220f)
                        }

                        override fun synchronizeKeyboardHeight(): Boolean {
                            return false
                        }
                    }
                )
                .addPanelHeightMeasurer(
                    object : PanelHeightMeasurer {
                        // The gift button opens this panel, with a default height of 160dp
                        // converted to pixels.
                        override fun getPanelTriggerId(): Int {
                            return R.id.ivChatGift //触发面板弹出的view的id
                        }

                        override fun getTargetPanelDefaultHeight(): Int {
                            return ScreenUtils.dip2px(this@BaseChatActivity, 160f)
                        }

                        override fun synchronizeKeyboardHeight(): Boolean {
                            return false
                        }
                    }
                )
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    // Empty space below the last message absorbs part of the panel's rise.
                    // Example: a default distance of 600px with 200px unfilled scrolls the list
                    // only 400px.
                    override fun getScrollDistance(defaultScrollDistance: Int): Int {

                        return defaultScrollDistance - unfilledHeight
                    }

                    override fun getScrollViewId(): Int {
                        return R.id.messageRv
                    }
                })
                //可选，是否加入输出日志,建议调试时使用
                .logTrack(false)
                .build()

        }



        // Both views need the same helper instance; the non-null assertion relies on the block
        // above having built it.
        this.inputView.setPanelHelper(mHelper!!)
        this.messageRv.setPanelSwitchHelper(mHelper!!)
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        // Pulling down requests an older page, which comes back through msgListLiveData, and that
        // handler ends the refresh.
        refreshLayout.setOnRefreshListener {
            viewModel.getMessageList()
        }
        // The cast succeeds only if the subclass returns an ArrayList at runtime; any other List
        // type throws here.
        operaActionList = inputOperateOptions() as ArrayList<OperateAction>
        initOperateView()
        lifecycle.addObserver(outGiftAniHelper)
        // Kept in a field so moveToBottom can scroll without going through the view.
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        messageRv.setLayoutManager(layoutManager)
        this.messageRv.setAdapter(mAdapter)
        this.messageRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // childCount - 1 is the last attached child; an empty list leaves
                    // unfilledHeight unchanged. The value turns negative when the last child
                    // extends past the padded bottom.
                    recyclerView.childCount.takeIf { it > 0 }?.let { idx ->
                        val it = recyclerView.getChildAt(idx - 1)
                        val bottom = it.bottom
                        unfilledHeight =
                            (messageRv.height - messageRv.paddingBottom) - bottom
                    }
                }

            }
        })
        this.inputView.setIVoiceRecord(this)
        this.inputView.setOperateActionClickListener(this)

        this.inputView.inputEditView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // The inserted text is s[start, start + count). If it ends with '@', a member
                // picker opens. Typing a single '@' triggers it, and so does pasting text that
                // ends in '@'.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val subSequence = s?.subSequence(start, start + count)
                    if (subSequence != null && subSequence.endsWith("@")) // after change
                    {
                        CallMemberDialog().apply {
                            setDefaultListener( object :BasePNdialogFragment.BasePNdialogListener<Any, Any>{
                                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                    if (any is String){
                                        // Replaces the final inserted character, the '@', with
                                        // "@name ". Example: '@' typed at index 5 with name "Ann"
                                        // gives "@Ann " over indexes 5 to 9, and the cursor goes
                                        // to 5 + 3 + 2 = 10, just after the space. This arithmetic
                                        // matches only a one-character insertion.
                                        val sequence = s!!.replaceRange(start + count-1,start + count,"@$any ")
                                        // Inside apply, a bare inputView would be the dialog's own (absent) view.
                                        this@BaseChatActivity.inputView.setInputText(sequence)
                                        this@BaseChatActivity.inputView.inputEditView.setSelection(start+any.length+2)
                                    }
                                    super.onDialogPositiveClick(dialog, any)
                                }

                                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

                                    super.onDialogNegativeClick(dialog, any)
                                }
                                override fun onDismiss(dialog: DialogFragment, any: Any) {
                                    super.onDismiss(dialog, any)

                                }
                            })
                        }.show(supportFragmentManager)


                    }
                }


            })
        // Makes Delete remove a whole "@name " mention at once when the cursor sits right after it
        // and nothing is selected.
        inputView.inputEditView.setOnKeyListener { v, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    // Only key-down is handled; the matching key-up and every other key return
                    // false so the field treats them normally.
                    if (event!!.action==KeyEvent.ACTION_DOWN) {
                        val textContent = inputView.inputEditView.text.toString()
                        val selectionStart = inputView.inputEditView.selectionStart
                        val selectionEnd = inputView.inputEditView.selectionEnd

                        if (selectionStart==selectionEnd){
                            val preHalf = textContent.substring(0,selectionStart)
                            val lastHalf = textContent.substring(selectionStart)
                            // Example: "hi @Ann |rest" gives preHalf "hi @Ann ", which matches;
                            // the mention is removed, the text becomes "hi rest" and the cursor
                            // moves to 3. groupCount() is 1, so group(0), the whole match, is
                            // used, and here it equals the captured group.
                            val matcher = pattern.matcher(preHalf)
                            if (matcher.find()){
                                val name = matcher.group(matcher.groupCount()-1)
                                val replacePreHalf = preHalf.removeSuffix(name)
                                val newCursor = replacePreHalf.length
                                inputView.setInputText(replacePreHalf+lastHalf)
                                inputView.inputEditView.setSelection(newCursor)
                                return@setOnKeyListener true
                            }

                        }

                    }
                }
                else->{

                }
            }
            return@setOnKeyListener false
        }

        // EventBus delivers playAnimation and onEvent; onDestroy unregisters it and calls
        // viewModel.onDetach to pair with onAttach.
        registerEventBus(this)
        viewModel.onAttach()
        viewModel.startFetch()
        // Sets a static flag on EmotionAdapter to false for this screen.
        EmotionAdapter.isInRoom = false
    }


    protected fun initGift(peer: String) {
    }
    /**
     * Runs on the main thread and reacts only to events whose message equals "animationUrl",
     * passing the model's string form to the gift animation helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAnimation(messageEvent:MessageEvent){
        if (messageEvent.message.equals("animationUrl"))
        {
            outGiftAniHelper.onNewAnima(messageEvent.model.toString())
        }
    }

    /**
     * Stops voice playback and any recording in progress, then stores the current input as a
     * draft, which draftMessageLiveData brings back later.
     */
    override fun onPause() {

        PlayEngine.pausePlay()
        super.onPause()
        this.inputView?.let {
            it.stopRecord()
            viewModel.saveDraftMessage(it.inputText)
        }

    }

    override fun onDestroy() {
        // The forever observer is removed before detaching so no message can reach a destroyed
        // activity's adapter.
        viewModel.newMsgLiveData.removeObserver(newMsgObserver)
        viewModel.onDetach()

        unregisterEventBus(this)
        PlayEngine.destoryMedia()
        super.onDestroy()

    }

    internal fun moveToBottom() {

        // Posting waits for pending layout, so itemCount already includes items just added before
        // scrolling to the last position.
        messageRv?.post {
            layoutManager?.scrollToPosition(mAdapter.itemCount - 1)
        }


    }

    override fun startRecord() {
        // Recording needs both storage and audio permission. If either is missing, it requests
        // them and records nothing in this call; onGranted does nothing, so the user has to press
        // again. A denial shows its tips text when that is non-empty.
        if (PermissionChecker.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            // Even with permissions granted, recording starts only while the input view reports
            // isRecordEnable.
            if (inputView.isRecordEnable) {
                voiceRecordView.visibility = View.VISIBLE
                voiceRecordView.showRecording()
                recorder.startRecording()
            }

        } else {
            permissionHelper.request(
                setOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ),
                object : PermissionCallback() {
                    override fun onDenied(permission: String?, tips: String?) {
                        if (!TextUtils.isEmpty(tips)) {
                            Toast.makeText(this@BaseChatActivity, tips!!, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    override fun onGranted() {}

                })
        }
    }

    override fun cancelRecord() {
        // Only switches the overlay to its cancel state; the recorder keeps running until
        // finishRecord.
        if (PermissionChecker.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            voiceRecordView.visibility = View.VISIBLE
            voiceRecordView.showCancel()

        }

    }

    override fun continueRecord() {
        // Switches the overlay back to its recording state; recording itself was never paused.
        if (PermissionChecker.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            voiceRecordView.visibility = View.VISIBLE
            voiceRecordView.showRecording()

        }

    }

    override fun finishRecord(isNeedSend: Boolean) {
        // Ignored unless the recorder is running, so a duplicate finish call does nothing.
        if (!recorder.isRecording)
            return
        voiceRecordView.release()
        voiceRecordView.visibility = View.GONE
        recorder.stopRecording()
        // Recording is always stopped and the overlay hidden; only a send request goes on.
        if (!isNeedSend)
            return
        // Clips with a timeInterval below 1 are not sent and show a short-audio toast; otherwise
        // the file path and length go to sendVoiceMessage.
        if (recorder.timeInterval < 1) {
            com.quararen.toast.ToastUtil.show(this, getString(R.string.chat_audio_too_short))

        } else {
            viewModel.sendVoiceMessage(
                recorder.filePath, recorder.timeInterval, this
            )
        }


    }

    @Subscribe
    fun onEvent(event: EventInvite) {

    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    private var operateRv: RecyclerView? = null
    private var tv_none: TextView? = null
    protected abstract fun inputOperateOptions(): List<OperateAction>
    private var operaActionList: ArrayList<OperateAction> = ArrayList()
    /**
     * Clears and refills the same list instance given to OperateActionAdapter, so
     * notifyDataSetChanged shows the new items. A null options list leaves the list empty. tv_none
     * visibility is set only in initOperateView.
     */
    fun updateOperateAction(options: List<OperateAction>?) {
        this.operaActionList.clear()
        if (options != null) {
            this.operaActionList.addAll(options)
        }
        operateRv?.adapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing if operateRv is still null, so it depends on initView having looked it up
     * before setViewData calls this.
     */
    private fun initOperateView() {

        this.operateRv?.let {
            // Actions are shown in a four-column grid, with tv_none shown instead when the list is
            // empty at setup.
            it.layoutManager = GridLayoutManager(it.context, 4)
            val adapter = OperateActionAdapter(operaActionList)
            it.adapter = adapter
            if (operaActionList.size == 0) {
                tv_none?.visibility = View.VISIBLE
            } else {
                tv_none?.visibility = View.GONE
            }

            it.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int,
                ) {
                    // Each tap is offered to onOperateItemClick first; only when that returns
                    // false is the action's own intent started.
                    val operateAction = operaActionList[position]
                    val onOperateItemClick = onOperateItemClick(operateAction)
                    if (onOperateItemClick) {
                        return
                    }
                    it.context.startActivity(operateAction.intent)
                }

            })


        }

    }

    /**
     * Dispatches on the intent action string. It returns true for the three built-in actions
     * (photo library, camera, send text) and false for any other, so the caller then launches that
     * intent.
     */
    override fun onOperateItemClick(item: OperateAction): Boolean {
        when (item.intent.action) {
            "action_pic" ->{
                PhotoUtil.getPhotoLib(
                    this,
                    false,
                    "发送图片需要获取您手机的文件夹读取权限"
                )
                return true

            }
            "action_camare" -> {
                PhotoUtil.requestPermissionCamera(this, false)
                return true

            }
            "action_input_text" -> {
                val inputText = inputView.inputText
                // Whitespace-only input is not sent and stays in the field with a toast; otherwise
                // the text is sent and the field cleared.
                if (!TextUtils.isEmpty(inputText.trim().toString())) {
                    viewModel.sendTextMessage(inputText, this)
                    inputView.setInputText("")
                } else {
                    ToastUtil.show(this, "请输入内容")
                }


                return true
            }
            else -> {
                return false
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result, whatever its request code, goes through PhotoUtil, and the
        // resulting path, null when no file comes back, is passed to sendPicMessage.
        val file = PhotoUtil.onActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            ""
        )
        LogUtil.d("file--->" + file?.path)
        viewModel.sendPicMessage(file?.path, this)
    }
    
    override fun onViewHolderLongClick(
        clickView: View,
        viewHolder: MsgViewHolderBase<*>,
        item: IMMessage<*>,
    ): Boolean {
       // Builds the long-press menu at the pressed view. Copy is visible only for text messages
       // and copies only when the item is a TextMessage.
       val popMenuSupport =  PopMenuSupport(this, clickView)
        popMenuSupport.setMenuResId(R.menu.chat_menu_message)
        popMenuSupport.setMenuVisiable(R.id.copyMenu,item.msgType==ImMessageType.Text)
        popMenuSupport.setOnMenuItemClickListener(object :PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                when(menuItem.itemId){
                    R.id.copyMenu ->{
                        if (item is TextMessage){
                            ClipboardUtil.saveTextToClipboard(this@BaseChatActivity,item.text)
                        }
                    }
                    R.id.deleteMenu ->{
                        // The adapter item is removed only after the IM operator reports success;
                        // a null operator means nothing happens.
                        IMManagerUser.getIMMessageOperator()?.deleteConversationAndLocalMsgs(item) {
                            if (it) {
                                mAdapter.deleteItem(item,true)
                            }
                        }
                    }
                }
                
                return true
            }
        })
        popMenuSupport.show(0,0)
        // Returning true consumes the long press so no click follows it.
        return true
    }

    override fun onFailedBtnClick(resendMessage: IMMessage<*>) {
        viewModel.reSendMessage(resendMessage)
    }

    override fun onBackPressed() {
        // Back is first offered to the panel helper, which handles it when a panel is open;
        // otherwise normal back handling runs.
        if (mHelper?.hookSystemBackByPanelSwitcher() == true) {
            return
        }
        super.onBackPressed()
    }



}
