/*
 * Sets up the host side when constructed. It finds the machine's address, starts
 * ServerSocketThread on it, and builds the join key and QR text from that address and
 * ServerSocketThread.port. It then starts a WebServer on portNumber and shows the filled-in QR
 * panel. The static fields expose the address, key and web server to other classes and to the
 * tests. The single menu swaps which of the shared panels held in JavaApplication1 fills the
 * desktop pane.
 */
package javaapplication1;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The host's window, the counterpart of NavigationClient. Opening it starts the socket server that
 * devices join with the key, and the web server that browsers download from.
 */
public class Navigation extends javax.swing.JFrame {

    static int portNumber = 8080;
    /**
     * Empty until a Navigation is constructed.
     */
    static String key_code = "";
    static String IpAddress = "";
    static int single_thread_for_receive_data = 0;
    static WebServer webServer;

    public Navigation() {
        initComponents();
        this.setBackground(Color.yellow);
        this.setSize(480, 540);
        this.setResizable(false);
        this.setLocationRelativeTo(null);

        try {
            // On failure the stack trace is printed, and IpAddress keeps its old value, which is
            // empty on first use.
            IpAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        new ServerSocketThread(IpAddress).start();
        // The key and the QR text must be set before setUrl, which shows the one and encodes the
        // other.
        key_code = new EncryptionKey().encryptFull("", "", IpAddress, "" + ServerSocketThread.port);
        MainFrame.qrkey = new QrEncryption().startQrEncryptionSame(IpAddress, "" + ServerSocketThread.port);
        webServer = new WebServer(IpAddress, portNumber);
        try {
            // A failed start is only printed, and the window still opens without the web server.
            webServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JavaApplication1.qrPanel.setUrl(IpAddress);
        JavaApplication1.serverDevicePanel.set();
        // The QR panel is the first thing shown, the same panel the Create Connection item puts
        // back.
        jDesktopPane1.add(JavaApplication1.qrPanel);
    }

    private void initComponents() {
        jDesktopPane1 = new JDesktopPane();
        jMenuBar1 = new JMenuBar();
        jMenu2 = new JMenu();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        jMenu2.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/icon30.png")));
        jMenu2.setText("Fast Wifi File Share");

        // Passing null skips the icon in addMenuItem.
        addMenuItem(null, "Create Connection");
        jMenu2.addSeparator();
        addMenuItem("/javaapplication1/selectdata20.png", "Select Data");
        jMenu2.addSeparator();
        addMenuItem("/javaapplication1/send20.png", "Send Files");
        jMenu2.addSeparator();
        // The label carries trailing spaces, so menuItemActionPerformed matches it with startsWith
        // and not with equals.
        addMenuItem("/javaapplication1/recieve20.png", "Received Data         ");
        jMenu2.addSeparator();
        addMenuItem("/javaapplication1/itunes20_by_20.png", "ITunes Sync");

        jMenuBar1.add(jMenu2);
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The desktop pane fills the content pane. Its 544 by 474 preferred size only sets pack's
        // size, which the constructor's setSize then replaces with 480 by 540.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * The text is final so that the listener can pass it on. The handler chooses the panel by this
     * text.
     */
    private void addMenuItem(String icon, final String text) {
        JMenuItem item = new JMenuItem(text);
        if (icon != null) {
            item.setIcon(new ImageIcon(getClass().getResource(icon)));
        }
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                menuItemActionPerformed(text);
            }
        });
        jMenu2.add(item);
    }

    /**
     * Clears the desktop pane and shows the item's panel, as NavigationClient's items do. The
     * iTunes panel is shown only when callItunes has read the library.
     */
    private void menuItemActionPerformed(String text) {
        // The library is checked before removeAll, so if iTunes is missing the panel currently
        // shown stays in place.
        if (text.equals("ITunes Sync")) {
            JavaApplication1.iTunesSync.callItunes();
            if (JavaApplication1.iTunesSync.flag_for_itunes_xml_found == false) {
                JOptionPane.showMessageDialog(null, "It appears iTunes is not available in your computer. Pl. check and retry.", "Info Itunes issue", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // Only one panel is in the desktop pane at a time.
        jDesktopPane1.removeAll();
        if (text.equals("Create Connection")) {
            jDesktopPane1.add(JavaApplication1.qrPanel);
        } else if (text.equals("Select Data")) {
            jDesktopPane1.add(JavaApplication1.listPanel);
        } else if (text.equals("Send Files")) {
            jDesktopPane1.add(JavaApplication1.serverDevicePanel);
        } else if (text.startsWith("Received Data")) {
            jDesktopPane1.add(JavaApplication1.receivePanel);
        } else {
            jDesktopPane1.add(JavaApplication1.iTunesSync);
        }
    }

    // Variables declaration
    private JDesktopPane jDesktopPane1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    // End of variables declaration
}
