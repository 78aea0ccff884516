package belvenex.writespanish.onphoto.keyboard;

import android.view.MotionEvent;
import android.view.View;

// TODO(issue 5)
public class SpanishRepeatListener implements View.OnTouchListener {

    public SpanishRepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
