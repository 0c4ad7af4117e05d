/*
 * Runs WebServer on a free loopback port and checks its HTTP answers: an empty-share page, the
 * download.png image, a listing with sizes, and downloads by index as ?i with a
 * Content-Disposition file name. After copyUri it checks a zip of all shared files with flattened,
 * de-duplicated names. The German locale is set only around one page fetch and restored in
 * finally, and the server is always stopped in finally.
 */
package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class WebServerTest {

    @Test
    public void servesTheSharedFilesOneByOneAndAsZip() throws Exception {
        JavaApplication1.receiveFilePath = TestApp.folder("recv").getPath();
        File data = TestApp.folder("data");
        File folder = new File(data, "folder");
        // The second one.txt, in a subfolder, goes into the zip as one_1.txt.
        File[] files = {new File(data, "one.txt"), new File(folder, "two.bin"), new File(folder, "sub/three.bin"), new File(folder, "sub/one.txt")};
        // Sizes of 300, 2,100,000, 5,000 and 700 bytes; the page must show the large one as 2.0 MB
        // and a small one as 0.0 MB.
        byte[][] bytes = {TestApp.write(files[0], 300), TestApp.write(files[1], 2100000), TestApp.write(files[2], 5000), TestApp.write(files[3], 700)};
        String[] zipNames = {"one.txt", "two.bin", "three.bin", "one_1.txt"};
        int port;
        // The probe socket is closed before WebServer binds, leaving the port free for it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WebServer server = new WebServer("127.0.0.1", port);
        server.start();
        String base = "http://127.0.0.1:" + port + "/";
        try {
            assertTrue(new String(TestApp.get(base)).contains("Nothing is shared yet"));
            assertTrue(TestApp.get(base + "download.png").length > 0);

            // A file and a folder are shared, and the listing must include files found in the
            // folder and its subfolder.
            server.copyUriNormal(Arrays.asList(files[0].getPath(), folder.getPath()), new ArrayList<String>());
            // The sizes are listed with a point, also where the default locale writes a comma.
            Locale locale = Locale.getDefault();
            Locale.setDefault(Locale.GERMANY);
            String page;
            try {
                page = new String(TestApp.get(base));
            } finally {
                Locale.setDefault(locale);
            }
            assertFalse(page.contains("Download Zip file"));
            assertTrue(page.contains("one.txt") && page.contains("two.bin") && page.contains("three.bin"));
            assertTrue(page.contains("2.0 MB") && page.contains("0.0 MB"));
            for (int i = 0; i < server.urilist.size(); i++) {
                File file = new File(server.urilist.get(i));
                // Each urilist entry is matched to the test's File objects by path, so every
                // shared entry must map back to one of the four files.
                int which = Arrays.asList(files).indexOf(file);
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "?" + i).openConnection();
                assertEquals("attachment; filename=\"" + file.getName() + "\";", connection.getHeaderField("Content-Disposition"));
                assertArrayEquals(bytes[which], connection.getInputStream().readAllBytes());
                // Each index must also appear in a link on the listing page.
                assertTrue(page.contains("?" + i + " >"));
            }

            // After a download, the page comes back on the connection that the download used.
            assertTrue(new String(TestApp.get(base)).contains("three.bin"));

            server.copyUri(Arrays.asList(files[0].getPath(), folder.getPath()), new ArrayList<String>());
            // With the four files at indexes 0 to 3, the zip link takes the next index, 4.
            assertTrue(new String(TestApp.get(base)).contains("?4><div class=tab_zip>"));
            Map<String, byte[]> entries = new HashMap<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(TestApp.get(base + "?4")))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    entries.put(entry.getName(), zip.readAllBytes());
                }
            }
            assertEquals(4, entries.size());
            for (int i = 0; i < files.length; i++) {
                assertArrayEquals(bytes[i], entries.get(zipNames[i]));
            }
        } finally {
            server.stop();
        }
    }
}
