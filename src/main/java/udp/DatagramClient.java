package udp;

import java.net.DatagramSocket;

/**
 * Base of the UDP clients: the socket, whether it is open, and the read timeout (ms) given to the
 * socket when it is opened.
 */
public abstract class DatagramClient {
    public DatagramSocket socket;
    public boolean isOpen;
    public int mSoTimeoutMillis;
}
