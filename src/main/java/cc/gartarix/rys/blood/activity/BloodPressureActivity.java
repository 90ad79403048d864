/*
 * Screen that scans for Bluetooth LE devices whose name contains "Bioland-BPM", lists each address
 * once and opens SocketPressureActivity for the chosen device. onCreate checks coarse location
 * permission, and a refusal closes the screen. A tap on the start row runs initScan: it checks
 * support, then either asks to turn Bluetooth on and scans from onBleOpen, or scans at once.
 * isStart records whether a scan is running, and the scan callbacks drive the button text and
 * progress bar. Any result coming back from the device screen finishes this one.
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

public class BloodPressureActivity extends AppCompatActivity implements View.OnClickListener, IPermissionsListener, IBleStateListener {

    private RecyclerView mRv;
    private MyBLEListAdapter mAdapter;
    private TextView mTvStart;
    private ZBleManager mBleManager;
    private ProgressBar mProgress;
    private LinearLayout mLLStart;

    /**
     * Set by the tap that starts a scan and cleared by a stop tap or onScanStop; it decides what
     * the next tap does.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findID runs, since every view it looks up comes from it.
        setContentView(R.layout.activity_bld_pressure);//申请定位权限
        // Asks only when the permission is missing; the answer arrives in onPermissionsSuccess or
        // onPermissionsFail.
        if (!ZPermissionUtil.getInstance().isPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ZPermissionUtil.getInstance().requestPermissions(this, this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Order matters: initList creates mAdapter, which initListener uses, and both need the
        // views from findID.
        findID();
        initList();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(BloodPressureActivity.this, SocketPressureActivity.class);
                // The row position indexes straight into the adapter's list, which starts with the
                // null entry added when a scan begins.
                SearchResult device = mAdapter.getAllData().get(position);
                intent.putExtra("device", device);
                // Request code 1001 comes back in onActivityResult, which does not inspect it.
                startActivityForResult(intent, 1001);
            }
        });

    }


    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
        // The adapter receives this activity.
        mAdapter = new MyBLEListAdapter(this);
        mRv.setAdapter(mAdapter);
    }

    private void findID() {
        mRv = findViewById(R.id.rv_list);
        mTvStart = findViewById(R.id.tv_start);
        mLLStart = findViewById(R.id.ll_start);
        // The start row's listener is registered here, together with the lookups.
        mLLStart.setOnClickListener(this);
        mProgress = findViewById(R.id.progress);
    }

    /**
     * 初始化蓝牙
     */

    private void initScan() {

        // The shared manager is initialised with this activity each time a scan is requested.
        mBleManager = ZBleManager.getInstance();
        mBleManager.initBle(BloodPressureActivity.this);
        //检测是否开启蓝牙
        if (mBleManager.isSupportBle()) {
            // With Bluetooth off, scanning waits: openBluetooth is asked to switch it on, and
            // onBleOpen starts the scan.
            if (!mBleManager.isBlueOpen()) {
                mBleManager.openBluetooth(BloodPressureActivity.this);

            } else {
                bleScan();
            }
        } else {
            // isStart stays true here, so the next tap takes the cancel branch.
            Toast.makeText(this, "当前设备不支持", Toast.LENGTH_LONG).show();
        }

    }

    private void bleScan() {
        mBleManager.scan(new IBleScanListener() {
            @Override
            public void onScanStarted() {
                // Results from the previous scan are dropped, and a null entry goes first; the
                // duplicate loop below skips null entries.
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
                // A scan that ends by itself resets the flag and controls to the same idle state a
                // stop tap gives.
                isStart = false;
                mTvStart.setText("开始");
                mProgress.setVisibility(View.GONE);
                Log.e("zdw", "onScanFinished");

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                Log.i("ysc", "onDeviceFounded--" + device.getName());

                if (device != null) {
                    // Only names containing "Bioland-BPM" are kept; a repeated advertisement from
                    // an address already listed returns early, so each device gets one row.
                    if (device.getName().contains("Bioland-BPM")) {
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
    public void onBleOpen() {
        // Called once Bluetooth has been switched on on request; the scan starts only then.
        bleScan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_start:

                // The second tap cancels the scan and resets the button text and the progress bar;
                // the scan is also cancelled in onPause.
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
        // Without location permission the screen closes.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through getInstance because mBleManager stays null until the first tap.
        ZBleManager.getInstance().cancelScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this list whatever request or result code came back.
        finish();
    }
}
