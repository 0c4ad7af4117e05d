/*
 * Shows one table row per connected device, with a close button in column 0, the peer IP, send and
 * receive percentages, and a send button in column 4, plus two buttons that send through the
 * browser web server. Table rows, MainFrame.device and MainFrame.downloadInfo are kept at matching
 * indexes: the socket threads append to all three, and the close action and the connectivity
 * watcher remove the same index from each. Background threads poll each device's sender or
 * receiver thread and write percentages into columns 2 and 3. Selected iTunes playlists are
 * expanded into SendingList, which goes out together with MainFrame.uri_list when a transfer
 * starts.
 */
package javaapplication1;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The constructor starts the watcher threads, so each new panel starts another connectivity
 * watcher, while receiveData guards its own thread with a static flag in Navigation.
 */
public class ServerDevicePanel extends JPanel {

    TableCellEditor editor;
    /**
     * Collects song entries from the selected playlists and absolute paths from the Books folder,
     * adding each entry only if it is not already present. The row send action empties it after
     * the hand-off, but the two browser buttons leave it filled.
     */
    List<String> SendingList = new ArrayList<String>();
    /**
     * Accumulates across calls to getAllFilesOfDirFile, so it is emptied after each Books scan.
     */
    List<File> folderPath1 = new ArrayList<File>();
    List<DeviceAdapterPanel> deviceAdapterPanel = new ArrayList<DeviceAdapterPanel>();
    /**
     * Holds the five-column model once the constructor has run; ServerSocketThread and
     * SocketThread append rows through it, so it must be set before any connection is accepted.
     */
    DefaultTableModel tm = null;
    /**
     * Set to true by the send progress thread while it polls, and the send action does nothing
     * while it is true, so a second send is ignored once a progress thread has started.
     */
    boolean isSending = false;

