/*
 * Connects SentenceOfTheDayActivity to its layout. The constructor looks up each view by id in
 * source and stores it in the matching target field. The back icon, the share-word icon and the
 * share-sentence icon each get a debouncing listener that passes the tapped view to
 * target.onClick(View), which tells them apart by id. unbind nulls every field, removes the three
 * listeners and clears target, so calling it a second time throws. Required lookups fail with an
 * exception when an id is missing from the layout or the view has an unexpected type.
 */
package com.caldara.convertor.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;

public class SentenceOfTheDayActivity_ViewBinding<T extends SentenceOfTheDayActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View ivBackView;

  private View sharewordView;

  private View shareSentenceView;

  public SentenceOfTheDayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tvCurrentDate, "field 'tvCurrentDate'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through because onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.tvword = Utils.findRequiredViewAsType(source, R.id.tvword, "field 'tvword'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.shareword, "field 'ivshareword' and method 'onClick'");
    target.ivshareword = Utils.castView(view, R.id.shareword, "field 'ivshareword'", ImageView.class);
    sharewordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEnglishSentence = Utils.findRequiredViewAsType(source, R.id.tvEnglishSentence, "field 'tvEnglishSentence'", CustomTextView.class);
    target.tvHindiSentence = Utils.findRequiredViewAsType(source, R.id.tvHindiSentence, "field 'tvHindiSentence'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.shareSentence, "field 'ivshareSentence' and method 'onClick'");
    target.ivshareSentence = Utils.castView(view, R.id.shareSentence, "field 'ivshareSentence'", ImageView.class);
    shareSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrentDate = null;
    target.ivBack = null;
    target.tvword = null;
    target.ivshareword = null;
    target.tvEnglishSentence = null;
    target.tvHindiSentence = null;
    target.ivshareSentence = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sharewordView.setOnClickListener(null);
    sharewordView = null;
    shareSentenceView.setOnClickListener(null);
    shareSentenceView = null;

    this.target = null;
  }
}
