/*
 * Lets a message supply the text shown for it as a tip line.
 */
package com.example.basebean.bean.im.msg;

/**
 * 以提示文字形式显示在聊天列表中的消息
 */
public interface TipsMessageAdapter {

    CharSequence getShowTips();
}
