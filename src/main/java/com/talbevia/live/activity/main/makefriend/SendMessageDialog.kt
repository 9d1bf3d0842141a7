/*
 * A centred dialog with a text field, a character counter and a send button. With net false,
 * sending only shows a success toast and closes the dialog. With net true, the trimmed text goes
 * to BlackReportViewModel.readerManhuaMoment, and a successful reply reports a positive click to
 * the default listener. A text watcher keeps the counter current and removes input beyond 500
 * characters.
 */
package com.talbevia.live.activity.main.makefriend

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProviders
import com.talbevia.live.R
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.dialog.BlackReportViewModel
import kotlinx.android.synthetic.main.dialog_sendmessage.*

class SendMessageDialog : BaseDialogFragment {
    // Selects the send path; the no-argument constructor leaves it false.
    var net = false

    constructor()

    constructor(net: Boolean) {
        this.net = net
    }

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_sendmessage
    }

    override fun init() {
        // Scoped to this dialog, and it must be assigned here because the field is lateinit and
        // the send handler uses it.
        reportViewModel = ViewModelProviders.of(this).get(BlackReportViewModel::class.java)
        tvSend.setOnClickListener {
            // Empty input gets a toast and the dialog stays open.
            if (edContent.text.toString().isEmpty()) {
                ToastUtil.show(AppCache.getContext(), "请输入内容！")
            } else if (!net) {
                ToastUtil.show(AppCache.getContext(), "回复成功！")
                dismiss()
            } else {
                reportViewModel.readerManhuaMoment(
                    edContent.text.toString().trim()
                ) {
                    // The field is cleared whenever the request answers, whatever the result; the
                    // listener is called only when the result is true.
                    edContent.setText("")
                    if (it) {
                        ToastUtil.show(AppCache.getContext(), "投递成功！")
                        mDefaultListener!!.onDialogPositiveClick(this@SendMessageDialog, "")
                    }
                }
            }
        }
        var maxNum = 500
        edContent.addTextChangedListener(object : TextWatcher {

            private var temp: CharSequence? = null

            //记录光标的位置
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Keeps the latest text so that afterTextChanged can compare its length with
                // maxNum.
                temp = s
            }

            override fun afterTextChanged(s: Editable?) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                tvShengyu.text = "${s!!.length}/$maxNum"
                selectionStart = edContent.selectionStart
                selectionEnd = edContent.selectionEnd
                // Example: at 500 characters, typing one more gives a length of 501, so the
                // character just before the cursor is deleted and the shortened text is set back
                // into the field.
                if (temp!!.length > maxNum) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    edContent.setText(s)
                    edContent.setSelection(tempSelection)
                }
            }
        })
    }
    lateinit var reportViewModel: BlackReportViewModel


}
