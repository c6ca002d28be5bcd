/*
 * Links the five views of the word-of-the-day layout to the activity's bound fields, and releases
 * them again. The constructor fills each field from source by id with a type check, so a missing
 * id or a view of the wrong class fails at binding time. unbind nulls every field and then target,
 * so a second call finds target null and throws IllegalStateException.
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

public class WordOfTheDayActivity_ViewBinding<T extends WordOfTheDayActivity> implements Unbinder {
    /**
     * Non-null between construction and the first unbind; that null check is the only guard
     * against a repeated unbind.
     */
    protected T target;

    public WordOfTheDayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvWordOfTheDay = Utils.findRequiredViewAsType(source, R.id.rvWordOfTheDay, "field 'rvWordOfTheDay'", RecyclerView.class);
        target.tvNoWordsFound = Utils.findRequiredViewAsType(source, R.id.tvNoWordsFound, "field 'tvNoWordsFound'", CustomTextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cbDelete, "field 'cbDelete'", CustomCheckBox.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local, checked, and only nulled after the views are cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvWordOfTheDay = null;
        target.tvNoWordsFound = null;
        target.ivBack = null;
        target.cbDelete = null;
        target.ivDelete = null;

        this.target = null;
    }
}
