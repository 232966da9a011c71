/*
 * Sends the trade-area apis: the list and detail of goods on sale, the pay methods, buying a good,
 * and cancelling its unfinished payment. Each method builds a sorted map of the api name and its
 * arguments. All but the cancel post for the caller's listener. The cancel posts with none, so its
 * answer goes unread.
 */
package com.sy277.app.core.data.repository.transaction;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.transaction.PayBeanVo;
import com.sy277.app.core.data.model.transaction.TradeGoodDetailVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.model.transaction.TradePayDataVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class TransactionRepository extends BaseRepository {
    //在售商品, gameid 为空时全部
    public void getTradeGoodList(String gameid, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_goods_list");
        // Only a null gameid leaves the key out. An empty string is still sent, as an empty
        // gameid.
        if (gameid != null) treeMap.put("gameid", gameid);
        treeMap.put("page", String.valueOf(page));
        // The pagecount argument goes under the key pagesize.
        treeMap.put("pagesize", String.valueOf(pagecount));

        post(treeMap, TradeGoodInfoListVo.class, onNetWorkListener);
    }

    public void getTradeGoodDetail(String gid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_goods_detail");
        treeMap.put("gid", gid);

        post(treeMap, TradeGoodDetailVo.class, onNetWorkListener);
    }

    //交易区支付方式与汇率
    public void getPayData(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_pay_data");

        post(treeMap, TradePayDataVo.class, onNetWorkListener);
    }

    //购买商品下单
    public void buyTradeGood(String gid, int pay_type, String currency, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_buy");
        treeMap.put("gid", gid);
        // pay_type goes as decimal text, so 2 becomes "2"; the currency code is passed as given.
        treeMap.put("pay_type", String.valueOf(pay_type));
        treeMap.put("currency", currency);

        post(treeMap, PayBeanVo.class, onNetWorkListener);
    }

    //支付未完成: 取消订单, 商品重新上架
    public void cancelTradePayOrder(String out_trade_no) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_order_cancel");
        treeMap.put("out_trade_no", out_trade_no);

        post(treeMap, BaseVo.class, null);
    }
}
