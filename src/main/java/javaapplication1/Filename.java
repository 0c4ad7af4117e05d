package javaapplication1;

/**
 * Splits a path into the file's name and its extension. The extension keeps its separator, so
 * filename() + extension() gives the last path component back: "photo.jpg" gives "photo" and
 * ".jpg", and "photo" gives "photo" and "".
 */
public class Filename {

    private String name;
    private int dot;

    public Filename(String path, char pathSeparator, char extensionSeparator) {
        name = path.substring(path.lastIndexOf(pathSeparator) + 1);
        // Only the last separator counts: "a.tar.gz" gives "a.tar" and ".gz", and ".bashrc" gives
        // "" and ".bashrc".
        dot = name.lastIndexOf(extensionSeparator);
    }

    public String filename() {
        return dot == -1 ? name : name.substring(0, dot);
    }

    public String extension() {
        return dot == -1 ? "" : name.substring(dot);
    }
}
