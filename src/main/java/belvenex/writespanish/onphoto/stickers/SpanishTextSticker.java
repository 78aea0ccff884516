package belvenex.writespanish.onphoto.stickers;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;

// TODO(issue 5): drawing, resizeText.
public class SpanishTextSticker extends SpanishSticker {
    private Drawable drawable;
    private String text;
    private int textColor, textColor2, alpha = 255, shadowX, shadowY, shadowColor;
    private float textSize;
    private Typeface typeface;
    private boolean multicolor;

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

    public SpanishTextSticker setMaxTextSize(float size) {
        textSize = size;
        return this;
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

    public SpanishTextSticker setshader() {
        return this;
    }

    public SpanishTextSticker setTextAlign(Layout.Alignment alignment) {
        return this;
    }

    public SpanishTextSticker resizeText() {
        return this;
    }
}
