/*
 * Binds one game appointment entry into a list row and wires up its two click actions.
 * onBindViewHolder sets the booking button from the entry's status, fills up to three tag labels
 * and up to five preview images, and shows the icon, name, genre and booking count. Tapping the
 * button hands the entry to whichever appointment list fragment is stored in the holder's tags.
 * Tapping the row saves the game id and status in the default MMKV store and then opens the game
 * detail screen. The nested ViewHolder looks up every child view once, when it is created.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.glide.GlideUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class GameAppointmentItemHolder extends AbsItemHolder<GameAppointmentListVo.DataBean, GameAppointmentItemHolder.ViewHolder> {
    public GameAppointmentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_appointment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final GameAppointmentListVo.DataBean data) {
        // Status 1 gets the gray button background, while status 10 and every other value get the
        // gradient background, each with its own text. Because all three branches set both text
        // and background, every bind fully resets the button.
        if(data.getStatus()==1){
            holder.button.setText(getS(R.string.yiyuyue));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gray_book_button);
        }else if(data.getStatus()==10){
            holder.button.setText(getS(R.string.yishangxian));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gradient_book_button);
        }else{
            holder.button.setText(getS(R.string.yuyuelingquan));
            holder.button.setBackgroundResource(R.drawable.shape_bg_gradient_book_button);
        }
        if(data.getGame_type().equals("1")){
            data.getTop_labels();
        }
        // All three tag views are hidden before filling, so a recycled row never keeps tags from
        // an earlier entry and only slots that receive a label become visible.
        holder.tvTag1.setVisibility(View.GONE);
        holder.tvTag2.setVisibility(View.GONE);
        holder.tvTag3.setVisibility(View.GONE);
        List<GameAppointmentListVo.LableBean> label_pre=data.getTop_labels_pre();
        // For game type "1" the top labels follow the pre labels in a copied list, so the pre
        // labels take the first tag slots and the entry's own lists stay as they came.
        if(label_pre!=null&&data.getGame_type().equals("1")){
            List<GameAppointmentListVo.LableBean> topLabels=data.getTop_labels();
            if(topLabels!=null){
                label_pre=new ArrayList<>(label_pre);
                label_pre.addAll(topLabels);
            }

        }
        if(label_pre!=null&&label_pre.size()>0){
            // i counts only non-null labels, so a null entry does not use up a slot, and anything
            // past the third label is ignored; for example, labels [A, null, B, C, D] show A, B
            // and C.
            int i=0;
            for(GameAppointmentListVo.LableBean labelPre:label_pre){
                if(labelPre==null) continue;
                if(i==0){
                    holder.tvTag1.setVisibility(View.VISIBLE);
                    holder.tvTag1.setText(labelPre.getLabel_name());
                }

                if(i==1){
                    holder.tvTag2.setVisibility(View.VISIBLE);
                    holder.tvTag2.setText(labelPre.getLabel_name());
                }

                if(i==2){
                    holder.tvTag3.setVisibility(View.VISIBLE);
                    holder.tvTag3.setText(labelPre.getLabel_name());
                }
                i++;
            }
        }

        GlideUtils.loadRoundImage(mContext, data.getGameicon(), holder.icon, R.mipmap.ic_placeholder);
        holder.gameName.setText(data.getGamename());
        holder.genre.setText(data.getGenre_str());

        // Appending an empty string turns the booking count into text before it is set on the
        // view.
        holder.number.setText(data.getReserve_count() + "");
        //渲染预览图
        ArrayList<String> pics=data.getPic_arr();
        // Image slot i is filled only when the list has more than i entries, so at most five
        // previews appear. The index passed to previews matches the slot. All slots are hidden
        // first so a recycled row never keeps pictures from a previous entry.
        holder.iv1.setVisibility(View.GONE);
        holder.iv2.setVisibility(View.GONE);
        holder.iv3.setVisibility(View.GONE);
        holder.iv4.setVisibility(View.GONE);
        holder.iv5.setVisibility(View.GONE);
        // With a null picture list every image slot stays hidden, and previews receives the full
        // list together with the slot index.
        if(pics!=null){
            int size=pics.size();
            if(size>0){
                GlideUtils.loadNormalImage(mContext,pics.get(0),holder.iv1,R.mipmap.img_placeholder_h);
                holder.iv1.setVisibility(View.VISIBLE);
                this.previews(holder.iv1,pics,0);
            }

            if(size>1){
                GlideUtils.loadNormalImage(mContext,pics.get(1),holder.iv2,R.mipmap.img_placeholder_h);
                holder.iv2.setVisibility(View.VISIBLE);
                this.previews(holder.iv2,pics,1);
            }

            if(size>2){
                GlideUtils.loadNormalImage(mContext,pics.get(2),holder.iv3,R.mipmap.img_placeholder_h);
                holder.iv3.setVisibility(View.VISIBLE);
                this.previews(holder.iv3,pics,2);
            }

            if(size>3){
                GlideUtils.loadNormalImage(mContext,pics.get(3),holder.iv4,R.mipmap.img_placeholder_h);
                holder.iv4.setVisibility(View.VISIBLE);
                this.previews(holder.iv4,pics,3);
            }

            if(size>4){
                GlideUtils.loadNormalImage(mContext,pics.get(4),holder.iv5,R.mipmap.img_placeholder_h);
                holder.iv5.setVisibility(View.VISIBLE);
                this.previews(holder.iv5,pics,4);
            }


        }

        // 预约
        holder.button.setOnClickListener(view -> {
            // The click is forwarded only when the stored tag is a GameAppointmentListFragment or
            // a MyGameAppointmentListFragment; a missing tag or any other type makes the tap do
            // nothing. The entry captured at bind time is what gets passed on.
            Object object = tags.get(R.id.tag_fragment);
            if (object != null) {
                if (object instanceof GameAppointmentListFragment) {
                    ((GameAppointmentListFragment)object).gameAppointment(data);
                }else if(object instanceof MyGameAppointmentListFragment){
                    ((MyGameAppointmentListFragment)object).gameAppointment(data);
                }
            }
        });

        // 跳转至游戏详情
        holder.clRoot.setOnClickListener(view -> {
            // The game id and status are written under GAME_DETAIL_BOOK and
            // GAME_DETAIL_BOOK_STATUS before the detail screen starts, so both are already stored
            // when it opens. The game id and game type must both be decimal integer strings, since
            // Integer.parseInt throws NumberFormatException otherwise.
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK",data.getGameid());
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK_STATUS",data.getStatus());
            FragmentHolderActivity.startFragmentInActivity(mContext,GameDetailInfoFragment.newInstance(Integer.parseInt(data.getGameid()),Integer.parseInt(data.getGame_type())));
        });
    }

    public static class ViewHolder extends AbsHolder {
        /**
         * Field initializers run after super(itemView) returns, so each findViewById lookup
         * happens once per holder with the item view already set, and every later bind reuses
         * these references.
         */
        AppCompatImageView icon = findViewById(R.id.iv);
        TextView gameName = findViewById(R.id.tvName);
        TextView genre = findViewById(R.id.tvGenre);
        TextView number = findViewById(R.id.tvBookNum);
        TextView tvTag1=findViewById(R.id.tvTag1);
        TextView tvTag2=findViewById(R.id.tvTag2);
        TextView tvTag3=findViewById(R.id.tvTag3);
        Button button=findViewById(R.id.btnBook);
        ImageView iv1=findViewById(R.id.iv1);
        ImageView iv2=findViewById(R.id.iv2);
        ImageView iv3=findViewById(R.id.iv3);
        ImageView iv4=findViewById(R.id.iv4);
        ImageView iv5=findViewById(R.id.iv5);
        ConstraintLayout clRoot=findViewById(R.id.clRoot);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
