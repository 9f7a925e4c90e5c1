/*
 * Produces ids unique within one process: a 7-character random prefix chosen once at class load
 * plus a counter. For example, "a8Zk3Qp-0", then "a8Zk3Qp-1".
 */
package app.device.util;

import java.util.Random;

public abstract class RandomIds {
    private static Random rand = new Random();
    /**
     * The digits appear twice, so each digit is twice as likely as any single letter.
     */
    private static char[] CHAR_TABLE = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static String prefix = randomString(7) + "-";
    private static long count = 0;

    /**
     * synchronized keeps concurrent callers from getting the same counter value.
     */
    public synchronized static String nextId() {
        return prefix + (count++);
    }

    public static String randomString(int length) {

        // A length below 1 returns null, not "".
        if (length < 1) {
            return null;
        }
        char[] ch = new char[length];
        for (int i = 0; i < length; i++) {
            ch[i] = CHAR_TABLE[rand.nextInt(CHAR_TABLE.length)];
        }
        return new String(ch);
    }
}
