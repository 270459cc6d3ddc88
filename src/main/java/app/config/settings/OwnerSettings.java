package app.config.settings;

/**
 * The app's own (owner) ads: on (1) or off.
 */
public class OwnerSettings {
    /**
     * A missing field is 0, which is off. Only 1 turns owner ads on.
     */
    public int enabled;

    public int getEnabled() {
        return enabled;
    }
}
