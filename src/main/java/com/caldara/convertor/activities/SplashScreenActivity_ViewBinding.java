/*
 * Links the splash layout's GIF view to the activity's gifDemo field, and clears that link again
 * on unbind.
 */
package com.caldara.convertor.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldara.convertor.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashScreenActivity_ViewBinding<T extends SplashScreenActivity> implements Unbinder {
    /**
     * Nulled by unbind; the null check there rejects a second call.
     */
    protected T target;

    public SplashScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookup: if the layout has no gifDemo view, or it is not a GifImageView, binding
        // fails here.
        target.gifDemo = Utils.findRequiredViewAsType(source, R.id.gifDemo, "field 'gifDemo'", GifImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gifDemo = null;

        this.target = null;
    }
}
