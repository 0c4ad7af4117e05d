package javaapplication1;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The first window. Its static fields hold the state the other classes share: the QR text, the
 * selected files and folders, and the connected devices with their transfer status, which are kept
 * in step with the rows of ServerDevicePanel's table.
 */
public class MainFrame extends javax.swing.JFrame {

    /**
     * Null until the host window opens and sets it.
     */
    static String qrkey;
    /**
     * A plain list with no locking; ListPanel keeps it free of duplicates.
     */
    static List<String> uri_list = new ArrayList<>();
    // The socket threads add to these lists while the panel's watcher threads poll them, so they
    // are lists that every thread sees the current contents of.
    static List<ConnectDevice> device = new CopyOnWriteArrayList<>();
    /**
     * Entry i belongs to device i and to row i of ServerDevicePanel's table.
     */
    static List<DownloadInfo> downloadInfo = new CopyOnWriteArrayList<>();

    public MainFrame() {
        initComponents();
        this.setSize(480, 540);
        this.setResizable(false);
        this.setLocationRelativeTo(null);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // Closing this window ends the program; the buttons only dispose it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Fast Wifi File Share");

        // Insets of 120 and 110 in the 480 by 540 window leave the three buttons in a centred
        // block, 30 pixels apart.
        jPanel1.setBorder(BorderFactory.createEmptyBorder(120, 110, 120, 110));
        jPanel1.setLayout(new GridLayout(3, 1, 0, 30));

        jButton1.setText("Create Connection");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The host window sets the key and the QR text when it opens.
                new Navigation().setVisible(true);
                dispose();
            }
        });
        jPanel1.add(jButton1);

        jButton2.setText("Join Connection");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The shared frame is shown again, so text typed on an earlier visit is still
                // there.
                JavaApplication1.keyFrame.setVisible(true);
                dispose();
            }
        });
        jPanel1.add(jButton2);

        jButton3.setText("Tutorial");
        jButton3.setFocusPainted(false);
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // TutorialFrame's Close makes a new MainFrame, so this one goes.
                new TutorialFrame().setVisible(true);
                dispose();
            }
        });
        jPanel1.add(jButton3);

        getContentPane().add(jPanel1);
    }

    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jPanel1;
    // End of variables declaration
}
