/*
 * Plain holder for a message request. The top level carries sender and receiver accounts, two int
 * counters, a custom-data string, and a list of MsgBodyBean entries. Each entry pairs a type
 * string with a MsgContentBean of four strings. Nothing here builds or checks the values; callers
 * fill them through the setters.
 */
package com.example.basebean.bean;

import java.util.List;

public class SendAdminBean {

    /**
     * The capitalised field names are kept as they stand; any tool that maps fields to keys by
     * name would treat a rename as a different key.
     */
    private int SyncOtherMachine;
    private String From_Account;
    private String To_Account;
    private int MsgSeq;
    private int MsgRandom;
    private String CloudCustomData;
    /**
     * Null until setMsgBody runs. The setter stores the caller's list itself, so later edits to
     * that list show here.
     */
    private List<MsgBodyBean> MsgBody;

    public int getSyncOtherMachine() {
        return SyncOtherMachine;
    }

    public void setSyncOtherMachine(int SyncOtherMachine) {
        this.SyncOtherMachine = SyncOtherMachine;
    }

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String From_Account) {
        this.From_Account = From_Account;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String To_Account) {
        this.To_Account = To_Account;
    }

    public int getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(int MsgSeq) {
        this.MsgSeq = MsgSeq;
    }

    public int getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(int MsgRandom) {
        this.MsgRandom = MsgRandom;
    }

    public String getCloudCustomData() {
        return CloudCustomData;
    }

    public void setCloudCustomData(String CloudCustomData) {
        this.CloudCustomData = CloudCustomData;
    }

    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    /**
     * One body entry; MsgContent is null unless set.
     */
    public static class MsgBodyBean {

        private String MsgType;
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        /**
         * Four string fields with no defaults, each null until its setter runs.
         */
        public static class MsgContentBean {

            private String Data;
            private String Desc;
            private String Ext;
            private String Sound;

            public String getData() {
                return Data;
            }

            public void setData(String Data) {
                this.Data = Data;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getExt() {
                return Ext;
            }

            public void setExt(String Ext) {
                this.Ext = Ext;
            }

            public String getSound() {
                return Sound;
            }

            public void setSound(String Sound) {
                this.Sound = Sound;
            }
        }
    }
}
