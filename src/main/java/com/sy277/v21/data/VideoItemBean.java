/*
 * Holds one video as read from the server. Fields are private with getters; only the favourite
 * count and favourite flag have setters, so a favourite toggle can update the item in place.
 */
package com.sy277.v21.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of the video tab: the clip, its game, how many favour the game, and the comments that
 * run over it as danmaku.
 */
public class VideoItemBean {
    private int id;
    private String title;
    private String video_url;
    private String video_pic;
    private Integer gameid;
    private int game_type;
    private String gamename;
    private String gameicon;
    /**
     * Boxed, so it can hold null when the count is absent.
     */
    private Integer favorite_count;
    private int is_favorite;
    private List<CommentBean> comment_list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public Integer getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public Integer getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(Integer favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int is_favorite() {
        return is_favorite;
    }

    public void set_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public List<CommentBean> getComment_list() {
        // The new list is stored on the item, so comments a caller adds stay with it, and this
        // getter never returns null.
        if (comment_list == null) comment_list = new ArrayList<>();
        return comment_list;
    }

    public static class CommentBean {
        private String content;
        private String user_nickname;

        public String getContent() {
            return content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }
    }
}
