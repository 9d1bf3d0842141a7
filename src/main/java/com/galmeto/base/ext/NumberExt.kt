package com.galmeto.base.ext

import java.util.Locale

/**
 * The number with that many digits after the point, e.g. 3.floatFormat(2) gives "3.00".
 */
fun Number.floatFormat(digits: Int): String = String.format(Locale.US, "%.${digits}f", toDouble())
