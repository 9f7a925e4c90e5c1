/*
 * Callback interface with one method that receives a key string and a port number.
 */
package app.im.check;

public interface ConnectResultListener
{
    public void onConnectResult(String key, int port);

}
