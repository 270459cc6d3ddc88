package app.ads.model;

import com.zenrano.data.model.DudeModel;

import java.util.ArrayList;

/**
 * The owner apps stored by PrefsManager.setAppsForApp, as Gson reads them.
 */
public class DudeResponse {
    /**
     * Gson leaves this null when the stored JSON lacks the field, so callers check it, as
     * AdClickActivity does.
     */
    public ArrayList<DudeModel> models;
}
