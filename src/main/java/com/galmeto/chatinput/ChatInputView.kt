/*
 * A compound chat input bar that inflates its own layout and acts as the click and touch listener
 * for its child buttons. It switches the main row between a text panel, a hold-to-talk voice panel
 * and a banned panel. It also toggles a shared bottom container that holds an emoji panel and an
 * action grid, both inflated from ViewStubs the first time they are shown. Bottom visibility
 * changes, whether from the soft keyboard or from the panel toggles, are reported through
 * OnBottomShowListener. Voice recording is handed to an IVoiceRecord, and action and send clicks
 * go to an OperateActionClickListener. The caller must set the fragment manager before the emoji
 * panel first opens, or the emoji pager never receives its content.
 */
package com.galmeto.chatinput

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.SoftInputUtil
import com.quararen.ut.helper.KeyboardStateHelper
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.chatinput.voice.IVoiceRecord
import com.galmeto.emoji.EmotionKindViewPager

/**
 * The view is a vertical LinearLayout whose children come from base_chat_input, so every
 * findViewById here assumes those ids exist in that layout.
 */
class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener {
    /**
     * Set to true on ACTION_DOWN on the voice panel and back to false in finishRecord. MOVE and UP
     * events are ignored while it is false, so events after a cancel cannot resume or send a
     * recording.
     */
    private var recordEnable: Boolean = false
    /**
     * Updated by each ACTION_MOVE from the finger position, and passed to finishRecord on
     * ACTION_UP to decide whether the clip is sent.
     */
    private var isNeedSend: Boolean = false
    private var voiceRecord: IVoiceRecord? = null
    /**
     * While true, onClick and onTouch show a toast and return early. Assigning it directly leaves
     * the panels unchanged, whereas bannedInput also switches the views.
     */
    var isBanned: Boolean = false

    /**
     * The adapter receives this same instance. That is why setOperateAction clears and refills it
     * instead of replacing it, and why notifyDataSetChanged is enough to refresh the grid.
     */
    private var operateActionList = ArrayList<OperateAction>()

    /**
     * Stays null until showEmojiView(true) inflates the emoji stub. The null check there is what
     * makes that inflation happen only once.
     */
    private var emojiView: EmotionKindViewPager? = null  //表情面板
    /**
     * Null until the action stub is inflated, so hint updates before then are skipped and
     * showOperateView sets the hint at inflation instead.
     */
    private var tv_none: TextView? = null
    /**
     * Null until showOperateView(true). The null check there guards the one-time ViewStub
     * inflation, because a stub cannot be inflated twice.
     */
    private var operateRv: RecyclerView? = null  //扩展面板
    private var rlOperate: RelativeLayout? = null
    /**
     * Null means the emoji panel was never inflated, which isEmotionViewShow treats as not shown.
     */
    private var rlEmotionView: RelativeLayout? = null
    /**
     * Read only at the moment the emoji panel is first inflated. A manager set after that has no
     * effect.
     */
    private var fm: FragmentManager? = null
    private var operateClickListener: OperateActionClickListener? = null

    private var onBottomShowListener: OnBottomShowListener? = null

    /**
     * Replaced with a fresh instance on every attach and detached on every detach.
     */
    private var keyboardStateHelper = KeyboardStateHelper(this)
    /**
     * Forwards keyboard open and close as bottom show true and false. The reported keyboard height
     * is not used.
     */
    private val keyboardStateListener = object : KeyboardStateHelper.SoftKeyboardStateListener {
        override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
            onBottomShowListener?.onBottomShow(true)

        }

