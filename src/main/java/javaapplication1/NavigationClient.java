/*
 * Main window: a fixed-size frame whose File Share menu swaps which panel fills a JDesktopPane.
 * Each menu handler clears the desktop pane and adds one panel held in a static field of
 * JavaApplication1, so those panels must exist before a menu item is chosen. The static fields
 * here are shared with the rest of the program. Send Files reads receiverThread and Ip to choose
 * between the plain device panel and the client panel. ITunes Sync first calls iTunesSync and then
 * either switches to it or shows an info dialog.
 */
package javaapplication1;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class NavigationClient extends javax.swing.JFrame {

    static List<String> uri_list = new ArrayList<>();
    /**
     * The thread references are static and start as null. Send Files treats a null receiverThread,
     * or one whose socket is null or closed, as having no connection.
     */
    static SenderThread senderThread = null;
    static ReceiverThread receiverThread = null;
    /**
     * The address passed to devicePanelClient by Send Files. It starts empty, and the empty string
     * is what gets passed if nothing has set it.
     */
    static String Ip = "";

    public NavigationClient() {
        initComponents();
        this.setBackground(Color.yellow);
        // setSize runs after the pack() in initComponents, so it overrides the size computed from
        // the 544 by 474 preferred layout. The window opens at 480 by 540, cannot be resized, and
        // is centred on screen by setLocationRelativeTo(null).
        this.setSize(480, 540);
        this.setResizable(false);
        this.setLocationRelativeTo(null);
    }

    /**
     * Exposes the same desktop pane the menu handlers clear and refill, so code elsewhere can
     * place panels in that area.
     */
    public JDesktopPane getDesktopPane() {
        return jDesktopPane1;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jMenu1 = new JMenu();
        jDesktopPane1 = new JDesktopPane();
        jMenuBar1 = new JMenuBar();
        jMenu2 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jMenuItem4 = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        jMenuItem5 = new JMenuItem();
        jSeparator3 = new JPopupMenu.Separator();
        jMenuItem2 = new JMenuItem();

        jMenu1.setText("jMenu1");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The icons are loaded from the classpath; the leading slash resolves each path from the
        // classpath root rather than from this class's package.
        jMenu2.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/icon30.png")));
        jMenu2.setText("Fast Wifi File Share");

        jMenuItem1.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/selectdata20.png")));
        jMenuItem1.setText("Select Data");
        jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem1);
        jMenu2.add(jSeparator1);

        jMenuItem4.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/send20.png")));
        jMenuItem4.setText("Send Files");
        jMenuItem4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem4);
        jMenu2.add(jSeparator2);

        jMenuItem5.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/recieve20.png")));
        jMenuItem5.setText("Received Data         ");
        jMenuItem5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem5);
        jMenu2.add(jSeparator3);

        jMenuItem2.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/itunes20_by_20.png")));
        jMenuItem2.setText("ITunes Sync");
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        // The desktop pane is the only component in the content pane. It starts from a preferred
        // 544 by 474 and may stretch without limit in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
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

    private void jMenuItem1ActionPerformed(ActionEvent evt) {
        // removeAll before add keeps exactly one panel in the desktop pane; without it, each menu
        // choice would stack another panel over the last one.
        jDesktopPane1.removeAll();
        jDesktopPane1.add(JavaApplication1.listPanel);
    }

    private void jMenuItem4ActionPerformed(ActionEvent evt) {
        jDesktopPane1.removeAll();
        // Falls back to devicePanel1 when there is no client panel, no receiver yet or no open
        // receiver socket.
        if (JavaApplication1.devicePanelClient == null || receiverThread == null || receiverThread.socket == null || receiverThread.socket.isClosed()) {
            jDesktopPane1.add(JavaApplication1.devicePanel1);
        } else {
            // The client panel gets the current Ip each time Send Files is chosen, so any address
            // set since the last click is picked up.
            JavaApplication1.devicePanelClient.setIp(Ip);
            jDesktopPane1.add(JavaApplication1.devicePanelClient);
        }
    }

    private void jMenuItem5ActionPerformed(ActionEvent evt) {
        jDesktopPane1.removeAll();
        jDesktopPane1.add(JavaApplication1.receivePanel);
    }

    /**
     * Shows a modal information dialog with no parent frame. The title is "Info " followed by
     * titleBar, for example "Info Itunes issue".
     */
    public void infoBox(String infoMessage, String titleBar) {
        JOptionPane.showMessageDialog(null, infoMessage, "Info " + titleBar, JOptionPane.INFORMATION_MESSAGE);
    }

    private void jMenuItem2ActionPerformed(ActionEvent evt) {
        // callItunes runs on every click before the flag is read. The pane is cleared only on the
        // found branch, so otherwise the current panel stays on screen and only the dialog
        // appears.
        JavaApplication1.iTunesSync.callItunes();
        if (JavaApplication1.iTunesSync.flag_for_itunes_xml_found == true) {
            jDesktopPane1.removeAll();
            jDesktopPane1.add(JavaApplication1.iTunesSync);
        } else {
            infoBox("It appears iTunes is not available in your computer. Pl. check and retry.", "Itunes issue");
        }
    }

    // Variables declaration - do not modify
    private JDesktopPane jDesktopPane1;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    // End of variables declaration
}
