// Stand-in for the Photon IM SDK's image body (com.galravan.photon.im, not served by any registry).
package com.galravan.photon.im.messagebody;

public class PhotonIMImageBody extends PhotonIMBaseBody {
    public String url = "";
    public String thumbUrl = "";
    public String localFile = "";
    public double whRatio;
}
