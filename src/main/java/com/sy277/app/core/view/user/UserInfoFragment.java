/*
 * Shows the logged-in user's avatar, nickname and username, and lets both the avatar and the
 * nickname be changed through UserViewModel. initView binds the layout into b, wires the two rows
 * and draws the user. Every redraw reads UserInfoModel again, so b must be bound before showUser
 * runs. A nickname edit and a picked picture both end in the same answer() callback, which toasts
 * the server's message and, on success, asks the view model to refresh the user data.
 */
package com.sy277.app.core.view.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.vm.user.UserViewModel;
import com.sy277.app.databinding.FragmentUserInfoBinding;
import com.sy277.app.glide.GlideUtils;
import com.sy277.app.model.UserInfoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The user's profile: the avatar (a picked picture is uploaded) and the nickname can be changed.
 */
public class UserInfoFragment extends BaseFragment<UserViewModel> {
    /**
     * Request code that lets onActivityResult tell the avatar picker's answer apart from any other
     * result.
     */
    private static final int REQUEST_PICK_ICON = 1;
    private FragmentUserInfoBinding b;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_info;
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
        initActionBackBarAndTitle(R.string.gerenziliao);
        b = FragmentUserInfoBinding.bind(getRootView());
        b.llNickname.setOnClickListener(v -> editNickname());
        b.llUserIcon.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_ICON));
        showUser();
    }

    /**
     * A re-login can change the user, so the page is redrawn from the model.
     */
    @Override
    protected void onUserReLogin() {
        showUser();
    }

    private void showUser() {
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        // With no logged-in user, the fields keep whatever they showed before.
        if (user == null) return;
        GlideUtils.loadCircleImage(_mActivity, user.getUser_icon(), b.ivUserIcon, R.mipmap.ic_user_login, 0, R.color.white);
        b.tvNickname.setText(user.getUser_nickname());
        b.tvUsername.setText(getS(R.string.yonghumingmao) + user.getUsername());
    }

    private void editNickname() {
        EditText input = new EditText(_mActivity);
        input.setText(b.tvNickname.getText());
        // The field starts with the shown nickname. The entered text is trimmed, so spaces around
        // it are dropped; an empty result is still sent.
        new AlertDialog.Builder(_mActivity)
                .setTitle(R.string.xiugainicheng)
                .setView(input)
                .setNegativeButton(R.string.quxiao, null)
                .setPositiveButton(R.string.base_ok, (d, w) ->
                        mViewModel.modifyNickName(input.getText().toString().trim(), answer()))
                .show();
    }

    /** Shows the server's word; on success fetches the user again, which redraws the page. */
    private OnBaseCallback<BaseVo> answer() {
        return new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                // A null answer is dropped without any toast.
                if (vo == null) return;
                if (vo.isStateOK()) {
                    ToastT.success(vo.getMsg());
                    mViewModel.refreshUserData();
                } else {
                    ToastT.error(vo.getMsg());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri goes on. A cancelled picker returns a
        // result other than RESULT_OK and stops here.
        if (requestCode != REQUEST_PICK_ICON || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into one fixed cache file, which each pick overwrites, so
        // the upload gets a plain File instead of a content Uri.
        File file = new File(_mActivity.getCacheDir(), "user_icon");
        try (InputStream in = _mActivity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 8192 bytes is written out as it is read.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            // Any failure while opening or copying ends here, with no upload and no message.
            // Try-with-resources closes the streams either way.
            return;
        }
        // This runs only after both streams are closed, so the whole picture has been written to
        // the file before it is uploaded.
        mViewModel.uploadUserIcon(file, answer());
    }
}
