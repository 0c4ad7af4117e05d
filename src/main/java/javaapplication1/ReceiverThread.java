/*
 * Receives files sent over one socket and writes them under the shared
 * JavaApplication1.receiveFilePath folder. run reads fixed-width ASCII headers in a loop: a 6-byte
 * marker, a 4-byte file count, a 12-byte total size, then for each entry a type byte, a 5-byte
 * header length, a header split by "^^^" and the raw file bytes. Entries of type "1" go to
 * directoryReceive, which handles files that also carry a relative folder. Progress is published
 * through volatile fields that another thread can poll with the getters while run writes. Any
 * exception ends the loop and closes the streams.
 */
package javaapplication1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.regex.Pattern;

public class ReceiverThread implements Runnable{
	Socket socket;
	String fileName;
	/**
	 * Set to 1 once a file count has been read and never reset, so a caller can tell that a
	 * transfer began.
	 */
	int flag_for_receiving_start = 0;
	/**
	 * Announced total size of the current transfer, reset to 0 at the start of each pass; volatile
	 * so a polling thread sees the update.
	 */
	volatile long filesize = 0;
	/**
	 * Bytes received so far, added to by both run and directoryReceive; it is reset only when a
	 * new file count arrives.
	 */
	volatile long filereceivinginfo = 0;
	/**
	 * Set to 1 when the receive loop ends through an exception.
	 */
	int flag_for_socket_close = 0;
	long timeout_time2 = 0;
	long count = 0;
	long fileLength = 0;
	int flag_for_receiver_progressbar_stop = 0;
	public ReceiverThread(Socket socket)
	{
		this.socket = socket;
	}
	public String getFileName()
	{
		return fileName;
	}
	public long getFileSize()
	{
		return filesize;
	}
	public long getFileReceivingInfo()
	{
		return filereceivinginfo;
	}
	public int getReceivingStart()
	{
		return flag_for_receiving_start;
	}
	// Appends "_1" to the name, or increments an existing numeric "_N" suffix.
	static String renameFile(String name)
	{
		String s = name;
		
		// For example, "photo_3" gives "photo_4" and "photo" gives "photo_1", while "a_b" gives
		// "a_b_1" because "b" does not parse as a number.
		int p = name.lastIndexOf('_');
		if(p != -1){
			s = name.substring(0, p+1);
			p++;
			int n;
			try{ n = Integer.parseInt(name.substring(p));}catch(Exception e){ return name+"_1"; }
			return s+(n+1);
		}
		else return name+"_1";
	}
	// Ensures the given file lies within the base folder.
	private static void checkInside(File base, File target) throws IOException
	{
		// Canonical paths resolve ".." and symbolic links, so "recv/../x" is compared at its real
		// location outside recv.
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator stops a sibling such as /data/recv2 from passing as inside
		// /data/recv.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if(!targetPath.equals(basePath) && !targetPath.startsWith(prefix))
			throw new IOException("Path outside receive folder: " + target.getPath());
	}
	public void run()
	{
		if(socket != null)
		{
			InputStream in = null;
			BufferedInputStream bis = null;
			try{
				// A zero timeout lets reads block with no limit while waiting for the next
				// transfer.
				socket.setSoTimeout(0);
				in = socket.getInputStream();
				if(in !=null)
					bis = new BufferedInputStream(in);
				
			}
			catch(IOException e){}
			// Each pass handles one complete transfer. The loop exits only through the catch
			// block, when a read, a parse or a write fails.
			while(true)
			{
				OutputStream out = null;
				try{
					filesize = 0;
					flag_for_receiver_progressbar_stop = 0;

					// 6-byte marker announcing a transfer
					byte[] buff = new byte[6];
					int buffersize = 6;
					int re6=bis.read(buff);
					String string6byte="";
					// A read may return fewer bytes than asked for. The loop keeps what has
					// arrived and asks only for the rest, so reads of 4 and then 2 bytes still
					// build the 6-character marker.
					int countread6 = re6;
					while(countread6!=6)
					{
						string6byte = string6byte + new String(buff, 0, re6);
						buffersize = 6 - countread6;
						buff = new byte[buffersize];
						re6 = bis.read(buff);
						countread6 = countread6 + re6;

					}
					string6byte = string6byte + new String(buff, 0, re6);
					// Any other marker closes the socket, so the read on the next pass fails and
					// ends the loop.
					if(string6byte.equals("fltrns"))
					{
						// 4-byte number of files
						buff = new byte[4];
						int re4=bis.read(buff);
						String string4byte="";
						int countread4 = re4;
						while(countread4!=4)
						{
							string4byte = string4byte + new String(buff, 0, re4);
							buffersize = 4 - countread4;
							buff = new byte[buffersize];
							re4 = bis.read(buff);
							countread4 = countread4 + re4;

						}
						string4byte = string4byte + new String(buff, 0, re4);
						filereceivinginfo=0;
						flag_for_receiving_start = 1;
						// The count arrives as decimal text such as "0003". Text that parseInt
						// rejects ends the connection through the catch block.
						int number_of_file = Integer.parseInt(string4byte);
						// 12-byte total size of the transfer
						buff = new byte[12];
						int re12=bis.read(buff);
						String string12byte="";
						int countread12 = re12;
						while(countread12!=12)
						{
							string12byte = string12byte + new String(buff, 0, re12);
							buffersize = 12 - countread12;
							buff = new byte[buffersize];
							re12 = bis.read(buff);
							countread12 = countread12 + re12;

						}
						string12byte = string12byte + new String(buff, 0, re12);
						// Exposed through getFileSize next to the running byte count from
						// getFileReceivingInfo.
						filesize = Long.parseLong(string12byte);
						for(int j=0;j<number_of_file;j++)
						{
							// 1-byte entry type: "1" means a file inside a directory
							buffersize = 1;
							buff = new byte[buffersize];
							// Only the single character "1" selects directoryReceive; any other
							// byte is taken as a plain file for the receive folder itself.
							bis.read(buff);
							if((new String(buff)).equals("1"))
							{
								directoryReceive(bis);
							}
							else
							{

								// 5-byte length of the "name^^^size" header
								buffersize = 5;
								buff = new byte[buffersize];
								int re5=bis.read(buff);
								String byte5="";
								int count5 = re5;
								while(count5!=5)
								{
									byte5 = byte5 + new String(buff, 0, re5);
									buffersize = 5 - count5;
									buff = new byte[buffersize];
									re5 = bis.read(buff);
									count5 = count5 + re5;

								}
								byte5 = byte5 + new String(buff, 0, re5);
								int file_name_and_length = Integer.parseInt(byte5);
								buffersize = file_name_and_length;
								buff = new byte[file_name_and_length];
								int re1=bis.read(buff);
								String stringread="";
								int countread=re1;
								while(countread!=file_name_and_length)
								{
									stringread = stringread + new String(buff, 0, re1);
									buffersize = file_name_and_length - countread;
									buff = new byte[buffersize];
									re1 = bis.read(buff);
									countread = countread + re1;

								}
								stringread = stringread + new String(buff, 0, re1);
								// A header such as "notes.txt^^^1024" splits into the name and the
								// decimal size. Pattern.quote is needed because ^ is a regex
								// metacharacter.
								String[] file_name_size = stringread.split(Pattern.quote("^^^"));
								fileName = file_name_size[0];

								File folder = new File(JavaApplication1.receiveFilePath);

								if(!folder.exists()){
									folder.mkdir();
								}
								File f = new File(folder, file_name_size[0]);
								// An existing file is not overwritten. The name part goes through
								// renameFile again and again (x_1, x_2, ...) and is joined with
								// the extension part until no file by that name exists.
								if(f.exists()){
		                        	Filename name_extension = new Filename(file_name_size[0],'/','.');
		                        	String s_name = name_extension.filename();
		                        	String s_extension = name_extension.extension();
		                        	int i=1;
		                        	while(i==1){
		                        		s_name = renameFile(s_name);
		                        		try{
		                        			f = new File(folder,s_name+s_extension);
		                        			if(f.exists()) i=1;
		                    				else i=2;
		                        		}catch(Exception e1){ }
		                        	}

		                        }

								// Checked after renaming, so that the final path, including any
								// ".." in the sent name, must lie under the receive folder before
								// anything is written.
								checkInside(folder, f);
								out = new FileOutputStream(f);

								BufferedOutputStream bos = new BufferedOutputStream(out);
								long re = 0;
								fileLength = Long.parseLong(file_name_size[1]);
								// If the announced size is not below the free space of the
								// target's partition, the socket is closed and the next read ends
								// the loop.
								if(fileLength<f.getFreeSpace())
								{
									buffersize = 32768;
									buff = new byte[buffersize];
									// A file smaller than 32768 bytes gets a buffer of exactly its
									// size, so the read cannot take bytes that belong to the next
									// entry. A zero-length file reads nothing and skips the loop.
									if(buffersize>fileLength)
									{
										buffersize = (int)fileLength;
										buff = new byte[buffersize];
									}
									re = bis.read(buff);
									count = re;
									filereceivinginfo = filereceivinginfo+re;
									while(count!=fileLength)
									{
										timeout_time2 = System.currentTimeMillis();
										bos.write(buff, 0, (int)re);
										long n;
										// The buffer shrinks to what is left, so no read crosses
										// into the next header. For example, 70000 bytes are read
										// as 32768, 32768 and then 4464.
										if((n=(fileLength-count))<buffersize)
										{
											buffersize=(int)(n);
											buff = new byte[buffersize];
										}
										re = bis.read(buff);

										bos.flush();
										count = count+re;
										filereceivinginfo = filereceivinginfo+re;

									}
									// Each chunk is written at the top of the next pass, so the
									// last chunk read still has to be written here.
									bos.write(buff, 0, (int)re);
									bos.flush();
									bos.close();
								}
								else
								{
									socket.close();
								}
							}
						}
					}
					else
					{
						socket.close();
					}
				}catch(Exception e)
				{
					flag_for_socket_close = 1;
					try{
						// Closing the buffered stream also closes the socket's input stream, which
						// closes the socket.
						bis.close();
					}catch(IOException e4){}
					// A file cut short by the end of the connection is closed as it stands.
					try{
						if(out != null) out.close();
					}catch(IOException e4){}

					break;
				}
			}

		}
	}
	/**
	 * Copies until end of stream, flushing after each read of up to 1400 bytes. It returns false
	 * instead of throwing and leaves both streams open.
	 */
	public boolean copyFile(InputStream inputStream, OutputStream out) {
	    byte buf[] = new byte[1400];
	    int len;
	    try{
	    	while ((len = inputStream.read(buf)) != -1) {
	    		out.write(buf, 0, len);
	    		out.flush();
	    	}
	    	return true;
	    }catch(Exception e)
	    {
	    	return false;
	    }
	}
	// Receives one file whose header is "name^^^size^^^relativeDirectory". A failure is passed on,
	// so the connection ends instead of the unread payload being taken for the next header.
	private void directoryReceive(BufferedInputStream bis) throws IOException
	{
		FileOutputStream out = null;
		try{
			File f1 = null;

			long count = 0;
			long fileLength;
			byte[] buff;
			int buffersize;
			int file_name_and_length = 0;
			int re1;
			int countread;
			String stringread;
			int re5;
			String byte5;
			int count5;
			buffersize = 5;
			buff = new byte[buffersize];
			re5=bis.read(buff);
			byte5="";
			count5 = re5;
			while(count5!=5)
			{
				byte5 = byte5 + new String(buff, 0, re5);
				buffersize = 5 - count5;
				buff = new byte[buffersize];
				re5 = bis.read(buff);
				count5 = count5 + re5;

			}
			byte5 = byte5 + new String(buff, 0, re5);
			// Same partial-read pattern as in run, here for the 5-digit length of the header text.
			file_name_and_length = Integer.parseInt(byte5);
			buffersize = file_name_and_length;
			buff = new byte[buffersize];
			re1=bis.read(buff);
			stringread="";
			countread = re1;
			while(countread!=file_name_and_length)
			{
				stringread = stringread + new String(buff, 0, re1);
				buffersize = file_name_and_length - countread;
				buff = new byte[buffersize];
				re1 = bis.read(buff);
				countread = countread + re1;

			}
			stringread = stringread + new String(buff, 0, re1);
			// A header such as "a.txt^^^120^^^photos/trip" gives the name, the size and the folder
			// relative to the receive path.
			String[] file_name_size_path = stringread.split(Pattern.quote("^^^"));
			File folder = new File(JavaApplication1.receiveFilePath);
			if(!folder.exists()){
				folder.mkdir();
			}

			// The relative folder is joined with "/" and checked before mkdirs runs, so no folder
			// is created outside the receive path.
			f1 = new File(JavaApplication1.receiveFilePath+"/"+file_name_size_path[2]);
			checkInside(folder, f1);
			if(!f1.exists()) f1.mkdirs();
			File f = new File(f1, file_name_size_path[0]);
			// Files whose folder path contains "ITunesSync" overwrite an existing file instead of
			// being renamed.
			if(f.exists() && !file_name_size_path[2].contains("ITunesSync"))
			{
				Filename name_extension = new Filename(file_name_size_path[0],'/','.');
            	String s_name = name_extension.filename();
            	String s_extension = name_extension.extension();

            	int i=1;
            	while(i==1){
            		s_name = renameFile(s_name);
            		try{
            			f = new File(f1,s_name+s_extension);
            			if(f.exists()) i=1;
        				else i=2;
            		}
            		catch(Exception e1){ }
            	}
			}
			fileName = file_name_size_path[0];
			// Checked again because the file name itself may contain path parts.
			checkInside(folder, f);
			out = new FileOutputStream(f);

			BufferedOutputStream bos = new BufferedOutputStream(out);
			fileLength = Long.parseLong(file_name_size_path[1]);
			long re = 0;
			buffersize = 32768;
			buff = new byte[buffersize];
			// As in run, a small file gets a buffer of exactly its size so the payload read stops
			// at its own end.
			if(buffersize>fileLength)
			{
				buffersize=(int)fileLength;
				buff = new byte[buffersize];
			}

			re = bis.read(buff);
			count = re;
			filereceivinginfo = filereceivinginfo+re;
			while(count<fileLength)
			{
				bos.write(buff, 0, (int)re);
				long n;
				if((n=(fileLength-count))<buffersize)
				{
					buffersize=(int)(n);
					buff = new byte[buffersize];
				}
				re = bis.read(buff);
				bos.flush();
				count = count+re;
				filereceivinginfo = filereceivinginfo+re;

			}
			// This writes the final chunk, which the loop read but did not write.
			bos.write(buff, 0, (int)re);
			bos.flush();
			bos.close();
		}catch(Exception e)
		{
			try{
				if(out != null) out.close();
			}catch(IOException e4){}
			// Wrapping lets parse and index errors, such as a header with fewer than three parts,
			// leave through the method's IOException signature.
			throw new IOException(e);
		}
	}
}
