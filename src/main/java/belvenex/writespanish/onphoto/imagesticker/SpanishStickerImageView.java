package belvenex.writespanish.onphoto.imagesticker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import belvenex.writespanish.onphoto.SpanishEditorActivity;
import belvenex.writespanish.onphoto.SpanishFontText_Activity;
import belvenex.writespanish.onphoto.stickers.SpanishBaseStickerView;
import belvenex.writespanish.onphoto.stickers.SpanishSticker;
import belvenex.writespanish.onphoto.stickers.SpanishStickerView;
import belvenex.writespanish.onphoto.utils.SpanishHSVColorPickerDialog;

/**
 * The editor's image stickers. Handles: zoom (bottom-right), delete (top-left), flip
 * (top-right), copy (bottom-left), colour (top middle) and typeface (bottom middle); the last
 * two restyle the text sticker selected in the editor's SpanishStickerView.
 */
public class SpanishStickerImageView extends SpanishBaseStickerView<SpanishStickerImage>
        implements SpanishHSVColorPickerDialog.OnColorSelectedListener {
    /**
     * Static, so it applies to every instance; when false no handles are drawn and no handle can
     * be hit, since the base checks iconsShown in both places.
     */
    public static boolean showIcons = true;
    /**
     * Handed to the base as its sticker list; being static, it outlives the view and is the same
     * list in every instance.
     */
    public static List<SpanishStickerImage> stickers = new ArrayList<>();
    /**
     * The asset file names double as the typeface dialog's item labels, so the tapped index picks
     * the file directly.
     */
    private static final String[] FONTS = {"OpenSans-Regular.ttf", "DancingScript-Regular.ttf", "Playball-Regular.ttf",
            "OpenSans-ExtraBoldItalic.ttf", "Marmelad-Regular.ttf", "AbrilFatface-Regular.ttf"};
    /**
     * Indexed by handle number in the order of the labels and places in the constructor; slot 0 is
     * null because the base handles the zoom handle itself and never passes 0 to onIcon.
     */
    private final SpanishStickerIconEvent[] events = {null, new SpanishDeleteIconEvent(), new SpanishFlipHorizontallyEvent(),
            new SpanishCopyStickerEvent(), new SpanishColorpickerEvent(), new SpanishTypefaceEvent()};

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
        // One label character per handle in the order of the places that follow: Z zoom at (1,1),
        // X delete at (0,0), F flip at (1,0), + copy at (0,1), C colour at (0.5,0), T typeface at
        // (0.5,1).
        super(context, attrs, stickers, "ZXF+CT", new float[]{1, 1}, new float[]{0, 0}, new float[]{1, 0},
                new float[]{0, 1}, new float[]{0.5f, 0}, new float[]{0.5f, 1});
    }

    @Override
    protected boolean iconsShown() {
        return showIcons;
    }

    @Override
    protected void onIcon(int icon, MotionEvent event) {
        // Only down, move and up reach the handle events; cancel and extra pointers are dropped.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                events[icon].onActionDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                events[icon].onActionMove(this, event);
                break;
            case MotionEvent.ACTION_UP:
                events[icon].onActionUp(this, event);
                break;
        }
    }

    /** Hands the base view's events to the image listener. */
    public SpanishStickerImageView setOnStickerOperationListener(final OnStickerImageOperationListener l) {
        // Replaces the base's listener field; the base calls it without null checks when adding,
        // deleting or touching stickers, so it must be set before any of those happen.
        listener = new SpanishStickerView.OnStickerOperationListener() {
            public void onStickerAdded(SpanishSticker s) {
                // The casts hold because the base only passes stickers taken from, or added to,
                // its SpanishStickerImage list.
                l.onStickerAdded((SpanishStickerImage) s);
            }

            public void onStickerClicked(SpanishSticker s) {
                l.onStickerClicked((SpanishStickerImage) s);
            }

            public void onStickerDeleted(SpanishSticker s) {
                l.onStickerDeleted((SpanishStickerImage) s);
            }

            public void onStickerDragFinished(SpanishSticker s) {
                l.onStickerDragFinished((SpanishStickerImage) s);
            }

            public void onStickerZoomFinished(SpanishSticker s) {
                l.onStickerZoomFinished((SpanishStickerImage) s);
            }

            public void onStickerFlipped(SpanishSticker s) {
                l.onStickerFlipped((SpanishStickerImage) s);
            }

            public void onStickerDoubleTapped(SpanishSticker s) {
                l.onStickerDoubleTapped((SpanishStickerImage) s);
            }
        };
        return this;
    }

    /** 1 flips horizontally, 2 vertically, 3 both, about the sticker's centre. */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker != null) {
            // preScale mirrors in the sticker's own coordinates about its local centre, so the
            // flip happens before the existing move, zoom and rotation and the sticker stays where
            // it was, e.g. direction 3 sets both bits and scales by (-1, -1).
            handlingSticker.getMatrix().preScale((direction & 1) != 0 ? -1 : 1, (direction & 2) != 0 ? -1 : 1,
                    handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
            listener.onStickerFlipped(handlingSticker);
            invalidate();
        }
    }

    /** Adds a copy of the current sticker: same drawable and transform, a little offset. */
    public void CopyEvent() {
        if (handlingSticker != null) {
            // The copy shares the Drawable object; add selects it and reports it through
            // onStickerAdded.
            SpanishDrawableStickerImage copy = new SpanishDrawableStickerImage(handlingSticker.getDrawable());
            // Ten density-independent pixels, e.g. 20 px at density 2.
            float offset = 10 * getResources().getDisplayMetrics().density;
            // set copies the matrix values, so later moves of either sticker do not move the
            // other.
            copy.getMatrix().set(handlingSticker.getMatrix());
            copy.getMatrix().postTranslate(offset, offset);
            add(copy);
        }
    }

    public void ColorPicker() {
        // The dialog opens on the current text colour held in SpanishFontText_Activity.color and
        // reports back to this view's colorSelected.
        SpanishHSVColorPickerDialog dialog = new SpanishHSVColorPickerDialog(getContext(), SpanishFontText_Activity.color, this);
        dialog.setTitle("Text colour");
        dialog.show();
    }

    /** The colour dialog's choice becomes the text colour, applied through the editor's color_Iv. */
    @Override
    public void colorSelected(Integer color) {
        SpanishFontText_Activity.color = color;
        // The static is written first; performClick then runs color_Iv's click listener at once,
        // on this thread.
        SpanishEditorActivity.color_Iv.performClick();
    }

    /** The chosen asset font becomes the text typeface, applied through the editor's Typeface_IV. */
    public void TypeFaceChange() {
        new AlertDialog.Builder(getContext()).setTitle("Typeface").setItems(FONTS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SpanishFontText_Activity.face = Typeface.createFromAsset(getContext().getAssets(), FONTS[which]);
                // As with colour, the static face is set before Typeface_IV's click listener runs.
                SpanishEditorActivity.Typeface_IV.performClick();
            }
        }).show();
    }
}
