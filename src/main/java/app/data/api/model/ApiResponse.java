package app.data.api.model;

/**
 * The games reply: its encrypted payload.
 */
public class ApiResponse {
    /**
     * Base64 AES text, read back with AppUtils.decrypt.
     */
    public String data;
}
