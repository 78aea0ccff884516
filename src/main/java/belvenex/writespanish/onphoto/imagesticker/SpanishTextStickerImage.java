package belvenex.writespanish.onphoto.imagesticker;

// TODO(issue 4): only named as a list's element type.
public class SpanishTextStickerImage {
}
