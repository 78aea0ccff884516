/*
 * Flip event whose direction code passed to flipCurrentSticker is 1.
 */
package belvenex.writespanish.onphoto.imagesticker;

public class SpanishFlipHorizontallyEvent extends SpanishAbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
