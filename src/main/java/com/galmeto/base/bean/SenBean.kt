package com.galmeto.base.bean

/**
 * The sen_word row: word holds the blocked words as a JSON array of strings.
 */
class SenBean {
    var word_type: String? = null
    var word: String? = null
}
