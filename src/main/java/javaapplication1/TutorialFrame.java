/*
 * Shows a five-page HTML tutorial in a read-only editor pane, with Previous and Next buttons to
 * step through the pages and a row of five dot icons marking the current one. The constructor
 * builds the widgets, then loads page 1 from a class-path resource. Both step handlers move the
 * shared page_num counter first. They call loadPage only when the new value lies in 1 to 5;
 * otherwise they pull it back to the nearest end. loadPage swaps the pane's document and repaints
 * all five dots so that only the dot for the chosen page is blue. Close disposes this window and
 * opens a new MainFrame.
 */
package javaapplication1;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Every widget field is assigned in initComponents, so none of them may be used before that method
 * has run.
 */
public class TutorialFrame extends JFrame {

    /**
     * Editor kit installed on tutorialPane so that pages load and render as HTML; styleSheet below
     * holds this kit's style sheet.
     */
    HTMLEditorKit kit;
    StyleSheet styleSheet; 
    /**
     * Number of the page on screen, 1 to 5 once a page has loaded. It stays 0 if the constructor's
     * first load fails; the first Next press then moves it to 1 and loads page 1.
     */
    int page_num=0;
    
    public TutorialFrame() {
        
        // Must come first: it creates tutorialPane and jLabel1, which the block below uses, and
        // they are null until it runs.
        initComponents();
        // Passing null centers the window on the screen; it follows initComponents because pack
        // there fixes the size the centering uses.
        setLocationRelativeTo(null);
        
        try {
            
            kit = new HTMLEditorKit();                      // get EditorKit
            // The kit is set before setPage so the page loaded below is parsed and shown with it.
            tutorialPane.setEditorKit(kit);                 // and set it

            
            styleSheet = kit.getStyleSheet(); // get the default StyleSheet
            
            // A relative resource name is resolved against this class's package, so this reads
            // javaapplication1/tutorial/1.html from the class path.
            tutorialPane.setPage(getClass().getResource("tutorial/1.html"));
            page_num=1;
            // Marks the first dot as current; the other four keep the white icons set in
            // initComponents.
            jLabel1.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
        
        }catch(Exception e){
            // Any failure above, such as a missing resource or an I/O error from setPage, only
            // prints this line. The statements after the failing one are skipped, so page_num may
            // remain 0 and the first dot may stay white.
            System.err.println("errrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr");
        }

    }

