package app.im.address;

/** The IM address last found to work, as stored on the device ("" and 0 when none). */
public class CachedAddress {
    public String host = "";
    public int port;
}
