/*
 * Fills the eleven view fields of CarFragment from a given source view and nulls them again on
 * unbind, which may run only once. The lookup order differs from the field order, but each id goes
 * to its own field, so the order does not matter.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * This is the only constructor and it takes an explicit source view, so the caller must supply
   * the fragment's inflated root.
   */
  @UiThread
  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or bound to a different view class, so a
    // layout without any one of these ids fails at bind time.
    target.mCarFiapperView = Utils.findRequiredViewAsType(source, R.id.et_car_flapper, "field 'mCarFiapperView'", EditText.class);
    target.mCarLenghtView = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mCarLenghtView'", TextView.class);
    target.mCarTypeView = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mCarTypeView'", TextView.class);
    target.mCarLoadView = Utils.findRequiredViewAsType(source, R.id.et_car_load, "field 'mCarLoadView'", EditText.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mUploadCarBtn = Utils.findRequiredViewAsType(source, R.id.ll_upload_car, "field 'mUploadCarBtn'", LinearLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    target.mUploadView = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mUploadView'", TextView.class);
    target.mCarBtn = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'mCarBtn'", RelativeLayout.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
    target.mDateBtn = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mDateBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so any later use of these views meets null.
    target.mCarFiapperView = null;
    target.mCarLenghtView = null;
    target.mCarTypeView = null;
    target.mCarLoadView = null;
    target.mDateView = null;
    target.mUploadCarBtn = null;
    target.mSubmitBtn = null;
    target.mUploadView = null;
    target.mCarBtn = null;
    target.mCodeView = null;
    target.mDateBtn = null;
  }
}
