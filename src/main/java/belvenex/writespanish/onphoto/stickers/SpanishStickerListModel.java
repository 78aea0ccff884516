/*
 * Holds a sticker view and a flag saying whether it holds text; both fields are set only through
 * the setters, have package access and start out null.
 */
package belvenex.writespanish.onphoto.stickers;

/**
 * Pairs a sticker view with whether it holds text, like imagesticker's
 * SpanishStickerListModelImage does for image stickers.
 */
public class SpanishStickerListModel {
    SpanishStickerView Stickers;
    Boolean isTextSticker;

    public void setStickers(SpanishStickerView stickers) {
        this.Stickers = stickers;
    }

    public void setIsTextSticker(Boolean isTextSticker) {
        this.isTextSticker = isTextSticker;
    }
}
