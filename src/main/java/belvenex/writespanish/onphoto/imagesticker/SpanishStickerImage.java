package belvenex.writespanish.onphoto.imagesticker;

import belvenex.writespanish.onphoto.stickers.SpanishSticker;

/**
 * An image sticker: the same geometry as a text sticker, held by SpanishStickerImageView.
 */
public abstract class SpanishStickerImage extends SpanishSticker {
}
