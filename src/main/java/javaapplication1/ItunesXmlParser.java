/*
 * Reads a music library already loaded into nested maps: a Playlists list of maps with Name and
 * Playlist Items entries, and a Tracks map keyed by the track ID in string form. getPlaylist lists
 * every playlist name. getSongsOfPlaylist looks up each item of the named playlist in Tracks and
 * returns its Location, URL-decoded.
 */
package javaapplication1;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItunesXmlParser {

    public List<String> getPlaylist(HashMap hashMap) {
        List<String> temp = new ArrayList<String>();
        List<HashMap> playlists = (ArrayList) hashMap.get("Playlists");
        for (int i = 0; i < playlists.size(); i++) {
            // Concatenating with an empty string turns a missing name into the text null instead
            // of failing.
            temp.add("" + playlists.get(i).get("Name"));
        }
        return temp;
    }

    public List<String> getSongsOfPlaylist(HashMap hashMap, String playlistName) {
        List<String> temp = new ArrayList<String>();
        List<HashMap> playlist = (ArrayList) hashMap.get("Playlists");
        for (int i = 0; i < playlist.size(); i++) {
            // Every playlist with a matching name is used, so duplicate names append all of their
            // tracks in order.
            if (("" + playlist.get(i).get("Name")).equals(playlistName)) {
                List<HashMap> playlistItem = (ArrayList) playlist.get(i).get("Playlist Items");
                if (playlistItem != null) {
                    for (int k = 0; k < playlistItem.size(); k++) {
                        HashMap tracks = (HashMap) hashMap.get("Tracks");
                        if (tracks != null) {
                            // The Track ID value is turned into its string form to match the keys
                            // of the Tracks map.
                            HashMap track = (HashMap) tracks.get("" + playlistItem.get(k).get("Track ID"));
                            temp.add(decodeLocation("" + track.get("Location")));
                        }
                    }
                }
            }
        }
        return temp;
    }

    private String decodeLocation(String location) {
        String result = "";
        try {
            // A plus sign in a location is a plus, not a space.
            result = URLDecoder.decode(location.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a decoding error the stack trace is printed and an empty string is returned.
        return result;
    }
    }
