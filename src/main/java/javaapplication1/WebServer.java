/*
 * Runs an embedded HTTP server that offers a chosen set of local files to browsers on the network.
 * copyUri or copyUriNormal must run first: each rebuilds the shared list urilist from selected
 * paths, expanding folders through getAllFilesOfDir, and from extra file URL entries. copyUri also
 * builds a zip archive of the whole list and sets flag_for_zip_or_not to 1. serve answers every
 * request from that shared state: fixed image URIs stream bundled resources, a parameter holding a
 * list index streams that file as an attachment, and any other request gets an HTML page linking
 * each index. Because serve looks files up by position, the indices in a page only match while the
 * list stays unchanged.
 */
package javaapplication1;

import fi.iki.elonen.NanoHTTPD;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * NanoHTTPD binds to the host and port passed to the constructor and hands each request to serve
 * below.
 */
public class WebServer extends NanoHTTPD {
    
    /**
     * address and port are kept only to build the absolute download links written into the listing
     * page.
     */
    String address;
    /**
     * Name of the archive that copyUri passes to compressData. serve opens it under
     * JavaApplication1.receiveFilePath and also sends this name as the download file name.
     */
    String compressFileName = "compressFileName.zip";
    int port;
    public WebServer(String IP,int port) {
        super(IP,port);
        address = IP; this.port = port;
    }

