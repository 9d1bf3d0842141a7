/*
 * Holds an element type, Text unless one is given, and a key-value map filled by chained addData
 * calls.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.ImMessageType;

import java.util.HashMap;
import java.util.Map;

public class ElemOption {

    private Map<String, Object> params = new HashMap<>();
    private ImMessageType elemType = ImMessageType.Text;

    public ElemOption(ImMessageType elemType) {
        this.elemType = elemType;
    }

    public ElemOption() {
        this(ImMessageType.Text);
    }

    public ImMessageType getElemType() {
        return elemType;
    }

    /**
     * Returns this so calls chain; a repeated key replaces its earlier value.
     */
    public ElemOption addData(String key, Object data) {
        params.put(key, data);
        return this;
    }


    /**
     * Returns the internal map itself, so changes made by the caller show up in this option.
     */
    public Map<String, Object> getParams() {
        return params;
    }
}
