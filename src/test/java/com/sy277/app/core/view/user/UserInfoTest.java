/*
 * Opens the user info page and changes the nickname through its dialog: an empty name is refused,
 * a new one shows on the page. It then feeds a picture file to the page's activity result and
 * waits until the cached user info holds the uploaded avatar's URL. rename drives the nickname
 * dialog's input and positive button.
 */
package com.sy277.app.core.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sy277.app.R;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.app.model.UserInfoModel;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /** A new nickname (an empty one refused) and a picked picture as the avatar reach the server and the page. */
    @Test
    public void changesNicknameAndAvatar() throws Exception {
        PayScreens s = new PayScreens().open(new UserInfoFragment());
        // The page is kept so its onActivityResult can be called directly.
        UserInfoFragment page = (UserInfoFragment) s.top();
        TextView nickname = s.view(R.id.tv_nickname);
        assertEquals("Player One", nickname.getText().toString());
        // An empty name is refused before anything reaches the server.
        rename(s, "");
        PayScreens.waitToast("昵称不能为空");
        rename(s, "小明");
        PayScreens.waitToast("昵称修改成功");
        // The nickname view updates asynchronously after the success toast.
        Await.until(() -> "小明".contentEquals(nickname.getText()));

        // A small file in the cache directory is used as the picked picture.
        File picture = new File(page.requireContext().getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Request code 1 with RESULT_OK and the file's URI is handed straight to the page,
        // skipping the picker.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PayScreens.waitToast("头像修改成功");
        // The cached icon URL ends with the uploaded file's path.
        Await.until(() -> UserInfoModel.getInstance().getUserInfo().getUser_icon().endsWith("uploads/icon_10001_1.png"));
    }

    private static void rename(PayScreens s, String name) {
        s.click(R.id.ll_nickname);
        // The nickname dialog is the latest dialog; its input is the first child of the custom
        // frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) ((FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText(name);
        // The positive button submits whatever was typed, including an empty name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
