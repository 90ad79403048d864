/*
 * Tests the Dietary and Me tabs of MainActivity and the two web screens, WebViewActivity and the
 * X5-based WebActivity, by calling their "app" JavaScript bridges and their WebView clients
 * directly. The shadow WebView runs no page, so tests fire onPageFinished, onReceivedTitle,
 * onReceivedError and shouldOverrideUrlLoading by hand and read back the last loaded URL. Started
 * intents are popped from shadow queues and started again, so each hop carries the real extras.
 * Shares are checked through ShareSDK.sharedLog(), uploads by fetching the stored file back with
 * post, and login state through XPreferencesUtils.
 */
package cc.gartarix.rys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.gartarix.rys.activity.AgreeActivity;
import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.activity.LoginActivity;
import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.WebActivity;
import cc.gartarix.rys.fragment.DietaryFragment;
import cc.gartarix.rys.fragment.MeFragment;
import cc.gartarix.rys.utils.X5WebView;
import cc.gartarix.rys.web.inteface.JavaScriptInterface;
import cc.gartarix.rys.web.ui.WebViewActivity;

import cn.sharesdk.framework.ShareSDK;

import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Dietary and Me tabs, WebViewActivity and WebActivity with their "app" bridges, AgreeActivity. */
public class WebPagesTest extends AppTestBase {
    /**
     * Used as both the shared page URL and, with ".png" added, the image URL; the expected share
     * log entries are built from it.
     */
    private static final String LINK = "http://api.example/a";

    @Before
    public void clearShares() {
        // The share log is static and outlives a test, so clearing it lets each test compare the
        // log's whole toString.
        ShareSDK.sharedLog().clear();
    }

    private static void idle() {
        // Waits on a condition that is already true; tests call this as an idle step after bridge
        // calls and dialog-opening calls.
        waitUntil(() -> true);
    }

    private static void tab(MainActivity main, int index) {
        // The switcher's children are the bottom tabs in order, so index 2 is the Dietary tab and
        // index 4 is the Me tab.
        click(((LinearLayout) main.findViewById(R.id.main_bottome_switcher_container)).getChildAt(index));
    }

    /** Taps the entry of the tab; returns the page URL it opens, or the class of the screen it opens. */
    private static String open(MainActivity main, int tab, int id) {
        // Looks the entry up in the view of the tab's fragment, so that tab must already have been
        // shown for getView() to be non-null.
        click(main.mBaseFragmentList.get(tab).getView().findViewById(id));
        Intent i = waitForStarted(main);
        String url = i.getStringExtra("KEY_WEBURL");
        // Web entries carry their page address in KEY_WEBURL, while native screens have no such
        // extra. For those the class name is returned, as with DeviceActivity.
        return url != null ? url : i.getComponent().getClassName();
    }

    private static WebView web(Activity page) {
        // WebActivity hosts an X5WebView whose getView() is the underlying WebView, while
        // WebViewActivity has a plain WebView with the id webView.
        return page instanceof WebActivity ? (WebView) ((X5WebView) page.findViewById(R.id.web_filechooser)).getView()
                : page.findViewById(R.id.webView);
    }

    /** The object the page calls as "app". */
    private static JavaScriptInterface app(WebViewActivity page) {
        // The two activities register different JavaScriptInterface classes under the same name
        // "app"; each overload casts to the one its activity uses.
        return (JavaScriptInterface) shadowOf(web(page)).getJavascriptInterface("app");
    }

    private static cc.gartarix.rys.activity.JavaScriptInterface app(WebActivity page) {
        return (cc.gartarix.rys.activity.JavaScriptInterface) shadowOf(web(page)).getJavascriptInterface("app");
    }

