/*
 * Screen for the user's family. It reads the cached family name from UserInfoManager and shows
 * either the joined panel with that name or the join form. The confirm button is enabled only
 * while the invite-code field has text, and tapping it hands the code to
 * FamilyViewModel.joinfamily. The panels are chosen once, from cached user info, inside
 * setViewData.
 */
package com.galmeto.moudule.user.family

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/MyFamily")
class MyFamilyActivity : BaseActivity<FamilyViewModel>() {
    override fun requestLayoutId() = R.layout.activity_my_family_actvity
    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的家族")
        val familyname = UserInfoManager.getUserInfo()?.familyname
        // A null or empty name counts as not joined, so exactly one of the two panels ends up
        // visible.
        val isJoinedFamily =
            !TextUtils.isEmpty(familyname)
        findViewById<ConstraintLayout>(R.id.clToJoin).visibility =
            if (isJoinedFamily) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clJoined).visibility =
            if (isJoinedFamily) View.VISIBLE else View.GONE
        familyname?.let {
            findViewById<TextView>(R.id.tvJoined).text = it
        }
        findViewById<EditText>(R.id.etJoinCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs only after an edit, so the button's state before any typing comes from
                // the layout; clearing the field disables it again.
                findViewById<Button>(R.id.btOK).isEnabled = s.isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<Button>(R.id.btOK).setOnClickListener {
            // The code is sent exactly as typed, without trimming; an empty field cannot reach
            // here once the watcher has disabled the button.
            val inviteCode = findViewById<EditText>(R.id.etJoinCode).text.toString()
            viewModel.joinfamily(inviteCode)
        }
    }

}
