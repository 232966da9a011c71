/*
 * Builds the settings rows at run time from ItemLayoutSettingBinding and wires each row to an
 * action. The update row asks SettingViewModel for the newest version and uses AppUpdate to judge
 * and show it. The logout button follows the login state through onUserReLogin.
 */
package com.sy277.app.core.view.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.version.AppVersionVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.databinding.ItemLayoutSettingBinding;
import com.sy277.app.model.UserInfoModel;
import com.sy277.v22.ui.Step1Fragment;

/**
 * Settings: the update check, the WeChat pay plug-in, closing the account (Step1Fragment in its
 * own activity) and logging out.
 */
public class SettingManagerFragment extends BaseFragment<SettingViewModel> {
    /**
     * Kept so onUserReLogin can show or hide the button when the login state changes.
     */
    private View mBtnLogout;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting_manager;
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
        showSuccess();
        initActionBackBarAndTitle(R.string.shezhi);
        LinearLayout rows = findViewById(R.id.ll_setting_rows);
        // Rows appear in the order they are added; the update row's subtext is the installed
        // version name.
        addRow(rows, R.string.jianchagengxin, getString(R.string.dangqianbanben, AppUtils.getAppVersionName()), v -> checkVersion());
        addRow(rows, R.string.weixinzhifuchajian, "", v -> getWxPayPlug());
        addRow(rows, R.string.zhuxiao, "", v -> {
            // Account closing opens only for a logged-in user, in a separate activity.
            if (checkLogin()) FragmentHolderActivity.startFragmentInActivity(_mActivity, new Step1Fragment());
        });
        mBtnLogout = findViewById(R.id.btn_logout);
        mBtnLogout.setOnClickListener(v -> {
            // Logs out, then leaves the settings page.
            UserInfoModel.getInstance().logout();
            pop();
        });
        // Called directly so the button matches the login state on first show; it must come after
        // mBtnLogout is set, or it would dereference null.
        onUserReLogin();
    }

    @Override
    protected void onUserReLogin() {
        mBtnLogout.setVisibility(UserInfoModel.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    private void addRow(LinearLayout rows, int text, String subText, View.OnClickListener listener) {
        // Inflating with attach set to true appends each new row to the end of rows.
        ItemLayoutSettingBinding row = ItemLayoutSettingBinding.inflate(LayoutInflater.from(_mActivity), rows, true);
        row.tvTxt.setText(text);
        row.tvSubTxt.setText(subText);
        row.getRoot().setOnClickListener(listener);
    }

    private void checkVersion() {
        mViewModel.getAppVersion(new OnBaseCallback<AppVersionVo>() {
            @Override
            public void onSuccess(AppVersionVo vo) {
                // A null or failed answer ends the check silently.
                if (vo == null || !vo.isStateOK()) return;
                // AppUpdate.newer compares the server's version code with the installed one; null
                // means the installed app is up to date.
                AppVersionVo.DataBean newer = AppUpdate.newer(vo);
                if (newer == null) {
                    ToastT.success(getS(R.string.yishizuixinbanben));
                } else {
                    // Unlike AppUpdate.checkOnStart, this path does not store the version in
                    // NEW_VERSION_UPDATE, so a manual check offers a version even after the
                    // start-up check already showed it.
                    AppUpdate.show(_mActivity, newer);
                }
            }
        });
    }

    private void getWxPayPlug() {
        // The plug-in comes back as an AppVersionVo; its download_url is opened through
        // AppUpdate.download, and any failed answer does nothing.
        mViewModel.getWxPayPulg(new OnBaseCallback<AppVersionVo>() {
            @Override
            public void onSuccess(AppVersionVo vo) {
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    AppUpdate.download(_mActivity, vo.getData().getDownload_url());
                }
            }
        });
    }
}
