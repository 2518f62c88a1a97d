/*
 * Value object pairing a received NTP reply buffer with the local time, in milliseconds, at which
 * requestTime got it; equality needs both to match.
 */
package ntp;

import java.util.Arrays;

public final class NtpResult {
    public final long timestamp;
    public final ReceiveBuffer buffer;

    public NtpResult(ReceiveBuffer buffer, long timestamp) {
        this.timestamp = timestamp;
        this.buffer = buffer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (NtpResult.class == o.getClass()) {
                    NtpResult other = (NtpResult) o;
                    if (this.timestamp == other.timestamp) {
                        return this.buffer.equals(other.buffer);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The timestamp is narrowed to int before multiplying by 31, so only its low 32 bits
        // count; the buffer contents are hashed by value through Arrays.hashCode.
        return Arrays.hashCode(this.buffer.data) + (int) this.timestamp * 31;
    }
}
