package com.galmeto.base.bean

/**
 * The home screen's middle button setup (middleButtonConfig); the app reads none of its fields.
 */
class MiddleButtonConfigBean
