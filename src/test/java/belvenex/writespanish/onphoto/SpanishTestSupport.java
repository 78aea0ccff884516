/*
 * Helpers the Robolectric tests share. reset puts the app's static sticker and photo state back,
 * openEditor writes a two-colour JPEG and opens the editor on it, and next and deliverResult play
 * Android's start-for-result round trip. next must come before deliverResult, because the parent's
 * request is found through the intent that next built the child with. idle runs the main looper's
 * queued work and is called around each step, so posted starts and results have already happened.
 * MediaProvider stands in for MediaStore in tests that install it.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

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
        // Both views start with their handles shown, which handlesOnlyWhileShown relies on.
        SpanishStickerView.showIcons = true;
        SpanishStickerImageView.stickers.clear();
        SpanishStickerImageView.showIcons = true;
    }

    /** Writes a JPEG of the given size: left half `left`, right half `right`. */
    public static File writePhoto(File file, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The split is at width / 2: for 200 pixels, columns 0 to 99 take left and 100 to
                // 199 take right.
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        // The result of mkdirs is not checked; a failed create surfaces as the stream's
        // IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so decoded colours near the split may differ slightly
            // from left and right.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The editor as the crop screen opens it, on a gallery photo of 200x100. */
    public static SpanishEditorActivity openEditor(int left, int right) throws IOException {
        File photo = writePhoto(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 200, 100, left, right);
        // Set before the activity is built, since setup() runs the editor through create, start
        // and resume.
        SpanishUtils.selectedImageUri = Uri.fromFile(photo);
        return Robolectric.buildActivity(SpanishEditorActivity.class).setup().get();
    }

    /** Starts the screen that `from` asked for last, with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Runs posted work first, so a start made from it has been recorded.
        idle();
        // peek leaves the intent queued; getNextStartedActivity takes it only after it matches.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        shadowOf(from).getNextStartedActivity();
        // The child gets the very intent the parent sent, so its getIntent() is what deliverResult
        // later matches.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the finished `child`'s result to `parent`, as Android does for startActivityForResult. */
    public static void deliverResult(Activity parent, Activity child) {
        idle();
        // A child that never called finish() has no result to hand back.
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " has not finished");
        }
        ShadowActivity shadowChild = shadowOf(child);
        // Robolectric finds the request code through the child's starting intent, so the child
        // must be one that next started from this parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
        // Runs the parent's result handling and anything it posts.
        idle();
    }

    /**
     * Plays the media provider, which Robolectric lacks in the form the app needs: it keeps the
     * Files table's rows by path (the app deletes them by path), and for an app targeting below
     * API 30 Android has a camera intent's file:// EXTRA_OUTPUT scanned before it starts the
     * camera: this names the file by its own Uri.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * DATA paths that have been inserted and not yet deleted.
         */
        final Set<String> paths = new HashSet<>();

        public static MediaProvider install() {
            return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // The path argument comes back as a file Uri under EXTRA_STREAM; method and extras are
            // ignored.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Files.FileColumns.DATA));
            // Returns the table Uri it was given, not a row Uri.
            return uri;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Gives 1 only for the external Files table, the exact clause DATA=?, and a path
            // inserted earlier; deleting the same path again gives 0.
            return uri.equals(MediaStore.Files.getContentUri("external"))
                    && (MediaStore.Files.FileColumns.DATA + "=?").equals(where) && paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
            // Never returns rows: null, not an empty cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    public static void idle() {
        // Runs every task due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
