package app.sticker.core.ui.screen.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One pack of the server's list. packId is the URL of the pack's archive, whose last segment
 * names the pack's folder; key decodes the archive. Serializable, so it travels as an extra.
 */
public class StickerPack2 implements Serializable {
    public String name;
    public String publisher;
    public String iconUrl;
    public String coverUrl;
    public String packId;
    public String key;
    public String sub;
    public boolean installed;
    public boolean adSlot;

    /**
     * optString gives "" for a missing field, never null. installed and adSlot start false; key
     * and sub come from the caller.
     */
    public StickerPack2(JSONObject item, String key, String sub) {
        this.name = item.optString("name");
        this.publisher = item.optString("publisher");
        this.iconUrl = item.optString("icon");
        this.coverUrl = item.optString("cover");
        this.packId = item.optString("url");
        this.key = key;
        this.sub = sub;
    }
}
