/*
 * Builds request signatures from three parts. getSecretKey derives a hashed key from a fixed
 * prefix and the current user id. generateNonce makes a number from the current time. sign passes
 * the payload, tag, key and nonce to the native Codec and decodes the returned bytes as UTF-8. No
 * state is kept between calls except the shared SecureRandom.
 */
package app.device.util;

import android.text.TextUtils;

import com.talvetra.momo.util.jni.Codec;

import account.store.AccountManagerHolder;

import app.device5.StringUtils;

import app.device5.context.AppContext;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public class RequestSigner
{
  private static final int MAX_LENGTH = 4000;

  private static final SecureRandom NONCE_RANDOM = new SecureRandom();

  public static String getPlatformTag()
  {
    return "dpp";
  }

  public static String getSecretKey()
  {
    String securityKey;
    // Codec.h() picks the key suffix. The other branch appends a random letter from a 25-letter
    // alphabet that lacks 't', so it never produces the first branch's key.
    if (Codec.h())
    {
      securityKey = "SIGN_KEY_PLACEHOLDERt";
    }
    else
    {
      StringBuilder keyBuilder = new StringBuilder();
      keyBuilder.append("SIGN_KEY_PLACEHOLDER");
      keyBuilder.append("abcdefghijklmnopqrsuvwxyz".charAt((int) (Math.random() * 25.0D)));
      securityKey = keyBuilder.toString();
    }
    String currentID;
    // With a user id the key is hashed together with it, so the result differs per user; with an
    // empty id only the base key is hashed.
    currentID = AccountManagerHolder.getAccountManager().getCurrentUserId();
    if (!TextUtils.isEmpty(currentID))
      return StringUtils.hash(securityKey + currentID);
    return StringUtils.hash(securityKey);
  }

  public static long generateNonce()
  {
    long lv = NONCE_RANDOM.nextInt(900);
    // nextInt(900) gives 0..899, so the last three digits run from 100 to 999; at 1000 ms with a
    // draw of 42 the nonce is 1000000 + 142 = 1000142.
    return System.currentTimeMillis() * 1000 + (100L + lv);
  }

  public static String sign(String postData, String curTag, String curSecretKey, long curNonce)
  {
    // without a tag the post data itself is signed
    if (StringUtils.isEmpty(curTag))
    {
      curTag = postData;
    }
    // Over-long tags are cut by code points rather than chars, so a surrogate pair is never split.
    if (curTag.length() > MAX_LENGTH)
    {
      curTag = truncateCodePoints(curTag, MAX_LENGTH);
    }

    String encodedString = "";
    try
    {
      byte[] encryptedMsg = Codec.mmsdwaa(curNonce, postData, curTag, curSecretKey, AppContext.getContext());
      encodedString = new String(encryptedMsg, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Ignored
    }

    // An encoding failure or empty Codec output is replaced by RandomIds.nextId() instead of an
    // empty signature.
    if (StringUtils.isEmpty(encodedString))
    {
      encodedString = RandomIds.nextId();
    }
    return encodedString;

  }

  private static String truncateCodePoints(String s, int maxCodePoints)
  {
    char[] chars = s.toCharArray();
    int size = 0;
    // Each step consumes one code point: two chars when the current char is a high surrogate,
    // otherwise one; for "a", a pair and "b" with a maximum of 2, size ends at 3, keeping "a" and
    // the whole pair.
    for (int idx = 0; idx < maxCodePoints && size < chars.length; ++idx)
    {
      if (Character.isHighSurrogate(chars[size]))
      {
        ++size;
      }
      ++size;
    }
    // size can pass the array length when the last char is a lone high surrogate, hence the
    // Math.min.
    return s.substring(0, Math.min(size, chars.length));
  }
}
