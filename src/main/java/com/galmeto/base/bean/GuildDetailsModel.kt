package com.galmeto.base.bean

/**
 * The details of the user's own guild. The app reads no field of it.
 */
class GuildDetailsModel