    public ServerDevicePanel() {
        initComponents();
        this.setSize(530, 600);
        // read-only editor for the IP and progress columns
        editor = new TableCellEditor() {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public Object getCellEditorValue() {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public boolean isCellEditable(EventObject anEvent) {
                // Returning false makes JTable refuse to begin an edit in columns 1 to 3, so those
                // cells are written only by code.
                return false;
            }

            @Override
            public boolean shouldSelectCell(EventObject anEvent) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public boolean stopCellEditing() {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public void cancelCellEditing() {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public void addCellEditorListener(CellEditorListener l) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public void removeCellEditorListener(CellEditorListener l) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
         // Column indexes matter: 0 and 4 get button columns below, and the progress threads write
         // by index into column 2 for sending and column 3 for receiving.
         String[] columnNames = {"",
                "Connected IP",
                "Send %",
                "Receive %",
                ""
            };
         // Starts with no rows; each row is added by a socket thread when a connection is made.
         Object[][] data = new Object[0][];
         tm=new DefaultTableModel(data, columnNames); 
            ConnectedDeviceTable.setRowHeight(30);

        // This model replaces the placeholder model set in initComponents, so the column indexes
        // below refer to these five columns.
        ConnectedDeviceTable.setModel(tm); 
     DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
        ConnectedDeviceTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
        ConnectedDeviceTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
        ConnectedDeviceTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
        ConnectedDeviceTable.getColumnModel().getColumn(3).setCellEditor(editor);
        ConnectedDeviceTable.getColumnModel().getColumn(2).setCellEditor(editor);
        ConnectedDeviceTable.getColumnModel().getColumn(1).setCellEditor(editor);
        // Both watcher threads start here, before the button columns are attached.
        receiveData();
        checkDeviceConnectivity();
        // code for send button
        Action send = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if(!isSending){
                
                // Playlists are expanded before the empty check, so a selection made only of
                // playlists still counts as a selection.
                getAllItunesSendingFile();
                try {
                    // The action command is parsed as the clicked row and used directly as an
                    // index into MainFrame.device, which depends on rows and devices sharing
                    // indexes.
                    int modelRow = Integer.valueOf(e.getActionCommand());
                    List<String> urilist = MainFrame.uri_list;
                    if (urilist.size() == 0 && SendingList.size() == 0) {
                        infoBox("It seems you have not selected any file/folder. Pl. select and retry.", "alert message");
                    } else {
                        
                     // The same uri list is passed to copyList and to copyDirectory, then the
                     // iTunes list goes to copyItunesList, and assignVariable is called only after
                     // all three hand-offs.
                     MainFrame.device.get(modelRow).getThread().copyList(urilist);
                       MainFrame.device.get(modelRow).getThread().copyDirectory(urilist);
                       MainFrame.device.get(modelRow).getThread().copyItunesList(SendingList);
                       MainFrame.device.get(modelRow).getThread().assignVariable();
                       // This pause happens before the progress thread object is built, and that
                       // object reads getTotalFileLength once, when its fields are set.
                       Thread.sleep(2000);
                       
                      // updates the "Send %" column until the transfer completes
                      new Thread(new Runnable() {
              int count = 0;
              // The event source is the table the button column dispatched from, used later for
              // setValueAt.
              JTable table = (JTable) e.getSource();
              int modelRow = Integer.valueOf(e.getActionCommand());
              // The device is followed, not its row index, which moves when a row above it closes.
              ConnectDevice device = MainFrame.device.get(modelRow);
              // One percent of the total bytes. For example, a total of 250,000 bytes gives 2,500,
              // so 125,000 bytes sent shows 50 %. A total under 100 bytes gives 0, and then no
              // percentage is written at all.
              long unit_of_progress = device.getThread().getTotalFileLength() / 100;

              @Override
              public void run() {
                  isSending = true;
                  try {
                   if (unit_of_progress != 0) {
                       // Keeps polling until the sent count reaches 100, or until the device is
                       // dropped because its connection ended before all was sent.
                       while (count < 100 && MainFrame.device.contains(device)) {
                           table.setValueAt(count + " %", MainFrame.device.indexOf(device), 2);
                         
                          // The count is computed after the write, so the value shown trails the
                          // transfer by one half-second poll; once it reaches 100 the loop ends
                          // and the final write shows 100 %.
                          count = (int) (device.getThread().getFileSendingInfo() / unit_of_progress);
                           Thread.sleep(500);
                       }
                       // The check is needed because indexOf returns -1 for a removed device.
                       if (MainFrame.device.contains(device))
                          table.setValueAt("100 %", MainFrame.device.indexOf(device), 2);
                   }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  // This runs even after an exception, because the catch above does not return, so
                  // a failed poll does not block later sends.
                  isSending = false;
              }
          }).start();
                        
                        // Empties the list after the hand-off, so the next send rebuilds it from
                        // the current playlist selection.
                        SendingList.removeAll(SendingList);
                    }

                } catch (Exception ex) {
                    Logger.getLogger(ServerDevicePanel.class.getName()).log(Level.SEVERE, null, ex);
                }
                }
            }
        };
        
        ButtonColumn buttonColumn = new ButtonColumn( ConnectedDeviceTable, send, 4);
        buttonColumn.setMnemonic(KeyEvent.VK_D);

// code for close button
        Action close = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The null parent gives a dialog centered on the screen, and the call blocks until
                // the user answers.
                int n = JOptionPane.showConfirmDialog(
                        null, "Do you really want to close this connection?",
                        "Connection Alert ",
                        JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION) {

                    // The table row is removed first, then the socket is closed and the device and
                    // download entries dropped at the same index; a failed close still drops them,
                    // so the three lists stay in step.
                    JTable table = (JTable) e.getSource();
                    int modelRow = Integer.valueOf(e.getActionCommand());
                        // Any exception other than the IOException from close stops the remaining
                        // steps with no message, so the lists after the step that threw are left
                        // as they are.
                        try {
                            ((DefaultTableModel) table.getModel()).removeRow(modelRow);
                            try {
                                MainFrame.device.get(modelRow).getThread().socket.close();
                            } catch (IOException e2) {
                            }
                            MainFrame.device.remove(modelRow);
                            MainFrame.downloadInfo.remove(modelRow);
                        } catch (Exception e1) {
                        }
                    
                }
            }
        };
        // The close action goes on column 0, and both button columns use the same mnemonic key.
        ButtonColumn buttonColumnClose = new ButtonColumn(ConnectedDeviceTable, close, 0);
        buttonColumnClose.setMnemonic(KeyEvent.VK_D);

    }

    /**
     * Shows a modal information dialog whose title is the given text with "Info " in front.
     */
    public void infoBox(String infoMessage, String titleBar) {
        JOptionPane.showMessageDialog(null, infoMessage, "Info " + titleBar, JOptionPane.INFORMATION_MESSAGE);
    }

    // removes devices whose socket is gone or has been closed
    public void checkDeviceConnectivity(){
        // Polls every device, waiting one second per device and two seconds per pass. After a
        // removal, i is not decremented, so the device that moves into slot i is skipped until the
        // next pass. An exception ends only the pass, not the watcher.
        new Thread(new Runnable() {
            public void run() {
               
                while(true){
                    try {
                        for(int i=0;i<MainFrame.device.size();i++){
                            // A device is dropped when it has no socket or when its receiver
                            // thread has set flag_for_socket_close to 1; the same index is then
                            // removed from the table, the devices and the download entries.
                            if(MainFrame.device.get(i).getSocket()==null||MainFrame.device.get(i).getReceiverThread().flag_for_socket_close==1){
                                ((DefaultTableModel)ConnectedDeviceTable.getModel()).removeRow(i);
                                MainFrame.device.remove(i);
                                MainFrame.downloadInfo.remove(i);
                                
                            }
                            Thread.sleep(1000);
                        }
                        Thread.sleep(2000);
                      
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            
            }
        }).start();
    }
    
    
    /**
     * Replaces the placeholder text in jLabel2 with the address and port held in Navigation, so it
     * must be called after those are set.
     */
    public void set() {

       jLabel2.setText("http://"+Navigation.IpAddress+":"+Navigation.portNumber);
    }
   
     /**
      * For each selected playlist name, adds that playlist's songs from ITunesSync.hashMap to
      * SendingList, skipping duplicates. When a playlist yields no songs and its name is Books,
      * the files under the iTunes Books folder are added instead. Nothing is added while hashMap
      * is null, not even for Books, and SendingList is not cleared first, so entries from earlier
      * calls stay in it.
      */
     private void getAllItunesSendingFile() {
        ItunesXmlParser itunesXmlParser = new ItunesXmlParser();
        for (int i = 0; i < ITunesSync.selectedlist.size(); i++) {
            System.out.println("ppppppath12334==" + ITunesSync.selectedlist.get(i));
            if (ITunesSync.hashMap != null) {
                System.out.println("ppppppath1555==" + ITunesSync.selectedlist.get(i));
                List<String> list = itunesXmlParser.getSongsOfPlaylist(ITunesSync.hashMap, ITunesSync.selectedlist.get(i));
                if (list != null && list.size() != 0) {
                    for(int j=0;j<list.size();j++){
                        if(!SendingList.contains(list.get(j))){
                    SendingList.add(list.get(j));
                        }}
                } else {
                    if (ITunesSync.selectedlist.get(i).equals("Books")) {
                        List<File> file = booksPlaylist();
                        if (file != null) {
                            for (int j = 0; j < file.size(); j++) {
                                System.out.println("ppppppath==" + file.get(j).getAbsolutePath());
                                if(!SendingList.contains(file.get(j).getAbsolutePath())){
                                SendingList.add(file.get(j).getAbsolutePath());
                                
                                }
                            }
                            // booksPlaylist returns folderPath1 itself, so clearing it here also
                            // empties the list just copied from; it is cleared only when a list
                            // came back.
                            folderPath1.removeAll(folderPath1);
                        }  else {
                                System.out.println("ppppppath== ifle is null");
                            }
                       
                    }
                }
            }
        }
    }
    /**
     * Works depth first: every subdirectory is walked before the files of the current directory
     * are added, so deeper files come first. For example, Books/a.epub and Books/sub/b.epub give
     * [b.epub, a.epub]. It returns the shared folderPath1, not a new list. listFiles returns null
     * for a path it cannot list, and then nothing is added for that directory.
     */
    private List<File> getAllFilesOfDirFile(File directory){
                           File[] sortedFileName = directory.listFiles();
        if(sortedFileName!=null){
            for(int i=0;i<sortedFileName.length;i++){
                if(sortedFileName[i].isDirectory()){
                    getAllFilesOfDirFile(sortedFileName[i]);
                }
            }
            
            for(int i=0;i<sortedFileName.length;i++){
                if(!sortedFileName[i].isDirectory()){  
                    folderPath1.add(sortedFileName[i]);  
                }
            }
        }
        return folderPath1;
    }
    /**
     * Builds the Books folder path from the user's home directory on Windows or Mac. On any other
     * system books stays null, so the isDirectory call throws, the exception is logged and null is
     * returned. A path that is not a directory also returns null.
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
            }
            else if (os.contains("Mac")) {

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

    // starts one watcher thread that shows the "Receive %" of every device
    public void receiveData() {
       
     // The static flag allows one watcher across all panels; it is set before the thread starts
     // and is not reset here.
     if(Navigation.single_thread_for_receive_data==0){
         Navigation.single_thread_for_receive_data=1;
           new Thread(new Runnable() {
                @Override
                public void run() {
                     // The outer loop has no sleep between passes over the devices.
                     while (true) {
                     for (int i = 0; i < MainFrame.device.size(); i++) {
                      // A final copy of i, so the inner anonymous class can capture it.
                      final int j=i;
                        try {
                             // A per-device thread starts when the receiver reports a started
                             // receive and the matching download entry is not already tracked.
                             // Setting the flag to 1 first keeps the next pass from starting a
                             // second thread for the same device.
                             if (MainFrame.device.get(j).getReceiverThread().getReceivingStart()==1&&MainFrame.downloadInfo.get(j).getFlag_for_single_receive_thread()==0) {
                                  MainFrame.downloadInfo.get(j).setFlag_for_single_receive_thread(1);
                                 new Thread(new Runnable() {
                                      int count = 0;
                                           // The device and its entry are followed, not the index
                                           // j, which moves when a row above them closes.
                                           ConnectDevice device = MainFrame.device.get(j);
                                           DownloadInfo info = MainFrame.downloadInfo.get(j);
                                           // One percent of the file size, truncated to int; files
                                           // under 100 bytes give 0, and then 100 % shows at once.
                                           long unit_of_progress = (int) (device.getReceiverThread().getFileSize() / 100);
                                        @Override
                                        public void run() {
                                           // Polls once a second until the count reaches 100 or
                                           // the device is removed; a zero unit sets the count to
                                           // 100 so the loop ends after one sleep.
                                           while (count < 100 && MainFrame.device.contains(device)) {
                                              if(unit_of_progress!=0){
                                                // For example, a 1,000,000-byte file gives a unit of
                                                // 10,000, so 430,000 bytes received shows 43 %.
                                                count = (int) (device.getReceiverThread().getFileReceivingInfo() / unit_of_progress);
                                              ConnectedDeviceTable.setValueAt(count + " %", MainFrame.device.indexOf(device), 3);
                                               } else {
                                                count = 100;
                                               }
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException ex) {
                                                    Logger.getLogger(ServerDevicePanel.class.getName()).log(Level.SEVERE, null, ex);
                                                }
                                            }
                                             if (MainFrame.device.contains(device))
                                               ConnectedDeviceTable.setValueAt("100 %", MainFrame.device.indexOf(device), 3);
                                             // The flag is cleared only after the row is finished,
                                             // so a later receive on the same device can start a
                                             // new progress thread.
                                             info.setFlag_for_single_receive_thread(0);
                                          }
                                  }).start();
                             }
                        } catch (Exception e) {
                             e.printStackTrace();
                         }
                    }
               }
           }
        }).start();
     }
    }

     /**
      * Places the table panel and the browser-send panel at fixed bounds with a null layout; the
      * four-column model set here is replaced in the constructor.
      */
     @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        ConnectedDeviceTable = new JTable();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();

        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Connected Devices"));
        jPanel1.setLayout(null);

        ConnectedDeviceTable.setFont(new Font("Tahoma", Font.BOLD, 11));
        ConnectedDeviceTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(ConnectedDeviceTable);

        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(16, 138, 416, 280);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        jButton1.setText("Send Zip");
        jButton1.setFocusPainted(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Send Normal");
        jButton2.setFocusPainted(false);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Placeholder text until set() writes the address and port from Navigation.
        jLabel2.setText("http://192.168.0.21:8080");

        jLabel1.setText("Send on Browser");

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/browser30-by-30.png")));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(0, 7, Short.MAX_VALUE)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1)
                        .addGap(10, 10, 10)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addGap(25, 25, 25)))
            )
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        jPanel1.add(jPanel2);
        jPanel2.setBounds(16, 27, 418, 100);

        add(jPanel1);
        jPanel1.setBounds(10, 11, 450, 440);
    }

