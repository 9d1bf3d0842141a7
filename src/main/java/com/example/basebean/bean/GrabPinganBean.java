/*
 * Holds one text field and a list of selectable entries, each with id, name, image, price, a
 * selection flag and an int is_used. It has only plain getters and setters, with no Parcelable or
 * Serializable support.
 */
package com.example.basebean.bean;

import java.util.ArrayList;

public class GrabPinganBean {

    private String words;
    /**
     * List here is the nested GrabPinganBean.List, which shadows java.util.List inside this file.
     * Using java.util.List in this file would need its fully qualified name.
     */
    private ArrayList<List> list;

    public ArrayList<List> getList() {
        return list;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public static class List {

        private String id;
        private String grab_name;
        private String img;
        private String grab_price;
        /**
         * Starts false and changes only through setSelect; nothing ties it to is_used.
         */
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Plain int, 0 until set; no range is checked.
         */
        private int is_used;

        public int getIs_used() {
            return is_used;
        }

        public void setIs_used(int is_used) {
            this.is_used = is_used;
        }
    }
}
