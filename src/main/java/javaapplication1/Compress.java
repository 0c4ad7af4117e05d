package javaapplication1;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the given files into one zip archive in the receive folder, where WebServer hands it
 * out. Each file is one entry under its own name, and a name already taken gets "_1" before its
 * extension, then "_2", as a received file does.
 */
public class Compress {

    String[] files;
    String zipName;

    public Compress(String[] files, String zipName) {
        this.files = files;
        this.zipName = zipName;
    }

    /**
     * Any failure is printed and dropped, and the archive keeps whatever entries were written
     * before it.
     */
    public void zip() {
        // An existing archive of the same name is truncated and replaced.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(JavaApplication1.receiveFilePath + "/" + zipName))) {
            Set<String> names = new HashSet<>();
            for (int i = 0; i < files.length; i++) {
                String entry = new File(files[i]).getName();
                Filename name = new Filename(entry, '/', '.');
                String s_name = name.filename();
                // A name already in the set fails to add, and renameFile is fed its own last
                // result, so each pass moves to the next suffix.
                while (!names.add(entry)) {
                    s_name = ReceiverThread.renameFile(s_name);
                    entry = s_name + name.extension();
                }
                out.putNextEntry(new ZipEntry(entry));
                Files.copy(new File(files[i]).toPath(), out);
                out.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
