package belvenex.writespanish.onphoto.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// TODO(issue 5): drawing and touch.
public class SpanishStickerView extends FrameLayout {
    public static boolean showIcons = true;
    public static List<SpanishSticker> stickers = new ArrayList<>();
    public SpanishSticker handlingSticker;
    private OnStickerOperationListener listener;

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
        super(context, attrs);
    }

    public SpanishStickerView setLocked(boolean locked) {
        return this;
    }

    public SpanishStickerView setConstrained(boolean constrained) {
        return this;
    }

    public SpanishStickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public SpanishStickerView addSticker(SpanishSticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean replace(SpanishSticker sticker) {
        invalidate();
        return true;
    }
}