    /**
     * Uses the same selection check as the row send action, then hands both lists to the web
     * server's copyUriNormal; SendingList is not emptied afterwards.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        getAllItunesSendingFile();
        if(MainFrame.uri_list.size()==0&&SendingList.size()==0){
           infoBox("It seems you have not selected any file/folder. Pl. select and retry.","alert message");
        }else{ 
            
        Navigation.webServer.copyUriNormal(MainFrame.uri_list,SendingList);
        }
    }
       

        /**
         * Returns a new list without duplicates, keeping first occurrences in order; for example,
         * [a, b, a] gives [a, b].
         */
        private List<String> getSelectedItunesPlaylistSongs(List<String> list){
            List<String> temp= new ArrayList<String>();
            for(int i=0;i<list.size();i++){
           if(!temp.contains(list.get(i))){
               temp.add(list.get(i));
           }
        }
        return temp;
      }
    
    /**
     * Handles the Send Zip button: it works like jButton2ActionPerformed but calls copyUri, and it
     * also leaves SendingList filled.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
      getAllItunesSendingFile();
        if(MainFrame.uri_list.size()==0&&SendingList.size()==0){
           infoBox("It seems you have not selected any file/folder. Pl. select and retry.","alert message");
        }else{ 
     Navigation.webServer.copyUri(MainFrame.uri_list, SendingList);
    }
    }
    private JTable ConnectedDeviceTable;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
 
}
