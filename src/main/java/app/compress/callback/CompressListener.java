/*
 * Callbacks for a run's start, success with output path, error, cancellation.
 */
package app.compress.callback;

//压缩回调
public interface CompressListener {
    void onStart();

    void onSuccess(String outputPath);

    void onError(String info);

    void onCancel();
}
