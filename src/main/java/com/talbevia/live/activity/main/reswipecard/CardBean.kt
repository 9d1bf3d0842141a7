package com.talbevia.live.activity.main.reswipecard

/**
 * A card of the stack before the meet data has come; the stack's listener is typed with it.
 */
class CardBean
