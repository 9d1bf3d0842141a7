package com.galmeto.base.bean

/**
 * 粉丝团成员分页。
 */
class FanMemberBean
