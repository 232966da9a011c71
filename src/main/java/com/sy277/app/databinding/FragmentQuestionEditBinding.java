/*
 * Binds the fragment_question_edit layout to eight typed children under a LinearLayout root: an
 * EditText, an ImageView, two LinearLayouts and four TextViews, one of them named btnGoKefu.
 * inflate creates the tree and calls bind. bind resolves each id in field order and throws naming
 * the first one absent. Only then does the private constructor receive the full set, so every
 * public field is non-null.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentQuestionEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a TextView, not a Button, so only TextView methods are available. The element
     * with id btn_go_kefu must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView btnGoKefu;

    /**
     * A plain EditText, so bind fails with ClassCastException if the layout element is not an
     * EditText.
     */
    @NonNull
    public final EditText etAskQuestion;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llContentLayout;

    @NonNull
    public final LinearLayout llEditQuestion;

    @NonNull
    public final TextView tvAskQuestions;

    @NonNull
    public final TextView tvGamePlayCount;

    @NonNull
    public final TextView tvTitle;

    private FragmentQuestionEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnGoKefu, @NonNull EditText etAskQuestion,
            @NonNull ImageView ivBack, @NonNull LinearLayout llContentLayout,
            @NonNull LinearLayout llEditQuestion, @NonNull TextView tvAskQuestions,
            @NonNull TextView tvGamePlayCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnGoKefu = btnGoKefu;
        this.etAskQuestion = etAskQuestion;
        this.ivBack = ivBack;
        this.llContentLayout = llContentLayout;
        this.llEditQuestion = llEditQuestion;
        this.tvAskQuestions = tvAskQuestions;
        this.tvGamePlayCount = tvGamePlayCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns this layout's root rather than the
        // parent. Attaching happens below only when asked.
        View root = inflater.inflate(R.layout.fragment_question_edit, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionEditBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run from btn_go_kefu to tv_title and the first null breaks out. For example,
        // with iv_back and tv_title both missing, only iv_back is named.
        missingId: {
            id = R.id.btn_go_kefu;
            TextView btnGoKefu = ViewBindings.findChildViewById(rootView, id);
            if (btnGoKefu == null) {
                break missingId;
            }

            id = R.id.et_ask_question;
            EditText etAskQuestion = ViewBindings.findChildViewById(rootView, id);
            if (etAskQuestion == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_content_layout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.ll_edit_question;
            LinearLayout llEditQuestion = ViewBindings.findChildViewById(rootView, id);
            if (llEditQuestion == null) {
                break missingId;
            }

            id = R.id.tv_ask_questions;
            TextView tvAskQuestions = ViewBindings.findChildViewById(rootView, id);
            if (tvAskQuestions == null) {
                break missingId;
            }

            id = R.id.tv_game_play_count;
            TextView tvGamePlayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGamePlayCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight were found. The root cast is last, so missing children
            // take precedence over a wrong root type in error reporting.
            return new FragmentQuestionEditBinding((LinearLayout) rootView, btnGoKefu, etAskQuestion,
                    ivBack, llContentLayout, llEditQuestion, tvAskQuestions, tvGamePlayCount,
                    tvTitle);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
