/*
 * Binds each post to the zyq_item row through the RecyclerArrayAdapter and BaseViewHolder pattern,
 * and carries out likes and comments itself over Retrofit. The constructor parses the saved user
 * profile once. ViewHolder.setData fills the texts, the picture grid and the comment list, and
 * shows or hides the like and comment blocks. A like tap calls doGood and a submitted comment
 * calls doCommont, both with the token stored in preferences. On success the bound post bean is
 * changed in place (like flag, counts, liker list, comment list) and the adapter is told to
 * redraw, so the bean itself carries the new state into the next bind.
 */
package cc.gartarix.rys.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.ZyListBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.ViewUtil;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.view.ClearEditText;
import cc.gartarix.rys.view.ninegridlayout.Image;
import cc.gartarix.rys.view.easyadapter.BaseViewHolder;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZyListAdapter1 extends RecyclerArrayAdapter<ZyListBean.ZydynamicBean> {
    private Context mContext;
    private Activity activity;
    private Handler handler = new Handler();
    private LayoutInflater inflater;
    public ZyListAdapter.OnZanListener onZanListener;
    public ZyListAdapter.OnCommentListener onCommentListener;
    /**
     * Parsed once in the constructor. Its id and name mark the user's own entry in a liker list
     * and name new comments, and a profile saved later is not reread by this adapter.
     */
    private  LoginBean.DataBean loginBeanData;
    private ZyListAdapter.PicClickImpl impl;

    /**
     * The impl argument is stored, and the activity is the host for picture previews and avatar
     * loading.
     */
    public ZyListAdapter1(Activity activity, Context context,ZyListAdapter.PicClickImpl impl) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        String userinfo = (String)XPreferencesUtils.get("User_Info", "");
        loginBeanData = GsonUtils.jsonToBean(userinfo, LoginBean.DataBean.class);
        this.impl = impl;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row uses the same layout, whatever the view type.
        return new ViewHolder( inflater.inflate(R.layout.zyq_item, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<ZyListBean.ZydynamicBean> {
        ImageView img;
        TextView title;
        TextView name;
        TextView zan;
        ImageView ivPl;
        TextView time;
        TextView pl;
        RecyclerView rv;
        ImageView ivZan;
        TextView conName;
        RecyclerView recyclerView;
        LinearLayout ll_like;
        LinearLayout ll_comment;
        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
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
            ll_like = (LinearLayout)itemView.findViewById(R.id.ll_like);
            ll_comment = (LinearLayout)itemView.findViewById(R.id.ll_comment);
        }

        @Override
        public void setData(final ZyListBean.ZydynamicBean data) {
            super.setData(data);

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
            // Liker names are joined as in "a、b、", with a separator after the last name too. The
            // text is set only when there are likers; otherwise the whole like block is hidden
            // further down.
            if (goodarr != null&& goodarr.size()>0){
                for (int i = 0; i <goodarr.size() ; i++) {
                    ZyListBean.ZydynamicBean.GoodarrBean goodarrBean = goodarr.get(i);
                    String user_id = goodarrBean.getUser_id();
                    sb.append(user_id);
                    sb.append("、");
                }
                conName.setText(sb.toString());
            }
            // A new grid adapter per bind keeps a recycled row from mixing in the previous post's
            // pictures.
            this.recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            CommentPicAdapter adapter = new CommentPicAdapter(mContext);
            this.recyclerView.setAdapter(adapter);

            List<ZyListBean.ZydynamicBean.CommentsarrBean> commentsarr = data.getCommentsarr();
            //下面放了 文字
            title.setText(content);
            name.setText(user_name);
            zan.setText(String.valueOf(good));
            pl.setText(String.valueOf(comments));
            time.setText(create_time);
            // The avatar loads with the activity as context, while the layout managers use the
            // constructor's context.
            ImageLoad.loadImgDefault(activity, img, user_pic_id);
            List<String> pic_ids = data.getPic_ids();
            List<LocalMedia> localMedia;
            localMedia = new ArrayList<>();
            List<Image> imgList = new ArrayList<>();
            // Grid cells and localMedia entries share one index per picture id, so a tapped cell
            // at position 2 opens the preview at the same picture.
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
                    // Preview starts at the tapped index and shows all of this post's pictures.
                    PictureSelector.create(activity)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, localMedia);
                }
            });
