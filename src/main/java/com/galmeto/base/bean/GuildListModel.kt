package com.galmeto.base.bean

/**
 * One guild of the guild list or guild search. The app reads no field of it.
 */
class GuildListModel
