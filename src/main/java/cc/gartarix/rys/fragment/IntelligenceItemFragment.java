/*
 * Shows a meal plan split into four lists (breakfast, lunch, dinner and an extra-meal list) for
 * one plan kind given by the "type" argument. It lets the user swap, add, delete, block, record
 * and save dishes. Requests go through NetworkManager, and each success callback refills the
 * matching adapter or text view; most edit actions re-fetch the whole food list on success instead
 * of editing adapters locally. The field type decides which buttons initView hides and which
 * endpoint or cycle value a request carries. hintErrorMessage, set when the hint request fails
 * with code 400, blocks every button routed through onViewClicked until a later hint request
 * succeeds.
 */
package cc.gartarix.rys.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.IntelligenceFriendsAdapter;
import cc.gartarix.rys.adapter.NewIntelligenceItemAdapter;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.IntelligenceFriendBean;
import cc.gartarix.rys.bean.NewIntelligenceItemBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.utils.DialogUtils;
import cc.gartarix.rys.utils.GsonUtils;
import cc.gartarix.rys.web.ui.WebViewActivity;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses mViewRoot, mActivitySelf and base_H5_end, which are not declared in this class and so are
 * inherited; the layout comes from getLayoutId and ButterKnife binds every annotated view in
 * initView.
 */
public class IntelligenceItemFragment extends BaseFragment {
    /**
     * Hidden for plan types "1" and "3"; for other types a tap asks the server to rebuild the day
     * through matchDay.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.recyclerView_morning)
    RecyclerView recyclerView_morning;
    @BindView(R.id.rl_change_morning)
    RelativeLayout rl_change_morning;
    @BindView(R.id.rl_add_morining)
    RelativeLayout rl_add_morning;
    @BindView(R.id.rl_eat_morning)
    RelativeLayout rl_eat_morning;
    @BindView(R.id.recyclerView_afternoon)
    RecyclerView recyclerView_afternoon;
    @BindView(R.id.rl_change_afternoon)
    RelativeLayout rl_change_afternoon;
    @BindView(R.id.rl_add_afternoon)
    RelativeLayout rl_add_afternoon;
    @BindView(R.id.rl_eat_afternoon)
    RelativeLayout rl_eat_afternoon;
    @BindView(R.id.recyclerView_night)
    RecyclerView recyclerView_night;
    @BindView(R.id.rl_change_night)
    RelativeLayout rl_change_night;
    @BindView(R.id.rl_add_night)
    RelativeLayout rl_add_night;
    @BindView(R.id.rl_eat_night)
    RelativeLayout rl_eat_night;
    @BindView(R.id.recyclerView_add)
    RecyclerView recyclerView_add;
    @BindView(R.id.rl_change_add)
    RelativeLayout rl_change_add;
    @BindView(R.id.rl_add_add)
    RelativeLayout rl_add_add;
    @BindView(R.id.rl_eat_add)
    RelativeLayout rl_eat_add;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    /**
     * The four hint views are filled by getIntelligenceHint with the server strings under the keys
     * zao, wu, wan and jia, in that order.
     */
    @BindView(R.id.tv_hint_morning)
    TextView tv_hint_morning;
    @BindView(R.id.tv_hint_afternoon)
    TextView tv_hint_afternoon;
    @BindView(R.id.tv_hint_dinner)
    TextView tv_hint_dinner;
    @BindView(R.id.tv_hint_add)
    TextView tv_hint_add;

    /**
     * One adapter per meal list. getIntelligenceList clears and refills all four from a single
     * response, and the record buttons check their counts before posting.
     */
    private NewIntelligenceItemAdapter mMorningAdapter;
    private NewIntelligenceItemAdapter mAfternoonAdapter;
    private NewIntelligenceItemAdapter mNightAdapter;
    private NewIntelligenceItemAdapter mAddAdapter;

    /**
     * Plan kind read from the fragment arguments and compared against "1" to "4". It is sent as
     * type or cycle in most requests, and it chooses which controls initView hides. It holds ""
     * until initData reads the argument.
     */
    private String type = "";

