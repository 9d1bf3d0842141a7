package com.galmeto.base

/**
 * A guild as created or edited. The app reads no field of it.
 */
class CreateGuildModel
