/*
 * Sends one client-mode NTP request over UDP and waits for a single reply. requestTime opens the
 * inherited socket lazily with the inherited timeout, fills a 48-byte request whose first byte
 * holds mode and version and whose last eight bytes hold the current transmit time, then sends and
 * blocks on receive. The reply lands in a new ReceiveBuffer, returned inside an NtpResult together
 * with the local arrival time.
 */
package ntp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import udp.DatagramClient;

public final class NtpClient extends DatagramClient {
    public final int version = 3;
    /** The server's UDP port. */
    public int port = 123;

    public NtpClient() {
    }

    public final NtpResult requestTime(InetAddress address) throws IOException {
        if (!isOpen) {
            this.socket = new DatagramSocket();
            this.socket.setSoTimeout(mSoTimeoutMillis);
            isOpen = true;
        }

        byte[] data = new byte[48];
        // client mode (3) and protocol version in the first byte
        data[0] = (byte) (data[0] & 248 | 3);
        // With version 3 the first byte ends up as 3 | (3 << 3), which is 27; 248 and 199 are
        // masks that clear the mode bits and the version bits before each write.
        data[0] = (byte) (data[0] & 199 | (this.version & 7) << 3);
        DatagramPacket request = new DatagramPacket(data, data.length);
        request.setPort(port);
        request.setAddress(address);
        request.setPort(port);
        ReceiveBuffer response = new ReceiveBuffer();
        DatagramPacket responsePacket;
        synchronized (response) {
            if (response.packet == null) {
                response.packet = new DatagramPacket(response.data, response.data.length);
                response.packet.setPort(123);
            }

            responsePacket = response.packet;
        }

        long now = System.currentTimeMillis();
        // Before the first constant, the offset is taken from the negative base and the top bit of
        // the seconds is set; from that constant on, the offset is taken from the constant itself
        // with the bit clear. NtpTimestamp.toMillis reverses exactly this choice.
        boolean beforeRollover = now < 2085978496000L;
        long offset;
        if (beforeRollover) {
            offset = now - -2208988800000L;
        } else {
            offset = now - 2085978496000L;
        }

        long seconds = offset / 1000L;
        long millis = offset % 1000L;
        if (beforeRollover) {
            seconds |= 2147483648L;
        }

        // Scales milliseconds to a 32-bit binary fraction; for example 500 ms gives 500 *
        // 4294967296 / 1000 = 2147483648, half a second.
        long fraction = millis * 4294967296L / 1000L;

        // transmit timestamp, written big-endian into bytes 40..47
        long ntpTime = fraction | seconds << 32;
        for (int index = 7; index >= 0; index--) {
            data[40 + index] = (byte) ((int) (255L & ntpTime));
            ntpTime >>>= 8;
        }

        this.socket.send(request);
        // receive blocks until a datagram arrives or, if a nonzero socket timeout was set, until
        // it expires, in which case it throws.
        this.socket.receive(responsePacket);
        long returnTime = System.currentTimeMillis();
        return new NtpResult(response, returnTime);
    }
}
