/*
 * Owns a matrix that only this class writes, and hands it to the ImageView through setImageMatrix
 * after every change. fit sets a pure scale that shows the whole picture and records it as the
 * lowest zoom. The scale detector multiplies that scale within its limits, and one-finger moves
 * translate it. Every change ends in keepInBounds, which centres the picture or pulls it back to
 * the edges and then applies the matrix.
 */
package belvenex.writespanish.onphoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is zoomed with two fingers and moved with one, through its image
 * matrix. A new bitmap or size starts fitted and centred; the scale stays between the fit and
 * MAX_ZOOM times it, and a picture larger than the view keeps the view covered.
 */
public class SpanishTouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for reading the matrix entries.
     */
    private final float[] values = new float[9];
    private float fitScale = 1f, lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public SpanishTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                // Clamps the target scale rather than the factor. With fit 0.5, current 1.8 and a
                // gesture of 1.25, the target 2.25 is capped at 2.0, so the factor is 2.0 / 1.8.
                // Only the X scale is read because the scale is always uniform.
                float factor = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor())) / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // There is nothing to fit before a picture is set and the view has a size. Both callers go
        // through here, so whichever of the two happens last does the fit.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio is the one that shows the whole picture: a 1000x500 view and a
        // 2000x2000 picture give 0.5 and 0.25, so 0.25.
        fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
                (float) getHeight() / d.getIntrinsicHeight());
        // setScale drops any earlier pan and zoom.
        matrix.setScale(fitScale, fitScale);
        keepInBounds();
    }

    /** Centres the picture on an axis where it is smaller than the view, else closes a gap at an edge. */
    private void keepInBounds() {
        Drawable d = getDrawable();
        // Every caller has already checked for a drawable. Its bounds are mapped to find where the
        // picture lands in the view.
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Centres: a picture spanning 100 to 300 in a 600-wide view shifts by (600 - 100 -
            // 300) / 2 = 100, to 200..400.
            return (size - start - end) / 2;
        }
        // Here the picture is larger than the view, so it cannot have gaps at both ends. A gap at
        // the start pulls it back by start, and a gap at the end pushes it by size - end.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first, so a pinch scales before any move is handled.
        scaleDetector.onTouchEvent(event);
        // When the first finger lifts, a drag goes on from the one still down.
        int i = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Only one-finger moves pan, so a pinch does not also drag.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepInBounds();
        }
        // Updated on every event, touch-down included, so the first move of a drag measures from
        // where the finger went down.
        lastX = event.getX(i);
        lastY = event.getY(i);
        return true;
    }
}
