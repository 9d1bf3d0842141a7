package com.galmeto.base.bean

/**
 * The answer to sharing a moment.
 */
class MomentShare
