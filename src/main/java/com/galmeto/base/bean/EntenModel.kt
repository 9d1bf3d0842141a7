package com.galmeto.base.bean

import java.io.Serializable

/**
 * 进入直播间的应答，原样作为 "entenModel" 传给直播间页面
 */
class EntenModel : Serializable
