/*
 * Wraps a single TsTicketBean holding four string fields, each with a plain getter and setter.
 * Both levels start with null fields.
 */
package com.example.basebean.bean;

public class TsBean {

    private TsTicketBean tsTicket;

    public TsTicketBean getTsTicket() {
        return tsTicket;
    }

    public void setTsTicket(TsTicketBean tsTicket) {
        this.tsTicket = tsTicket;
    }

    /**
     * Each of its four fields is null until its setter is called.
     */
    public static class TsTicketBean {

        private String TX;
        private String TF;
        private String TB;
        private String TL;

        public String getTX() {
            return TX;
        }

        public void setTX(String TX) {
            this.TX = TX;
        }

        public String getTF() {
            return TF;
        }

        public void setTF(String TF) {
            this.TF = TF;
        }

        public String getTB() {
            return TB;
        }

        public void setTB(String TB) {
            this.TB = TB;
        }

        public String getTL() {
            return TL;
        }

        public void setTL(String TL) {
            this.TL = TL;
        }
    }
}
