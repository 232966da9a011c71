/*
 * Holds who wrote a comment or reply, as a plain Serializable value with a getter and setter per
 * field and no logic. Comments and replies both point to it.
 */
package com.sy277.app.core.data.model.community;

import java.io.Serializable;

/**
 * The public face of a user in the community: id, nickname and avatar.
 */
public class CommunityInfoVo implements Serializable {
    /**
     * The user_id defaults to 0 until parsed or set.
     */
    private int user_id;
    private String user_nickname;
    private String user_icon;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }
}
