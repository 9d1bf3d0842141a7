/*
 * Extends PlayAble with video id, user id and authorization status; title and nickname default to
 * empty strings.
 */
package com.galmeto.base.bean

interface IsmallVideoPlayAble : PlayAble {
    /*视频播放id*/
    fun getVideoId(): String
    /*视频播放标题*/
    fun getVideoTitte(): String = ""
    /*用户id*/
    fun getUserId(): String
    /*视频播放昵称*/
    fun getUserNick(): String = ""
    /*视频播放授权信息*/
    fun getVideoAuthStatus(): String
}
