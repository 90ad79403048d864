/*
 * Binds each post in a feed list to the zyq_item row layout through BaseRecyAdapter's onCreate and
 * onBind pair. onBind fills the row's texts and avatar from the post bean. It builds a
 * three-column grid of the post's pictures, whose taps open PictureSelector's preview over the
 * same pictures, and puts the post's comments into a nested vertical list. Like and comment taps
 * are not handled here: they go to the OnZanListener and OnCommentListener set from outside, with
 * the row position and, for likes, the post id. Both listeners must be set before a row can be
 * tapped, because the click handlers call them directly.
 */
package cc.gartarix.rys.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.ZyListBean;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.view.ninegridlayout.Image;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ZyListAdapter extends BaseRecyAdapter<ZyListBean.ZydynamicBean> {
    /**
     * Taken from the parent in onCreate and used by onBind for layout managers, the picture
     * adapter and image loading, so onBind relies on onCreate having run at least once.
     */
    private Context context;
    private Handler handler = new Handler();
    /**
     * Public fields filled by the setters below. The click handlers read them at tap time, not at
     * bind time, so a listener replaced later also serves rows that are already bound.
     */
    public OnZanListener onZanListener;
    public OnCommentListener onCommentListener;
    private Activity activity;
    private PicClickImpl impl;

    /**
     * The activity is kept as the host that PictureSelector opens its full-screen preview from.
     */
    public ZyListAdapter(Activity activity, PicClickImpl impl) {
        this.activity = activity;
        this.impl = impl;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.zyq_item, parent, false);
        return new MyHolder(layout);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, ZyListBean.ZydynamicBean data) {
        final int hascollection = data.getHascollection();
        final   String id = data.getId();
        int comments = data.getComments();
        data.getCount_pic_ids();
        int good = data.getGood();

        String  content = data.getContent();
        String user_name = data.getUser_name();
        String user_pic_id = data.getUser_pic_id();
        String create_time = data.getCreate_time();
        List<ZyListBean.ZydynamicBean.GoodarrBean> goodarr = data.getGoodarr();
        StringBuffer  sb = new StringBuffer();
        // Liker names are joined with "、", and a separator follows the last one too. For user ids
        // "a" and "b" the text is "a、b、". With no likers the text is emptied, so a reused row
        // keeps no names from the post it showed before.
        if (goodarr != null&& goodarr.size()>0){
            for (int i = 0; i <goodarr.size() ; i++) {
                ZyListBean.ZydynamicBean.GoodarrBean goodarrBean = goodarr.get(i);
                String user_id = goodarrBean.getUser_id();
                sb.append(user_id);
                sb.append("、");
            }
        }
        ((MyHolder)viewHolder).conName.setText(sb.toString());
        ((MyHolder)viewHolder).recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        RecyclerView recyclerView = ((MyHolder) viewHolder).recyclerView;
        CommentPicAdapter adapter = new CommentPicAdapter(context);
        recyclerView.setAdapter(adapter);

        List<ZyListBean.ZydynamicBean.CommentsarrBean> commentsarr = data.getCommentsarr();
        //下面放了 文字
        ((MyHolder)viewHolder).title.setText(content);
        ((MyHolder)viewHolder).name.setText(user_name);
        ((MyHolder)viewHolder).zan.setText(String.valueOf(good));
        ((MyHolder)viewHolder).pl.setText(String.valueOf(comments));
        ((MyHolder)viewHolder).time.setText(create_time);
        ImageLoad.loadImgDefault(context, ((MyHolder)viewHolder).img, user_pic_id);
        List<String> pic_ids = data.getPic_ids();
         List<LocalMedia> localMedia;
        localMedia = new ArrayList<>();
        List<Image> imgList = new ArrayList<>();
        // Each picture id goes into the grid adapter and into a LocalMedia entry at the same
        // index, with both path and compress path set to the id. With three ids, tapping the
        // second grid cell reports position 1, and the preview opens at localMedia index 1, which
        // is that same picture.
        for (int i = 0; i < pic_ids.size(); i++) {
            Image image = new Image(pic_ids.get(i),200,200);
            imgList.add(image);
            adapter.add(pic_ids.get(i));
            LocalMedia media = new LocalMedia();

            media.setPath(pic_ids.get(i));
            media.setCompressPath(pic_ids.get(i));
            localMedia.add(media);
        }
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The preview opens over the row's own localMedia list, built just above, and
                // starts at the tapped index.
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, localMedia);
            }
        });
//        我是否点赞了 0 没点赞 1点赞了
        if (hascollection==0){
            ((MyHolder)viewHolder).ivZan.setImageResource(R.drawable.hand_b);
        }else {
            ((MyHolder)viewHolder).ivZan.setImageResource(R.drawable.hand_r);
        }

        //加载数据
        BaseRecyAdapter<ZyListBean.ZydynamicBean.CommentsarrBean> mAdapter;
        // A fresh comment adapter per bind. Comments are added only when the list is non-null and
        // non-empty, so an empty post leaves the nested list blank, not stale.
        mAdapter = new ContentAdapter();
        ((MyHolder)viewHolder).rv.setLayoutManager(new LinearLayoutManager(context));
        ((MyHolder)viewHolder).rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
          /* 点击的评论 */
            }
        });
        if (commentsarr!=null&&commentsarr.size()>0){
            mAdapter.addDatas(commentsarr);
        }


        ((MyHolder)viewHolder).ivZan.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The icon view is passed along so the listener can switch the hand image itself.
                // id comes from the bean bound at this time.
                onZanListener.onCheckedChanged(((MyHolder)viewHolder).ivZan,RealPosition,id);
            }
        });
        ((MyHolder)viewHolder).ivPl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only the row position is passed, so the listener must look the post up by that
                // position.
                onCommentListener.onCheckedChanged(RealPosition);
            }
        });
    }

    public void setOnZanListener(OnZanListener onZanListener) {
        this.onZanListener = onZanListener;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {this.onCommentListener = onCommentListener;}
    public interface OnZanListener {
        void onCheckedChanged(ImageView iv, int position,String id);
    }
    public interface OnCommentListener {
        void onCheckedChanged(int position);
    }
    /**
     * Looks each child view up once per inflated row, so onBind only sets values and listeners.
     */
    class MyHolder extends BaseRecyAdapter.Holder{
        ImageView img;
        TextView title;
        TextView name;
        TextView zan;
        ImageView ivPl;
        TextView time;
        TextView pl;
        RelativeLayout rl;
        RecyclerView rv;
        ImageView ivZan;
        TextView conName;
        RecyclerView recyclerView;
        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_logo);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            ivPl = (ImageView) itemView.findViewById(R.id.iv_pl);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            pl = (TextView) itemView.findViewById(R.id.tv_pl);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            conName = (TextView) itemView.findViewById(R.id.tv_con_name);
        }
    }
    /**
     * Receives a tapped picture index together with the full media list of that post.
     */
    public interface PicClickImpl {
        void onPicClicked(int position, List<LocalMedia> mediaList);
    }
}
