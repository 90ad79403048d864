/*
 * Renders each comment bean as one two-coloured line of the form name：content. onCreate inflates
 * content_item, wraps it in MyHolder and records the parent's context. onBind later reads that
 * context to fetch the two colours, so it relies on onCreate having run first.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.ZyListBean;

/*
指定条目
 */

public class ContentAdapter extends BaseRecyAdapter<ZyListBean.ZydynamicBean.CommentsarrBean> {

    /**
     * Set from the parent in onCreate and read by onBind for its colour lookups; it stays null
     * until the first holder is created.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item, parent, false);
        MyHolder myHolder = new MyHolder(layout);
        return myHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ZyListBean.ZydynamicBean.CommentsarrBean data) {
        String user_name = data.getUser_name();
        String content = data.getContent();
        String contentStr = user_name + "：" + content;
        // Splits just after the first full-width colon. For user ab and content cd the string is
        // ab：cd, the colon sits at index 2 and start is 3. A colon inside the user name would move
        // the split there.
        int start = contentStr.indexOf("：") + 1;
        // Always equals contentStr.length(), which is 5 in the example above.
        int end = start + contentStr.substring(start).length();
        SpannableStringBuilder style = new SpannableStringBuilder(contentStr);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_3B8B87)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_82A494)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ((MyHolder) viewHolder).name.setText(style);
    }


    class MyHolder extends Holder {
        TextView name, des;


        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            des = (TextView) itemView.findViewById(R.id.tv_des);

        }

    }
}