    /**
     * Shows page id, which must be in the range 1 to 5; any other id matches no case and changes
     * nothing. Each case loads tutorial/<id>.html, records id in page_num, and sets jLabel<id> to
     * the blue dot and the other four labels to white. For id 3, jLabel3 turns blue and jLabel1,
     * 2, 4 and 5 turn white.
     */
    private void loadPage(int id){
        
       switch (id){
                case 1:
                    try {
                        tutorialPane.setPage(this.getClass().getResource("tutorial/1.html"));
                        // page_num is written here only after setPage returns, so if loading
                        // throws, the empty catch leaves the pane, the dots and this assignment
                        // untouched.
                        page_num=id;
                        
                        // All five icons are reset, not just the old and new ones, so the row is
                        // right whatever page was shown before.
                        jLabel1.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel3.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel4.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel5.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        
                    }catch(Exception e){}
                    break;
        
                    
                case 2:
                    try {
                        tutorialPane.setPage(getClass().getResource("tutorial/2.html"));
                        page_num=id;
                        
                        jLabel1.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
                        jLabel3.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel4.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel5.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                    }catch(Exception e){}                            
                    break;
                    
                case 3:
                    try {
                        tutorialPane.setPage(getClass().getResource("tutorial/3.html"));
                        page_num=id;
                        
                        jLabel1.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel3.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
                        jLabel4.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel5.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                    }catch(Exception e){}                            
                    break;
                    
                case 4:
                    try {
                        tutorialPane.setPage(getClass().getResource("tutorial/4.html"));
                        page_num=id;
                        
                        jLabel1.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel3.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel4.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
                        jLabel5.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                    }catch(Exception e){}                            
                    break;
                    
                case 5:
                    try {
                        tutorialPane.setPage(getClass().getResource("tutorial/5.html"));
                        page_num=id;
                        
                        jLabel1.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel2.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel3.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel4.setIcon(new ImageIcon(getClass().getResource("whitedot.png")));
                        jLabel5.setIcon(new ImageIcon(getClass().getResource("bluedot.png")));
                    }catch(Exception e){}                            
                    break;
            }
    
    }

    
    private void initComponents() {

        // Creates every widget before any is configured, since the layout below refers to all of
        // them.
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tutorialPane = new JEditorPane();
        pre_tutorial = new JButton();
        next_tutorial = new JButton();
        close_tutorial = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();

        // Closing through the title bar ends the whole JVM, unlike the Close button, which opens
        // MainFrame instead.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        tutorialPane.setEditable(false);
        jScrollPane1.setViewportView(tutorialPane);

        pre_tutorial.setText("Previous");
        pre_tutorial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                pre_tutorialActionPerformed(evt);
            }
        });

        next_tutorial.setText("Next");
        next_tutorial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                next_tutorialActionPerformed(evt);
            }
        });

        close_tutorial.setText("Close");
        close_tutorial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                close_tutorialActionPerformed(evt);
            }
        });

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // Absolute path to the same javaapplication1 package folder that the relative names in the
        // constructor and loadPage resolve to; all five dots start white.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/whitedot.png"))); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/whitedot.png"))); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/whitedot.png"))); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/whitedot.png"))); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/javaapplication1/whitedot.png"))); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontal layout: Previous and Next sit at the ends of one row with the five 10-pixel
        // dot labels between them, and the gap before Next stretches to fill. The scroll pane
        // spans the panel width. Close is pushed right by a flexible gap and held 144 pixels from
        // the right edge.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(close_tutorial, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addGap(144, 144, 144))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pre_tutorial, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addGap(36, 36, 36)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(14, 14, 14)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(next_tutorial, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertical layout: the button row and the dot row share the top band, with the dots
        // aligned to its bottom 18 pixels above the 376-pixel-high scroll pane. Close sits below
        // the scroll pane after a stretchable gap.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                            .addComponent(pre_tutorial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(next_tutorial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)))
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(close_tutorial)
                .addContainerGap())
        );

        // The titled panel fills the content pane, with default container gaps on each side.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }
    
    private JButton close_tutorial;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton next_tutorial;
    private JButton pre_tutorial;
    private JEditorPane tutorialPane;

    /**
     * Increments first, then loads only if the result is still a page. On page 5 a press makes
     * page_num 6, which fails the check and is set back to 5 without reloading, so page 5 stays on
     * screen.
     */
    private void next_tutorialActionPerformed(ActionEvent evt) {                                              
        
        page_num++;
        
        if(page_num <=5)
            loadPage(page_num);
        else
            page_num=5;
    }                                             

    /**
     * Previous on page 1 is a no-op: page_num goes to 0, fails the bound check and is pulled back
     * to 1, so page 1 stays on screen and the next Next shows page 2.
     */
    private void pre_tutorialActionPerformed(ActionEvent evt) {                                             
        
        // From page 3, page_num becomes 2, passes the check and loadPage(2) shows page 2.
        page_num=page_num-1;
       
        if(page_num > 0)
            loadPage(page_num);
        else
            page_num=1;
    }                                            

    private void close_tutorialActionPerformed(ActionEvent evt) {                                               
        
        // Releases this window before a fresh MainFrame is created and shown. page_num is not
        // carried over, since a new TutorialFrame starts again from page 1 in its constructor.
        this.dispose();
        new MainFrame().setVisible(true);
        
    }                                              

}
