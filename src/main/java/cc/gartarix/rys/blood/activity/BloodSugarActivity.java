/*
 * Screen that scans for Bluetooth LE devices whose name contains "Bioland-BGM", shows each address
 * once and opens SocketSugarActivity for the device tapped. Missing coarse location permission is
 * requested in onCreate, and a refusal ends the activity. The start row toggles scanning through
 * isStart. initScan either asks for Bluetooth to be switched on, with scanning resumed in
 * onBleOpen, or scans directly. The scan callbacks update the controls, and any result from the
 * device screen finishes this screen.
 */
package cc.gartarix.rys.blood.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cc.gartarix.rys.R;
import cc.gartarix.rys.blood.adapter.MyBLEListAdapter;
import cc.gartarix.rys.blood.common.ZBleManager;
import cc.gartarix.rys.blood.common.ZPermissionUtil;
import cc.gartarix.rys.blood.interFace.IBleScanListener;
import cc.gartarix.rys.blood.interFace.IBleStateListener;
import cc.gartarix.rys.blood.interFace.IPermissionsListener;
import cc.gartarix.rys.view.easyadapter.RecyclerArrayAdapter;

import com.inuker.bluetooth.library.search.SearchResult;

public class BloodSugarActivity extends AppCompatActivity implements View.OnClickListener, IPermissionsListener, IBleStateListener {

    private RecyclerView mRv;
    private MyBLEListAdapter mAdapter;
    private TextView mTvStart;
    private ZBleManager mBleManager;
    private ProgressBar mProgress;
    private LinearLayout mLLStart;

    /**
     * Set by the tap that starts a scan and cleared when the user stops it or onScanStop fires; it
     * chooses the branch in onClick.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findID, which looks up views in this layout.
        setContentView(R.layout.activity_bld_sugar);//申请定位权限
        // The permission is requested only when absent; onPermissionsSuccess or onPermissionsFail
        // receives the answer.
        if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ZPermissionUtil.getInstance().requestPermissions(this, this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // findID must run first, then initList creates mAdapter, and initListener uses it.
        findID();
        initList();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(BloodSugarActivity.this, SocketSugarActivity.class);
                // Position maps directly to the adapter's list, whose first entry after a scan
                // starts is null.
                SearchResult device = mAdapter.getAllData().get(position);
                intent.putExtra("device", device);
                // Request code 1002 is not checked in onActivityResult.
                startActivityForResult(intent, 1002);
            }
        });
        // Here the start row's click listener is registered with the item listener rather than in
        // findID.
        mLLStart.setOnClickListener(this);

    }


    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
        // The adapter is constructed with null instead of a context.
        mAdapter = new MyBLEListAdapter(null);
        mRv.setAdapter(mAdapter);
    }

    private void findID() {
        mRv = findViewById(R.id.rv_list);
        mTvStart = findViewById(R.id.tv_start);
        mLLStart = findViewById(R.id.ll_start);
        mProgress = findViewById(R.id.progress);
    }

    /**
     * 初始化蓝牙
     */

    private void initScan() {

        // The singleton manager is initialised with this activity on every scan request.
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(BloodSugarActivity.this);
        //检测是否开启蓝牙
        if (mBleManager.isSupportBle()) {
            // If Bluetooth is off, openBluetooth is asked to enable it and scanning is deferred to
            // onBleOpen.
            if (!mBleManager.isBlueOpen()) {
                mBleManager.openBluetooth(BloodSugarActivity.this);

            } else {
                bleScan();
            }
        } else {
            // isStart remains true after this message, so another tap goes to the cancel branch.
            Toast.makeText(this, "当前设备不支持", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBleOpen() {
        // Reached after Bluetooth was switched on on request; the scan begins here.
        bleScan();
    }

    private void bleScan() {
        mBleManager.scan(new IBleScanListener() {
            @Override
            public void onScanStarted() {
                // Earlier results are cleared and a null entry is placed first; the duplicate
                // check skips null entries.
                mAdapter.clear();
                mAdapter.add(null);

                mTvStart.setText("停止");
                mProgress.setVisibility(View.VISIBLE);
                Log.e("zdw", "onScanStarted");
            }

            @Override
            public void onScanCanceled() {

            }

            @Override
            public void onScanStop() {
                // When the scan finishes on its own, the flag, text and progress bar return to
                // idle, matching a stop tap.
                isStart = false;
                mTvStart.setText("开始");
                mProgress.setVisibility(View.GONE);
                Log.e("zdw", "onScanFinished");

            }

            @Override
            public void onDeviceFounded(SearchResult device) {

                if (device != null) {
                    // Names must contain "Bioland-BGM"; an address already in the list returns
                    // early, so repeated advertisements add no second row.
                    if (device.getName().contains("Bioland-BGM")) {
                        for (SearchResult listed : mAdapter.getAllData()) {
                            if (listed != null && listed.getAddress().equals(device.getAddress())) {
                                return;
                            }
                        }

                        mAdapter.add(device);

                        Log.e("zdw", "onScanning");
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:

                // A second tap cancels the scan and resets the button and progress bar.
                if (!isStart) {
                    isStart = true;
                    initScan();
                } else {
                    isStart = false;
                    mBleManager.cancelScan();
                    mProgress.setVisibility(View.GONE);
                    mTvStart.setText("开始");
                }
                break;
        }
    }


    @Override
    public void onPermissionsSuccess() {

    }

    @Override
    public void onPermissionsFail() {
        // Refused location permission closes this screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the scan is not cancelled on pause, so it keeps running while this screen is paused.
        ZBleManager.getInstance().cancelScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes this list for every returned result, whatever its codes.
        finish();
    }
}
