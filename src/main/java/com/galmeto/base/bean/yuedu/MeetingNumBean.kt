package com.galmeto.base.bean.yuedu

/**
 * The answer to the flop-count request; nothing reads its fields.
 */
class MeetingNumBean
