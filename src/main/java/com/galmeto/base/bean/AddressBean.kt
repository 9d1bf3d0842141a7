package com.galmeto.base.bean

/**
 * The user's address code (getAddress); the app reads none of its fields.
 */
class AddressBean
