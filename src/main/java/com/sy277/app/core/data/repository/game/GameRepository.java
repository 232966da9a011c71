/*
 * Builds each game-side request as a fresh sorted map whose api key names the server call, adds
 * that call's params as strings, and hands it to the inherited post with the class the answer is
 * parsed into. The calls share no state. Most paged calls send page and pagecount, but the video
 * and guide lists send page alone. Only getGameDetailInfo wraps the caller's listener: it forwards
 * every callback and then publishes the detail page's state, tagged with the game id.
 * getAppointmentGameList is the only call whose api name and answer class depend on an argument.
 */
package com.sy277.app.core.data.repository.game;

import com.sy277.app.config.Constants;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.PageStateEvent;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.coupon.CouponListVo;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentOpVo;
import com.sy277.app.core.data.model.game.GameCollectionVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.GetCardInfoVo;
import com.sy277.app.core.data.model.game.MyCardListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app1.model.game.GameBookVo;
import com.sy277.app1.model.game.GameGuideInfoVo;
import com.sy277.app1.model.game.GameGuideVo;
import com.sy277.v21.Active648Data;
import com.sy277.v21.data.VideoCommentVo;
import com.sy277.v21.data.VideoData;

import java.util.TreeMap;

public class GameRepository extends BaseRepository {
    //游戏详情; 详情页的状态 (key EVENT_KEY_GAME_DETAIL_STATE, tag 游戏id) 随结果而定
    public void getGameDetailInfo(int gameid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "gameinfo");
        treeMap.put("gameid", String.valueOf(gameid));

