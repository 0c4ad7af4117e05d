/*
 * Packs a network's ssid, password, IPv4 address and port into one short key string of capital
 * letters and digits. encryptFull is the entry point. It picks a leading mode letter and runs
 * encryptSsid and encryptPassword with letter shifts tied to that mode. It encodes the address
 * with encryptIp and the port with encryptPort, then adds two-character length codes so the parts
 * can be split again. All encoders share the letter tables in the fields and the two-character
 * number code, which covers only 0 to 259 because arr0 has 26 letters.
 */
package javaapplication1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class EncryptionKey
{
    /*
    Encodes ssid, password, ip and port into a compact key string.
    A two digit number is written as the letter arr0[n/10] followed by 9-(n%10).
    **/
    char arr0[]={'Q','W','E','R','T','Y','U','I','O','P','A'
            ,'S','D','F','G'
            ,'H','J','K','L','Z','X','C','V','B','N','M'};
    /**
     * Same 26 letters as arr0 in the same order, as a String; it writes the count of special
     * characters as one letter, so a value may hold at most 25 of them.
     */
    String array0="QWERTYUIOPASDFGHJKLZXCVBNM";
    /**
     * Each character here is swapped for the character at the same index of
     * replace_special_string; both strings are 33 long, so the indexes line up one to one.
     */
    String special_string="`~!@#$%^&*()[{]}|\\:;\"'<,>.?/_-+= "; //33 character
    String replace_special_string="QWERTUIOPASDFGHJKLCVBNM0123456789";
    
    
        
     /**
      * Writes a dotted IPv4 address as a one-letter class marker followed by two-character codes
      * for its parts; the private ranges drop the leading parts they share. Returns null unless
      * the address splits into exactly four parts, and a non-numeric part throws
      * NumberFormatException from parseInt.
      */
     public String encryptIp(String ip)
    {
        String ip_temp="";
        // Pattern.quote is needed because split takes a regex, and a bare dot would match every
        // character.
        String saparate[]=ip.split(Pattern.quote("."));
        if(saparate.length==4)
        {
            if(saparate[0].equals("192")&&saparate[1].equals("168"))
            {
                ip_temp+="P";
                int n1=Integer.parseInt(saparate[2]);
                int n2=Integer.parseInt(saparate[3]);
                ip_temp += arr0[n1/10];
                ip_temp += 9-(n1%10);
                ip_temp += arr0[n2/10];
                ip_temp += 9-(n2%10);
            }
            else if(saparate[0].equals("172")&&Integer.parseInt(saparate[1])>=16&&Integer.parseInt(saparate[1])<=41)//one letter codes 16 to 41
            {
                ip_temp+="M";
                int n0=Integer.parseInt(saparate[1]);
                int n1=Integer.parseInt(saparate[2]);
                int n2=Integer.parseInt(saparate[3]);
                // The second part, 16 to 41, maps to the single letter arr0[n0-16], so 172.16
                // gives Q and 172.41 gives M.
                ip_temp += arr0[n0-16];
                ip_temp += arr0[n1/10];
                ip_temp += 9-(n1%10);
                ip_temp += arr0[n2/10];
                ip_temp += 9-(n2%10);
            }
             else if(saparate[0].equals("10"))
            {
                ip_temp+="O";
                int n0=Integer.parseInt(saparate[1]);
                int n1=Integer.parseInt(saparate[2]);
                int n2=Integer.parseInt(saparate[3]);
                ip_temp += arr0[n0/10];
                ip_temp += 9-(n0%10);
                ip_temp += arr0[n1/10];
                ip_temp += 9-(n1%10);
                ip_temp += arr0[n2/10];
                ip_temp += 9-(n2%10);
            }
            else
            {
                 // Any other address spells out all four parts, giving nine characters, against
                 // five for P, six for M and seven for O.
                 ip_temp+="X";
                int n=  Integer.parseInt(saparate[0]);
                int n0=Integer.parseInt(saparate[1]);
                int n1=Integer.parseInt(saparate[2]);
                int n2=Integer.parseInt(saparate[3]);
                ip_temp += arr0[n/10];
                ip_temp += 9-(n%10);
                ip_temp += arr0[n0/10];
                ip_temp += 9-(n0%10);
                ip_temp += arr0[n1/10];
                ip_temp += 9-(n1%10);
                ip_temp += arr0[n2/10];
                ip_temp += 9-(n2%10);
            }
            return ip_temp;
        }
        return null;
    }

     /**
      * Encodes a port as five characters, with digits 1-2 and 3-4 as two-character codes. A
      * four-digit port ends with the marker G, and a five-digit port ends with 9 minus its last
      * digit, so the final character tells the two apart. Longer input returns null.
      */
     public String encryptPort(String port1)
     {
        String port="";
         while(port1.length()<4)//a port under 1000 is sent as four digits
            port1="0"+port1;
         if(port1.length()==4)
        {
            int n1=Integer.parseInt(port1.substring(0,2));
            int n2=Integer.parseInt(port1.substring(2,4));
            // Example 8080: 80 and 80 each give O9, so O9O9G; a port of 80 is padded to 0080 and
            // gives Q9O9G.
            port += arr0[n1/10];
            port +=  9-(n1%10);
            port +=  arr0[n2/10];
            port +=  9-(n2%10);
            port += "G";
        }
         else  if(port1.length()==5)
        {
            int n1=Integer.parseInt(port1.substring(0,2));
            int n2=Integer.parseInt(port1.substring(2,4));
            int n3=Integer.parseInt(port1.substring(4,5));
            port += arr0[n1/10];
            port +=  9-(n1%10);
            port +=  arr0[n2/10];
            port +=  9-(n2%10);
            // Example 50123: 50 gives Y9, 12 gives W7, and the last digit 3 gives 6, so Y9W76.
            port += 9-n3;
        }
        else
            return null;
        return port; 
     }    

    /**
     * Shifts each letter forward by number_add_in_ssid places, wrapping after Z, and writes it in
     * upper case. Digits are shifted the same way modulo 10, and each listed special character is
     * replaced by its counterpart. Returns null when a character is not in special_string.
     */
    public String encryptSsid(String ssid,int number_add_in_ssid ) 
    {
        // 0 means the output is in upper-case mode and 1 in lower-case mode; a lone 9 is inserted
        // each time the mode flips. Example with shift 4, input aB1: a flips to lower and gives
        // 9E, B flips back and gives 9F, 1 gives 5; the result is Q9E9F5.
        int flag_for_toggle_case=0;
        String ssid_temp="";
        String ch="";
        int number_of_special_char=0;
       
        String alphabate_string="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String integer_string="0123456789";
         List<Integer> position_of_special_char=new ArrayList<Integer>();
        char[] ssid_array=ssid.toCharArray();
            for(int i=0;i<ssid_array.length;i++)
            {
                if((ssid_array[i] >= 'a' && ssid_array[i]<='z'))//a for lower case to UP
                {
                    if(flag_for_toggle_case==0)
                    {
                        ch="9";
                        // ssid_array[i]-32 turns the lower-case code into its upper-case letter,
                        // whose index in alphabate_string is then shifted.
                        ch+=alphabate_string.charAt(  (alphabate_string.indexOf(ssid_array[i]-32)+number_add_in_ssid)%26   )+"";
                        flag_for_toggle_case=1;
                    }
                    else
                        ch=alphabate_string.charAt(  (alphabate_string.indexOf(ssid_array[i]-32)+number_add_in_ssid)%26   )+"";
                }
                else if(ssid_array[i] >= 'A' && ssid_array[i]<='Z')//upper case
                {    
                    if(flag_for_toggle_case==1)
                    {
                        ch="9";
                        ch+=alphabate_string.charAt(  (alphabate_string.indexOf(ssid_array[i])+number_add_in_ssid)%26   )+"";
                        flag_for_toggle_case=0;
                    }
                    else
                        ch=alphabate_string.charAt(  (alphabate_string.indexOf(ssid_array[i])+number_add_in_ssid)%26   )+"";
                    }
                else if(ssid_array[i] >= '0' && ssid_array[i]<='9')//integer
                {
                    ch=integer_string.charAt(  (integer_string.indexOf(ssid_array[i])+number_add_in_ssid)%10   )+"";
                    // A digit that comes out as 9 is doubled to 99 so that it cannot be read as
                    // the case-flip marker.
                    if(ch.equals("9"))
                        ch+="9";
                }
                else//special chamracter
                {
                    if(special_string.indexOf(ssid_array[i])<0)//no code for this character
                        return null;
                    ch=replace_special_string.charAt(special_string.indexOf(ssid_array[i]))+"";
                    // The recorded position is the index in the encoded body where the replacement
                    // lands, not the index in the input.
                    position_of_special_char.add(ssid_temp.length());
                    number_of_special_char++;
                    }
                ssid_temp+=ch+"";
             }
             // Header: one letter from array0 for the count of special characters, then a
             // two-character code for each recorded position. Example with shift 2, input A#1: A
             // becomes C, # (index 4) becomes T at position 1, 1 becomes 3; the header is W then
             // Q8, so WQ8CT3.
             String convert_char=array0.charAt(number_of_special_char)+"";
             for(int i=0;i<position_of_special_char.size();i++)
             {
                convert_char += arr0[position_of_special_char.get(i)/10];
                convert_char += 9-(position_of_special_char.get(i)%10);
             }
             ssid_temp=convert_char+ssid_temp;
            return ssid_temp;
        }

    /**
     * Runs the same steps as encryptSsid on the password, with its own shift, and likewise returns
     * null for a character outside special_string.
     */
    public String encryptPassword(String password,int number_add_in_password)
    {
        int flag_for_toggle_case=0;
        String password_temp="";
        String ch="";
        int number_of_special_char=0;
       
        String alphabate_string="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String integer_string="0123456789";
         List<Integer> position_of_special_char=new ArrayList<Integer>();
        char[] password_array=password.toCharArray();
            for(int i=0;i<password_array.length;i++)
            {
                if((password_array[i] >= 'a' && password_array[i]<='z'))//a for lower case to UP
                {
                    if(flag_for_toggle_case==0)
                    {
                        ch="9";
                        ch+=alphabate_string.charAt(  (alphabate_string.indexOf(password_array[i]-32)+number_add_in_password)%26   )+"";
                        flag_for_toggle_case=1;
                    }
                    else
                        ch=alphabate_string.charAt(  (alphabate_string.indexOf(password_array[i]-32)+number_add_in_password)%26   )+"";
                }
                else if(password_array[i] >= 'A' && password_array[i]<='Z')//upper case
                {    
                    if(flag_for_toggle_case==1)
                    {
                        ch="9";
                        ch+=alphabate_string.charAt(  (alphabate_string.indexOf(password_array[i])+number_add_in_password)%26   )+"";
                        flag_for_toggle_case=0;
                    }
                    else
                        ch=alphabate_string.charAt(  (alphabate_string.indexOf(password_array[i])+number_add_in_password)%26   )+"";
                    }
                else if(password_array[i] >= '0' && password_array[i]<='9')//integer
                {
                    ch=integer_string.charAt(  (integer_string.indexOf(password_array[i])+number_add_in_password)%10   )+"";
                    if(ch.equals("9"))
                        ch+="9";
                }
                else//special chamracter
                {
                    if(special_string.indexOf(password_array[i])<0)//no code for this character
                        return null;
                    ch=replace_special_string.charAt(special_string.indexOf(password_array[i]))+"";
                    position_of_special_char.add(password_temp.length());
                    number_of_special_char++;
                    }
                password_temp+=ch+"";
             }
              String convert_char=array0.charAt(number_of_special_char)+"";
             for(int i=0;i<position_of_special_char.size();i++)
             {
                convert_char += arr0[position_of_special_char.get(i)/10];
                convert_char += 9-(position_of_special_char.get(i)%10);
             }
             password_temp=convert_char+password_temp;
            return password_temp;
    }
    
    /**
     * Chooses one of three layouts from the input. An ssid starting with DIRECT- has that prefix
     * removed; any other non-empty ssid with a non-empty password is encoded whole; otherwise a
     * non-empty ip and port are encoded alone. Returns null if no case applies or a character
     * can't be encoded.
     */
    public String encryptFull(String ssid,String password,String ip,String port)
    {
        String whole="";
        int for_add_in_ssid=0;
        int for_add_in_password=0;
        char for_direct[]={'Q','Q','Q','Q'};
        char for_withoutDirect[]={'Y','Y','Y','Y'};
        char only_ip_port[]={'M','M','M','M'};
        String orignal_ssid="";
        String orignal_password="";
        String orignal_ip = "";
        String orignal_port="";
        Random r=new Random();
        
        if(ssid.startsWith("DIRECT-"))/////CASE ONE
        {
            String passing_in_method=ssid.substring(7);
            // Every slot of for_direct holds Q, so k is Q here and the shifts are 4 for the ssid
            // and 3 for the password.
            char k=for_direct[r.nextInt(4)];
            if(k=='P')
                {
                    for_add_in_ssid=2;
                    for_add_in_password=5;
                }
            else if(k=='S')
                {
                    for_add_in_ssid=3;
                    for_add_in_password=4;
                }
            else if(k=='Q')
                {
                    for_add_in_ssid=4;
                    for_add_in_password=3;
                }
            else if(k=='T')
                {
                    for_add_in_ssid=5;
                    for_add_in_password=2;
                }
            orignal_ssid=encryptSsid(passing_in_method,for_add_in_ssid);
            orignal_password=encryptPassword(password,for_add_in_password);
            if(orignal_ssid==null||orignal_password==null)
                return null;
             orignal_ip=encryptIp(ip);
            orignal_port=encryptPort(port);
        
            int length_of_ssid=orignal_ssid.length();
        int length_of_password=orignal_password.length();
        // encryptIp must return a value here, so ip needs four dot-separated parts.
        int length_of_ip=orignal_ip.length();
        String all_length="";
        // Lengths are written in the order ssid, ip, password, each as a two-character code, so
        // each part must be under 260 characters; a 12-character ssid gives W7. The port has no
        // length code because an encoded port is five characters.
        all_length+=arr0[length_of_ssid/10];
        all_length+=(9-(length_of_ssid%10));
        all_length+=arr0[length_of_ip/10];
        all_length+=9-(length_of_ip%10);
        all_length+=arr0[length_of_password/10];
        all_length+=9-(length_of_password%10);
        
        // Layout: lead letter, three length codes, then ssid, ip, password and port; the lead
        // letter ties the key to the shifts chosen above.
        String final_string=""+k+all_length+orignal_ssid+orignal_ip+orignal_password+orignal_port;

            return final_string;
        }
        else if(!ssid.equals("")&&!password.equals(""))////CASE 2
        {
            // for_withoutDirect holds only Y, so the shifts are 4 and 3, as in the DIRECT- case.
            char k=for_withoutDirect[r.nextInt(4)];
            if(k=='X')
                {
                    for_add_in_ssid=2;
                    for_add_in_password=5;
                }
            else if(k=='F')
                {
                    for_add_in_ssid=3;
                    for_add_in_password=4;
                }
            else if(k=='Y')
                {
                    for_add_in_ssid=4;
                    for_add_in_password=3;
                }
            else if(k=='D')
                {
                    for_add_in_ssid=5;
                    for_add_in_password=2;
                }
            orignal_ssid=encryptSsid(ssid,for_add_in_ssid);
            orignal_password=encryptPassword(password,for_add_in_password);
            if(orignal_ssid==null||orignal_password==null)
                return null;
             orignal_ip=encryptIp(ip);
             orignal_port=encryptPort(port);
        int length_of_ssid=orignal_ssid.length();
        int length_of_password=orignal_password.length();
        int length_of_ip=orignal_ip.length();
        String all_length="";
        all_length+=arr0[length_of_ssid/10];
        all_length+=9-(length_of_ssid%10);
        all_length+=arr0[length_of_ip/10];
        all_length+=9-(length_of_ip%10);
        all_length+=arr0[length_of_password/10];
        all_length+=9-(length_of_password%10);
        
        String final_string=""+k+all_length+orignal_ssid+orignal_ip+orignal_password+orignal_port;

       return final_string;
       
        }
        
        else if(!ip.equals("")&&!port.equals(""))///CASE THREE
        {
            // Only the ip length is written, since this layout has no ssid or password part.
            char k=only_ip_port[r.nextInt(4)];
            orignal_ip=encryptIp(ip);
            orignal_port=encryptPort(port);
        
        int length_of_ip=orignal_ip.length();
        String all_length="";
        all_length+=arr0[length_of_ip/10];
        all_length+=9-(length_of_ip%10);
        
        String final_string=""+k+all_length+orignal_ip+orignal_port;
            
        return final_string;
        }
        return null;
    }
    
}
