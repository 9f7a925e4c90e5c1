/*
 * Checks the request signer. A nonce must end in a three-digit suffix. A signature must change
 * when the data or the nonce changes, but an empty tag must sign like a tag equal to the data. A
 * tag longer than the limit must sign the same as its first 4000 characters.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.util.RequestSigner;

/** Job E26 (request signing part): signatures follow data, tag and nonce; an over-long tag is cut at 4000 code points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestSignJobTest {
    @Test public void e26_requestSignature() {
        long nonce = RequestSigner.generateNonce();
        // nonce % 1000 keeps the last three decimal digits, and the check needs them in 100..999.
        // A nonce ending in 042 would give 42 and fail.
        long suffix = nonce % 1000;
        assertTrue(suffix >= 100 && suffix <= 999);

        String sig = RequestSigner.sign("a=1", "", "k", nonce);
        assertEquals(sig, RequestSigner.sign("a=1", "a=1", "k", nonce));
        assertNotEquals(sig, RequestSigner.sign("a=2", "", "k", nonce));
        assertNotEquals(sig, RequestSigner.sign("a=1", "", "k", nonce + 1));

        StringBuilder tag = new StringBuilder();
        // 4001 characters is one past the cut, so both calls must end up signing the same
        // 4000-character tag and give equal signatures.
        for (int i = 0; i < 4001; i++) tag.append('x');
        assertEquals(RequestSigner.sign("p", tag.substring(0, 4000), "k", 7), RequestSigner.sign("p", tag.toString(), "k", 7));
    }
}
