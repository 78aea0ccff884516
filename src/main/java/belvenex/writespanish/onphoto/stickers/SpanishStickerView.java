/*
 * Text-sticker view that gives the base view one static list, so every instance of this class
 * draws the same stickers. The static showIcons switches the handles for all of them at once.
 * Touching any icon removes the current sticker when the finger lifts. replace swaps the handled
 * sticker for a new one that keeps its place, scale and turn.
 */
package belvenex.writespanish.onphoto.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's text stickers, with a delete handle (top-left) and a zoom handle (bottom-right).
 */
public class SpanishStickerView extends SpanishBaseStickerView<SpanishSticker> {
    public static boolean showIcons = true;
    /**
     * Static, so the list outlives any one view.
     */
    public static List<SpanishSticker> stickers = new ArrayList<>();

    public interface OnStickerOperationListener {
        void onStickerAdded(SpanishSticker sticker);

        void onStickerClicked(SpanishSticker sticker);

        void onStickerDeleted(SpanishSticker sticker);

        void onStickerDragFinished(SpanishSticker sticker);

        void onStickerZoomFinished(SpanishSticker sticker);

        void onStickerFlipped(SpanishSticker sticker);

        void onStickerDoubleTapped(SpanishSticker sticker);
    }

    public SpanishStickerView(Context context, AttributeSet attrs) {
        super(context, attrs, stickers, "ZX", new float[]{1, 1}, new float[]{0, 0});
    }

    @Override
    protected boolean iconsShown() {
        return showIcons;
    }

    @Override
    protected void onIcon(int icon, MotionEvent event) {
        // Only the lift acts, so a tap removes one sticker even though the down and move events
        // also arrive; whichever icon is touched, the result is a delete.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            removeCurrentSticker();
        }
    }

    public SpanishStickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Puts the sticker, with its new content, in the handling sticker's place: same matrix, the
     * new drawable centred where the old one was.
     */
    public boolean replace(SpanishSticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        sticker.matrix.set(handlingSticker.matrix);
        // The pre-translation works in the new sticker's own space, before the old scale and
        // rotation apply: an old 200x100 and a new 160x80 shift by (20, 10), which lines up the
        // centres.
        sticker.matrix.preTranslate((handlingSticker.getWidth() - sticker.getWidth()) / 2f, (handlingSticker.getHeight() - sticker.getHeight()) / 2f);
        // set keeps the sticker's place in the list, and so its place in the drawing order.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }
}
