/*
 * Base for icon events that flip the current sticker: touch down and move do nothing, and on
 * release the sticker view is flipped in the direction the subclass returns.
 */
package belvenex.writespanish.onphoto.imagesticker;

import android.view.MotionEvent;

public abstract class SpanishAbstractFlipEvent implements SpanishStickerIconEvent {
    @Override
    public void onActionDown(SpanishStickerImageView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(SpanishStickerImageView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(SpanishStickerImageView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * The shown subclasses return 1, 2 or 3.
     */
    protected abstract int getFlipDirection();
}
