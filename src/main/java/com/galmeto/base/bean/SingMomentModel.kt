package com.galmeto.base.bean

/**
 * A single moment.
 */
class SingMomentModel
