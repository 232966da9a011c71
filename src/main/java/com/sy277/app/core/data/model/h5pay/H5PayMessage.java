/*
 * Carries a payment result as a success flag, a message and an integer pay type, held in public
 * fields that the getters and setters also reach.
 */
package com.sy277.app.core.data.model.h5pay;

/**
 * 项目业务通信类，主要处理游戏充值的操作
 *
 */

public class H5PayMessage {
    public boolean isPaySuccess;
    public String msg;
    public int payType;

    /**
     * Starts as not successful, with msg null and payType 0.
     */
    public H5PayMessage() {
        this.isPaySuccess = false;
    }

    public H5PayMessage(boolean isPaySuccess, String msg, int payType) {
        this.isPaySuccess = isPaySuccess;
        this.msg = msg;
        this.payType = payType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Sets only the flag; msg stays null and payType 0.
     */
    public H5PayMessage(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
