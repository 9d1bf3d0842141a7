package com.example.basebean.bean;

/**
 * A guild invite, carried whole as the value of a GuildInviteMessage. The app reads no field of it.
 */
public class InviteModel {
}