//          是否点赞了 0 没点赞 1点赞了
            if (hascollection==0){
                ivZan.setImageResource(R.drawable.hand_b);
            }else {
                ivZan.setImageResource(R.drawable.hand_r);
            }

            //加载数据
            BaseRecyAdapter<ZyListBean.ZydynamicBean.CommentsarrBean> mAdapter;
            // Comment adapter rebuilt per bind; the visibility branch below makes sure a post
            // without comments shows no comment block at all.
            mAdapter = new ContentAdapter();
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object datas) {
          /* 点击的评论 */
                }
            });

            if (commentsarr!=null&&commentsarr.size()>0){
                ll_comment.setVisibility(View.VISIBLE);
                mAdapter.addDatas(commentsarr);
            }else {
                ll_comment.setVisibility(View.GONE);
            }
            // The like block is hidden when no one has liked or the liker list is absent.
            if (goodarr != null && goodarr.size() > 0){
                ll_like.setVisibility(View.VISIBLE);
            }else {
                ll_like.setVisibility(View.GONE);
            }
            //是否点赞
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is disabled while the request is in flight so a second tap cannot
                    // send a second toggle. Every outcome below enables it again: success, server
                    // error, exception and network failure.
                    ivZan.setEnabled(false);
                    // The token is read at tap time, so a login made after binding is used.
                    String token = (String) XPreferencesUtils.get("token","");
                    NetService service = NetUtil.getRetrofitCall(NetService.class);
                    Call<SuccessBean> call = service.doGood(token,id);
                    call.enqueue(new Callback<SuccessBean>() {
                        @Override
                        public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {

                           try {
                               SuccessBean successBean = response.body();
                               // Error codes 0 and -1 both count as a done toggle and flip the
                               // local state; any other code only shows the server's message. A
                               // null body, which Retrofit gives for non-2xx replies, throws here
                               // and lands in the catch.
                               if (successBean.getError() == 0 ||successBean.getError() == -1){
                                   // hascollection 0没点赞 1已点赞
                                   data.setHascollection(data.getHascollection()==0?1:0);
                                   // The liker list is made when absent so the add and remove
                                   // below always have a list to work on.
                                   if (data.getGoodarr() == null) data.setGoodarr(new ArrayList<>());
                                   // After the flip, 1 means the post is now liked. The count
                                   // rises, for example from 4 to 5, and an entry with the profile
                                   // id and the name in user_id is appended, so the liker text
                                   // "a、" becomes "a、me、" for a user named me.
                                   if(data.getHascollection()==1){
                                       //点赞 数+1
                                       data.setGood(data.getGood() + 1);
                                       //换小手为红色
                                       ivZan.setImageResource(R.drawable.hand_r);
                                       ZyListBean.ZydynamicBean.GoodarrBean bean = new ZyListBean.ZydynamicBean.GoodarrBean();
                                       bean.setId(loginBeanData.getId());
                                       bean.setUser_id(loginBeanData.getName());
                                       data.getGoodarr().add(bean);
                                       notifyDataSetChanged();
                                   }else {
                                       //取消点赞
                                       data.setGood(data.getGood() - 1);
                                       // When unliking, entries whose id equals the profile id are
                                       // removed from the liker list, matching the entry added on
                                       // a like.
                                       for (int i = 0; i<data.getGoodarr().size() ;i++ ) {
                                           //找到点赞的
                                           if(data.getGoodarr().get(i).getId().equals(loginBeanData.getId())){
                                               data.getGoodarr().remove(i);
                                           }

                                       }
                                       notifyDataSetChanged();
                                       ivZan.setImageResource(R.drawable.hand_b);//换成小手为灰色
                                   }
                                   //  刷新recycleview  item
                                   notifyItemChanged(getPosition());
                                   ivZan.setEnabled(true);
                                   ToastUtil.showToast(successBean.getMsg());
                               }else {
                                   ToastUtil.showToast(successBean.getMsg());
                                   ivZan.setEnabled(true);
                               }

                            }catch (Exception e){
                               // Any exception while reading the reply is reported with a generic
                               // server-error toast.
                               e.printStackTrace();
                               ToastUtil.showToast("服务器异常");
                               ivZan.setEnabled(true);

                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessBean> call, Throwable t) {
                            ToastUtil.showToast("服务器异常");
                            ivZan.setEnabled(true);
                        }
                    });
                }
            });
            //评论
            ivPl.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // A one-element array lets the anonymous TextWatcher write the text and the OK
                    // handler read it, since captured locals must be effectively final.
                    final String[] des = new String[1];
                    // A new dialog and a new view are built on each tap, so no text carries over
                    // from an earlier comment.
                    final Dialog mCenterSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
                    final View dialogView = View.inflate(getContext(), R.layout.layout_comment, null);
                    TextView cancel = dialogView.findViewById(R.id.tv_cancel);
                    TextView ok = dialogView.findViewById(R.id.tv_ok);

                    ClearEditText comment = dialogView.findViewById(R.id.et_comment);
                    comment.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Holds the whole current text after each change, not just the changed
                            // part.
                            des[0]= s.toString();

                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCenterSheetDialog.dismiss();
                        }
                    });

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isEmpty is true for null as well as "", so tapping OK without typing
                            // shows the empty-content toast. Text made only of spaces passes.
                            if(TextUtils.isEmpty(des[0])) {
                                ToastUtil.showToast("评论内容不能为空");
                            } else {
                                String token = (String) XPreferencesUtils.get("token","");
                                NetService service = NetUtil.getRetrofitCall(NetService.class);
                                // The post id comes from the bean captured at bind time, together
                                // with the typed text.
                                Call<SuccessBean> call = service.doCommont(token,data.getId(),des[0]);
                                call.enqueue(new Callback<SuccessBean>() {
                                    @Override
                                    public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                                     try {
                                         SuccessBean successBean = response.body();
                                         // Only code 0 counts as success here. The dialog closes
                                         // only on success, so after an error the typed text stays
                                         // there for another try.
                                         if (successBean.getError() == 0){
                                             mCenterSheetDialog.dismiss();
                                             // Local update: the count goes up by one, and a
                                             // comment with the user's name and an empty id is
                                             // appended, to a new list when the post had none.
                                             // notifyDataSetChanged then redraws the row with it.
                                             data.setComments(data.getComments() + 1);// 评论的数目+1
                                             //产生一个新的评论
                                             ZyListBean.ZydynamicBean.CommentsarrBean bean = new ZyListBean.ZydynamicBean.CommentsarrBean();
                                             bean.setContent(des[0]);
                                             bean.setUser_name(loginBeanData.getName());
                                             bean.setId("");
                                             if (data.getCommentsarr() == null) data.setCommentsarr(new ArrayList<>());
                                             data.getCommentsarr().add(bean);
                                             notifyDataSetChanged();
                                         }else {
                                             ToastUtil.showToast(successBean.getMsg());
                                         }
                                     }catch (Exception e){
                                         e.printStackTrace();
                                         ToastUtil.showToast("服务器异常");
                                     }
                                    }
                                    @Override
                                    public void onFailure(Call<SuccessBean> call, Throwable t)
                                    {
                                        // A network failure leaves the dialog open and the post
                                        // unchanged.
                                        ToastUtil.showToast("服务器异常");
                                    }
                                });
                            }

                        }
                    });

                    mCenterSheetDialog.setContentView(dialogView);
                    mCenterSheetDialog.setCancelable(true);
                    // setLayout asks for full width and wrapped height; the params below then set
                    // the width explicitly to the screen width in pixels.
                    mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // 获取Dialog布局参数
                    WindowManager.LayoutParams params = mCenterSheetDialog.getWindow().getAttributes();
                    //设置Dialog宽度为手机屏幕宽度
                    params.width = ViewUtil.getScreenWidthPixels(getContext());
                    mCenterSheetDialog.getWindow().setAttributes(params);

                    // The sheet is centred on screen and dismissed by back or outside touch, since
                    // it is cancelable.
                    mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
                    mCenterSheetDialog.show();
                }
            });
        }
    }

    /**
     * Stores the listeners that callers pass in; setData performs likes and comments itself and
     * does not call them.
     */
    public void setOnZanListener(ZyListAdapter.OnZanListener onZanListener) {
        this.onZanListener = onZanListener;
    }

    public void setOnCommentListener(ZyListAdapter.OnCommentListener onCommentListener) {this.onCommentListener = onCommentListener;}
    /**
     * The fields and setters of this class use ZyListAdapter's interfaces, not these nested ones
     * with the same shape.
     */
    public interface OnZanListener {
        void onCheckedChanged(ImageView iv, int position,String id);
    }
    public interface OnCommentListener {
        void onCheckedChanged(int position);
    }
    public interface PicClickImpl {
        void onPicClicked(int position, List<LocalMedia> mediaList);
    }
}
