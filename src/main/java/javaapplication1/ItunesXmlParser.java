package javaapplication1;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItunesXmlParser {

    public List<String> getPlaylist(HashMap hashMap) {
        List<String> temp = new ArrayList<String>();
        List<HashMap> h = (ArrayList) hashMap.get("Playlists");
        for (int i = 0; i < h.size(); i++) {
            temp.add("" + h.get(i).get("Name"));
        }
        return temp;
    }

    public List<String> getSongsOfPlaylist(HashMap hashMap, String playlistName) {
        List<String> temp = new ArrayList<String>();
        List<HashMap> playlist = (ArrayList) hashMap.get("Playlists");
        for (int i = 0; i < playlist.size(); i++) {
            if (("" + playlist.get(i).get("Name")).equals(playlistName)) {
                List<HashMap> playlistItem = (ArrayList) playlist.get(i).get("Playlist Items");
                if (playlistItem != null) {
                    for (int k = 0; k < playlistItem.size(); k++) {
                        HashMap track = (HashMap) hashMap.get("Tracks");
                        if (track != null) {
                            HashMap hb = (HashMap) track.get("" + playlistItem.get(k).get("Track ID"));
                            temp.add(Conversion("" + hb.get("Location")));
                        }
                    }
                }
            }
        }
        return temp;
    }

    private String Conversion(String location) {
        String encoded = location;
        String result = "";
        try {
            // A plus sign in a location is a plus, not a space.
            result = URLDecoder.decode(encoded.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    }
