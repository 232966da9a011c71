/*
 * Extends BaseVo with trade payment data: a DataVo that holds a RateVo and an integer list named
 * pay_sort. Every field is public and also has a getter and setter, so values can be read either
 * way. RateVo keeps fourteen double rates, each named as two currency codes joined by an
 * underscore. It only stores these numbers and performs no conversion itself.
 */
package com.sy277.app.core.data.model.transaction;

import com.sy277.app.core.data.model.BaseVo;

import java.util.ArrayList;

public class TradePayDataVo extends BaseVo {
    /**
     * Null until set, so reading getData().rate_arr needs a null check at both levels.
     */
    public DataVo data;

    public DataVo getData() {
        return data;
    }

    public void setData(DataVo data) {
        this.data = data;
    }

    public static class DataVo {
        /**
         * Null when not set, which lets a missing rate block be told apart from one whose rates
         * are all 0.0.
         */
        public RateVo rate_arr;
        /**
         * An ArrayList keeps its element order and allows duplicate integers. Nothing in this
         * class sorts, deduplicates or checks the list.
         */
        public ArrayList<Integer> pay_sort;

        public RateVo getRate_arr() {
            return rate_arr;
        }

        public void setRate_arr(RateVo rate_arr) {
            this.rate_arr = rate_arr;
        }

        public ArrayList<Integer> getPay_sort() {
            return pay_sort;
        }

        public void setPay_sort(ArrayList<Integer> pay_sort) {
            this.pay_sort = pay_sort;
        }
    }

    /**
     * Only TWD and USD appear on both sides of a pair (CNY_TWD with TWD_CNY, CNY_USD with
     * USD_CNY). Nothing here keeps such a pair consistent; for example, nothing checks that
     * CNY_USD equals 1 / USD_CNY.
     */
    public static class RateVo {
        /**
         * A rate that was never set stays 0.0. In double arithmetic, multiplying by it gives 0,
         * and dividing by it gives Infinity, or NaN when the dividend is also 0.
         */
        public double BRL_CNY;
        public double BUK_CNY;
        public double PHP_CNY;
        public double LAK_CNY;
        public double CNY_TWD;
        public double CNY_USD;
        public double TWD_CNY;
        public double USD_CNY;
        public double MYR_CNY;
        public double HKD_CNY;
        public double IDR_CNY;
        public double VND_CNY;
        public double THB_CNY;
        public double SGD_CNY;

        public double getBRL_CNY() {
            return BRL_CNY;
        }

        public void setBRL_CNY(double BRL_CNY) {
            this.BRL_CNY = BRL_CNY;
        }

        public double getBUK_CNY() {
            return BUK_CNY;
        }

        public void setBUK_CNY(double BUK_CNY) {
            this.BUK_CNY = BUK_CNY;
        }

        public double getPHP_CNY() {
            return PHP_CNY;
        }

        public void setPHP_CNY(double PHP_CNY) {
            this.PHP_CNY = PHP_CNY;
        }

        public double getLAK_CNY() {
            return LAK_CNY;
        }

        public void setLAK_CNY(double LAK_CNY) {
            this.LAK_CNY = LAK_CNY;
        }

        public double getCNY_TWD() {
            return CNY_TWD;
        }

        public void setCNY_TWD(double CNY_TWD) {
            this.CNY_TWD = CNY_TWD;
        }

        public double getCNY_USD() {
            return CNY_USD;
        }

        public void setCNY_USD(double CNY_USD) {
            this.CNY_USD = CNY_USD;
        }

        public double getTWD_CNY() {
            return TWD_CNY;
        }

        public void setTWD_CNY(double TWD_CNY) {
            this.TWD_CNY = TWD_CNY;
        }

        public double getUSD_CNY() {
            return USD_CNY;
        }

        public void setUSD_CNY(double USD_CNY) {
            this.USD_CNY = USD_CNY;
        }

        public double getMYR_CNY() {
            return MYR_CNY;
        }

        public void setMYR_CNY(double MYR_CNY) {
            this.MYR_CNY = MYR_CNY;
        }

        public double getHKD_CNY() {
            return HKD_CNY;
        }

        public void setHKD_CNY(double HKD_CNY) {
            this.HKD_CNY = HKD_CNY;
        }

        public double getIDR_CNY() {
            return IDR_CNY;
        }

        public void setIDR_CNY(double IDR_CNY) {
            this.IDR_CNY = IDR_CNY;
        }

        public double getVND_CNY() {
            return VND_CNY;
        }

        public void setVND_CNY(double VND_CNY) {
            this.VND_CNY = VND_CNY;
        }

        public double getTHB_CNY() {
            return THB_CNY;
        }

        public void setTHB_CNY(double THB_CNY) {
            this.THB_CNY = THB_CNY;
        }

        public double getSGD_CNY() {
            return SGD_CNY;
        }

        public void setSGD_CNY(double SGD_CNY) {
            this.SGD_CNY = SGD_CNY;
        }
    }
}