    private static WebViewActivity page(String url) {
        WebViewActivity.startActivity(RuntimeEnvironment.getApplication(), url);
        // The static helper starts the activity from the application context, so the intent is
        // popped from the application's shadow and then started, with the extras that the helper
        // set.
        return start(WebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static WebActivity x5(String url) {
        Bundle data = new Bundle();
        data.putString("url", url);
        // WebActivity reads its address from a Bundle held in the "data" extra, under "url".
        return start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("data", data));
    }

    /**
     * Taps the upload menu's entry, answers what it started for 188 as that app would; checks that
     * the server stand-in received the bytes and returns the JS the page ran.
     */
    private String upload(Activity page, int entry, String action, Intent answer, byte[] sent) {
        click(ShadowDialog.getLatestDialog().findViewById(entry));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(action, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, answer);
        ShadowWebView web = shadowOf(web(page));
        waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:getAddress("));
        // The regex matches "upload/" with or without a backslash before the slash, so it finds
        // the file name in plain or JSON-escaped text; for "upload\/a1.jpg", group 1 is "a1.jpg".
        Matcher m = Pattern.compile("upload\\\\?/([\\w.]+)").matcher(web.getLastLoadedUrl());
        assertTrue(m.find());
        // The stored file is fetched back from the backend and must equal the bytes the picker or
        // camera supplied.
        assertEquals(new String(sent, StandardCharsets.UTF_8), post("runtime/app/upload/" + m.group(1)));
        return web.getLastLoadedUrl();
    }

    /** Answers the album pick with a content: Uri, as a device's picker does. */
    private String pickAndUpload(Activity page) {
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver now serves these three bytes for the Uri, so the uploaded file must
        // be exactly them.
        shadowOf(page.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        return upload(page, R.id.tv_selected_photo, Intent.ACTION_GET_CONTENT, new Intent().setData(photo), new byte[]{1, 2, 3});
    }

    @Test
    public void dietaryTabOpensItsEntries() {
        String token = loggedIn();
        MainActivity main = openMain().get();
        tab(main, 2);
        assertNotNull(findText(main.getWindow().getDecorView(), "食疗管理"));
        // The tab fills the static JKDR_URL in the background, hence the wait, and the URL must
        // end with the current token.
        waitUntil(() -> DietaryFragment.JKDR_URL.endsWith("info.html?token=" + token));
        // Every web entry opened from the tabs is its Constant page address followed by this token
        // and isBack=1.
        String end = "token=" + token + "&isBack=1";
        assertEquals(Constant.healthReportH5 + end, open(main, 2, R.id.rl_jkda));
        assertEquals(Constant.dietRecordsH5 + end, open(main, 2, R.id.rl_ysjl));
        assertEquals(Constant.editPlanListH5 + end, open(main, 2, R.id.rl_sljh));
        assertEquals(Constant.smartCateringH5 + end, open(main, 2, R.id.rl_pcfa));
        assertEquals(DeviceActivity.class.getName(), open(main, 2, R.id.rl_sbsj));
        assertEquals(Constant.selfHealthH5 + end, open(main, 2, R.id.rl_jkzc));
    }

    @Test
    public void meTabShowsProfileOnEachResume() {
        String token = loggedIn();
        ActivityController<MainActivity> c = openMain();
        MainActivity main = c.get();
        tab(main, 4);
        TextView name = main.findViewById(R.id.tv_name);
        TextView liked = main.findViewById(R.id.tv_sc), said = main.findViewById(R.id.tv_pl);
        // The profile loads in the background; the name is the first value polled, and the counts
        // are read once it has arrived.
        waitUntil(() -> "用户0000".contentEquals(name.getText()));
        assertEquals("0", liked.getText().toString());
        assertTrue(MeFragment.SBGL_URL.endsWith("device.html?token=" + token));
        // One like and two comments are made on the backend, so the counts must change only after
        // the screen reloads.
        post("index.php/Cookingart/likeHealthy", "token", token, "id", "1");
        for (String text : new String[]{"好吃", "学会了"}) {
            post("index.php/Apicookingart/commonts", "token", token, "id", "1", "content", text);
        }
        // Pausing and resuming is what reloads the profile, so the counts change to 1 like and 2
        // comments while the release count stays 0.
        c.pause().resume();
        waitUntil(() -> "1".contentEquals(liked.getText()));
        assertEquals("2", said.getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_fb)).getText().toString());
        String end = "token=" + token + "&isBack=1";
        assertEquals(Constant.proFileH5 + end, open(main, 4, R.id.iv_logo));
        assertEquals(Constant.settingH5 + end, open(main, 4, R.id.iv_setting));
        assertEquals(DeviceActivity.class.getName(), open(main, 4, R.id.ll_sbgl));
        assertEquals(Constant.healthReportH5 + end, open(main, 4, R.id.ll_jkda));
        assertEquals(Constant.foodReportH5 + end, open(main, 4, R.id.ll_ysbg));
        assertEquals(Constant.releaseH5 + end, open(main, 4, R.id.ll_fb));
        assertEquals(Constant.collectH5 + end, open(main, 4, R.id.ll_sc));
        assertEquals(Constant.commentH5 + end, open(main, 4, R.id.ll_pl));
        assertEquals(Constant.foodBlackH5 + end, open(main, 4, R.id.ll_swhmd));
        assertEquals(Constant.myFriendH5 + end, open(main, 4, R.id.ll_wdhy));
        assertEquals(Constant.getFriendH5 + end, open(main, 4, R.id.ll_yqhy));
    }

    @Test
    public void pageFromMeTabSharesUploadsAndGoesToMealPlan() {
        String token = loggedIn();
        MainActivity main = openMain().get();
        tab(main, 4);
        click(main.findViewById(R.id.ll_jkda));
        WebViewActivity page = start(WebViewActivity.class, waitForStarted(main));
        WebView webView = web(page);
        ShadowWebView web = shadowOf(webView);
        String url = Constant.healthReportH5 + "token=" + token + "&isBack=1";
        assertEquals(url, web.getLastLoadedUrl());
        // The callbacks are fired by hand because the shadow loads nothing; the title shown must
        // come from onReceivedTitle.
        web.getWebViewClient().onPageFinished(webView, url);
        web.getWebChromeClient().onReceivedTitle(webView, "健康档案");
        assertTrue(webView.isShown());
        assertEquals("健康档案", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        int[] sheet = {R.id.qq_friend_share_layout, R.id.qq_area_share_layout, R.id.we_chat_friend_share_layout,
                R.id.we_chat_area_share_layout, R.id.weibo_share_layout};
        // Each share() opens a new share sheet, and one platform is tapped per sheet, so the log
        // lists platforms in the order of the sheet array.
        for (int id : sheet) {
            app(page).share("早餐", "营养早餐", LINK, LINK + ".png");
            idle();
            click(ShadowDialog.getLatestDialog().findViewById(id));
        }
        assertEquals("[QQ|早餐|" + LINK + ", QZone|早餐|" + LINK + ", Wechat|早餐|" + LINK + ", WechatMoments|早餐|" + LINK
                + ", SinaWeibo|早餐|" + LINK + "]", ShareSDK.sharedLog().toString());

        app(page).uploadImage(1);
        idle();
        // With argument 1 the upload menu hides its video entry.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).getVisibility());
        // The page gets the upload result as single-quoted JSON passed to getAddress.
        assertTrue(pickAndUpload(page).startsWith("javascript:getAddress('{\""));

        app(page).goCatering();
        idle();
        assertTrue(page.isFinishing());
        // goCatering closes the page and switches MainActivity from the Me tab to tab 1.
        assertTrue(main.mBaseFragmentList.get(1).isVisible());
        assertFalse(main.mBaseFragmentList.get(4).isVisible());
    }

    @Test
    public void cameraPhotoUploadsItsThumbnail() {
        WebViewActivity page = page(Constant.healthReportH5 + "token=x");
        app(page).uploadImage(1);
        idle();
        Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The expected upload is this bitmap as a JPEG at quality 90, so it matches only if the
        // page compresses the camera thumbnail the same way.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String js = upload(page, R.id.tv_photo, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", thumbnail),
                jpeg.toByteArray());
        assertTrue(js, js.startsWith("javascript:getAddress('{\""));
    }

    @Test
    public void titleRetryAndServiceButton() {
        loggedIn();
        WebViewActivity page = page(Constant.foodBlackH5 + "token=x");
        WebView webView = web(page);
        ShadowWebView web = shadowOf(webView);
        TextView title = page.findViewById(R.id.title_tv);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // Only the first title may stay shown; each later one is a title the page must ignore.
        for (String t : new String[]{"饮食黑名单", "http://api.example/x", "api.example.com", "网页无法打开", "x.cn"}) {
            web.getWebChromeClient().onReceivedTitle(webView, t);
        }
        assertEquals("饮食黑名单", title.getText().toString());
        // An error code followed by page finished must show the retry text, hide the WebView and
        // close the loading dialog.
        web.getWebViewClient().onReceivedError(webView, -2, "net", page.url);
        web.getWebViewClient().onPageFinished(webView, page.url);
        assertTrue(page.findViewById(R.id.refresh_tv).isShown());
        assertFalse(webView.isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the next load set to succeed, tapping retry must show the WebView again and hide
        // the error layout.
        web.performSuccessfulPageLoadClientCallbacks();
        click(page.findViewById(R.id.refresh_tv));
        assertTrue(webView.isShown());
        assertFalse(page.findViewById(R.id.refreshLayout).isShown());

        assertTrue(page.findViewById(R.id.iv_kefu).isShown());
        page.findViewById(R.id.iv_kefu).performClick();
        WebViewActivity service = start(WebViewActivity.class, waitForStarted(page));
        assertTrue(service.url.startsWith(Constant.serviceH5));
        // A page opened by the service button hides its own service button.
        assertEquals(View.GONE, service.findViewById(R.id.iv_kefu).getVisibility());
    }

    @Test
    public void pageCallsBackLoginLogoutAndSaveAge() {
        loggedIn();
        MainActivity main = openMain().get();
        WebViewActivity page = page(Constant.proFileH5);
        app(page).saveAge("946684800");
        idle();
        // saveAge writes the birthday into the stored User_Info JSON.
        assertTrue(((String) XPreferencesUtils.get("User_Info", "")).contains("\"birthday\":\"946684800\""));
        app(page).back();
        idle();
        assertTrue(page.isFinishing());

        page = page(Constant.proFileH5);
        app(page).goLogin();
        assertEquals(LoginActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        assertEquals("", XPreferencesUtils.get("token", "x"));
        // goLogin clears only the token and keeps User_Info, and it finishes the page but not
        // MainActivity.
        assertNotEquals("", XPreferencesUtils.get("User_Info", ""));
        assertTrue(page.isFinishing() && !main.isFinishing());

        page = page(Constant.settingH5);
        app(page).logout();
        assertEquals(LoginActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        assertEquals("", XPreferencesUtils.get("User_Info", "x"));
        assertFalse((Boolean) XPreferencesUtils.get("ISLOGIN", true));
        // logout clears User_Info and ISLOGIN as well, and also finishes MainActivity.
        assertTrue(main.isFinishing() && page.isFinishing());
    }

    @Test
    public void x5PageSharesArticleOpensLinksAndCloses() {
        loggedIn();
        String url = Constant.BASE_URL + "index.php/Page/article.html?id=1";
        WebActivity page = x5(url);
        WebView webView = web(page);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(page.findViewById(R.id.spin_kit).isShown());
        // "tel:" URLs act as commands that the client consumes (it returns true); share1 opens the
        // share popup for the current article.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:share1"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.iv_qq));
        // The title in the log comes from article 1 on the backend, not from the page.
        assertEquals("[QQ|春季养肝吃什么|" + Constant.BASE_URL + "index.php/Page/article.html?id=1]", ShareSDK.sharedLog().toString());

        String link = Constant.BASE_URL + "index.php/Page/article.html?id=2";
        // A link to another article is consumed and opens a new WebActivity rather than loading in
        // place.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        WebActivity next = start(WebActivity.class, waitForStarted(page));
        assertEquals(link, shadowOf(web(next)).getLastLoadedUrl());

        app(next).gotoIntelligence();
        idle();
        assertTrue(next.isFinishing());
    }

    @Test
    public void x5PageRulesAndBridge() {
        loggedIn();
        MainActivity main = openMain().get();
        WebActivity a = x5(LINK), b = x5(LINK), c = x5(LINK);
        app(c).back(2);
        idle();
        // back(2) closes the top two WebActivity pages, c and b, and leaves a open.
        assertTrue(c.isFinishing() && b.isFinishing() && !a.isFinishing());
        assertTrue(shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "tel:back"));
        assertTrue(a.isFinishing());

        WebActivity page = x5(LINK);
        app(page).share("早餐", "营养早餐", LINK, LINK + ".png");
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.weibo_share_layout));
        app(page).uploadImage(0);
        idle();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_video).getVisibility());
        // The X5 page's bridge passes getAddress a double-quoted JSON string with escaped quotes,
        // unlike WebViewActivity.
        assertTrue(pickAndUpload(page).startsWith("javascript:getAddress(\"{\\\""));

