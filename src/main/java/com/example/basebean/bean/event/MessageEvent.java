package com.example.basebean.bean.event;

/**
 * EventBus 事件：message 说明事件，model 带数据（如 "animationUrl" 带动画地址）
 */
public class MessageEvent {
    public String message;
    public Object model;

    public MessageEvent(String message, Object model) {
        this.message = message;
        this.model = model;
    }
}
