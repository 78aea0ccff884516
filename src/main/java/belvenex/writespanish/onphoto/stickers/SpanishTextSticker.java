/*
 * Keeps the text's style in fields set through chained setters and builds a StaticLayout only in
 * resizeText, so the setters alone change nothing on screen until it runs. The drawable gives the
 * box: its intrinsic width is where lines wrap, and its height is what the text must fit. draw
 * paints the drawable through the base class, then the fitted layout through the same matrix,
 * centred vertically in the box. The gradient colours are captured only when setshader runs, and
 * resizeText turns them into a shader.
 */
package belvenex.writespanish.onphoto.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text drawn inside its drawable's bounds, at the largest size from the one given down that
 * fits them (resizeText), with colour, typeface, alpha, shadow and alignment; in two-colour mode
 * a vertical gradient from the colour to colour2 runs across the text.
 */
public class SpanishTextSticker extends SpanishSticker {
    /**
     * One paint serves both measuring and drawing. draw sets colour, alpha, shadow and shader
     * again each time, and the text size stays at the fitted size because resizeText's last layout
     * call sets it.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Null until resizeText runs; draw reads its height, so resizeText must come first.
     */
    private StaticLayout fitted;
    private Shader shader;
    private int[] gradient;
    private Drawable drawable;
    private String text;
    private int textColor, textColor2, alpha = 255, shadowX, shadowY, shadowColor;
    private float textSize;
    private Typeface typeface;
    private boolean multicolor;

    /**
     * The context is not used. The drawable must be set before sizing or drawing, because width
     * and height come from it.
     */
    public SpanishTextSticker(Context context) {
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public SpanishTextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public SpanishTextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SpanishTextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SpanishTextSticker setTextcolor2(int color) {
        textColor2 = color;
        return this;
    }

    public int getTextcolor2() {
        return textColor2;
    }

    public SpanishTextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public Typeface getTypeFace() {
        return typeface;
    }

    public SpanishTextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public int getTextAlpha() {
        return alpha;
    }

    public SpanishTextSticker setTextSize(float size) {
        textSize = size;
        return this;
    }

    /**
     * The same as setTextSize: the size given is the upper bound that resizeText starts from.
     */
    public SpanishTextSticker setMaxTextSize(float size) {
        return setTextSize(size);
    }

    public float getTextsize() {
        return textSize;
    }

    public SpanishTextSticker setTextShadowAngle(int x, int y) {
        shadowX = x;
        shadowY = y;
        return this;
    }

    public int getshadowX() {
        return shadowX;
    }

    public int getshadowY() {
        return shadowY;
    }

    public SpanishTextSticker setTextShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public int getshadowColor() {
        return shadowColor;
    }

    public SpanishTextSticker setMulticolor(boolean multicolor) {
        this.multicolor = multicolor;
        return this;
    }

    public boolean isMultcolor() {
        return multicolor;
    }

    /** Two-colour mode takes the gradient from the present colours; otherwise it is cleared. */
    public SpanishTextSticker setshader() {
        // The colours are copied here, so a later colour change needs setshader and then
        // resizeText again.
        gradient = multicolor ? new int[]{textColor, textColor2} : null;
        return this;
    }

    public SpanishTextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Lays the text out at the largest size from the one given down that fits the bounds; a size
     * of 0 starts from the bounds' height. draw() uses this layout and the gradient made for its
     * height, so call it after a change.
     */
    public SpanishTextSticker resizeText() {
        // Steps down one unit at a time and lays out afresh at each step. For example, a start of
        // 40 whose layout is 120 high in a 100-high box tries 39, 38 and so on until the layout is
        // at most 100 high; the loop stops at 1 either way.
        float size = textSize > 0 ? textSize : getHeight();
        while (size > 1 && layout(size).getHeight() > getHeight()) {
            size--;
        }
        fitted = layout(size);
        // The gradient spans the text's own height rather than the box's, because draw translates
        // to the text's top first; CLAMP holds the end colours past it.
        shader = gradient == null ? null : new LinearGradient(0, 0, 0, fitted.getHeight(), gradient[0], gradient[1], Shader.TileMode.CLAMP);
        return this;
    }

    private StaticLayout layout(float size) {
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        // Wraps at the box width with a line-spacing multiplier of 1, no extra spacing and no font
        // padding, so the height compared in resizeText is the lines alone.
        return new StaticLayout(text, paint, getWidth(), alignment, 1, 0, false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The drawable is painted first, as the background under the text.
        super.draw(canvas);
        // Alpha is set after the colour because setColor also replaces the paint's alpha with the
        // colour's own.
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setShadowLayer(1, shadowX, shadowY, shadowColor);
        paint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);
        // Centres the text vertically: a 100-high box and a 60-high layout move it down by 20.
        canvas.translate(0, (getHeight() - fitted.getHeight()) / 2f);
        fitted.draw(canvas);
        canvas.restore();
    }
}
