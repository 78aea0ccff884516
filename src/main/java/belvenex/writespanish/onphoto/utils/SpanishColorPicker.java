/*
 * Builds a new list of 77 colours on each call: five greys from black to white, then 36 hues at
 * full saturation, first at value 1 and then at value 0.6.
 */
package belvenex.writespanish.onphoto.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The palette of the text screen's colour and shadow rows. */
public class SpanishColorPicker {

    public static List<Integer> HSVColors() {
        List<Integer> colors = new ArrayList<>();
        // Black, three greys and white.
        for (int i = 0; i <= 4; i++) {
            // i * 64 gives 0, 64, 128, 192 and 256; min turns the last one into 255, which is
            // white.
            int g = Math.min(255, i * 64);
            colors.add(Color.rgb(g, g, g));
        }
        // 36 hues, bright and then deep.
        for (float value : new float[]{1f, 0.6f}) {
            for (int hue = 0; hue < 360; hue += 10) {
                colors.add(Color.HSVToColor(new float[]{hue, 1f, value}));
            }
        }
        return colors;
    }
}
