/*
 * Callback interface that receives either an integer with byte data or a text message.
 */
package app.camera.view;

public interface DataListener {
    void onData(int i, byte[] data);

    void onMessage(String message);
}
