/*
 * Shows friend pictures, one row each, with a delete icon on every row. Removal is not done here:
 * a tap on the icon passes the row's bean to the deleteImpl given at construction. The caller
 * decides what to remove and when to refresh the list.
 */
package cc.gartarix.rys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.IntelligenceFriendBean;
import cc.gartarix.rys.view.CircleImageView;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.bumptech.glide.Glide;

public class IntelligenceFriendsAdapter extends RecyclerArrayAdapter<IntelligenceFriendBean> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Receiver of delete taps. It must be non-null, since the click handler calls it without a
     * check.
     */
    private deleteImpl impl;
    public IntelligenceFriendsAdapter(Context context, deleteImpl impl) {
        super(context);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.impl = impl;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.item_intelligence_friend, parent, false));
    }




    private class ViewHolder extends BaseViewHolder<IntelligenceFriendBean> {

        CircleImageView iv_pic;
        ImageView iv_delete;
        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (CircleImageView) itemView.findViewById(R.id.iv_pic);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

        }

        @Override
        public void setData(IntelligenceFriendBean data) {
            super.setData(data);
            // The picture is loaded from the bean's path into iv_pic with Glide's default options.
            Glide.with(mContext).load(data.getPath()).into(iv_pic);
            // Rebound on every setData, so the callback gets the bean shown now, not one from an
            // earlier binding of this holder.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    impl.delete(data);
                }
            });
        }
    }

    /**
     * Callback for delete taps; its one method receives the tapped bean.
     */
    public interface deleteImpl{
        void delete(IntelligenceFriendBean bean);
    }
}
