// Stands in for the B4A runtime library's ImageViewWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    /** Shows the bitmap; null leaves the view empty. */
    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }
}
