/*
 * Turns a press into repeated clicks on the main thread. ACTION_DOWN clicks at once and schedules
 * the repeat Runnable; each run schedules the next one before clicking, and up or cancel removes
 * the pending run. downView carries the pressed view to the repeated clicks.
 */
package belvenex.writespanish.onphoto.keyboard;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when the view is pressed, again after initialInterval ms and then every
 * normalInterval ms while it is held. It consumes the touch.
 */
public class SpanishRepeatListener implements View.OnTouchListener {
    /**
     * Bound to the main looper, so repeated clicks run on the UI thread wherever the listener was
     * built.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval, normalInterval;
    private final View.OnClickListener clickListener;
    /**
     * The view of the current press, passed to every repeated click; null once released.
     */
    private View downView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled before the click, so its interval counts from the start of
            // this one, e.g. initial 400 and normal 100 click at 0, 400, 500, 600 ms.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };

    public SpanishRepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction is not masked, so extra-pointer events match no case, and moves are ignored,
        // so repeating goes on while the finger slides off the key.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat still pending, so a second down never runs two chains at once.
                handler.removeCallbacks(repeat);
                downView = view;
                view.setPressed(true);
                clickListener.onClick(view);
                handler.postDelayed(repeat, initialInterval);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                downView = null;
                break;
        }
        // Consuming every event keeps the gesture here so the up arrives; the view's own
        // OnClickListener is not called by this path.
        return true;
    }
}
