/*
 * Keeps a list of stickers drawn over the frame's children and lets touches select, drag,
 * pinch-zoom and rotate the topmost one hit, or act on the handles drawn around the selected
 * sticker. Each gesture copies the sticker's matrix at the down and rebuilds it from that copy on
 * every move. Handle 0 zooms and rotates about the sticker's centre; other handles are passed to
 * the subclass's onIcon. The subclass must set listener before stickers are added or touched, and
 * addSticker needs the view laid out.
 */
package belvenex.writespanish.onphoto.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

/**
 * What the text and image sticker views share: drawing the stickers and the handles of the
 * selected one, and the touches that select, drag, zoom and rotate it. Each view keeps its
 * stickers and showIcons in its own static fields, handed over as `stickers` and read through
 * iconsShown().
 */
public abstract class SpanishBaseStickerView<S extends SpanishSticker> extends FrameLayout {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;
    /**
     * The selected sticker; handles act on it, and a down on empty space keeps it selected.
     */
    public S handlingSticker;
    /**
     * Called without null checks by add, remove and the touch handling.
     */
    protected SpanishStickerView.OnStickerOperationListener listener;
    /**
     * List order is drawing order: the last sticker is drawn on top and is hit first.
     */
    private final List<S> stickers;
    private final String iconLabels;
    private final float[][] iconPlaces;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    /**
     * The selected sticker's matrix as it was when the gesture began; moves rebuild from it, so
     * small per-move errors do not add up.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * moved latches once the finger has gone past the touch slop, telling a drag from a tap.
     */
    private boolean locked, constrained, moved;
    private int mode = NONE, icon;
    /**
     * midX and midY are the pivot of a zoom; oldDistance and oldAngle are its span and angle when
     * it started.
     */
    private float downX, downY, midX, midY, oldDistance, oldAngle;
    private S lastTapped;
    /**
     * lastTapped and lastTapTime hold the previous single tap for double-tap detection.
     */
    private long lastTapTime;

    /**
     * Handles: their one-letter labels and places on the selected sticker's box, as fractions of
     * its width and height. Handle 0 is the zoom handle; the others go to onIcon.
     */
    public SpanishBaseStickerView(Context context, AttributeSet attrs, List<S> stickers, String iconLabels, float[]... iconPlaces) {
        super(context, attrs);
        this.stickers = stickers;
        this.iconLabels = iconLabels;
        this.iconPlaces = iconPlaces;
        // A 12 dp radius that is also the label text size; the hit radius is 1.5 times it, e.g. 36
        // px drawn and 54 px hit at density 3.
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        iconPaint.setTextSize(iconRadius);
        iconPaint.setTextAlign(Paint.Align.CENTER);
    }

    protected abstract boolean iconsShown();

    /** A touch (down, move or up) on handle `icon`, which is not the zoom handle. */
    protected abstract void onIcon(int icon, MotionEvent event);

