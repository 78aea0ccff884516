/*
 * Icon event that asks the sticker view to run TypeFaceChange when the touch on the icon is
 * released; touch down and move do nothing.
 */
package belvenex.writespanish.onphoto.imagesticker;

import android.view.MotionEvent;

public class SpanishTypefaceEvent implements SpanishStickerIconEvent {

    @Override
    public void onActionDown(SpanishStickerImageView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(SpanishStickerImageView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(SpanishStickerImageView stickerView, MotionEvent event) {
        stickerView.TypeFaceChange();
    }
}
