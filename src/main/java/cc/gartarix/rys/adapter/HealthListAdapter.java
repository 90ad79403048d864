/*
 * Shows consultation beans as health_list_item rows, each with a title, a description, the cid
 * field and a thumbnail. The constructor keeps the context and an inflater. OnCreateViewHolder
 * inflates one row per holder, and setData refills its four views for whichever bean is bound.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.IndexBean;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

/**
 * 首页-筛选
 */
public class HealthListAdapter extends RecyclerArrayAdapter<IndexBean.ConsultationBean> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context is reused by setData for image loading.
     */
    public HealthListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.health_list_item, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<IndexBean.ConsultationBean> {
        ImageView img;
        TextView titleTv, lei, des;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_logo);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            des = (TextView) itemView.findViewById(R.id.tv_des);
            lei = (TextView) itemView.findViewById(R.id.tv_lei);
        }

        @Override
        public void setData(IndexBean.ConsultationBean data) {
            super.setData(data);
            String title = data.getTitle();
            String description = data.getDescription();
            String cid = data.getCid();
            // The thumbnail comes from pic_id and loads through ImageLoad.loadImgDefault with the
            // stored context.
            String thumb = data.getPic_id();
            titleTv.setText(title);
            des.setText(description);
            // cid is shown exactly as the bean holds it, with no lookup of any name for it.
            lei.setText(cid);
            ImageLoad.loadImgDefault(context, img, thumb);

        }
    }
}
