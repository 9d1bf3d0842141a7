/*
 * Mutable holder for four short-named strings, a title and six int values, each exposed through an
 * unchecked getter and setter pair.
 */
package com.example.basebean.bean;

public class HttpTsBean {
    /**
     * The accessors keep the exact upper-case spelling, such as getTX and setTX, so renaming one
     * of these fields also means renaming its accessors.
     */
    private String TX;
    private String TL;
    private String TF;
    private String TB;
    private String title;
    /**
     * All six int fields start at 0 on a new instance, so a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private int open_num;
    private int status;
    private int point;
    private int num;
    private int periodical;//显示红点用
    private int my_award;//抽奖之后的奖品数量

    public String getTX() {
        return TX;
    }

    public void setTX(String TX) {
        this.TX = TX;
    }

    public String getTL() {
        return TL;
    }

    public void setTL(String TL) {
        this.TL = TL;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOpen_num() {
        return open_num;
    }

    public void setOpen_num(int open_num) {
        this.open_num = open_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPeriodical() {
        return periodical;
    }

    public void setPeriodical(int periodical) {
        this.periodical = periodical;
    }

    public int getMy_award() {
        return my_award;
    }

    public void setMy_award(int my_award) {
        this.my_award = my_award;
    }
}
