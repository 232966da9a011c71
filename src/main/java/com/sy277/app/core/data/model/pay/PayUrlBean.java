/*
 * Holds a jump value, an out trade number and a pay URL as public String fields, which can be read
 * directly or through the matching getters and setters.
 */
package com.sy277.app.core.data.model.pay;

public class PayUrlBean {
    public String jump;
    public String out_trade_no;
    public String pay_url;

    /**
     * Leaves all three fields null, while the three-argument constructor below sets them in one
     * step.
     */
    public PayUrlBean() {
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as
        // jump='null' rather than being left out.
        return "PayUrlBean{" +
                "jump='" + jump + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", pay_url='" + pay_url + '\'' +
                '}';
    }

    public PayUrlBean(String jump, String out_trade_no, String pay_url) {
        this.jump = jump;
        this.out_trade_no = out_trade_no;
        this.pay_url = pay_url;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
