package com.galmeto.base.bean

/**
 * The answer to liking a video or moment; the app reads none of its fields.
 */
class MomontLike
