package com.galmeto.base.bean

/**
 * A guild member's details. The app reads no field of it.
 */
class GuildMemberModel
