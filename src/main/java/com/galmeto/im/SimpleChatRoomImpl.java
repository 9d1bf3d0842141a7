/*
 * Implements each chat room listener callback as an empty method, so an instance ignores all room
 * events and a subclass can override only the callbacks it needs.
 */
package com.galmeto.im;

import com.example.basebean.bean.im.IMUserProfile;

public class SimpleChatRoomImpl implements TCChatRoomMgr.TCChatRoomListener {


    @Override
    public void onJoinGroupSuccess(String roomId) {

    }

    @Override
    public void onCreateGroup(int code, String msg) {

    }

    @Override
    public void onReceiveRoomGroupMsg(int type,String content, IMUserProfile timUserProfile,  String mRoomid) {

    }

    @Override
    public void onJoinGroupError(int code, String msg, String roomId) {

    }

    @Override
    public void onGroupDelete(String groupId, String senderId) {

    }


    @Override
    public void onReceiveRoomSystemMsg(String msg, String groupId) {

    }

}
