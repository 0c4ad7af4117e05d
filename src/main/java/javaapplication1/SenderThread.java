/*
 * Streams queued local files over one socket in a framed format, checking for new work every two
 * seconds on its own thread. Callers stage paths with copyList, copyDirectory and copyItunesList,
 * then call assignVariable to hand the staged lists to the run loop. Each batch starts with the
 * tag fltrns, a 4-digit file count and a 12-digit byte total. Then, for each file, it writes a
 * one-character flag, a 5-digit header length, a ^^^-separated header and the raw bytes written by
 * copyFile. Volatile counters and getters expose progress to other threads while a batch is sent,
 * and an exception in the loop closes the socket and ends the thread.
 */
package javaapplication1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class SenderThread extends Thread {

    /**
     * Only its output stream is used; if it is null, run returns at once.
     */
    Socket socket;
    /**
     * Active list of plain files read by run; assignVariable replaces it and run empties it after
     * each batch.
     */
    List<String> queue = new ArrayList();
    List<String> itunesqueue = new ArrayList();
    /**
     * The lists ending in 1 are staging lists filled by the copy methods; run never reads them
     * directly.
     */
    List<String> itunesqueue1 = new ArrayList();
    List<String> queue1 = new ArrayList();
    /**
     * Active list of chosen folders, each walked at send time.
     */
    List<String> folder = new ArrayList();
    List<String> folder1 = new ArrayList();
    /**
     * Accumulator filled by getAllFilesOfDir, which returns this same list, so callers must clear
     * it before walking another directory.
     */
    List<String> folderPath = new ArrayList();
    /**
     * Every file found under the chosen folders for the current batch, used only for the count and
     * byte total in the batch header.
     */
    List<String> folder_file_list = new ArrayList();
    
    /**
     * Name of the file whose header or bytes are being written, read through getFileName.
     */
    String fileName;
    String HomePath ="";
    
    /**
     * Scratch File fields overwritten for each file handled.
     */
    File f, f1;

    /**
     * run sets this to 1 for each batch; when it equals 2, directorySend stops its walk and both
     * senders empty queue and folder.
     */
    int flag_for_sending_data_close = 0;

    /**
     * Byte total of the current batch, summed from zero each batch; volatile so a thread polling
     * getTotalFileLength sees updates.
     */
    private volatile long totalfilesize = 0;
    private int total_file = 0;
    /**
     * Bytes read from files so far in the batch; copyFile adds each read count, so comparing it
     * with getTotalFileLength gives progress.
     */
    private volatile long file_sending_info = 0;

    /**
     * 0 while the batch total is being summed, 1 once totalfilesize holds the full total; reset to
     * 0 on every pass of run.
     */
    int flag_wait_for_total_length= 0 ;

    public SenderThread(Socket socket) {
        this.socket = socket;
        // The home folder lets copyItunesList accept plain paths under it as well as file URIs.
        HomePath = System.getProperty("user.home");
    }

    public int getTotalFile() {
        return total_file;
    }

    public long getTotalFileLength() {
        return totalfilesize;
    }

    public long getFileSendingInfo() {
        return file_sending_info;
    }

    public String getFileName() {
        return fileName;
    }    

    /**
     * Stages readable, non-empty regular files into queue1. Each path is opened and one byte is
     * read, so a missing or unreadable file lands in a catch and is skipped. Directories are left
     * for copyDirectory, and duplicates are not removed.
     */
    public void copyList(List<String> al) {
        for (int i = 0; i < al.size(); i++) {
            try {
            File f = new File(al.get(i));
            if (f.isDirectory()) {
                continue;
            } else {
                // skip files that cannot be opened or read
                FileInputStream fs = new FileInputStream(f);
                // The one-byte read checks the file can be read.
                fs.read();                
                fs.close();
                // Zero-length files are dropped only after the read test passes, so an empty file
                // never reaches queue1.
                if (f.length() == 0) {
                    continue;
                }
            }            
            } catch (FileNotFoundException e) {
                continue;
            } catch (IOException e) {
                continue;
            }
            // Reached only when no skip fired for this path.
            queue1.add(al.get(i));
        }
    }
    
    
    // iTunes file list
    public void copyItunesList(List<String> al) {
        String fileName = "";
        String os = System.getProperty("os.name");
        for (int i = 0; i < al.size(); i++) {
            
            System.out.println("urilist list item :  :  : : "+ al.get(i));
            
            try {
                if (os.contains("Windows")) {
                    if(al.get(i).startsWith("file://localhost/")) {
                        fileName = al.get(i).substring("file://localhost/".length());
                    } else if (al.get(i).startsWith(HomePath) ) {
                        fileName = al.get(i);
                    }
                } else if (os.contains("Mac")) {
                    if (al.get(i).startsWith("file://")) {
                        fileName = al.get(i).substring("file://".length());
                    } else if (al.get(i).startsWith(HomePath) ) {
                        fileName = al.get(i);
                    }
                }
                File f = new File(fileName);
                if (f.isDirectory()) {
                    continue;
                } else {
                    FileInputStream fs = new FileInputStream(f);
                    fs.read();                
                    fs.close();
                    if (f.length() == 0) {
                        continue;
                    }
                }            
            } catch (FileNotFoundException e) {
                continue;
            } catch (IOException e) {
                continue;
            }
            // Unlike copyList, a path already staged is not added again.
            if(!itunesqueue1.contains(fileName)) {
                itunesqueue1.add(fileName);
            }
        }
        
    }    
    
    /**
     * Stages only directories into folder1, so a mixed list split between copyList and
     * copyDirectory puts each path in at most one staging list.
     */
    public void copyDirectory(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            File f = new File(list.get(i));
            if (f.isDirectory()) {                
                folder1.add(list.get(i));
            } else {
                continue;
            }
        }
    }

    /**
     * Publishes the staged lists to run by swapping references, then gives staging fresh empty
     * lists so later staging does not alter the lists being sent. Call it after the copy methods,
     * since run reads only queue, folder and itunesqueue.
     */
    public void assignVariable() {
        queue = queue1;
        folder = folder1;
        itunesqueue = itunesqueue1;
        itunesqueue1 = new ArrayList();
        queue1 = new ArrayList();
        folder1 = new ArrayList();
    }

    @Override
    public void run() {
        if (socket != null) {
            OutputStream out = null;
            InputStream input = null;
            try {
                out = socket.getOutputStream();
                // out is set once and never cleared, so this loop runs until an exception,
                // including an interrupt during sleep, reaches the catch below.
                while (out != null) {
                    
                    flag_wait_for_total_length = 0 ;
                    
                    // A batch is sent only when assigned lists hold work and the application mode
                    // is fltrns; otherwise the lists are kept for a later pass.
                    if ((queue.size() != 0) || (folder.size() != 0) || (itunesqueue.size() != 0)) {
                        if (JavaApplication1.type_of_app.equals("fltrns")) {
                            // Progress counters restart for each batch.
                            file_sending_info = 0;
                            totalfilesize = 0;
                            
                            // Readable non-directory entries are moved to queue; each directory is
                            // walked and its files copied into folder_file_list. The clear right
                            // after matters because getAllFilesOfDir returns folderPath itself, so
                            // the next walk would otherwise include the previous one's files.
                            for (int i = 0; i < folder.size(); i++) {                        
                                if (!new File(folder.get(i)).isDirectory()) {
                                    try {
                                        FileInputStream fs = new FileInputStream(folder.get(i));
                                        fs.read();
                                        fs.close();
                                    } catch (FileNotFoundException e) {
                                        continue;
                                    } catch (IOException e) {
                                        continue;
                                    }
                                    queue.add(folder.get(i));
                                } else {
                                    folder_file_list.addAll(getAllFilesOfDir(new File(folder.get(i))));
                                    folderPath.removeAll(folderPath);
                                }
                            }

                            // Leaves folderPath empty for the walks done later by directorySend.
                            folderPath.removeAll(folderPath);
                            
                            flag_for_sending_data_close = 1;
                            
                            
                            StringBuffer totalfilebyte = new StringBuffer("000000000000");
                            StringBuffer totalfile = new StringBuffer("0000");
                            
                            // Lengths are summed over all three sources; folder files are counted
                            // from folder_file_list, while directorySend later walks the same
                            // directories again to send them.
                            for (int i = 0; i < queue.size(); i++) {
                                f1 = new File(queue.get(i));
                                totalfilesize += f1.length();
                            }
                            
                            for (int i = 0; i < folder_file_list.size(); i++) {
                                f1 = new File(folder_file_list.get(i));
                                totalfilesize += f1.length();
                            }
                            
                            for(int i=0; i<itunesqueue.size() ; i++) {
                                f1 = new File(itunesqueue.get(i));
                                totalfilesize += f1.length();
                            }
                            
                            flag_wait_for_total_length = 1 ;
                            
                            // transfer header
                            out.write("fltrns".getBytes());
                            out.flush();
                            
                            // total number of file
                            total_file = queue.size() + folder_file_list.size() + itunesqueue.size();
                            // Zero-pads the count to four digits: for 3 files si is "3",
                            // replace(3, 4, "3") gives "0003". With more than 9999 files the start
                            // index goes negative, replace throws and the catch below closes the
                            // socket.
                            String si = (queue.size() + folder_file_list.size()+ itunesqueue.size()+"");
                            totalfile = totalfile.replace(0, 4, "0000");
                            StringBuffer totalfile1 = totalfile.replace(4 - si.length(), 4, si);
                            out.write(totalfile1.toString().getBytes());
                            out.flush();
                            
                            
                            // total length of file
                            String st = (totalfilesize+"");
                            totalfilebyte = totalfilebyte.replace(0, 12, "000000000000");
                            // Same padding to twelve digits: 1048576 bytes becomes 000001048576.
                            StringBuffer totalfilebyte1 = totalfilebyte.replace(12 - st.length(), 12, st);
                            out.write(totalfilebyte1.toString().getBytes());
                                
                            StringBuffer filebyte = new StringBuffer("00000");
                            for (int i = 0; i < queue.size(); i++) {
                                // Flag 0 marks a plain file whose header is name^^^length with no
                                // folder path.
                                String flag_for_folder = "0";
                                out.write(flag_for_folder.getBytes());
                                f = new File(queue.get(i));
                                fileName = f.getName();
                                long l = f.length();                                
                               
                                // 5-digit length of the file header, then the header itself
                                String sf = (fileName + "^^^" + l).getBytes().length + "";  
                                // The header length counts bytes in the default charset, not
                                // characters: a.txt^^^10 is 10 bytes and becomes 00010.
                                filebyte = filebyte.replace(0, 5, "00000");
                                StringBuffer filebyte1 = filebyte.replace(5 - sf.length(), 5, sf);
                                out.write(filebyte1.toString().getBytes());
                                out.flush();
                                
                                out.write((fileName + "^^^" + l).getBytes());
                                out.flush();
                                
                                // The length in the header is read before copying, and copyFile
                                // sends exactly that many bytes, so the receiver can find the next
                                // flag.
                                input = new FileInputStream(queue.get(i));
                                boolean sent = copyFile(input, out, l);
                                input.close();
                                // A file sent short leaves the receiver waiting for bytes that
                                // never come, so the connection ends instead.
                                if (!sent) throw new IOException("Could not send " + fileName);
                            }
                        
                            // Each folder is walked again by directorySend, and folderPath is
                            // cleared after each call for the same reason as above.
                            for (int i = 0; i < folder.size(); i++) {
                                directorySend(new File(folder.get(i)), null, out);
                                folderPath.removeAll(folderPath);
                            }
                            
                            for (int i = 0; i < itunesqueue.size(); i++) {
                                sendItunesData(new File(itunesqueue.get(i)), null, out);
                            }
                            itunesqueue.removeAll(itunesqueue);
                            
                                
                            
                            folder_file_list.removeAll(folder_file_list);
                            queue.removeAll(queue);
                            folder.removeAll(folder);
                            
                            // total_file returns to 0 between batches, while totalfilesize and
                            // file_sending_info keep the finished batch's values until the next
                            // batch starts.
                            total_file = 0;                                
                        }
                    }
                    // wait two seconds
                    Thread.sleep(2000);                    
                }
            } catch (Exception e) {
                // Any failure, including a short send, closes the socket; the thread then ends and
                // lists still queued are not sent.
                try {
                    socket.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Copies exactly fileLength bytes from inputStream to out in chunks of up to 32 KB, adding
     * each read to file_sending_info, and returns false if anything throws. The caller closes the
     * input. For 40000 bytes and full reads, the first read takes 32768, the buffer shrinks to
     * 7232, and the second read ends the loop.
     */
    public boolean copyFile(InputStream inputStream, OutputStream out, long fileLength) {
        int buffersize = 1024*32;
        long count = 0;
        byte[] buff = new byte[buffersize];
        long n = 0;
        try {
            // A file shorter than 32 KB gets a buffer of its own size. For a zero-length file the
            // buffer is empty, read returns 0, the loop is skipped and nothing is written.
            if(buffersize > fileLength) {
               buffersize = (int)fileLength ;
               buff = new byte[buffersize];
            }
            long re=0;
            re = inputStream.read(buff);
            count = re ;
            
            file_sending_info = file_sending_info + re;
            
            // Stops only when the running count equals fileLength exactly; if the file shrinks
            // while being read, read returns -1, the write below throws and false is returned.
            while (count != fileLength ) {
                // Each chunk is written before the next read, so the chunk read last is written
                // after the loop.
                out.write(buff, 0, (int)re);
                
                // shrink the buffer so the last read does not exceed the file length
                if ( (n = fileLength-count) < buffersize) {
                    buffersize = (int)n ;
                    buff = new byte[buffersize];
                }
                // A short read is fine: count grows by what was read and the loop repeats until
                // the total matches.
                re = inputStream.read(buff);
                out.flush();
                count = count+re ;
                file_sending_info = file_sending_info + re;
            }
                out.write(buff, 0, (int)re);
                out.flush();
            return true;

        } catch (Exception e) {
            return false;
        } 
    }

    /**
     * Collects absolute paths of all files under directory into folderPath, recursing into
     * subdirectories before adding this directory's own files, so deeper files come first. The
     * recursive calls add to the same list, so their return values are not needed. If listFiles
     * returns null, folderPath comes back unchanged.
     */
    private List<String> getAllFilesOfDir(File directory) {
        File sortedFileName[] = directory.listFiles();
        if (sortedFileName != null) {
            for (int i = 0; i < sortedFileName.length; i++) {
                if (sortedFileName[i].isDirectory()) {
                    getAllFilesOfDir(sortedFileName[i]);
                } else {
                    continue;
                }
            }
            for (int i = 0; i < sortedFileName.length; i++) {
                if (!sortedFileName[i].isDirectory()) {
                    folderPath.add(sortedFileName[i].getAbsolutePath());                    
                } else {
                    continue;
                }
            }
        }
        return folderPath;
    }

    /**
     * Sends every file under f1 with flag 1 and header name^^^length^^^path. Path is the file's
     * folder relative to f1's parent, so it starts with f1's own name. If C:\Data\Photos is chosen
     * and C:\Data\Photos\Trip\a.jpg is found, abs_path1 is C:\Data and the path sent is
     * Photos\Trip.
     */
    private void directorySend(File f1, InputStream input, OutputStream out) throws IOException {
        String os = System.getProperty("os.name");
        if(os.contains("Windows")) {
            StringBuffer filebyte = new StringBuffer("00000");           
        
            // list1 is folderPath itself, which run clears after this call returns.
            List<String> list1 = getAllFilesOfDir(f1);
            String abs_path1 = f1.getAbsolutePath();
            int lst_slash = abs_path1.lastIndexOf('\\');
            abs_path1 = abs_path1.substring(0, lst_slash);
            for (int i = 0; i < list1.size(); i++) {
                // For a file directly inside f1, the path is just f1's name.
                String abs_path = list1.get(i).substring(abs_path1.length() + 1, list1.get(i).lastIndexOf('\\'));
                try {
                    String flag_for_folder = "1";
                    out.write(flag_for_folder.getBytes());
                    f = new File(list1.get(i));
                    fileName = f.getName();
                    long l = f.length();                    
                    
                    String sf = (fileName + "^^^" + l + "^^^" + abs_path).getBytes().length + "";                
                    filebyte = filebyte.replace(0, 5, "00000");
                    StringBuffer filebyte1 = filebyte.replace(5 - sf.length(), 5, sf);
                    out.write(filebyte1.toString().getBytes());
                    out.flush();
                    
                    out.write((fileName + "^^^" + l + "^^^" + abs_path).getBytes());
                    out.flush();
                    
                    input = new FileInputStream(list1.get(i));
                    boolean sent = copyFile(input, out, l);
                    input.close();
                    if (!sent) throw new IOException("Could not send " + fileName);
                    
                    if (flag_for_sending_data_close == 2) {
                        queue.removeAll(queue);
                        folder.removeAll(folder);
                        break;
                    }                    
                } catch (Exception e) {
                    // After part of a file, the next one would be read as its rest.
                    throw e;
                }
            }
        
        } else if (os.contains("Mac")) {
            // The Mac branch splits on / and also turns any backslash in the path into /.
            StringBuffer filebyte = new StringBuffer("00000");           
        
            List<String> list1 = getAllFilesOfDir(f1);
            String abs_path1 = f1.getAbsolutePath();
            int lst_slash = abs_path1.lastIndexOf('/');
            abs_path1 = abs_path1.substring(0, lst_slash);
            for (int i = 0; i < list1.size(); i++) {
                
                String abs_pathc = list1.get(i).substring(abs_path1.length() + 1, list1.get(i).lastIndexOf('/'));
                String abs_path = abs_pathc.replace('\\', '/');
                try {
                    String flag_for_folder = "1";
                    out.write(flag_for_folder.getBytes());
                    f = new File(list1.get(i));
                    fileName = f.getName();
                    long l = f.length();                    
                    
                    String sf = (fileName + "^^^" + l + "^^^" + abs_path).getBytes().length + "";                
                    filebyte = filebyte.replace(0, 5, "00000");
                    StringBuffer filebyte1 = filebyte.replace(5 - sf.length(), 5, sf);
                    out.write(filebyte1.toString().getBytes());
                    out.flush();
                    
                    out.write((fileName + "^^^" + l + "^^^" + abs_path).getBytes());
                    out.flush();
                    
                    input = new FileInputStream(list1.get(i));
                    boolean sent = copyFile(input, out, l);
                    input.close();
                    if (!sent) throw new IOException("Could not send " + fileName);
                    
                    if (flag_for_sending_data_close == 2) {
                        queue.removeAll(queue);
                        folder.removeAll(folder);
                        break;
                    }                    
                } catch (Exception e) {
                    // After part of a file, the next one would be read as its rest.
                    throw e;
                }
            }
        
        }
    }
        
    // sends one iTunes file under ITunesSync/<second folder>/<first folder>
    private void sendItunesData(File f1, InputStream input, OutputStream out) throws IOException {
            // Sends one file with flag 1 and header name^^^length^^^path, where path is built from
            // the names of the file's parent and grandparent folders. When the grandparent is a
            // filesystem root its name is empty, so the path is just the parent name with no
            // ITunesSync prefix.
            StringBuffer filebyte = new StringBuffer("00000");           
        
                String sendingfolderpath= "";
                
                fileName = f1.getName();
                long fileLength = f1.length();
                fileName = f1.getName();
                
                String firstfoldername = (new File(f1.getParent())).getName();
                String secondfoldername = (new File(( new File(f1.getParent())).getParent())).getName();
                
                // File.getName returns an empty string rather than null, so the empty-string test
                // below chooses the layout.
                if (secondfoldername != null) {
                    sendingfolderpath = secondfoldername;
                }
                if(firstfoldername != null ) {
                    if (sendingfolderpath.equals("")) {
                        sendingfolderpath = firstfoldername ;
                    }
                    else {
                        String os = System.getProperty("os.name");
                        if (os.contains("Windows")) {
                            sendingfolderpath = "ITunesSync\\"+ sendingfolderpath +"\\"+ firstfoldername ;
                        } else if (os.contains("Mac")) {
                            sendingfolderpath = "ITunesSync/"+ sendingfolderpath +"/"+ firstfoldername ;
                        }
                    }                    
                }
                
                try {
                    String flag_for_folder = "1";
                    out.write(flag_for_folder.getBytes());
                    
                    String sf = (fileName + "^^^" + fileLength + "^^^" + sendingfolderpath).getBytes().length + "";                
                    filebyte = filebyte.replace(0, 5, "00000");
                    StringBuffer filebyte1 = filebyte.replace(5 - sf.length(), 5, sf);
                    out.write(filebyte1.toString().getBytes());
                    out.flush();
                    
                    out.write((fileName + "^^^" + fileLength + "^^^" + sendingfolderpath).getBytes());
                    out.flush();
                    
                    
                    input = new FileInputStream(f1);
                    boolean sent = copyFile(input, out, fileLength);
                    input.close();
                    if (!sent) throw new IOException("Could not send " + fileName);
                    
                    
                } catch (Exception e) {
                    // The trace is printed, then the exception is rethrown so run closes the
                    // socket.
                    e.printStackTrace();
                    throw e;
                }
                
        // Checked after the file is sent; it empties queue and folder but not itunesqueue, so
        // run's loop still sends the remaining iTunes files.
        if (flag_for_sending_data_close == 2) {
            queue.removeAll(queue);
            folder.removeAll(folder);
        }
    }
    
}
