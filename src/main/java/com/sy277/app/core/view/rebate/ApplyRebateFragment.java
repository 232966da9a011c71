/*
 * Fills the rebate form for the game passed in by newInstance and submits its four trimmed fields
 * with the game id and game type through PromosViewModel. The screen closes on success and stays
 * open with the server's message on failure.
 */
package com.sy277.app.core.view.rebate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.rebate.RebateInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.promos.PromosViewModel;
import com.sy277.app.databinding.FragmentApplyRebateBinding;

/**
 * The rebate application for one of the user's games: server, role name, role id and a remark go
 * to the server, which keeps one application per game. desc is the number of the game's earlier
 * application, if any.
 */
public class ApplyRebateFragment extends BaseFragment<PromosViewModel> {

    /**
     * The game travels as a Serializable RebateInfoVo; initView reads it back under the same keys.
     */
    public static ApplyRebateFragment newInstance(int game_type, RebateInfoVo item, String desc) {
        ApplyRebateFragment fragment = new ApplyRebateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", game_type);
        bundle.putSerializable("item", item);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_apply_rebate;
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
        initActionBackBarAndTitle(R.string.fanlishenqing);
        showSuccess();
        FragmentApplyRebateBinding vb = FragmentApplyRebateBinding.bind(getRootView());
        Bundle args = requireArguments();
        // The item is used without a null check, so the fragment must be created through
        // newInstance.
        RebateInfoVo item = (RebateInfoVo) args.getSerializable("item");
        // A missing or null desc becomes "", which hides the application-number line.
        String desc = args.getString("desc", "");
        vb.tvGame.setText(item.getGamename());
        // The line's text is set even when hidden, so the label is formatted with an empty number.
        vb.tvApplyId.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        vb.tvApplyId.setText(getString(R.string.fanli_danhao, desc));
        // The fields are read when the button is tapped, not when the form opens. Nothing is
        // checked here; empty fields go out as "" and the server's answer decides.
        vb.tvSubmit.setOnClickListener(v -> mViewModel.applyRebate(item.getGameid(), args.getInt("game_type"),
                text(vb.etServer), text(vb.etRoleName), text(vb.etRoleId), text(vb.etRemark),
                new OnBaseCallback<BaseVo>() {
                    @Override
                    public void onSuccess(BaseVo data) {
                        // A null answer leaves the form as it is, with no message.
                        if (data == null) return;
                        if (data.isStateOK()) {
                            ToastT.success(_mActivity, data.getMsg());
                            // The screen closes only after a success, so a failed attempt keeps
                            // what the user typed.
                            pop();
                        } else {
                            ToastT.error(_mActivity, data.getMsg());
                        }
                    }
                }));
    }

    private static String text(EditText et) {
        return et.getText().toString().trim();
    }
}
