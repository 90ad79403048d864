/*
 * Shows one category of messages in a vertical list. newInstance stores the type in the arguments,
 * and initData reads it back and posts it to Constant.messageList. The reply is parsed into
 * MessageListBean items, which are appended to the adapter created in initView.
 */
package cc.gartarix.rys.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.Constant;
import cc.gartarix.rys.R;
import cc.gartarix.rys.adapter.MessageListAdapter;
import cc.gartarix.rys.base.BaseFragment;
import cc.gartarix.rys.bean.MessageListBean;
import cc.gartarix.rys.net.NetworkManager;
import cc.gartarix.rys.net.interfaces.OnRequestCallBack;
import cc.gartarix.rys.utils.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment{

    private String type ;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MessageListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Creates the fragment with its type, because initData reads "type" from the arguments; a
     * fragment built any other way has no arguments to read.
     */
    public static Fragment newInstance(String type){
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this,mViewRoot);
        type = getArguments().getString("type");
        initMessageList();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here while the request starts in initData, so the response
        // handler assumes mAdapter exists by the time a reply is handled.
        recyclerView.setAdapter(mAdapter = new MessageListAdapter(getContext()));
    }

    public void initMessageList(){
        Map<String,String> params = new HashMap<>();
        params.put("type",type);
        NetworkManager.INSTANCE.post(Constant.messageList,params,new OnRequestCallBack(){

            @Override
            public void onOk(String response) {
                Log.e("gaohua","消息:"+response);
                // The anonymous TypeToken subclass keeps the generic List<MessageListBean> type so
                // Gson can build each element as a MessageListBean.
                List<MessageListBean> mList = GsonUtils.jsonToBeanList(response,
                        new TypeToken<List<MessageListBean>>() {
                        }.getType());
                // An empty list only shows a short "no data" toast. A non-empty list is appended
                // with addAll, so each call of initMessageList adds to whatever the adapter
                // already holds.
                if(mList.size() == 0){
                    Toast.makeText(mActivitySelf,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    mAdapter.addAll(mList);
                }
            }

            // Failures are ignored, so the list keeps its current content.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });

    }
}
