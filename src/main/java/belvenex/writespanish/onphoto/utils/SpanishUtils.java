/*
 * Static fields hold the state that screens pass to each other, and they stay set until something
 * overwrites them. TrimBitmap crops a bitmap to the box around its non-transparent pixels.
 */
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

    /**
     * Cuts the fully transparent rows and columns from the edges; a wholly transparent bitmap
     * comes back as it is.
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        // Reads every pixel into one array of w * h ints.
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The unsigned shift leaves only the alpha byte (0..255), and any alpha above zero
                // counts as visible.
                if (pixels[y * w + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    // Rows are scanned top to bottom, so the last visible row found is the bottom
                    // one.
                    bottom = y;
                }
            }
        }
        if (right < 0) {
            return bmp;
        }
        // The bounds are inclusive, hence the + 1: visible columns 3 to 7 give a width of 5.
        return Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
    }
}
