// Stand-in for the Photon IM SDK's audio body (com.galravan.photon.im, not served by any registry).
package com.galravan.photon.im.messagebody;

public class PhotonIMAudioBody extends PhotonIMBaseBody {
    public String url = "";
    public String localFile = "";
    public long audioTime;
}
