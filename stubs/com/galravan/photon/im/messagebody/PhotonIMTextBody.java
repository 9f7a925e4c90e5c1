// Stand-in for the Photon IM SDK's text body (com.galravan.photon.im, not served by any registry).
package com.galravan.photon.im.messagebody;

public class PhotonIMTextBody extends PhotonIMBaseBody {
    public String content = "";
}
