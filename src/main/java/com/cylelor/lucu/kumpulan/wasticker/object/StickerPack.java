package com.cylelor.lucu.kumpulan.wasticker.object;

import java.util.List;

/**
 * A downloaded pack as WhatsApp sees it through the sticker ContentProvider: its identifier (the
 * folder name under stickers_asset), name, publisher, tray image file and stickers.
 */
public class StickerPack {
    /**
     * This must equal the pack's folder name under stickers_asset.
     */
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public List<Sticker> stickers;

    /**
     * The given list is kept as it is, so later changes to it show through the pack.
     */
    public StickerPack(String identifier, String name, String publisher, String trayImageFile, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
    }
}
