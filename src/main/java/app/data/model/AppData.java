package app.data.model;

import java.util.List;

import app.gamecategory.model.GameCategory;

/**
 * The games list of the reply's "data_apps", kept on the Application.
 */
public class AppData {
    /**
     * Null until the reply has been read into it.
     */
    public List<GameCategory> games;
    public String header;
}
