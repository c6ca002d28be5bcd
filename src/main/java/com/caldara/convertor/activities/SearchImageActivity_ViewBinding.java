/*
 * Connects SearchImageActivity to its layout. The constructor looks up each view by id in source
 * and stores it in the target's field. It also routes taps on ivBack to target.onClick() through a
 * debouncing listener, which ignores rapid repeat taps. unbind reverses this by nulling every
 * field and removing the listener. Because target is cleared at the end, a second unbind call
 * throws.
 */
package com.caldara.convertor.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomEditText;
import com.caldara.convertor.custom.CustomTextView;

public class SearchImageActivity_ViewBinding<T extends SearchImageActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public SearchImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception if the id is missing from the layout or the view has
    // another type. The string names the field in that message.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", CustomEditText.class);
    target.tvNoWordsFound = Utils.findRequiredViewAsType(source, R.id.tvNoWordsFound, "field 'tvNoWordsFound'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvImages = null;
    target.ivSearch = null;
    target.edtText = null;
    target.tvNoWordsFound = null;
    target.ivBack = null;
    target.toolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
