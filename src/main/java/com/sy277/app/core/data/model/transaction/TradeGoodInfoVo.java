/*
 * Maps one good for the trade lists and the detail page. Every field except show_time arrives as a
 * String, ids and price included. status has no getter and is read only through isOnSale.
 */
package com.sy277.app.core.data.model.transaction;

/**
 * A game account offered for sale; status is "on_sale" or "sold".
 */
public class TradeGoodInfoVo {
    private String gid;
    private String gameid;
    private String gamename;
    private String game_type;
    private String goods_title;
    private String goods_pic;
    private String goods_price;
    /** When it went on sale, in seconds. */
    private long show_time;
    private String status;

    public String getGid() {
        return gid;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public long getShow_time() {
        return show_time;
    }

    /**
     * Calling equals on the constant gives false for a null status, for "sold" or for any other
     * value, so only the exact string on_sale counts as on sale.
     */
    public boolean isOnSale() {
        return "on_sale".equals(status);
    }
}
