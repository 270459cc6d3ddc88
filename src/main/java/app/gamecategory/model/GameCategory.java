/*
 * Gson model of one game entry, mapping the JSON keys title, icon, rotate and url_play.
 */
package app.gamecategory.model;

import com.google.gson.annotations.SerializedName;

public class GameCategory {
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("rotate")
    public int rotate;
    @SerializedName("url_play")
    public String playUrl;
}
