package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

/**
 * 用户模块对外提供的服务（路由 /userCenter/WxChatBindDialog）。
 */
interface IUserProvider : IProvider {
    /** 绑定微信的弹窗 */
    fun newWxBindDialog(): BaseDialogFragment
}
