/*
 * Flip event whose direction code passed to flipCurrentSticker is 2.
 */
package belvenex.writespanish.onphoto.imagesticker;

public class SpanishFlipVerticallyEvent extends SpanishAbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        return 2;
    }
}
