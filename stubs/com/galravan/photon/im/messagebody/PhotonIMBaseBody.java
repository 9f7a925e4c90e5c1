// Stand-in for the Photon IM SDK (com.galravan.photon.im, not served by any registry): the common
// base of a message's body.
package com.galravan.photon.im.messagebody;

public abstract class PhotonIMBaseBody {
}
