package app.kvstore;

public interface KvErrorListener {

    /**
     * These are implicitly public static final. Each is an errorKey for onError that pairs init,
     * contains, remove, read or write with a null or other cause.
     */
    String initError = "MMKV_ERROR_INIT";

    String initLoadError = "MMKV_ERROR_INIT_LOAD";

    String containsNullError = "MMKV_ERROR_CONTAINS_NULL";

    String containsOtherError = "MMKV_ERROR_CONTAINS_OTHER";

    String removeNullError = "MMKV_ERROR_REMOVE_NULL";

    String removeOtherError = "MMKV_ERROR_REMOVE_OTHER";

    String readNullError = "MMKV_READ_ERROR_NULL";

    String readOtherError = "MMKV_READ_ERROR_OTHER";

    String writeNullError = "MMKV_WRITE_ERROR_NULL";

    String writeOtherError = "MMKV_WRITE_ERROR_OTHER";

    /**
     * On error.
     *
     * @param errorKey error key: like {@link #initError}.
     * @param value the key or other value.
     * @param throwable Throwable.
     */
    void onError(String errorKey, String value, Throwable throwable);
}
