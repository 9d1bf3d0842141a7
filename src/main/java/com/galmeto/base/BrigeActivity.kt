/*
 * Opens the one-to-one private chat route for the peer id passed in the "peer" intent extra. It
 * then finishes at once, so it leaves no screen of its own behind.
 */
package com.galmeto.base

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.im.IMConversationType
import com.quararen.prouter.PRouter

class BrigeActivity : BaseActivity<CommonViewModel>() {
    override fun requestLayoutId() = R.layout.activity_brige

    override fun setViewData(savedInstanceState: Bundle?) {
        val uid = intent.getStringExtra("peer")
        // A missing or empty extra becomes an empty peer id rather than null.
        val peerId = if (TextUtils.isEmpty(uid)) "" else uid!!
        PRouter.openUrl(
            this,
            ARouter.getInstance().build("/message/private_chat")
                .withSerializable("conv_type", IMConversationType.C2C).withString("conv_peer", peerId)
        )
        finish()
    }

    override fun observeLiveData() {
        // Do nothing.
    }
}
