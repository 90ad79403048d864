/*
 * Lists messages in item_message rows, each showing a MessageListBean's title, content and
 * creation time as given.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.MessageListBean;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

public class MessageListAdapter extends RecyclerArrayAdapter<MessageListBean> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView adds the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<MessageListBean> {
        private TextView mTitleTv, mContentTv, mTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The three labels are found once per holder and reused when it is rebound.
            mTitleTv = $(R.id.tv_message_title);
            mContentTv = $(R.id.tv_message_content);
            mTimeTv = $(R.id.tv_message_time);
        }

        @Override
        public void setData(MessageListBean data) {
            super.setData(data);
            mTitleTv.setText(data.getTitle());
            mContentTv.setText(data.getContent());
            // create_time is shown verbatim, with no date formatting.
            mTimeTv.setText(data.getCreate_time());
        }
    }
}
