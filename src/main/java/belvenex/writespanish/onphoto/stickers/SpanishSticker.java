package belvenex.writespanish.onphoto.stickers;

import android.graphics.drawable.Drawable;

// TODO(issue 5)
public abstract class SpanishSticker {
    public abstract Drawable getDrawable();
}