    /**
     * Non-empty while the last hint request failed with code 400. onViewClicked then shows it as a
     * toast and ignores the tap. It is set back to "" when a hint request succeeds.
     */
    private String hintErrorMessage = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligence_item;
    }

    /**
     * Stores the plan type in the arguments bundle under "type" so initData can read it back.
     * Creating the fragment any other way leaves getArguments() returning null there.
     */
    public static Fragment newInstance(String type) {
        IntelligenceItemFragment fragment = new IntelligenceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the plan type, then loads the food list and the hint texts; the friend list is loaded
     * from initView only for types "3" and "4".
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        getIntelligenceList();
        getIntelligenceHint();
    }

    /**
     * Reload used by onResume, so changes made in the web pages opened below show up on return.
     * Unlike the overridden initData, it also refreshes the friend list whatever the type.
     */
    private void initData() {
        getIntelligenceList();
        getFriendList();
        getIntelligenceHint();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mViewRoot);

        // Horizontal list of meal-plan friends. Deleting one calls deleteFriend, which reloads
        // this list on success.
        recyclerview_friends.setLayoutManager(new LinearLayoutManager(mActivitySelf, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_friends.setAdapter(mFriendAdapter = new IntelligenceFriendsAdapter(mActivitySelf, new IntelligenceFriendsAdapter.deleteImpl() {
            @Override
            public void delete(IntelligenceFriendBean data) {
                deleteFriend(data.getId());
            }
        }));

        //  默认隐藏"更多"
        if (type.equals("1") || type.equals("3"))
            tv_more.setVisibility(View.GONE);
        // Types "2" and "4" hide every add and change button, leaving the record buttons, the more
        // link and the swipe actions on each list.
        if (type.equals("2") || type.equals("4")) {
            rl_add_morning.setVisibility(View.GONE);
            rl_add_afternoon.setVisibility(View.GONE);
            rl_add_night.setVisibility(View.GONE);
            rl_add_add.setVisibility(View.GONE);
            rl_change_add.setVisibility(View.GONE);
            rl_change_afternoon.setVisibility(View.GONE);
            rl_change_morning.setVisibility(View.GONE);
            rl_change_night.setVisibility(View.GONE);
        }
        if (type.equals("1") || type.equals("3")) {
            tv_more.setVisibility(View.GONE);
        }
        // Types "3" and "4" show the friend invite row and fetch the friend list at once.
        if (type.equals("3") || type.equals("4")) {
            ll_invite.setVisibility(View.VISIBLE);
            getFriendList();
        }


        //add
        this.recyclerView_add.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each of the four lists gets its own adapter with the same callbacks. Swipe delete and
        // block post by item id and then reload all lists. Tapping an item opens the recipe page
        // in a WebView keyed by the item's dietid.
        this.recyclerView_add.setAdapter(mAddAdapter = new NewIntelligenceItemAdapter(getContext(), new NewIntelligenceItemAdapter.SwipeImpl() {
            @Override
            public void delete(NewIntelligenceItemBean.FoodBean data) {
                deleteFood(data.getId());
            }

            @Override
            public void black(NewIntelligenceItemBean.FoodBean data) {
                blackFood(data.getId(), data.getDietid());
            }

            @Override
            public void toDetail(NewIntelligenceItemBean.FoodBean data) {
                // The detail URL is the detail page plus the shared H5 suffix and cookbook_id set
                // to dietid; for example, dietid 42 ends the URL with &cookbook_id=42.
                WebViewActivity.startActivity(getContext(), Constant.intelligenceDetailH5 + base_H5_end + "&cookbook_id=" + data.getDietid());
            }
        }));
        //morning
        recyclerView_morning.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_morning.setAdapter(mMorningAdapter = new NewIntelligenceItemAdapter(getContext(), new NewIntelligenceItemAdapter.SwipeImpl() {
            @Override
            public void delete(NewIntelligenceItemBean.FoodBean data) {
                deleteFood(data.getId());
            }

            @Override
            public void black(NewIntelligenceItemBean.FoodBean data) {
                blackFood(data.getId(), data.getDietid());
            }

            @Override
            public void toDetail(NewIntelligenceItemBean.FoodBean data) {
                WebViewActivity.startActivity(getContext(), Constant.intelligenceDetailH5 + base_H5_end + "&cookbook_id=" + data.getDietid());
            }
        }));
        //afternoon
        recyclerView_afternoon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_afternoon.setAdapter(mAfternoonAdapter = new NewIntelligenceItemAdapter(getContext(), new NewIntelligenceItemAdapter.SwipeImpl() {
            @Override
            public void delete(NewIntelligenceItemBean.FoodBean data) {
                deleteFood(data.getId());
            }

            @Override
            public void black(NewIntelligenceItemBean.FoodBean data) {
                blackFood(data.getId(), data.getDietid());
            }

            @Override
            public void toDetail(NewIntelligenceItemBean.FoodBean data) {
                WebViewActivity.startActivity(getContext(), Constant.intelligenceDetailH5 + base_H5_end + "&cookbook_id=" + data.getDietid());
            }
        }));
        //night
        recyclerView_night.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_night.setAdapter(mNightAdapter = new NewIntelligenceItemAdapter(getContext(), new NewIntelligenceItemAdapter.SwipeImpl() {
            @Override
            public void delete(NewIntelligenceItemBean.FoodBean data) {
                deleteFood(data.getId());
            }

            @Override
            public void black(NewIntelligenceItemBean.FoodBean data) {
                blackFood(data.getId(), data.getDietid());
            }

            @Override
            public void toDetail(NewIntelligenceItemBean.FoodBean data) {
                WebViewActivity.startActivity(getContext(), Constant.intelligenceDetailH5 + base_H5_end + "&cookbook_id=" + data.getDietid());
            }
        }));
    }


    @OnClick({R.id.tv_save, R.id.rl_change_morning, R.id.rl_add_morining, R.id.rl_change_afternoon
            , R.id.rl_add_afternoon, R.id.rl_change_night, R.id.rl_add_night, R.id.rl_add_add, R.id.rl_change_add
            , R.id.tv_more, R.id.rl_eat_add, R.id.rl_eat_morning, R.id.rl_eat_afternoon, R.id.rl_eat_night
            , R.id.tv_invite, R.id.tv_analyse})
    public void onViewClicked(View view) {


        // A pending hint error blocks every button in the switch below, including save, invite and
        // analyse.
        if (!hintErrorMessage.isEmpty()) {
            Toast.makeText(mActivitySelf, hintErrorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            //更多 - 系统智能膳食
            case R.id.tv_more:
                matchDay();
                break;


            //morning
            case R.id.rl_change_morning:
                // Change buttons pass the meal key the server uses in ctcp: breakfast, lunch,
                // dinner or jia.
                intelligenceChange("breakfast");
                break;
            case R.id.rl_add_morining:
                // Add pages get cycle set to the plan type and ctcp set to the meal, with
                // jiatype=0 and type=5. For plan type "1" the URL ends with
                // &cycle=1&ctcp=breakfast&jiatype=0&type=5.
                WebViewActivity.startActivity(getContext(), Constant.addFoodH5 + base_H5_end + "&cycle=" + type + "&ctcp=breakfast&jiatype=0&type=5");
                break;
            //afternoon
            case R.id.rl_change_afternoon:
                intelligenceChange("lunch");
                break;
            case R.id.rl_add_afternoon:
                WebViewActivity.startActivity(getContext(), Constant.addFoodH5 + base_H5_end + "&cycle=" + type + "&ctcp=lunch&jiatype=0&type=5");
                break;
            //night
            case R.id.rl_change_night:
                intelligenceChange("dinner");
                break;
            case R.id.rl_add_night:
                WebViewActivity.startActivity(getContext(), Constant.addFoodH5 + base_H5_end + "&cycle=" + type + "&ctcp=dinner&jiatype=0&type=5");
                break;
            //add
            case R.id.rl_change_add:
                intelligenceChange("jia");
                break;
            case R.id.rl_add_add:
                // For the extra meal, the dialog picks both the ctcp slot and the jiatype, and
                // both values are placed into the same add URL.
                DialogUtils.showAddFoodDialog(getContext(), new DialogUtils.AddFoodImpl() {
                    @Override
                    public void add(String ctcp, String jiaType) {
                        WebViewActivity.startActivity(getContext(), Constant.addFoodH5 + base_H5_end + "&cycle=" + type + "&ctcp=" + ctcp + "&jiatype=" + jiaType + "&type=5");
                    }
                });
                break;
            case R.id.tv_save:
                // The dialog returns the text the user typed, and save posts it as the saved
                // plan's name.
                DialogUtils.showStyleDialog(getContext(), true, true, new DialogUtils.StyleUnifiedDialogImpl() {
                    @Override
                    public void onOk(Dialog dialog, String content) {
                        save(content);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                });
                break;

            case R.id.rl_eat_add:
                // A meal with no rows is refused here with a toast, so no record request is sent.
                // The return ends onViewClicked just as the break would.
                if (mAddAdapter.getCount() == 0) {
                    Toast.makeText(mActivitySelf, "请添加食物记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                eat("jia");
                break;
            case R.id.rl_eat_morning:
                if (mMorningAdapter.getCount() == 0) {
                    Toast.makeText(mActivitySelf, "请添加食物记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                eat("breakfast");
                break;
            case R.id.rl_eat_afternoon:
                if (mAfternoonAdapter.getCount() == 0) {
                    Toast.makeText(mActivitySelf, "请添加食物记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                eat("lunch");
                break;
            case R.id.rl_eat_night:
                if (mNightAdapter.getCount() == 0) {
                    Toast.makeText(mActivitySelf, "请添加食物记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                eat("dinner");
                break;
            case R.id.tv_invite:
                WebViewActivity.startActivity(getContext(), Constant.myFriendH5 + base_H5_end + "&addtype=1");
                break;

            case R.id.tv_analyse:
                Calendar calendar = Calendar.getInstance();
                String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
                WebViewActivity.startActivity(getContext(), Constant.foodAnalyzeH5 + base_H5_end + "&type=" + type);
                break;
        }
    }

    /**
     * Maps the plan type to a cycle: "1" and "2" send cycle 2, and every other value sends cycle
     * 4, so type "3" posts cycle=4. On success the food list is reloaded; failures are ignored.
     */
    private void matchDay() {
        Map<String, String> params = new HashMap<>();
        if (type.equals("1") || type.equals("2"))
            params.put("cycle", "2");
        else
            params.put("cycle", "4");
        NetworkManager.INSTANCE.post(Constant.foodMatchDay, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                getIntelligenceList();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }


    //  获取食物列表
    private void getIntelligenceList() {
        // Posts the plan type, then splits the JSON response by the keys breakfast, lunch, dinner
        // and jia, parsing each array into a FoodBean list. Each adapter is cleared before it is
        // refilled, so an empty array in a fresh response empties that meal instead of keeping old
        // rows. On error, all four lists stay as they were.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        NetworkManager.INSTANCE.post(Constant.intelligenceList, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                Log.e("rys_debug", "inteligence:" + response);

                NewIntelligenceItemBean bean = GsonUtils.jsonToBean(response, NewIntelligenceItemBean.class);
                String morning = GsonUtils.getStringFromJSON(response, "breakfast");
                List<NewIntelligenceItemBean.FoodBean> morningList = GsonUtils.jsonToBeanList(morning, new TypeToken<List<NewIntelligenceItemBean.FoodBean>>() {
                }.getType());
                mMorningAdapter.clear();
                // clear has already emptied the adapter, so the size check only skips addAll for
                // an empty list.
                if (morningList.size() > 0) mMorningAdapter.addAll(morningList);

                String afternoon = GsonUtils.getStringFromJSON(response, "lunch");
                List<NewIntelligenceItemBean.FoodBean> lunchList = GsonUtils.jsonToBeanList(afternoon, new TypeToken<List<NewIntelligenceItemBean.FoodBean>>() {
                }.getType());
                mAfternoonAdapter.clear();
                if (lunchList.size() > 0) mAfternoonAdapter.addAll(lunchList);

                String night = GsonUtils.getStringFromJSON(response, "dinner");
                List<NewIntelligenceItemBean.FoodBean> dinnerList = GsonUtils.jsonToBeanList(night, new TypeToken<List<NewIntelligenceItemBean.FoodBean>>() {
                }.getType());
                mNightAdapter.clear();
                if (dinnerList.size() > 0) mNightAdapter.addAll(dinnerList);

                String add = GsonUtils.getStringFromJSON(response, "jia");
                List<NewIntelligenceItemBean.FoodBean> jiaList = GsonUtils.jsonToBeanList(add, new TypeToken<List<NewIntelligenceItemBean.FoodBean>>() {
                }.getType());
                mAddAdapter.clear();
                if (jiaList.size() > 0) mAddAdapter.addAll(jiaList);

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    //  获取 餐盘提示 文字
    private void getIntelligenceHint() {
        Map<String, String> params = new HashMap<>();
        // Plan types "1" and "2" ask for hint type 1, and every other value asks for type 2.
        if (type.equals("1") || type.equals("2"))
            params.put("type", "1");
        else
            params.put("type", "2");
        NetworkManager.INSTANCE.post(Constant.intelligenceHint, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Each meal's hint string is read by its key and shown as is.
                String zao = GsonUtils.getStringFromJSON(response, "zao");
                String wu = GsonUtils.getStringFromJSON(response, "wu");
                String wan = GsonUtils.getStringFromJSON(response, "wan");
                String jia = GsonUtils.getStringFromJSON(response, "jia");
                tv_hint_morning.setText(zao);
                tv_hint_afternoon.setText(wu);
                tv_hint_dinner.setText(wan);
                tv_hint_add.setText(jia);
                // Success clears any earlier blocking error, so the buttons work again.
                hintErrorMessage = "";
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only code 400 blocks the buttons. Other error codes leave hintErrorMessage as it
                // was, empty or not.
                if (errorCode == 400) {
                    hintErrorMessage = errorMessage;
                }
            }
        });
    }

    //  保存
    private void save(final String content) {
        // Saves the current plan for this type under the name entered in the dialog. Both success
        // and the server's error message are reported by toast.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("name", content);
        NetworkManager.INSTANCE.post(Constant.intelligenceSave, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                Toast.makeText(mActivitySelf, "保存成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mActivitySelf, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });
    }

    //  更换菜品
    private void intelligenceChange(String changeType) {
        // Types "1" and "3" use the self-change endpoint and show its errors; other types use the
        // system-change endpoint and ignore errors. Both reload the full list on success, so the
        // swapped dishes appear only after that second request returns.
        Map<String, String> params = new HashMap<>();
        params.put("cycle", type);
        params.put("ctcp", changeType);
        if (type.equals("1") || type.equals("3")) {
            NetworkManager.INSTANCE.post(Constant.intelligenceSelfChange, params, new OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    getIntelligenceList();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Toast.makeText(mActivitySelf, errorMessage, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            NetworkManager.INSTANCE.post(Constant.intelligenceSystemChange, params, new OnRequestCallBack() {
                @Override
                public void onOk(String response) {
                    getIntelligenceList();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    //  系统餐 更换菜品
    private void intelligenceSystemChange(String changeType) {
        Map<String, String> params = new HashMap<>();
        params.put("cycle", type);
        params.put("ctcp", changeType);


        NetworkManager.INSTANCE.post(Constant.intelligenceSystemChange, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (changeType.equals("breakfast")) {
                } else if (changeType.equals("lunch")) {
                } else if (changeType.equals("dinner")) {
                } else if (changeType.equals("jia")) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * @param eatType breakfast = 早; lunch = 午; dinner = 晚; jia = 加餐;
     */
    private void eat(String eatType) {
        // Marks the given meal of this cycle as eaten. The lists are not reloaded afterwards; only
        // a toast reports the result.
        Map<String, String> params = new HashMap<>();
        params.put("cycle", type);
        params.put("ctcp", eatType);
        NetworkManager.INSTANCE.post(Constant.intelligenceEat, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                Toast.makeText(mActivitySelf, "已成功记录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mActivitySelf, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes one food row by its row id and then reloads all four lists from the server instead
     * of removing the row from the adapter locally.
     */
    private void deleteFood(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkManager.INSTANCE.post(Constant.intelligenceDelete, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {

                getIntelligenceList();
                Toast.makeText(mActivitySelf, "食物刪除成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mActivitySelf, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends both the row id and the dish's dietid to the block endpoint, then reloads the lists so
     * the blocked row disappears.
     */
    private void blackFood(String id, String dietid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("dietid", dietid);
        NetworkManager.INSTANCE.post(Constant.intelligenceBlack, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                getIntelligenceList();
                Toast.makeText(mActivitySelf, "食物拉黑成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mActivitySelf, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //  配餐好友
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    /**
     * ll_invite and this list are bound by the same ButterKnife.bind call in initView as the
     * fields declared at the top.
     */
    @BindView(R.id.recyclerview_friends)
    RecyclerView recyclerview_friends;
    /**
     * Created in initView together with its delete callback; getFriendList refills it.
     */
    private IntelligenceFriendsAdapter mFriendAdapter;

    /**
     * Posts with no parameters and replaces the friend adapter's contents with the parsed list.
     * Errors are ignored, so the old list stays.
     */
    private void getFriendList() {
        NetworkManager.INSTANCE.post(Constant.getPantryFriendList, new HashMap<String, String>(), new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                List<IntelligenceFriendBean> mList = GsonUtils.jsonToBeanList(response, new TypeToken<List<IntelligenceFriendBean>>() {
                }.getType());
                if (mFriendAdapter != null) {
                    mFriendAdapter.clear();
                }
                mFriendAdapter.addAll(mList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * On success, shows a toast and reloads friends from the server. Any failure shows a fixed
     * busy-network message instead of the server's message.
     */
    private void deleteFriend(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkManager.INSTANCE.post(Constant.deletePantryFriend, params, new OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                Toast.makeText(mActivitySelf, "删除配餐好友成功", Toast.LENGTH_SHORT).show();
                getFriendList();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(mActivitySelf, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the no-argument reload each time the fragment resumes, for example after returning from
     * a WebViewActivity page where food was added.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
