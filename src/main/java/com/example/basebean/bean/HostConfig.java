/*
 * Holds server-provided configuration: socket and URL strings, two live_ strings, two ints and a
 * group id, plus a nested ZhichiBean of four strings. Every field is read and written only through
 * plain getters and setters with no validation. The Gson annotation on staticX shows that the
 * fields are bound to JSON keys by name.
 */
package com.example.basebean.bean;

import com.google.gson.annotations.SerializedName;

public class HostConfig {
    /**
     * Field names double as JSON keys, so live_key and live_licence keep their underscores;
     * renaming any field changes which key fills it.
     */
    private String socket;
    private String live_key;
    private String live_licence;

    public String getLive_licence() {
        return live_licence;
    }

    public void setLive_licence(String live_licence) {
        this.live_licence = live_licence;
    }

    public String getLive_key() {
        return live_key;
    }

    public void setLive_key(String live_key) {
        this.live_key = live_key;
    }

    /**
     * The accessor is named getZhichiBean, but the backing field is zhichi, so the JSON key that
     * fills it is zhichi; it stays null when that key is absent.
     */
    public ZhichiBean getZhichiBean() {
        return zhichi;
    }

    public void setZhichiBean(ZhichiBean zhichiBean) {
        this.zhichi = zhichiBean;
    }

    /**
     * Declared static so it can be created without an enclosing HostConfig. Every field starts as
     * the empty string, so a key missing from the JSON leaves "" rather than null.
     */
    public static class ZhichiBean {
        private String sysNum = "";
        private String channelFlg = "";
        private String groupId = "";
        private String appKey = "";

        public String getSysNum() {
            return sysNum;
        }

        public void setSysNum(String sysNum) {
            this.sysNum = sysNum;
        }

        public String getChannelFlg() {
            return channelFlg;
        }

        public void setChannelFlg(String channelFlg) {
            this.channelFlg = channelFlg;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    //智齿信息
    private ZhichiBean zhichi;
    private String wsurl;
    private String gurl;
    private String main;   //h5域名地址
    /**
     * static is a Java keyword and cannot name a field, so the annotation binds the JSON key
     * static to staticX for both reading and writing.
     */
    @SerializedName("static")
    private String staticX;  //静态资源文件路径地址用于存放图片地址
    private String qyweb; //竞猜web地址
    private String qywebnew; //下注弹窗地址
    /**
     * Primitive int, so an absent key leaves 0 here and in qyimSdkAppId instead of null.
     */
    private int qyimAccountType;// 腾讯云im账号类型,
    private int qyimSdkAppId; // 腾讯云im appid,
    private String qyimBigGroupID; // 腾讯云im 大群id

    public String getWsurl() {
        return wsurl;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getStaticX() {
        return staticX;
    }

    public void setStaticX(String staticX) {
        this.staticX = staticX;
    }

    public String getQyweb() {
        return qyweb;
    }

    public void setQyweb(String qyweb) {
        this.qyweb = qyweb;
    }

    public String getQywebnew() {
        return qywebnew;
    }

    public void setQywebnew(String qywebnew) {
        this.qywebnew = qywebnew;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public int getQyimSdkAppId() {
        return qyimSdkAppId;
    }

    public void setQyimSdkAppId(int qyimSdkAppId) {
        this.qyimSdkAppId = qyimSdkAppId;
    }

    public int getQyimAccountType() {
        return qyimAccountType;
    }

    public void setQyimAccountType(int qyimAccountType) {
        this.qyimAccountType = qyimAccountType;
    }

    public String getQyimBigGroupID() {
        return qyimBigGroupID;
    }

    public void setQyimBigGroupID(String qyimBigGroupID) {
        this.qyimBigGroupID = qyimBigGroupID;
    }
}
