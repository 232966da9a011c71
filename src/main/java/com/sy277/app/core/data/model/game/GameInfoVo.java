/*
 * Carries one game as sent by several apis: list, favourite and footprint rows, the detail page
 * and search. Most members just return fields. The derived ones turn 0/1 flags into booleans,
 * format discounts, and choose which discount badge applies by checking the flash end time against
 * the clock. Others build the welfare tab's row objects from detail fields; those rows are new
 * objects on each call but share this object's lists. The class and its three nested beans
 * implement Serializable.
 */
package com.sy277.app.core.data.model.game;

import com.google.gson.JsonObject;
import com.sy277.app.core.data.model.game.detail.GameActivityVo;
import com.sy277.app.core.data.model.game.detail.GameCardListVo;
import com.sy277.app.core.data.model.game.detail.GameDesVo;
import com.sy277.app.core.data.model.game.detail.GameLikeListVo;
import com.sy277.app.core.data.model.game.detail.GameRebateVo;
import com.sy277.app.core.data.model.game.detail.GameServerListVo;
import com.sy277.app.core.data.model.game.detail.GameWelfareVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.utils.CommonUtils;
import com.sy277.app1.model.main.recommend.CouponInfoVo;

import java.io.Serializable;
import java.util.List;

/**
 * A game as the server describes it.
 */
