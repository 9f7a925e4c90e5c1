/*
 * Builds a signed string through UrlSigner from fixed values plus the configured device id and
 * channel.
 */
package player.core;

import video.player.base.UrlSigner;

public final class VersionInfo {

    public static String getVersion() {
        return UrlSigner.sign("2.3.3_kaka_2021060315",
                4233,
                PlayerSdk.config.getDeviceId(),
                PlayerSdk.config.getChannel());
    }
}
