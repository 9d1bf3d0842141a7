// Stand-in for the Tencent IM SDK's V2TIMCustomElem.
package com.tencent.imsdk.v2;

/**
 * The fields are fixed at construction here, while the SDK's class also has setters for data,
 * description and extension.
 */
public class V2TIMCustomElem extends V2TIMElem {
    final byte[] data;
    final String description;
    final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
