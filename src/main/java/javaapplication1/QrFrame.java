/*
 * A frame that shows a QR code image above a URL field and a key field, with every component
 * placed at absolute coordinates. setUrl is the entry point. It writes the URL text, then renders
 * MainFrame.qrkey through ZXing's QRCodeWriter into a BufferedImage, which becomes the icon of
 * jLabel3. The last rendered image stays in the image field. Closing the window exits the program.
 */
package javaapplication1;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class QrFrame extends JFrame {

    public QrFrame() {
        initComponents();
    }

    /**
     * Holds the bare address from the last setUrl call. Pressing Enter in the URL field puts this
     * value back into the field.
     */
    String url = "";
    BufferedImage image;

    public void setUrl(String url) {
        this.url = url;
        jTextField1.setText("http://" + url + ":8080");
        this.add(jTextField1);

        // The QR code is built from MainFrame.qrkey, as in QrPanel, not from the url argument;
        // filePath, fileType and myFile are passed along but never used.
        String myCodeText = MainFrame.qrkey;
        String filePath = "C:/Users/user1/Downloads/qrcode.png";
        int size = 300;
        String fileType = "png";
        File myFile = new File(filePath);
        createqrimage(filePath, myCodeText, size, fileType, myFile);
    }

    private void createqrimage(String filePath, String myCodeText, int size, String fileType, File myFile) {
        try {
            Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<EncodeHintType, ErrorCorrectionLevel>();
            // L is the lowest QR error correction level. The code holds the most data for a given
            // size but recovers from the least damage.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Requests a size by size matrix. Text too long for a QR code makes encode throw
            // WriterException; it is printed, and jLabel3 keeps its earlier icon.
            BitMatrix byteMatrix = qrCodeWriter.encode(myCodeText, BarcodeFormat.QR_CODE, size, size, hintMap);

            // The width is read back from the matrix rather than taken from size, so the image
            // matches whatever dimensions the writer returned.
            int CrunchifyWidth = byteMatrix.getWidth();
            image = new BufferedImage(CrunchifyWidth, CrunchifyWidth, BufferedImage.TYPE_INT_RGB);
            image.createGraphics();

            Graphics2D graphics = (Graphics2D) image.getGraphics();
            // The whole image is filled white first, so only the set modules need to be drawn, in
            // black.
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, CrunchifyWidth, CrunchifyWidth);
            graphics.setColor(Color.BLACK);

            for (int i = 0; i < CrunchifyWidth; i++) {
                for (int j = 0; j < CrunchifyWidth; j++) {
                    // get(i, j) is read as column i, row j, which matches fillRect's x-then-y
                    // order, so each set bit becomes one black pixel at the same position.
                    if (byteMatrix.get(i, j)) {
                        graphics.fillRect(i, j, 1, 1);
                    }
                }
            }

            jLabel3.setIcon(new ImageIcon(image));
            // Keeps the label's location from initComponents at (210, 30) but grows it from 194 by
            // 120 to 300 by 300, enough for the 300-pixel code that setUrl requests.
            jLabel3.setSize(300, 300);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        System.out.println("\n\nYou have successfully created QR Code.");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jMenuItem1 = new JMenuItem();
        jMenuItem4 = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        jMenuItem6 = new JMenuItem();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jMenuBar1 = new JMenuBar();
        jMenu2 = new JMenu();
        jMenuItem7 = new JMenuItem();
        jMenuItem8 = new JMenuItem();
        jMenuItem9 = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();

        jMenuItem1.setText("jMenuItem1");

        jMenuItem4.setText("jMenuItem4");

        jMenuItem5.setText("jMenuItem5");

        jMenuItem6.setText("jMenuItem6");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // With a null layout, every component is positioned only by its own setBounds call.
        getContentPane().setLayout(null);

        jLabel1.setText("URL");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(128, 382, 19, 14);

        jTextField1.setText("1234");
        jTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        getContentPane().add(jTextField1);
        jTextField1.setBounds(204, 379, 285, 20);

        jLabel2.setText("Key");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(129, 420, 18, 14);

        jTextField2.setText("SDDL KKDK KSKD EOO0 1CFG AQ12 JHY6 124F");
        getContentPane().add(jTextField2);
        jTextField2.setBounds(204, 417, 285, 20);

        // Until setUrl renders a code, the image label shows an icon loaded from a fixed local
        // file path.
        jLabel3.setIcon(new ImageIcon("C:\\Users\\user1\\Desktop\\images.jpg"));
        getContentPane().add(jLabel3);
        jLabel3.setBounds(210, 30, 194, 120);

        jMenu2.setText("FileTransferApp");

        jMenuItem7.setText("QR");
        jMenuItem7.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem7);

        jMenuItem8.setText("Browse");
        jMenu2.add(jMenuItem8);

        jMenuItem9.setText("Device");
        jMenu2.add(jMenuItem9);
        jMenu2.add(jSeparator1);

        jMenuBar1.add(jMenu2);

        setJMenuBar(jMenuBar1);

        pack();
    }

    private void jMenuItem7ActionPerformed(ActionEvent evt) {
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
        jTextField1.setText(this.url);
    }
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JPopupMenu.Separator jSeparator1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    // End of variables declaration
}
