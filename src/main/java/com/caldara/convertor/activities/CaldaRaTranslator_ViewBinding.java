/*
 * Connects the activity's @BindView fields to views in its layout and disconnects them again. The
 * constructor looks up each id in the source view, requires it to exist and match the field's
 * type, and stores it in the target. unbind sets every field to null and forgets the target, so it
 * may be called only once. ButterKnife.bind(this) in the activity creates it with the window's
 * decor view as the source.
 */
package com.caldara.convertor.activities;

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

public class CaldaRaTranslator_ViewBinding<T extends CaldaRaTranslator> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view of another type, throws at binding time with the field named in the
   * message. Layout mismatches therefore surface in onCreate rather than as null fields later.
   */
  public CaldaRaTranslator_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, R.id.rlCopy, "field 'rlCopy'", RelativeLayout.class);
    target.ivPaste = Utils.findRequiredViewAsType(source, R.id.ivPaste, "field 'ivPaste'", ImageView.class);
    target.rlPaste = Utils.findRequiredViewAsType(source, R.id.rlPaste, "field 'rlPaste'", RelativeLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    target.edtEnglishText = Utils.findRequiredViewAsType(source, R.id.edtEnglishText, "field 'edtEnglishText'", CustomEditText.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", CustomTextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", CustomButton.class);
    target.ivHindiCopy = Utils.findRequiredViewAsType(source, R.id.ivHindiCopy, "field 'ivHindiCopy'", ImageView.class);
    target.rlHindiCopy = Utils.findRequiredViewAsType(source, R.id.rlHindiCopy, "field 'rlHindiCopy'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCopy = null;
    target.rlCopy = null;
    target.ivPaste = null;
    target.rlPaste = null;
    target.ivVoice = null;
    target.rlVoice = null;
    target.edtEnglishText = null;
    target.tvMeaning = null;
    target.btnGo = null;
    target.ivHindiCopy = null;
    target.rlHindiCopy = null;
    target.ivShare = null;
    target.ivBack = null;
    target.toolbar = null;

    this.target = null;
  }
}
