/*
 * Wraps a raw 64-bit NTP timestamp, 32 bits of seconds above 32 bits of fraction, and orders,
 * hashes and prints it by that raw value. The static toMillis converts such a value to Java
 * milliseconds, reversing the encoding NtpClient writes into its request.
 */
package ntp;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {
    public final long value;
    public SimpleDateFormat dateFormat;

    public NtpTimestamp(long value) {
        this.value = value;
    }

    // Converts a 64-bit NTP timestamp to Java milliseconds.
    public static long toMillis(long ntpTime) {
        long seconds = ntpTime >>> 32;
        long fraction = ntpTime & 0xFFFFFFFFL;
        seconds &= 0xFFFFFFFFL;
        long base = 2085978496000L;
        // A set top bit selects the negative base, matching times NtpClient encoded before its
        // rollover constant; a clear bit uses that constant as the base.
        if ((2147483648L & seconds) != 0L) {
            base = -2208988800000L;
        }

        double fractionValue = fraction;
        // The fraction is scaled back and rounded; for example 0x80000000 gives round(2147483648 *
        // 1000 / 4294967296) = 500 ms.
        return seconds * 1000L + base + Math.round(fractionValue * 1000.0 / 4.294967296E9);
    }

    @Override
    public final int compareTo(Object o) {
        long thisValue = this.value;
        long otherValue = ((NtpTimestamp) o).value;
        boolean less = thisValue < otherValue;

        // The comparison is on signed longs, so a value whose top bit is set sorts below one whose
        // top bit is clear; the result is always -1, 0 or 1.
        return !less ? (thisValue == otherValue ? 0 : 1) : -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof NtpTimestamp) {
            return this.value == ((NtpTimestamp) o).value;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high half into the low half, the same mix as Long.hashCode.
        return (int) (value ^ value >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        long value = this.value;

        // Each half is zero-padded to eight hex digits, so 0x100000002 prints as
        // 00000001.00000002.
        String high = Long.toHexString(value >>> 32 & 4294967295L);
        for (int length = high.length(); length < 8; length++) {
            builder.append('0');
        }

        builder.append(high);
        builder.append('.');

        String low = Long.toHexString(value & 4294967295L);
        for (int length = low.length(); length < 8; length++) {
            builder.append('0');
        }

        builder.append(low);
        return builder.toString();
    }
}
