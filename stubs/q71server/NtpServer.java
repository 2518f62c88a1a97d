package q71server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Stand-in for the network time server: a loopback UDP responder that answers each NTP request
 * with the time in {@link #time} (the clock when 0). start() sets the system property q71.ntp
 * ("host:port") that the app's time query reads.
 */
public final class NtpServer {
    /** The time answered, in Unix ms; 0 answers the clock. */
    public static volatile long time;

    private static DatagramSocket socket;

    private NtpServer() {
    }

    public static synchronized String start() {
        if (socket == null) {
            try {
                socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException("time server did not start", e);
            }
            Thread thread = new Thread(NtpServer::serve, "q71ntp");
            thread.setDaemon(true);
            thread.start();
        }
        String address = "127.0.0.1:" + socket.getLocalPort();
        System.setProperty("q71.ntp", address);
        return address;
    }

    private static void serve() {
        byte[] data = new byte[48];
        while (true) {
            try {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                socket.receive(packet);
                long now = time != 0 ? time : System.currentTimeMillis();
                // Seconds since 1900 and the binary fraction, big-endian at 40 (transmit time).
                long ms = now + 2208988800000L;
                long value = (ms / 1000L) << 32 | (ms % 1000L) * 4294967296L / 1000L;
                byte[] reply = new byte[48];
                reply[0] = (byte) (3 << 3 | 4);
                reply[1] = 1;
                for (int i = 7; i >= 0; i--) {
                    reply[40 + i] = (byte) value;
                    value >>>= 8;
                }
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }
}