        WebView webView = web(page);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:fenxiang2"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.iv_weixin));
        // With no WeChat package installed, the popup shows a toast instead of sharing, so nothing
        // is logged.
        waitForToast("您还没有安装微信，请先安装微信客户端");
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(wx);
        click(pop.findViewById(R.id.iv_pyq));
        String work = "|清蒸鲈鱼|" + Constant.BASE_URL + "index.php/Page/work.html?id=2";
        // The WeChat tap logged nothing; the Moments share after the install logs work 2's title
        // and link.
        assertEquals("[SinaWeibo|早餐|" + LINK + ", WechatMoments" + work + "]", ShareSDK.sharedLog().toString());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:exit"));
        // tel:exit asks for confirmation first, and only the confirm tap clears the token and
        // finishes MainActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals(LoginActivity.class.getName(), waitForStarted(page).getComponent().getClassName());
        assertEquals("", XPreferencesUtils.get("token", "x"));
        assertTrue(main.isFinishing() && page.isFinishing());
    }

    @Test
    public void x5PageLocationAndDensitySetup() {
        WebActivity a = x5(LINK), b = x5(LINK);
        List<String> asked = new ArrayList<>();
        for (String origin : new String[]{"http://elsewhere.example/", "http://api.example/"}) {
            shadowOf(web(a)).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                    (o, allow, retain) -> asked.add(o + " " + allow));
        }
        // Location is granted only to the origin of the page's backend host and refused elsewhere.
        assertEquals("[http://elsewhere.example/ false, http://api.example/ true]", asked.toString());

        a.setCustomDensity("height");
        int callbacks = componentCallbacks();
        b.setCustomDensity("width");
        // A second activity setting the density registers no further ComponentCallbacks on the
        // application.
        assertEquals(callbacks, componentCallbacks());
    }

    private static int componentCallbacks() {
        Object controller = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mCallbacksController");
        List<?> registered = ReflectionHelpers.getField(controller, "mComponentCallbacks");
        // Reads Application's private callback list by reflection; a missing list counts as 0.
        return registered == null ? 0 : registered.size();
    }

    @Test
    public void agreementPage() {
        AgreeActivity agree = start(AgreeActivity.class, null);
        assertEquals(Constant.AGREE_URL, shadowOf((WebView) agree.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
