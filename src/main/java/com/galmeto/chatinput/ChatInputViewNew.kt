/*
 * Builds the chat screen's bottom input bar, which shows one of three rows (text entry, a
 * hold-to-talk voice panel, or a banned notice) and keeps the voice/keyboard and add/send button
 * pairs in step with it. The host hands in a PanelSwitchHelper, an IVoiceRecord and an
 * OperateActionClickListener. Each is nullable, and calls to it are skipped until it is set. Text
 * edits flow through an RxTextView subscription into the add/send toggle. Clicks go through
 * onClick and voice-panel touches through onTouch, and both are blocked while isBanned is true. A
 * recording runs as down, move, then up or cancel, with isRecordEnable and isNeedSend carrying
 * state between those steps and finishRecord.
 */
package com.galmeto.chatinput

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.effective.android.panel.PanelSwitchHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.chatinput.voice.IVoiceRecord
import kotlinx.android.synthetic.main.base_chat_input_new.view.*

/**
 * 聊天界面底部输入模块
 */
class ChatInputViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener {

    /**
     * 操作点击事件
     */
    private var operateClickListener: OperateActionClickListener? = null

    /**
     * 是否是录音状态
     */
    var isRecordEnable = false
        // Only onTouch and finishRecord change this, so callers can read whether a press-to-talk
        // gesture is in progress but cannot start or end one.
        private set

    /**
     * 录音是否是发送
     */
    private var isNeedSend: Boolean = false

    // Null until setIVoiceRecord is called; until then touches still update the panel's text and
    // background, but nothing is recorded.
    private var voiceRecord: IVoiceRecord? = null

    // Public and writable; setting it directly blocks onClick and onTouch but, unlike bannedInput,
    // leaves the visible rows unchanged.
    var isBanned: Boolean = false

    private var mHelper: PanelSwitchHelper? = null

    // Created on first use and then reused, so every send click passes the same OperateAction
    // instance to the listener.
    private val textOperateAction by lazy {
        createTextOperateAction()
    }

    init {
        inflate(context, R.layout.base_chat_input_new, this)
        orientation = VERTICAL

        // The flag is emptiness of the untrimmed text, so "  " gives false and shows the send
        // button, while "" gives true and then the trimmed check keeps the add button.
        RxTextView.textChanges(inputEt)
            .map { TextUtils.isEmpty(it) }
            .subscribe {
                showMoreOrSendBtn(it, true)
            }
        // Touch rather than click, because recording needs the separate down, move and up events.
        voice_panel.setOnTouchListener(this)

        btn_voice.setOnClickListener(this)
        btn_keyboard.setOnClickListener(this)
        btn_send.setOnClickListener(this)
        bannedPanel.setOnClickListener(this)
    }

    /**
     * 设置操作按钮点击监听
     */
    fun setOperateActionClickListener(listener: OperateActionClickListener?) {
        this.operateClickListener = listener
    }

    interface OperateActionClickListener {
        fun onOperateItemClick(item: OperateAction): Boolean
    }

    fun setPanelHelper(helper: PanelSwitchHelper) {
        this.mHelper = helper
    }

    /**
     * 设置输入框文字
     */
    fun setInputText(text: CharSequence?) {
        inputEt.setText(text)
        // The cursor goes to the length of the trimmed text; for "hi  " that is 2, before the
        // trailing spaces, and leading spaces also shift it.
        inputEt.setSelection(inputEt.text.toString().trim().length)
    }

    /**
     * 获取输入框文字
     */
    val inputText: String
        get() = inputEt.text.toString().trim()

    /**
     * 获取输入框
     */
    val inputEditView: EditText
        get() = inputEt as EditText

    fun getIvGift() = ivChatGift as ImageView

    private fun check(): Boolean {
        return false
    }

    /**
     * 设置禁言状态并切换对应视图
     */
    fun bannedInput(isBanned: Boolean) {
        this.isBanned = isBanned
        // The panel state is reset both before and after the views are switched, in both branches.
        mHelper?.resetState()
        if (isBanned) {
            showVoiceOrKeybordBtn(true)
            showBannedView()
            showMoreOrSendBtn(true, false)
            mHelper?.resetState()
        } else {
            showInputEt()
            showMoreOrSendBtn(true, false)
            showVoiceOrKeybordBtn(true)
            mHelper?.resetState()

        }
    }

    fun updateBannedText(bannedText: String) {
        bannedPanel.text = bannedText
    }

    /**
     * 显示被禁言试图
     */
    private fun showBannedView() {
        voice_panel.visibility = View.GONE
        bannedPanel.visibility = View.VISIBLE
        text_panel.visibility = View.GONE
    }

    /**
     * 显示输入框
     */
    private fun showInputEt() {
        voice_panel.visibility = View.GONE
        bannedPanel.visibility = View.GONE
        text_panel.visibility = View.VISIBLE
    }