public class GameInfoVo implements Serializable {
    /**
     * Game id; it is also copied into the rows built by getGameWelfareVo and getGameCardListVo, so
     * those rows stay tied to this game.
     */
    private int gameid;
    private String gamename;
    private String gameicon;
    private int game_type;
    private String game_download_url;
    private String client_package_name;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public void setGame_download_url(String game_download_url) {
        this.game_download_url = game_download_url;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public void setClient_package_name(String client_package_name) {
        this.client_package_name = client_package_name;
    }

    // ---- favourites, footprints and new games ----

    private String game_type_name;
    /**
     * One label of the same shape as the entries of game_labels and top_labels; it is null when
     * nothing set it.
     */
    private GameLabelsBean first_label;
    /** 0 when the game was taken off the store. */
    private int is_online = 1;
    /** Day it came out, yyyy-MM-dd. */
    private String online_time;

    public String getGame_type_name() {
        return game_type_name;
    }

    public GameLabelsBean getFirst_label() {
        return first_label;
    }

    /**
     * Only the exact value 1 counts as online. The field starts at 1, so an object built with new
     * that never receives is_online reports online.
     */
    public boolean isGameOnline() {
        return is_online == 1;
    }

    public String getOnline_time() {
        return online_time;
    }

    /**
     * Reads coupon_amount, which is declared among the detail fields further down and is also
     * passed into GameWelfareVo.
     */
    public int getCoupon_amount() {
        return coupon_amount;
    }

    // ---- game detail (gameinfo api) ----

    private String client_version_name;
    /** Size of the apk in MB; 0 when unknown. */
    private float client_size;
    private String game_summary;
    private String bottom_label;
    /**
     * Raw favourite flag; unlike the other detail flags it has a setter, so a caller can change it
     * in place.
     */
    private int is_favorite;
    /** 1: the server refuses downloads of this game. */
    private int is_deny;
    /** 1: the game exists for iOS only. */
    private int ios_only;
    /** The server's reason why the game can't be downloaded now, if any. */
    private String game_download_error;
    private int need_split_apk;
    /** Discount in tenths (e.g. 5.5 means 55% of the price); 0 or 10 for none. */
    private float discount;
    /**
     * Same tenths scale as discount; showDiscount uses it only while flash_discount_endtime is
     * still ahead of the clock.
     */
    private float flash_discount;
    /** End of the flash discount, in seconds. */
    private long flash_discount_endtime;
    private List<GameLabelsBean> game_labels;
    private List<GameLabelsBean> top_labels;
    private int comment_count;
    private int goods_count;
    private int play_count;
    private int question_count;
    private int answer_count;
    private TryGameItemVo.DataBean trial_info;
    private String benefit_content;
    private int coupon_amount;
    private String rebate_content;
    private String rebate_flash_content;
    private List<GameActivityVo.DataBean> activity;
    private String game_description;
    /**
     * Passed as the same list into GameDesVo by getGameDesVo, together with the description and
     * the two video fields.
     */
    private List<String> screenshot;
    private String video_pic;
    private String video_url;
    private List<ServerListBean> serverlist;
    private List<CardlistBean> cardlist;
    private List<GameInfoVo> like_game_list;

    public String getClient_version_name() {
        return client_version_name;
    }

    public float getClient_size() {
        return client_size;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getBottom_label() {
        return bottom_label;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_deny() {
        return is_deny;
    }

    public boolean isIOSGameOnly() {
        return ios_only == 1;
    }

    public String getGame_download_error() {
        return game_download_error;
    }

    public int getNeed_split_apk() {
        return need_split_apk;
    }

    /**
     * Formats the discount without a trailing .0: 5.0 gives "5", 5.5 gives "5.5", and an unset
     * discount gives "0".
     */
    public String getDiscount() {
        return formatDiscount(discount);
    }

    /** The discount as the badge first shows it. */
    public String getDiscount1() {
        // Formats the same field the same way as getDiscount, so the two return equal strings.
        return formatDiscount(discount);
    }

    /**
     * Formats the value even after the flash sale has ended; call showDiscount first to know
     * whether it should be shown.
     */
    public String getFlash_discount() {
        return formatDiscount(flash_discount);
    }

    /** 0 no discount, 1 the normal discount, 2 a flash discount that has not ended. */
    public int showDiscount() {
        // The flash discount wins over the normal one. The end time is in seconds, so it is scaled
        // to milliseconds as a long before comparing with currentTimeMillis. Example: a flash of
        // 3.5 whose end time is already past falls through to the normal check.
        if (flash_discount > 0 && flash_discount < 10 && flash_discount_endtime * 1000 > System.currentTimeMillis()) {
            return 2;
        }
        // Both bounds are exclusive, so 0 and 10 mean no discount: a discount of 8.5 gives 1, a
        // discount of 10 gives 0.
        return discount > 0 && discount < 10 ? 1 : 0;
    }

    private static String formatDiscount(float d) {
        // A value equal to its int cast prints as an integer, so 7.0f becomes "7"; otherwise
        // Float.toString is used, so 7.5f becomes "7.5".
        return d == (int) d ? String.valueOf((int) d) : String.valueOf(d);
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public List<GameLabelsBean> getTop_labels() {
        return top_labels;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public int getPlay_count() {
        return play_count;
    }

    /** The play count as shown, e.g. "1.2万". */
    public String getPlayCountStr() {
        return CommonUtils.formatNumber(play_count);
    }

    public int getQuestion_count() {
        return question_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public TryGameItemVo.DataBean getTrial_info() {
        return trial_info;
    }

    public String getBenefit_content() {
        return benefit_content;
    }

    public String getRebate_content() {
        return rebate_content;
    }

    public String getRebate_flash_content() {
        return rebate_flash_content;
    }

    public List<GameInfoVo> getLike_game_list() {
        return like_game_list;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    /**
     * This and the other get...Vo methods below build a new row object on every call from the
     * current fields. Lists are handed over as the same references, not copied, so a row sees
     * later changes to those lists but not to the scalar fields.
     */
    public GameWelfareVo getGameWelfareVo() {
        return new GameWelfareVo(gameid, benefit_content, coupon_amount);
    }

    public GameRebateVo getGameRebateVo() {
        return new GameRebateVo(rebate_content, rebate_flash_content);
    }

    /**
     * GameActivityVo.getItemCount counts a null activity list as 0 items.
     */
    public GameActivityVo getGameActivityVo() {
        return new GameActivityVo(activity);
    }

    public GameDesVo getGameDesVo() {
        return new GameDesVo(game_description, screenshot, video_pic, video_url);
    }

    public GameServerListVo getGameServerListVo() {
        return new GameServerListVo(serverlist);
    }

    public GameCardListVo getGameCardListVo() {
        return new GameCardListVo(gameid, cardlist);
    }

    public GameLikeListVo getGameLikeListVo() {
        return new GameLikeListVo(like_game_list);
    }

    // ---- game lists (home, search, genres) ----

    private String genre_str;
    /** 1: the game goes offline soon. */
    private int offline;
    private int has_coupon;
    private List<CouponInfoVo> coupon_list;
    private int is_flash;
    /** 0 a game; 1 a picture push, 2 a game album, 3 a list of albums, each kept as the server sent it. */
    private int tp_type;
    /**
     * These three are left as raw Gson objects. tp_type tells which of them applies, and the
     * getters below return them unparsed, so the reader must parse the matching one.
     */
    private JsonObject figure_push;
    private JsonObject album;
    private JsonObject album_list;

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setClient_size(float client_size) {
        this.client_size = client_size;
    }

    public void setNeed_split_apk(int need_split_apk) {
        this.need_split_apk = need_split_apk;
    }

    public String getGenre_str() {
        return genre_str;
    }

    /**
     * Only offline == 1 counts; any other value, 0 included, means the game is not about to go
     * offline.
     */
    public boolean isOffline() {
        return offline == 1;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public List<CouponInfoVo> getCoupon_list() {
        return coupon_list;
    }

    public int getIs_flash() {
        return is_flash;
    }

    public int getTp_type() {
        return tp_type;
    }

    public JsonObject getGameFigurePushVo() {
        return figure_push;
    }

    public JsonObject getGameAlbumVo() {
        return album;
    }

    public JsonObject getGameAlbumListVo() {
        return album_list;
    }

    // ---- extend games ----

    private String pic;

    public String getPic() {
        return pic;
    }

    /**
     * A label as sent: its text and its background colour string, which this class does not parse.
     */
    public static class GameLabelsBean implements Serializable {
        private String label_name;
        private String bgcolor;

        public String getLabel_name() {
            return label_name;
        }

        public String getBgcolor() {
            return bgcolor;
        }
    }

    /** A server of the game and when it opens (begintime, in seconds). */
    public static class ServerListBean implements Serializable {
        private String servername;
        /**
         * This is kept as a string here, while ServerListVo.DataBean keeps begintime as a long, so
         * a caller needing a number must parse this one.
         */
        private String begintime;

        public String getServername() {
            return servername;
        }

        public String getBegintime() {
            return begintime;
        }
    }

    /**
     * A gift card of the game: cardkucun codes left; card_type 2 is a top-up gift (label says what
     * top-up earns it), 4 one whose code is shown in a dialog.
     */
    public static class CardlistBean implements Serializable {
        private int cardid;
        private String cardname;
        private int cardkucun;
        private String cardcontent;
        private String cardusage;
        private String youxiaoqi;
        private int card_type;
        private String label;

        public int getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public int getCardkucun() {
            return cardkucun;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public String getCardusage() {
            return cardusage;
        }

        public String getYouxiaoqi() {
            return youxiaoqi;
        }

        public int getCard_type() {
            return card_type;
        }

        public String getLabel() {
            return label;
        }
    }
}
