/*
 * Collects a weighing user's profile and scan timings, then opens ScanActivity with them. mUser
 * carries the profile between dialogs: the height and birthday pickers write into it, and
 * showUser() redraws the two labels. The id and gender are read from the form only when one of the
 * two start buttons is pressed. The "sure" button also reads three timing fields into a fresh
 * Config, while the system-scan button keeps Config's defaults.
 */
package cc.gartarix.rys.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.gartarix.rys.R;
import cc.gartarix.rys.bean.Config;
import cc.gartarix.rys.bean.User;
import cc.gartarix.rys.picker.DatePickerDialog;
import cc.gartarix.rys.picker.HeightPickerDialog;
import cc.gartarix.rys.view.ScanActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 称重设置：用户资料与扫描/连接时间，确定后开始扫描体重秤。
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.user_id_edt)
    EditText mUserIdEdt;
    @BindView(R.id.user_male_rb)
    RadioButton mUserMaleRb;
    @BindView(R.id.user_female_rb)
    RadioButton mUserFemaleRb;
    @BindView(R.id.user_height_tv)
    TextView mUserHeightTv;
    @BindView(R.id.user_birthday_tv)
    TextView mUserBirthdayTv;
    @BindView(R.id.ble_scan_first_time)
    RadioButton mBleScanFirstTime;
    @BindView(R.id.ble_scan_every_time)
    RadioButton mBleScanEveryTime;
    @BindView(R.id.user_unit_kg)
    RadioButton mUserUnitKg;
    @BindView(R.id.user_unit_lb)
    RadioButton mUserUnitLb;
    @BindView(R.id.user_unit_jin)
    RadioButton mUserUnitJin;
    @BindView(R.id.user_unit_st)
    RadioButton mUserUnitSt;
    @BindView(R.id.user_gender_grp)
    RadioGroup mUserGenderGrp;
    @BindView(R.id.ble_scan_grp)
    RadioGroup mBleScanGrp;
    @BindView(R.id.user_unit_grp)
    RadioGroup mUserUnitGrp;
    @BindView(R.id.btn_sure)
    Button mSure;
    @BindView(R.id.btn_system_scan)
    Button btn_system_scan;
    @BindView(R.id.scan_timeEt)
    EditText mScanEt;
    @BindView(R.id.scan_out_timeEt)
    EditText mScanOutEt;
    @BindView(R.id.connect_out_timeEt)
    EditText mConnectOutEt;

    /**
     * Starts with User's defaults, so before any picker is used the labels show 170cm and the
     * epoch date.
     */
    private User mUser = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because showUser writes into bound views.
        showUser();
        mUserHeightTv.setOnClickListener(this);
        mUserBirthdayTv.setOnClickListener(this);
        mSure.setOnClickListener(this);
        btn_system_scan.setOnClickListener(this);
    }

    private void showUser() {
        // For example, a height of 170 shows as "170cm".
        mUserHeightTv.setText(mUser.getHeight() + "cm");
        // The date uses the default time zone, so new Date(0) shows as 1970-01-01 east of UTC but
        // 1969-12-31 west of it.
        mUserBirthdayTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mUser.getBirthDay()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_height_tv:
                // The picker opens on the current height; the callback stores the choice and
                // redraws both labels.
                new HeightPickerDialog(this, mUser.getHeight(), new HeightPickerDialog.OnHeightSelectListener() {
                    @Override
                    public void onHeightSelect(int height) {
                        mUser.setHeight(height);
                        showUser();
                    }
                }).show();
                break;
            case R.id.user_birthday_tv:
                new DatePickerDialog(this, mUser.getBirthDay(), new DatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(Date date) {
                        mUser.setBirthDay(date);
                        showUser();
                    }
                }).show();
                break;
            case R.id.btn_sure:
            // Both buttons share the profile step; only the "sure" button reads the timing fields.
            case R.id.btn_system_scan:
                mUser.setUserId(mUserIdEdt.getText().toString());
                // Any state other than a checked female button, including neither being checked,
                // gives "male".
                mUser.setGender(mUserFemaleRb.isChecked() ? "female" : "male");
                // 系统扫描用默认时间
                Config config = new Config();
                if (v.getId() == R.id.btn_sure) {
                    // Each empty or non-numeric field falls back to that Config default; duration
                    // is read as a long and narrowed to int.
                    config.setDuration((int) toLong(mScanEt, config.getDuration()));
                    config.setScanOutTime(toLong(mScanOutEt, config.getScanOutTime()));
                    config.setConnectOutTime(toLong(mConnectOutEt, config.getConnectOutTime()));
                }
                startActivity(ScanActivity.getCallIntent(this, mUser, config));
                break;
        }
    }

    /**
     * Accepts only a non-empty string of digits after trimming: " 8000 " gives 8000, while "",
     * "-5" or "8.5" give defValue. The isEmpty test is needed because TextUtils.isDigitsOnly("")
     * returns true and Long.parseLong("") would throw.
     */
    private long toLong(EditText editText, long defValue) {
        String text = editText.getText().toString().trim();
        return TextUtils.isDigitsOnly(text) && !text.isEmpty() ? Long.parseLong(text) : defValue;
    }
}
