/*
 * Runs host and joiner in one JVM and drives the real Swing components through TestApp helpers.
 * The steps run in name order, a_ to h_. Each step relies on the static state the earlier ones
 * left: MainFrame.device, MainFrame.uri_list, the device table and
 * JavaApplication1.receiveFilePath. Both ends register in the same MainFrame.device list, so one
 * joined connection appears as two entries and two table rows. Later steps connect raw sockets, or
 * a bare ServerSocket, to hold one side still and test stalled or broken transfers.
 */
package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Host and joiner in one program, over 127.0.0.1: the steps run in order, each on the
 * connection the one before made.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectionTest {

    /**
     * The host side is set up once for the whole class, before any step runs.
     */
    @BeforeClass
    public static void openHost() throws Exception {
        TestApp.host();
    }

    /**
     * The first JTable inside the server device panel, whose rows follow MainFrame.device.
     */
    private static JTable table() {
        return TestApp.all(JavaApplication1.serverDevicePanel, JTable.class).get(0);
    }

    /** The row of the host's end of the connection: its socket is the one the server accepted. */
    private static int hostRow() {
        // The joiner's socket has the server port as its remote port, so only the host's end
        // matches by local port.
        for (int i = 0; i < MainFrame.device.size(); i++) {
            if (MainFrame.device.get(i).getSocket().getLocalPort() == ServerSocketThread.port) {
                return i;
            }
        }
        throw new AssertionError("no host row");
    }

    @Test
    public void a_hostShowsKeyQrCodeAndFrontPage() throws Exception {
        // The host's key decodes to exactly two parts: address and server port.
        String[] key = new DecryptionKey().StartDecryption(Navigation.key_code);
        assertArrayEquals(new String[]{Navigation.IpAddress, "" + ServerSocketThread.port}, key);
        // The QR panel must encode exactly MainFrame.qrkey.
        assertEquals(MainFrame.qrkey, TestApp.qrText(JavaApplication1.qrPanel));
        List<JTextField> fields = TestApp.all(JavaApplication1.qrPanel, JTextField.class);
        assertEquals("http://" + Navigation.IpAddress + ":8080", fields.get(0).getText());
        assertEquals(Navigation.key_code, fields.get(1).getText());

        // A separate QrFrame given the same address shows the same QR text.
        QrFrame qrFrame = new QrFrame();
        qrFrame.setUrl(Navigation.IpAddress);
        assertEquals(MainFrame.qrkey, TestApp.qrText(qrFrame.getContentPane()));

        // The front page, fetched before anything is shared, shows the empty-share message.
        String page = new String(TestApp.get("http://" + Navigation.IpAddress + ":" + Navigation.portNumber + "/"));
        assertTrue(page.contains("Nothing is shared yet"));
    }

    /**
     * Types the key into EnterKeyFrame, clicks Connect, and waits for the device panel and for both
     * ends to be listed.
     */
    private static void join() throws Exception {
        TestApp.all(JavaApplication1.keyFrame.getContentPane(), JTextField.class).get(0).setText(Navigation.key_code);
        TestApp.click(TestApp.button(JavaApplication1.keyFrame.getContentPane(), "Connect"));
        TestApp.waitFor("the joiner's window", () -> JavaApplication1.navigationClient.isShowing()
            && Arrays.asList(JavaApplication1.navigationClient.getDesktopPane().getComponents()).contains(JavaApplication1.devicePanelClient));
        // Two entries for one join, since host and joiner each add their own end.
        TestApp.waitFor("both ends listed", () -> MainFrame.device.size() == 2 && table().getRowCount() == 2);
    }

    /** The joiner shows just the empty DevicePanel1, and both ends have dropped the device. */
    private static void bothEndsDropped() throws Exception {
        TestApp.waitFor("the empty device panel", () -> Arrays.equals(JavaApplication1.navigationClient.getDesktopPane().getComponents(),
            new Component[]{JavaApplication1.devicePanel1}));
        // Both the list and the table must empty, because the table rows are kept in step with the
        // list.
        TestApp.waitFor("both ends dropped", () -> MainFrame.device.isEmpty() && table().getRowCount() == 0);
    }

    @Test
    public void b_joinerConnectsWithTheKey() throws Exception {
        JTextField keyField = TestApp.all(JavaApplication1.keyFrame.getContentPane(), JTextField.class).get(0);
        AbstractButton connect = TestApp.button(JavaApplication1.keyFrame.getContentPane(), "Connect");
        // Three bad keys: an empty key, one whose first character is replaced by Z, and the first
        // five characters only. Each must give the invalid-key message.
        for (String wrong : new String[]{"", "Z" + Navigation.key_code.substring(1), Navigation.key_code.substring(0, 5)}) {
            keyField.setText(wrong);
            assertTrue(TestApp.clickForMessage(connect).contains("not valid"));
        }
        // None of the bad keys left a device behind.
        assertEquals(0, MainFrame.device.size());
        // Send Files before any connection shows the empty panel.
        TestApp.click(TestApp.button(JavaApplication1.navigationClient.getJMenuBar().getMenu(0).getPopupMenu(), "Send Files"));
        assertArrayEquals(new Component[]{JavaApplication1.devicePanel1}, JavaApplication1.navigationClient.getDesktopPane().getComponents());

        join();
        // Column 1 of the host's row holds the joiner's address, which is loopback when both run
        // here.
        assertEquals("127.0.0.1", table().getValueAt(hostRow(), 1));
        // The joiner's panel shows the host's address in some label.
        assertTrue(TestApp.all(JavaApplication1.devicePanelClient, JLabel.class).stream()
            .anyMatch(label -> Navigation.IpAddress.equals(label.getText())));
    }

    @Test
    public void c_joinerSendsTheSelectedFilesAndFolders() throws Exception {
        // The host's Received Data panel picks the folder that the sends land in.
        File hostDir = TestApp.folder("host");
        // The Change button's chooser sets the receive folder, and the panel's text field shows
        // it.
        TestApp.choose(TestApp.button(JavaApplication1.receivePanel, "Change"), hostDir);
        assertEquals(hostDir.getPath(), TestApp.all(JavaApplication1.receivePanel, JTextField.class).get(0).getText());
        File data = TestApp.folder("join-data");
        // Sizes: 40 bytes, 300000 bytes in a subfolder and 70000 bytes two levels down. The
        // 60-byte wrong.txt is added later and then removed.
        byte[] note = TestApp.write(new File(data, "note.txt"), 40);
        byte[] a = TestApp.write(new File(data, "album/a.bin"), 300000);
        byte[] b = TestApp.write(new File(data, "album/deep/b.bin"), 70000);
        TestApp.write(new File(data, "wrong.txt"), 60);
        AbstractButton send = TestApp.button(JavaApplication1.devicePanelClient, "Send");
        AbstractButton add = TestApp.button(JavaApplication1.listPanel, "Add");

        // With uri_list empty, Send only shows a message.
        assertTrue(TestApp.clickForMessage(send).contains("not selected any file/folder"));

        // Under 100 bytes: the progress still ends, and Send is ready again.
        TestApp.choose(add, new File(data, "note.txt"));
        TestApp.click(send);
        TestApp.waitFor("the small file", () -> TestApp.same(new File(hostDir, "note.txt"), note));
        TestApp.waitFor("the Send button", () -> send.getText().equals("Send"));

        // Select Data: a file and a folder more, then the file removed again.
        TestApp.choose(add, new File(data, "wrong.txt"), new File(data, "album"));
        JList<?> list = TestApp.all(JavaApplication1.listPanel, JList.class).get(0);
        SwingUtilities.invokeAndWait(() -> list.setSelectedValue(new File(data, "wrong.txt").getPath(), false));
        TestApp.click(TestApp.button(JavaApplication1.listPanel, "Remove"));
        List<String> left = Arrays.asList(new File(data, "note.txt").getPath(), new File(data, "album").getPath());
        // After the remove, both lists hold note.txt and album, in the order they were added.
        assertEquals(left, MainFrame.uri_list);
        assertEquals(left, Arrays.asList(JavaApplication1.listPanel.listModel.toArray()));
        TestApp.click(send);
        // note.txt already exists on the host, so the second copy lands as note_1.txt. Folder
        // contents keep their subpaths, such as album/deep/b.bin.
        TestApp.waitFor("the files", () -> TestApp.same(new File(hostDir, "note_1.txt"), note)
            && TestApp.same(new File(hostDir, "album/a.bin"), a) && TestApp.same(new File(hostDir, "album/deep/b.bin"), b));
        // The removed file was never sent.
        assertFalse(new File(hostDir, "wrong.txt").exists());
        TestApp.waitFor("the Send button", () -> send.getText().equals("Send"));
        // Column 3 is the host row's Receive %.
        TestApp.waitFor("the host's Receive %", () -> "100 %".equals(table().getValueAt(hostRow(), 3)));
    }

    /** Clicks the Send button in the row, with the files selected. */
    private static void sendFromRow(JTable table, int row, File... files) throws Exception {
        // The selection is replaced directly, bypassing ListPanel.
        MainFrame.uri_list.clear();
        for (File file : files) {
            MainFrame.uri_list.add(file.getPath());
        }
        // Editing column 4 makes the row's button the editor component. Clicking it fires the row
        // action with the model row.
        SwingUtilities.invokeAndWait(() -> table.editCellAt(row, 4));
        TestApp.click((JButton) table.getEditorComponent());
    }

    @Test
    public void d_hostSendsFromTheDevicesRow() throws Exception {
        File joinDir = TestApp.folder("join");
        // Both ends read this one static in this JVM, so the host's sends now land in joinDir.
        JavaApplication1.receiveFilePath = joinDir.getPath();
        File data = TestApp.folder("host-data");
        byte[] small = TestApp.write(new File(data, "small.txt"), 50);
        byte[] big = TestApp.write(new File(data, "big.bin"), 500000);
        int row = hostRow();
        JTable table = table();
        // Index 1 is the Receive bar of the joiner's panel.
        JProgressBar receiveBar = TestApp.all(JavaApplication1.devicePanelClient, JProgressBar.class).get(1);

        sendFromRow(table, row, new File(data, "small.txt"));
        TestApp.waitFor("the small file", () -> TestApp.same(new File(joinDir, "small.txt"), small));
        TestApp.waitFor("the joiner's Receive bar", () -> receiveBar.getValue() == 100);

        sendFromRow(table, row, new File(data, "big.bin"));
        TestApp.waitFor("the big file", () -> TestApp.same(new File(joinDir, "big.bin"), big));
        // Column 2 is the host row's Send %.
        TestApp.waitFor("the host's Send %", () -> "100 %".equals(table.getValueAt(row, 2)));
    }

    @Test
    public void e_hostClosesTheConnectionInItsRow() throws Exception {
        JTable table = table();
        // Column 0 holds the row's close button.
        SwingUtilities.invokeAndWait(() -> table.editCellAt(hostRow(), 0));
        JButton close = (JButton) table.getEditorComponent();
        // Answering No must leave both ends connected.
        TestApp.answer(close, "No");
        assertEquals(2, MainFrame.device.size());
        assertEquals(2, table.getRowCount());

        SwingUtilities.invokeAndWait(() -> table.editCellAt(hostRow(), 0));
        // Answering Yes drops the connection at both ends.
        TestApp.answer(close, "Yes");
        bothEndsDropped();
    }

    @Test
    public void e_joinersFolderThatTheHostCannotWriteEndsTheConnection() throws Exception {
        // Joins again, since the previous step closed the connection.
        join();
        // A file on the host holds the folder's name: the connection ends at that entry, rather
        // than its bytes being read as the next header.
        TestApp.write(new File(JavaApplication1.receiveFilePath, "cd"), 4);
        File folder = new File(TestApp.folder("join-data"), "cd");
        TestApp.write(new File(folder, "x.txt"), 2);
        // Only the folder is selected, so cd is the first entry sent.
        MainFrame.uri_list.clear();
        MainFrame.uri_list.add(folder.getPath());
        TestApp.click(TestApp.button(JavaApplication1.devicePanelClient, "Send"));
        bothEndsDropped();
    }

    @Test
    public void f_joinerClosesTheConnectionWithItsCrossButton() throws Exception {
        // Joins again, since the previous step ended the connection.
        join();
        // The cross is the panel's button with no text.
        TestApp.answer(TestApp.button(JavaApplication1.devicePanelClient, ""), "Yes");
        bothEndsDropped();
    }

    /** A device that connects to the host and reads nothing until the test does. */
    private static Socket device(int count) throws Exception {
        Socket socket = new Socket(Navigation.IpAddress, ServerSocketThread.port);
        socket.setSoTimeout(30000);
        TestApp.waitFor("device " + count, () -> MainFrame.device.size() == count && table().getRowCount() == count);
        return socket;
    }

    @Test
    public void g_hostSendsFollowTheirDeviceAndEndWithIt() throws Exception {
        // A device that connects while the event thread is busy, as in the row Send's two-second
        // wait, is listed only after it: the Close and Send handlers never see a row without its
        // device.
        SwingUtilities.invokeLater(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
        });
        try (Socket late = new Socket(Navigation.IpAddress, ServerSocketThread.port)) {
            Thread.sleep(1000);
            // One second in, the event thread is still busy, so nothing is listed yet.
            assertEquals(0, table().getRowCount());
            assertEquals(0, MainFrame.device.size());
            TestApp.waitFor("the late device", () -> MainFrame.device.size() == 1 && table().getRowCount() == 1);
        }
        // Closing the socket at the end of the try makes the host drop it.
        TestApp.waitFor("the late device to go", () -> MainFrame.device.isEmpty() && table().getRowCount() == 0);

        File data = TestApp.folder("host-data");
        File big = new File(data, "big.bin");
        // 48 << 20 is 50,331,648 bytes.
        TestApp.write(big, 48 << 20);
        File next = new File(data, "next.txt");
        TestApp.write(next, 50);
        // The devices are listed in connect order, so x, y, e and f take rows 0 to 3.
        try (Socket x = device(1); Socket y = device(2); Socket e = device(3); Socket f = device(4)) {
            // A send to y stalls, as y reads nothing, and x's row above it is closed meanwhile.
            SenderThread toY = MainFrame.device.get(1).getThread();
            // Row 1 is y.
            sendFromRow(table(), 1, big);
            // A positive count means the send has started.
            TestApp.waitFor("the send to y", () -> toY.getFileSendingInfo() > 0);
            // Closes x's row 0 while y's send is still running.
            SwingUtilities.invokeAndWait(() -> table().editCellAt(0, 0));
            TestApp.answer((JButton) table().getEditorComponent(), "Yes");
            // Drains y so that the stalled send can finish.
            new Thread(() -> {
                try {
                    y.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
                } catch (Exception ignored) {
                }
            }).start();
            // With x gone, y has moved up to row 0.
            TestApp.waitFor("y's Send % in its new row", () -> "100 %".equals(table().getValueAt(0, 2)));
            TestApp.waitFor("the send to y to end", () -> !JavaApplication1.serverDevicePanel.isSending);

            // The file sent to e shrinks in the middle: e gets no more after it, and is dropped.
            SenderThread toE = MainFrame.device.get(1).getThread();
            // With y at row 0, e is now row 1. The big file goes first, then next.txt.
            sendFromRow(table(), 1, big, next);
            TestApp.waitFor("the send to e", () -> toE.getFileSendingInfo() > 0);
            // Truncates the big file to zero bytes while it is being sent.
            try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
                file.setLength(0);
            }
            // Reads e until the host closes it. ISO_8859_1 turns each byte into one char, so the
            // file name can be searched for in the raw bytes.
            assertFalse(new String(e.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).contains("next.txt"));
            // Only y and f are left.
            TestApp.waitFor("e dropped", () -> MainFrame.device.size() == 2 && table().getRowCount() == 2);
            TestApp.waitFor("the send to e to end", () -> !JavaApplication1.serverDevicePanel.isSending);
        }
        // The try block closed y and f, so the host drops them as well.
        TestApp.waitFor("all dropped", () -> MainFrame.device.isEmpty() && table().getRowCount() == 0);
    }

    @Test
    public void h_joinersSendEndsWhenItsHostGoesAway() throws Exception {
        File big = new File(TestApp.folder("join-data"), "big.bin");
        TestApp.write(big, 48 << 20);
        AbstractButton send = TestApp.button(JavaApplication1.devicePanelClient, "Send");
        // A server socket on a free port, with a backlog of 1 on loopback, takes the host's place.
        try (ServerSocket host = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            // The key is built the same way Navigation builds it, but for this socket's port.
            TestApp.all(JavaApplication1.keyFrame.getContentPane(), JTextField.class).get(0)
                .setText(new EncryptionKey().encryptFull("", "", "127.0.0.1", "" + host.getLocalPort()));
            TestApp.click(TestApp.button(JavaApplication1.keyFrame.getContentPane(), "Connect"));
            // The host reads nothing, so the send stalls until the host goes away.
            try (Socket accepted = host.accept()) {
                // Waits until the joiner's sender uses the connection to this socket.
                TestApp.waitFor("the joiner's sender", () -> NavigationClient.senderThread.socket.getPort() == host.getLocalPort());
                MainFrame.uri_list.clear();
                MainFrame.uri_list.add(big.getPath());
                TestApp.click(send);
                // A positive count means the send has started and is now blocked.
                TestApp.waitFor("the send", () -> NavigationClient.senderThread.getFileSendingInfo() > 0);
                // The button shows Sending while the send is in progress.
                assertEquals("Sending", send.getText());
            }
            // Closing the accepted socket ends the stalled send, and the button returns to Send.
            TestApp.waitFor("the Send button", () -> send.getText().equals("Send"));
        }
    }
}
