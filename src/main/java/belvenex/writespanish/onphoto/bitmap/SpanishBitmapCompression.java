/*
 * Decodes photos with BitmapFactory in two passes, first the bounds only and then the pixels with
 * a power-of-two sample size, and turns them upright by the EXIF orientation tag through one
 * matrix. The Uri path also scales the result so its longer side ends at most maxSize, while the
 * file path keeps the sampled size and is rotated in a separate call. sampleSize, orientation and
 * rotate are the shared steps.
 */
package belvenex.writespanish.onphoto.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads photos small enough for the screen and upright by their EXIF orientation.
 */
public class SpanishBitmapCompression {

    /**
     * The image behind uri with its longer side at most maxSize. The stream is opened once for
     * the size, once for the pixels and once for the orientation (a content Uri gives it from the
     * stream only from API 24 on; a file Uri gives it from its path).
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass allocates no pixels; for data that is not an image outWidth and
        // outHeight stay -1, which gives sample 1 and a null bitmap below.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int longer = Math.max(options.outWidth, options.outHeight);
        // The longer side is used for both axes, so the sampled longer side stays at least
        // maxSize, e.g. longer 4000 with maxSize 1920 gives sample 2 (2000 ≥ 1920, 1000 < 1920).
        options.inSampleSize = sampleSize(longer, longer, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        // NORMAL means no rotation, used for content Uris before API 24.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if ("file".equals(uri.getScheme())) {
            orientation = orientation(new ExifInterface(uri.getPath()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            in = resolver.openInputStream(uri);
            orientation = orientation(new ExifInterface(in));
            in.close();
        }
        // Takes off the rest of the excess after sampling without ever enlarging, e.g. 1920 / 2000
        // = 0.96, while a 1500-px image keeps scale 1.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return rotate(bitmap, orientation, scale);
    }

    /**
     * Decodes the file sampled down by a power of two while it stays at least h x w.
     */
    public static Bitmap decodeFile(File file, int h, int w) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Width is passed first, so w is paired with the image width and h with its height.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, w, h);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Turns the bitmap by the file's EXIF orientation; unchanged when the file has none.
     */
    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        try {
            // Scale 1 leaves the size alone and applies only the rotation or mirror.
            return rotate(bitmap, orientation(new ExifInterface(file.getAbsolutePath())), 1f);
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Doubles the sample while halving both sides again would keep each at or above its request;
     * with a request larger than the image, or a side of 0 or -1, the loop never runs and 1 is
     * returned.
     */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static int orientation(ExifInterface exif) {
        // A file without the orientation tag counts as NORMAL.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    // Scales, then rotates or mirrors by the EXIF orientation.
    private static Bitmap rotate(Bitmap bitmap, int orientation, float scale) {
        Matrix matrix = new Matrix();
        // The scale is set first and the rotation or mirror is post-applied about the origin;
        // createBitmap with a matrix moves the transformed bounds back to the origin, so negative
        // coordinates do not clip.
        matrix.setScale(scale, scale);
        // Any other value, including the transpose and transverse orientations, leaves only the
        // scale.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
        }
        // filter true smooths the pixels when the matrix scales or rotates.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
