/*
 * Pairs a sticker view with a flag marking whether it is a text sticker. The flag is a boxed
 * Boolean, so it reads null until it is set, and unboxing it at that point would throw.
 */
package belvenex.writespanish.onphoto.imagesticker;

public class SpanishStickerListModelImage {
    SpanishStickerImageView Stickers;
    Boolean isTextSticker;

    public SpanishStickerListModelImage() {

    }

    public SpanishStickerImageView getStickers() {
        return Stickers;
    }


    public void setStickers(SpanishStickerImageView stickers) {
        this.Stickers = stickers;
    }

    public Boolean getIsTextSticker() {
        return isTextSticker;
    }

    public void setIsTextSticker(Boolean isTextSticker) {
        this.isTextSticker = isTextSticker;
    }


}
