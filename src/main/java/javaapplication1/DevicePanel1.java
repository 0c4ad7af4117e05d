package javaapplication1;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Empty placeholder with the same frame and titled border as DevicePanel, shown in the desktop
 * pane once a connection is closed.
 */
public class DevicePanel1 extends JPanel {

    
    /** Creates new form DevicePanel1 */
    public DevicePanel1() {
        initComponents();
        setSize(475,540);
    }

    private void initComponents() {

        jPanel1 = new JPanel();

        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Connected Device"));
        jPanel1.setLayout(null);

        

        add(jPanel1);
        // This is 10 pixels taller than the matching panel in DevicePanel.
        jPanel1.setBounds(10, 11, 450, 470);

    }

   

    // Variables declaration - do not modify
    private JPanel jPanel1;
    // End of variables declaration

}
