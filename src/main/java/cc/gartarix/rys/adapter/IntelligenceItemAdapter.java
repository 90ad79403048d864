/*
 * Lists entries that each show a time name and a description from an IntelligenceItemBean.
 * OnCreateViewHolder inflates item_intelligence, and the holder's setData writes the two text
 * views for whichever bean is bound.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.IntelligenceItemBean;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

public class IntelligenceItemAdapter extends RecyclerArrayAdapter<IntelligenceItemBean> {
    private LayoutInflater inflater;
    private Context context;
    public IntelligenceItemAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.item_intelligence, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<IntelligenceItemBean>{

        private TextView timeNameTv;
        private TextView descTv;
        private LinearLayout addMealLl;
        private LinearLayout recommendLl;
        private LinearLayout eatLl;
        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up with the holder's $ helper instead of findViewById with casts.
            timeNameTv = $(R.id.item_time_name_tv);
            descTv = $(R.id.item_desc_tv);
            addMealLl = $(R.id.item_add_meal_ll);
            recommendLl = $(R.id.item_recommend_ll);
            eatLl = $(R.id.item_eat_ll);


        }

        @Override
        public void setData(IntelligenceItemBean data) {
            super.setData(data);
            // Both texts are reset on each bind, so a recycled holder never keeps the previous
            // entry's words.
            timeNameTv.setText(data.getTimeName());
            descTv.setText(data.getDesc());
        }
    }
}
