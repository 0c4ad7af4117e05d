/*
 * A panel form of the connection screen: a QR code above a read-only URL field and a read-only key
 * field, inside a titled border. setUrl builds the URL from its argument and
 * Navigation.portNumber, takes the key from Navigation.key_code, and renders MainFrame.qrkey as a
 * 250-pixel QR code in jLabel1. These static values are read when setUrl is called, so later
 * changes to them are not shown until it runs again. All components use absolute bounds.
 */
package javaapplication1;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QrPanel extends javax.swing.JPanel {

    public QrPanel() {
        initComponents();
        // Sets the size to 480 by 540, the same size NavigationClient gives its window. The
        // preferred size stays 600 by 600, and the minimum and maximum stay 500 by 500.
        this.setSize(480, 540);
        this.setVisible(true);
    }

    String url = "";
    BufferedImage image;

    public void setUrl(String url) {
        this.url = url;
        jTextField1.setText("http://" + url + ":" + Navigation.portNumber);
        jTextField2.setText(Navigation.key_code);
        // The QR content is the shared MainFrame.qrkey, not the url argument. The path, type and
        // file values built next are passed to createqrimage, but the image does not depend on
        // them.
        String myCodeText = MainFrame.qrkey;
        String filePath = "C:/Users/user1/Downloads/qrcode.png";
        int size = 250;
        String fileType = "png";
        File myFile = new File(filePath);
        createqrimage(filePath, myCodeText, size, fileType, myFile);
    }

    private void createqrimage(String filePath, String myCodeText, int size, String fileType, File myFile) {
        try {
            Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
            // The lowest error correction level, which leaves the most room for data in the
            // 250-pixel code.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // An encoding failure throws WriterException, which is only printed, so jLabel1 keeps
            // its previous icon.
            BitMatrix byteMatrix = qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE, size, size, hintMap);

            // The width comes from the matrix, so the image follows the size the writer actually
            // produced.
            int CrunchifyWidth = byteMatrix.getWidth();
            image = new BufferedImage(CrunchifyWidth, CrunchifyWidth, BufferedImage.TYPE_INT_RGB);
            image.createGraphics();

            Graphics2D graphics = (Graphics2D) image.getGraphics();
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, CrunchifyWidth, CrunchifyWidth);
            graphics.setColor(Color.BLACK);

            for (int i = 0; i < CrunchifyWidth; i++) {
                for (int j = 0; j < CrunchifyWidth; j++) {
                    // Column i, row j: each set module becomes one black pixel over the white
                    // fill.
                    if (byteMatrix.get(i, j)) {
                        graphics.fillRect(i, j, 1, 1);
                    }
                }
            }
            jLabel1.setIcon(new ImageIcon(image));
            // Resizes jLabel1 from its 330 by 270 bounds to 300 by 300, narrower but taller, while
            // keeping its location at (90, 20). The icon is centred horizontally within it.
            jLabel1.setSize(300, 300);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        System.out.println("\n\nYou have successfully created QR Code.");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jLabel3 = new JLabel();
        jTextField2 = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();

        setMaximumSize(new Dimension(500, 500));
        setMinimumSize(new Dimension(500, 500));
        setPreferredSize(new Dimension(600, 600));
        // Null layout, both here and in jPanel1: each component is placed by its own setBounds
        // call, relative to its parent.
        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Create Connection"));
        jPanel1.setMaximumSize(new Dimension(700, 700));
        jPanel1.setLayout(null);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jPanel1.add(jLabel1);
        jLabel1.setBounds(90, 20, 330, 270);

        jLabel2.setText("URL");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(40, 360, 30, 14);

        // Both text fields are read-only, so they only display what setUrl writes into them.
        jTextField1.setEditable(false);
        // setUrl overwrites this text with the current address and port.
        jTextField1.setText("http://192.168.0.21:8080");
        jTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField1);
        jTextField1.setBounds(100, 350, 290, 20);

        jLabel3.setText("Key");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(40, 420, 30, 14);

        jTextField2.setEditable(false);
        jTextField2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField2);
        jTextField2.setBounds(100, 420, 290, 20);

        // The labels are placed by y coordinate, not in creation order. On screen the order is
        // jLabel6 (310), jLabel4 (330), URL field (350), jLabel7 (380), jLabel5 (400), then key
        // field (420).
        jLabel4.setText("Use the URL below to download from browser.");
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        jPanel1.add(jLabel4);
        jLabel4.setBounds(100, 330, 280, 14);

        jLabel5.setText("Use the QR Code scanning or Key below.");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(100, 400, 300, 14);

        jLabel6.setText("Connecting Device not having this app:");
        jLabel6.setHorizontalTextPosition(SwingConstants.LEFT);
        jPanel1.add(jLabel6);
        jLabel6.setBounds(100, 310, 280, 14);

        jLabel7.setText("Connecting Device having this app:");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(100, 380, 290, 14);

        add(jPanel1);
        // jPanel1 covers 450 by 460 starting at (10, 10), which fits inside the 480 by 540 size
        // set in the constructor.
        jPanel1.setBounds(10, 10, 450, 460);

        jPanel1.getAccessibleContext().setAccessibleName("Connection Option");
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
    }

    private void jTextField2ActionPerformed(ActionEvent evt) {
    }

    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    // End of variables declaration
}
