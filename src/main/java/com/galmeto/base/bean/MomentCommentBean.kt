package com.galmeto.base.bean

/**
 * A moment's comments.
 */
class MomentCommentBean
