/*
 * Callback for a touch on a sticker icon, split into down, move and up, each given the sticker
 * view and the raw MotionEvent.
 */
package belvenex.writespanish.onphoto.imagesticker;

import android.view.MotionEvent;

public interface SpanishStickerIconEvent {

    void onActionDown(SpanishStickerImageView stickerView, MotionEvent event);

    void onActionMove(SpanishStickerImageView stickerView, MotionEvent event);

    void onActionUp(SpanishStickerImageView stickerView, MotionEvent event);

}
