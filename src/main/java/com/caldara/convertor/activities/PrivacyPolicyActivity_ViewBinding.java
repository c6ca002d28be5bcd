/*
 * Binds PrivacyPolicyActivity's WebView and back icon from its layout and routes back-icon clicks
 * to the activity's no-argument onClick(). The back view is kept so unbind() can remove its
 * listener. unbind() clears everything and may run only once.
 */
package com.caldara.convertor.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public PrivacyPolicyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wvHtml, "field 'wvHtml'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is not passed on, because the activity's handler takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Throws if bindings were already cleared, and otherwise nulls the fields, then the listener,
   * then target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvHtml = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
