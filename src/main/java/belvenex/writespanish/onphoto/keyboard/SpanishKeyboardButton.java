package belvenex.writespanish.onphoto.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

// TODO(issue 5)
public class SpanishKeyboardButton extends Button {

    public SpanishKeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutParams(int w, int h) {
    }
}
