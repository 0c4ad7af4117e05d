package javaapplication1;

import java.net.Socket;

/**
 * One connected device: its address, the threads that send to it and receive from it, and their
 * socket.
 */
public class ConnectDevice {

    String address;
    SenderThread thread;
    ReceiverThread receiverThread;
    Socket socket;

    /**
     * Stores the four values as given, with no checks.
     */
    public ConnectDevice(String address, SenderThread thread, ReceiverThread receiverThread, Socket socket) {
        this.address = address;
        this.thread = thread;
        this.receiverThread = receiverThread;
        this.socket = socket;
    }

    public SenderThread getThread() {
        return thread;
    }

    public ReceiverThread getReceiverThread() {
        return receiverThread;
    }

    public Socket getSocket() {
        return socket;
    }
}
