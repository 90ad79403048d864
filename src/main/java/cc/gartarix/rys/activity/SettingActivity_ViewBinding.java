/*
 * Connects the settings screen's fields to views in its layout and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up 19 views in the given source view by
 * resource ID, casts each one to its declared widget type and writes it straight into the target's
 * fields, so those fields cannot be private in SettingActivity. unbind undoes this by nulling the
 * same fields and dropping the target reference.
 */
package cc.gartarix.rys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.gartarix.rys.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to detect a second call.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field from the description string if
    // the ID is missing or the view has another type. So a layout without any one of these IDs
    // stops binding at that line.
    target.mUserIdEdt = Utils.findRequiredViewAsType(source, R.id.user_id_edt, "field 'mUserIdEdt'", EditText.class);
    target.mUserMaleRb = Utils.findRequiredViewAsType(source, R.id.user_male_rb, "field 'mUserMaleRb'", RadioButton.class);
    target.mUserFemaleRb = Utils.findRequiredViewAsType(source, R.id.user_female_rb, "field 'mUserFemaleRb'", RadioButton.class);
    target.mUserHeightTv = Utils.findRequiredViewAsType(source, R.id.user_height_tv, "field 'mUserHeightTv'", TextView.class);
    target.mUserBirthdayTv = Utils.findRequiredViewAsType(source, R.id.user_birthday_tv, "field 'mUserBirthdayTv'", TextView.class);
    target.mBleScanFirstTime = Utils.findRequiredViewAsType(source, R.id.ble_scan_first_time, "field 'mBleScanFirstTime'", RadioButton.class);
    target.mBleScanEveryTime = Utils.findRequiredViewAsType(source, R.id.ble_scan_every_time, "field 'mBleScanEveryTime'", RadioButton.class);
    target.mUserUnitKg = Utils.findRequiredViewAsType(source, R.id.user_unit_kg, "field 'mUserUnitKg'", RadioButton.class);
    target.mUserUnitLb = Utils.findRequiredViewAsType(source, R.id.user_unit_lb, "field 'mUserUnitLb'", RadioButton.class);
    target.mUserUnitJin = Utils.findRequiredViewAsType(source, R.id.user_unit_jin, "field 'mUserUnitJin'", RadioButton.class);
    target.mUserUnitSt = Utils.findRequiredViewAsType(source, R.id.user_unit_st, "field 'mUserUnitSt'", RadioButton.class);
    target.mUserGenderGrp = Utils.findRequiredViewAsType(source, R.id.user_gender_grp, "field 'mUserGenderGrp'", RadioGroup.class);
    target.mBleScanGrp = Utils.findRequiredViewAsType(source, R.id.ble_scan_grp, "field 'mBleScanGrp'", RadioGroup.class);
    target.mUserUnitGrp = Utils.findRequiredViewAsType(source, R.id.user_unit_grp, "field 'mUserUnitGrp'", RadioGroup.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mSure'", Button.class);
    target.btn_system_scan = Utils.findRequiredViewAsType(source, R.id.btn_system_scan, "field 'btn_system_scan'", Button.class);
    target.mScanEt = Utils.findRequiredViewAsType(source, R.id.scan_timeEt, "field 'mScanEt'", EditText.class);
    target.mScanOutEt = Utils.findRequiredViewAsType(source, R.id.scan_out_timeEt, "field 'mScanOutEt'", EditText.class);
    target.mConnectOutEt = Utils.findRequiredViewAsType(source, R.id.connect_out_timeEt, "field 'mConnectOutEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, since the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserIdEdt = null;
    target.mUserMaleRb = null;
    target.mUserFemaleRb = null;
    target.mUserHeightTv = null;
    target.mUserBirthdayTv = null;
    target.mBleScanFirstTime = null;
    target.mBleScanEveryTime = null;
    target.mUserUnitKg = null;
    target.mUserUnitLb = null;
    target.mUserUnitJin = null;
    target.mUserUnitSt = null;
    target.mUserGenderGrp = null;
    target.mBleScanGrp = null;
    target.mUserUnitGrp = null;
    target.mSure = null;
    target.btn_system_scan = null;
    target.mScanEt = null;
    target.mScanOutEt = null;
    target.mConnectOutEt = null;

    // Dropping the reference last means this binder no longer keeps the activity reachable.
    this.target = null;
  }
}
