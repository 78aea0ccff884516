package belvenex.writespanish.onphoto.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// TODO(issue 3): scaling and orientation.
public class SpanishBitmapCompression {

    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static Bitmap decodeFile(File file, int h, int w) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        return bitmap;
    }
}
