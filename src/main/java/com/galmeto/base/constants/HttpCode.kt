package com.galmeto.base.constants

/**
 * The live API's code for a request that went through.
 */
const val CODE_OK = 200
