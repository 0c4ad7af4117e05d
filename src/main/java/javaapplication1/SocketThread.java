/*
 * Opens an outgoing connection to the given address and port on its own thread, starts a sender
 * thread and a receiver thread on that socket, and publishes both to NavigationClient. After the
 * client panel is told to check the connection, the peer is added to the server panel as a row,
 * together with its download and device entries. A failed connect or setup sets
 * flag_for_socket_is_connected_for_waiting_ui to 1.
 */
package javaapplication1;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.swing.SwingUtilities;

public class SocketThread extends Thread {

    public int flag_for_socket_is_connected_for_waiting_ui = 0;
    int port;
    String IpAddress;
    String address;
    Socket socket;
    SenderThread senderthread = null;
    Thread t1, t2;
    int flag_for_close_socket=0;
    public boolean isConnected=false;
    public SocketThread(String IpAddress, int port) {

        this.IpAddress = IpAddress;
        this.port = port;

    }

    @Override
    public void run() {

        super.run();
        try {
            SocketAddress remoteAddr = new InetSocketAddress(IpAddress, port);
            socket = new Socket();
            // Binding to null picks an ephemeral local port and address before the connect.
            socket.bind(null);

            // Blocks with no timeout until the peer accepts or the attempt fails.
            socket.connect(remoteAddr);
            isConnected=socket.isConnected();
            socket.setSoTimeout(0);
            InetAddress inetAddress = socket.getInetAddress();
            if (inetAddress != null) {
                address = inetAddress.getHostAddress();
            }
            senderthread= new SenderThread(socket);
            ReceiverThread receiverthread = new ReceiverThread(socket);
             t2 = new Thread(receiverthread);
            senderthread.start();
            t2.start();
            NavigationClient.senderThread=senderthread;
            NavigationClient.receiverThread=receiverthread;
            JavaApplication1.devicePanelClient.checkConnection();
              // Same row and list order as ServerSocketThread, on the event thread, so the table row
              // index matches the MainFrame.device index.
              SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
              JavaApplication1.serverDevicePanel.tm.addRow(new Object[]{"Close", address.trim(), "0 %", "0 %", "Send"});
                        MainFrame.downloadInfo.add(new DownloadInfo());
                       MainFrame.device.add(new ConnectDevice(address,senderthread,receiverthread,socket));
                  }
              });
              // When the flag is 1 at this point, the thread waits for the receiver thread to end
              // before closing the socket.
              if(flag_for_close_socket==1){
                  t2.join();
                  socket.close();
              }
        } catch (Exception e) {
           flag_for_socket_is_connected_for_waiting_ui=1;
          e.printStackTrace();
        }
      

    }

}
