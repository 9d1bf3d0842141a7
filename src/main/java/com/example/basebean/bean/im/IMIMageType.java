/*
 * Tags each ImImageItem; Original is ImImageItem's default type.
 */
package com.example.basebean.bean.im;

/**
 * 图片规格：原图、缩略图、大图
 */
public enum IMIMageType {
    Original,
    Thumb,
    Large
}
