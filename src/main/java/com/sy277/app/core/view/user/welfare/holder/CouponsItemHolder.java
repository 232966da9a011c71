/*
 * Binds one coupon to a two-part card and opens a usage dialog when the card is tapped. The status
 * the list fragment stamps on each item picks the look: 0 gets the active colours, 1 and 2 get
 * gray with a used or past-due badge. The usage dialog shows expiry and conditions. When the
 * coupon has no game id, it adds a red clickable tail to the range text that opens a second,
 * full-screen dialog. Otherwise it shows a button that hands the coupon's game to the hosting
 * fragment.
 */
package com.sy277.app.core.view.user.welfare.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.tool.ScreenUtil;
import com.sy277.app.core.ui.dialog.CustomDialog;

import yyydjk.com.library.CouponView;

public class CouponsItemHolder extends AbsItemHolder<MyCouponsListVo.DataBean, CouponsItemHolder.ViewHolder> {

    /**
     * Screen density, read once at construction and used to scale the 5dp corner radii.
     */
    private float density;

    public CouponsItemHolder(Context context) {
        super(context);
        density = ScreenUtil.getScreenDensity(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coupons;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MyCouponsListVo.DataBean data) {
        // Both branches set every text colour, dot, icon, left background and badge visibility,
        // because a recycled holder keeps whatever the previous coupon set.
        if (data.getStatus() == 0) {
            holder.mTvCouponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_1b1b1b));
            holder.mTvValidityPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvValidityPeriodDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvCouponDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            holder.mTvCouponUsage.setTextColor(ContextCompat.getColor(mContext, R.color.color_28b9fe));
            holder.mViewDot1.setBackgroundResource(R.drawable.drawable_dot_999999);
            holder.mViewDot2.setBackgroundResource(R.drawable.drawable_dot_999999);
            holder.mIvFunnyCoupon.setImageResource(R.mipmap.ic_funny_coupon_yellow);
            GradientDrawable mGradientDrawableLeft = new GradientDrawable();
            float radius = 5f * density;
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the left corners are rounded; with the right half's right-rounded shape this
            // forms one card.
            mGradientDrawableLeft.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            mGradientDrawableLeft.setColor(ContextCompat.getColor(mContext, R.color.color_main));
            holder.mCouponViewLeft.setBackground(mGradientDrawableLeft);
            holder.mIvFunnyCouponStatus.setVisibility(View.GONE);
        } else {
            GradientDrawable mGradientDrawableLeft = new GradientDrawable();
            float radius = 5f * density;
            mGradientDrawableLeft.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            mGradientDrawableLeft.setColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mCouponViewLeft.setBackground(mGradientDrawableLeft);

            holder.mTvCouponTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvValidityPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvValidityPeriodDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvCouponDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mTvCouponUsage.setTextColor(ContextCompat.getColor(mContext, R.color.color_dcdcdc));
            holder.mViewDot1.setBackgroundResource(R.drawable.drawable_dot_dcdcdc);
            holder.mViewDot2.setBackgroundResource(R.drawable.drawable_dot_dcdcdc);
            holder.mIvFunnyCoupon.setImageResource(R.mipmap.ic_funny_coupon_gray_2);
            holder.mIvFunnyCouponStatus.setVisibility(View.VISIBLE);
            // Any status other than 0, 1 or 2 gets the gray look with no badge.
            if (data.getStatus() == 1) {
                holder.mIvFunnyCouponStatus.setImageResource(R.mipmap.ic_funny_coupon_used);
            } else if (data.getStatus() == 2) {
                holder.mIvFunnyCouponStatus.setImageResource(R.mipmap.ic_funny_coupon_past_due);
            } else {
                holder.mIvFunnyCouponStatus.setVisibility(View.GONE);
            }
        }
        GradientDrawable mGradientDrawableRight = new GradientDrawable();
        // The right half is white with only its right corners rounded, and is drawn the same for
        // every status.
        mGradientDrawableRight.setCornerRadii(new float[]{0, 0, 5f * density, 5f * density, 5f * density, 5f * density, 0, 0});
        mGradientDrawableRight.setColor(ContextCompat.getColor(mContext, R.color.white));
        holder.mCouponViewRight.setBackground(mGradientDrawableRight);

