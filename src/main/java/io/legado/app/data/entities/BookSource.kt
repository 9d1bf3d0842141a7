package io.legado.app.data.entities

/**
 * 书源：发现列表的一项，以书源名区分（书源页显示的名字）。
 */
class BookSource(var bookSourceName: String = "")
