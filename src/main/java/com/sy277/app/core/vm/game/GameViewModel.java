/*
 * Used by the game pages and by the welfare lists: GameWelfareFragment calls getMyCardList, and
 * MyFavouriteGameListFragment calls getFavoriteGameList and setGameUnFavorite. Every method checks
 * mRepository, inherited from AbsViewModel, and otherwise passes its arguments unchanged to the
 * GameRepository method of the same or a similar name; none keeps state of its own. Most hand over
 * an OnNetWorkListener through which the answer returns. When the repository is missing, that
 * listener is never called, so a page waiting on it sees neither an answer nor an error.
 */
package com.sy277.app.core.vm.game;

import android.app.Application;


import com.lorvinix.base.AbsViewModel;
import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.inner.OnNetWorkListener;


/**
 * Each call forwards to GameRepository and does nothing when no repository is attached.
 */
public class GameViewModel extends AbsViewModel<GameRepository> {

    public GameViewModel(Application application) {
        super(application);
    }

    /**
     * gameid is passed on as is; no range check is made here.
     */
    public void getGameDetailInfo(int gameid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getGameDetailInfo(gameid, listener);
    }

    /**
     * Paged calls take page and pagecount together. The welfare lists start page at 1 and take
     * pagecount from getPageCount().
     */
    public void getTransactionListData(int gameid, int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getTransactionListData(gameid, page, pagecount, listener);
    }

    public void getCommentListData(int gameid, int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getCommentListData(gameid, page, pagecount, listener);
    }

    /**
     * type is passed on without interpretation, while setGameUnFavorite below needs only the id.
     */
    public void setGameFavorite(int gameid, int type, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.setGameFavorite(gameid, type, listener);
    }

    public void setGameUnFavorite(int gameid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.setGameUnFavorite(gameid, listener);
    }

    public void getCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getCardInfo(gameid, cardid, listener);
    }

    public void getTaoCardInfo(int gameid, int cardid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getTaoCardInfo(gameid, cardid, listener);
    }

    /**
     * GameWelfareFragment's card tab pages through this call, storing the next page through its
     * callback.
     */
    public void getMyCardList(int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getMyCardList(page, pagecount, listener);
    }

    public void setCommentReply(int cid, String content, String rToUid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.setCommentReply(cid, content, rToUid, listener);
    }

    public void setCommentLike(int cid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.setCommentLike(cid, listener);
    }

    /**
     * Fetches the share data for the page whose state key is eventKey; the answer reaches it as
     * an EventCenter BaseFragment.EVENT_CODE_INVITE_DATA (data null when there is none).
     */
    public void getShareInviteData(String eventKey) {
        if (mRepository == null) return;
        mRepository.postShareData(eventKey);
    }

    /**
     * Takes no listener, so the caller learns nothing here about whether it succeeded.
     */
    public void addInviteData(int type) {
        if (mRepository == null) return;
        mRepository.addInviteShare(type);
    }

    public void getCoupon(int couponId, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getCoupon(couponId, listener);
    }

    public void getVideoCoupon(OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getVideoCoupon(listener);
    }

    public void getAppointmentGameList(boolean mine, int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getAppointmentGameList(mine, page, pagecount, listener);
    }

    /**
     * Takes the game id as a String, unlike the int ids elsewhere, and passes it on untouched.
     */
    public void gameAppointment(String gameid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.gameAppointment(gameid, listener);
    }

    /**
     * Only page is given; unlike the calls that take pagecount, the page size is not set here.
     * getGameGuideList below works the same way.
     */
    public void getVideoList(int page, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getVideoList(page, listener);
    }

    public void getActive648(OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getActive648(listener);
    }

    public void getGameGuideList(int page, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getGameGuideList(page, listener);
    }

    public void getGuideData(int newsid, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getGuideData(newsid, listener);
    }

    /**
     * MyFavouriteGameListFragment calls this with its current page and getPageCount().
     */
    public void getFavoriteGameList(int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getFavoriteGameList(page, pagecount, listener);
    }

    public void getFootprintList(int uid, int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getFootprintList(uid, page, pagecount, listener);
    }

    public void getGameCollection(int gameListId, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getGameCollection(gameListId, listener);
    }

    public void getNewGameCouponList(int page, int pagecount, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getNewGameCouponList(page, pagecount, listener);
    }

    public void getNewGameCoupon(int couponId, OnNetWorkListener listener) {
        if (mRepository == null) return;
        mRepository.getNewGameCoupon(couponId, listener);
    }
}
