/*
 * Host contract: open, close, bind a Player, take size changes, detach.
 */
package media.player;

public interface PlayerHost {
    void open();
    void close();
    void bind(Player player);
    void onSizeChanged(int w, int h);
    void detach();
}