    /**
     * 显示更多按钮或者发送按钮
     *
     */
    private fun showMoreOrSendBtn(show: Boolean, byInputText: Boolean) {
        // Only when show and byInputText are both true does the text decide: trimmed-empty text
        // shows the add button, otherwise send. With byInputText false, show is used as given.
        var showBtn =
            if (show && byInputText) TextUtils.isEmpty(
                inputEt.text.toString().trim()
            ) else show
        btn_chat_add.visibility = if (showBtn) View.VISIBLE else View.GONE
        btn_send.visibility = if (showBtn) View.GONE else View.VISIBLE
    }

    /**
     * 显示声音或键盘的按钮
     *
     * @param showVoice 显示声音按钮，否则显示键盘按钮
     */
    private fun showVoiceOrKeybordBtn(showVoice: Boolean) {
        btn_voice.visibility = if (showVoice) View.VISIBLE else View.GONE
        btn_keyboard.visibility = if (showVoice) View.GONE else View.VISIBLE
    }

    /**
     * 显示录音模块
     */
    private fun showVoiceRecordView() {
        voice_panel.visibility = View.VISIBLE
        bannedPanel.visibility = View.GONE
        text_panel.visibility = View.GONE
    }

    /**
     * 显示表情图标
     */
    fun showEmotionPic() {
        btnChatEmoticon?.run {
            setImageResource(R.drawable.ic_face_input)
        }
    }

    /**
     * 显示键盘图标
     */
    fun showKeyBoardPic() {
        btnChatEmoticon?.run {
            setImageResource(R.drawable.ic_keyboard_input)
        }
    }

    // While banned, every click only toasts and returns, including clicks on the banned notice
    // itself.
    override fun onClick(v: View?) {
        if (isBanned) {
            ToastUtil.show(context, "您已被禁言，请稍后重试!")
            return
        }
        when (v) {
            btn_voice -> {
                mHelper?.resetState()
                showVoiceOrKeybordBtn(false)
                showVoiceRecordView()
                showMoreOrSendBtn(true, false)
            }
            btn_keyboard -> {
                // Switching back to text also asks the panel helper for the keyboard, then
                // re-derives add/send from the current input.
                mHelper?.toKeyboardState(true)
                showVoiceOrKeybordBtn(true)
                showInputEt()
                showMoreOrSendBtn(true, true)
            }
            btn_send -> {
                // The listener's Boolean result is read but does not change what the view does.
                val result = operateClickListener?.onOperateItemClick(getTextOperateAction())
                if (result != null && result) {

                }
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (isBanned) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                ToastUtil.show(context, "您已被禁言，请稍后重试!")
            }
            // The whole gesture is consumed while banned, but the toast fires only on ACTION_DOWN,
            // so there is one toast per press.
            return true
        }
        when (v) {
            voice_panel -> {
                LogUtil.tag("voice_panel").e("action:" + event.action)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Each press starts as a send; moving can turn that off and back on before
                        // release.
                        isRecordEnable = true
                        isNeedSend = true
                        voice_panel.setText(R.string.voice_record_release_end)
                        voice_panel.setBackgroundResource(R.drawable.btn_voice_pressed)
                        voiceRecord?.startRecord()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (isRecordEnable) {
                            // event.y is relative to the panel's top, so cancelling needs y below
                            // -200: y = -250 gives 150 and cancels, y = -150 gives 50 and
                            // continues.
                            val moveDis = -100 - event.y
                            if (moveDis > 100) {
                                isNeedSend = false
                                voiceRecord?.cancelRecord()
                            } else {
                                isNeedSend = true
                                voiceRecord?.continueRecord()
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // The guard drops an UP that arrives after stopRecord has already ended
                        // the recording, so the recorder is not finished twice.
                        if (isRecordEnable) {
                            finishRecord(isNeedSend)
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture always ends the recording without sending, even if
                        // the finger was still in send position.
                        stopRecord()
                    }
                }
                return true
            }
            else -> return false
        }
    }

    fun stopRecord() {
        finishRecord(false)
    }


    private fun finishRecord(send: Boolean) {
        // The flag is cleared first so any later MOVE or UP in the same gesture is ignored.
        isRecordEnable = false
        voice_panel.setText(R.string.voice_record_press_talk)
        voice_panel.setBackgroundResource(R.drawable.btn_voice_normal)
        voiceRecord?.finishRecord(send)
    }

    fun setIVoiceRecord(voiceRecord: IVoiceRecord) {
        this.voiceRecord = voiceRecord
    }

    // Gives this method a JVM name that differs from the accessor of the delegated property it
    // returns.
    @JvmName("takeTextOperateAction")
    private fun getTextOperateAction() = textOperateAction


    /**
     * 是否消耗返回键事件
     */
    fun onBackPress(): Boolean {
        return false
    }
}
