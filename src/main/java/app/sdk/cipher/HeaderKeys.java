package app.sdk.cipher;

/** Header names of the crypto library's own requests. */
public interface HeaderKeys {
    /** The page (URL) a degrade-config request was made for. */
    String SOURCE_KEY = "x_source_url";
}
