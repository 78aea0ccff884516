package belvenex.writespanish.onphoto.utils;

import android.app.AlertDialog;
import android.content.Context;

// TODO(issue 6): hue, saturation and value.
public class SpanishHSVColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color);
    }

    public SpanishHSVColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
    }
}
