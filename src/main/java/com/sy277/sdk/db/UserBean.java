package com.sy277.sdk.db;

/**
 * One account kept for the game SDK: account name, password and the time (ms) it was saved.
 */
public class UserBean {
    /**
     * These fields are package-private and read directly by SdkManager. Gson writes and reads them
     * under these names.
     */
    String account;
    String password;
    long time;

    public UserBean(String account, String password, long time) {
        this.account = account;
        this.password = password;
        this.time = time;
    }
}
