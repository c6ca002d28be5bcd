/*
 * Wires MainActivity's home screen to its layout by looking up each required view by id, storing
 * it in the activity's fields and routing every clickable tile to the activity's single
 * onClick(View). Nine tiles are each bound as an icon ImageView plus a clickable RelativeLayout,
 * and two icons (privacy policy and rate app) are clickable themselves. The ad banner and its
 * container are bound with no listener. The constructor does all binding and unbind() reverses it,
 * so unbind() may be called only once per binding instance, after construction.
 */
package com.caldara.convertor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these keeps the exact view that received a click listener, so unbind() can detach the
   * listener even after the activity's own fields have been cleared. The pattern repeats for all
   * eleven clickable views below.
   */
  private View enHiDictionaryView;

  private View enHiTranslatorView;

  private View wordOfTheDayView;

  private View favouriteView;

  private View hiEnDictonaryView;

  private View hiEnTranslatorView;

  private View sentenceOfTheDayView;

  private View historyView;

  private View imageBySearchView;

  private View privacyPolicyView;

  private View rateAppView;

  /**
   * Binding runs in declaration order, and any missing id or wrong view type throws at once,
   * naming the field. In that case the activity is left with only the fields bound before the
   * failing one. source is the root view searched for every id.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icon inside each tile is bound only as a field, with no listener, so taps on it reach
    // the app only through the enclosing RelativeLayout.
    target.ivEnHiDictionary = Utils.findRequiredViewAsType(source, R.id.iv_En_Hi_dictionary, "field 'ivEnHiDictionary'", ImageView.class);
    // The tile is looked up as a plain View first so the same reference can serve the typed field,
    // the stored listener view and setOnClickListener. The description string is what the
    // exception message shows if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_En_Hi_Dictionary, "field 'rlEnHiDictionary' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws with the given description
    // if the layout uses another type.
    target.rlEnHiDictionary = Utils.castView(view, R.id.rl_En_Hi_Dictionary, "field 'rlEnHiDictionary'", RelativeLayout.class);
    enHiDictionaryView = view;
    // All eleven listeners forward the clicked view to the same target.onClick, so MainActivity
    // must tell the tiles apart by v.getId(). The debouncing wrapper suppresses rapid repeated
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEnHiTranslator = Utils.findRequiredViewAsType(source, R.id.iv_En_Hi_Translator, "field 'ivEnHiTranslator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_En_Hi_Translator, "field 'rlEnHiTranslator' and method 'onClick'");
    target.rlEnHiTranslator = Utils.castView(view, R.id.rl_En_Hi_Translator, "field 'rlEnHiTranslator'", RelativeLayout.class);
    enHiTranslatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWordOfTheDay = Utils.findRequiredViewAsType(source, R.id.iv_Word_Of_The_Day, "field 'ivWordOfTheDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Word_of_The_Day, "field 'rlWordOfTheDay' and method 'onClick'");
    target.rlWordOfTheDay = Utils.castView(view, R.id.rl_Word_of_The_Day, "field 'rlWordOfTheDay'", RelativeLayout.class);
    wordOfTheDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFavourite = Utils.findRequiredViewAsType(source, R.id.iv_Favourite, "field 'ivFavourite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Favourite, "field 'rlFavourite' and method 'onClick'");
    target.rlFavourite = Utils.castView(view, R.id.rl_Favourite, "field 'rlFavourite'", RelativeLayout.class);
    favouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHiEnDictionary = Utils.findRequiredViewAsType(source, R.id.iv_Hi_En_dictionary, "field 'ivHiEnDictionary'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Hi_En_Dictonary, "field 'rlHiEnDictonary' and method 'onClick'");
    target.rlHiEnDictonary = Utils.castView(view, R.id.rl_Hi_En_Dictonary, "field 'rlHiEnDictonary'", RelativeLayout.class);
    hiEnDictonaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHiEnTranslator = Utils.findRequiredViewAsType(source, R.id.iv_Hi_En_Translator, "field 'ivHiEnTranslator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Hi_En_Translator, "field 'rlHiEnTranslator' and method 'onClick'");
    target.rlHiEnTranslator = Utils.castView(view, R.id.rl_Hi_En_Translator, "field 'rlHiEnTranslator'", RelativeLayout.class);
    hiEnTranslatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSentenceOfTheDay = Utils.findRequiredViewAsType(source, R.id.iv_Sentence_Of_The_Day, "field 'ivSentenceOfTheDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Sentence_of_The_Day, "field 'rlSentenceOfTheDay' and method 'onClick'");
    target.rlSentenceOfTheDay = Utils.castView(view, R.id.rl_Sentence_of_The_Day, "field 'rlSentenceOfTheDay'", RelativeLayout.class);
    sentenceOfTheDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_History, "field 'ivHistory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_History, "field 'rlHistory' and method 'onClick'");
    target.rlHistory = Utils.castView(view, R.id.rl_History, "field 'rlHistory'", RelativeLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivImageBySearch = Utils.findRequiredViewAsType(source, R.id.iv_Image_By_Search, "field 'ivImageBySearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_Image_By_Search, "field 'rlImageBySearch' and method 'onClick'");
    target.rlImageBySearch = Utils.castView(view, R.id.rl_Image_By_Search, "field 'rlImageBySearch'", RelativeLayout.class);
    imageBySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the clickable view is the ImageView itself rather than a surrounding layout, so field
    // and listener view are the same object.
    view = Utils.findRequiredView(source, R.id.ivPrivacyPolicy, "field 'ivPrivacyPolicy' and method 'onClick'");
    target.ivPrivacyPolicy = Utils.castView(view, R.id.ivPrivacyPolicy, "field 'ivPrivacyPolicy'", ImageView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRateApp, "field 'ivRateApp' and method 'onClick'");
    target.ivRateApp = Utils.castView(view, R.id.ivRateApp, "field 'ivRateApp'", ImageView.class);
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner and its container are required, so a layout without them fails binding, but
    // neither gets a click handler.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  /**
   * Clears every bound field on the activity, then detaches the stored listeners, so neither the
   * activity nor the listeners keep hold of the view tree.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which makes double unbinding an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivEnHiDictionary = null;
    target.rlEnHiDictionary = null;
    target.ivEnHiTranslator = null;
    target.rlEnHiTranslator = null;
    target.ivWordOfTheDay = null;
    target.rlWordOfTheDay = null;
    target.ivFavourite = null;
    target.rlFavourite = null;
    target.ivHiEnDictionary = null;
    target.rlHiEnDictonary = null;
    target.ivHiEnTranslator = null;
    target.rlHiEnTranslator = null;
    target.ivSentenceOfTheDay = null;
    target.rlSentenceOfTheDay = null;
    target.ivHistory = null;
    target.rlHistory = null;
    target.ivImageBySearch = null;
    target.rlImageBySearch = null;
    target.ivPrivacyPolicy = null;
    target.ivRateApp = null;
    target.adView = null;
    target.rlAds = null;

    // Listeners are removed through the stored views rather than the activity fields, because
    // those fields were nulled above.
    enHiDictionaryView.setOnClickListener(null);
    enHiDictionaryView = null;
    enHiTranslatorView.setOnClickListener(null);
    enHiTranslatorView = null;
    wordOfTheDayView.setOnClickListener(null);
    wordOfTheDayView = null;
    favouriteView.setOnClickListener(null);
    favouriteView = null;
    hiEnDictonaryView.setOnClickListener(null);
    hiEnDictonaryView = null;
    hiEnTranslatorView.setOnClickListener(null);
    hiEnTranslatorView = null;
    sentenceOfTheDayView.setOnClickListener(null);
    sentenceOfTheDayView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    imageBySearchView.setOnClickListener(null);
    imageBySearchView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;

    // Nulling target last is what arms the double-unbind check at the top.
    this.target = null;
  }
}
