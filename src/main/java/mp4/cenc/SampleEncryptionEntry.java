/*
 * Models one per-sample encryption record: an initialization vector plus optional subsample pairs,
 * each giving a count of clear bytes and a count of encrypted bytes. createSubsample stores each
 * pair in the narrowest of twelve inner variants, using a byte, short or int for the clear count
 * and a byte, short, int or long for the encrypted count, chosen from the values. All variants
 * share equality, hashing and text form through AbstractSubsample. getSize reports the record's
 * serialized length from the IV length and the pair count.
 */
package mp4.cenc;

import java.math.BigInteger;
import java.util.Arrays;

import com.coremedia.iso.Hex;

public class SampleEncryptionEntry {
    /**
     * Empty by default, so getSize, equals and toString work before an IV is set; getSize counts
     * every byte of it.
     */
    public byte[] iv = new byte[0];
    /**
     * Null means no subsamples; getSize treats null and an empty array alike, while equals tells
     * them apart.
     */
    public Subsample[] subsamples = null;


    /**
     * Gives uniform read access to a pair, whatever field widths a variant uses.
     */
    public interface Subsample {
        long getEncryptedBytes();

        int clear();
    }

    /**
     * The limits 127, 32767 and 2147483647 are the signed maxima of byte, short and int, so a
     * value stays exact when widened back. For clear=200 and encrypted=1000, both exceed 127 but
     * fit a short, giving ShortShortSubsample. For clear=10 and encrypted=5000000000, the result
     * is ByteLongSubsample. The variants are inner classes, so each one holds a reference to this
     * entry.
     */
    public Subsample createSubsample(int clear, long encrypted) {
        if (clear <= 127) {
            if (encrypted <= 127) {
                return new ByteByteSubsample(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new ByteShortSubsample(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new ByteIntSubsample(clear, encrypted);
            } else {
                return new ByteLongSubsample(clear, encrypted);
            }
        } else if (clear <= 32767) {
            if (encrypted <= 127) {
                return new ShortByteSubsample(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new ShortShortSubsample(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new ShortIntSubsample(clear, encrypted);
            } else {
                return new ShortLongSubsample(clear, encrypted);
            }
        } else {
            if (encrypted <= 127) {
                return new IntByteSubsample(clear, encrypted);
            } else if (encrypted <= 32767) {
                return new IntShortSubsample(clear, encrypted);
            } else if (encrypted <= 2147483647) {
                return new IntIntSubsample(clear, encrypted);
            } else {
                return new IntLongSubsample(clear, encrypted);
            }
        }
    }

    /**
     * Equality uses getClass, so only pairs of the same variant can match. Because createSubsample
     * picks the variant from the values alone, pairs it builds with equal values always share a
     * variant.
     */
    public abstract class AbstractSubsample implements Subsample {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Subsample that = (Subsample) o;

            if (clear() != that.clear()) return false;
            return getEncryptedBytes() == that.getEncryptedBytes();
        }

        @Override
        public int hashCode() {
            long encrypted = getEncryptedBytes();
            int result = clear();
            // Folds the 64-bit encrypted count into 32 bits by XOR-ing its high half into its low
            // half, as Long.hashCode does.
            result = 31 * result + (int) (encrypted ^ (encrypted >>> 32));
            return result;
        }

        @Override
        public String toString() {
            // For clear 16 and encrypted 4096 this yields P(16|4096).
            return "P(" + clear() + "|" + getEncryptedBytes() + ")";
        }
    }

    /**
     * The size is the IV length plus, when there is at least one pair, 2 bytes for the count and 6
     * bytes per pair, whichever variant holds it. An 8-byte IV with 3 pairs gives 8 + 2 + 18 = 28;
     * with no pairs it is just 8.
     */
    public int getSize() {
        int size = iv.length;
        if (subsamples != null && subsamples.length > 0) {
            size += 2;
            size += (subsamples.length) * 6;
        }

        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SampleEncryptionEntry entry = (SampleEncryptionEntry) o;

        if (!Arrays.equals(iv, entry.iv)) return false;
        // Subsample arrays compare element by element through AbstractSubsample.equals; two nulls
        // match, but null never matches an empty array.
        return !(subsamples != null ? !Arrays.equals(subsamples, entry.subsamples) : entry.subsamples != null);

    }

    @Override
    public int hashCode() {
        // Mirrors equals: both arrays hash by content, so equal entries hash equally.
        int result = iv != null ? Arrays.hashCode(iv) : 0;
        result = 31 * result + (subsamples != null ? Arrays.hashCode(subsamples) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Entry{" +
                "iv=" + Hex.encodeHex(iv) +
                ", pairs=" + Arrays.toString(subsamples) +
                '}';
    }

    /**
     * Byte clear count and byte encrypted count; chosen when clear is at most 127 and encrypted is
     * at most 127.
     */
    public class ByteByteSubsample extends AbstractSubsample {
        private byte clearBytes;
        private byte encryptedBytes;

        public ByteByteSubsample(int clear, long encrypted) {
            clearBytes = (byte) clear;
            encryptedBytes = (byte) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            // Widening the byte to long keeps its sign, so any value up to 127 stored here comes
            // back unchanged.
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Byte clear count and short encrypted count; chosen when clear is at most 127 and encrypted
     * runs from 128 to 32767.
     */
    public class ByteShortSubsample extends AbstractSubsample {
        private byte clearBytes;
        private short encryptedBytes;

        public ByteShortSubsample(int clear, long encrypted) {
            clearBytes = (byte) clear;
            encryptedBytes = (short) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Byte clear count and int encrypted count; chosen when clear is at most 127 and encrypted
     * runs from 32768 to 2147483647.
     */
    public class ByteIntSubsample extends AbstractSubsample {
        private byte clearBytes;
        private int encryptedBytes;

        public ByteIntSubsample(int clear, long encrypted) {
            clearBytes = (byte) clear;
            encryptedBytes = (int) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Byte clear count with a full long encrypted count; used once encrypted exceeds 2147483647.
     */
    public class ByteLongSubsample extends AbstractSubsample {
        private byte clearBytes;
        private long encryptedBytes;

        public ByteLongSubsample(int clear, long encrypted) {
            clearBytes = (byte) clear;
            // No narrowing here, so the encrypted count is kept exactly.
            encryptedBytes = encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }


    /**
     * Short clear count for clear from 128 to 32767, with a byte encrypted count of at most 127.
     */
    public class ShortByteSubsample extends AbstractSubsample {
        private short clearBytes;
        private byte encryptedBytes;

        public ShortByteSubsample(int clear, long encrypted) {
            clearBytes = (short) clear;
            encryptedBytes = (byte) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Short clear count and short encrypted count; both values fall between 128 and 32767.
     */
    public class ShortShortSubsample extends AbstractSubsample {
        private short clearBytes;
        private short encryptedBytes;

        public ShortShortSubsample(int clear, long encrypted) {
            clearBytes = (short) clear;
            encryptedBytes = (short) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Short clear count with an int encrypted count, for encrypted from 32768 to 2147483647.
     */
    public class ShortIntSubsample extends AbstractSubsample {
        private short clearBytes;
        private int encryptedBytes;

        public ShortIntSubsample(int clear, long encrypted) {
            clearBytes = (short) clear;
            encryptedBytes = (int) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Short clear count with a long encrypted count, for encrypted above 2147483647.
     */
    public class ShortLongSubsample extends AbstractSubsample {
        private short clearBytes;
        private long encryptedBytes;

        public ShortLongSubsample(int clear, long encrypted) {
            clearBytes = (short) clear;
            encryptedBytes = encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Int clear count for clear above 32767, with a byte encrypted count of at most 127.
     */
    public class IntByteSubsample extends AbstractSubsample {
        private int clearBytes;
        private byte encryptedBytes;

        public IntByteSubsample(int clear, long encrypted) {
            // The clear count is already an int, so it is stored without narrowing.
            clearBytes = clear;
            encryptedBytes = (byte) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Int clear count with a short encrypted count, for encrypted from 128 to 32767.
     */
    public class IntShortSubsample extends AbstractSubsample {
        private int clearBytes;
        private short encryptedBytes;

        public IntShortSubsample(int clear, long encrypted) {
            clearBytes = clear;
            encryptedBytes = (short) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * Int clear count with an int encrypted count, for encrypted from 32768 to 2147483647.
     */
    public class IntIntSubsample extends AbstractSubsample {
        private int clearBytes;
        private int encryptedBytes;

        public IntIntSubsample(int clear, long encrypted) {
            clearBytes = clear;
            encryptedBytes = (int) encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }

    /**
     * The widest variant: an int clear count above 32767 and a long encrypted count above
     * 2147483647.
     */
    public class IntLongSubsample extends AbstractSubsample {
        private int clearBytes;
        private long encryptedBytes;

        public IntLongSubsample(int clear, long encrypted) {
            clearBytes = clear;
            encryptedBytes = encrypted;
        }

        @Override
        public long getEncryptedBytes() {
            return encryptedBytes;
        }

        @Override
        public int clear() {
            return clearBytes;
        }
    }
}
