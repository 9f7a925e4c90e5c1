package app.im.address;

/** Receives the IM address to connect to. */
public interface AddressCallback {
    void onAddress(String host, int port);
}
