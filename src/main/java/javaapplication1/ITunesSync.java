/*
 * Shows the user's iTunes playlists so that some of them can be picked for sending. callItunes
 * reads the library property list from the home folder and converts it into nested HashMaps and
 * ArrayLists. It stores the result in the static hashMap, and ItunesXmlParser pulls the playlist
 * names from it. The list's selection listener copies the chosen names into the static
 * selectedlist, which is read from other code alongside hashMap. callItunes has to run before the
 * panel is shown; Navigation calls it and checks the flag first.
 */
package javaapplication1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;

/**
 * Reads the iTunes library and lists its playlists. The selected playlists' songs go with every
 * send, through ItunesXmlParser and the two static fields.
 */
public class ITunesSync extends JPanel {

    /**
     * Reassigned, not modified, on every selection change. Until the first selection it is an
     * empty list.
     */
    static List<String> selectedlist = new ArrayList<>();
    /**
     * Raw map of the whole library as toJava built it. A failure before the assignment in
     * callItunes leaves its previous value, which is null before any successful read.
     */
    static HashMap hashMap;
    /**
     * True when callItunes found and read the library.
     */
    boolean flag_for_itunes_xml_found = false;
    /**
     * Field initializers run before the constructor body, so the model already exists when
     * initComponents builds the list on it.
     */
    DefaultListModel<String> listModel = new DefaultListModel<>();

    public ITunesSync() {
        initComponents();
        setSize(480, 540);
    }

    /**
     * Each call reads the file again. Any exception, whether from a missing file, a parse error or
     * a failed cast, leaves the flag false and returns quietly.
     */
    public void callItunes() {
        try {
            // Resolved against the home folder, so for a home of /home/u it reads
            // /home/u/Music/iTunes/iTunes Music Library.xml.
            File library = new File(System.getProperty("user.home"), "Music/iTunes/iTunes Music Library.xml");
            // The cast only holds when the file's root is a dictionary. Any other root throws a
            // ClassCastException, which lands in the catch below.
            hashMap = (HashMap) toJava(PropertyListParser.parse(library));
            List<String> playlists = new ItunesXmlParser().getPlaylist(hashMap);
            // Cleared first so that calling again does not list every playlist twice.
            listModel.clear();
            for (int i = 0; i < playlists.size(); i++) {
                listModel.addElement(playlists.get(i));
            }
            flag_for_itunes_xml_found = true;
        } catch (Exception e) {
            flag_for_itunes_xml_found = false;
        }
    }

    /**
     * Turns dictionaries into HashMaps and arrays into ArrayLists, the types ItunesXmlParser casts
     * to; other values become their plain Java objects.
     */
    private Object toJava(NSObject object) {
        if (object instanceof NSDictionary) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, NSObject> entry : ((NSDictionary) object).entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (object instanceof NSArray) {
            List<Object> list = new ArrayList<>();
            for (NSObject item : ((NSArray) object).getArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        // Leaf values such as strings, numbers and dates are converted by the plist library's own
        // toJavaObject.
        return object.toJavaObject();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>(listModel);

        setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("ITunes Playlists"));
        jPanel1.setLayout(null);

        // Several separate ranges can be selected, so any set of playlists can be picked.
        jList1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jList1.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Fires on every change, including while a drag selection is still in progress, so
                // selectedlist always matches what is highlighted.
                selectedlist = jList1.getSelectedValuesList();
            }
        });
        jScrollPane1.setViewportView(jList1);
        jPanel1.add(jScrollPane1);
        jScrollPane1.setBounds(16, 30, 416, 410);

        add(jPanel1);
        jPanel1.setBounds(10, 11, 450, 460);
    }

    // Variables declaration
    private JList<String> jList1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    // End of variables declaration
}
