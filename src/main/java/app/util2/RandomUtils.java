/*
 * Random value helpers that all draw from one public static Random. Replacing that field changes
 * the source for every method.
 */
package app.util2;

import android.graphics.Color;

import java.util.Random;

public class RandomUtils {

    public static Random random = new Random();

    public static float randomFloat(float min, float max) {
        // Shifts nextFloat into [-0.5, 0.5) before passing it to StringUtil.interpolate together
        // with min and max.
        return app.util.StringUtil.interpolate(max, min, random.nextFloat() - 0.5f, min);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static byte randomByte() {
        int next = random.nextInt();
        return (byte) next;
    }

    public static void fillRandomBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }

    public static int randomColor() {
        return randomColorWithAlpha(255);
    }

    public static int randomColorWithAlpha(int alpha) {
        // nextInt(255) gives each color channel a value from 0 to 254.
        return Color.argb(alpha, random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    public static int randomIntInRange(int low, int high) {
        // low is inclusive and high is exclusive, so (3, 7) yields 3..6. high must exceed low, or
        // nextInt throws IllegalArgumentException.
        return random.nextInt(high - low) + low;
    }

    public static int randomInt(int upper){
        return random.nextInt(upper);
    }

    public static int randomSign(){
        return random.nextBoolean() ? 1: -1;
    }

    public static String randomString(int wordCount){
        StringBuilder charBuilder = new StringBuilder();
        for (int i = 0; i < wordCount; i++)
            charBuilder.append((char)randomIntInRange('\u0020', '\u007A'));
        return charBuilder.toString();
    }
}