        override fun onSoftKeyboardClosed() {
            onBottomShowListener?.onBottomShow(false)
        }
    }

    init {
        View.inflate(context, R.layout.base_chat_input, this)
        orientation = LinearLayout.VERTICAL
        findViewById<EditText>(R.id.inputEt).apply {
            // RxBinding's textChanges also emits the current text on subscription, so the send
            // button is set up once during construction and again on every edit.
            RxTextView.textChanges(this)
                .map { TextUtils.isEmpty(it) }
                .subscribe {
                    showMoreOrSendBtn(it, true)
                }

        }

        // The voice panel uses a touch listener rather than a click listener because recording
        // follows press, move and release.
        findViewById<TextView>(R.id.voice_panel).run {
            setOnTouchListener(this@ChatInputView)
        }
        //语音按钮
        findViewById<ImageButton>(R.id.btn_voice).run {
            setOnClickListener(this@ChatInputView)
        }
        //键盘按钮
        findViewById<ImageButton>(R.id.btn_keyboard).run {
            setOnClickListener(this@ChatInputView)
        }

        //表情按钮
        findViewById<ImageButton>(R.id.btnEmoticon).run {
            setOnClickListener(this@ChatInputView)
        }
        //添加按钮
        findViewById<ImageButton>(R.id.btn_add).run {
            setOnClickListener(this@ChatInputView)
        }
        //发送按钮
        findViewById<ImageButton>(R.id.btn_send).run {
            setOnClickListener(this@ChatInputView)
        }

        findViewById<TextView>(R.id.bannedPanel).run {
            setOnClickListener(this@ChatInputView)
        }

        findViewById<ImageView>(R.id.ivGift).run {
            setOnClickListener(this@ChatInputView)
        }
        findViewById<EditText>(R.id.inputEt).run {
            // The text field also gets this touch listener, which closes the bottom panels on a
            // press and then returns false so the EditText still handles the touch.
            setOnTouchListener(this@ChatInputView)
        }
        // The listener is registered through KeyboardStateHelper itself rather than through the
        // instance field.
        KeyboardStateHelper.addSoftKeyboardStateListener(keyboardStateListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaches the helper built during construction or by an earlier attach before creating
        // one for this attachment. onDetachedFromWindow undoes both steps in reverse.
        keyboardStateHelper.detach()
        keyboardStateHelper = KeyboardStateHelper(this)
        KeyboardStateHelper.addSoftKeyboardStateListener(keyboardStateListener)
    }

    override fun onDetachedFromWindow() {
        KeyboardStateHelper.removeSoftKeyboardStateListener(keyboardStateListener)
        keyboardStateHelper.detach()
        super.onDetachedFromWindow()
    }

    fun setFragmentManager(fm: FragmentManager) {
        this.fm = fm
    }

    /**
     * 设置自己的扩展的actionitem
     */
    fun setOperateAction(list: List<OperateAction>?) {
        // Clear and refill keep the list object the adapter already holds. A null list leaves the
        // action set empty.
        operateActionList.clear()
        list?.run {
            operateActionList.addAll(this)
        }
        operateRv?.run {
            adapter?.notifyDataSetChanged()
        }
        tv_none?.visibility = if (operateActionList.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * 添加扩展的actionitem
     */
    fun addOperateAction(list: List<OperateAction>?) {
        // A null list is ignored entirely, including the hint refresh. A non-null list is
        // appended, so duplicate actions are kept.
        list?.run {
            operateActionList.addAll(this)
            operateRv?.run {
                adapter?.notifyDataSetChanged()
            }
            tv_none?.visibility = if (operateActionList.size == 0) View.VISIBLE else View.GONE
        }
    }

    fun setInputText(text: CharSequence?) {
        this.findViewById<EditText>(R.id.inputEt).setText(text)
        // The caret is placed at the length of the trimmed text. For "ab  " it lands at 2, before
        // the trailing spaces.
        this.findViewById<EditText>(R.id.inputEt).setSelection(
            this.findViewById<EditText>(R.id.inputEt).text.toString().trim().length
        )
    }

    fun getInputText(): String {
        // Returns the text with leading and trailing whitespace removed, so input made only of
        // spaces yields an empty string.
        return findViewById<EditText>(R.id.inputEt).text.toString().trim()
    }

    fun getInputEditView(): EditText {
        return findViewById<EditText>(R.id.inputEt)
    }


    /**
     * 禁言，不能输入
     */
    fun bannedInput(isBanned: Boolean) {
        this.isBanned = isBanned
        // The keyboard is hidden in both cases. The two branches differ only in whether the banned
        // panel or the text panel is shown. Both reset to the voice button and close the emoji and
        // action panels.
        hideKeyBoard()
        if (isBanned) {
            showVoiceOrKeybordBtn(true)
            showBannedView()
            showMoreOrSendBtn(true, false)
            showEmotionOrOperateView(
                operate = false,
                emotion = false
            )
        } else {
            showVoiceOrKeybordBtn(true)
            showInputEt()
            showMoreOrSendBtn(true, false)
            showEmotionOrOperateView(
                operate = false,
                emotion = false
            )
        }
    }

    fun updateBannedText(bannedText: String) {
        findViewById<TextView>(R.id.bannedPanel).apply {
            text = bannedText
        }

    }

    fun hideKeyBoard() {
        // The emoticon button's icon is tied to the keyboard state: it shows the keyboard icon
        // while the keyboard is hidden and the face icon while it is shown.
        SoftInputUtil.hideSoftInputView(findViewById<EditText>(R.id.inputEt))
        findViewById<ImageButton>(R.id.btnEmoticon)?.run {
            setImageResource(R.drawable.ic_keyboard_input)
        }
    }

    private fun showKeyBoard() {
        showGift(false)
        // Focus is requested before the soft input is shown so the input method has a focused view
        // to attach to.
        findViewById<EditText>(R.id.inputEt).requestFocus()
        findViewById<ImageButton>(R.id.btnEmoticon)?.run {
            setImageResource(R.drawable.ic_face_input)
        }
        SoftInputUtil.showSoftInputView(findViewById<EditText>(R.id.inputEt))
    }

    fun hideBottomView() {
        hideKeyBoard()
        showEmotionOrOperateView(operate = false, emotion = false)
    }

    override fun onClick(v: View?) {
       // The ban check runs before the button dispatch, so every button, including send and gift,
       // is blocked while banned.
       if (isBanned) {
           ToastUtil.show(context, "您已被禁言，请稍后重试!")
            return
        }
        // Each branch matches the clicked view against the result of a lookup by id, not against a
        // stored reference.
        when (v) {
            // voice
            findViewById<ImageButton>(R.id.btn_voice) -> {
                hideKeyBoard()
                showVoiceOrKeybordBtn(false)
                showVoiceRecordView()
                showMoreOrSendBtn(true, false)
                showEmotionOrOperateView(
                    operate = false,
                    emotion = false
                )
            }
            // keyboard
            findViewById<ImageButton>(R.id.btn_keyboard) -> {
                showGift(false)
                showVoiceOrKeybordBtn(true)
                showInputEt()
                showMoreOrSendBtn(true, true)
                showEmotionOrOperateView(
                    operate = false,
                    emotion = false
                )
                // Posted so that the text panel made visible above is applied first. A view that
                // is GONE cannot take focus, so calling showKeyBoard immediately could fail to
                // open the keyboard.
                post {
                    showKeyBoard()
                }

            }
            //emotion
            findViewById<ImageButton>(R.id.btnEmoticon) -> {
                hideKeyBoard()
                showGift(false)
                showVoiceOrKeybordBtn(true)
                showInputEt()
                showMoreOrSendBtn(true, true)
                // Acts as a toggle. If the emoji panel is open, it closes and the keyboard opens.
                // Otherwise the keyboard is hidden and the panel appears 100 ms later.
                if (isEmotionViewShow()) {
                    showEmotionOrOperateView(
                        operate = false,
                        emotion = false
                    )
                    showKeyBoard()
                } else {
                    hideKeyBoard()
                    postDelayed({
                        showEmotionOrOperateView(
                            operate = false,
                            emotion = true
                        )
                    }, 100)

                }

            }
            //add
            findViewById<ImageButton>(R.id.btn_add) -> {
                showVoiceOrKeybordBtn(true)
                showInputEt()
                showGift(false)
                // The same toggle as the emoji button, applied to the action grid. Unlike the
                // emoji branch, this one leaves the send button alone.
                if (isOperateViewShow()) {
                    showEmotionOrOperateView(
                        operate = false,
                        emotion = false
                    )
                    showKeyBoard()
                } else {
                    hideKeyBoard()
                    postDelayed({
                        showEmotionOrOperateView(
                            operate = true,
                            emotion = false
                        )
                    }, 100)

                }
            }

            findViewById<ImageButton>(R.id.btn_send) -> {

                // Send is reported as the shared text action, which carries only a name and type.
                // A listener that needs the message has to read it from the input field.
                operateClickListener?.onOperateItemClick(textOperateAction)?.run {
                    if (this) {
                        return
                    }
                }
            }

            findViewById<ImageView>(R.id.ivGift) -> {
                // Toggles the gift area based on its current visibility.
                showGift(findViewById<FrameLayout>(R.id.flGiftRoot).visibility != View.VISIBLE)
            }
            findViewById<TextView>(R.id.bannedPanel) -> {
            }
        }
    }

    fun showGift(showGift: Boolean) {
        if (showGift) {
            // Opening the gift area first closes the keyboard and both bottom panels, so only one
            // of them is visible at a time. Closing it touches nothing else.
            hideKeyBoard()
            showEmotionOrOperateView(operate = false, emotion = false)
        }
        findViewById<FrameLayout>(R.id.flGiftRoot).run {
            visibility = if (showGift) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * The voice and keyboard buttons are mutually exclusive. Passing true shows the voice button,
     * which is the state used in text mode.
     */
    private fun showVoiceOrKeybordBtn(showVoice: Boolean) {
        findViewById<ImageButton>(R.id.btn_voice).run {
            visibility = if (showVoice) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        findViewById<ImageButton>(R.id.btn_keyboard).run {
            visibility = if (showVoice) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Together with showBannedView and showInputEt, this leaves exactly one of the voice, banned
     * and text panels visible.
     */
    private fun showVoiceRecordView() {
        findViewById<TextView>(R.id.voice_panel).run {
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.bannedPanel).run {
            visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.text_panel).run {
            visibility = View.GONE
        }
    }

    private fun showBannedView() {
        findViewById<TextView>(R.id.voice_panel).run {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.bannedPanel).run {
            visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.text_panel).run {
            visibility = View.GONE
        }
    }



    private fun showInputEt() {
        findViewById<TextView>(R.id.voice_panel).run {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.bannedPanel).run {
            visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.text_panel).run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Whatever the arguments, the send button always ends up visible.
     */
    private fun showMoreOrSendBtn(more: Boolean, inputEtHasFocus: Boolean) {
        if (more && inputEtHasFocus) {
            findViewById<EditText>(R.id.inputEt).run {
                if (!TextUtils.isEmpty(this.text.toString().trim())) {
                } else {

                }
            }
        }
        findViewById<ImageButton>(R.id.btn_send).run {
            visibility = View.VISIBLE

        }

    }

    private fun showOperateView(show: Boolean) {

        if (show) {
            // First show only: inflate the stub, keep references to its views, and attach a
            // four-column grid backed by the shared action list.
            if (operateRv == null) {
                val operate = findViewById<ViewStub>(R.id.viewStubOperate).inflate()
                tv_none = operate.findViewById(R.id.tv_none)
                operateRv = operate.findViewById(R.id.operateRv)
                rlOperate = operate.findViewById(R.id.rlOperate)
                operateRv?.run {
                    layoutManager = GridLayoutManager(this@ChatInputView.context, 4)
                }
                operateRv?.run {
                    adapter = OperateActionAdapter(
                        operateActionList
                    )
                }
                // The empty hint is set here from the list as it is at first inflation.
                if (operateActionList.size == 0) {
                    tv_none?.visibility = View.VISIBLE
                } else {
                    tv_none?.visibility = View.GONE
                }

                operateRv?.run {
                    // Each tap first goes to the listener. If it returns true, the tap is
                    // consumed. If it returns false or there is no listener, the action's intent
                    // is started with the view's context.
                    this.addOnItemTouchListener(object : OnItemClickListener() {
                        override fun onSimpleItemClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            // The position indexes the same list the adapter displays, so the list
                            // must not change between binding and the tap.
                            val action = operateActionList[position]
                            operateClickListener?.onOperateItemClick(action)?.run {
                                if (this) {
                                    return
                                }
                            }
                            this@ChatInputView.context.startActivity(action.intent)
                        }
                    })
                }
            }
        }

        // Before the first inflation, rlOperate is null, so hiding does nothing and no stub is
        // inflated just to be hidden.
        rlOperate?.run {
            visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    private fun showEmojiView(show: Boolean) {

        if (show) {
            if (emojiView == null) {
                val emoji = findViewById<ViewStub>(R.id.viewStubEmoji).inflate()
                emojiView = emoji.findViewById<View>(R.id.emotionView) as EmotionKindViewPager
                rlEmotionView = emoji.findViewById<View>(R.id.rlEmotionView) as RelativeLayout
                // Without a fragment manager at this point, the pager is never filled, because
                // this block runs only once.
                fm?.let {
                    emojiView?.showEmojiView(it, findViewById<EditText>(R.id.inputEt))
                }
            }
        }

        rlEmotionView?.run {
            visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    /**
     * operate or emotion or both
     */
    private fun showEmotionOrOperateView(operate: Boolean, emotion: Boolean) {

        // The shared container is visible when either panel is requested. The two panels then set
        // their own visibility inside it.
        val operateVisibility = if (operate or emotion) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<FrameLayout>(R.id.bottomView).run {
            visibility = operateVisibility
        }

        showOperateView(operate)
        showEmojiView(emotion)


        if (operate || emotion) {
            // The bottom listener is posted to the container so it runs on a later message-loop
            // turn, after the current visibility changes.
            findViewById<FrameLayout>(R.id.bottomView).post {
                onBottomShowListener?.onBottomShow(true)
            }
        } else {
            findViewById<FrameLayout>(R.id.bottomView).post {
                onBottomShowListener?.onBottomShow(false)
            }
        }
    }

    private fun isBottomPanelShow(): Boolean {
        return findViewById<FrameLayout>(R.id.bottomView).visibility == View.VISIBLE
    }

    private fun isEmotionViewShow(): Boolean {
        return rlEmotionView != null && rlEmotionView!!.visibility == View.VISIBLE
    }

    private fun isOperateViewShow(): Boolean {
        return rlOperate != null && rlOperate!!.visibility == View.VISIBLE
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (isBanned) {
            // The toast is shown only on ACTION_DOWN, so one gesture gives one toast. Returning
            // true consumes the whole gesture while banned.
            if (event.action == MotionEvent.ACTION_DOWN) {
                ToastUtil.show(context, "您已被禁言，请稍后重试!")
            }
            return true
        }
        if (v == findViewById<EditText>(R.id.inputEt)) {
            findViewById<EditText>(R.id.inputEt).requestFocus()
            findViewById<EditText>(R.id.inputEt).setSelection(findViewById<EditText>(R.id.inputEt).text.length)
            if (event.action == MotionEvent.ACTION_DOWN) {
                showEmotionOrOperateView(operate = false, emotion = false)
            }
            // Returning false lets the EditText process the touch itself, for example to move the
            // caret and show the keyboard.
            return false
        }
        if (v == findViewById<TextView>(R.id.voice_panel)) {
            LogUtil.tag("voice_panel").e("action:${event.action}")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    recordEnable = true
                    isNeedSend = true
                    findViewById<TextView>(R.id.voice_panel).setText(R.string.voice_record_release_end)
                    findViewById<TextView>(R.id.voice_panel).setBackgroundResource(R.drawable.btn_voice_pressed)
                    voiceRecord?.startRecord()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (recordEnable) {
                        val temp = 100f
                        // With temp at 100, the test reduces to y < -200, meaning the finger is
                        // more than 200 px above the panel's top. For example, y = -250 gives 150
                        // > 100 and cancels, while y = -150 gives 50 and continues. Moving back
                        // down resumes the recording.
                        if (-(temp + event.y) > temp) {
                            isNeedSend = false
                            voiceRecord?.cancelRecord()
                        } else {
                            isNeedSend = true
                            voiceRecord?.continueRecord()
                        }
                    }
                }
                // A system cancel ends the recording unsent, whether or not recording is active.
                MotionEvent.ACTION_CANCEL -> {
                    stopRecord()
                }
                MotionEvent.ACTION_UP -> {
                    if (recordEnable) {
                        // Sends or discards according to the last MOVE. Without any MOVE, the
                        // value from DOWN (send) applies.
                        finishRecord(isNeedSend)
                    }
                }
            }
            return true
        }
        return false
    }

    fun stopRecord(){
        // Public way to end a recording without sending it, for example when the gesture is
        // cancelled.
        finishRecord(false)
    }

    private fun finishRecord(send: Boolean) {
        // The flag is cleared before the recorder is told to finish, so any later MOVE or UP
        // events in the same gesture are ignored.
        recordEnable = false
        findViewById<TextView>(R.id.voice_panel).setText(R.string.voice_record_press_talk)
        findViewById<TextView>(R.id.voice_panel).setBackgroundResource(R.drawable.btn_voice_normal)
        voiceRecord?.run {
            finishRecord(send)
        }
    }

    /**
     * True from the press on the voice panel until the recording is finished or stopped.
     */
    fun isRecordEnable(): Boolean {
        return recordEnable
    }

    fun setIVoiceRecord(voiceRecord: IVoiceRecord) {
        this.voiceRecord = voiceRecord
    }

    fun onBackPress(): Boolean {
        return false
    }

    /**
     * Returning true consumes the event. For action items, returning false lets the view start the
     * item's intent.
     */
    interface OperateActionClickListener {
        fun onOperateItemClick(item: OperateAction): Boolean
    }

    fun setOperateActionClickListener(listener: OperateActionClickListener?) {
        this.operateClickListener = listener
    }


    fun setOnBottomShowListener(listener: OnBottomShowListener?) {
        this.onBottomShowListener = listener
    }

    /**
     * 底部面板显示监听
     */
    interface OnBottomShowListener {
        fun onBottomShow(show: Boolean)
    }

    interface InputingListener {
        fun onInputing(inputStr: String, start: Int)
    }


    private fun check(): Boolean {
        return false

    }

    /**
     * Created lazily and reused, so every send click passes the same OperateAction instance.
     */
    private val textOperateAction: OperateAction by lazy {
        OperateAction().apply {
            operateName = "文字"
            operateType = OperateAction.OperateType.TYPE_TEXT
        }
    }
}
