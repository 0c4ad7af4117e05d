/*
 * Starts the program: shows the main window, then creates each panel and helper once and keeps it
 * in a public static field so that other classes reach the same instance. It then sets
 * receiveFilePath to a FastWifiFileShare folder under the user's home, with a backslash on Windows
 * and a forward slash on Mac, and creates that folder if it is missing.
 */
package javaapplication1;

import java.io.File;

public class JavaApplication1 {

    public static NavigationClient navigationClient;
    public static ServerDevicePanel serverDevicePanel;
    public static String receiveFilePath = "";
    public static QrPanel qrPanel;
    public static String type_of_app = "fltrns";
    public static EnterKeyFrame keyFrame;
    public static ListPanel listPanel;
    public static BrowseDataPanel browseDataPanel;
    public static DevicePanel devicePanelClient;
    public static DevicePanel1 devicePanel1;
    public static ReceivedPanel receivePanel;
    public static ITunesSync iTunesSync;

    public static void main(String[] args) {
          MainFrame main=new  MainFrame();
          main.setVisible(true);

        qrPanel = new QrPanel();
        browseDataPanel = new BrowseDataPanel();
        listPanel = new ListPanel();
        keyFrame = new EnterKeyFrame();
        devicePanelClient = new DevicePanel();
        devicePanel1 = new DevicePanel1();
        navigationClient = new NavigationClient();
        serverDevicePanel = new ServerDevicePanel();
        iTunesSync = new ITunesSync();
        
        
        String HomePath = System.getProperty("user.home");
        // Default for systems that are neither Windows nor Mac; the folder is created only in the
        // two named branches.
        receiveFilePath = HomePath + "\\FastWifiFileShare";
        String os = System.getProperty("os.name");
        System.out.println(os);
        
        if (os.contains("Windows")) {
           receiveFilePath = HomePath + "\\FastWifiFileShare";
            if (!(new File(receiveFilePath).exists())) {
                // mkdir creates only the last folder level, so the home folder must already exist.
                new File(receiveFilePath).mkdir();
            }
        } else if (os.contains("Mac")) {
            receiveFilePath = HomePath + "/FastWifiFileShare";
            
            if (!(new File(receiveFilePath).exists())) {
                new File(receiveFilePath).mkdir();
            }
        }
        
        // Built last, after receiveFilePath has its final value.
        receivePanel = new ReceivedPanel();
    }

}
