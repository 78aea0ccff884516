/*
 * Robolectric tests of the quote picker opened from the editor's quote button. The screen lists
 * topics; clicking a topic swaps the list to its quotes, and clicking a quote finishes with
 * RESULT_OK, which the editor turns into a text sticker once the result is delivered. An HSV
 * colour dialog sets the sticker colour on OK and leaves the default on cancel. Back steps from
 * the quotes to the topics and from the topics cancels. setUp clears the editor's TextStickerList
 * and seeds the static txt, so a cancel can be shown to empty it.
 */
package belvenex.writespanish.onphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.stickers.SpanishTextSticker;

import static belvenex.writespanish.onphoto.SpanishTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The quote picker from the editor's quote button, with its HSV colour dialog. */
@RunWith(RobolectricTestRunner.class)
public class SpanishPoetryTest {
    /**
     * The default text colour expected when no colour is chosen, compared bit for bit.
     */
    private static final int RED = 0xffff000f;
    private SpanishEditorActivity editor;
    private SpanishMainPoetry_Activity poetry;

    @Before
    public void setUp() throws Exception {
        reset();
        SpanishEditorActivity.TextStickerList.clear();
        // A stale value left over, which a cancel must clear to an empty string.
        SpanishMainPoetry_Activity.txt = "an earlier quote";
        editor = openEditor(Color.WHITE, Color.BLUE);
        openPoetry();
    }

    private void openPoetry() {
        editor.findViewById(R.id.shayari).performClick();
        poetry = next(editor, SpanishMainPoetry_Activity.class);
    }

    private RecyclerView list() {
        // Idling first lets the adapter's swapped list be laid out before rows are looked up.
        idle();
        return poetry.findViewById(R.id.RecyclerList);
    }

    private View row(int position, int id) {
        // The position must be laid out, or the view holder lookup returns null and this throws.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps topic Rain, then its third quote; returns the quote's text and hands the result back. */
    private String pickQuote() {
        // Topic position 3 is Rain; its quote list has 12 rows.
        row(3, R.id.reltemp).performClick();
        assertEquals(12, list().getAdapter().getItemCount());
        TextView quote = (TextView) row(2, R.id.txt);
        String text = quote.getText().toString();
        quote.performClick();
        // The result must be set before it is delivered to the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(poetry).getResultCode());
        deliverResult(editor, poetry);
        return text;
    }

    private SpanishTextSticker sticker() {
        assertEquals(1, SpanishStickerView.stickers.size());
        return (SpanishTextSticker) SpanishStickerView.stickers.get(0);
    }

    @Test
    public void topicThenQuoteBecomesRedTextSticker() {
        String text = pickQuote();
        assertTrue(text.startsWith("La forma en que lo veo"));
        assertEquals(text, sticker().getText());
        assertEquals(RED, sticker().getTextColor());
    }

    /** Opens the dialog, moves the bars to pure green, and presses `button`. */
    private void chooseGreen(int button) {
        poetry.findViewById(R.id.color).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The custom view's first child holds a preview at index 0 and hue, saturation and value
        // bars at indexes 1 to 3.
        ViewGroup bars = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(120);
        ((SeekBar) bars.getChildAt(2)).setProgress(100);
        ((SeekBar) bars.getChildAt(3)).setProgress(100);
        // Hue 120 with full saturation and value is pure green, and the preview must show exactly
        // Color.GREEN.
        assertEquals(Color.GREEN, ((ColorDrawable) bars.getChildAt(0).getBackground()).getColor());
        dialog.getButton(button).performClick();
        idle();
        // Either button closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colourFromDialogOkIsStickerColour() {
        chooseGreen(AlertDialog.BUTTON_POSITIVE);
        pickQuote();
        assertEquals(Color.GREEN, sticker().getTextColor());
    }

    @Test
    public void dialogCancelKeepsDefaultRed() {
        chooseGreen(AlertDialog.BUTTON_NEGATIVE);
        pickQuote();
        assertEquals(RED, sticker().getTextColor());
    }

    /** Back key (way 0) or arrow (way 1): from quotes to the topics, then from topics it cancels. */
    @Test
    public void backFromQuotesShowsTopicsAndFromTopicsCancels() {
        for (int way = 0; way < 2; way++) {
            // The first pass finished the screen, so the second pass opens a new one.
            if (way == 1) openPoetry();
            row(3, R.id.reltemp).performClick();
            back(way);
            assertFalse(poetry.isFinishing());
            // Back from the quotes shows the 10 topics again, with Rain's text and icon at row 3.
            assertEquals(10, list().getAdapter().getItemCount());
            assertEquals("Rain", ((TextView) row(3, R.id.txt)).getText().toString());
            ImageView icon = (ImageView) row(3, R.id.temp_iv);
            assertEquals(R.drawable.a8rain, shadowOf(icon.getDrawable()).getCreatedFromResId());
            back(way);
            // Back from the topics cancels, and the static quote is reset to empty, so the seeded
            // value cannot reach the editor.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(poetry).getResultCode());
            assertEquals("", SpanishMainPoetry_Activity.getShayari());
            deliverResult(editor, poetry);
            assertTrue(SpanishStickerView.stickers.isEmpty());
        }
    }

    private void back(int way) {
        if (way == 1) {
            poetry.findViewById(R.id.Back_Iv).performClick();
        } else {
            poetry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            poetry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle();
    }
}
