/*
 * Connects FragmentResultDictionary to its inflated layout: the constructor looks up each view by
 * id in the source view and writes it straight into the target's matching field, and unbind clears
 * those fields again. ButterKnife.bind in the fragment's onCreateView creates this object. The
 * fragment's fields must therefore stay non-private and in this package for these direct
 * assignments to compile. unbind may run only once, after which the binding holds no target.
 */
package com.caldara.convertor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;

public class FragmentResultDictionary_ViewBinding<T extends FragmentResultDictionary> implements Unbinder {
  /**
   * Kept until unbind so the same fragment's fields can be cleared; null marks a finished
   * unbinding.
   */
  protected T target;

  public FragmentResultDictionary_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and the quoted text names the field in that error, so a layout change that
    // drops or retypes a view fails at bind time instead of at first use.
    target.tvLabelWordOfTheDay = Utils.findRequiredViewAsType(source, R.id.tvLabelWordOfTheDay, "field 'tvLabelWordOfTheDay'", CustomTextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", CustomTextView.class);
    target.ivSpeackWord = Utils.findRequiredViewAsType(source, R.id.ivSpeackWord, "field 'ivSpeackWord'", ImageView.class);
    target.rlWord = Utils.findRequiredViewAsType(source, R.id.rlWord, "field 'rlWord'", RelativeLayout.class);
    target.tvMeaningInHindi = Utils.findRequiredViewAsType(source, R.id.tvMeaningInHindi, "field 'tvMeaningInHindi'", CustomTextView.class);
    target.ivSpeackMeaning = Utils.findRequiredViewAsType(source, R.id.ivSpeackMeaning, "field 'ivSpeackMeaning'", ImageView.class);
    target.rlMeaning = Utils.findRequiredViewAsType(source, R.id.rlMeaning, "field 'rlMeaning'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.llMeaning = Utils.findRequiredViewAsType(source, R.id.llMeaning, "field 'llMeaning'", LinearLayout.class);
    target.tvMainWord = Utils.findRequiredViewAsType(source, R.id.tvMainWord, "field 'tvMainWord'", CustomTextView.class);
    target.tvSynonams = Utils.findRequiredViewAsType(source, R.id.tvSynonams, "field 'tvSynonams'", CustomTextView.class);
    target.tvAntonyms = Utils.findRequiredViewAsType(source, R.id.tvAntonyms, "field 'tvAntonyms'", CustomTextView.class);
    target.tvExamples = Utils.findRequiredViewAsType(source, R.id.tvExamples, "field 'tvExamples'", CustomTextView.class);
    target.tvSimilar = Utils.findRequiredViewAsType(source, R.id.tvSimilar, "field 'tvSimilar'", CustomTextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.llNomeaningFound = Utils.findRequiredViewAsType(source, R.id.llNomeaningFound, "field 'llNomeaningFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the old view tree, so that tree can
    // be collected after the view is destroyed.
    target.tvLabelWordOfTheDay = null;
    target.tvWord = null;
    target.ivSpeackWord = null;
    target.rlWord = null;
    target.tvMeaningInHindi = null;
    target.ivSpeackMeaning = null;
    target.rlMeaning = null;
    target.ivShare = null;
    target.ivFavorite = null;
    target.rlShare = null;
    target.llMeaning = null;
    target.tvMainWord = null;
    target.tvSynonams = null;
    target.tvAntonyms = null;
    target.tvExamples = null;
    target.tvSimilar = null;
    target.llDetails = null;
    target.llNomeaningFound = null;

    this.target = null;
  }
}
