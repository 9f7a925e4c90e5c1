// Stand-in for the carrier one-tap login SDK's number answer: the masked number of the SIM in use
// ("" when unknown).
package com.galravan.authbase;

public final class PhoneNumberResult {
    public final String number;

    public PhoneNumberResult(String number) {
        this.number = number;
    }
}
