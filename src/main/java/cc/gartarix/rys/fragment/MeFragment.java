/*
 * Shows the user's profile page. On every resume it posts to Constant.ME_URL, parses the reply
 * into a MeBean, keeps its fields, and fills the name, avatar and three count views. Views are
 * bound in initData, so both the response handler and the click handler depend on initData having
 * run first. Taps on the bound image and row views open either DeviceActivity or a WebViewActivity
 * page built from a Constant URL plus base_H5_end. onStart sets system UI flags on the host
 * window, with separate Flyme and MIUI calls on systems below API 23.
 */
package cc.gartarix.rys.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.activity.DeviceActivity;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.MeBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.util.glideutil.ImageLoad;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.youth.xframe.utils.StatusBarUtil;
import com.youth.xframe.utils.XPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BaseFragment{

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fb)
    TextView tvFb;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.ll_sbgl)
    LinearLayout llSbgl;
    @BindView(R.id.ll_jkda)
    LinearLayout llJkda;
    @BindView(R.id.ll_ysbg)
    LinearLayout llYsbg;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_pl)
    LinearLayout llPl;
    @BindView(R.id.ll_swhmd)
    LinearLayout llSwhmd;
    @BindView(R.id.ll_wdhy)
    LinearLayout llWdhy;
    @BindView(R.id.ll_yqhy)
    LinearLayout llYqhy;

    private   String url;
    private   Bundle bundle;
    /**
     * Public static copy of the device URL from the latest response, shared by every instance and
     * readable elsewhere without a fragment reference. It is an empty string until a response
     * arrives, and each later response overwrites it.
     */
    public static  String SBGL_URL="";
    /**
     * Copies of the MeBean fields from the most recent successful response. Each one stays null
     * until onOk first runs and is replaced on every resume that gets a reply.
     */
    private  String  addfriend_url,
            backlist_url,
            collect_url,
            collection,
            comments,
            pinlun_url,
            cookcout,
            device_url,
            eatresult_url,
            getfriend_url,
            healthylist_url,
            info_url,
            name,
            pic_id,
            selftest_url,
            setting1_url;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binding against mViewRoot fills every @BindView field, and the views used in onResume
        // and onViewClicked are null before this runs.
        ButterKnife.bind(this,mViewRoot);
        bundle = new Bundle();
        url=null;
    }

    @Override
    public void onResume() {
        super.onResume();

       // Running the request in onResume rather than initData refreshes the page each time the
       // fragment comes back to the foreground, for example after returning from one of the web
       // pages it opens.
       String token= (String) XPreferencesUtils.get("token","");
        Log.i("sgsg", token);
        Map<String,String >params=new HashMap<>();
        params.put("token",token);
        NetworkManager.INSTANCE.post(Constant.ME_URL, new HashMap<String, String>(), new OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                // GsonUtils maps the raw JSON onto MeBean, and the getters below copy its values
                // into fields so they outlive this callback.
                MeBean bean = GsonUtils.jsonToBean(response, MeBean.class);
                addfriend_url=bean.getAddfriend_url();
                backlist_url=bean.getBacklist_url();
                collect_url=bean.getCollect_url();
                collection=bean.getCollection();
                comments=bean.getComments();
                pinlun_url=bean.getPinlun_url();
                cookcout=bean.getCookcout();
                device_url=bean.getDevice_url();
                // The device URL is stored twice: once in the instance field and once in the
                // shared static SBGL_URL.
                SBGL_URL=bean.getDevice_url();
                eatresult_url=bean.getEatresult_url();
                getfriend_url=bean.getGetfriend_url();
                healthylist_url=bean.getHealthylist_url();
                info_url=bean.getInfo_url();
                name=bean.getName();
                pic_id=bean.getPic_id();
                selftest_url=bean.getSelftest_url();
                setting1_url=bean.getSetting1_url();
                tvName.setText(name);
                Log.i("gggg", String.valueOf(pic_id));
                // The avatar is loaded from pic_id into ivLogo, with mActivitySelf passed as the
                // context.
                ImageLoad.loadImgDefault(mActivitySelf,ivLogo,pic_id);
                tvFb.setText(cookcout);
                tvSc.setText(collection);
                tvPl.setText(comments);


            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure only the code and message are logged, so the views keep whatever the
                // previous response set.
                Log.e("errorMessage",errorCode+errorMessage);
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * The annotation lists the same eleven ids that the switch handles, so every click reaching
     * this method matches exactly one case.
     */
    @OnClick({R.id.iv_logo, R.id.iv_setting, R.id.ll_sbgl, R.id.ll_jkda, R.id.ll_ysbg, R.id.ll_fb, R.id.ll_sc, R.id.ll_pl, R.id.ll_swhmd, R.id.ll_wdhy, R.id.ll_yqhy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // Each web case appends the inherited base_H5_end suffix to its Constant page URL
                // before passing it to WebViewActivity.
                WebViewActivity.startActivity(getContext(), Constant.proFileH5+base_H5_end);
                break;
            case R.id.iv_setting:
                WebViewActivity.startActivity(getContext(), Constant.settingH5+base_H5_end);
                break;
            // ll_sbgl is the only entry that opens a native screen, DeviceActivity, instead of a
            // web page.
            case R.id.ll_sbgl:

                goToActivity(DeviceActivity.class);
                break;
            case R.id.ll_jkda:
                WebViewActivity.startActivity(getContext(), Constant.healthReportH5+base_H5_end);
                break;
            case R.id.ll_ysbg:

                WebViewActivity.startActivity(getContext(), Constant.foodReportH5+base_H5_end);
                break;
            case R.id.ll_fb:
                WebViewActivity.startActivity(getContext(), Constant.releaseH5+base_H5_end);
                break;
            case R.id.ll_sc:
                WebViewActivity.startActivity(getContext(), Constant.collectH5+base_H5_end);
                break;
            case R.id.ll_pl:
                WebViewActivity.startActivity(getContext(), Constant.commentH5+base_H5_end);
                break;
            case R.id.ll_swhmd:
                WebViewActivity.startActivity(getContext(), Constant.foodBlackH5+base_H5_end);
                break;
            case R.id.ll_wdhy:
                WebViewActivity.startActivity(getContext(), Constant.myFriendH5+base_H5_end);
                break;
            case R.id.ll_yqhy:

                WebViewActivity.startActivity(getContext(), Constant.getFriendH5+base_H5_end);
                break;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // On API 23 and above, the decor view is asked to lay out under the status bar in
        // immersive mode. The flags are set on the host activity's window, so they apply to that
        // whole window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            // Below API 23, only Flyme and MIUI systems get a call, each passing false; other
            // systems are left as they are.
            if (StatusBarUtil.isFlyme()){
                StatusBarUtil.setFlymeUI(getActivity(),false);
            }else if (StatusBarUtil.isMiui()){
                StatusBarUtil.setMiuiUI(getActivity(),false);
            }
       }
    }
}
