/*
 * Flip event whose direction code passed to flipCurrentSticker is 3.
 */
package belvenex.writespanish.onphoto.imagesticker;

public class SpanishFlipBothDirectionsEvent extends SpanishAbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
