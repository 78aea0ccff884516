/*
 * Robolectric tests of the text screen that the editor's Text button opens. Text is typed through
 * the screen's own key views, styled with dialogs, seek bars and palette swatches, and handed back
 * to the editor, where it becomes a SpanishTextSticker in SpanishStickerView.stickers. setUp
 * resets shared state, opens the editor on a red and blue photo and starts the screen. The editor
 * only sees the screen's result once a test calls deliverResult(editor, screen). The backspace
 * test advances the paused main looper's clock to check the key's repeat timing.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.stickers.SpanishTextSticker;
import belvenex.writespanish.onphoto.utils.SpanishColorPicker;

import static android.os.Looper.getMainLooper;
import static belvenex.writespanish.onphoto.SpanishTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The text screen opened from the editor's Text button, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class SpanishFontTextTest {
    private SpanishEditorActivity editor;
    /**
     * Replaced whenever a test reopens the screen from the editor.
     */
    private SpanishFontText_Activity screen;

    @Before
    public void setUp() throws Exception {
        reset();
        editor = openEditor(Color.RED, Color.BLUE);
        screen = open();
    }

    private SpanishFontText_Activity open() {
        editor.findViewById(R.id.text).performClick();
        // Returns the text screen started by the editor's Text click.
        return next(editor, SpanishFontText_Activity.class);
    }

    /**
     * All the given views are clicked in order, and the looper is idled only once at the end.
     */
    private void click(int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
        idle();
    }

    private void touch(int id, int action) {
        // Down time 0 and a touch point of (1, 1) with no meta state; the touch is dispatched
        // rather than clicked because the backspace key reacts to the press itself.
        screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Touches the edit box as a user does before typing. */
    private void touchEdit() {
        touch(R.id.edit, MotionEvent.ACTION_DOWN);
        touch(R.id.edit, MotionEvent.ACTION_UP);
    }

    private void pressBack() {
        // A press and release: the down deletes one character at once, and the up comes before the
        // repeat could start.
        touch(R.id.xBack, MotionEvent.ACTION_DOWN);
        touch(R.id.xBack, MotionEvent.ACTION_UP);
    }

    private String text() {
        return ((EditText) screen.findViewById(R.id.edit)).getText().toString();
    }

    private View keyboard() {
        // The tests treat this view's visibility as whether the screen's own keyboard is showing.
        return screen.findViewById(R.id.xK1);
    }

    /** Taps palette swatch i of the given row. */
    private void swatch(int row, int i) {
        RecyclerView list = screen.findViewById(row);
        // The palette row must have position i laid out, or the view holder lookup returns null.
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.color_Iv).performClick();
    }

    private void seek(int id, int progress) {
        ((SeekBar) screen.findViewById(id)).setProgress(progress);
    }

    @Test
    public void typesWithTheKeysAndDoneHidesThem() {
        touchEdit();
        // xChange before and after xH gives only one capital; the extra A is removed by the back
        // press that follows, leaving Hola.
        click(R.id.xChange, R.id.xH, R.id.xChange, R.id.xO, R.id.xL, R.id.xA, R.id.xA);
        pressBack();
        // After xNum the xM key must type the inverted question mark.
        click(R.id.xSpace, R.id.xNum, R.id.xM);
        assertEquals("Hola ¿", text());
        View key = screen.findViewById(R.id.xQ);
        // Pins the key size the layout gives each letter key.
        assertEquals("22x30", key.getWidth() + "x" + key.getHeight());
        click(R.id.xDone);
        assertEquals(View.GONE, keyboard().getVisibility());
    }

    @Test
    public void heldBackspaceRepeatsUntilReleased() {
        touchEdit();
        click(R.id.xA, R.id.xB, R.id.xC, R.id.xD, R.id.xE, R.id.xF, R.id.xG, R.id.xH);
        View back = screen.findViewById(R.id.xBack);
        // The press deletes the h at once and leaves the key shown as pressed.
        touch(R.id.xBack, MotionEvent.ACTION_DOWN);
        assertEquals("abcdefg", text());
        assertTrue(back.isPressed());
        // The repeat waits 400 ms: nothing at 399, and the next character goes at 400.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(399));
        assertEquals("abcdefg", text());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("abcdef", text());
        // It then repeats every 100 ms, so 200 ms more removes two characters, leaving abcd.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("abcd", text());
        touch(R.id.xBack, MotionEvent.ACTION_UP);
        // Releasing stops the repeat: a full second later the text is unchanged.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("abcd", text());
        assertFalse(back.isPressed());
    }

    @Test
    public void englishKeyboardChoiceSurvivesARestart() {
        click(R.id.KeyChangePress_Iv);
        // Item 0 of the keyboard choice dialog hides the screen's own keys.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(View.GONE, keyboard().getVisibility());
        click(R.id.Cancel_Iv);
        // The choice must outlast this screen finishing and a new one opening; touching the edit
        // box does not bring the keys back.
        deliverResult(editor, screen);
        screen = open();
        assertEquals(View.GONE, keyboard().getVisibility());
        touchEdit();
        assertEquals(View.GONE, keyboard().getVisibility());
    }

    @Test
    public void emptyDoneIsRefusedAndCancelAddsNothing() {
        // Done with an empty box only shows a toast and keeps the screen open.
        click(R.id.Correct_Iv);
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        touchEdit();
        // Cancel with typed text still returns RESULT_CANCELED, and the editor adds no sticker.
        click(R.id.xA, R.id.Cancel_Iv);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        deliverResult(editor, screen);
        assertTrue(SpanishStickerView.stickers.isEmpty());
    }

    @Test
    public void styledTextBecomesASticker() {
        // Palette positions map straight to the swatch positions tapped below.
        List<Integer> palette = SpanishColorPicker.HSVColors();
        touchEdit();
        click(R.id.xH, R.id.xO, R.id.xL, R.id.xA, R.id.Fontstyle_Iv, R.id.fonts_2, R.id.Bold_Iv);
        View style = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) style.findViewById(R.id.radioBold)).setChecked(true);
        style.findViewById(R.id.Done).performClick();
        click(R.id.ShadowColor_Iv);
        swatch(R.id.shadowRecyclerView, 6);
        // Shadow bar progress 50 must come out as the shadow offset (3, -7) on the sticker.
        seek(R.id.UpShadow_seek, 50);
        seek(R.id.multine_seek, 128);
        seek(R.id.SizeSeek, 40);
        // Mutilne_cb turns on two colours; img1 and img2 select which of the two the next swatch
        // sets.
        click(R.id.Color_Iv, R.id.Mutilne_cb, R.id.img1);
        swatch(R.id.ColorRecyclerView, 5);
        click(R.id.img2);
        swatch(R.id.ColorRecyclerView, 8);
        click(R.id.Correct_Iv);
        deliverResult(editor, screen);

        assertEquals(1, SpanishStickerView.stickers.size());
        SpanishTextSticker sticker = (SpanishTextSticker) SpanishStickerView.stickers.get(0);
        assertEquals("hola", sticker.getText());
        assertEquals(palette.get(5).intValue(), sticker.getTextColor());
        assertEquals(palette.get(8).intValue(), sticker.getTextcolor2());
        assertTrue(sticker.isMultcolor());
        assertEquals(palette.get(6).intValue(), sticker.getshadowColor());
        assertEquals(3, sticker.getshadowX());
        assertEquals(-7, sticker.getshadowY());
        assertEquals(128, sticker.getTextAlpha());
        assertEquals(40f, sticker.getTextsize(), 0);
        assertEquals(Typeface.BOLD, sticker.getTypeFace().getStyle());
    }

    @Test
    public void touchingAReEditedTextLetsBackspaceDelete() {
        click(R.id.xA, R.id.Correct_Iv);
        deliverResult(editor, screen);
        // A double tap on the sticker opens the text screen again with its text, a single a.
        editor.onStickerDoubleTapped(SpanishStickerView.stickers.get(0));
        screen = next(editor, SpanishFontText_Activity.class);
        touchEdit();
        // After the touch, one back press must delete that preloaded a.
        pressBack();
        assertEquals("", text());
    }
}
