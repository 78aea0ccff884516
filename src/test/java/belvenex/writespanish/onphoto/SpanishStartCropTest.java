/*
 * Robolectric tests of the path a photo takes into the editor, with native graphics so bitmaps
 * have real pixels. The start screen's gallery and camera buttons fire intents whose answers are
 * fed back through receiveResult. That opens the crop screen, whose done button either starts the
 * editor or, when the editor asked, returns a result to it. The file and Uri helpers of
 * SpanishBitmapCompression are checked for EXIF rotation and an unreadable source. Photos are
 * written to the app's cache dir as two-coloured halves, so the checks can tell left from right.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import belvenex.writespanish.onphoto.bitmap.SpanishBitmapCompression;
import belvenex.writespanish.onphoto.utils.SpanishUtils;

import static belvenex.writespanish.onphoto.SpanishTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start screen, camera/gallery answers, the crop screen and the editor's add-photo path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpanishStartCropTest {

    /**
     * The application context supplies the cache dir where test photos are written.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        reset();
        // MediaProvider is installed before any screen starts.
        MediaProvider.install();
    }

    @Test
    public void galleryPickIsCroppedIntoTheEditor() throws Exception {
        SpanishStartMain_Activity start = Robolectric.buildActivity(SpanishStartMain_Activity.class).setup().get();
        Intent pick = click(start, R.id.Gallery_Iv);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());
        File photo = writePhoto(new File(context.getCacheDir(), "picked.jpg"), 200, 100, Color.RED, Color.BLUE);
        // Answers the pick as a gallery would, with a file Uri as the data.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        SpanishCrop_Activity crop = next(start, SpanishCrop_Activity.class);
        crop.findViewById(R.id.CropDone_Iv).performClick();
        assertTrue(crop.isFinishing());
        assertPhoto(next(crop, SpanishEditorActivity.class), Color.RED, Color.BLUE);
    }

    @Test
    public void cameraShotIsCroppedIntoTheEditor() throws Exception {
        // An earlier gallery pick, which the shot must replace.
        SpanishUtils.selectedImageUri = Uri.parse("content://media/external/images/media/7");
        SpanishStartMain_Activity start = Robolectric.buildActivity(SpanishStartMain_Activity.class).setup().get();
        Intent shot = click(start, R.id.Camera_Iv);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The photo is written where EXTRA_OUTPUT points, and the result carries no data, so the
        // start screen must read the shot from its own output Uri.
        writePhoto(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 100, 200, Color.GREEN, Color.YELLOW);
        shadowOf(start).receiveResult(shot, Activity.RESULT_OK, null);

        SpanishCrop_Activity crop = next(start, SpanishCrop_Activity.class);
        crop.findViewById(R.id.CropDone_Iv).performClick();
        assertPhoto(next(crop, SpanishEditorActivity.class), Color.GREEN, Color.YELLOW);
        // The camera path clears the earlier gallery Uri.
        assertNull(SpanishUtils.selectedImageUri);
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        SpanishStartMain_Activity start = Robolectric.buildActivity(SpanishStartMain_Activity.class).setup().get();
        Intent pick = click(start, R.id.Gallery_Iv);
        // A cancelled pick starts nothing, and the start screen stays open.
        shadowOf(start).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void exifRotatedPhotoComesOutUprightAndUnreadableUriThrows() throws Exception {
        File file = writePhoto(new File(context.getCacheDir(), "rotated.jpg"), 200, 100, Color.RED, Color.BLUE);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Fitted into 50: 25x50. Sampled to at least 25x50 of screen: 100x50, turned to 50x100.
        Bitmap fromUri = SpanishBitmapCompression.getCorrectlyOrientedImage(context, Uri.fromFile(file), 50);
        // decodeFile samples the 200x100 photo down once to 100x50, and the orientation helper
        // turns that to 50x100.
        Bitmap fromFile = SpanishBitmapCompression.adjustImageOrientation(file, SpanishBitmapCompression.decodeFile(file, 50, 25));
        assertEquals("25x50", fromUri.getWidth() + "x" + fromUri.getHeight());
        assertEquals("50x100", fromFile.getWidth() + "x" + fromFile.getHeight());
        for (Bitmap upright : new Bitmap[]{fromUri, fromFile}) {
            // Turned clockwise: the photo's left half is on top.
            assertColour(Color.RED, upright.getPixel(upright.getWidth() / 2, upright.getHeight() / 4));
            assertColour(Color.BLUE, upright.getPixel(upright.getWidth() / 2, upright.getHeight() * 3 / 4));
        }

        try {
            // A Uri to a missing file must throw IOException rather than return a bitmap.
            SpanishBitmapCompression.getCorrectlyOrientedImage(context, Uri.fromFile(new File(context.getCacheDir(), "missing.jpg")), 50);
            fail("no IOException");
        } catch (IOException expected) {
        }
    }

    @Test
    public void editorAddPhotoTakesTheCropAndCancelKeepsThePhoto() throws Exception {
        SpanishEditorActivity editor = openEditor(Color.RED, Color.BLUE);
        Intent pick = choose(editor, R.id.Gallery_Iv);
        File photo = writePhoto(new File(context.getCacheDir(), "new.jpg"), 200, 100, Color.GREEN, Color.YELLOW);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SpanishCrop_Activity crop = next(editor, SpanishCrop_Activity.class);
        // From the editor the crop screen is marked with isFromMain2, so done returns RESULT_OK to
        // the editor instead of starting a new one.
        assertTrue(crop.getIntent().getBooleanExtra("isFromMain2", false));
        crop.findViewById(R.id.CropDone_Iv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        deliverResult(editor, crop);
        Bitmap cropped = assertPhoto(editor, Color.GREEN, Color.YELLOW);

        Intent shot = choose(editor, R.id.Camera_Iv);
        // An all-red shot is written for the cancelled crop.
        writePhoto(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 100, Color.RED, Color.RED);
        shadowOf(editor).receiveResult(shot, Activity.RESULT_OK, null);
        crop = next(editor, SpanishCrop_Activity.class);
        crop.findViewById(R.id.CropCancel_Iv).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        deliverResult(editor, crop);
        // Cancel leaves the very same bitmap instance shown, not a copy.
        assertSame(cropped, shown(editor));
    }

    /** Clicks the view and returns the intent it started (camera or gallery). */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The editor's add-photo button, then the chooser's option. */
    private static Intent choose(Activity editor, int option) {
        editor.findViewById(R.id.AddPhoto_Iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return shadowOf(editor).getNextStartedActivity();
    }

    private static Bitmap shown(Activity editor) {
        // The cast assumes the photo view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ZoomableImageView)).getDrawable()).getBitmap();
    }

    /** The editor shows the square crop frame (not the photo's own shape) with both halves. */
    private static Bitmap assertPhoto(Activity editor, int left, int right) {
        Bitmap bitmap = shown(editor);
        // Width equal to height shows the square crop frame was used, whatever the photo's shape.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        // Sampled a third and two thirds across the middle row, inside each half.
        assertColour(left, bitmap.getPixel(bitmap.getWidth() / 3, bitmap.getHeight() / 2));
        assertColour(right, bitmap.getPixel(bitmap.getWidth() * 2 / 3, bitmap.getHeight() / 2));
        return bitmap;
    }

    private static void assertColour(int expected, int actual) {
        // The summed red, green and blue differences must stay under 60, and alpha is ignored;
        // 0xffff0000 against 0xfff01008 gives 15 + 16 + 8 = 39 and passes.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected %08x, got %08x", expected, actual), d < 60);
    }
}
