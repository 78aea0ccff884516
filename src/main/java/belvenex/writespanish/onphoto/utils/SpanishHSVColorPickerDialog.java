/*
 * Keeps the colour in one hsv array. The bars write to it, and both the preview and the OK button
 * read from it, so the colour reported is the one last shown. The constructor fills the array from
 * the initial colour before the bars are built, and each bar's start position comes from it. Only
 * the positive button reports a colour, built from the array at the moment it is pressed.
 */
package belvenex.writespanish.onphoto.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour chooser built in code: a preview strip, then seek bars for hue (0..360), saturation and
 * value (0..100). OK reports the colour; Cancel reports nothing.
 */
public class SpanishHSVColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color);
    }

    // hue in degrees, saturation and value 0..1, as Color.HSVToColor takes them
    private final float[] hsv = new float[3];
    private final View preview;

    public SpanishHSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        Color.colorToHSV(initialColor, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; it sets the padding, and the preview strip is three of these
        // tall.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * pad));
        addBar(layout, 0, 360, hsv[0]);
        addBar(layout, 1, 100, hsv[1] * 100);
        addBar(layout, 2, 100, hsv[2] * 100);
        // The preview shows the exact initial colour, since no bar has written to hsv yet.
        preview.setBackgroundColor(Color.HSVToColor(hsv));
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Called only on OK, so the listener must not be null.
                listener.colorSelected(Color.HSVToColor(hsv));
            }
        });
        // With no listener, Cancel just closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /** A bar for hsv[index]; the saturation and value bars count in hundredths. */
    private void addBar(LinearLayout layout, final int index, int max, float start) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        // Progress is set before the listener is attached, so the rounded value does not overwrite
        // hsv; hsv keeps the exact initial colour until a bar is moved.
        bar.setProgress(Math.round(start));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hue uses the progress as degrees, while saturation and value divide by 100: a
                // progress of 45 becomes 0.45.
                hsv[index] = index == 0 ? progress : progress / 100f;
                preview.setBackgroundColor(Color.HSVToColor(hsv));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(bar);
    }
}
