/*
 * Binds ResultActivity's toolbar, tab layout, pager and back icon from its layout, throwing if any
 * id is missing or has the wrong type. Only the back icon gets a listener, which forwards the
 * clicked view to the activity's onClick(View). unbind() clears the fields, detaches that listener
 * and may run only once.
 */
package com.caldara.convertor.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;

public class ResultActivity_ViewBinding<T extends ResultActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Views are bound in the order listed, so a failure leaves only the earlier fields set.
   */
  public ResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbSubCategory = Utils.findRequiredViewAsType(source, R.id.tbSubCategory, "field 'tbSubCategory'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The listener is removed through ivBackView because target.ivBack has already been nulled by
   * then.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tbSubCategory = null;
    target.pager = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
