// Stand-in for android-gif-drawable's GifImageView (the real library's native decoder cannot load
// on this host): a plain ImageView usable in layout XML.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
