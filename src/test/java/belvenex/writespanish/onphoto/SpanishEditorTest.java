/*
 * Robolectric tests that drive the editor activity through its own views and read the results back
 * from view state. Synthetic multi-pointer events sent to the editor frame zoom and pan the photo.
 * Taps on panel tiles apply background, overlay, frame and sticker assets. The save button runs
 * with the AsyncTask executor replaced, and the back key and back button bring up the confirm
 * dialog. Every test starts from setUp, which resets shared state, opens the editor on a
 * two-colour photo and drains the main looper. The tests then check static fields such as
 * SpanishStickerImageView.stickers, the image matrix, the marked tiles, the shown bitmaps and the
 * drawable resource ids.
 */
package belvenex.writespanish.onphoto;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImageView;
import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.utils.SpanishUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The editor's zoomable photo, asset panels, save and back, driven through its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpanishEditorTest {
    /**
     * Rebuilt by setUp for every test, so no view state carries from one test to the next.
     */
    private SpanishEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the editor opens, so the static sticker lists and flags that later
        // asserts read start out cleared rather than holding another test's values.
        SpanishTestSupport.reset();
        // The photo's left half is red and its right half blue; the pixel checks after tile 0 and
        // after save rely on this split.
        editor = SpanishTestSupport.openEditor(Color.RED, Color.BLUE);
        // Draining the looper lets layout and posted work finish, so the first photoMatrix read
        // already sees the fitted photo.
        SpanishTestSupport.idle();
    }

    /**
     * Turns flat x,y pairs into one MotionEvent with n pointers whose ids are 0..n-1; for example
     * touch(ACTION_MOVE, 60, 97, 260, 97) gives two pointers at x 60 and x 260.
     */
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same instant for every event, so gesture code that
        // measures timing sees no delay.
        long t = SystemClock.uptimeMillis();
        // The event goes to flEditor, the frame holding the photo, with meta, buttons, device,
        // edge flags, source and flags all 0 and precision 1.
        view(R.id.flEditor).dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers on a line through the middle, their distance going from 2 * from to 2 * to. */
    private void pinch(int from, int to) {
        // y 97 is half the frame's height of 194 and x 160 half its width of 320, so the fingers
        // are symmetric about the centre.
        float y = 97;
        touch(MotionEvent.ACTION_DOWN, 160 - from, y);
        // The action carries pointer index 1 in its index bits, marking the second finger as the
        // one going down while both positions are reported.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160 - from, y, 160 + from, y);
        for (int i = 1; i <= 5; i++) {
            // Integer steps from from to to; for pinch(100, 150) d takes the values 110, 120, 130,
            // 140, 150, so the finger distance grows from 200 to 300.
            int d = from + (to - from) * i / 5;
            touch(MotionEvent.ACTION_MOVE, 160 - d, y, 160 + d, y);
        }
        // The second finger lifts first, so the final ACTION_UP reports only pointer 0, as a real
        // two-finger release does.
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 160 - to, y, 160 + to, y);
        touch(MotionEvent.ACTION_UP, 160 - to, y);
    }

    /** Image matrix of the photo: {scale, x, y}. */
    private float[] photoMatrix() {
        // Matrix.getValues fills row-major 3x3 order: index 0 is the x scale, 2 the x translation
        // and 5 the y translation; the y scale is not checked, so the scale is taken as uniform.
        float[] m = new float[9];
        ((ImageView) view(R.id.ZoomableImageView)).getImageMatrix().getValues(m);
        return new float[]{m[0], m[2], m[5]};
    }

    /**
     * Starting values: 320 / 200 gives scale 1.6, the photo becomes 160 high, (194 - 160) / 2 = 17
     * centres it vertically, and x is 0 because the width fills the frame exactly.
     */
    @Test
    public void photoZoomsWithTwoFingersAndMovesWithOneWithinBounds() {
        // 200x100 photo fitted and centred in the 320x194 editor frame.
        assertArrayEquals(new float[]{1.6f, 0, 17}, photoMatrix(), 0.01f);
        pinch(100, 150);
        float[] zoomed = photoMatrix();
        // A 1.5 times wider finger spread must lift the scale above 1.8; the exact zoom factor per
        // pinch is not pinned.
        assertTrue(zoomed[0] > 1.8f);
        // A one-finger drag of 10 px must move the x translation by exactly 10, not by 10 times
        // the scale.
        touch(MotionEvent.ACTION_DOWN, 100, 97);
        touch(MotionEvent.ACTION_MOVE, 110, 97);
        touch(MotionEvent.ACTION_UP, 110, 97);
        assertEquals(zoomed[1] + 10, photoMatrix()[1], 0.01f);
        // The picture keeps the frame covered: dragging far right stops at its left edge.
        touch(MotionEvent.ACTION_DOWN, 100, 97);
        touch(MotionEvent.ACTION_MOVE, 300, 97);
        touch(MotionEvent.ACTION_UP, 300, 97);
        // Dragging 200 px right would uncover the frame's left side, so the translation stops at
        // 0.
        assertEquals(0, photoMatrix()[1], 0.01f);
        // Ten outward pinches must stop at 6.4, four times the fitted 1.6, so the zoom has an
        // upper limit there.
        for (int i = 0; i < 10; i++) {
            pinch(100, 150);
        }
        assertEquals(6.4f, photoMatrix()[0], 0.01f);
        // Inward pinches must come back to the exact fitted matrix, including x 0 and y 17, so the
        // lower limit is the fitted scale and the photo is re-centred.
        for (int i = 0; i < 10; i++) {
            pinch(150, 100);
        }
        assertArrayEquals(new float[]{1.6f, 0, 17}, photoMatrix(), 0.01f);
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    /**
     * Idles after the click so dialogs, panel changes and posted results exist before the next
     * assert.
     */
    private void click(int id) {
        view(id).performClick();
        SpanishTestSupport.idle();
    }

    /** Taps tile `position` of the open panel: tile 0 of a panel with a "none" tile shows its text. */
    private void tapTile(int position, int imageId) {
        // findViewHolderForAdapterPosition returns null for a tile that is not laid out, so
        // position must be a visible tile or this throws.
        View tile = ((RecyclerView) view(R.id.Mainrecycler)).findViewHolderForAdapterPosition(position).itemView;
        View text = tile.findViewById(R.id.Textmain);
        (text != null && text.getVisibility() == View.VISIBLE ? text : tile.findViewById(imageId)).performClick();
        SpanishTestSupport.idle();
    }

    /** Positions of the laid-out tiles that show the OK mark. */
    private List<Integer> marked() {
        RecyclerView recycler = (RecyclerView) view(R.id.Mainrecycler);
        List<Integer> marked = new ArrayList<>();
        // Only the children currently laid out are scanned, and getChildAdapterPosition maps each
        // one back to its adapter position.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View tile = recycler.getChildAt(i);
            if (tile.findViewById(R.id.OK_Iv).getVisibility() == View.VISIBLE) {
                marked.add(recycler.getChildAdapterPosition(tile));
            }
        }
        return marked;
    }

    /**
     * Returns null when the view has no drawable, which is how the overlay and frame views look
     * after tile 0; a drawable that is not a BitmapDrawable fails the cast.
     */
    private Bitmap shown(int id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) view(id)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** Same colour give or take JPEG's error, channel by channel. */
    private static void assertColour(int expected, int actual) {
        // Checks the four bytes from the lowest up (blue, green, red, alpha) with a tolerance of
        // 24 each; 0xffff0000 against 0xffea0c05 passes, since the largest difference is 255 - 234
        // = 21.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 255, actual >>> shift & 255, 24);
        }
    }

    private Bitmap asset(String path) throws Exception {
        // Decodes the same file the app ships under assets/others, so sameAs can require an exact
        // pixel match with what a tile applied.
        return BitmapFactory.decodeStream(editor.getAssets().open("others/" + path));
    }

    private int art(int id) {
        // The Robolectric shadow records the resource id a drawable was created from, which is how
        // the pressed and unpressed button art is told apart.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void panelTilesApplyTheirAssetAndTileZeroUndoes() throws Exception {
        // The background panel is open at start, its button pressed.
        assertEquals(View.VISIBLE, view(R.id.RecyclerMainRelative).getVisibility());
        assertEquals(R.drawable.press_bkg, art(R.id.bg));
        // Background tiles both replace the shown picture and swap which view is visible;
        // INVISIBLE keeps the hidden view's layout space.
        tapTile(2, R.id.ImageBackground_recycler);
        assertTrue(shown(R.id.ivPhotoImage).sameAs(asset("d_background/2.png")));
        assertEquals(View.VISIBLE, view(R.id.ivPhotoImage).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ZoomableImageView).getVisibility());
        // Exactly one tile is marked; picking tile 1 next moves the mark rather than adding a
        // second.
        assertEquals(List.of(2), marked());
        tapTile(1, R.id.ImageBackground_recycler);
        assertEquals(List.of(1), marked());
        // Tile 0 undoes the background: the zoomable photo returns, and its pixel at (10, 50) lies
        // in the red left half of the 200x100 source.
        tapTile(0, R.id.ImageBackground_recycler);
        assertEquals(View.INVISIBLE, view(R.id.ivPhotoImage).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ZoomableImageView).getVisibility());
        assertColour(Color.RED, shown(R.id.ZoomableImageView).getPixel(10, 50));

        // Opening another panel presses its button and sets the previous panel's button back to
        // unpressed art.
        click(R.id.overlay);
        assertEquals(R.drawable.press_overlay, art(R.id.overlay));
        assertEquals(R.drawable.unpress_bkg, art(R.id.bg));
        tapTile(1, R.id.ImageOverlay_recycler);
        assertTrue(shown(R.id.ivOverlay).sameAs(asset("a_overlay/1.png")));
        assertEquals(List.of(1), marked());
        tapTile(0, R.id.ImageOverlay_recycler);
        // Tile 0 of the overlay panel leaves no drawable at all, and tile 0 itself takes the mark.
        assertNull(shown(R.id.ivOverlay));
        assertEquals(List.of(0), marked());

        click(R.id.Frames_Iv);
        assertEquals(R.drawable.pressed_frames, art(R.id.Frames_Iv));
        assertEquals(R.drawable.unpress_overlay, art(R.id.overlay));
        tapTile(2, R.id.ImageFrame_recycler);
        assertTrue(shown(R.id.MainFrame_Iv).sameAs(asset("c_frame/2.png")));
        assertEquals(List.of(2), marked());
        tapTile(0, R.id.ImageFrame_recycler);
        assertNull(shown(R.id.MainFrame_Iv));
        assertEquals(List.of(0), marked());

        // A sticker tile adds one entry to the static sticker list and leaves its bitmap in
        // SpanishUtils.Stickerbmp.
        click(R.id.sticker);
        assertEquals(R.drawable.press_sticker, art(R.id.sticker));
        tapTile(1, R.id.ImageSticker_Iv);
        assertEquals(1, SpanishStickerImageView.stickers.size());
        assertTrue(SpanishUtils.Stickerbmp.sameAs(asset("b_sticker/1.png")));

        // Close hides the whole panel but keeps it in the layout.
        click(R.id.Close_Iv);
        assertEquals(View.INVISIBLE, view(R.id.RecyclerMainRelative).getVisibility());
    }

    /** Runs the save task's background part on a thread of its own, as Android does, and waits. */
    private static void saveInBackground() {
        // Each task the paused AsyncTask hands over runs on a new thread, and the test thread
        // blocks in join until it ends; the results then reach the main thread through its looper,
        // which the idle inside click drains.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                // An interrupt while waiting becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void saveWritesTheTrimmedPictureAndOpensTheViewer() throws Exception {
        // The picture is drawn on the main thread only, never by the save task's worker.
        Set<Thread> drawnOn = new HashSet<>();
        ((ViewGroup) view(R.id.flEditor)).addView(new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        });
        // Lets the probe be attached and laid out before the save starts.
        SpanishTestSupport.idle();
        saveInBackground();
        click(R.id.Save_Iv);
        assertEquals(Set.of(Thread.currentThread()), drawnOn);
        // Both sticker classes must have their icons switched off, so the handles are not part of
        // the picture.
        assertFalse(SpanishStickerImageView.showIcons || SpanishStickerView.showIcons);
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(SpanishViewImage_Activity.class.getName(), viewer.getComponent().getClassName());
        File file = new File(viewer.getStringExtra("imgPath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "SpanishTextOnPhoto"), file.getParentFile());
        // 13 digits is the length of a current millisecond timestamp.
        assertTrue(file.getName().matches("Snap_\\d{13}\\.png"));
        // The saved path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        assertTrue(editor.isFinishing());
        // The frame is 320x194; the fitted photo 320x160 is all that is left after trimming.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        // The 17-pixel transparent bands above and below the fitted photo are the part trimming
        // removes, which takes the height from 194 to 160.
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
        // The four corners of the trimmed image: the left column is red and the right column blue,
        // in both the top and bottom rows.
        int[][] expect = {{0, 0, Color.RED}, {0, 159, Color.RED}, {319, 0, Color.BLUE}, {319, 159, Color.BLUE}};
        for (int[] p : expect) {
            assertColour(p[2], saved.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void saveThatCannotWriteSaysSoAndKeepsTheEditor() throws Exception {
        // A sticker is added first, so the test can show the editor state survives the failed
        // save.
        click(R.id.sticker);
        tapTile(1, R.id.ImageSticker_Iv);
        // The app folder is a plain file: no picture can be written into it.
        File folder = new File(Environment.getExternalStorageDirectory(), "SpanishTextOnPhoto");
        // The folder must be removable and replaceable by a plain file; if either step fails, the
        // test stops here rather than passing for another reason.
        assertTrue(folder.delete() && folder.createNewFile());
        saveInBackground();
        click(R.id.Save_Iv);
        assertEquals("Image could not be saved..", ShadowToast.getTextOfLatestToast());
        // After a failed write no viewer opens, the editor stays open, the sticker stays, and
        // cameraview is left visible.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals(1, SpanishStickerImageView.stickers.size());
        assertEquals(View.VISIBLE, view(R.id.cameraview).getVisibility());
    }

    @Test
    public void trimKeepsAWhollyTransparentBitmapAndCutsOnlyEmptyEdges() {
        // A new ARGB_8888 bitmap is fully transparent, and with nothing to keep TrimBitmap hands
        // back the very same instance.
        Bitmap empty = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        assertSame(empty, SpanishUtils.TrimBitmap(empty));
        Bitmap b = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        b.setPixel(2, 5, Color.RED);
        // Alpha 1 still counts as content: the kept box runs x 2..6 and y 3..5, giving width 5 and
        // height 3, and the red pixel at (2, 5) lands at (0, 2).
        b.setPixel(6, 3, 0x01000000);
        Bitmap trimmed = SpanishUtils.TrimBitmap(b);
        assertEquals(5, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 2));
    }

    @Test
    public void backAsksFirstYesLeavesForTheStartScreenNoStays() {
        click(R.id.sticker);
        tapTile(1, R.id.ImageSticker_Iv);
        // A full key press, down then up, is needed for the back handling to show the dialog.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // No keeps everything: no activity is started, the editor stays and the sticker list is
        // untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SpanishTestSupport.idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals(1, SpanishStickerImageView.stickers.size());

        // The on-screen back button leads to the same dialog as the back key.
        click(R.id.back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SpanishTestSupport.idle();
        Intent start = shadowOf(editor).getNextStartedActivity();
        assertEquals(SpanishStartMain_Activity.class.getName(), start.getComponent().getClassName());
        // Yes opens the start screen with CLEAR_TOP set, empties the static sticker list and
        // finishes the editor.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(SpanishStickerImageView.stickers.isEmpty());
        assertTrue(editor.isFinishing());
    }
}
