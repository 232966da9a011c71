/*
 * Builds one centered dialog for two cases that differ only in title: a gift code just claimed, or
 * one found among codes already given out. Each call inflates a fresh view and a new CustomDialog.
 * Copy puts the code on the clipboard and closes the dialog, back-to-game closes it and opens the
 * given package, and close only closes it.
 */
package com.sy277.app.core.view.game.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.core.tool.ToastT;
import com.sy277.app.core.tool.utilcode.ScreenUtils;
import com.sy277.app.core.tool.utilcode.SizeUtils;
import com.sy277.app.core.ui.dialog.CustomDialog;
import com.sy277.app.core.tool.AppUtil;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.utils.CommonUtils;

/**
 * Shows a gift code the user took (or found among the given-out codes) with a copy button; when
 * the page was opened from a game's SDK, a button goes back to that game.
 */
public class CardDialogHelper {
    private final GameDetailInfoFragment fragment;

    public CardDialogHelper(GameDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void showGiftDialog(String card, boolean isFromSDK, String packageName) {
        show(R.string.lingquchenggong, card, isFromSDK, packageName);
    }

    public void showSearchCardDialog(String card, boolean isFromSDK, String packageName) {
        show(R.string.taohaochenggong, card, isFromSDK, packageName);
    }

    private void show(int titleRes, String card, boolean isFromSDK, String packageName) {
        // Nothing is shown once the fragment has no activity, since every view and the dialog need
        // it as context.
        if (fragment.getActivity() == null) return;
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_card_code, null);
        // The width is the screen width minus 48dp, leaving 24dp on each side when centered; e.g.
        // a 1080px screen at density 3 gives 1080 - 144 = 936px.
        CustomDialog dialog = new CustomDialog(fragment.getActivity(), view,
                ScreenUtils.getScreenWidth(fragment.getActivity()) - SizeUtils.dp2px(fragment.getActivity(), 48f),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.tv_card_code)).setText(card);
        view.findViewById(R.id.tv_card_copy).setOnClickListener(v -> {
            // The success toast depends on the copy returning true, but the dialog closes either
            // way.
            if (CommonUtils.copyString(fragment.getActivity(), card)) {
                ToastT.success(fragment.getActivity(), R.string.fuzhichenggong);
            }
            dialog.dismiss();
        });
        TextView back = view.findViewById(R.id.tv_card_back_game);
        // Back-to-game is shown only when the page came from the SDK and a package name is given;
        // a null or empty name hides it.
        back.setVisibility(isFromSDK && !TextUtils.isEmpty(packageName) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> {
            dialog.dismiss();
            AppUtil.open(fragment.getActivity(), packageName);
        });
        view.findViewById(R.id.tv_card_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
