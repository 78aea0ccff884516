package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImageView;
import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.utils.SpanishUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's static state put back between tests (Robolectric keeps
 * statics), photos the tests make, and the next screen started the way Android would start it.
 */
public class SpanishTestSupport {

    public static void reset() {
        SpanishUtils.selectedImageUri = null;
        SpanishStickerView.stickers.clear();
        SpanishStickerView.showIcons = true;
        SpanishStickerImageView.stickers.clear();
        SpanishStickerImageView.showIcons = true;
    }

    /** Writes a JPEG of the given size: left half `left`, right half `right`. */
    public static File writePhoto(File file, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The editor as the crop screen opens it, on a gallery photo of 200x100. */
    public static SpanishEditorActivity openEditor(int left, int right) throws IOException {
        File photo = writePhoto(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 200, 100, left, right);
        SpanishUtils.selectedImageUri = Uri.fromFile(photo);
        return Robolectric.buildActivity(SpanishEditorActivity.class).setup().get();
    }

    /** Starts the screen that `from` asked for last, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the finished `child`'s result to `parent`, as Android does for startActivityForResult. */
    public static void deliverResult(Activity parent, Activity child) {
        idle();
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " has not finished");
        }
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
