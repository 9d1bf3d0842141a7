/*
 * Image types a caller may allow; mimeTypeName feeds the picker's type filter.
 */
package com.quararen.matisse

enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp")
}