    /**
     * Absolute paths of the files on offer, in link order: a file's position here is the number a
     * client sends to fetch it. Each copy method empties and rebuilds it.
     */
    List<String> urilist = new ArrayList<String>();
    /**
     * Scratch list that getAllFilesOfDir fills across all its recursive calls. Callers copy from
     * it and must then empty it.
     */
    List<String> folderPath = new ArrayList<String>();
    /**
     * Set to 1 by copyUri, when an archive exists and index urilist.size() downloads it. Set to 0
     * by copyUriNormal, when that index is rejected and no zip link is drawn.
     */
    int flag_for_zip_or_not = 0;
    @Override
    @Deprecated
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {

        // Each fixed URI maps to a resource next to this class under web_page. If building the
        // response throws, r stays null and that null is returned.
        if (uri.equals("/icon96.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "image/*", getClass().getResourceAsStream("web_page/icon96.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/font.png")) {
            Response r = null;
            try {
                // Every image except the icon is sent as application/octet-stream rather than an
                // image type.
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/font.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/Windows.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/Windows.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/mac.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/mac.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/android.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/android.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/apple.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/apple.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/logo.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/logo.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/logo.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/logo.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/devices.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/devices.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/download.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/download.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/browser1.png")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/browser1.png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }
        if (uri.equals("/bg.jpg")) {
            Response r = null;
            try {
                r = new Response(Response.Status.OK, "application/octet-stream", getClass().getResourceAsStream("web_page/bg.jpg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }

        // A numeric parameter selects a file by index; the index one past the last file is the zip archive
        for (Map.Entry<String, String> mp : parms.entrySet()) {
          
            // Only parameters with a non-null value are considered, and values that do not parse
            // as integers are skipped by the continue below. The first parameter that passes both
            // checks decides the response, so the loop never reaches later ones.
            if (mp.getValue() != null) {
                int value;
                FileInputStream fis=null;
                try{ value=Integer.parseInt(mp.getValue());
                }
                catch(Exception e){
                    
                    continue;
                }
                // Valid indices run from 0 to urilist.size(). An index equal to size() means the
                // zip archive, not a list entry, which is why the upper test uses > and not >=;
                // it is valid only while copyUri's archive is the one shared.
                if (value < 0 || value > urilist.size() || (value == urilist.size() && flag_for_zip_or_not == 0)) {
                    continue;
                }
                try{
                   if(value==urilist.size()){
                       
                       fis= new FileInputStream(JavaApplication1.receiveFilePath+"/"+compressFileName);
                       
                   }
                   else
                       
                   fis= new FileInputStream(urilist.get(value));
                 
                }catch(Exception e){ e.printStackTrace();}
                // fis is still null when the open above threw, for example because a listed file
                // was deleted or moved after the list was built. The error has already been
                // printed, and the client gets a 404 rather than the loop trying other parameters.
                if(fis==null){
                    return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "The file cannot be read.");
                }
                
                
              if(value==urilist.size()){
                  Response r = new Response(NanoHTTPD.Response.Status.OK, "application/octet-stream", fis);
                  r.addHeader("Content-Disposition", "attachment; filename=\"" + compressFileName + "\";");
                  // The server keeps this query for the next request on the same connection, so
                  // the client is told not to reuse it, or a reload of the page gets this file.
                  r.addHeader("Connection", "close");
                  return r;
              }
              else{
                  Response r = new Response(NanoHTTPD.Response.Status.OK, "application/octet-stream", fis);
                  // A single file downloads under its own base name, so /home/u/docs/a.pdf arrives
                  // as a.pdf.
                  r.addHeader("Content-Disposition", "attachment; filename=\"" + new File(urilist.get(value)).getName() + "\";");
                  r.addHeader("Connection", "close");
                  return r;
              }
            }
        }

        // page collects the whole listing. file_name and file_size are scratch buffers reused for
        // every table row.
        StringBuffer page = new StringBuffer();
        StringBuffer file_name = new StringBuffer();
        StringBuffer file_size = new StringBuffer();
        // Locale.ROOT keeps the decimal separator a point whatever the default locale is, so
        // Float.parseFloat below can read the formatted text back. A comma separator would make
        // that call throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // The head, the styles and the banner with its image links are fixed text. The images they
        // reference are answered by the URI checks at the top of serve.
        page.append(" <head ><title>Fast Wifi File Share</title><style type=text/css>body{width:100%;position:absolute;content-align:center;background-image:url(bg.jpg);padding-top:10px;}.ins{position:relative;font-padding-top:20px;font-color:#bc1919;font-size:30px;font-weight:500px;font-family:Nirmala UI;width:500px;color:#bc1919;background: #f3fad8;border-radius: 9px 9px 9px 9px;border: 1px solid #707070;}");
        page.append(" a {color: #FFFFFF;text-decoration: none;}.ins1{position:relative;text-align:center;color:#e3eac8;font-padding-top:10px;font-color:#bc1919;font-size:30px;font-family:Nirmala UI;width:39.5em;background-color: #459ba9;margin-left:82px;border-radius:9px 9px 0 0;border: 1px solid #707070;} .left1{width: 36.9em;height:270px;float:left;font-family:Questrial;background-color: #68bb87;background: -webkit-gradient(linear, left top, left bottom, from(#459ba9), to(#68bb87));background: -moz-linear-gradient(top,  #459ba9,  #68bb87);filter:progid:DXImageTransform.Microsoft.gradient(startColorstr='#459ba9', endColorstr='#68bb87');background-repeat: no-repeat;border: 1px solid #707070;border-radius:0 0 0 9px;position:absolute;margin-left:5.1em;}.right1{width: 37em;height:270px;float: right;font-family:Questrial;background-color: #68bb87;background: -webkit-gradient(linear, left top, left bottom, from(#459ba9), to(#68bb87));background: -moz-linear-gradient(top,  #459ba9,  #68bb87);filter:  progid:DXImageTransform.Microsoft.gradient(startColorstr='#459ba9', endColorstr='#68bb87');background-repeat: no-repeat;margin-left:42.1em;border: 1px solid #707070;border-radius:0 0 9px 0;position:absolute;}.logo{position:relative;margin-bottom: 15px;margin-top: 5px;}.page1{width:100%;height:314px;}ul.h {list-style-type: roman;padding-left: 45px;margin: 0px;}li.d {background-size: 20px 20px;background-repeat: no-repeat;background-position: 0px top;padding-left:20px;color:#fff;font-size: 18px;}.note{padding-left:10px;font-size:25px;font-family:Myanmar Text;color:#e3eac8;} .e{background-size: 20px 20px;background-repeat: no-repeat;background-position: 0px ;padding-left:20px;}a {color: none;text-decoration: none;}.tab_zip{padding-top:10px;width: 28.9em;float:center;height: 30px;color:#fffaa3;font-size:20px;background-color: #68bb87;background: -webkit-gradient(linear, left top, left bottom, from(#459ba9), to(#68bb87));background: -moz-linear-gradient(top,  #459ba9,  #68bb87);filter:progid:DXImageTransform.Microsoft.gradient(startColorstr='#459ba9', endColorstr='#68bb87');background-repeat: no-repeat;border: 1px solid #707070;border-radius:9px 9px 9px 9px;position:absolute;margin-left:19.6em;} .tab_data{width: 36.2em;float:center;height: 30px;font-family:Questrial;font-size:16px;background-color: #68bb87;background: -webkit-gradient(linear, left top, left bottom, from(#459ba9), to(#68bb87));background: -moz-linear-gradient(top,  #459ba9,  #68bb87);filter:progid:DXImageTransform.Microsoft.gradient(startColorstr='#459ba9', endColorstr='#68bb87');background-repeat: no-repeat;border: 1px solid #707070;border-radius:5px 5px 5px 5px;position:absolute;margin-left:24.5em;}td {padding-left: 10px; padding-right:10px;color:#ffffff;}th{padding-left:20px;padding-right:20px;font-color:#b9f6v7; }.size_font{text-align:cenetr; font-size:20px;color:#3e82c2; }</style></head><body link=#ffffff><div><center><img src=icon96.png><br><br><div class=size_font>Fastest and Easiest file sharing between iOS Devices, Smart phones, Tablets, Macs and Computers.</font></div><img src=font.png> <br><a href=https://play.google.com/store/apps/details?id=com.example.filetransferapp target=_blank><img src=android.png width=50 height=50 ></a> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<a href=https://itunes.apple.com/app/id000000000?ls=1&mt=8 target=_blank><img src=apple.png width=50 height=50 ></a> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp <a href=http://www.vendor.example target=_blank><img src=Windows.png width=50 height=50 ></a> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp<a href=http://www.vendor.example target=_blank><img src=mac.png width=50 height=50 ></a><br><br><br><br><br>");
        // With nothing shared, the header built above is discarded and a bundled tutorial page is
        // returned instead. Only if that call throws does control fall through, and then the bare
        // header is closed off and returned.
        if (urilist.size() == 0) {
            try {
                return new Response(Response.Status.OK, "text/html", getClass().getResourceAsStream("tutorial/web_front.html"));
            } catch (Exception ex) {
                Logger.getLogger(WebServer.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            if (flag_for_zip_or_not == 1) {
                // The zip link's query is urilist.size(), one past the last file index, which the
                // parameter check above maps to the archive. With three files, the rows link 0, 1
                // and 2 and the zip link uses 3.
                page.append("<a href=http:\\" + address + ":" + port + "?" + urilist.size() + "><div class=tab_zip><center><img src=download.png width=20 height=20 alt=Vendor>&nbsp;&nbsp;Download Zip file</center></div></a><br><br>");
            }
            page.append("<br><table class=tab_data><tr><th align=center>Download Individual file(s)</th></tr><tr><th align=left>File</th><th align=right>Size</th></tr>");
            for (int i = 0; i < urilist.size(); i++) {
                // Both buffers are emptied before each row so that the previous file's name and
                // size do not carry over.
                file_name.delete(0, file_name.length());
                file_name.append(new File(urilist.get(i)).getName());
                file_size.delete(0, file_size.length());
                // Bytes are divided by 1,048,576 to give MiB, then rounded to two decimals with a
                // point in every locale. For example, 3,145,728 bytes becomes 3.00, and parsing back
                // to float turns that into 3.0.
                file_size.append(Float.parseFloat(df.format(new File(urilist.get(i)).length() / 1.048576E06) + ""));
                // Each row links with its own index i, which is the file's position in urilist and
                // is what the parameter loop resolves.
                page.append("<tr><td class=a; style=\"text-align:left;\"><a href=http:\\" + address + ":" + port + "?" + i + " >" + "<img src=download.png width=20 height=20 alt=Vendor>&nbsp;&nbsp;" + file_name + "</a></td>");
                page.append("<td class=a; style=\"text-align:right;\"><small>" + file_size + " MB" + "</small></td></tr>");
            }
            page.append("</table>");
        }
        page.append("</body></html>");
        // The single-argument NanoHTTPD Response sends the text as an OK text/html reply.
        return new Response(page.toString());
    }

    /**
     * al holds paths chosen directly, either files or folders. itunes holds entries given as file
     * URLs or as paths under the user's home directory. The merged list is then zipped, so call
     * this before serve is expected to offer the archive.
     */
    public void copyUri(List<String> al, List<String> itunes) {
        flag_for_zip_or_not = 1;
        // Empties the list so that indices from an earlier selection cannot point at the new
        // files.
        urilist.removeAll(urilist);
        for (int i = 0; i < al.size(); i++) {
            if (new File(al.get(i)).isDirectory()) {
                // The directory's files come back in the shared folderPath list. addAll copies its
                // elements, and the clear on the next line stops the next directory from adding
                // them a second time.
                urilist.addAll(getAllFilesOfDir(new File(al.get(i))));
                folderPath.removeAll(folderPath);
            } else {
                urilist.add(al.get(i));
            }
        }
          String   fileName="";
           String os=System.getProperty("os.name");
           String HomePath=System.getProperty("user.home");
        for (int i = 0; i < itunes.size(); i++) {
            System.out.println("urilist list item :  :  : : " + itunes.get(i));
              try {
                   if(os.contains("Windows")){
                  if(itunes.get(i).startsWith("file://localhost/"))
                   { fileName = itunes.get(i).substring("file://localhost/".length());} 
                   else if(itunes.get(i).startsWith(HomePath)){ fileName = itunes.get(i);} 
                    
              }
                   else if(os.contains("Mac")){
                       if(itunes.get(i).startsWith("file://"))
                        { fileName = itunes.get(i).substring("file://".length());} 
                        else if(itunes.get(i).startsWith(HomePath)){ fileName = itunes.get(i);} 

              }
                    
                 // fileName is declared outside the loop, so an entry that matches no branch
                 // reuses the last value. On the first pass that value is the empty path, which
                 // fails to open and is skipped. Later, it is the previous file, which the
                 // contains check below keeps from being added again.
                 File f=new File(fileName);
                  if(f.isDirectory())continue;
                  // Reading one byte shows that the file can be opened and read. Any failure here
                  // jumps to the catch clauses, which drop the entry.
                  FileInputStream fis = new FileInputStream(f); fis.read(); fis.close();
                  // Empty files are left out of the list.
                  if(f.length()==0)continue;
              } catch (FileNotFoundException e) {  continue; } catch (IOException e) {           continue;          }
                   // An entry already present, whether from al or an earlier itunes entry, is not
                   // added twice.
                   if (!urilist.contains(fileName)) {urilist.add(fileName);}
        }
        // The archive is built only after the list is final, so it covers every index below
        // urilist.size().
        compressData(urilist, compressFileName);
        
    }
     /**
      * Builds the list exactly as copyUri does, but sets the flag to 0 and creates no archive. The
      * zip link and the zip index are therefore off until copyUri runs again.
      */
     public void copyUriNormal(List<String> al, List<String> itunes) {
        flag_for_zip_or_not = 0;
        urilist.removeAll(urilist);
        for (int i = 0; i < al.size(); i++) {
            if (new File(al.get(i)).isDirectory()) {
                urilist.addAll(getAllFilesOfDir(new File(al.get(i))));
                folderPath.removeAll(folderPath);
            } else {
                urilist.add(al.get(i));
            }
        }
          String   fileName="";
           String os=System.getProperty("os.name");
           String HomePath=System.getProperty("user.home");
        for (int i = 0; i < itunes.size(); i++) {
            System.out.println("urilist list item :  :  : : " + itunes.get(i));
              try {
                   if(os.contains("Windows")){
                  if(itunes.get(i).startsWith("file://localhost/"))
                   { fileName = itunes.get(i).substring("file://localhost/".length());} 
                   else if(itunes.get(i).startsWith(HomePath)){ fileName = itunes.get(i);} 
                    
              }
                   else if(os.contains("Mac")){
                       if(itunes.get(i).startsWith("file://"))
                        { fileName = itunes.get(i).substring("file://".length());} 
                        else if(itunes.get(i).startsWith(HomePath)){ fileName = itunes.get(i);} 

              }
                    
                 File f=new File(fileName);
                  if(f.isDirectory())continue;
                  FileInputStream fis = new FileInputStream(f); fis.read(); fis.close();
                  if(f.length()==0)continue;
              } catch (FileNotFoundException e) {  continue; } catch (IOException e) {           continue;          }
                   if (!urilist.contains(fileName)) {urilist.add(fileName);}
        }
        
    }

    /**
     * The array is filled from the urilist field in list order and handed with the archive name to
     * Compress, whose zip call is made before this method returns.
     */
    public void compressData(List<String> urilist_data, String compressFileName) {
        String[] files = new String[urilist.size()];
        for (int i = 0; i < urilist.size(); i++) {
             files[i] = urilist.get(i);
        }
        Compress com = new Compress(files, compressFileName);
        com.zip();

    }

    /**
     * Walks the directory depth first. All subdirectories are handled before this level's own
     * files are added, so deeper files come earlier in the result. When listFiles returns null,
     * for example for an unreadable directory, nothing is added.
     */
    private List<String> getAllFilesOfDir(File directory) {
        File fList[] = directory.listFiles();
        if (fList != null) {
            for (int i = 0; i < fList.length; i++) {
                if (fList[i].isDirectory()) {
                    // The return value is not needed, because the recursive call appends to the
                    // same folderPath list.
                    getAllFilesOfDir(fList[i]);
                }
            }
            for (int i = 0; i < fList.length; i++) {
                if (!fList[i].isDirectory()) {
                    folderPath.add(fList[i].getAbsolutePath());
                }
            }
        }
        // Returns the shared folderPath list itself, not a copy, which is why callers copy its
        // elements and then clear it.
        return folderPath;
    }
}
