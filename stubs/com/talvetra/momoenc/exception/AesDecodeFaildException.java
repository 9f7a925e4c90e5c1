/* Stand-in for an exception of the vendor's momoenc request-crypto library, which is not available. */
package com.talvetra.momoenc.exception;

public class AesDecodeFaildException extends Exception {
}
