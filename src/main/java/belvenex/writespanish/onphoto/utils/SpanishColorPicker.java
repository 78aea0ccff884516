package belvenex.writespanish.onphoto.utils;

import java.util.ArrayList;
import java.util.List;

// TODO(issue 5): the palette.
public class SpanishColorPicker {

    public static List<Integer> HSVColors() {
        return new ArrayList<>();
    }
}
