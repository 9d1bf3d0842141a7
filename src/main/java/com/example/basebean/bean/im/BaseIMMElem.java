package com.example.basebean.bean.im;

/**
 * 消息元素的基类：文本、图片、语音、文件、表情、自定义、群系统消息等元素都继承它
 */
public abstract class BaseIMMElem {
}
