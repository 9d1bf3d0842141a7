package com.galmeto.base.bean

/**
 * The answer to sharing a video (shareVideo); the app reads none of its fields.
 */
class VideoShare
