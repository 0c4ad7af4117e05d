package javaapplication1;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;

import javax.swing.SwingUtilities;

/**
 * Accepts incoming connections on one bound address and gives each one a receiver, a sender, a
 * table row and device entries.
 */
public class ServerSocketThread extends Thread {

    ServerSocket serverSocket;
    Socket socket;
    BlockingQueue<String> queue;

    /**
     * Static, so the most recently built instance sets the port seen by all.
     */
    static int port;
    static int threadName = 0;
    String address;
    int count = 0, i = 0;
    int flag_for_already_connected=0;
    public ServerSocketThread(String ip_address) {
        this.address = ip_address.trim();

        try {
            InetAddress.getByName(address);
            serverSocket = new ServerSocket();
            // port 0 lets the system pick a free port
            serverSocket.bind(new InetSocketAddress(this.address, 0));
            port = serverSocket.getLocalPort();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void run() {
        super.run();
        try {
            while (true) {

                String address ;
                serverSocket.setSoTimeout(0);
                socket = serverSocket.accept();
                // A connection whose setup fails is closed, and the loop goes on accepting.
                try {
                socket.setSoTimeout(0);
                InetAddress ip = socket.getInetAddress();
                address= ip.getHostAddress();
                ReceiverThread receiverThread = new ReceiverThread(socket);
                Thread t = new Thread(receiverThread);
                t.start();
                SenderThread sender = new SenderThread(socket);
                sender.start();
                // The row and the entries are added together on the event thread, with the device
                // last, so a device that the watchers find has its row and its download entry.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                JavaApplication1.serverDevicePanel.tm.addRow(new Object[]{"Close", address.trim(), "0 %", "0 %", "Send"});
               
                MainFrame.downloadInfo.add(new DownloadInfo());
                MainFrame.device.add(new ConnectDevice(address,sender,receiverThread,socket));
                    }
                });
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        socket.close();
                    } catch (IOException e2) {
                    }
                }
              
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
