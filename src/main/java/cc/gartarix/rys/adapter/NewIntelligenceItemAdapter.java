/*
 * Lists food entries in swipe-menu rows and hands every user action back to the caller. setData
 * loads the picture with a placeholder and rounded corners, and fills the count, the name and the
 * bracketed unit. It also binds three listeners: tv_delete, tv_black and rl_detail each call the
 * matching SwipeImpl method with the row's bean. The adapter changes no data itself, so what
 * delete, black and toDetail do is up to the SwipeImpl the constructor received.
 */
package cc.gartarix.rys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.NewIntelligenceItemBean;
import cc.gartarix.rys.util.ViewUtil;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class NewIntelligenceItemAdapter extends RecyclerArrayAdapter<NewIntelligenceItemBean.FoodBean> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Receives every tap from the rows; the handlers call it without a null check.
     */
    private SwipeImpl impl;

    public NewIntelligenceItemAdapter(Context context, SwipeImpl impl) {
        super(context);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.impl = impl;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.item_new_intelligence_item, parent, false));
    }


    private class ViewHolder extends BaseViewHolder<NewIntelligenceItemBean.FoodBean> {

        ImageView iv_pic;
        TextView tv_count, tv_name, tv_delete, tv_black, tv_unit;
        SwipeMenuLayout swipeMenu;
        RelativeLayout rl_detail;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            swipeMenu = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenu);
            tv_black = (TextView) itemView.findViewById(R.id.tv_black);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            rl_detail = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
        }

        @Override
        public void setData(NewIntelligenceItemBean.FoodBean data) {
            super.setData(data);
            // The options are rebuilt on every bind. The rectangle placeholder shows until the
            // picture arrives, and the corner radius is ViewUtil.dp2px of 4 for this context.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.rectangle_default_image)
                    .centerCrop()
                    .transform(new RoundedCorners(ViewUtil.dp2px(mContext, 4)));
            Glide.with(mContext).load(data.getPath()).apply(options).into(iv_pic);
            tv_count.setText(data.getNum());
            tv_name.setText(data.getTitle());
            // All three listeners are set again on every bind, so each one passes the bean shown
            // now, even after the holder is recycled.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    impl.delete(data);
                }
            });

            tv_black.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    impl.black(data);
                }
            });
            // The unit is wrapped in brackets, so g becomes (g).
            tv_unit.setText("(" + data.getUnit() + ")");

            rl_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    impl.toDetail(data);
                }
            });
        }
    }

    /**
     * Caller-side actions for a food row. delete is fired from tv_delete, black from tv_black and
     * toDetail from rl_detail, and each receives the tapped bean.
     */
    public interface SwipeImpl {
        void delete(NewIntelligenceItemBean.FoodBean item);

        void black(NewIntelligenceItemBean.FoodBean item);

        void toDetail(NewIntelligenceItemBean.FoodBean item);
    }
}
