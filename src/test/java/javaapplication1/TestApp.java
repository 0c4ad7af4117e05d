/*
 * Shared test helpers: one program start per JVM, temporary folders and repeatable files, polling
 * with a timeout, and searches of windows and component trees. They also click on the Swing event
 * thread, handle modal dialogs, read QR codes and fetch URLs. The static home and navigation
 * fields are set once and shared by every test, so start and host are synchronized and skip work
 * already done.
 */
package javaapplication1;

import static org.junit.Assert.fail;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program once for all tests, as the README does, under a temporary user.home, and
 * holds the helpers the tests share.
 */
class TestApp {

    static File home;
    static Navigation navigation;

    /**
     * user.home is set before main runs, so the program creates its folders under the temporary
     * home; later calls return at once.
     */
    static synchronized void start() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("fwfs-home").toFile();
            System.setProperty("user.home", home.getPath());
            JavaApplication1.main(new String[0]);
        }
    }

    /** Opens the host's window once, as Create Connection does. */
    static synchronized void host() throws Exception {
        start();
        if (navigation == null) {
            // The window is built on the event thread, and invokeAndWait returns only after it is
            // visible.
            SwingUtilities.invokeAndWait(() -> {
                navigation = new Navigation();
                navigation.setVisible(true);
            });
        }
    }

    /**
     * Each call makes a new, empty directory; name is only the prefix of its generated name.
     */
    static File folder(String name) throws Exception {
        return Files.createTempDirectory(name).toFile();
    }

    static byte[] write(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the content repeatable: for example, write(f, 4000) always
        // yields the same 4000 bytes.
        new Random(size).nextBytes(bytes);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times, 100 ms apart, about 30 seconds, then fails with an AssertionError
        // naming what was awaited.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting for " + what);
    }

    static boolean same(File file, byte[] bytes) {
        try {
            // False for a missing file or a read error, so this can be polled while the file is
            // still being written.
            return file.isFile() && java.util.Arrays.equals(bytes, Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Depth-first over every descendant, each parent before its children; root itself is not
     * tested.
     */
    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static Window window(Predicate<Window> which) {
        // Only windows that are showing count, so disposed ones are skipped; null when none
        // matches.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && which.test(w)) {
                return w;
            }
        }
        return null;
    }

    /** Clicks a button whose handler opens a dialog, and returns the dialog. */
    static JDialog clickForDialog(AbstractButton b) throws Exception {
        // invokeLater, not invokeAndWait, because a modal dialog would keep doClick from returning
        // until it closed. The first showing JDialog is returned, so no other dialog should be
        // open.
        SwingUtilities.invokeLater(b::doClick);
        waitFor("a dialog", () -> window(w -> w instanceof JDialog) != null);
        return (JDialog) window(w -> w instanceof JDialog);
    }

    /** Clicks a button whose handler shows a message box, and returns the message after closing it. */
    static String clickForMessage(AbstractButton b) throws Exception {
        JDialog dialog = clickForDialog(b);
        // Concatenating with an empty string turns the message object into text, giving "null" for
        // a null message.
        String message = "" + all(dialog.getContentPane(), JOptionPane.class).get(0).getMessage();
        // Disposing the dialog lets the handler that opened it continue.
        SwingUtilities.invokeAndWait(dialog::dispose);
        return message;
    }

    /** Clicks a button whose handler asks a question, gives the answer, and waits for the handler. */
    static void answer(AbstractButton b, String answer) throws Exception {
        click(button(clickForDialog(b).getContentPane(), answer));
        // This empty task runs only after earlier events, including the rest of the handler, have
        // finished.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks a button whose handler opens a file chooser, picks the files in it and approves. */
    static void choose(AbstractButton b, File... files) throws Exception {
        JFileChooser chooser = all(clickForDialog(b).getContentPane(), JFileChooser.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFiles(files);
            chooser.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Reads the QR code drawn as the icon of a label under root. */
    static String qrText(Container root) throws Exception {
        for (JLabel label : all(root, JLabel.class)) {
            if (label.getIcon() instanceof ImageIcon && ((ImageIcon) label.getIcon()).getImage() instanceof BufferedImage) {
                BufferedImage image = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
                // Pixels are read row by row with the image width as scan size, the layout
                // RGBLuminanceSource expects.
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            }
        }
        throw new AssertionError("no QR code");
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
