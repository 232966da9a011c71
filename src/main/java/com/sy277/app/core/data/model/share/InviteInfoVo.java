package com.sy277.app.core.data.model.share;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of the share api on the invite page: the share text, and for a logged-in user the invite
 * code and the friends who came with it.
 */
public class InviteInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Inherits title, description and url from InviteDataVo.DataBean, so one answer fills both the
     * share text and the invite fields.
     */
    public static class DataBean extends InviteDataVo.DataBean {
        private String invite_code;
        private List<Invitee> invite_list;

        public String getInvite_code() {
            return invite_code;
        }

        public List<Invitee> getInvite_list() {
            return invite_list;
        }
    }

    /**
     * One invited friend; add_time is in seconds, so 60 becomes 60000 for a millisecond clock.
     */
    public static class Invitee {
        private String username;
        private String reward;
        /** Unix time in seconds. */
        private long add_time;

        public String getUsername() {
            return username;
        }

        public String getReward() {
            return reward;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
