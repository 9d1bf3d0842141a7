/*
 * Centered, cancelable dialog that reads a room password. A text watcher adds a space after each
 * typed character, makes a backspace remove a character together with its space, and keeps the
 * hidden cursor at the end. Confirm strips the spaces. If 6 to 8 characters remain, it passes them
 * to the default listener's positive callback and dismisses; any other length only shows a toast.
 * Cancel just dismisses.
 */
package com.galmeto.base.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class SecretDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId() = R.layout.dialog_room_secret

    override fun init() {
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val edt = requireView().findViewById(R.id.secret_pwd) as EditText
            val string = edt.text.toString().replace(" ", "")
            // Both bounds are exclusive, so only 6 to 8 characters pass. For example, "1 2 3 4 5 6
            // " becomes "123456", length 6, and is accepted; five or nine characters are rejected.
            if (string.length < 9 && string.length > 5) {
                mDefaultListener?.onDialogPositiveClick(this, "" + string)
                dismiss()
            } else {
                context?.let {
                    val toast = Toast.makeText(it, R.string.secret_pwd_4, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        val secretEdit = requireView().findViewById(R.id.secret_pwd) as EditText
        secretEdit.isCursorVisible = false

        requireView().findViewById<EditText>(R.id.secret_pwd).addTextChangedListener(object :
            TextWatcher {

            // Holds the text from before the current edit, because onTextChanged only sees the
            // text after it.
            private var textBefore = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                textBefore = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var length = textBefore.length
                // count 0 means nothing was inserted, so this is a deletion. A backspace on "a b "
                // leaves "a b", but textBefore still has length 4, so the field becomes "a ".
                if (count == 0) {
                    if (length > 1) {
                        // drop the last character together with its trailing space
                        requireView().findViewById<EditText>(R.id.secret_pwd).setText(textBefore.substring(0, length - 2))
                    } else if (length == 1) {
                        requireView().findViewById<EditText>(R.id.secret_pwd).setText("")
                    }
                }
                // Only a single typed character gets a space. The watcher's own setText inserts at
                // least two characters, so it never re-enters this branch.
                if (count == 1) {
                    requireView().findViewById<EditText>(R.id.secret_pwd).setText("" + s.toString() + " ")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val secretPwd = requireView().findViewById<EditText>(R.id.secret_pwd)
                // Keeps the caret at the end so the next character lands after the trailing space.
                secretPwd.setSelection(secretPwd.text.toString().length)
            }
        })
    }

    override fun createViewModelAndObserveLiveData() {
    }
}
