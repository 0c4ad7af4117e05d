/*
 * Builds the text for a QR code from connection details. It starts with a random marker letter,
 * adds a two-character length header per field, then the fields themselves, and finally writes the
 * whole string as UTF-8 hex with each inner pair of hex digits swapped. The marker comes from
 * different when SSID, IP, password and port are packed, and from same when only IP and port are.
 * The two letter sets share no letters, so the first character tells the layouts apart. Any
 * exception makes either method return null.
 */
package javaapplication1;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Random;

public class QrEncryption {

    String array0 = "QWERTYUIOPASDFGHJKLZXCVBNM";
    char[] arr0 = new char[]{'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Z', 'X', 'C', 'V', 'B', 'N', 'M'};
    char[] different = new char[]{'Z', 'B', 'L', 'O'};
    char[] same = new char[]{'N', 'A', 'K', 'M'};
    /**
     * Overwritten with the chosen marker on every call of either method.
     */
    char c;

    public String startQrEncryption(String ssid, String ip, String password, String port) {
        try{
            StringBuffer finalString=new StringBuffer();
            Random r=new Random();
            c=different[r.nextInt(4)];
            finalString.append(c);
        
            String all_length="";
             // Each length is written as the letter arr0[length / 10] followed by the digit 9 -
             // length % 10. For a 23-character SSID that is arr0[2], which is 'E', then 6, giving
             // "E6". A length of 260 or more indexes past arr0, and the exception makes the method
             // return null.
             all_length+=arr0[ssid.length()/10];
            all_length+=(9-ssid.length()%10);
            all_length+=arr0[ip.length()/10];
            all_length+=(9-ip.length()%10);
            all_length+=arr0[password.length()/10];
            all_length+=(9-password.length()%10);
            finalString.append(all_length);
            finalString.append(ssid);
            finalString.append(ip);
            finalString.append(password);
            // The port has no length header in this layout; it is simply whatever follows the
            // password.
            finalString.append(port);
            // The first character is an ASCII capital, so its byte is at least 0x41 and the
            // BigInteger hex loses no leading digit. The hex therefore always has an even length,
            // two digits per byte.
            String secondLastString = toHex(finalString.toString());
            char[] chararray = secondLastString.toCharArray();
            String finalString1="";
            finalString1 = chararray[0]+"";
            // Keeps the first and last hex digits and swaps each pair in between, so "abcdef"
            // becomes "acbedf".
            for (int i = 1; i < chararray.length - 1; i+=2) {
                finalString1 += chararray[i + 1]+"";
                finalString1 += chararray[i]+"";
            }
            finalString1 += chararray[chararray.length - 1]+"";

            return finalString1;
        }catch(Exception e)
        {
            return null;
        }
    }

    public String startQrEncryptionSame(String ip, String port) {
        try{
            StringBuffer finalString=new StringBuffer();
            Random r=new Random();
            c=same[r.nextInt(4)];
            finalString.append(c);
        
            String all_length="";
            all_length+=arr0[ip.length()/10];
            all_length+=(9-ip.length()%10);
            all_length+=arr0[port.length()/10];
            // Unlike the four-field layout, the port here gets its own length header.
            all_length+=(9-port.length()%10);
            finalString.append(all_length);
            finalString.append(ip);
            finalString.append(port);

            String secondLastString = toHex(finalString.toString());
            char[] chararray = secondLastString.toCharArray();
            String finalString1="";
            finalString1 = chararray[0]+"";
            for (int i = 1; i < chararray.length - 1; i+=2) {
                finalString1 += chararray[i + 1]+"";
                finalString1 += chararray[i]+"";
            }
            finalString1 += chararray[chararray.length - 1]+"";

            return finalString1;
        }catch(Exception e)
        {
            return null;
        }
    }

    public String toHex(String arg) {
        // Reads the UTF-8 bytes as one positive number and prints it as lowercase hex.
        return String.format("%x", new BigInteger(1, arg.getBytes(Charset.forName("UTF-8"))));
    }
}
