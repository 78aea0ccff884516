/*
 * A Button with the theme's minimum width, minimum height and padding cleared, so the keyboard can
 * make each key exactly the size it sets. setLayoutParams(w, h) edits the key's existing params in
 * place, or creates LinearLayout params when the key has none yet.
 */
package belvenex.writespanish.onphoto.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/** A key of the custom keyboard: a Button that can be as small as its row asks. */
public class SpanishKeyboardButton extends Button {

    public SpanishKeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme gives a Button a minimum size; ten keys must fit a row.
        setMinWidth(0);
        // setMinimumWidth is the View-level minimum, separate from TextView's setMinWidth; both
        // must be zero for a narrow key.
        setMinimumWidth(0);
        setMinHeight(0);
        setMinimumHeight(0);
        setPadding(0, 0, 0, 0);
    }

    /** Gives the key w x h pixels inside its row, keeping the row's LayoutParams type. */
    public void setLayoutParams(int w, int h) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Params are null before the key is added to a parent; LinearLayout params fit only a
            // LinearLayout row.
            params = new LinearLayout.LayoutParams(w, h);
        }
        params.width = w;
        params.height = h;
        // Setting the params again makes the view request a new layout, so the changed size takes
        // effect.
        setLayoutParams(params);
    }
}
