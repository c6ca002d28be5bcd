/*
 * Looks up the exit screen's views in a given root view, stores them in fields of an ExitActivity,
 * and routes clicks on seven of them (the privacy image, the four ad rows, and the yes and no
 * buttons) to that activity's single onViewClicked method. The constructor needs the activity's
 * layout to be in place already, because every lookup is required. unbind reverses the work: it
 * clears the activity's fields, detaches the listeners and drops the stored target, and it can run
 * only once.
 */
package com.caldara.convertor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;

public class ExitActivity_ViewBinding<T extends ExitActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * The views that got a click listener are kept here so unbind can detach exactly those
   * listeners, since the activity's own fields are already null by then.
   */
  private View addPrivacyView;

  private View llAdd1View;

  private View llAdd2View;

  private View llAdd3View;

  private View llAdd4View;

  private View tvYesView;

  private View tvNoView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing from source
   * or the view is not of the expected class. A layout change that drops one of these ids
   * therefore breaks binding as soon as the screen is created, not later.
   */
  public ExitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addPrivacy, "field 'addPrivacy' and method 'onViewClicked'");
    target.addPrivacy = Utils.castView(view, R.id.addPrivacy, "field 'addPrivacy'", ImageView.class);
    addPrivacyView = view;
    // Every clickable view shares the one onViewClicked handler, which has to tell them apart by
    // the view passed in. The debouncing listener drops clicks that come right after one it has
    // just accepted, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image and text views of each ad row are bound without listeners; only the enclosing
    // LinearLayout takes the click.
    target.ivAds1 = Utils.findRequiredViewAsType(source, R.id.ivAdd1, "field 'ivAds1'", ImageView.class);
    target.tvAds1 = Utils.findRequiredViewAsType(source, R.id.tvAdd1, "field 'tvAds1'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llAdd1, "field 'llAdd1' and method 'onViewClicked'");
    target.llAdd1 = Utils.castView(view, R.id.llAdd1, "field 'llAdd1'", LinearLayout.class);
    llAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAds2 = Utils.findRequiredViewAsType(source, R.id.ivAdd2, "field 'ivAds2'", ImageView.class);
    target.tvAds2 = Utils.findRequiredViewAsType(source, R.id.tvAdd2, "field 'tvAds2'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llAdd2, "field 'llAdd2' and method 'onViewClicked'");
    target.llAdd2 = Utils.castView(view, R.id.llAdd2, "field 'llAdd2'", LinearLayout.class);
    llAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAds3 = Utils.findRequiredViewAsType(source, R.id.ivAdd3, "field 'ivAds3'", ImageView.class);
    target.tvAds3 = Utils.findRequiredViewAsType(source, R.id.tvAdd3, "field 'tvAds3'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llAdd3, "field 'llAdd3' and method 'onViewClicked'");
    target.llAdd3 = Utils.castView(view, R.id.llAdd3, "field 'llAdd3'", LinearLayout.class);
    llAdd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAdd4 = Utils.findRequiredViewAsType(source, R.id.ivAdd4, "field 'ivAdd4'", ImageView.class);
    target.tvAds4 = Utils.findRequiredViewAsType(source, R.id.tvAdd4, "field 'tvAds4'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llAdd4, "field 'llAdd4' and method 'onViewClicked'");
    target.llAdd4 = Utils.castView(view, R.id.llAdd4, "field 'llAdd4'", LinearLayout.class);
    llAdd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAdlayout = Utils.findRequiredViewAsType(source, R.id.rlAdlayout, "field 'rlAdlayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", Button.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", Button.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlExtiLayout = Utils.findRequiredViewAsType(source, R.id.rlExtiLayout, "field 'rlExtiLayout'", RelativeLayout.class);
    target.rlpolicy = Utils.findRequiredViewAsType(source, R.id.rlpolicy, "field 'rlpolicy'", RelativeLayout.class);
    target.llHorizontal1 = Utils.findRequiredViewAsType(source, R.id.llHorizontal1, "field 'llHorizontal1'", LinearLayout.class);
    target.llHorizontal2 = Utils.findRequiredViewAsType(source, R.id.llHorizontal2, "field 'llHorizontal2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, so calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addPrivacy = null;
    target.ivAds1 = null;
    target.tvAds1 = null;
    target.llAdd1 = null;
    target.ivAds2 = null;
    target.tvAds2 = null;
    target.llAdd2 = null;
    target.ivAds3 = null;
    target.tvAds3 = null;
    target.llAdd3 = null;
    target.ivAdd4 = null;
    target.tvAds4 = null;
    target.llAdd4 = null;
    target.rlAdlayout = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvYes = null;
    target.tvNo = null;
    target.rlExtiLayout = null;
    target.rlpolicy = null;
    target.llHorizontal1 = null;
    target.llHorizontal2 = null;

    // The anonymous listeners hold the final target from the constructor, so removing them stops
    // the views from still reaching the activity after unbinding.
    addPrivacyView.setOnClickListener(null);
    addPrivacyView = null;
    llAdd1View.setOnClickListener(null);
    llAdd1View = null;
    llAdd2View.setOnClickListener(null);
    llAdd2View = null;
    llAdd3View.setOnClickListener(null);
    llAdd3View = null;
    llAdd4View.setOnClickListener(null);
    llAdd4View = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;

    // Cleared last, after all fields and listeners are released, which arms the guard above.
    this.target = null;
  }
}
