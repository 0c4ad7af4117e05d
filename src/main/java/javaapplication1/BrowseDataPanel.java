package javaapplication1;

import javax.swing.JPanel;

/**
 * Built by JavaApplication1.main; nothing shows it.
 */
public class BrowseDataPanel extends JPanel {

    /**
     * Adds no components, so the panel stays blank.
     */
    public BrowseDataPanel() {
    }
}
