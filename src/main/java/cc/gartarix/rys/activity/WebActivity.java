/*
 * Hosts one H5 page in an X5 WebView and connects it to native camera, picker, upload, share and
 * logout features. initData reads the page address from the intent's "data" bundle, gives the page
 * a JavaScript object named "app" backed by jsInterfaceHandler, keeps each file-chooser callback
 * until a result arrives, and intercepts links: links under Constant.BASE_URL open a new
 * WebActivity, and pseudo "tel:" links trigger back, share or logout. JsInterfaceHandler reacts to
 * SHARE, UPLOADPIC, BACK and GOTO_INTELLIGENCE messages. Media picked with request code 188 is
 * uploaded in upLoadFile, and the server reply is handed to the page's getAddress function. Camera
 * results from toCamera go to the waiting chooser callback through onActivityCallBack, and a
 * cancelled result gives that callback null.
 */
package cc.gartarix.rys.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.base.App;
import cc.gartarix.rys.base.BaseActivity;
import cc.gartarix.rys.event.GoToIntelligenceEvent;
import cc.gartarix.rys.fragment.HealthFragment;
import cc.gartarix.rys.http.NetService;
import cc.gartarix.rys.http.NetUtil;
import cc.gartarix.rys.util.FileManager;
import cc.gartarix.rys.util.ShareSDKUtils;
import cc.gartarix.rys.util.ToastUtil;
import cc.gartarix.rys.util.XActivityStack;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.utils.ShareBean;
import cc.gartarix.rys.utils.ShareHelper;
import cc.gartarix.rys.utils.X5WebView;
import cc.gartarix.rys.view.CommonDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.xframe.utils.StatusBarUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebActivity extends BaseActivity  {

    /**
     * Page address taken from the launching intent. onStart, initView and onPageFinished all read
     * it, so it must be set in initData before they run.
     */
    private String url;
    private String kefu = "http://rys-app.example/index.php?s=/index/system/token/YOUR_TOKEN";
    private X5WebView webView;
    /**
     * Request code passed to requestPermissions in toCamera; onRequestPermissionsResult matches it
     * and calls toCamera again once the permission is granted.
     */
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 1000;
    private List<File> fileList = new ArrayList<>();
    /**
     * The folder "rys" on external storage, created in initData. toCamera builds its photo path
     * inside it, so toCamera can only run after initData.
     */
    private File tempDir;
    private String mTempPhotoPath;
    /**
     * MediaStore row inserted by toCamera. onActivityCallBack hands it to the page when the result
     * came from the camera.
     */
    private Uri fileUri;
    /**
     * Built while the activity object is constructed, so the handler uses the looper of that
     * thread and handleMessage runs there.
     */
    private Handler jsInterfaceHandler = new JsInterfaceHandler(WebActivity.this);
    /**
     * Message codes matched by JsInterfaceHandler.handleMessage; each msg.obj must have the type
     * that case casts it to.
     */
    public static final int BACK = 510;
    public static final int SHARE = 291;
    public static final int UPLOADPIC = 564;
    private Platform platform;
    private Platform.ShareParams sharePlatform;
    private PopupWindow popupWindow;
    private RelativeLayout rootView;
    private ProgressBar progressBar;
    private View hiddenView;
    private TextView loadText;
    /**
     * Filled from the PictureSelector result for request code 188; only its first entry is
     * uploaded.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private String path = "";
    private FloatingActionButton iv_kefu;
    private boolean needClearHistory;

    @Override
    protected void onStart() {
        super.onStart();
        // Pages whose address contains "tyerapy/addplan" are reloaded every time the activity
        // becomes visible again, for example after returning from a child WebActivity, so the plan
        // page shows fresh data.
        if (url != null && url.contains("tyerapy/addplan")){
            Log.e("url",url);
            webView.loadUrl(url);
        }
    }

    public static final int SELECT_PIC_BY_TACK_PHOTO = 100;

    public static final int GOTO_INTELLIGENCE = 837;

    /**
     * At most one chooser request is meant to be pending at a time. onActivityCallBack tries the
     * array form first, and each callback is cleared after one delivery.
     */
    private ValueCallback<Uri> mUploadMessage;  //处理5.0以下的通信
    private ValueCallback<Uri[]> mUploadCallbackAboveL; //主要处理5.0以上的通信

    public void showOptions() {

    }

    /** Create a file Uri for saving an image */
    private static Uri getOutputMediaFileUri() {
        return Uri.fromFile(FileManager.getImgFile(App.getInstance().getApplicationContext()));
    }

    private static final int PHOTO = 0x123;

    private static final int VIDEO = 0x234;

    private static final int LOCAL_PHOTO = 0x354;
    /**
     * 拍照
     */
    public void toCamera() {
        // On API 23 and above, without write-storage permission the method only requests it and
        // returns; the capture starts on the second call, made from onRequestPermissionsResult.
        fileList.clear();
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            // File name is the current time in milliseconds, giving tempDir/<millis>.jpg, so
            // repeated captures don't overwrite each other.
            mTempPhotoPath = tempDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //另外新建一个ContentValues来设置使用哪个uri来操作图片
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mTempPhotoPath);
            fileUri = getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
            // TYPE_CAMERA lets onActivityResult route the result to onActivityCallBack(true,
            // null).
            startActivityForResult(takeIntent, TYPE_CAMERA);
        }

    }
    /**
     * 回调方法，选取图片全部回调到此方法，需要在选取图片完成之后调用
     * @param isCamera
     * @param uri       图库返回数据，若为空则表示拍照返回
     */
    public void onActivityCallBack(boolean isCamera, Uri uri) {
        // For camera results the uri argument is ignored and replaced by fileUri from toCamera; a
        // gallery result passes its own Uri.
        if (isCamera){
            uri = fileUri;
            Log.i("ggggggggg",String.valueOf(uri));
        }
        // The result is delivered once and the callback is then cleared, so a later result can't
        // reach the same chooser. If neither callback is waiting, the user gets a toast instead.
        if (mUploadCallbackAboveL != null) {
            Uri[] uris = {uri};
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else {
            Toast.makeText(this, "无法获取数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 图片获取类型
     */
    public static final int TYPE_REQUEST_PERMISSION = 3;
    /**
     * Request codes checked in onActivityResult; TYPE_CAMERA is the one toCamera starts with.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_GALLERY = 2;


    @Override
    public boolean isUseTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry a bundle extra "data" with key "url". getBundleExtra
        // returns null without it, and this line then throws.
        url = getIntent().getBundleExtra("data").getString("url");
        Log.i("gggggggg", TextUtils.isEmpty(url) ? " " : url);
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        iv_kefu = (FloatingActionButton) findViewById(R.id.iv_kefu);
        // Opens the page from HealthFragment.getKefuH5 in a new WebActivity, using the same
        // "data"/"url" bundle contract that this activity reads.
        iv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转去客服
                String kefuUrl = HealthFragment.getKefuH5();
                Bundle bundle = new Bundle();
                bundle.putString("url", kefuUrl);
                goToActivity(WebActivity.class, "data", bundle);
            }
        });
        webView = (X5WebView) findViewById(R.id.web_filechooser);
        // Registered before any page is loaded, so scripts on the first page can already call the
        // "app" object.
        webView.addJavascriptInterface(new JavaScriptInterface(jsInterfaceHandler), "app");
        progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        hiddenView = findViewById(R.id.hiddenView);
        loadText = (TextView) findViewById(R.id.loadText);
        progressBar.setIndeterminateDrawable(new FadingCircle());
        //保存拍照文件，放到文件夹rys内
        tempDir = new File(Environment.getExternalStorageDirectory(), "rys");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                Log.e("---TEST---",String.valueOf(newProgress));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Only the app's own pages get the location; the base class would grant every origin.
                boolean own = Uri.parse(Constant.BASE_URL).getHost().equals(Uri.parse(origin).getHost());
                callback.invoke(origin, own, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            }
            // For Android  3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.i("gggg11", "3.0+");
                mUploadMessage = uploadMsg;
                showOptions();
            }

            // For Android  < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                Log.i("gggg11", "3.0");
                mUploadMessage = uploadMsgs;
                showOptions();
            }

            // For Android  > 4.1.1
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.i("gggg11", "4.1.1");
                mUploadMessage = uploadMsg;
                showOptions();

            }

            // For Android  > 5.0
            @Override
            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.i("gggg11", "5.0");
                // Only the Uri[] callback is set on this path, so onActivityCallBack answers with
                // a one-element array.
                mUploadCallbackAboveL = filePathCallback;
                showOptions();
                // Returning true tells the WebView that the app will answer through
                // filePathCallback, later and exactly once.
                return true;
            }
        });

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                // Compares the activity's starting url field, not pageUrl. The customer-service
                // button stays visible only when this activity was opened on the getKefuH5 page
                // itself.
                if (!url.equals(HealthFragment.getKefuH5())) {
                    iv_kefu.setVisibility(View.GONE);
                }
                // Hides the loading cover: spinner, covering view and text. onActivityResult shows
                // the same three views during uploads.
                progressBar.setVisibility(View.GONE);
                hiddenView.setVisibility(View.GONE);
                loadText.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The url parameter shadows the field, so every check below looks at the link
                // being followed.
                boolean handled=false;
                Log.e("gaohua", url);
                // Checked first, so a "dontpush" link loads in this WebView even when it also
                // starts with Constant.BASE_URL.
                if (url.contains("dontpush")){
                    webView.loadUrl(url);
                    handled = true;
                }else if (url.startsWith(Constant.BASE_URL) ){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",url);
                    goToActivity(WebActivity.class,"data",bundle);
                    handled = true;
                }else if (url.endsWith("tel:back")){
                    Log.e("gaohua", "返回:"+url);
                    finish();
                    handled = true;

                }else if (url.contains("tel:share")){
                    // Splits on the letter e and sends the third piece as the share id. For
                    // "tel:share123" the pieces are "t", "l:shar" and "123", so "123" is sent; any
                    // other letter e in the link moves which piece ends up third.
                    String[] split = url.split("e");
                    String shareUrl = split[2];
                    Log.i("gggg",shareUrl);

                    NetService service = NetUtil.getRetrofitCall(NetService.class);
                    Call<ShareBean> call = service.doShare(shareUrl);
                    // A null body or a null field throws inside the try block, and the user gets
                    // the same server-error toast as a network failure.
                    call.enqueue(new Callback<ShareBean>() {
                        @Override
                        public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                            try {
                                ShareBean shareBean = response.body();
                                String title = shareBean.getTitle();
                                String description = shareBean.getText();
                                String imageUrl = shareBean.getImageUrl();
                                String linkUrl = shareBean.getLinkUrl();
                                showpop(title, description, imageUrl, linkUrl);

                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showToast("服务器异常");
                            }

                        }

                        @Override
                        public void onFailure(Call<ShareBean> call, Throwable t) {
                            ToastUtil.showToast("服务器异常");

                        }
                    });


                    handled=true;
                } else if (url.contains("tel:fenxiang")){
                    // Splits on the letter g and sends the second piece. For "tel:fenxiang42" the
                    // pieces are "tel:fenxian" and "42", so "42" is sent.
                    String[] split = url.split("g");
                    String shareUrl = split[1];
                    Log.i("gggg",shareUrl);
                    NetService service = NetUtil.getRetrofitCall(NetService.class);
                    // Same popup flow as tel:share, but the data is fetched with doCookingShare.
                    Call<ShareBean> call = service.doCookingShare(shareUrl);
                    call.enqueue(new Callback<ShareBean>() {
                        @Override
                        public void onResponse(Call<ShareBean> call, Response<ShareBean> response) {
                            try {
                                ShareBean shareBean = response.body();
                                String title = shareBean.getTitle();
                                String description = shareBean.getText();
                                String imageUrl = shareBean.getImageUrl();
                                String linkUrl = shareBean.getLinkUrl();
                                showpop(title, description, imageUrl, linkUrl);
                            }catch (Exception e){
                                e.printStackTrace();
                                ToastUtil.showToast("服务器异常");
                            }

                        }

                        @Override
                        public void onFailure(Call<ShareBean> call, Throwable t) {
                            ToastUtil.showToast("服务器异常");

                        }
                    });
                    handled=true;
                } else if (url.endsWith("tel:exit")){
                    toExit();
                    handled=true;
                } else {
                    // Any other link falls back to the default handling of the X5 WebViewClient.
                    handled = super.shouldOverrideUrlLoading(webView, url);
                }
                return handled;
            }

        });
    }

    /**
     * Shows a confirm dialog. On confirm it clears the stored login flag and token, finishes every
     * activity tracked by XActivityStack, and starts LoginActivity from this finishing activity.
     */
    private void toExit() {
        final CommonDialog commonDialog = new CommonDialog(mActivitySelf);
        commonDialog.setTitle("提示");
        commonDialog.setComment("确认退出当前用户？");
        commonDialog.setClicklistener(new CommonDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                finish();
                commonDialog.dismiss();
                // Both preferences are reset before the tracked activities are closed, so the
                // login screen starts with no saved session.
                XPreferencesUtils.put("ISLOGIN",false);
                XPreferencesUtils.put("token","");
                XActivityStack.getInstance().finishAllActivity();
                goToActivity(LoginActivity.class);
            }

        });
        commonDialog.show();

    }

    /**
     * Pages whose address contains one of the four path fragments below are drawn full-bleed under
     * the status bar with no top padding. All other pages are padded by the status-bar height.
     * rootView and url are set in initData, so this method needs initData to have run first.
     */
    @Override
    public void initView() {

        // 沉浸模式兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null url is treated like an ordinary page: it gets padding and dark status-bar
            // icons.
            if (url != null) {
                if (url.contains("index/details") || url.contains("healthydedetails/id")
                        || url.contains("tyerapy/addplan")|| url.contains("tyerapy/dietrecord")) {
                    rootView.setPadding(0, 0, 0, 0);
                    // For the full-bleed pages the status bar is overlaid, and immersive mode is
                    // requested.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
                } else {
                    rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }else{
                rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (StatusBarUtil.isFlyme()) {
                // The padding is the status-bar height unless the url matches a full-bleed
                // fragment. The same test is passed to the Flyme and MIUI helpers as the flag for
                // dark icons.
                rootView.setPadding(0, !(url.contains("index/details") || url.contains("healthydedetails/id")
                        || url.contains("tyerapy/addplan")|| url.contains("tyerapy/dietrecord")) ? StatusBarUtil.getStatusBarHeight(this) : 0, 0, 0);
                StatusBarUtil.setFlymeUI(this, !(url.contains("index/details") || url.contains("healthydedetails/id")
                        || url.contains("tyerapy/addplan")|| url.contains("tyerapy/dietrecord")));
            } else if (StatusBarUtil.isMiui()) {
                StatusBarUtil.setMiuiUI(this, !(url.contains("index/details") || url.contains("healthydedetails/id")
                        || url.contains("tyerapy/addplan")|| url.contains("tyerapy/dietrecord")));
            }
        }
    }
    
    public void goToIntelligence(){
        // Posts GoToIntelligenceEvent to the default EventBus; the subscribers that react to it
        // live outside this class.
        EventBus.getDefault().post(new GoToIntelligenceEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity instead of walking the WebView history.
        // super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("gggg", String.valueOf(resultCode));
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
        if (resultCode == RESULT_OK) {
            //如果是拍照
            if (requestCode ==  TYPE_CAMERA) {
                //拍照成功
                onActivityCallBack(true, null);
            } else if (requestCode ==  TYPE_GALLERY) {
                // A gallery result with null data is ignored, and a null Uri inside it gets a
                // toast. In both cases the chooser callback stays waiting.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        //相册获取
                        onActivityCallBack(false, uri);
                    } else {
                        Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // 图片、视频、音频选择结果回调
            if (requestCode == 188) {
                progressBar.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.VISIBLE);
                loadText.setVisibility(View.VISIBLE);
                localMediaList = PictureSelector.obtainMultipleResult(data);
                // Reading index 0 requires at least one selected item; an empty result list throws
                // here.
                path = localMediaList.get(0).getPath();
                upLoadFile(Constant.uploadFile, new File(path), new OnUpLoadCallBack() {
                    @Override
                    public void onOk(String response) {
                        Log.e("response",response);
                        // 转义后作为JS字符串参数传入
                        webView.loadUrl("javascript:getAddress(" + JSONObject.quote(response) + ")");
                        progressBar.setVisibility(View.GONE);
                        hiddenView.setVisibility(View.GONE);
                        loadText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int status, String msg) {
                        Toast.makeText(WebActivity.this, msg, Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        hiddenView.setVisibility(View.GONE);
                        loadText.setVisibility(View.GONE);
                    }

                    @Override
                    public void upProgress(int progress) {

                    }
                });

            }
        } else if (resultCode == RESULT_CANCELED) {
            //取消时返回null
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }

    }

    /**
     * 单张图片文件上传带进度
     *
     * @param uploadUrl     上传服务器地址
     * @param uploadFile    上传的图片文件
     * @param callBack      OnUpLoadCallBack 上传回调接口
     */
    public void upLoadFile(String uploadUrl, File uploadFile, final OnUpLoadCallBack callBack) {
        // params stays empty; it only goes to print, which logs it next to the reply.
        final Map<String, String> params = new HashMap<>();
        // The file is posted under the form field "file". The result comes back through exactly
        // one of the three callBack methods per outcome, plus upProgress updates.
        OkGo.<String>post(uploadUrl).isMultipart(false).params("file", uploadFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String json = response.body();
                        // The reply counts as success only when the integer field "error" is 0.
                        // Any other value goes to onError along with the reply's "msg" text.
                        int code = GsonUtils.getIntFromJSON(json,"error");
                        if (code == 0) {
                            Log.e("okhttp:", "isSuccess = 请求成功 数据返回正常");
                            print(json, params);
                            callBack.onOk(json);
                        } else {
                            Log.e("okhttp:", "isSuccess = 请求成功 数据返回失败");
                            print(json, params);
                            String msg = GsonUtils.getStringFromJSON(json, "msg");
                            callBack.onError(code, msg);
                        }

                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.e("frank", "progress=" + progress.toString());
                        // Converts OkGo's 0–1 fraction into a whole percent, for example 0.375 ×
                        // 100 = 37.5, which truncates to 37.
                        int p = (int) (progress.fraction * 100);
                        callBack.upProgress(p);
                    }


                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // Transport failures use status -1. The message is the response body if
                        // there is one, otherwise the exception's text.
                        callBack.onError(-1, response.body() != null ? response.body() : String.valueOf(response.getException()));

                    }

                });
    }

    /**
     * Callbacks for upLoadFile: the raw JSON on success, a status and message on failure, and
     * whole-percent progress.
     */
    public interface OnUpLoadCallBack {
        void onOk(String response);

        void onError(int status, String msg);

        void upProgress(int progress);
    }
    private void print(String json, Map<String, String> params) {
        Log.e("okhttp:", "requestParams： " + GsonUtils.serializedToJson(params));
        Log.e("okhttp:", "response= " + json);
        Log.e("okhttp:", "*----------------------------------------------------------------------------*");
    }
    /**
     * Cancelling a dialog resolves any waiting chooser callback with null, the same way a
     * RESULT_CANCELED result does, so the WebView stops waiting.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission toCamera
        // requests. A denial does nothing further.
        if(requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            toCamera();
        }
    }

    /**
     * Holds the activity both weakly and strongly. handleMessage checks the weak reference before
     * acting, while the SHARE, BACK and GOTO_INTELLIGENCE cases call through the strong context
     * field.
     */
    private class JsInterfaceHandler extends Handler {

        private WeakReference<WebActivity> weakRefActivity;
        private WebActivity context;
        private String extraPayPwd;

        public JsInterfaceHandler(WebActivity activity) {
            weakRefActivity = new WeakReference<>(activity);
            context = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            // If the activity has already been collected, the message is dropped without any
            // action.
            final Activity activity = weakRefActivity.get();
            if (null != activity) {

                switch (msg.what) {
                    case SHARE:

                        // For SHARE, msg.obj must be a ShareBean. Each button in the bottom dialog
                        // passes it to a different ShareHelper target.
                        final ShareBean shareBean = (ShareBean) msg.obj;
                        DialogUtils.showShareBottomDialog(context, new DialogUtils.ShareBottomDialogImpl() {
                            @Override
                            public void onQQFriendShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToQQ(JsInterfaceHandler.this.context, shareBean);
                            }

                            @Override
                            public void onQQAreaShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToQZone(JsInterfaceHandler.this.context, shareBean);
                            }

                            @Override
                            public void onWeChatFriendShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToWeChat(JsInterfaceHandler.this.context, shareBean);
                            }

                            @Override
                            public void onWeChatAreaShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToWeChatMoments(JsInterfaceHandler.this.context, shareBean);
                            }

                            @Override
                            public void onWeiBoShare(Dialog dialog) {
                                ShareHelper.INSTANCE.shareToSinaWeibo(JsInterfaceHandler.this.context, shareBean);
                            }

                        });
                        break;
                    case UPLOADPIC:
                        // Chooses the dialog by the payload's hash code. An Integer 0 hashes to 0
                        // and opens the cooking dialog, whose gallery allows every media type; any
                        // other value opens the upload dialog, whose gallery allows images only.
                        if (msg.obj.hashCode() == 0){

                            DialogUtils.showCookingPicDialog(activity, new DialogUtils.SelectedPicImpl() {
                                @Override
                                public void photo() {
                                    // Every picker action uses request code 188, so
                                    // onActivityResult uploads whatever comes back.
                                    PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(188);
                                }

                                @Override
                                public void video() {
                                    // Video capture is capped at 15 seconds and uses quality 1.
                                    PictureSelector.create(activity)
                                            .openCamera(PictureMimeType.ofVideo())
                                            .videoMaxSecond(15)//显示多少秒以内的视频
                                            .videoQuality(1)//视频录制质量 0 or 1
                                            .previewVideo(false)// 视频播放
                                            .forResult(188);
                                }

                                @Override
                                public void selectedPhoto() {
                                    PictureSelector.create(activity)
                                            .openGallery(PictureMimeType.ofAll())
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
                        }else {
                            DialogUtils.showUploadImageDialog(activity, new DialogUtils.SelectedPicImpl() {
                                @Override
                                public void photo() {
                                    PictureSelector.create(activity)
                                            .openCamera(PictureMimeType.ofImage()).forResult(188);
                                }

                                @Override
                                public void video() {
                                    // This dialog's video option also sets a 5-second minimum and
                                    // a 15-second recording limit.
                                    PictureSelector.create(activity)
                                            .openCamera(PictureMimeType.ofVideo())
                                            .videoMaxSecond(15)//显示多少秒以内的视频
                                            .videoMinSecond(5)
                                            .previewVideo(false)// 视频播放
                                            .recordVideoSecond(15)
                                            .videoQuality(1)//视频录制质量 0 or 1
                                            .previewVideo(false)// 视频播放
                                            .forResult(188);
                                }

                                @Override
                                public void selectedPhoto() {
                                    PictureSelector.create(activity)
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
                        }

                        break;
                    case BACK:
                        Log.e("gaohua","H5点击了--返回-----");
                        // For BACK, msg.obj must be an Integer giving how many activities to
                        // close. 0 finishes only this activity and returns. Otherwise the loop
                        // finishes the last finishCount tracked activities; for example, with 5
                        // tracked activities and a count of 2, indices 3 and 4 are finished.
                        int finishCount = (int) msg.obj;
                        // A count of 2 also finishes this activity directly before the loop runs.
                        if (finishCount == 2){
                            context.finish();
                        }
                        if (finishCount == 0){
                            context.finish();
                            return;
                        }
                        List<Activity> activitys = XActivityStack.getInstance().activitys;
                        for (int i = 0; i< activitys.size(); i++){
                            if (i >= activitys.size() - finishCount){

                                activitys.get(i).finish();
                            }
                        }
                        break;
                    case GOTO_INTELLIGENCE:
                    // Posts the event first and then closes this page.
                    goToIntelligence();
                    context.finish();
                    break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy.
            webView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Shows a bottom popup with four share buttons built from the fetched title, text, image and
     * link. While it is open, the window is dimmed to alpha 0.4 with FLAG_DIM_BEHIND, and
     * onDismiss restores alpha 1 and clears the flag.
     */
    private void showpop(final String title, final String description, final String imageUrl, final String linkUrl) {
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        ImageView close = (ImageView) customView.findViewById(R.id.iv_close);
        ImageView qq = (ImageView) customView.findViewById(R.id.iv_qq);
        ImageView weixin = (ImageView) customView.findViewById(R.id.iv_weixin);
        ImageView kj = (ImageView) customView.findViewById(R.id.iv_kj);
        ImageView pyq = (ImageView) customView.findViewById(R.id.iv_pyq);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareSDKUtils.getInstance is called on every tap, before its static share
                // method.
                ShareSDKUtils.getInstance(mActivitySelf);
                ShareSDKUtils.shareToQQ(title,description,linkUrl,imageUrl,null, "", null);
            }

        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat buttons first check that the WeChat app is installed; the QQ buttons
                // have no such check.
                boolean avilible = isWeixinAvilible(mActivitySelf);
                if (!avilible){
                    ToastUtil.showToast("您还没有安装微信，请先安装微信客户端");
                }else {
                    ShareSDKUtils.getInstance(mActivitySelf);
                    ShareSDKUtils.shareToWechat(Wechat.NAME, Platform.SHARE_WEBPAGE, title,description,linkUrl,imageUrl,null, "", null);
                }
            }


        });
        kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDKUtils.getInstance(mActivitySelf);
                ShareSDKUtils.shareToQQ(title,description,linkUrl,imageUrl,null, "", null);
            }

        });
        pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean avilible = isWeixinAvilible(mActivitySelf);
                if (!avilible){
                    ToastUtil.showToast("您还没有安装微信，请先安装微信客户端");
                }else {
                    ShareSDKUtils.getInstance(mActivitySelf);
                    ShareSDKUtils.shareToWechat(WechatMoments.NAME, Platform.SHARE_WEBPAGE, title,description,linkUrl,imageUrl,null, "", null);
                }
            }

        });
        // The popup is full width and as tall as its content, anchored to the bottom of the
        // screen.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = mActivitySelf.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivitySelf.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivitySelf.getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.PopupWorkAnimation);
        popupWindow.setTouchable(true);
        // With outside touches and focus enabled, a tap outside or the back key dismisses the
        // popup, and the dim is lifted through onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(customView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivitySelf.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivitySelf.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivitySelf.getWindow().setAttributes(lp);
            }

        });

    }
        /**
         * Scans every installed package for the WeChat package name and returns true on the first
         * match. If the package list is null, it returns false.
         */
        public static boolean isWeixinAvilible(Context context) {// 判断微信是否安装
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }

}
