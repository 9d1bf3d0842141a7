package com.galmeto.base.bean.common;

import java.util.List;

/**
 * The live API's answer for a list: the page in data, countNum rows in all, npi the next page's
 * index. A rank list also carries its total and is_set_btn (1 when the caller hides in it).
 */
public class CommonListResult<T> {
    private int code;
    private String message = "";
    private List<T> data;
    public int countNum;
    private int npi;
    private String total = "";
    private int is_set_btn;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getNpi() {
        return npi;
    }

    public void setNpi(int npi) {
        this.npi = npi;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getIs_set_btn() {
        return is_set_btn;
    }

    public void setIs_set_btn(int is_set_btn) {
        this.is_set_btn = is_set_btn;
    }
}
