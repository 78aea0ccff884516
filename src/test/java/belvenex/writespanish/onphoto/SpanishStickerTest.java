/*
 * Drives image and text stickers in the editor through its own controls and synthetic touches,
 * then checks where sticker points land and which pixels the frame draws. Each test clears the
 * static sticker lists and opens the editor through SpanishTestSupport. It then adds stickers
 * through the sticker panel or the text screen and dispatches MotionEvents to the frame, so the
 * stacked sticker views choose between themselves which one handles a touch. Positions are read
 * through the sticker's mapped(fx, fy) as offsets from the frame's centre. The text screen's
 * static fields are set directly before Done, and they keep their values until set again.
 */
package belvenex.writespanish.onphoto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import belvenex.writespanish.onphoto.imagesticker.SpanishFlipBothDirectionsEvent;
import belvenex.writespanish.onphoto.imagesticker.SpanishFlipVerticallyEvent;
import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImage;
import belvenex.writespanish.onphoto.imagesticker.SpanishStickerImageView;
import belvenex.writespanish.onphoto.stickers.SpanishSticker;
import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.stickers.SpanishTextSticker;
import belvenex.writespanish.onphoto.utils.SpanishHSVColorPickerDialog;

import static belvenex.writespanish.onphoto.SpanishTestSupport.deliverResult;
import static belvenex.writespanish.onphoto.SpanishTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Image and text stickers on a white photo in the editor, touched through the frame that holds
 * both sticker views (the text view on top). A sticker is added centred in the frame: an image
 * sticker is 120x120, a text sticker 300x100.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpanishStickerTest {
    private SpanishEditorActivity editor;
    private SpanishStickerImageView view;
    /**
     * Every touch goes to this frame rather than to a sticker view, so the views' own dispatch
     * decides which of them handles it.
     */
    private View frame;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics between tests, so without this a test would still find the
        // stickers of the previous one; it also turns the handles back on.
        SpanishTestSupport.reset();
        // White on both halves, so any darker pixel that photo() finds was drawn by a sticker or
        // one of its handles.
        editor = SpanishTestSupport.openEditor(Color.WHITE, Color.WHITE);
        view = (SpanishStickerImageView) editor.findViewById(R.id.sticker_Imageview);
        frame = editor.findViewById(R.id.flEditor);
    }

    /** Sticker panel, tile 1: its asset becomes a sticker. */
    private SpanishStickerImage addSticker() {
        editor.findViewById(R.id.sticker).performClick();
        // Runs the click's posted work before the tiles are looked up.
        SpanishTestSupport.idle();
        RecyclerView tiles = (RecyclerView) editor.findViewById(R.id.Mainrecycler);
        // findViewHolderForAdapterPosition gives null for a tile that is not laid out, and that
        // would throw here.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ImageSticker_Iv).performClick();
        // The tests take handlingSticker to be the sticker just added; the first test checks that
        // this one sits centred.
        return view.handlingSticker;
    }

    /** Text, then Done on the text screen, in the colour picked there. */
    private SpanishTextSticker addText(String text) {
        editor.findViewById(R.id.text).performClick();
        SpanishFontText_Activity font = next(editor, SpanishFontText_Activity.class);
        // edit and color are static fields of the text screen, so they are set directly instead of
        // being typed or picked.
        SpanishFontText_Activity.edit.setText(text);
        SpanishFontText_Activity.color = Color.RED;
        font.findViewById(R.id.Correct_Iv).performClick();
        // Correct_Iv must finish the screen, or deliverResult throws.
        deliverResult(editor, font);
        // Index 0 is this text only while it is the first in the list, which reset empties before
        // each test.
        return (SpanishTextSticker) SpanishStickerView.stickers.get(0);
    }

    /** One finger: down at the first point, moves through the others and lifts at the last. */
    private void touchAt(long down, float... xy) {
        // i runs one step past the last pair: for three points (6 values) it takes 0, 2, 4 and 6,
        // giving DOWN, MOVE, MOVE, UP.
        for (int i = 0; i <= xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The UP at i == xy.length repeats the last point: min(6, 4) is 4.
            int at = Math.min(i, xy.length - 2);
            // In that example the events come at down + 0, 20, 40 and 60 ms; a single point gives
            // a DOWN and an UP 20 ms apart.
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, action, xy[at], xy[at + 1], 0);
            frame.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A touch now, then a second passes: the next touch is no double tap. */
    private void touch(float... xy) {
        touchAt(SystemClock.uptimeMillis(), xy);
        // Robolectric's clock moves on by 1000 ms, so the next down time lies well past this
        // gesture's last event at down + 10 * xy.length.
        SystemClock.sleep(1000);
    }

    /** A tap on the sticker's point (fx, fy). */
    private void tap(SpanishSticker sticker, float fx, float fy) {
        // As these tests use it, mapped turns a point given as fractions of the sticker's box into
        // frame coordinates after moves, scaling, turns and flips.
        float[] point = sticker.mapped(fx, fy);
        touch(point[0], point[1]);
    }

    /** Asserts that the sticker's point (fx, fy) lies dx, dy from the frame's centre. */
    private void assertAt(float dx, float dy, SpanishSticker sticker, float fx, float fy) {
        float[] point = sticker.mapped(fx, fy);
        // The 0.5 pixel tolerance absorbs float rounding in the mapped point.
        assertEquals(frame.getWidth() / 2f + dx, point[0], 0.5f);
        assertEquals(frame.getHeight() / 2f + dy, point[1], 0.5f);
    }

    @Test
    public void selectDragAndZoomWithTheHandle() {
        SpanishStickerImage first = addSticker();
        SpanishStickerImage second = addSticker();
        assertEquals(2, SpanishStickerImageView.stickers.size());
        // Every sticker starts centred, so the second covers the first exactly; for a 120x120
        // sticker, (0, 0) sits at (-60, -60).
        assertAt(0, 0, second, 0.5f, 0.5f);

        float x = frame.getWidth() / 2f, y = frame.getHeight() / 2f;
        // The drag starts on both stickers but moves only the second, by the last point's 60
        // pixels, as the two asserts show.
        touch(x, y, x + 30, y, x + 60, y);
        assertAt(60, 0, second, 0.5f, 0.5f);
        assertAt(0, 0, first, 0.5f, 0.5f);

        // The second sticker now spans x to x + 120, so x - 30 touches only the first (x - 60 to x
        // + 60) and selects it.
        touch(x - 30, y);
        assertSame(first, view.handlingSticker);
        // The zoom handle (bottom-right, 60/60 from the centre) pulled to half its distance from
        // the centre, a quarter turn on: scaled by 0.5, rotated by 90 degrees about the centre.
        touch(x + 60, y + 60, x + 40, y + 50, x - 30, y + 30);
        // The centre stays put; (1, 1) ends at (-30, 30) and (0, 0) at (30, -30), each 42.4 pixels
        // out instead of 84.9 and turned from 45 to 135 degrees.
        assertAt(0, 0, first, 0.5f, 0.5f);
        assertAt(-30, 30, first, 1, 1);
        assertAt(30, -30, first, 0, 0);
    }

    @Test
    public void flipHandleAndFlipCodes() {
        SpanishStickerImage sticker = addSticker();
        // The top-right corner (1, 0) holds the flip handle; before the tap, (0, 0) sits at (-60,
        // -60).
        tap(sticker, 1, 0);
        // After a left-right flip, point (0, 0) appears at the right edge, +60.
        assertAt(60, -60, sticker, 0, 0);
        new SpanishFlipVerticallyEvent().onActionUp(view, null);
        // A vertical flip on top of the first one moves (0, 0) to the bottom right.
        assertAt(60, 60, sticker, 0, 0);
        new SpanishFlipBothDirectionsEvent().onActionUp(view, null);
        // Flipping both ways undoes both earlier flips, so (0, 0) is back at (-60, -60).
        assertAt(-60, -60, sticker, 0, 0);
        assertAt(0, 0, sticker, 0.5f, 0.5f);
    }

    @Test
    public void copyAndDeleteHandles() {
        SpanishStickerImage original = addSticker();
        // The bottom-left corner (0, 1) holds the copy handle, and the copy becomes the handled
        // sticker.
        tap(original, 0, 1);
        assertEquals(2, SpanishStickerImageView.stickers.size());
        SpanishStickerImage copy = view.handlingSticker;
        // The copy shares the original's Drawable object.
        assertSame(original.getDrawable(), copy.getDrawable());
        assertAt(10, 10, copy, 0.5f, 0.5f);

        final List<SpanishStickerImage> deleted = new ArrayList<>();
        // Set before the delete, so onStickerDeleted can record which sticker went.
        view.setOnStickerOperationListener(new RecordingListener(deleted));
        // The copy's (0, 0) at (-50, -50) also lies inside the original's box; the asserts expect
        // only the copy to go.
        tap(copy, 0, 0);
        assertEquals(1, SpanishStickerImageView.stickers.size());
        assertSame(original, SpanishStickerImageView.stickers.get(0));
        assertEquals(1, deleted.size());
        assertSame(copy, deleted.get(0));
    }

    @Test
    public void colourAndTypefaceHandlesRestyleTheSelectedText() {
        SpanishTextSticker text = addText("Hola");
        // Added after the text, so its handles are the ones touched below.
        SpanishStickerImage sticker = addSticker();

        // The colour handle (top middle) lies outside the text sticker, so the touch reaches
        // the image view under the text view. The dialog starts at the text screen's colour.
        SpanishFontText_Activity.color = Color.GREEN;
        // The image's top middle is at (0, -60), while the text box spans y -50 to 50, so the text
        // view lets the touch through.
        tap(sticker, 0.5f, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SpanishHSVColorPickerDialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SpanishTestSupport.idle();
        // The picker, left at the green set above, applies that colour to the text sticker, not to
        // the image.
        assertEquals(Color.GREEN, text.getTextColor());

        // The bottom middle (0, 60) also lies below the text box; this handle opens a list dialog.
        tap(sticker, 0.5f, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertNotNull(text.getTypeFace());
        // The text ends up holding the very Typeface object that the text screen's static face
        // holds.
        assertSame(SpanishFontText_Activity.face, text.getTypeFace());
    }

    private Bitmap photo() {
        // Sized like the frame, so bitmap pixels share the coordinates that mapped gives.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixels are really drawn here only because the class runs in NATIVE graphics mode.
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Rows of the text: the first and last in the sticker's box that hold a pixel far from white
     * (columns 30..259: between the handles, left of the Photo button).
     */
    private static int[] textRows(Bitmap bitmap, SpanishTextSticker sticker) {
        int first = -1, last = -1;
        // Rows run from the sticker's mapped top, cut to int, down to its mapped bottom; for the
        // centred 300x100 text that is about 100 rows.
        for (int y = (int) sticker.mapped(0, 0)[1]; y <= sticker.mapped(1, 1)[1]; y++) {
            for (int x = 30; x < 260; x++) {
                int p = bitmap.getPixel(x, y);
                // White sums to 765 and pure red (255, 0, 0) to 255, so strong colours count while
                // near-white anti-aliased edges do not.
                if (Color.red(p) + Color.green(p) + Color.blue(p) < 500) {
                    // first keeps the earliest dark row; both stay -1 when nothing is found, and
                    // textDrawn's rows[0] > 0 check rejects that.
                    first = first < 0 ? y : first;
                    last = y;
                }
            }
        }
        return new int[]{first, last};
    }

    /** The strongest red and blue among the pixels of row y. */
    private static int[] redAndBlue(Bitmap bitmap, int y) {
        int red = 0, blue = 0;
        for (int x = 30; x < 260; x++) {
            int p = bitmap.getPixel(x, y);
            // Differences rather than raw channels: white adds 0 to both, pure red gives red 255,
            // and since both start at 0 neither can go negative.
            red = Math.max(red, Color.red(p) - Color.blue(p));
            blue = Math.max(blue, Color.blue(p) - Color.red(p));
        }
        return new int[]{red, blue};
    }

    @Test
    public void textDrawnInItsColourAtTheUntouchedSize() {
        SpanishTextSticker sticker = addText("Hola");
        // A size of 0 is what this test takes as untouched.
        assertEquals(0, sticker.getTextsize(), 0);
        Bitmap bitmap = photo();
        int[] rows = textRows(bitmap, sticker);
        assertTrue("text drawn", rows[0] > 0 && rows[1] - rows[0] > 20);
        int[] middle = redAndBlue(bitmap, (rows[0] + rows[1]) / 2);
        // middle[1] == 0 means no pixel in that row is bluer than it is red.
        assertTrue("red text", middle[0] > 150 && middle[1] == 0);
    }

    @Test
    public void doubleTapEditsTheTextInTwoColours() {
        SpanishTextSticker sticker = addText("Hola");
        float[] centre = sticker.mapped(0.5f, 0.5f);
        long now = SystemClock.uptimeMillis();
        // Two touches 100 ms apart with no sleep between them make a double tap: the first UP
        // comes at now + 20 and the second DOWN at now + 100.
        touchAt(now, centre[0], centre[1]);
        touchAt(now + 100, centre[0], centre[1]);
        SpanishFontText_Activity font = next(editor, SpanishFontText_Activity.class);
        EditText edit = (EditText) font.findViewById(R.id.edit);
        assertEquals("Hola", edit.getText().toString());

        edit.setText("Adiós");
        // color still holds the RED that addText set; color2 supplies the second colour.
        SpanishFontText_Activity.color2 = Color.BLUE;
        SpanishFontText_Activity.Multicolor_cb.setChecked(true);
        font.findViewById(R.id.Correct_Iv).performClick();
        deliverResult(editor, font);
        // The same object as before: the edit changes the sticker in place and adds none.
        assertSame(sticker, SpanishStickerView.stickers.get(0));
        assertEquals("Adiós", sticker.getText());

        Bitmap bitmap = photo();
        int[] rows = textRows(bitmap, sticker);
        // These sample rows lie two rows inside the top and bottom of the letters.
        int[] top = redAndBlue(bitmap, rows[0] + 2), bottom = redAndBlue(bitmap, rows[1] - 2);
        // With multicolour on, the top of the text is drawn in color (red) and the bottom in
        // color2 (blue).
        assertTrue("red on top", top[0] > top[1]);
        assertTrue("blue below", bottom[1] > bottom[0]);
    }

    @Test
    public void handlesOnlyWhileShown() {
        // The text's (0, 0) corner holds the delete handle.
        float[] delete = addText("Hola").mapped(0, 0);
        // 8 pixels left of that corner lies on the drawn handle while handles are shown, and on
        // plain white photo once they are hidden.
        assertEquals(0xFF1565C0, photo().getPixel((int) delete[0] - 8, (int) delete[1]));
        editor.TextStickerInvisible();
        assertEquals(Color.WHITE, photo().getPixel((int) delete[0] - 8, (int) delete[1]));
        // A touch on the hidden handle deletes nothing.
        touch(delete[0], delete[1]);
        assertEquals(1, SpanishStickerView.stickers.size());

        editor.TextStickervisible();
        // Once the handles are shown again, the same touch deletes the only text sticker.
        touch(delete[0], delete[1]);
        assertEquals(0, SpanishStickerView.stickers.size());
    }

    /**
     * Records deletions only; every other callback is left empty.
     */
    private static class RecordingListener implements SpanishStickerImageView.OnStickerImageOperationListener {
        final List<SpanishStickerImage> deleted;

        RecordingListener(List<SpanishStickerImage> deleted) {
            this.deleted = deleted;
        }

        public void onStickerAdded(SpanishStickerImage s) {
        }

        public void onStickerClicked(SpanishStickerImage s) {
        }

        public void onStickerDeleted(SpanishStickerImage s) {
            deleted.add(s);
        }

        public void onStickerDragFinished(SpanishStickerImage s) {
        }

        public void onStickerZoomFinished(SpanishStickerImage s) {
        }

        public void onStickerFlipped(SpanishStickerImage s) {
        }

        public void onStickerDoubleTapped(SpanishStickerImage s) {
        }
    }
}
