package ntp;

import java.net.DatagramPacket;

/**
 * The 48-byte NTP message a reply is received into.
 */
public final class ReceiveBuffer {
    public final byte[] data = new byte[48];
    public DatagramPacket packet;

    /**
     * The 64-bit timestamp stored big-endian at index (40 is the transmit timestamp).
     */
    public NtpTimestamp readTimestamp(int index) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[index + i] & 255L);
        }
        return new NtpTimestamp(value);
    }
}
