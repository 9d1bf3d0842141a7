package com.galmeto.base.bean

/**
 * All members of a guild. The app reads no field of it.
 */
class AllGuildMemberBean
