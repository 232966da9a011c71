package com.sy277.app.config;

/**
 * Invite settings of the logged-in user, set by UserInfoModel on login and reset on logout.
 */
public class InviteConfig {

    /**
     * The user's invite_type: 1 means the invite-friends programme is open to the user; any other
     * value (0 when logged out) means the user can only share.
     */
    public static volatile int invite_type = 0;

    /**
     * True for every value but 1, so an unset or unknown invite_type falls back to share-only.
     */
    public static boolean isJustShare() {
        return invite_type != 1;
    }
}