    public SpanishBaseStickerView<S> setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /** Keeps each sticker's centre inside the view. */
    public SpanishBaseStickerView<S> setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Places the sticker centred, scaled down to fit the view if larger, and selects it. */
    public SpanishBaseStickerView<S> addSticker(S sticker) {
        // E.g. a 2000x1000 sticker in a 1000x800 view gets scale min(1, 0.5, 0.8) = 0.5 about its
        // centre (1000,500), then moves by (-500,-100) to centre at (500,400); before layout the
        // view's size is 0, which makes the scale 0.
        float scale = Math.min(1, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        add(sticker);
        return this;
    }

    /**
     * Does not position the sticker, so the copy handle can add one with a matrix already set.
     */
    protected void add(S sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        listener.onStickerAdded(sticker);
        invalidate();
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            listener.onStickerDeleted(handlingSticker);
            handlingSticker = null;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers appear over them.
        super.dispatchDraw(canvas);
        for (S sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null || !iconsShown()) {
            return;
        }
        // Handles are drawn after all stickers, at fractions of the selected box mapped through
        // its matrix, so they follow its rotation and flips.
        for (int i = 0; i < iconPlaces.length; i++) {
            float[] p = handlingSticker.mapped(iconPlaces[i][0], iconPlaces[i][1]);
            iconPaint.setColor(0xFF1565C0);
            canvas.drawCircle(p[0], p[1], iconRadius, iconPaint);
            iconPaint.setColor(Color.WHITE);
            // Lowering the baseline by a third of the radius roughly centres the label in its
            // circle.
            canvas.drawText(iconLabels.substring(i, i + 1), p[0], p[1] + iconRadius / 3, iconPaint);
        }
    }

    private int iconAt(float x, float y) {
        if (handlingSticker != null && iconsShown()) {
            for (int i = 0; i < iconPlaces.length; i++) {
                float[] p = handlingSticker.mapped(iconPlaces[i][0], iconPlaces[i][1]);
                // The first handle in range wins when handles overlap, so a lower index such as
                // zoom takes priority.
                if (Math.hypot(x - p[0], y - p[1]) <= iconRadius * 1.5f) {
                    return i;
                }
            }
        }
        return -1;
    }

    private S stickerAt(float x, float y) {
        // Searches from the end of the list, so the topmost sticker under the finger is found
        // first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * A down on empty space returns false, so the touch goes on to the views below; the
     * selection stays, since the image view's colour and typeface handles act on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false while locked lets every touch go on to the views below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before stickers, so a handle lying outside its sticker's box
                // still takes the touch.
                icon = iconAt(x, y);
                if (icon >= 0) {
                    mode = ICON;
                } else {
                    S touched = stickerAt(x, y);
                    if (touched == null) {
                        return false;
                    }
                    handlingSticker = touched;
                    mode = DRAG;
                }
                downX = x;
                downY = y;
                moved = false;
                downMatrix.set(handlingSticker.matrix);
                // The zoom handle pivots on the sticker's centre and measures from that centre to
                // the finger.
                if (icon == 0) {
                    float[] centre = handlingSticker.mapped(0.5f, 0.5f);
                    midX = centre[0];
                    midY = centre[1];
                    startZoom(event);
                } else if (icon > 0) {
                    onIcon(icon, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only during a drag; the pivot is the midpoint of
                // the two fingers at that moment.
                if (mode == DRAG) {
                    mode = ZOOM;
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    downMatrix.set(handlingSticker.matrix);
                    startZoom(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Stays true once set within a gesture.
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mode == DRAG) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM && event.getPointerCount() > 1 || mode == ICON && icon == 0) {
                    float scale = distance(event) / oldDistance;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postScale(scale, scale, midX, midY);
                    handlingSticker.matrix.postRotate(angle(event) - oldAngle, midX, midY);
                } else if (mode == ICON) {
                    onIcon(icon, event);
                }
                // Runs after every move, whatever the mode.
                constrain();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    // Lifting one finger ends the pinch, and the finger left on screen moves
                    // nothing until a new down.
                    mode = NONE;
                    listener.onStickerZoomFinished(handlingSticker);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag past the slop reports drag finished; one that stayed within it counts as
                // a tap.
                if (mode == DRAG && moved) {
                    listener.onStickerDragFinished(handlingSticker);
                } else if (mode == DRAG) {
                    tapped(event);
                } else if (mode == ICON && icon == 0) {
                    listener.onStickerZoomFinished(handlingSticker);
                } else if (mode == ICON) {
                    onIcon(icon, event);
                }
                mode = NONE;
                invalidate();
                break;
        }
        return true;
    }

    /** A tap that follows a tap on the same sticker within the double-tap timeout is a double tap. */
    private void tapped(MotionEvent event) {
        listener.onStickerClicked(handlingSticker);
        // Measures from the previous tap's release to this tap's press, e.g. release at 1000 ms
        // and press at 1200 ms is a double tap when the timeout is at least 200 ms.
        if (handlingSticker == lastTapped && event.getDownTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // Cleared so a third tap starts a new pair instead of making a second double tap.
            lastTapped = null;
            listener.onStickerDoubleTapped(handlingSticker);
        } else {
            lastTapped = handlingSticker;
            lastTapTime = event.getEventTime();
        }
    }

    private void startZoom(MotionEvent event) {
        oldDistance = distance(event);
        oldAngle = angle(event);
    }

    /** The two ends of a zoom: both fingers, or the sticker's centre and the finger on the zoom handle. */
    private float[] ends(MotionEvent event) {
        if (mode == ZOOM) {
            // A pinch uses the first two pointers.
            return new float[]{event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        }
        return new float[]{midX, midY, event.getX(), event.getY()};
    }

    private float distance(MotionEvent event) {
        float[] e = ends(event);
        return (float) Math.hypot(e[2] - e[0], e[3] - e[1]);
    }

    private float angle(MotionEvent event) {
        float[] e = ends(event);
        // atan2 gives degrees from -180 to 180; only the change since the zoom began is applied as
        // rotation.
        return (float) Math.toDegrees(Math.atan2(e[3] - e[1], e[2] - e[0]));
    }

    private void constrain() {
        if (constrained && handlingSticker != null) {
            float[] c = handlingSticker.mapped(0.5f, 0.5f);
            // Moves the sticker by the amount its centre lies outside the view, e.g. a centre at x
            // = -30 in a 1000-px-wide view moves right by 30.
            handlingSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0], Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
        }
    }
}
