package com.galmeto.base.bean

/**
 * The data for the edit-profile screen (getMultInfo); the app reads none of its fields.
 */
class EditInfoBean
