/*
 * An image sticker that draws the Drawable given at construction; copies made by the image view
 * share that same Drawable object.
 */
package belvenex.writespanish.onphoto.imagesticker;

import android.graphics.drawable.Drawable;

public class SpanishDrawableStickerImage extends SpanishStickerImage {
    private Drawable drawable;

    public SpanishDrawableStickerImage(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
