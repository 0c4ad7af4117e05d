/*
 * Turns a typed key into a live connection to the host. DecryptionKey splits the key into address
 * parts, and a SocketThread is started to the IP and port taken from them. A background thread
 * then polls the SocketThread's two fields until it either connects or reports failure. On success
 * the IP is stored in NavigationClient and the client device panel, this window closes, and
 * NavigationClient opens with that panel. The Connect button is disabled for the whole wait.
 */
package javaapplication1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Where the joiner types the key that the host's QR panel shows. Connect decodes it, connects a
 * SocketThread to the host, and opens NavigationClient with the device panel.
 */
public class EnterKeyFrame extends javax.swing.JFrame {

    /**
     * Fixed at 480 by 300 and centred on the screen, since setLocationRelativeTo(null) centres on
     * the screen rather than on a parent.
     */
    public EnterKeyFrame() {
        initComponents();
        this.setSize(480, 300);
        this.setResizable(false);
        this.setLocationRelativeTo(null);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();

        // Closing this window ends the whole program, not just the join step.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Join Connection");
        // With a null layout, every component is placed only by its setBounds call.
        getContentPane().setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Join Connection"));
        jPanel1.setLayout(null);

        jLabel1.setText("Enter the key shown on the connecting computer.");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(40, 50, 370, 14);

        jPanel1.add(jTextField1);
        jTextField1.setBounds(40, 80, 370, 24);

        jButton1.setText("Connect");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(170, 140, 110, 30);

        getContentPane().add(jPanel1);
        jPanel1.setBounds(10, 10, 450, 240);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // {ip, port} for an 'M' key and {ssid, ip, password, port} for a 'Q' or 'Y' key.
        String[] key = new DecryptionKey().StartDecryption(jTextField1.getText().trim());
        // A null result means the text is not a key at all, so the method stops before any thread
        // starts.
        if (key == null) {
            infoBox("This key is not valid. Pl. check the key and retry.", "key issue");
            return;
        }
        // The IP's position depends on the key's length: for a four-part key {ssid, ip, password,
        // port} it is key[1]. The port is always the last part, key[key.length - 1].
        final String ip = key.length == 2 ? key[0] : key[1];
        final SocketThread socketThread;
        try {
            // A port part that is not a number is reported with the same message as a bad key.
            socketThread = new SocketThread(ip, Integer.parseInt(key[key.length - 1]));
        } catch (NumberFormatException e) {
            infoBox("This key is not valid. Pl. check the key and retry.", "key issue");
            return;
        }
        // Blocks a second click from starting another SocketThread while this one is waiting. It
        // is enabled again on both the success path and the failure path.
        jButton1.setEnabled(false);
        socketThread.start();
        // The wait runs off the event thread, so the window stays live while the host answers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms. The loop ends when the socket connects or when the flag
                // leaves 0.
                while (!socketThread.isConnected && socketThread.flag_for_socket_is_connected_for_waiting_ui == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                    }
                }
                jButton1.setEnabled(true);
                // A flag of 1 is the failure case: the window stays open, so the user can correct
                // the key and retry.
                if (socketThread.flag_for_socket_is_connected_for_waiting_ui == 1) {
                    infoBox("Could not connect. Pl. check that both computers are on the same network and retry.", "connection issue");
                    return;
                }
                NavigationClient.Ip = ip;
                JavaApplication1.devicePanelClient.setIp(ip);
                // This window goes before the client window is shown, so only the client window is
                // left open.
                dispose();
                JavaApplication1.navigationClient.getDesktopPane().add(JavaApplication1.devicePanelClient);
                JavaApplication1.navigationClient.setVisible(true);
            }
        }).start();
    }

    /**
     * With a null parent the dialog is centred on the screen. It is modal, so it blocks the thread
     * that calls it until it is dismissed.
     */
    public void infoBox(String infoMessage, String titleBar) {
        JOptionPane.showMessageDialog(null, infoMessage, "Info " + titleBar, JOptionPane.INFORMATION_MESSAGE);
    }

    // Variables declaration
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JTextField jTextField1;
    // End of variables declaration
}
