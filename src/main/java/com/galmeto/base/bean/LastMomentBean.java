package com.galmeto.base.bean;

/**
 * The chat peer's moments of the last three days; isAnchor tells whether the peer is an anchor.
 */
public class LastMomentBean {
    private boolean isAnchor;

    public boolean isIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }
}
