/*
 * Mirrors a password typed into one EditText onto four TextViews, one character per cell, and
 * enables the next button only when exactly four characters are present. Subclasses get the cells
 * through tvPwds and read the raw entry with getInput. They still supply their own layout and
 * click handlers, and that layout must contain these view ids, because initView looks them up.
 */
package com.talbevia.live.activity.Youth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.talbevia.live.R
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.BaseActivity

abstract class BasePasswordActivity<M : BaseViewModel> : BaseActivity<YouthViewModle>() {


    /**
     * Holds the four cells in display order. It is only assigned in initView, so subclasses must
     * not read it before super.initView has run.
     */
    protected lateinit var tvPwds: Array<TextView>


    override fun initView(contentView: View) {
        super.initView(contentView)

        this.tvPwds = arrayOf(
            findViewById(R.id.tv_ps_one),
            findViewById(R.id.tv_ps_two),
            findViewById(R.id.tv_ps_three),
            findViewById(R.id.tv_ps_four)
        )

        findViewById<EditText>(R.id.etInputPwd)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // Every change clears all four cells first, so deleting a character empties
                    // the trailing cell; for example, going from "123" to "12" blanks the third
                    // cell.
                    for (textView in tvPwds) {
                        textView.text = ""
                    }
                    for (i in 0 until text.length) {
                        tvPwds[i].text = text[i].toString()
                    }

                    // For example, "123" keeps the button disabled and "1234" enables it.
                    findViewById<Button>(R.id.btn_next).isEnabled = text.length == 4
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

    }

    /**
     * Reads the EditText rather than the cells, so it returns the whole current entry as typed.
     */
    protected fun getInput(): String {
        return findViewById<EditText>(R.id.etInputPwd).text.toString()
    }
}
