/*
 * A Swing panel for one connected device, with a close button, a Send button and two progress
 * bars, one for outgoing files and one for incoming files. The constructor starts a Receive thread
 * that checks NavigationClient.receiverThread every two seconds; when a receive has begun, it runs
 * a ReceiveTask and waits for it to end. Pressing Send collects the selected iTunes playlist songs
 * and Books files into SendingList, hands them and MainFrame.uri_list to
 * NavigationClient.senderThread, and starts a Task that tracks the bytes sent. Both progress
 * threads read byte counts every 100 ms and push label and bar updates through invokeLater.
 * checkConnection and the close button clear the desktop pane and add devicePanel1 once the
 * connection is gone.
 */
package javaapplication1;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DevicePanel extends JPanel {

   
    /**
     * Address shown in server_ip_label; it stays empty until setIp is called.
     */
    String Ip = "";
    /**
     * Songs and Books file paths gathered by getAllItunesSendingFile, with duplicates skipped; it
     * is emptied once a send has started.
     */
    List<String> SendingList = new ArrayList<>();
    /**
     * Accumulator shared by every getAllFilesOfDirFile call, including the recursive ones, so it
     * must be cleared between walks.
     */
    List<File> folderPath1 = new ArrayList<File>();

    /**
     * Creates new form DevicePanel
     */
    public DevicePanel() {
        initComponents();
        setSize(475, 540);
        // Replaces the text set in initComponents with Ip, which is still empty at this point.
        server_ip_label.setText(Ip);

        // The Receive loop has no exit, so this thread keeps polling for as long as it is allowed
        // to run.
        Receive r = new Receive();
        r.start();

    }

    public void setIp(String Ip) {
        this.Ip = Ip;
        server_ip_label.setText(Ip);
    }

    private class Receive extends Thread {

        /**
         * 1 while a ReceiveTask is running and 0 otherwise, so the poll below starts at most one
         * task at a time.
         */
        int make_new = 0;

        public void run() {
            System.out.println("hello world1111=" + NavigationClient.receiverThread);
            while (true) {

                // Needs all three: a receiver exists, its receiving-start value is 1, and no task
                // is running.
                if (NavigationClient.receiverThread != null && NavigationClient.receiverThread.getReceivingStart() == 1 && make_new == 0) {
                    try {

                        make_new = 1;
                        // The file size is read once, here, and fixes the 100 % point for this
                        // whole receive.
                        ReceiveTask receiveTask = new ReceiveTask(NavigationClient.receiverThread.getFileSize());
                        receiveTask.start();
                        // join blocks this poller until the task ends, and the task sets
                        // flag_for_receiving_start back to 0, so the next pass waits for a new
                        // receive instead of showing the same one twice.
                        receiveTask.join();
                        make_new = 0;
                    } catch (Exception e) {

                    }
                }
                // Polling every two seconds means a new receive can appear on screen up to two
                // seconds after it starts.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(DevicePanel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    private class ReceiveTask extends Thread {

        long total = 0;
        long unit_of_progress = 0;
        int count = 0;

        public ReceiveTask(long total) {
            this.total = total;
            // Progress is the received byte count divided by one percent of the total; for 250,000
            // bytes the unit is 2,500, so 125,000 received shows 50. A total under 100 bytes gives
            // a unit of 0, and then the progress shows 100 at once.
            unit_of_progress = total / 100;
        }

        public void run() {
            // A connection that ends before the whole file came in ends the task too.
            while (count < 100 && !NavigationClient.receiverThread.socket.isClosed()) {
                // count is read inside the queued Runnable when it runs, not when it is queued, so
                // the label shows the latest value.
                count = unit_of_progress == 0 ? 100 : (int) (NavigationClient.receiverThread.getFileReceivingInfo() / unit_of_progress);
                // Swing components are meant to be changed only on the event dispatch thread, so
                // each update is queued there rather than set from this worker.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        jLabel5.setText(NavigationClient.receiverThread.getFileName());
                        jProgressBar2.setValue(count);
                        jLabel6.setText(count + " %");
                    }
                });

                try {
                    // About ten screen updates per second while the transfer runs.
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                }

            }
            // The bar ends at 100 even when the loop stopped because the socket closed early.
            jProgressBar2.setValue(100);
            NavigationClient.receiverThread.flag_for_receiving_start = 0;
            unit_of_progress = 0;

        }

    }

    private class Task extends Thread {

        long total = 0;
        long unit_of_progress = 0;
        int count = 0;

        public Task(long total) {
            this.total = total;
            // Same scale as ReceiveTask: one unit is one percent of the bytes to send, and a total
            // under 100 gives a unit of 0 and 100 at once.
            unit_of_progress = total / 100;
        }

        public void run() {
            // A connection that ends before all was sent ends the task too, so Send comes back.
            while (count < 100 && !NavigationClient.senderThread.socket.isClosed()) {
                // For 1,000,000 bytes the unit is 10,000, so 430,000 bytes sent gives 43.
                count = unit_of_progress == 0 ? 100 : (int) (NavigationClient.senderThread.getFileSendingInfo() / unit_of_progress);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        jLabel3.setText(NavigationClient.senderThread.getFileName());
                        jProgressBar1.setValue(count);
                        jLabel4.setText(count + " %");

                    }
                });

                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                }

            }
            // jButton2ActionPerformed only acts while the text is "Send", so restoring it here is
            // what allows the next send.
            jButton2.setText("Send");
        }

    }

    /**
     * Starts a thread that sleeps in two-second steps while the receiver socket is open; once the
     * receiver is null or its socket is closed, it clears the desktop pane and adds devicePanel1.
     * If the receiver is already null when this is called, the swap happens at once.
     */
    public void checkConnection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (NavigationClient.receiverThread != null && !NavigationClient.receiverThread.socket.isClosed()) {
                    try {
                        Thread.sleep(2000);

                    } catch (InterruptedException ex) {
                        Logger.getLogger(DevicePanel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                JDesktopPane desktopPane = JavaApplication1.navigationClient.getDesktopPane();
                desktopPane.removeAll();
                desktopPane.add(JavaApplication1.devicePanel1);
            }
        }).start();

    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1= new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButton2 = new JButton();
        jProgressBar1 = new JProgressBar();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jProgressBar2 = new JProgressBar();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        server_ip_label = new JLabel();
        

        // With no layout manager, each component below is placed by its setBounds call, in pixels
        // relative to its container.
        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Connected Device"));
        jPanel1.setLayout(null);

       
        jButton1.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/cross3030.png")));
        jButton1.setBorder(null);
        jButton1.setFocusPainted(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setPreferredSize(new Dimension(30, 30));
        
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(16, 47, 30, 30);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel1.setText("Device :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(54, 50, 60, 14);

        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jPanel1.add(jLabel2);
        // Zero height, so this label takes no visible space.
        jLabel2.setBounds(120, 50, 230, 0);

        jButton2.setText("Send");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2);
        jButton2.setBounds(370, 50, 70, 30);
        jPanel1.add(jProgressBar1);
        jProgressBar1.setBounds(55, 108, 340, 14);

        jLabel3.setText("Send");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(55, 88, 390, 14);

        jLabel4.setText(" 0 %");
        jLabel4.setToolTipText("");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(400, 100, 60, 30);
        jPanel1.add(jProgressBar2);
        jProgressBar2.setBounds(55, 190, 340, 14);

        jLabel5.setText("Receive");
        jPanel1.add(jLabel5);
        jLabel5.setBounds(55, 170, 390, 14);

        jLabel6.setText("0 %");
        jPanel1.add(jLabel6);
        jLabel6.setBounds(410, 180, 50, 34);

        
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/send3030.png")));
        jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
        jPanel1.add(jLabel7);
        jLabel7.setBounds(20, 100, 30, 30);

    
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);

        jLabel8.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/receive3030.png")));
        jPanel1.add(jLabel8);
        jLabel8.setBounds(20, 180, 30, 30);

        // The constructor overwrites this text with Ip right after initComponents returns.
        server_ip_label.setText("192.168.0.21:8080");
        jPanel1.add(server_ip_label);
        server_ip_label.setBounds(110, 50, 220, 14);

        add(jPanel1);
        jPanel1.setBounds(10, 11, 450, 460);

    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Clicks made while the text reads "Sending" do nothing until Task restores "Send".
        if (jButton2.getText().equals("Send")) {
            // Runs before the empty check so that both sources, iTunes selections and
            // MainFrame.uri_list, are counted.
            getAllItunesSendingFile();
            if (SendingList.size() == 0 && MainFrame.uri_list.size() == 0) {
                infoBox("It seems you have not selected any file/folder. Pl. select and retry.", "alert message");
            } else {
                // Changing the text is also what blocks a second send until this one finishes.
                jButton2.setText("Sending");
                NavigationClient.senderThread.copyList(MainFrame.uri_list);
                NavigationClient.senderThread.copyDirectory(MainFrame.uri_list);
                NavigationClient.senderThread.copyItunesList(SendingList);
                // All three lists are handed to the sender before assignVariable is called.
                NavigationClient.senderThread.assignVariable();
                // This pause runs on the Swing event thread, so the window does not respond for
                // two seconds; the total length is read only after it.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(DevicePanel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Sets Task's 100 % point; a total under 100 bytes makes Task show 100 at once.
                long Totalfilelength = NavigationClient.senderThread.getTotalFileLength();
                Task task = new Task(Totalfilelength);
                task.start();
                // Clears the list in place so the next Send collects its paths from an empty list.
                SendingList.removeAll(SendingList);
            }
        }

    }

    public void infoBox(String infoMessage, String titleBar) {
        // A null parent centres the modal dialog on the screen; the title gets the prefix "Info ".
        JOptionPane.showMessageDialog(null, infoMessage, "Info " + titleBar, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns a new list with duplicates dropped, keeping the first occurrence of each; for [a, b,
     * a, c] it returns [a, b, c]. Each contains call scans temp, so the cost grows with the square
     * of the size.
     */
    private List<String> getSelectedItunesPlaylistSongs(List<String> list) {
        List<String> temp = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (!temp.contains(list.get(i))) {
                temp.add(list.get(i));
            }
        }
        return temp;
    }

    /**
     * For each selected playlist name, asks the parser for its songs and adds the ones not already
     * listed. A playlist with no songs that is named exactly "Books" is filled instead from the
     * iTunes Books folder on disk. Nothing is added when ITunesSync.hashMap is null.
     */
    private void getAllItunesSendingFile() {
        ItunesXmlParser itunesParser = new ItunesXmlParser();

        for (int i = 0; i < ITunesSync.selectedlist.size(); i++) {
            if (ITunesSync.hashMap != null) {
                List<String> list = itunesParser.getSongsOfPlaylist(ITunesSync.hashMap, ITunesSync.selectedlist.get(i));
                if (list != null && list.size() != 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (!SendingList.contains(list.get(j))) {
                            SendingList.add(list.get(j));
                        }
                    }
                } else {
                    if (ITunesSync.selectedlist.get(i).equals("Books")) {
                        List<File> file = booksPlaylist();
                        if (file != null) {
                            for (int j = 0; j < file.size(); j++) {

                                System.out.println("ppppppath==" + file.get(j).getAbsolutePath());
                                if (!SendingList.contains(file.get(j).getAbsolutePath())) {
                                    SendingList.add(file.get(j).getAbsolutePath());
                                }
                            }
                            // file is folderPath1 itself, so it is cleared only after its paths
                            // have been copied; otherwise the next walk would return these files
                            // again.
                            folderPath1.removeAll(folderPath1);

                        } else {
                            System.out.println("ppppppath== ifle is null");
                        }

                    }

                }
            }
        }
    }

    /**
     * Builds the Books folder path under the user's home with a Windows-style or Mac-style
     * separator. On an OS whose name contains neither word, books stays null, the
     * NullPointerException from isDirectory is caught and logged, and null is returned. If the
     * path is not a directory, null is returned as well.
     */
    private List<File> booksPlaylist() {
        File books = null;
        List<File> file = null;
        try {
            String os = System.getProperty("os.name");
            String HomePath = System.getProperty("user.home");
            System.out.println(HomePath);
            if (os.contains("Windows")) {
                books = new File(HomePath + "\\Music\\iTunes\\iTunes Media\\Books");
            } else if (os.contains("Mac")) {
                books = new File(HomePath + "//Music//iTunes//iTunes Media//Books");
            }

            if (books.isDirectory()) {
                file = getAllFilesOfDirFile(books);
            }

        } catch (Exception ex) {
            Logger.getLogger(ITunesSync.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println("file" + file);
        return file;
    }

    /**
     * Adds the files of each subdirectory first, then the plain files of this directory, all into
     * folderPath1, and returns that list. For Books/a.pdf and Books/sub/b.pdf the order is
     * sub/b.pdf, then a.pdf. When listFiles returns null, for an unreadable path or one that is
     * not a directory, nothing is added.
     */
    private List<File> getAllFilesOfDirFile(File directory) {
        File sortedFileName[] = directory.listFiles();
        if (sortedFileName != null) {
            for (int i = 0; i < sortedFileName.length; i++) {
                if (sortedFileName[i].isDirectory()) {
                    // The return value is ignored because the recursive call appends to the same
                    // folderPath1.
                    getAllFilesOfDirFile(sortedFileName[i]);
                }
            }
            for (int i = 0; i < sortedFileName.length; i++) {
                if (!sortedFileName[i].isDirectory()) {
                    folderPath1.add(sortedFileName[i]);

                }
            }

        }
        return folderPath1;
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
    	int n=JOptionPane.showConfirmDialog(null, "Do you really want to remove this connection ?", "Connection Alert ", JOptionPane.YES_NO_OPTION);
    	// Any choice other than Yes, including closing the dialog, leaves the connection open.
    	if(n==JOptionPane.YES_OPTION){
        try {
        	// Closing the sender socket also ends a running Task, whose loop checks isClosed.
        	NavigationClient.senderThread.socket.close();
        	JavaApplication1.navigationClient.getDesktopPane().removeAll();
            JavaApplication1.navigationClient.add(JavaApplication1.devicePanel1);
		} catch (Exception e) {
		}
    }
    
    }

    /**
     * jButton1 closes the connection and jButton2 sends; jLabel3, jLabel4 and jProgressBar1 show
     * the sending side, and jLabel5, jLabel6 and jProgressBar2 show the receiving side.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JProgressBar jProgressBar1;
    private JProgressBar jProgressBar2;
    private JLabel server_ip_label;
}
