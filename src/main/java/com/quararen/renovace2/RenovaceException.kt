package com.quararen.renovace2

/**
 * A reply the server sent with a code other than success; message is the server's text.
 */
class RenovaceException(val code: Int, message: String?) : RuntimeException(message)
