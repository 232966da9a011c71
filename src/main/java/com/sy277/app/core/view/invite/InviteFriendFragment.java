/*
 * Loads the invite data once in initView and fills the header texts, the invitee list and the
 * share button from it. The adapter starts without data and gets the invitee list when the
 * callback arrives. The share button gets its listener only then, so this code gives it none
 * before the data is in. onShareSuccess reports a finished share to the view model with
 * SHARE_TYPE_INVITE.
 */
package com.sy277.app.core.view.invite;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.share.InviteInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.vm.invite.InviteViewModel;
import com.sy277.app.databinding.FragmentInviteFriendBinding;
import com.sy277.app1.ParseTimeKt;

/**
 * Invite friends: the user's invite code, sharing the invite link, and the friends who came with
 * it.
 */
public class InviteFriendFragment extends BaseFragment<InviteViewModel> {
    /** add_share type of a share from this page. */
    private static final int SHARE_TYPE_INVITE = 2;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(R.string.yaoqinghaoyou);
        FragmentInviteFriendBinding b = FragmentInviteFriendBinding.bind(getRootView());
        BaseQuickAdapter<InviteInfoVo.Invitee, BaseViewHolder> adapter =
                new BaseQuickAdapter<InviteInfoVo.Invitee, BaseViewHolder>(R.layout.item_currency_record, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, InviteInfoVo.Invitee item) {
                        helper.setText(R.id.tv_desc, item.getUsername())
                                .setText(R.id.tv_time, ParseTimeKt.parseTime(item.getAdd_time() * 1000, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_amount, item.getReward());
                    }
                };
        b.rvInvite.setLayoutManager(new LinearLayoutManager(_mActivity));
        b.rvInvite.setAdapter(adapter);
        mViewModel.getShareData(new OnBaseCallback<InviteInfoVo>() {
            @Override
            public void onSuccess(InviteInfoVo vo) {
                // Content is shown even for a failed or empty answer, which leaves the layout's
                // default texts in place.
                showSuccess();
                if (vo == null || !vo.isStateOK() || vo.getData() == null) return;
                InviteInfoVo.DataBean data = vo.getData();
                b.tvShareTitle.setText(data.getTitle());
                b.tvShareDescription.setText(data.getDescription());
                b.tvInviteCode.setText(getString(R.string.wodeyaoqingma, data.getInvite_code()));
                adapter.setNewData(data.getInvite_list());
                // The count is the adapter's row count, that is, the size of the invite list just
                // set.
                b.tvInviteCount.setText(getString(R.string.yiyaoqing, adapter.getItemCount()));
                // The listener captures this answer's data, so a share uses the link data loaded
                // here.
                b.btnShare.setOnClickListener(v -> setInviteData(data));
            }
        });
    }

    @Override
    public void onShareSuccess() {
        mViewModel.addInviteShare(SHARE_TYPE_INVITE);
    }
}
