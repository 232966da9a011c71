/*
 * Groups the models of one game comment. DataBean is the comment with its counters and replies,
 * and ReplyInfoVo is one reply; both name their author through CommunityInfoVo. The outer class
 * has no fields, so only its nested types are used, for instance as the items of CommentListVo.
 */
package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.community.CommunityInfoVo;

import java.util.List;

/**
 * A game comment with its likes and replies.
 */
public class CommentInfoVo {

    public static class DataBean {
        private int cid;
        private String content;
        /** Seconds. */
        private long add_time;
        /**
         * like_count and me_like each have a setter and can be changed after parsing. Nothing ties
         * them together, so a like that takes like_count from 4 to 5 must also set me_like to 1
         * separately.
         */
        private int like_count;
        /** 1 when the logged-in user liked it. */
        private int me_like;
        /**
         * reply_count and reply_list are set independently, so nothing here keeps the count equal
         * to the list's size.
         */
        private int reply_count;
        private List<ReplyInfoVo> reply_list;
        private CommunityInfoVo community_info;

        public int getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public long getAdd_time() {
            return add_time;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getMe_like() {
            return me_like;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public List<ReplyInfoVo> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyInfoVo> reply_list) {
            this.reply_list = reply_list;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }
    }

    /** A reply to comment cid. */
    public static class ReplyInfoVo {
        /**
         * cid and uid have setters but no getters. A reply built on the client can name its
         * comment and author, but this class cannot read those values back.
         */
        private int cid;
        private int uid;
        private String content;
        private CommunityInfoVo community_info;

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public void setCommunity_info(CommunityInfoVo community_info) {
            this.community_info = community_info;
        }
    }
}
