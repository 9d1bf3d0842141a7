package com.galmeto.base.bean

/**
 * The answer to deleting a moment's comment.
 */
class DeleteBean
