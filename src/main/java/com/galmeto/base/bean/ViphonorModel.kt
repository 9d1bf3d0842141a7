package com.galmeto.base.bean

/**
 * The user's VIP honour (getVipHonor); the app reads none of its fields.
 */
class ViphonorModel
