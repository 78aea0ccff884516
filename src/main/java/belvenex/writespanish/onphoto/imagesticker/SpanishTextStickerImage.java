package belvenex.writespanish.onphoto.imagesticker;

// Only named as the element type of the editor's TextStickerListImage.
public class SpanishTextStickerImage {
}
