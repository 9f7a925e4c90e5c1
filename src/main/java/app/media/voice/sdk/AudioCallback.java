package app.media.voice.sdk;

import java.io.File;

/**
 * Receiver of the voice SDK's reports (util.log.DebugLog): error codes, recorded data, stops, and
 * the cache file of a request.
 */
public interface AudioCallback {
    void onError(int code);

    void onData(String type, byte[] buffer);

    void onStop(String type);

    File getFile(String requestId) throws Exception;
}
