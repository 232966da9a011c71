/*
 * Shows the logged-in user's game reservations as a paged list and lets each entry be reserved,
 * cancelled or opened. Every load goes through getAppointmentGameList with the shared page field:
 * initView, state refresh, re-login and pull-to-refresh reset it to 1 through initData, while
 * load-more increments it. The response callback either replaces the list (page 1) or appends to
 * it, and an empty later page marks the end by setting page to -1. gameAppointment decides by item
 * status whether to open the detail screen, confirm first or send the book/cancel request, and the
 * result is applied to the item in place.
 */
package com.sy277.app.core.view.game;

import android.graphics.Color;
import android.os.Bundle;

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
import com.sy277.app.core.view.game.holder.MyGameAppointmentItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.dlg.BookDialogHelper;

public class MyGameAppointmentListFragment extends BaseListFragment<GameViewModel> {
    /**
     * One-based page number; -1 means no further pages exist and stops onLoadMore until a refresh
     * or initData resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent with every request and reported through getPageCount.
     */
    private int pageCount = 12;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Server rows use the appointment item holder and the placeholder row uses the empty
        // holder; the adapter is tagged with this fragment under R.id.tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameAppointmentListVo.DataBean.class, new MyGameAppointmentItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(getS(R.string.wodeyuyue));
        mRecyclerView.setBackgroundColor(Color.parseColor("#efefef"));
        initData();
    }


    @Override
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        initData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Set to -1 when a later page came back empty, so no more requests are sent.
        if (page < 0) return;
        page += 1;
        getAppointmentGameList();
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        initData();
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }



    /**
     * Nothing loads while logged out, so the list keeps whatever it showed before.
     */
    private void initData() {
        if (UserInfoModel.getInstance().isLogined()) {
            page = 1;
            getAppointmentGameList();
        }
    }

    private void getAppointmentGameList() {
        if (null != mViewModel) {
            mViewModel.getAppointmentGameList(true, page, pageCount, new OnBaseCallback<GameAppointmentListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Runs once the request finishes, ending the loading state and both the
                    // refresh and load-more indicators.
                    showSuccess();
                    refreshAndLoadMoreComplete();
                }

                @Override
                public void onSuccess(GameAppointmentListVo vo) {
                    if (null != vo) {
                        if (vo.isStateOK()) {
                            if (null != vo.getData() && !vo.getData().isEmpty()) {
                                // Page 1 replaces old rows; later pages append, e.g. page 2 with
                                // 12 rows follows the first 12.
                                if(page == 1){
                                    clearData();
                                }
                                addAllData(vo.getData());
                            } else {
                                // An empty first page shows a single placeholder row instead of a
                                // blank list.
                                if (page == 1) {
                                    clearData();
                                    addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    // E.g. page 3 returns nothing: page becomes -1 and the next
                                    // onLoadMore returns early.
                                    page = -1;
                                }
                                setListNoMore(true);
                                notifyData();
                            }
                        } else {
                            ToastT.error(_mActivity, vo.getMsg());
                        }
                    } else {
                        // A null response is handled like an empty one.
                        if (page == 1) {
                            clearData();
                            addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        }
                        setListNoMore(true);
                        notifyData();
                    }
                }
            });
        }
    }

    public void gameAppointment(GameAppointmentListVo.DataBean item) {
        // Status 10 opens the game detail; status 1 is already reserved, so cancelling asks for
        // confirmation first; any other status sends the request directly.
        if(item.getStatus() == 10){
            FragmentHolderActivity.startFragmentInActivity(_mActivity,GameDetailInfoFragment.newInstance(Integer.valueOf(item.getGameid()),Integer.valueOf(item.getGame_type())));
        }else if (item.getStatus() == 1) {
            new BookDialogHelper()
                    .showUnBookCheckDialog(_mActivity, () -> {
                        doBookOrCancel(item);
                        return null;
                    });
        } else {
            doBookOrCancel(item);
        }
    }

    private void doBookOrCancel(GameAppointmentListVo.DataBean item) {
        // Requires a login check and a view model; otherwise the tap does nothing.
        if (checkLogin() && mViewModel != null) {
            mViewModel.gameAppointment(item.getGameid(), new OnBaseCallback<GameAppointmentOpVo>() {
                @Override
                public void onSuccess(GameAppointmentOpVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            if (null != vo.getData()) {
                                String op = vo.getData().getOp();
                                // The count is adjusted locally instead of reloading the list,
                                // e.g. 5 becomes 6 on reserve and 4 on cancel.
                                int book_count = item.getReserve_count();
                                GameAppointmentOpVo.BookCoupon info = vo.getData().getCoupon_info();
                                // Falls back to an empty name when the response carries no coupon
                                // info.
                                String coupon_name = info != null ? info.getCoupon_name() : "";
                                // Any other op leaves the item unchanged, but the list is still
                                // redrawn.
                                switch (op) {
                                    case "reserve"://预约
                                        item.setStatus(1);
                                        item.setReserve_count(book_count + 1);
                                        new BookDialogHelper().showBookNewOkayDialog(_mActivity,item,coupon_name);
                                        break;
                                    case "cancel"://取消预约
                                        item.setStatus(0);
                                        item.setReserve_count(book_count - 1);
                                        break;
                                }
                                notifyData();
                            }
                        } else {
                            ToastT.error(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Calls setRefresh each time the fragment becomes visible.
        setRefresh();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
