/*
 * Holds string constants in nested objects, each pairing an spName store name with the key names
 * used inside that store. User.spName and Message.spName are declared var, so unlike the others
 * they can be reassigned at runtime.
 */
package com.galmeto.base.constants

object SPConstant {

    object Config {
        val spName = "config:server"

        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
        val REMAINNUM="remainnum"

        val UUID = "UUID0721"
    }

    object AppConfig {
        val spName = "config:app"
        val KEY_NEED_FIRST_PUSH = "key_need_first_push"
        val KEY_LAST_SHOW_ACTIVE_DIALOG = "LastShowActiveDialog"
        val KEY_MAIL_SELECT_LIST = "KEY_MAIL_SELECT_LIST"
        val KEY_BURY_GIFT_SEND_IS_TODAY = "KEY_BURY_GIFT_SEND_IS_TODAY"
        val KEY_BURY_GIFT_SEND_USERID = "KEY_BURY_GIFT_SEND_USERID"
        /**
         * The constant name differs from its string value; lookups use the value, so changing it
         * changes which entry is read.
         */
        val KEY_UPDATE_SKIP_VERSION = "KEY_SKIP_VERSION"
        val KEY_SPLASH_AD_CONF = "KEY_SPLASH_AD_CONF"
    }

    object User {
        /**
         * Declared var, so any code that reassigns it changes which store every later user lookup
         * targets.
         */
        var spName = "config:user"
        val KEY_UID = "uid"
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
        val KEY_USER_INFO = "user_info"
        val MOMENT_DRAFT = "momentDraft"
    }

    object Message{
        var spName = "config:message"
        //置顶聊天
        val KEY_CONV_TOP = "conversation_top"
    }

    object NewAccount{
        val spName = "config:newAccount"
        //是否进入过房间
        val KEY_HAS_IN_ROOM = "KEY_HAS_IN_ROOM"
        //新用户引导逐步进度
        val KEY_CONFIG_STEP = "KEY_CONFIG_STEP"
    }
    object MaoTai{
        val spName = "config:MaoTai"
        //茅台酒礼物是否已经显示
        val KEY_HAS_SHOW = "key_has_show"
    }
}
