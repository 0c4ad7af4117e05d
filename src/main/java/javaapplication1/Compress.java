package javaapplication1;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the given files into one zip archive in the receive folder, where WebServer hands it
 * out. Each file is one entry under its own name.
 */
public class Compress {

    String[] files;
    String zipName;

    public Compress(String[] files, String zipName) {
        this.files = files;
        this.zipName = zipName;
    }

    public void zip() {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(JavaApplication1.receiveFilePath + "/" + zipName))) {
            for (int i = 0; i < files.length; i++) {
                out.putNextEntry(new ZipEntry(new File(files[i]).getName()));
                Files.copy(new File(files[i]).toPath(), out);
                out.closeEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
