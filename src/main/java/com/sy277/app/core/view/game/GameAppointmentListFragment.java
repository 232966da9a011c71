/*
 * Shows a paged list of reservable games grouped under time headings, and books or cancels a
 * reservation for a tapped game. initData resets to page 1 and calls getAppointmentGameList, and
 * refresh, state refresh, re-login and first setup all go through it. onLoadMore advances the page
 * and calls the same request. Each response group adds a String heading followed by its DataBean
 * items, and an empty first page shows a single placeholder. gameAppointment chooses between
 * opening details, confirming a cancel and booking directly, and doBookOrCancel applies the
 * operation the server reports to the item in place.
 */
package com.sy277.app.core.view.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentOpVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.holder.GameAppointmentItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app1.core.view.dlg.BookDialogHelper;
import com.sy277.app1.core.view.game.holder.GameBookTimeItemHolder;
import com.sy277.app1.model.game.GameBookGroupVo;
import com.sy277.app1.model.game.GameBookVo;

public class GameAppointmentListFragment extends BaseListFragment<GameViewModel> {
    private View myBookButton;
    private int top = 0;
    private boolean isHidden = true;
    /**
     * Set after the first response whose state is OK. It gates the refresh in onSupportVisible.
     */
    private boolean isInit = false;
    /**
     * Current page, counted from 1. A value of -1 means the end was reached and blocks further
     * loads until initData resets it.
     */
    private int page = 1;
    /**
     * Page size sent with each request and returned by getPageCount.
     */
    private int pageCount = 12;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Three row types: DataBean game rows, the EmptyDataVo placeholder and String time
        // headings. The fragment is also stored on the adapter under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameAppointmentListVo.DataBean.class, new GameAppointmentItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(String.class, new GameBookTimeItemHolder(_mActivity))
                .build().setTag(R.id.tag_fragment, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list_gray;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTitle();
        initData();
        mRecyclerView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // For example, once page 3 comes back empty, page becomes -1 and every later scroll stops
        // here.
        if (page < 0) return;
        ++page;
        getAppointmentGameList();
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void onSupportVisible() {
        // A refresh only runs once the first successful load has set isInit.
        super.onSupportVisible();
        if (isInit) {
            setRefresh();
        }
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        initData();
    }

    @Override
    protected boolean isAddStatusBarLayout() {
        return false;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    private void initData() {
        page = 1;
        getAppointmentGameList();
    }

    private void getAppointmentGameList() {
        if (mViewModel != null) {
            mViewModel.getAppointmentGameList(false, page, pageCount, new OnBaseCallback<GameBookVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                    refreshAndLoadMoreComplete();
                }

                @Override
                public void onSuccess(GameBookVo data) {
                    if (data == null) return;
                    if (data.isStateOK()) {
                        if (data.getData() == null || data.getData().isEmpty()) {
                            // An empty first page replaces the list with the placeholder. An empty
                            // later page keeps the rows already shown and only marks the end.
                            if (page == 1) {
                                clearData();
                                addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else {
                                page = -1;
                            }
                            setListNoMore(true);
                        } else {
                            if (page == 1) {
                                clearData();
                            }
                            // The threshold is pageCount, and it counts groups, not items. A
                            // full page of 12 groups therefore allows another load.
                            if (data.getData().size() < pageCount) {
                                setListNoMore(true);
                            }
                            // Each heading string is added just before its group's items, so each
                            // group shows as a heading followed by its rows.
                            for (GameBookGroupVo groupVo : data.getData()) {
                                addData(groupVo.getTime_lable());
                                addAllData(groupVo.getList());
                            }
                        }
                        notifyData();
                        isInit = true;
                    } else {
                        // A response that is not OK leaves the list and isInit unchanged and shows
                        // the server's message.
                        ToastT.error(_mActivity, data.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Entry point for a tapped game row. Status 10 opens the detail page in a new activity,
     * converting gameid and game_type with Integer.valueOf. Status 1 asks for confirmation first,
     * and any other status books straight away.
     */
    public void gameAppointment(GameAppointmentListVo.DataBean item) {
        if (item.getStatus() == 10) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailInfoFragment.newInstance(Integer.valueOf(item.getGameid()), Integer.valueOf(item.getGame_type())));
            return;
        }
        if (item.getStatus() == 1) {
            new BookDialogHelper().showUnBookCheckDialog(_mActivity, () -> {
                doBookOrCancel(item);
                // Returns null because the confirm callback must return a value.
                return null;
            });
        } else {
            doBookOrCancel(item);
        }
    }

    /**
     * If checkLogin returns false, nothing is sent. It is the server's op string, not the item's
     * earlier status, that decides how the item changes.
     */
    private void doBookOrCancel(GameAppointmentListVo.DataBean item) {
        if (!checkLogin()) return;
        if (mViewModel != null) {
            mViewModel.gameAppointment(item.getGameid(), new OnBaseCallback<GameAppointmentOpVo>() {
                @Override
                public void onSuccess(GameAppointmentOpVo data) {
                    if (data == null) return;
                    if (data.isStateOK()) {
                        if (data.getData() != null) {
                            String op = data.getData().getOp();
                            int reserveCount = item.getReserve_count();
                            GameAppointmentOpVo.BookCoupon couponInfo = data.getData().getCoupon_info();
                            // Coupon name passed to the booking dialog. It is an empty string when
                            // the response has no coupon info.
                            String couponTitle = couponInfo != null ? couponInfo.getCoupon_name() : "";
                            switch (op) {
                                case "reserve":
                                    item.setStatus(1);
                                    item.setReserve_count(reserveCount + 1);
                                    new BookDialogHelper().showBookNewOkayDialog(_mActivity, item, couponTitle);
                                    break;
                                case "cancel":
                                    item.setStatus(0);
                                    // Adjusts only the local count, for example from 57 to 56,
                                    // without fetching the list again.
                                    item.setReserve_count(reserveCount - 1);
                                    break;
                            }
                            // Redraws after any op, including values neither case handles, which
                            // leave the item unchanged.
                            notifyData();
                        }
                    } else {
                        ToastT.error(_mActivity, data.getMsg());
                    }
                }
            });
        }
    }
}
