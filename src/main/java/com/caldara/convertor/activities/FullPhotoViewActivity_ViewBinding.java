/*
 * Binds the full-photo screen's image view and toolbar from a root view into a
 * FullPhotoViewActivity, throwing if either id is absent or of the wrong class. unbind clears them
 * once and throws if called again.
 */
package com.caldara.convertor.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;

public class FullPhotoViewActivity_ViewBinding<T extends FullPhotoViewActivity> implements Unbinder {
  protected T target;

  public FullPhotoViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before target, so the guard trips only after a full release.
    target.ivImage = null;
    target.toolbar = null;

    this.target = null;
  }
}
