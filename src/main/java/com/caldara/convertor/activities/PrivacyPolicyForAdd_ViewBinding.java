/*
 * Binds PrivacyPolicyForAdd's WebView field to its layout, with no click handling, and clears it
 * again on unbind().
 */
package com.caldara.convertor.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;

public class PrivacyPolicyForAdd_ViewBinding<T extends PrivacyPolicyForAdd> implements Unbinder {
  protected T target;

  public PrivacyPolicyForAdd_ViewBinding(T target, View source) {
    this.target = target;

    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.wvPrivacy, "field 'wvPrivacy'", WebView.class);
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvPrivacy = null;

    this.target = null;
  }
}
