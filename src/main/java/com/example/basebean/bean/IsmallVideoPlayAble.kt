/*
 * Adds a small video's ids and author status to PlayAble; title and nickname default to empty.
 */
package com.example.basebean.bean

interface IsmallVideoPlayAble : PlayAble {
    val userId: String

    val videoId: String

    val videoTitte: String
        get() = ""

    val userNick: String
        get() = ""

    val videoAuthStatus: String
}
