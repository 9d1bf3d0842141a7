package com.example.basebean.bean;

/**
 * A guild invite, carried whole as the value of a GuildInviteMessage: the guild (organize_id), its
 * chat group (group_id) and cover, the invite record (invited_log_id), and whether the invited
 * user already owns a guild (is_owner).
 */
public class InviteModel {
    public String organize_id = "";
    public String group_id = "";
    public String invited_log_id = "";
    public String cover = "";
    public boolean is_owner;
}
