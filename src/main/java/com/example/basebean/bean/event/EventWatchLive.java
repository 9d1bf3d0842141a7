/*
 * Posts one LiveModel to subscribers; the constructor stores it unchecked, so it may be null.
 */
package com.example.basebean.bean.event;

import com.example.basebean.bean.LiveModel;

/**
 * EventBus 事件：去看这个直播间
 */
public class EventWatchLive {
    public LiveModel liveModel;

    public EventWatchLive(LiveModel liveModel) {
        this.liveModel = liveModel;
    }
}
