package com.galmeto.base.bean

/**
 * The answer to confirming a moment's share.
 */
class ShareConfirm
