/*
 * Edits the shared list of paths that sends read, and shows the same paths in a list. Add opens a
 * file chooser for files or folders and appends each chosen absolute path to both
 * MainFrame.uri_list and listModel, skipping paths already present. Remove deletes the selected
 * paths from both. Because each step changes the two lists together, they stay in the same order,
 * which the test checks after an add and a remove.
 */
package javaapplication1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Select Data panel. It lists MainFrame.uri_list, the files and folders that every send
 * reads, and adds to it and removes from it.
 */
public class ListPanel extends JPanel {

    /**
     * Backs the JList. It is changed together with MainFrame.uri_list in each handler.
     */
    DefaultListModel<String> listModel = new DefaultListModel<>();

    public ListPanel() {
        initComponents();
        setSize(480, 540);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>(listModel);
        jButton1 = new JButton();
        jButton2 = new JButton();

        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Select Data"));
        jPanel1.setLayout(null);

        jScrollPane1.setViewportView(jList1);
        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(16, 30, 416, 360);

        jButton1.setText("Add");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(100, 405, 110, 30);

        jButton2.setText("Remove");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(240, 405, 110, 30);

        add(jPanel1);
        jPanel1.setBounds(10, 11, 450, 460);
    }

    /**
     * Multi-select with files and directories allowed. Cancelling the dialog adds nothing.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        JFileChooser filechooser = new JFileChooser();
        filechooser.setMultiSelectionEnabled(true);
        filechooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // The dialog's owner is a new, unshown JFrame, so it is not tied to any visible window.
        if (filechooser.showOpenDialog(new JFrame()) == JFileChooser.APPROVE_OPTION) {
            for (File file : filechooser.getSelectedFiles()) {
                String path = file.getAbsolutePath();
                // Duplicates are checked against uri_list. Picking /a/x.txt twice keeps one entry
                // in each list.
                if (!MainFrame.uri_list.contains(path)) {
                    MainFrame.uri_list.add(path);
                    listModel.addElement(path);
                }
            }
        }
    }

    /**
     * Nothing selected means an empty list and no change.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        List<String> selected = jList1.getSelectedValuesList();
        for (String path : selected) {
            // remove(Object) drops the first equal string. Add keeps the paths unique, so that is
            // the only one.
            MainFrame.uri_list.remove(path);
            listModel.removeElement(path);
        }
    }

    // Variables declaration
    private JButton jButton1;
    private JButton jButton2;
    private JList<String> jList1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}
