/*
 * Connects each annotated view field of HindiToEnglishTranslator to its view from the inflated
 * layout, and later clears those fields. The constructor looks up each id in the given source view
 * and casts the view to the field's type, throwing an exception that names the field if the view
 * is missing or of the wrong type. unbind sets every field to null and then drops its own target
 * reference.
 */
package com.caldara.convertor.activities;

import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomButton;
import com.caldara.convertor.custom.CustomEditText;
import com.caldara.convertor.custom.CustomTextView;

public class HindiToEnglishTranslator_ViewBinding<T extends HindiToEnglishTranslator> implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  public HindiToEnglishTranslator_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout. The quoted string names the field in the error message if
    // the lookup fails.
    target.edtHindiText = Utils.findRequiredViewAsType(source, R.id.edtHindiText, "field 'edtHindiText'", CustomEditText.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", CustomButton.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", CustomTextView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
    target.LinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'LinearLayout1'", RelativeLayout.class);
    target.rlHindiToEnglishTranslator = Utils.findRequiredViewAsType(source, R.id.rlHindiToEnglishTranslator, "field 'rlHindiToEnglishTranslator'", RelativeLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, R.id.rlCopy, "field 'rlCopy'", RelativeLayout.class);
    target.ivPaste = Utils.findRequiredViewAsType(source, R.id.ivPaste, "field 'ivPaste'", ImageView.class);
    target.rlPaste = Utils.findRequiredViewAsType(source, R.id.rlPaste, "field 'rlPaste'", RelativeLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    target.ivEnglishCopy = Utils.findRequiredViewAsType(source, R.id.ivEnglishCopy, "field 'ivEnglishCopy'", ImageView.class);
    target.rlEnglishCopy = Utils.findRequiredViewAsType(source, R.id.rlEnglishCopy, "field 'rlEnglishCopy'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any code in the activity that touches a view field reads null.
    target.edtHindiText = null;
    target.btnGo = null;
    target.tvMeaning = null;
    target.keyboardview = null;
    target.LinearLayout1 = null;
    target.rlHindiToEnglishTranslator = null;
    target.ivCopy = null;
    target.rlCopy = null;
    target.ivPaste = null;
    target.rlPaste = null;
    target.ivVoice = null;
    target.rlVoice = null;
    target.ivEnglishCopy = null;
    target.rlEnglishCopy = null;
    target.ivShare = null;
    target.ivBack = null;
    target.toolbar = null;

    // Cleared last so that the check above catches repeated calls.
    this.target = null;
  }
}
