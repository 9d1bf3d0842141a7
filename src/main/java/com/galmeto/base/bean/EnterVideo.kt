package com.galmeto.base.bean

/**
 * The answer on entering the video player (enterVideo); the app reads none of its fields.
 */
class EnterVideo
