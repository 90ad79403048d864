/*
 * Shows one of two server-paged lists in a single RecyclerView, chosen by the item field: 1 gives
 * a two-column grid of cooking entries, and any other value gives a linear list of posts that can
 * be liked and commented on. initItem restyles the two tab buttons, installs a fresh adapter and
 * layout manager, then reloads page 1. Pull-down and pull-up on the refresh layout call
 * onRefreshing and onLoadmore, which set the shared page counter before requestData picks the
 * endpoint for item. Its callbacks clear the adapter for page 1, append each result, and step page
 * back when a later page fails.
 */
package cc.gartarix.rys.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.CookingListAdapter;
import cc.gartarix.rys.adapter.ZyListAdapter;
import cc.gartarix.rys.adapter.ZyListAdapter1;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.CookingartMainBean;
import cc.gartarix.rys.bean.SuccessBean;
import cc.gartarix.rys.bean.ZyListBean;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.ViewUtil;
import cc.gartarix.rys.view.ClearEditText;
import cc.gartarix.rys.view.LoadMoreBottomView;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.xframe.utils.StatusBarUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CookingFragment extends BaseFragment implements ZyListAdapter.PicClickImpl {

    @BindView(R.id.btn_xzy)
    TextView btnXzy;
    @BindView(R.id.btn_zyq)
    TextView btnZyq;
    @BindView(R.id.iv_fb)
    ImageView ivFb;
    @BindView(R.id.rv)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    protected boolean mIsRefresh = true;
    protected CookingListAdapter mAdapter;
    protected ZyListAdapter1 zyAdapter;
    private Bundle bundle;
    private String url;
    /**
     * Tab selector: 1 means the cooking grid, and any other value (the second tab sets 2) means
     * the post list; initItem, requestData and the publish button all branch on it.
     */
    private int item = 1;
    /**
     * One-based page number sent to the server as a string; it never drops below 1, because every
     * rollback checks page > 1 first.
     */
    private int page = 1;
    private PopupWindow popupWindow;
    private List<CookingartMainBean.CookingartBean> cookingart;
    private List<ZyListBean.ZydynamicBean> zydynamic;
    /**
     * Latest text typed into the open comment dialog; the OK handler sends it, so it has to be
     * reset whenever a new dialog opens.
     */
    private String des;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds the annotated views to mViewRoot; initItem and the click handler dereference those
        // fields, so they stay null until this runs.
        ButterKnife.bind(this, mViewRoot);
    }

    @Override
    public void initView() {
        bundle = new Bundle();
        url = null;
        // Styles the tabs, attaches the adapter for the current item and starts the first page-1
        // load.
        initItem();
        // Pull-down header: a SinaRefreshView with a custom arrow and a 14sp label.
        SinaRefreshView header = new SinaRefreshView(getContext());
        header.setArrowResource(R.mipmap.refresh_arrow);
        TextView headerText = header.findViewById(R.id.tv);
        headerText.setTextSize(14);
        refreshLayout.setHeaderView(header);
        // Footer shown while a pull-up load is in progress.
        LoadMoreBottomView bottomView = new LoadMoreBottomView(getContext());
        refreshLayout.setBottomView(bottomView);
        // Both gestures end in requestData, whose callbacks call finishRefreshing and
        // finishLoadmore to hide whichever indicator is showing.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                onRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                onLoadmore();
            }
        });

    }

    @Override
    public void onStart() {
        // After the base onStart, on API 23 and later the light-status-bar flag gives dark status
        // icons and the layout-fullscreen flag lets content draw under the status bar; older Flyme
        // and MIUI builds use their vendor helpers instead, and other older devices are left
        // unchanged.
        super.onStart();
        //重新设置头部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0 以上
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (StatusBarUtil.isFlyme()) {
            StatusBarUtil.setFlymeUI(getActivity(), true);
        } else if (StatusBarUtil.isMiui()) {
            StatusBarUtil.setMiuiUI(getActivity(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the adapter through initItem, which discards the rows on screen and
        // reloads page 1 for the selected tab.
        initItem();
    }

    private void initItem() {
        // Tab 1 gets the selected style on btn_xzy, the matching publish icon and a two-column
        // grid.
        if (item == 1) {
            btnXzy.setTextColor(Color.parseColor("#ffffff"));
            btnZyq.setTextColor(Color.parseColor("#41CD8C"));
            btnXzy.setBackgroundResource(R.drawable.top_yes);
            btnZyq.setBackgroundResource(R.drawable.top_no);

            ivFb.setImageResource(R.drawable.wszy);
            // A new adapter each time drops the rows and adapter state of the previous tab; the
            // refresh at the end of this method fills it again.
            mAdapter = new CookingListAdapter(getContext());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivitySelf, 2);
            mRecyclerview.setLayoutManager(gridLayoutManager);
            mRecyclerview.setAdapter(mAdapter);

        } else {
            // Tab 2 gets the selected style on btn_zyq, the other publish icon and a vertical
            // list.
            btnZyq.setTextColor(Color.parseColor("#ffffff"));
            btnZyq.setBackgroundResource(R.drawable.right_solid);
            btnXzy.setBackgroundResource(R.drawable.left_empty);
            btnXzy.setTextColor(Color.parseColor("#41CD8C"));

            ivFb.setImageResource(R.drawable.wyfb);
            // The fragment is passed as the adapter's PicClickImpl, so picture taps in the post
            // list arrive at onPicClicked.
            zyAdapter = new ZyListAdapter1(getActivity(), getContext(), this);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivitySelf));
            mRecyclerview.setAdapter(zyAdapter);
            zyAdapter.setOnZanListener(new ZyListAdapter.OnZanListener() {
                @Override
                public void onCheckedChanged(final ImageView zanIv, final int position, final String id) {

                    // The like icon stays disabled until the request ends, so repeated taps cannot
                    // send overlapping requests; the success, error-code, exception and failure
                    // paths each enable it again.
                    zanIv.setEnabled(false);
                    final String token = (String) XPreferencesUtils.get("token", "");
                    NetService service = NetUtil.getRetrofitCall(NetService.class);
                    Call<SuccessBean> call = service.doGood(token, id);
                    call.enqueue(new Callback<SuccessBean>() {
                        @Override
                        public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                            try {
                                SuccessBean successBean = response.body();
                                // Error codes 0 and -1 are both treated as accepted, and the post
                                // is updated locally without reloading the list.
                                if (successBean.getError() == 0 || successBean.getError() == -1) {
                                    // position indexes the adapter, which holds every loaded page
                                    ZyListBean.ZydynamicBean zydynamicBean = zyAdapter.getItem(position);
                                    // The hascollection flag flips and good moves with it.
                                    // Example: hascollection 0 and good 5 become 1 and 6, and a
                                    // second accepted tap turns them back into 0 and 5.
                                    zydynamicBean.setHascollection(zydynamicBean.getHascollection() == 0 ? 1 : 0);
                                    if (zydynamicBean.getHascollection() == 1) {
                                        zydynamicBean.setGood(zydynamicBean.getGood() + 1);
                                    } else {
                                        zydynamicBean.setGood(zydynamicBean.getGood() - 1);
                                    }
                                    // Redraws only the tapped row, so scroll position and the
                                    // other rows are untouched.
                                    zyAdapter.notifyItemChanged(position);
                                    zanIv.setEnabled(true);
                                    ToastUtil.showToast(successBean.getMsg());
                                } else {
                                    ToastUtil.showToast(successBean.getMsg());
                                    zanIv.setEnabled(true);
                                }
                            } catch (Exception e) {
                                // A null body makes getError throw, so that case lands here and is
                                // reported like a network failure.
                                e.printStackTrace();
                                ToastUtil.showToast("服务器异常");
                                zanIv.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessBean> call, Throwable t) {
                            ToastUtil.showToast("服务器异常");
                            zanIv.setEnabled(true);
                        }
                    });
                }
            });
            // The comment button opens the comment dialog for the post at that adapter position.
            zyAdapter.setOnCommentListener(new ZyListAdapter.OnCommentListener() {
                @Override
                public void onCheckedChanged(final int position) {
                    showpop(position);
                }
            });
        }

        // Both branches end by loading page 1 into the adapter just installed.
        onRefreshing();
    }


    public void onRefreshing() {
        Log.e("dev_tag", "列表数据--on refresh:");
        // Back to the first page, so the response callback clears the adapter before adding rows.
        page = 1;
        mIsRefresh = true;
        requestData(item);
    }

    public void onLoadmore() {
        Log.e("dev_tag", "列表数据--on loadmore:");
        // Advanced before the request, so the call below sends the next page number; a failed
        // page is given back so the next pull-up asks for it again.
        page++;
        requestData(item);
    }

    /**
     * The item parameter shadows the field and picks the endpoint, while page is read from the
     * field both when the call is built and again inside the callbacks when the response arrives.
     */
    public void requestData(int item) {
        String token = (String) XPreferencesUtils.get("token", "");
        NetService service = NetUtil.getRetrofitCall(NetService.class);
        if (item == 1) {
            // Requests the cooking entries for the current page number, sent together with the
            // stored token.
            Call<CookingartMainBean> call = service.doCookingart(token, String.valueOf(page));
            call.enqueue(new Callback<CookingartMainBean>() {
                @Override
                public void onResponse(Call<CookingartMainBean> call, Response<CookingartMainBean> response) {
                    // A response that arrives while refreshLayout is null is ignored entirely,
                    // leaving both the adapter and page as they were.
                    if (refreshLayout != null) {
                        // The same callback serves refresh and load-more, so both indicators are
                        // stopped.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // Page 1 replaces the list and later pages append. Example: a refresh
                        // returning 10 entries leaves 10 rows, and a pull-up then asks for page 2
                        // and, with 10 more entries, shows 20.
                        if (page == 1 && mAdapter != null) {
                            mAdapter.clear();
                        }
                        try {
                            // A null body throws before addAll is reached and is handled by the
                            // catch below.
                            CookingartMainBean cookingartMainBean = response.body();
                            cookingart = cookingartMainBean.getCookingart();
                            mAdapter.addAll(cookingart);
                            Log.e("dev_tag", "列表数据--size:" + mAdapter.getAllData().size() + ",page:" + page);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("服务器异常");
                            // The page > 1 guard keeps a failed refresh at page 1.
                            if (page > 1) page--;
                        }
                    }
                }

                @Override
                public void onFailure(Call<CookingartMainBean> call, Throwable t) {
                    ToastUtil.showToast("服务器异常");
                    if (page > 1) page--;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        } else {
            // The post-list branch uses the same clear-on-page-1, append and rollback handling as
            // the cooking branch, against the posts endpoint.
            Call<ZyListBean> call = service.doZyList(token, String.valueOf(page));
            call.enqueue(new Callback<ZyListBean>() {
                @Override
                public void onResponse(Call<ZyListBean> call, Response<ZyListBean> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        if (page == 1 && zyAdapter != null) {
                            zyAdapter.clear();
                        }
                        try {
                            ZyListBean zyListBean = response.body();
                            zydynamic = zyListBean.getZydynamic();
                            zyAdapter.addAll(zydynamic);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("服务器异常");
                            if (page > 1) page--;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ZyListBean> call, Throwable t) {
                    if (page > 1) page--;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        ToastUtil.showToast("服务器异常");
                    }
                }
            });
        }
    }

    /**
     * Builds, shows and returns a centred, screen-wide dialog for commenting on the post at
     * position; each call creates a new dialog with its own listeners.
     */
    private Dialog showpop(final int position) {
        // the new dialog starts with an empty comment
        des = null;
        final Dialog mCenterSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        View view = View.inflate(getContext(), R.layout.layout_comment, null);

        final TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        ClearEditText comment = view.findViewById(R.id.et_comment);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Copies the text on every change, so the OK handler always reads what is
                // currently in the field.
                des = s.toString();
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        // Cancel closes the dialog without sending anything.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCenterSheetDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Null (nothing typed since this dialog opened) and empty text are both rejected
                // with a toast, and no request is sent.
                if (TextUtils.isEmpty(des)) {
                    ToastUtil.showToast("评论内容不能为空");
                } else {
                    String token = (String) XPreferencesUtils.get("token", "");
                    NetService service = NetUtil.getRetrofitCall(NetService.class);
                    // The post id is looked up by position when OK is pressed, against the
                    // adapter's contents at that moment.
                    Call<SuccessBean> call = service.doCommont(token, zyAdapter.getItem(position).getId(), des);
                    call.enqueue(new Callback<SuccessBean>() {
                        @Override
                        public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                            try {
                                SuccessBean successBean = response.body();
                                // Only error 0 closes the dialog; any other code shows the server
                                // message and keeps the dialog and its text, so the user can press
                                // OK again.
                                if (successBean.getError() == 0) {
                                    mCenterSheetDialog.dismiss();
                                } else {
                                    ToastUtil.showToast(successBean.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("服务器异常");
                            }
                        }

                        @Override
                        public void onFailure(Call<SuccessBean> call, Throwable t) {
                            ToastUtil.showToast("服务器异常");
                        }
                    });
                }
            }
        });
        mCenterSheetDialog.setContentView(view);
        // The back key can dismiss the dialog.
        mCenterSheetDialog.setCancelable(true);
        // The window is first set to match parent by wrap content, then its width is overwritten
        // with the screen width in pixels and it is centred.
        mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = mCenterSheetDialog.getWindow().getAttributes();
        params.width = ViewUtil.getScreenWidthPixels(getContext());
        mCenterSheetDialog.getWindow().setAttributes(params);
        mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mCenterSheetDialog.show();

        return mCenterSheetDialog;

    }

    /**
     * The tab buttons set item and rebuild through initItem, and the publish icon opens an H5 page
     * in WebViewActivity.
     */
    @OnClick({R.id.btn_xzy, R.id.btn_zyq, R.id.iv_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_xzy:
                // item must be set before initItem, which reads it to choose the styling, the
                // adapter and the endpoint.
                item = 1;
                initItem();
                break;
            case R.id.btn_zyq:
                item = 2;
                initItem();
                break;
            case R.id.iv_fb:
                // The page depends on the current tab: showCookH5 for tab 1 and showDynamicH5
                // otherwise, each with base_H5_end appended.
                if (item == 1) {
                    WebViewActivity.startActivity(getContext(), Constant.showCookH5 + base_H5_end);
                } else {
                    WebViewActivity.startActivity(getContext(), Constant.showDynamicH5 + base_H5_end);
                }
                break;
        }
    }

    @Override
    public void onPicClicked(final int position, final List<LocalMedia> mList) {
    }
}
