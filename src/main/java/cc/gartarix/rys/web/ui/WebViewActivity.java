/*
 * Hosts a WebView page given by a URL extra and connects it to native features. Page JavaScript
 * calls JavaScriptInterface, registered as "app", which posts coded Messages to
 * JsInterfaceHandler. That handler runs back navigation, login and logout, share dialogs, media
 * picking, event posting and profile updates against this activity. Load results come back through
 * loadFinished and onReceivedTitle, which switch between the loading dialog, the web view and the
 * refresh layout. Picked media returns through onActivityResult and is posted by upLoadFile, and
 * the server's JSON is handed back to the page by calling its getAddress function.
 */
package cc.gartarix.rys.web.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.activity.LoginActivity;
import cc.gartarix.rys.activity.WebActivity;
import cc.gartarix.rys.activity.XActivity;
import cc.gartarix.rys.bean.LoginBean;
import cc.gartarix.rys.event.GoToIntelligenceEvent;
import cc.gartarix.rys.pay.PayListener;
import cc.gartarix.rys.pay.event.WechatPayEvent;
import cc.gartarix.rys.util.XActivityStack;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.utils.KeyBoardHelper;
import cc.gartarix.rys.utils.ShareBean;
import cc.gartarix.rys.utils.ShareHelper;
import cc.gartarix.rys.web.inteface.JavaScriptInterface;
import cc.gartarix.rys.web.manager.MyChromeClient;
import cc.gartarix.rys.web.manager.WebViewClientUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.xframe.utils.XPreferencesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends XActivity implements WebViewClientUtil.WebClientLoadListener,
        PayListener, MyChromeClient.ProgressChangedListener, MyChromeClient.ReceivedTitleListener {

    /**
     * Intent extra key: startActivity writes the page URL under it, and onCreate and initWebView
     * read it back.
     */
    private static final String KEY_WEBURL = "KEY_WEBURL";
    public  String url;
    /**
     * onActivityResult sends code 1 to MyChromeClient's single-Uri upload callback and code 2 to
     * its Uri-array callback.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.prograssBar)
    ProgressBar prograssBar;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.refreshLayout)
    LinearLayout refreshLayout;
    @BindView(R.id.webView)
    WebView webView;
    private MyChromeClient myChromeClient;
    /**
     * Built in a field initializer, so it is created while the activity is constructed on the main
     * thread and its messages are handled there.
     */
    private Handler jsInterfaceHandler = new JsInterfaceHandler(WebViewActivity.this, this);
    //callback
    public static final int BACK = 510;
    public static final int PAY = 766;
    public static final int CHAT = 2046;
    public static final int SHARE = 1022;
    public static final int LOGIN = 1278;
    public static final int LOGIN_OUT = 1790;
    public static final int UPLOAD_IMAGE=2302;
    public static final int GO_HOME_USER = 1534;
    public static final int GO_TO_INTELLIGENCE = 2558;
    public static final int SAVE_AGE=4350;

    /**
     * Recorded by payStart for the payment currently in progress.
     */
    private String orderId;
    private String payType;
    /**
     * Gate for WeChat pay events: onEventMainThread ignores them until actionWechatPay() has been
     * called on this instance.
     */
    private boolean actionWechatPay;
    private ProgressDialog loadingDialog;
    private View dialogLayout;
    private TextView loading_tv;
    @BindView(R.id.iv_kefu)
    FloatingActionButton iv_kefu;
    /**
     * Result of the last media pick; only the first entry's path is uploaded.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private String path = "";







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The URL is read before super.onCreate, so it is already set if the base class's onCreate
        // runs initData and initView, both of which call url.contains.
        url=getIntent().getStringExtra(KEY_WEBURL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Does nothing for a null context. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as
     * the base context used in initView, start this screen.
     */
    public static void startActivity(Context context, String url) {
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_WEBURL, url);
            context.startActivity(intent);
        }
    }



    /**
     * The bridge and both clients are installed before loadUrl, so the first page already sees
     * window.app and its load and title callbacks reach this activity.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);   //允许JavaScript脚本
        webView.addJavascriptInterface(new JavaScriptInterface(jsInterfaceHandler), "app");
        webView.setWebViewClient(new WebViewClientUtil(this, this));
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached
        // responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(myChromeClient = new MyChromeClient(WebViewActivity.this, this, this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTPS pages are not allowed to load plain-HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//设置混合模式
        }
        // Reads the URL from the intent again, which gives the same value onCreate already stored.
        url = getIntent().getStringExtra(KEY_WEBURL);
        loadUrl();
    }



    /**
     * Starts a load with the page hidden behind a non-cancelable loading dialog; loadFinished
     * later reveals the page or the refresh layout.
     */
    private void loadUrl() {
        webView.loadUrl(url);
        webView.setVisibility(View.GONE);
        showProgress("加载中", false);
        Log.e("oliver", "网页请求地址：" + url);

    }



    @Override
    public void onBackPressed() {
        // Closes the screen directly; going back through web history happens earlier, in
        // onKeyDown.
        mActivitySelf.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds the dialog lazily on the first call and reuses it afterwards, so isCancelable only
     * takes effect on that first call. Later calls only change the text and re-show the dialog if
     * it is hidden. Nothing happens once the activity is finishing.
     */
    public  void showProgress(String msg, boolean isCancelable) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                dialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_view_loading, null);
                loading_tv = (TextView) dialogLayout.findViewById(R.id.loading_tv);
                loadingDialog = new ProgressDialog(WebViewActivity.this,
                        R.style.transparent_dialog_theme);
                loadingDialog.setCancelable(isCancelable);// 设置是否可以通过点击Back键取消
                loadingDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
                loadingDialog.show();
                // The custom layout is set after show(), replacing the default progress content
                // with layout_view_loading.
                loadingDialog.setContentView(dialogLayout);

                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadingDialog.dismiss();
                    }
                });
            }
            loading_tv.setText(msg);
            if (getBaseContext()!=null&&!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        }
    }




    /**
     * Back goes through web history first, and only on the initial key event, so holding the key
     * does not skip several pages. When there is no history left, the key falls through to the
     * default handling, which reaches onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack()
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    public void actionWechatPay() {
        actionWechatPay = true;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. "ok" leads to paySuccess, while "error"
     * and "cancel" lead to payFail with different messages. Any other status is ignored, as are
     * all events until the gate is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WechatPayEvent event) {
        if (actionWechatPay) {
            Log.e("oliver", "微信支付消息：" + event.getPayStatus());
            switch (event.getPayStatus()) {
                case "ok":
                    paySuccess("wechat");
                    break;
                case "error":
                    payFail("wechat", "支付失败，请重新支付");
                    break;
                case "cancel":
                    payFail("wechat", "支付取消");
                    break;
            }
        }
    }


    @Override
    public void payStart(String payType, String orderId) {
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void payCancel(String payType) {

    }

    @Override
    public void paySuccess(String payType) {
    }

    @Override
    public void payFail(String payType, String stringDescription) {
    }



    @Override
    public void loadFinished(String errorMsg, boolean isError) {
        if(isError) {
            refreshLayout.setVisibility(View.VISIBLE);
            refreshTv.setVisibility(View.VISIBLE);
            prograssBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            loadingDialog.dismiss();
        } else {
            webView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.back_iv, R.id.refresh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.refresh_tv:
                // Retrying reloads the same URL and swaps the retry text for the progress bar. The
                // web view stays hidden until loadFinished reports success.
                webView.loadUrl(url);
                refreshTv.setVisibility(View.GONE);
                prograssBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if(!url.contains("search?"))
            KeyBoardHelper.getInstance(WebViewActivity.this).init(webView);
        EventBus.getDefault().register(this);
        initWebView();

    }

    @Override
    public void initView() {
        iv_kefu=(FloatingActionButton)findViewById(R.id.iv_kefu);
        if(url.contains(Constant.serviceH5))
        iv_kefu.setVisibility(View.GONE);
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(getBaseContext(),Constant.serviceH5+base_H5_end);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("gggg", String.valueOf(resultCode));
        // A cancelled or empty result becomes null, so the chooser callbacks still get an answer.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                if (null == myChromeClient.getmUploadMessage()) {
                    // A missing callback returns from the whole method, which is harmless because
                    // the 188 branch below only applies to a different request code.
                    return;
                }
                // Each callback is cleared after it is answered, so the next file chooser can
                // install a fresh one.
                myChromeClient.getmUploadMessage().onReceiveValue(result);
                myChromeClient.setmUploadMessage(null);
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (null == myChromeClient.getmUploadMessageForAndroid5()) {
                    return;
                }
                // The Lollipop-style callback takes an array, so a cancel sends an empty array
                // instead of null.
                if (result != null) {
                    myChromeClient.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{result});
                } else {
                    myChromeClient.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{});
                }
                myChromeClient.setmUploadMessageForAndroid5(null);
                break;
        }

        // Handled outside the switch, because 188 matches none of its cases.
        if (resultCode == RESULT_OK && requestCode == 188) {
            showProgress("上传中", false);
            localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first item is used; the gallery launches limit selection to one with
            // maxSelectNum(1).
            path = localMediaList.get(0).getPath();
            upLoadFile(Constant.uploadFile, new File(path), new WebActivity.OnUpLoadCallBack() {
                @Override
                public void onOk(String json) {
                    Log.e("response", json);
                    // The server's JSON is placed inside single quotes in a call to the page's
                    // getAddress function. The loading dialog opened above is dismissed on both
                    // success and error.
                    webView.loadUrl("javascript:getAddress('" + json + "')");
                    loadingDialog.dismiss();
                }

                @Override
                public void upProgress(int progress) {
                }

                @Override
                public void onError(int error, final String errorMsg) {
                    Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();

                }
            });
        }

    }


    public interface OnUpLoadCallBack {
        void onOk(String json);

        void upProgress(int progress);

        void onError(int error, String errorMsg);
    }




    /**
     * The url parameter hides the field of the same name, so the request goes to the endpoint
     * passed in (Constant.uploadFile here), not the page URL. A 2xx response is checked for an
     * "error" field: 0 means success and the whole JSON goes to onOk. Any other value goes to
     * onError together with the response's "msg".
     */
    public void upLoadFile(String url, File pic, final WebActivity.OnUpLoadCallBack callBack) {
        // This map is only printed in the log next to the response; nothing is added to it.
        final Map<String, String> params = new HashMap<>();
        PostRequest<String> request = OkGo.<String>post(url)
                .isMultipart(false)
                .params("file", pic);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                int error = GsonUtils.getIntFromJSON(json, "error");
                if (error == 0) {
                    Log.e("okhttp:", "isSuccess = 请求成功 数据返回正常");
                    print(json, params);
                    callBack.onOk(json);

                } else {
                    Log.e("okhttp:", "isSuccess = 请求成功 数据返回失败");
                    print(json, params);
                    String msg = GsonUtils.getStringFromJSON(json, "msg");
                    callBack.onError(error, msg);

                }

            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                Log.e("oliver", "progress=" + progress.toString());
                // fraction runs from 0 to 1 and is converted to a whole percent by truncation, so
                // 0.375 becomes 37.
                callBack.upProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport or HTTP failures report -1, with the response body if there is one and
                // otherwise the exception's text.
                callBack.onError(-1, response.body() != null ? response.body() : String.valueOf(response.getException()));
            }
        });
    }


    /**
     * Writes the request parameters and the raw response to the log, followed by a separator line.
     */
    private void print(String json, Map<String, String> params) {
        Log.e("okhttp:", "requestParams： " + GsonUtils.serializedToJson(params));
        Log.e("okhttp:", "response= " + json);
        Log.e("okhttp:", "*----------------------------------------------------------------------------*");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }








    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!title.contains("http")&&!title.contains("网页无法打开")&&!title.contains(".com")&&!title.contains(".cn")) {
            titleTv.setText(title);
        }
    }


    /**
     * 处理H5回调
     */
    private static class JsInterfaceHandler extends Handler {
        /**
         * context is what every branch acts on; weakRefActivity is only checked before
         * dispatching, and messages are dropped once it has been cleared.
         */
        private WebViewActivity context;
        private WeakReference<WebViewActivity> weakRefActivity;
        private PayListener payListener;
        public JsInterfaceHandler(WebViewActivity context, PayListener payListener) {
            this.context = context;
            this.payListener = payListener;
            weakRefActivity = new WeakReference<>(context);
        }

        /**
         * Runs on the main thread and carries out the request that JavaScriptInterface encoded in
         * msg.what and msg.obj.
         */
        @Override
        public void handleMessage(Message msg) {
            final Activity mActiveCtx = weakRefActivity.get();
            if (mActiveCtx != null) {
                switch (msg.what) {
                    case BACK:
                        // obj is always an Integer for BACK; 0 (from the no-argument back())
                        // finishes the page, and any other count leaves it open.
                        int finishCount = (int) msg.obj;
                        if (finishCount==0)
                            context.finish();
                        break;

                    case LOGIN:
                        // Clears the token and the login flag, then replaces this page with
                        // LoginActivity.
                        XPreferencesUtils.put("token","");
                        XPreferencesUtils.put("ISLOGIN",false);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        context.finish();

                        break;
                    case LOGIN_OUT:
                        // Also clears the stored user info, and finishes every activity
                        // XActivityStack tracks before LoginActivity is started, so the login
                        // screen comes up on its own.
                        XPreferencesUtils.put("token","");
                        XPreferencesUtils.put("User_Info","");
                        XPreferencesUtils.put("ISLOGIN",false);
                        XActivityStack.getInstance().finishAllActivity();
                        intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        context.finish();
                        break;

                    case PAY:
                        String[] split = ((String) msg.obj).split(",");
                        String payType = split[0];
                        String data = split[1];
                        break;


                    case SHARE:
                        // Shows the share sheet; each choice sends the same ShareBean to the
                        // matching ShareHelper target.
                        ShareBean shareBean = (ShareBean) msg.obj;
                        Log.e("xiaoming", "share-bean:" + shareBean.toString());
                        DialogUtils.showShareBottomDialog(context, new DialogUtils.ShareBottomDialogImpl() {
                            @Override
                            public void onQQFriendShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToQQ(context, shareBean);
                            }

                            @Override
                            public void onQQAreaShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToQZone(context, shareBean);
                            }

                            @Override
                            public void onWeChatFriendShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToWeChat(context, shareBean);
                            }

                            @Override
                            public void onWeChatAreaShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToWeChatMoments(context, shareBean);
                            }

                            @Override
                            public void onWeiBoShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToSinaWeibo(context, shareBean);
                            }
                        });
                        break;


                    case UPLOAD_IMAGE:
                        // The code comes from the page's uploadImage call. A nonzero code opens
                        // the upload dialog, whose gallery choice is limited to images and whose
                        // camera video must be 5 to 15 seconds long. A code of 0 opens the cooking
                        // dialog, whose gallery accepts any media type and which adds a video-only
                        // gallery choice. Every launch uses request code 188, so the result comes
                        // back through this activity's onActivityResult.
                        int code=(int)msg.obj;

                        if(code!=0)
                            DialogUtils.showUploadImageDialog(context, new DialogUtils.SelectedPicImpl() {
                                @Override
                                public void photo() {
                                    PictureSelector.create(context)
                                            .openCamera(PictureMimeType.ofImage())
                                            .forResult(188);
                                }

                                @Override
                                public void video() {
                                    // Recording is limited to 5 to 15 seconds, with no preview
                                    // after capture.
                                    PictureSelector.create(context)
                                            .openCamera(PictureMimeType.ofVideo())
                                            .videoMaxSecond(15)
                                            .videoMinSecond(5)
                                            .previewVideo(false)
                                            .recordVideoSecond(15)
                                            .videoQuality(1)
                                            .previewVideo(false)
                                            .forResult(188);
                                }

                                @Override
                                public void selectedPhoto() {
                                    // maxSelectNum(1) keeps the result to a single item, matching
                                    // the get(0) in onActivityResult.
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .isCamera(false)
                                            .maxSelectNum(1)
                                            .videoMaxSecond(15)
                                            .compress(true)
                                            .forResult(188);
                                }

                                @Override
                                public void selectedVideo() {
                                }
                            });
                        else
                            DialogUtils.showCookingPicDialog(context, new DialogUtils.SelectedPicImpl() {
                                @Override
                                public void photo() {
                                    PictureSelector.create(context)
                                            .openCamera(PictureMimeType.ofImage())
                                            .forResult(188);
                                }

                                @Override
                                public void video() {
                                    PictureSelector.create(context)
                                            .openCamera(PictureMimeType.ofVideo())
                                            .videoMaxSecond(15)
                                            .videoQuality(1)
                                            .previewVideo(false)
                                            .forResult(188);
                                }

                                @Override
                                public void selectedPhoto() {
                                    // ofAll lets the user pick either an image or a video here.
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofAll())
                                            .isCamera(false)
                                            .maxSelectNum(1)
                                            .videoMaxSecond(15)
                                            .compress(true)
                                            .forResult(188);
                                }

                                @Override
                                public void selectedVideo() {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .isCamera(false)
                                            .maxSelectNum(1)
                                            .videoMaxSecond(15)
                                            .compress(true)
                                            .forResult(188);
                                }
                            });


                        break;

                    case GO_TO_INTELLIGENCE:
                        // Posts a GoToIntelligenceEvent for whichever screen subscribes to it,
                        // then closes this page.
                        EventBus.getDefault().post(new GoToIntelligenceEvent());
                        context.finish();
                        break;


                    case SAVE_AGE:
                        // Reads the saved User_Info JSON, sets the string from the page as its
                        // birthday, and writes the updated JSON back under the same key.
                        String time=(String) msg.obj;

                        LoginBean.DataBean dataBean = GsonUtils.jsonToBean((String) XPreferencesUtils.get(
                                "User_Info", ""), LoginBean.DataBean.class);
                        dataBean.setBirthday(time);
                        XPreferencesUtils.put("User_Info",GsonUtils.serializedToJson( dataBean));
                        break;
                }
            }
        }
    }
}
