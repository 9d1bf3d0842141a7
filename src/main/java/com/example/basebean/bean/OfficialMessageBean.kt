package com.example.basebean.bean

/**
 * A notice of the official account's conversation list; the app reads none of its fields.
 */
class OfficialMessageBean
