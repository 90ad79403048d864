/*
 * Lists cooking posts and lets the user open one or toggle a like on it. setData fills each row
 * from its bean, loads the post and poster images, and binds two click listeners that capture that
 * bean. Tapping the image frame opens a web page whose address joins Constant.cookDetailH5, the
 * token query and the post id. Tapping the like icon posts add or del to Constant.dianZan. On
 * success the bean's is_like and like_count are flipped locally and the whole list is redrawn,
 * while any answer, success or error, re-enables the icon.
 */
package cc.gartarix.rys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.CookingartMainBean;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.web.ui.WebViewActivity;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CookingListAdapter extends RecyclerArrayAdapter<CookingartMainBean.CookingartBean> {
    private Context mContext;
    /**
     * Query tail appended to the detail page address. The token is read once, when the adapter is
     * built, whereas the like request reads it again on every tap.
     */
    public String base_H5_end = "token=" + XPreferencesUtils.get("token", "") + "&isBack=1";
    private LayoutInflater inflater;

    /**
     * The context is kept for image loading, toasts and starting the web page.
     */
    public CookingListAdapter(Context context) {
        super(context);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.xzy_item, parent, false));
    }


    /**
     * Holds one xzy_item row. setData runs for each bean shown, so its listeners are replaced each
     * time and refer to the bean currently bound.
     */
    private class ViewHolder extends BaseViewHolder<CookingartMainBean.CookingartBean> {
        ImageView logo, ivZan, playIv, iv_img;
        TextView tv_title;
        TextView name;
        TextView zan;
        FrameLayout fl_img;
        VideoView video;


        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            video = (VideoView) itemView.findViewById(R.id.vv);
            playIv = (ImageView) itemView.findViewById(R.id.play_iv);
            fl_img = (FrameLayout) itemView.findViewById(R.id.fl);
        }

        @Override
        public void setData(CookingartMainBean.CookingartBean data) {
            super.setData(data);
            String title = data.getTitle();
            data.getGood();
            int isLike = data.getIs_like();
            String pic_id = data.getPic_id();
            String user_id = data.getUser_id();
            String user_pic_id = data.getUser_pic_id();
            tv_title.setText(title);
            name.setText(user_id);
            zan.setText(data.getLike_count());
            int img = data.getImg();
            // With img 0 only the play icon is touched, so logo and video keep whatever visibility
            // the layout or the row's previous bean left. Any other value also shows the logo and
            // hides the video.
            if (img == 0) {
                playIv.setVisibility(View.GONE);
            } else {
                playIv.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                video.setVisibility(View.GONE);
            }
            // The post picture goes into logo and the poster's picture into iv_img, whichever
            // branch ran above.
            ImageLoad.loadImgDefault(mContext, logo, pic_id);
            ImageLoad.loadImgDefault(mContext, iv_img, user_pic_id);
            // Only 0 counts as not liked; any other is_like value shows the filled icon.
            if (isLike == 0) {
                ivZan.setImageResource(R.drawable.zan_n);
            } else {
                ivZan.setImageResource(R.drawable.zan_y);
            }
            // Detail address example: with the token stored as t and id 7, the page is
            // cookDetailH5 followed by token=t&isBack=1&id=7.
            fl_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看详情页
                    WebViewActivity.startActivity(mContext, Constant.cookDetailH5 + base_H5_end + "&id=" + data.getId());
                }
            });
            //点赞
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the answer comes, so a second tap cannot send the same type
                    // again before the first answer has flipped is_like.
                    ivZan.setEnabled(false);
                    // The token is read fresh here, so a login made after the adapter was built is
                    // used for likes.
                    String token = (String) XPreferencesUtils.get("token", "");
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("id", data.getId());
                    // The type follows the bean's current is_like: 0 sends add, and anything else
                    // sends del.
                    params.put("type", data.getIs_like() == 0 ? "add" : "del");
                    OkGo.<String>post(Constant.dianZan)//
                            .tag("")//
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // Re-enabled first, so a refused answer, which returns below,
                                    // also frees the icon.
                                    ivZan.setEnabled(true);
                                    // A refusal (no code 200 and a non-zero error, read as
                                    // RequestModel4 reads them) shows the server's message and
                                    // leaves the bean and the views unchanged.
                                    String json = response.body();
                                    // Both tests must hold for a refusal. A body with code 500 but
                                    // error 0 is still handled as a success.
                                    if (GsonUtils.getIntFromJSON(json, "code") != 200 && GsonUtils.getIntFromJSON(json, "error") != 0) {
                                        Toast.makeText(mContext, GsonUtils.getStringFromJSON(json, "datas", "msg"), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // State is flipped from the local is_like, not from the
                                    // response body. A count of "12" becomes "13" on like and "11"
                                    // on unlike. A non-numeric like_count makes parseInt throw.
                                    // The rows are redrawn from the beans, since this holder may
                                    // show another item by now.
                                    if (data.getIs_like() == 0) {
                                        data.setIs_like(1);
                                        data.setLike_count("" + (Integer.parseInt(data.getLike_count()) + 1));
                                        notifyDataSetChanged();
                                        Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        data.setIs_like(0);
                                        data.setLike_count("" + (Integer.parseInt(data.getLike_count()) - 1));

                                        notifyDataSetChanged();
                                        Toast.makeText(mContext, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // A network or HTTP failure only re-enables the icon. The
                                    // bean, the counter and the icon image stay as they were, and
                                    // no message is shown.
                                    ivZan.setEnabled(true);
                                }
                            });
                }
            });
        }
    }

}
