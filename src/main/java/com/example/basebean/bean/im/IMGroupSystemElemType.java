/*
 * INVALID is IMGroupSystemElem's default until a subtype is set.
 */
package com.example.basebean.bean.im;

/**
 * 群系统消息的子类型
 */
public enum IMGroupSystemElemType {
    INVALID,
    /*群被解散*/
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE,
    /*自定义群系统通知*/
    TIM_GROUP_SYSTEM_CUSTOM_INFO
}
