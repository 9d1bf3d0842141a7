/*
 * An empty model type that nests one empty result type.
 */
package com.galmeto.base.bean

/**
 * 礼物动画；DataBean 为小视频送礼的结果。
 */
class GiftAnimationModel {
    class DataBean
}
