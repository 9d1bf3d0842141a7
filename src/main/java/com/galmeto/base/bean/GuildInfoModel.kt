package com.galmeto.base.bean

/**
 * A guild's information, as getOrganizeInfo answers it. The app reads no field of it.
 */
class GuildInfoModel
