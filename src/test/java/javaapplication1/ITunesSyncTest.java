/*
 * Checks the music library sync end to end under the temporary home that TestApp.start sets up.
 * With no library XML, callItunes must report none found; once a plist is written, it must find it
 * and fill the static ITunesSync.hashMap, which ItunesXmlParser then reads for playlist names and
 * song locations. Finally, one playlist's song is sent over a loopback socket pair and must arrive
 * byte for byte.
 */
package javaapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ITunesSyncTest {

    private static final String LIBRARY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE plist PUBLIC \"-//Apple Computer//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
        + "<plist version=\"1.0\"><dict>\n"
        + "<key>Tracks</key><dict>\n"
        + "<key>7</key><dict><key>Track ID</key><integer>7</integer><key>Location</key><string>%1$s/My%%20Artist/First%%20Album/01%%20Song.mp3</string></dict>\n"
        + "<key>9</key><dict><key>Track ID</key><integer>9</integer><key>Location</key><string>%1$s/Other/Live/02%%20Song.mp3</string></dict>\n"
        + "</dict>\n"
        + "<key>Playlists</key><array>\n"
        + "<dict><key>Name</key><string>Road Trip Live</string><key>Playlist Items</key><array><dict><key>Track ID</key><integer>7</integer></dict></array></dict>\n"
        + "<dict><key>Name</key><string>Live</string><key>Playlist Items</key><array><dict><key>Track ID</key><integer>9</integer></dict></array></dict>\n"
        + "<dict><key>Name</key><string>Books</string></dict>\n"
        + "</array></dict></plist>\n";

    @Test
    public void readsPlaylistsAndSendsTheirSongs() throws Exception {
        TestApp.start();
        ITunesSync iTunesSync = new ITunesSync();
        iTunesSync.callItunes();
        // No library XML exists yet under the temporary home, so the flag must stay false.
        assertFalse(iTunesSync.flag_for_itunes_xml_found);

        File media = new File(TestApp.home, "Music/iTunes/iTunes Media/Music");
        byte[] song = TestApp.write(new File(media, "My Artist/First Album/01 Song.mp3"), 4000);
        File library = new File(TestApp.home, "Music/iTunes/iTunes Music Library.xml");
        // Spaces in the media path are also written as %20, so the whole Location is a
        // percent-encoded file URL.
        Files.write(library.toPath(), String.format(LIBRARY, "file://" + media.getPath().replace(" ", "%20")).getBytes("UTF-8"));
        iTunesSync.callItunes();
        assertTrue(iTunesSync.flag_for_itunes_xml_found);

        ItunesXmlParser parser = new ItunesXmlParser();
        // Names come back in file order, including Books, which has no Playlist Items.
        assertEquals(Arrays.asList("Road Trip Live", "Live", "Books"), parser.getPlaylist(ITunesSync.hashMap));
        List<String> songs = parser.getSongsOfPlaylist(ITunesSync.hashMap, "Road Trip Live");
        // The expected location has each %20 turned back into a space.
        assertEquals(Arrays.asList("file://" + media.getPath() + "/My Artist/First Album/01 Song.mp3"), songs);
        // "Live" is part of another playlist's name, and takes only its own song.
        assertEquals(Arrays.asList("file://" + media.getPath() + "/Other/Live/02 Song.mp3"), parser.getSongsOfPlaylist(ITunesSync.hashMap, "Live"));
        assertTrue(parser.getSongsOfPlaylist(ITunesSync.hashMap, "Books").isEmpty());

        JavaApplication1.receiveFilePath = TestApp.folder("recv").getPath();
        // Port 0 picks a free loopback port, and the backlog of one lets the client connect before
        // accept is called.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             Socket socket = new Socket("127.0.0.1", server.getLocalPort());
             Socket accepted = server.accept()) {
            new Thread(new ReceiverThread(accepted)).start();
            SenderThread sender = new SenderThread(socket);
            sender.start();
            // The file and directory lists are empty, so only the playlist's song should reach the
            // receiver.
            sender.copyList(new ArrayList<String>());
            sender.copyDirectory(new ArrayList<String>());
            sender.copyItunesList(songs);
            sender.assignVariable();
            // The song is expected under ITunesSync in the receive folder, keeping its path below
            // the media folder.
            File received = new File(JavaApplication1.receiveFilePath, "ITunesSync/My Artist/First Album/01 Song.mp3");
            TestApp.waitFor("the song", () -> TestApp.same(received, song));
        }
    }
}
