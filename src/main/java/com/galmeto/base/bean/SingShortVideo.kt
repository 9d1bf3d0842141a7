package com.galmeto.base.bean

/**
 * A single short video.
 */
class SingShortVideo
