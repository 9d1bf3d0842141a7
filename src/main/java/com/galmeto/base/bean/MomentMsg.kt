package com.galmeto.base.bean

/**
 * A notice about activity on my moments.
 */
class MomentMsg
