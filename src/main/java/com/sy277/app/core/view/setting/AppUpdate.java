package com.sy277.app.core.view.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.lorvinix.base.ViewModelFactory;
import com.sy277.app.R;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.data.model.version.AppVersionVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.vm.AppViewModel;
import com.tencent.mmkv.MMKV;

/**
 * The update check: a version newer than this app's is offered for download.
 */
public final class AppUpdate {
    /**
     * Only static methods; no instances.
     */
    private AppUpdate() {
    }

    /** At the home page's start: offers each new version once (NEW_VERSION_UPDATE keeps the last). */
    public static void checkOnStart(FragmentActivity activity) {
        new ViewModelProvider(activity, new ViewModelFactory(activity.getApplication())).get(AppViewModel.class)
                .getAppVersion(new OnBaseCallback<AppVersionVo>() {
                    @Override
                    public void onSuccess(AppVersionVo vo) {
                        AppVersionVo.DataBean v = newer(vo);
                        // Each version code is offered only once: when the stored code matches,
                        // the start check stays silent. The default 0 means no version has been
                        // offered yet.
                        if (v == null || MMKV.defaultMMKV().decodeInt(MmkvKeys.NEW_VERSION_UPDATE, 0) == v.getVersion_code()) {
                            return;
                        }
                        // The code is stored before the dialog opens, so a version the user
                        // declines is not offered again at the next start.
                        MMKV.defaultMMKV().encode(MmkvKeys.NEW_VERSION_UPDATE, v.getVersion_code());
                        show(activity, v);
                    }
                });
    }

    /** The server's version when it is newer than this app, else null. */
    static AppVersionVo.DataBean newer(AppVersionVo vo) {
        if (vo == null || !vo.isStateOK() || vo.getData() == null) return null;
        // Only version codes are compared. An equal code counts as not newer.
        return vo.getData().getVersion_code() > AppUtils.getAppVersionCode() ? vo.getData() : null;
    }

    static void show(Activity activity, AppVersionVo.DataBean v) {
        // No dialog is shown over an activity that is finishing.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.faxianxinbanben, v.getVersion_name()))
                .setMessage(v.getContent())
                .setPositiveButton(R.string.lijigengxin, (d, w) -> download(activity, v.getDownload_url()))
                .setNegativeButton(R.string.zhanbugengxin, null)
                .show();
    }

    /** Hands the apk's address to the system, which downloads it. */
    static void download(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
