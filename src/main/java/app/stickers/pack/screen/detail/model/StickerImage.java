package app.stickers.pack.screen.detail.model;

/**
 * One sticker file of a downloaded pack, shown as a grid cell.
 */
public class StickerImage {
    /**
     * Absolute path of the sticker file on local storage.
     */
    public String path;
}
