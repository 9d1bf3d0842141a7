/*
 * Declares a callback interface whose only method, onBottom, takes no arguments.
 */
package com.norvalix.module_cantalk

interface OnBottomInterface {
    fun onBottom()
}
