package belvenex.writespanish.onphoto.imagesticker;

import android.graphics.drawable.Drawable;

// TODO(issue 4)
public abstract class SpanishStickerImage {
    public abstract Drawable getDrawable();
}
