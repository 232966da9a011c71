package com.sy277.app.core.data.model.tryplay;

/**
 * A try-play task: play a game up to a goal and earn the reward.
 */
public class TryGameItemVo {

    /**
     * One task row: tid identifies it, and title and reward are shown as the server sends them.
     */
    public static class DataBean {
        private int tid;
        private String title;
        private String reward;

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getReward() {
            return reward;
        }
    }
}
