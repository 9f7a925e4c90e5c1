// Stand-in for the Photon IM SDK's video body (com.galravan.photon.im, not served by any registry).
package com.galravan.photon.im.messagebody;

public class PhotonIMVideoBody extends PhotonIMBaseBody {
    public String url = "";
    public String coverUrl = "";
    public String localFile = "";
    public long videoTime;
    public double whRatio;
}
