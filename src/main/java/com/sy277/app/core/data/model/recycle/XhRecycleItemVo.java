/*
 * Describes one entry of a recycle record list. The game id and uid are ints, and the xh username,
 * xh showname, rmb total and recycle gold are Strings, all read and written through plain
 * accessors.
 */
package com.sy277.app.core.data.model.recycle;

/**
 * 回收记录-记录 列表
 */
public class XhRecycleItemVo {

    /**
     * Int fields stay 0 when never set, so a 0 here cannot be told apart from a value that was
     * absent.
     */
    private int gameid;
    private String xh_username;
    private int uid;
    /**
     * Amounts are kept as Strings, so any arithmetic on rmb_total or recycle_gold needs parsing
     * first. The object itself does no conversion.
     */
    private String rmb_total;
    private String xh_showname;
    private String recycle_gold;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getXh_username() {
        return xh_username;
    }

    public void setXh_username(String xh_username) {
        this.xh_username = xh_username;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRmb_total() {
        return rmb_total;
    }

    public void setRmb_total(String rmb_total) {
        this.rmb_total = rmb_total;
    }

    public String getXh_showname() {
        return xh_showname;
    }

    public void setXh_showname(String xh_showname) {
        this.xh_showname = xh_showname;
    }

    public String getRecycle_gold() {
        return recycle_gold;
    }

    public void setRecycle_gold(String recycle_gold) {
        this.recycle_gold = recycle_gold;
    }
}
