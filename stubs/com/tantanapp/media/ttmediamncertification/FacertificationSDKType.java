/* Stand-in for the tantanapp face-certification SDK (com.tantanapp.media.ttmediamncertification), which no registry serves: the SDK kinds. */
package com.tantanapp.media.ttmediamncertification;

public enum FacertificationSDKType {
    FACERTIFICATION_SDK_TYPE_ALI,
    FACERTIFICATION_SDK_TYPE_TX
}