        holder.mTvCouponTitle.setText(data.getCoupon_name());
        // Rounded to the nearest whole number for display; e.g. an amount of 9.5 shows 10 and 9.4
        // shows 9.
        int amount = Math.round(data.getAmount());
        holder.mTvPrice.setText(String.valueOf(amount));
        holder.mTvValidityPeriodDate.setText(data.getExpiry());
        holder.mTvPriceDes.setText(data.getUse_cdt());
        holder.mTvCouponDes.setText(data.getRange());
        // The listener is replaced on every bind, so the dialog always shows the coupon now in
        // this row.
        holder.mRootView.setOnClickListener(v -> {
            showCouponsDialog(data);
        });
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Fields are looked up by their initializers, which Java runs right after super(view) returns,
     * so the base holder is set up before any lookup.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout mRootView = findViewById(R.id.rootView);
        private CouponView mCouponViewLeft = findViewById(R.id.couponViewLeft);
        private LinearLayout mLlPrice = findViewById(R.id.ll_price);
        private TextView mTvPrice = findViewById(R.id.tv_price);
        private TextView mTvPriceDes = findViewById(R.id.tv_price_des);

        private CouponView mCouponViewRight = findViewById(R.id.couponViewRight);

        private TextView mTvCouponTitle = findViewById(R.id.tv_coupon_title);
        private View mViewDot1 = findViewById(R.id.view_dot_1);
        private TextView mTvValidityPeriod = findViewById(R.id.tv_validity_period);
        private TextView mTvValidityPeriodDate = findViewById(R.id.tv_validity_period_date);
        private View mViewDot2 = findViewById(R.id.view_dot_2);
        private TextView mTvCouponDes = findViewById(R.id.tv_coupon_des);
        private TextView mTvCouponUsage = findViewById(R.id.tv_coupon_usage);
        private ImageView mIvFunnyCoupon = findViewById(R.id.iv_funny_coupon);
        private ImageView mIvFunnyCouponStatus = findViewById(R.id.iv_funny_coupon_status);

        public ViewHolder(View view) {
            super(view);
        }
    }

    private void showCouponsDialog(MyCouponsListVo.DataBean data) {
        // Each tap inflates a fresh dialog view, so nothing from an earlier coupon carries over.
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_coupon_usage, null);
        CustomDialog dialog = new CustomDialog(mContext, mDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView mTvDialogTitle = dialog.findViewById(R.id.tv_dialog_title);
        TextView mTvAvailableRange = dialog.findViewById(R.id.tv_available_range);
        TextView mTvValidityPeriod = dialog.findViewById(R.id.tv_validity_period);
        TextView mTvGetIt = dialog.findViewById(R.id.tv_get_it);
        TextView mTvDialogDownload = dialog.findViewById(R.id.tv_go_download);
        LinearLayout mLlUnEnableGames = dialog.findViewById(R.id.ll_un_enable_games);
        TextView mTvUnEnableGames = dialog.findViewById(R.id.tv_un_enable_games);
        View mViewMidLine = dialog.findViewById(R.id.view_mid_line);
        TextView mTvUsage = dialog.findViewById(R.id.tv_usage);

        mTvGetIt.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        mTvDialogTitle.setText(getS(R.string.shiyongfangfa));
        mTvValidityPeriod.setText(data.getExpiry());//有效期
        mTvUsage.setText(data.getUse_cdt());
        // The dialog is dismissed before the game page is opened, and nothing is opened when the
        // holder has no fragment.
        mTvDialogDownload.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (_mFragment != null) {
                _mFragment.goGameDetail(data.getGameid(), data.getGame_type());
            }
        });
        // A game id of 0 hides the download button and divider and shows the range followed by a
        // red, clickable tip; any other id shows the plain range beside the button.
        if (data.getGameid() == 0) {
            mTvDialogDownload.setVisibility(View.GONE);
            mViewMidLine.setVisibility(View.GONE);
            String range = data.getRange();
            String strTips = range + getS(R.string.xianzhiyouxichuwaikuo);
            SpannableString spannableString = new SpannableString(strTips);
            // The span skips the tip's first and last characters; e.g. a 3-character range and a
            // 10-character tip give a 13-character string spanned from 4 to 12. Range has to be
            // non-null, and the tip at least two characters long, for these indices to be valid.
            int startIndex = range.length() + 1;
            int endIndex = strTips.length() - 1;
            //设置下划线文字
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.color_ff0000));
                    super.updateDrawState(ds);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    //点击事件
                    showUnEnableGamesDialog();
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff0000)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets a tap on the ClickableSpan reach onClick.
            mTvAvailableRange.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAvailableRange.setText(spannableString);
        } else {
            mTvDialogDownload.setVisibility(View.VISIBLE);
            mViewMidLine.setVisibility(View.VISIBLE);
            mTvAvailableRange.setText(data.getRange());
        }
        dialog.show();
    }

    private void showUnEnableGamesDialog() {
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_un_enable_games, null);
        // Fills the screen both ways; the close icon dismisses it.
        CustomDialog dialog = new CustomDialog(mContext, mDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        ImageView mIvClose = dialog.findViewById(R.id.iv_close);
        TextView mTvTxt = dialog.findViewById(R.id.tv_txt);

        mIvClose.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        dialog.show();
    }
}
