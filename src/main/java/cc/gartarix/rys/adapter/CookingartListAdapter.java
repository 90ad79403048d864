/*
 * Binds the user's cooking posts to xzy_item rows for display only; no click handling is set here.
 * onCreate records the parent context and onBind uses it for image loading, so binding needs a
 * prior onCreate. Unlike CookingListAdapter, the like icon follows hascollection and the counter
 * shows good.
 */
package cc.gartarix.rys.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.CookingartMainBean;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.glideutil.ImageLoad;

/*
我的 厨艺美食
 */

public class CookingartListAdapter extends BaseRecyAdapter<CookingartMainBean.CookingartBean> {

    /**
     * Set in onCreate and read by onBind for image loading.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.xzy_item, parent, false);
        MyHolder myHolder = new MyHolder(layout);
        return myHolder;
    }


    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CookingartMainBean.CookingartBean data) {
        String title = data.getTitle();
        String good = data.getGood();
        // Named isLike but read from hascollection. 0 picks the empty icon and any other value the
        // filled one.
        int isLike = data.getHascollection();
        String pic_id = data.getPic_id();
        String user_id = data.getUser_id();
        String user_pic_id = data.getUser_pic_id();
        ((MyHolder) viewHolder).title.setText(title);
        ((MyHolder) viewHolder).name.setText(user_id);
        ((MyHolder) viewHolder).zan.setText(good);
        int img = data.getImg();
        // img 0 marks a video post: the play icon shows, the logo hides and no post picture is
        // loaded. Any other value shows the logo with the picture from pic_id and hides the video
        // view. In the video branch the video view keeps whatever visibility it had.
        if (img == 0) {
            ((MyHolder) viewHolder).playIv.setVisibility(View.VISIBLE);
            ((MyHolder) viewHolder).logo.setVisibility(View.GONE);
        } else {
            ((MyHolder) viewHolder).playIv.setVisibility(View.GONE);
            ((MyHolder) viewHolder).logo.setVisibility(View.VISIBLE);
            ((MyHolder) viewHolder).video.setVisibility(View.GONE);
            ImageLoad.loadImgDefault(context, ((MyHolder) viewHolder).logo, pic_id);

        }
        // The poster's picture loads in both cases.
        ImageLoad.loadImgDefault(context, ((MyHolder) viewHolder).img, user_pic_id);
        if (isLike == 0) {
            ((MyHolder) viewHolder).ivZan.setImageResource(R.drawable.zan_n);
        } else {
            ((MyHolder) viewHolder).ivZan.setImageResource(R.drawable.zan_y);
        }
    }


    class MyHolder extends Holder {
        ImageView logo, ivZan, playIv, img;
        TextView title;
        TextView name;
        TextView zan;
        VideoView video;


        public MyHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            img = (ImageView) itemView.findViewById(R.id.iv_img);
            video = (VideoView) itemView.findViewById(R.id.vv);
            playIv = (ImageView) itemView.findViewById(R.id.play_iv);
        }

    }

    /**
     * Completion callback for a MediaPlayer; it only shows a toast once playback ends.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            ToastUtil.showToast("播放完成了");
        }
    }
}
