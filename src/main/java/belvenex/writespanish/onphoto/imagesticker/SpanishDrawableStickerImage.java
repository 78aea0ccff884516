package belvenex.writespanish.onphoto.imagesticker;

import android.graphics.drawable.Drawable;

// TODO(issue 4)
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
