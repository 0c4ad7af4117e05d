/*
 * Shows the folder where received files are stored and lets the user change it or open it. The
 * constructor builds the components with fixed positions and copies the shared
 * JavaApplication1.receiveFilePath into a read-only text field. The Change button writes a chosen
 * directory back to both the field and that shared path. The Show button opens whatever path the
 * field currently holds with the desktop's default handler.
 */
package javaapplication1;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class ReceivedPanel extends javax.swing.JPanel {

    
    public ReceivedPanel() {
        initComponents();
        // The size leaves a margin around the inner panel, which is placed at (10, 11) and sized
        // 449 by 460.
        this.setSize(480, 540);
        // The shared path is read only once, here, so a later change to it from outside this panel
        // does not appear in the field.
        jTextField1.setText(JavaApplication1.receiveFilePath);

    }


    private void initComponents() {
        jFileChooser1 = new javax.swing.JFileChooser();
        jPanel1 = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new JButton();
        jLabel1 = new JLabel();

        // With a null layout every child must get explicit bounds, as done below; a child without
        // them has zero size and does not show.
        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Receive Data"));
        jPanel1.setLayout(null);

        // Read-only, so on this panel the path can be changed only through the Change button's
        // chooser.
        jTextField1.setEditable(false);
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField1);
        jTextField1.setBounds(20, 260, 280, 20);

        jButton1.setText("Change");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(320, 260, 110, 23);

        jButton2.setText("Show Received Data");
        jButton2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                jButton2ActionPerformed(e);
            }});
        jPanel1.add(jButton2);
        jButton2.setBounds(150, 120, 170, 40);

        jLabel1.setText("Received Data Location");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(20, 230, 280, 14);

        add(jPanel1);
        jPanel1.setBounds(10, 11, 449, 460);
	}
    /**
     * Updates the shared receive path only when a directory was picked and approved. On cancel
     * both the field and the path stay as they were.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
    	JFileChooser filechooser = new JFileChooser();
        filechooser.setVisible(true);
        filechooser.setSize(600,600);
        filechooser.setMultiSelectionEnabled(false);
        filechooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Blocks until the dialog closes, with a new, unshown JFrame as its parent.
        int option = filechooser.showOpenDialog(new JFrame());
        if(option==JFileChooser.APPROVE_OPTION&&filechooser.getSelectedFile()!=null)
        {	jTextField1.setText(filechooser.getSelectedFile().toString());
        	// The field is set first, and the shared path is then copied from it trimmed, so the
        	// two hold the same text.
        	JavaApplication1.receiveFilePath = jTextField1.getText().trim();
        }

    }
    /**
     * Pressing Enter in the read-only field does nothing.
     */
    private void jTextField1ActionPerformed(ActionEvent evt) {

    }
    private void jButton2ActionPerformed(ActionEvent evt) {
    	try{
    	// Opens the path shown in the field. Failures are caught and ignored, such as a folder
    	// that no longer exists or a platform without desktop support, so nothing is reported to
    	// the user.
    	Desktop.getDesktop().open(new File(jTextField1.getText().trim()));
    	}catch(Exception c){
    		
    	}

    }

    // Variables declaration
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration
}
