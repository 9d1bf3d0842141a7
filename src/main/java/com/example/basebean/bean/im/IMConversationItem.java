package com.example.basebean.bean.im;

public class IMConversationItem {

    public String peer = "";
    public String userName = "";
    public String faceUrl = "";

    public long time;
    public Long unReadMessageNum;
    public String message = "";
    public boolean hasDraft;
    public boolean isRead;
    public String draftStr;
    public int topType = 0;

    public IMConversationType imConversationType;

    public BaseIMMiddleBean bean;

    /**
     * Two items are equal when their peer strings match, and all other fields are ignored. peer
     * must not be null on this side. Objects of other types fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IMConversationItem) {
            return peer.equals(((IMConversationItem) obj).peer);
        }
        return super.equals(obj);
    }

    /**
     * bean must be set first, or this throws NullPointerException.
     */
    public void setReadMessage(){
        bean.setConversationMessageRead();
    }
}
