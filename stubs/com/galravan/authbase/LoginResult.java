// Stand-in for the carrier one-tap login SDK's login answer (com.galravan.authbase.LoginResult): the
// carrier token the app's server exchanges for a login, and the carrier's access code; both null
// when the carrier could not authorise this device.
package com.galravan.authbase;

public final class LoginResult {
    public final String token;
    public final String accessCode;

    public LoginResult(String token, String accessCode) {
        this.token = token;
        this.accessCode = accessCode;
    }
}
