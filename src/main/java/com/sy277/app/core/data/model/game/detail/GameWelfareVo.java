/*
 * Holds one game's welfare data: a benefit text and an integer coupon amount tied to a game id.
 * The constructor sets all three, and each can be read or replaced through its getter and setter.
 */
package com.sy277.app.core.data.model.game.detail;

public class GameWelfareVo {
    private String benefit_content;
    private int coupon_amount;//发放代金券金额
    private int gameid;

    /**
     * Takes gameid first, unlike the field order, and there is no no-argument constructor.
     */
    public GameWelfareVo(int gameid, String benefit_content, int coupon_amount) {
        this.gameid = gameid;
        this.benefit_content = benefit_content;
        this.coupon_amount = coupon_amount;
    }

    public String getBenefit_content() {
        return benefit_content;
    }

    public void setBenefit_content(String benefit_content) {
        this.benefit_content = benefit_content;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

}
