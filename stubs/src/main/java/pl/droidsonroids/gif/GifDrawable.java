// Stand-in for android-gif-drawable's GifDrawable (the real one decodes with native code that
// cannot load on this host): shows the GIF's picture as a still bitmap via BitmapFactory.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(res, id);
        } catch (Resources.NotFoundException e) {
            throw new IOException("GIF resource not found: " + id, e);
        }
        if (bitmap == null) {
            throw new IOException("GIF resource could not be decoded: " + id);
        }
        return bitmap;
    }
}
