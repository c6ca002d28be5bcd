/*
 * Finds the five views the favourites screen needs in a given root view and stores them in a
 * FavouriteListActivity's fields. An id missing from the layout, or bound to a view of another
 * class, makes the constructor throw. No listeners are attached here, since the activity sets its
 * own.
 */
package com.caldara.convertor.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;
import com.caldara.convertor.custom.CustomTextView;

import net.igenius.customcheckbox.CustomCheckBox;

public class FavouriteListActivity_ViewBinding<T extends FavouriteListActivity> implements Unbinder {
  protected T target;

  public FavouriteListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.rvFavourite, "field 'rvFavourite'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cbDelete, "field 'cbDelete'", CustomCheckBox.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.tvNoWordsFound = Utils.findRequiredViewAsType(source, R.id.tvNoWordsFound, "field 'tvNoWordsFound'", CustomTextView.class);
  }

  /**
   * Can be called only once: it nulls the activity's view fields and then the target, so a second
   * call finds null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFavourite = null;
    target.ivBack = null;
    target.cbDelete = null;
    target.ivDelete = null;
    target.tvNoWordsFound = null;

    this.target = null;
  }
}
