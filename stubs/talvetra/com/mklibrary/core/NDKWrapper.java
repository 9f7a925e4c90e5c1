// Stand-in for the web container's native key holder (libmk JNI class NDKWrapper). It reveals none
// of the app's own keys: it hands the app the keys of the offline-package publisher it is run
// against, read from two settings (Java system properties), Base64 text:
//   mk.offline.featureKey  - the shared AES key that seals a package's verify.json digest (a())
//   mk.offline.publicKey   - the publisher's RSA public key, X.509, that signs verify.json (b())
// Unset, both are "" and no package verifies.
package talvetra.com.mklibrary.core;

public final class NDKWrapper {
    private NDKWrapper() {
    }

    public static String a() {
        return System.getProperty("mk.offline.featureKey", "");
    }

    public static String b() {
        return System.getProperty("mk.offline.publicKey", "");
    }
}
