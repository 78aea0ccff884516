package belvenex.writespanish.onphoto.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// TODO(issue 4): pinch to zoom, drag to move.
public class SpanishTouchImageView extends ImageView {

    public SpanishTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
