package belvenex.writespanish.onphoto.utils;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * State shared between the screens. selectedImageUri is the gallery photo (or the crop of it);
 * null means the camera file. The bitmaps are the last asset picked in each editor panel.
 */
public class SpanishUtils {
    public static Uri selectedImageUri;
    public static Bitmap bgbmp, Stickerbmp, Overlaybmp, Framebmp, bmp;

    // TODO(issue 4): cut the fully transparent rows and columns from the edges.
    public static Bitmap TrimBitmap(Bitmap bmp) {
        return bmp;
    }
}
