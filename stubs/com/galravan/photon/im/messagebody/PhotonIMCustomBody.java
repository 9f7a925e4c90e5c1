// Stand-in for the Photon IM SDK's custom body (com.galravan.photon.im, not served by any registry):
// raw bytes, here the UTF-8 of a JSON object with an "actionType".
package com.galravan.photon.im.messagebody;

public class PhotonIMCustomBody extends PhotonIMBaseBody {
    public int arg1;
    public int arg2;
    public byte[] data = new byte[0];
}
