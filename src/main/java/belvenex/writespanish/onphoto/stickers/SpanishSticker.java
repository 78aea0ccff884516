/*
 * Gives each sticker a Matrix that maps its drawable's own space, from (0, 0) to the intrinsic
 * width and height, onto the view. mapped goes from that space to the view, contains goes back
 * through the inverse, and draw applies the same matrix to the canvas for one drawing pass.
 */
package belvenex.writespanish.onphoto.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on a sticker view by a Matrix, which moves, scales, rotates and flips it.
 */
public abstract class SpanishSticker {
    /**
     * Subclasses and the view code set it directly, and getMatrix returns this same instance, so
     * any change made through either moves the sticker.
     */
    protected final Matrix matrix = new Matrix();

    public abstract Drawable getDrawable();

    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    /**
     * The view point of (fx, fy), given as fractions of the width and height: (0.5, 0.5) is the
     * centre, (1, 1) the bottom-right corner.
     */
    public float[] mapped(float fx, float fy) {
        float[] point = {fx * getWidth(), fy * getHeight()};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        // Maps the touch back into drawable space, so a rotated or flipped sticker is tested
        // against its own upright rectangle; at the identity matrix, for example, (-1, 5) falls
        // outside.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix off later drawing on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
