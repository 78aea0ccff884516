package belvenex.writespanish.onphoto.imagesticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// TODO(issue 4): drawing, touch and handles.
public class SpanishStickerImageView extends FrameLayout {
    public static boolean showIcons = true;
    public static List<SpanishStickerImage> stickers = new ArrayList<>();
    private OnStickerImageOperationListener listener;

    public interface OnStickerImageOperationListener {
        void onStickerAdded(SpanishStickerImage sticker);

        void onStickerClicked(SpanishStickerImage sticker);

        void onStickerDeleted(SpanishStickerImage sticker);

        void onStickerDragFinished(SpanishStickerImage sticker);

        void onStickerZoomFinished(SpanishStickerImage sticker);

        void onStickerFlipped(SpanishStickerImage sticker);

        void onStickerDoubleTapped(SpanishStickerImage sticker);
    }

    public SpanishStickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanishStickerImageView setLocked(boolean locked) {
        return this;
    }

    public SpanishStickerImageView setConstrained(boolean constrained) {
        return this;
    }

    public SpanishStickerImageView setOnStickerOperationListener(OnStickerImageOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public SpanishStickerImageView addSticker(SpanishStickerImage sticker) {
        stickers.add(sticker);
        invalidate();
        return this;
    }

    public void flipCurrentSticker(int direction) {
    }

    public void removeCurrentSticker() {
    }

    public void CopyEvent() {
    }

    public void ColorPicker() {
    }

    public void TypeFaceChange() {
    }
}
