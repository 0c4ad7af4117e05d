/*
 * Starts the program under a temporary home and drives its Swing windows. The main window must
 * offer three buttons, and Tutorial opens a five-page tutorial that Next, Previous and Close move
 * through and leave. Each page check polls until the pane has loaded.
 */
package javaapplication1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JEditorPane;

import org.junit.Test;

public class StartTest {

    @Test
    public void mainWindowLeadsToTheFivePageTutorialAndBack() throws Exception {
        TestApp.start();
        assertTrue(new File(TestApp.home, "FastWifiFileShare").isDirectory());
        TestApp.waitFor("the main window", () -> TestApp.window(w -> w instanceof MainFrame) != null);
        MainFrame main = (MainFrame) TestApp.window(w -> w instanceof MainFrame);
        // TestApp.button throws if no button has this text, so these two calls assert that the
        // buttons exist.
        TestApp.button(main.getContentPane(), "Create Connection");
        TestApp.button(main.getContentPane(), "Join Connection");
        TestApp.click(TestApp.button(main.getContentPane(), "Tutorial"));

        TutorialFrame tutorial = (TutorialFrame) TestApp.window(w -> w instanceof TutorialFrame);
        assertNotNull(tutorial);
        JEditorPane pane = TestApp.all(tutorial.getContentPane(), JEditorPane.class).get(0);
        showing(pane, 1);
        for (int page = 2; page <= 6; page++) {
            TestApp.click(TestApp.button(tutorial.getContentPane(), "Next"));
            // Five clicks from page 1; the last, at page 6, must leave the pane on page 5.
            showing(pane, Math.min(page, 5));
        }
        TestApp.click(TestApp.button(tutorial.getContentPane(), "Previous"));
        showing(pane, 4);

        TestApp.click(TestApp.button(tutorial.getContentPane(), "Close"));
        assertFalse(tutorial.isDisplayable());
        assertNotNull(TestApp.window(w -> w instanceof MainFrame));
    }

    private void showing(JEditorPane pane, int page) throws Exception {
        TestApp.waitFor("page " + page, () -> {
            try {
                // Both the URL and the text are checked because pages load asynchronously;
                // exceptions during loading, such as a null page, count as not yet shown.
                return pane.getPage().toString().endsWith("tutorial/" + page + ".html")
                    && pane.getDocument().getText(0, pane.getDocument().getLength()).trim().startsWith(page + ". ");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
