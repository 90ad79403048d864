/*
 * Shows each URL string as one image row in item_comment_pic, loaded through ImageLoad's default
 * loader.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

/**
 * One picture per item; the item is the picture's URL.
 */
public class CommentPicAdapter extends RecyclerArrayAdapter<String> {

    public CommentPicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_pic, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<String> {
        private ImageView mPicIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused each time the holder is rebound.
            mPicIv = $(R.id.iv_comment_pic);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // Runs on every bind, so a recycled row starts loading its new URL into the same
            // ImageView.
            ImageLoad.loadImgDefault(getContext(), mPicIv, data);
        }
    }
}