        // The tag is the decimal game id, fixed before the request so the wrapper below can read
        // it when it publishes the page state.
        String tag = String.valueOf(gameid);
        // The caller's listener is wrapped in a new one for each call, so the state field below
        // belongs to this request alone. A null caller listener is tolerated, because every
        // forward checks it first.
        post(treeMap, GameDataVo.class, new OnNetWorkListener<GameDataVo>() {
            // state starts as STATE_ERROR, so a failure, or an answer that is null or not OK, ends
            // in the error state. Only onSuccess with an OK answer moves it to STATE_SUCCESS.
            private String state = PageStateEvent.STATE_ERROR;

            @Override
            public void onBefore() {
                if (onNetWorkListener != null) onNetWorkListener.onBefore();
            }

            @Override
            public void onFailure(String msg) {
                if (onNetWorkListener != null) onNetWorkListener.onFailure(msg);
            }

            @Override
            public void onSuccess(GameDataVo data) {
                // A null answer or a failed status leaves state at error. The caller still
                // receives data, null included, and must check it.
                if (data != null && data.isStateOK()) state = PageStateEvent.STATE_SUCCESS;
                if (onNetWorkListener != null) onNetWorkListener.onSuccess(data);
            }

            @Override
            public void onAfter() {
                if (onNetWorkListener != null) onNetWorkListener.onAfter();
                // The page state is published after the caller's onAfter has run, under
                // EVENT_KEY_GAME_DETAIL_STATE with the game-id tag. For example, gameid 42 with an
                // OK answer sends (EVENT_KEY_GAME_DETAIL_STATE, "42", STATE_SUCCESS), while a
                // failure sends the same key and tag with STATE_ERROR.
                showPageState(Constants.EVENT_KEY_GAME_DETAIL_STATE, tag, state);
            }
        });
    }

    //游戏的交易商品
    public void getTransactionListData(int gameid, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "trade_goods_list");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("page", String.valueOf(page));
        // This repository names the page size pagecount, while the activity and coupon calls send
        // pagesize. Each call should keep the key it already uses.
        treeMap.put("pagecount", String.valueOf(pagecount));

        post(treeMap, TradeGoodInfoListVo.class, onNetWorkListener);
    }

    //游戏的点评
    public void getCommentListData(int gameid, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "comment_list");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        post(treeMap, CommentListVo.class, onNetWorkListener);
    }

    //收藏游戏 type: 1 用户点击, 2 下载时自动收藏
    public void setGameFavorite(int gameid, int type, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_favorite");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("type", String.valueOf(type));

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //取消收藏
    public void setGameUnFavorite(int gameid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_unfavorite");
        treeMap.put("gameid", String.valueOf(gameid));

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //领取礼包
    public void getCardInfo(int gameid, int cardid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "getcard");
        treeMap.put("gameid", String.valueOf(gameid));
        // getcard sends gameid and cardid and parses GetCardInfoVo, the same shape taocard uses
        // below.
        treeMap.put("cardid", String.valueOf(cardid));

        post(treeMap, GetCardInfoVo.class, onNetWorkListener);
    }

    //淘号: 领完的礼包里取一个已发出的码
    public void getTaoCardInfo(int gameid, int cardid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Same params and answer class as getCardInfo; only the api name differs, so any change to
        // the params likely belongs in both.
        treeMap.put("api", "taocard");
        treeMap.put("gameid", String.valueOf(gameid));
        treeMap.put("cardid", String.valueOf(cardid));

        post(treeMap, GetCardInfoVo.class, onNetWorkListener);
    }

    //我领取的礼包
    public void getMyCardList(int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "my_card_list");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        post(treeMap, MyCardListVo.class, onNetWorkListener);
    }

    //回复点评
    public void setCommentReply(int cid, String content, String rToUid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "comment_reply");
        treeMap.put("cid", String.valueOf(cid));
        treeMap.put("content", content);
        // A null rToUid leaves the r_to_uid key out of the request entirely, rather than sending
        // it empty.
        if (rToUid != null) treeMap.put("r_to_uid", rToUid);

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //点赞点评
    public void setCommentLike(int cid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "comment_like");
        treeMap.put("cid", String.valueOf(cid));

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //记录一次分享 type: 1 游戏详情
    public void addInviteShare(int type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "add_share");
        treeMap.put("type", String.valueOf(type));

        // No listener is passed, so the share is recorded fire-and-forget: the caller learns
        // neither success nor failure.
        post(treeMap, BaseVo.class, null);
    }

    //领取代金券
    public void getCoupon(int couponId, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "get_coupon");
        // This is the same get_coupon call as CouponRepository.getCoupon, but it starts from an
        // int id turned into its decimal string; for example, 7 is sent as "7".
        treeMap.put("coupon_id", String.valueOf(couponId));

        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //视频页的代金券: 领券中心的券
    public void getVideoCoupon(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Sends the same coupon_list request as CouponRepository.getCouponList and parses it into
        // the same CouponListVo.
        treeMap.put("api", "coupon_list");

        post(treeMap, CouponListVo.class, onNetWorkListener);
    }

    //预约游戏列表 mine: 我的预约
    public void getAppointmentGameList(boolean mine, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // mine picks both the api and the answer class. true sends my_appointment_list and parses
        // GameAppointmentListVo; false sends appointment_list and parses GameBookVo. A caller's
        // listener must therefore expect the type that matches its flag.
        treeMap.put("api", mine ? "my_appointment_list" : "appointment_list");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        if (mine) {
            post(treeMap, GameAppointmentListVo.class, onNetWorkListener);
        } else {
            post(treeMap, GameBookVo.class, onNetWorkListener);
        }
    }

    //预约 / 取消预约
    public void gameAppointment(String gameid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_appointment");
        // gameid arrives as a String and is put as given, unlike the int ids turned into strings
        // elsewhere in this class.
        treeMap.put("gameid", gameid);

        post(treeMap, GameAppointmentOpVo.class, onNetWorkListener);
    }

    //视频列表
    public void getVideoList(int page, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "video_list");
        // No page size is sent for videos, only the page number.
        treeMap.put("page", String.valueOf(page));

        post(treeMap, VideoData.class, onNetWorkListener);
    }

    //648活动
    public void getActive648(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "active_648");

        post(treeMap, Active648Data.class, onNetWorkListener);
    }

    //攻略列表
    public void getGameGuideList(int page, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "guide_list");
        // Like the video list, the guide list sends page with no page size.
        treeMap.put("page", String.valueOf(page));

        post(treeMap, GameGuideVo.class, onNetWorkListener);
    }

    //攻略详情
    public void getGuideData(int newsid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "guide_info");
        treeMap.put("newsid", String.valueOf(newsid));

        post(treeMap, GameGuideInfoVo.class, onNetWorkListener);
    }

    //视频的评论
    public void sendVideoComment(int videoId, String content, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "video_comment");
        treeMap.put("video_id", String.valueOf(videoId));
        treeMap.put("content", content);

        post(treeMap, VideoCommentVo.class, onNetWorkListener);
    }

    //收藏的游戏
    public void getFavoriteGameList(int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "favorite_game_list");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        post(treeMap, GameListVo.class, onNetWorkListener);
    }

    //用户的足迹
    public void getFootprintList(int uid, int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "user_footprint");
        // The footprints read are those of the uid argument, sent as user_id; this method does not
        // take the logged-in user itself.
        treeMap.put("user_id", String.valueOf(uid));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        post(treeMap, GameListVo.class, onNetWorkListener);
    }

    //游戏合集
    public void getGameCollection(int gameListId, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "game_collection");
        // game_list_id names the collection, and the answer parses into GameCollectionVo rather
        // than GameListVo.
        treeMap.put("game_list_id", String.valueOf(gameListId));

        post(treeMap, GameCollectionVo.class, onNetWorkListener);
    }

    //新游的代金券, 按上线日期
    public void getNewGameCouponList(int page, int pagecount, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "new_game_coupon_list");
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagecount", String.valueOf(pagecount));

        // The answer is parsed as GameListVo, the same class as the favorite and footprint lists,
        // not as a coupon list.
        post(treeMap, GameListVo.class, onNetWorkListener);
    }

    //领取游戏的代金券
    public void getNewGameCoupon(int couponId, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "new_game_coupon_get");
        // This uses new_game_coupon_get with the same coupon_id key as get_coupon, and likewise
        // reads only a BaseVo status.
        treeMap.put("coupon_id", String.valueOf(couponId));

        post(treeMap, BaseVo.class, onNetWorkListener);
    }
}
