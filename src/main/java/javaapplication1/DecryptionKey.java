/*
 * Decodes a scrambled string into text parts (ssid, ip, password, port) by letter and digit
 * substitution. StartDecryption reads a leading type letter and two-character length fields,
 * slices the rest into parts and passes each part to decryptSsid, decryptPassword, decryptIp or
 * decryptPort. Numbers are written as a pair: a letter whose position in letters gives the tens
 * digit, then a digit d that stands for 9 - d. The helpers share only lookup strings held in
 * fields that no method writes, so calls need no order. Each helper catches its own errors and
 * returns null.
 */
package javaapplication1;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no per-call state, so one instance can decode any number of strings.
 */
public class DecryptionKey {
    char letterArray[] = {'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Z', 'X', 'C', 'V', 'B', 'N', 'M'};
    /**
     * Gives each letter a digit by its position, Q=0 through P=9 and on up to M=25, so the pair
     * "W7" reads as 1*10 + (9-7) = 12.
     */
    String letters = "QWERTYUIOPASDFGHJKLZXCVBNM";
    /**
     * Holds 33 characters, one per character of replace_special_string at the same index, so an
     * encoded 'Q' at a special position decodes to '`'.
     */
    String special_string = "`~!@#$%^&*()[{]}|\\:;\"'<,>.?/_-+= ";
    /**
     * A character not found here gives index -1, the following charAt throws, and the calling
     * decrypt method returns null.
     */
    String replace_special_string = "QWERTUIOPASDFGHJKLCVBNM0123456789";

    /**
     * Decodes one text part. The first character's index in letters gives how many position pairs
     * follow; those positions, counted in the body left after the pairs, hold special characters.
     * Every other body letter or digit is shifted back by subtract_num with wraparound, letters
     * mod 26 and digits mod 10. '9' acts as a control mark, and other characters at ordinary
     * positions are dropped.
     */
    public String decryptSsid(String encryptedSsid, int subtract_num) {
        try {
            int for_toggle = 0;
            String ssid = "";
            int flag_for_nine = 0;
            String alphabate_string = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            String integer_string = "0123456789";
            char first_char = encryptedSsid.charAt(0);
            // A first character not in letters gives -1, so the loop below runs zero times, the
            // same as a leading 'Q'.
            int len_of_special_char = letters.indexOf(first_char);
            StringBuffer without_num_of_len = new StringBuffer(encryptedSsid.substring(1));
            List<Integer> int_len = new ArrayList<>();
            for (int i = 0; i < len_of_special_char; i++) {
                // Pairs are consumed from the front and must sit back to back. Input shorter than
                // the count needs throws, and the method returns null.
                String pair = without_num_of_len.substring(0, 2);
                int tens = letters.indexOf(pair.charAt(0));
                // For the pair "E3" this adds 2*10 + 6 = 26, marking body index 26 as a special
                // character.
                int_len.add((tens * 10) + (9 - Integer.parseInt(pair.charAt(1) + "")));
                without_num_of_len.delete(0, 2);
            }
            char[] arr_of_char = without_num_of_len.toString().toCharArray();
            for (int i = 0; i < arr_of_char.length; i++) {
                // The position check comes first, so a character at a listed position is never
                // read as a control '9' or shifted.
                if (int_len.contains(i)) {
                    ssid += special_string.charAt(replace_special_string.indexOf(arr_of_char[i]));
                } else if (arr_of_char[i] == '9') {
                    // A lone '9' flips the output between uppercase and lowercase. A doubled "99"
                    // writes the digit 9 shifted back; with subtract_num 4 it appends "5", the
                    // same result the digit rule gives for '9'.
                    if (flag_for_nine == 1) {
                        ssid += ((9 - subtract_num) + "");
                        flag_for_nine = 0;
                    } else if (arr_of_char[i + 1] == '9') {
                        flag_for_nine = 1;
                    } else if (for_toggle == 0) {
                        for_toggle = 1;
                    } else {
                        for_toggle = 0;
                    }
                } else if (for_toggle == 1) {
                    // Adding ' ' (32) turns the uppercase result into lowercase. With subtract_num
                    // 4, 'B' gives 1 - 4 = -3, which wraps to index 23, 'X', and is written as
                    // 'x'.
                    if (arr_of_char[i] >= 'A' && arr_of_char[i] <= 'Z') {
                        int shifted = alphabate_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            ssid += (char) (alphabate_string.charAt(26 + shifted) + ' ');
                        } else {
                            ssid += (char) (alphabate_string.charAt(shifted) + ' ');
                        }
                    } else if (arr_of_char[i] >= '0' && arr_of_char[i] <= '9') {
                        // Digits shift the same way mod 10 in either case mode. With subtract_num
                        // 4, '2' gives -2, which wraps to index 8, giving '8'.
                        int shifted = integer_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            ssid += (integer_string.charAt(10 + shifted));
                        } else {
                            ssid += (integer_string.charAt(shifted));
                        }
                    }
                } else if (for_toggle == 0) {
                    // Uppercase mode is the starting state. With subtract_num 4, 'E' at index 4
                    // maps to index 0, 'A'.
                    if (arr_of_char[i] >= 'A' && arr_of_char[i] <= 'Z') {
                        int shifted = alphabate_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            ssid += (alphabate_string.charAt(26 + shifted));
                        } else {
                            ssid += (alphabate_string.charAt(shifted));
                        }
                    } else if (arr_of_char[i] >= '0' && arr_of_char[i] <= '9') {
                        int shifted = integer_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            ssid += (integer_string.charAt(10 + shifted));
                        } else {
                            ssid += (integer_string.charAt(shifted));
                        }
                    }
                }

            }
            return ssid;
        } catch (Exception e) {
            // Any exception, such as a malformed pair or empty input, gives null rather than a
            // partial text.
            return null;
        }
    }

    /**
     * This follows the same layout and control rules as decryptSsid. It prints the stack trace
     * before returning null.
     */
    public String decryptPassword(String encryptedPassword, int subtract_num) {
        try {
            int for_toggle = 0;
            String password = "";
            int flag_for_nine = 0;
            String alphabate_string = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            String integer_string = "0123456789";
            char first_char = encryptedPassword.charAt(0);
            int len_of_special_char = letters.indexOf(first_char);
            StringBuffer without_num_of_len = new StringBuffer(encryptedPassword.substring(1));
            List<Integer> int_len = new ArrayList<>();
            // Special positions, the case toggle and the shifts work exactly as in decryptSsid,
            // using the shift passed for the password.
            for (int i = 0; i < len_of_special_char; i++) {
                String pair = without_num_of_len.substring(0, 2);
                int tens = letters.indexOf(pair.charAt(0));
                int_len.add((tens * 10) + (9 - Integer.parseInt(pair.charAt(1) + "")));
                without_num_of_len.delete(0, 2);
            }
            char[] arr_of_char = without_num_of_len.toString().toCharArray();
            for (int i = 0; i < arr_of_char.length; i++) {
                if (int_len.contains(i)) {
                    password += (special_string.charAt(replace_special_string.indexOf(arr_of_char[i])));
                } else if (arr_of_char[i] == '9') {
                    if (flag_for_nine == 1) {
                        // With the shift of 3 that StartDecryption passes for passwords, "99"
                        // appends "6".
                        password += ((9 - subtract_num) + "");
                        flag_for_nine = 0;
                    } else if (arr_of_char[i + 1] == '9') {
                        flag_for_nine = 1;
                    } else if (for_toggle == 0) {
                        for_toggle = 1;
                    } else {
                        for_toggle = 0;
                    }

                } else if (for_toggle == 1) {
                    if (arr_of_char[i] >= 'A' && arr_of_char[i] <= 'Z') {
                        int shifted = alphabate_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            password += (char) (alphabate_string.charAt(26 + shifted) + ' ');
                        } else {
                            password += (char) (alphabate_string.charAt(shifted) + ' ');
                        }
                    } else if (arr_of_char[i] >= '0' && arr_of_char[i] <= '9') {
                        int shifted = integer_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            password += (integer_string.charAt(10 + shifted));
                        } else {
                            password += (integer_string.charAt(shifted));
                        }
                    }
                } else if (for_toggle == 0) {
                    if (arr_of_char[i] >= 'A' && arr_of_char[i] <= 'Z') {
                        int shifted = alphabate_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            password += (alphabate_string.charAt(26 + shifted));
                        } else {
                            password += (alphabate_string.charAt(shifted));
                        }
                    } else if (arr_of_char[i] >= '0' && arr_of_char[i] <= '9') {
                        int shifted = integer_string.indexOf(arr_of_char[i]) - subtract_num;
                        if (shifted < 0) {
                            password += (integer_string.charAt(10 + shifted));
                        } else {
                            password += (integer_string.charAt(shifted));
                        }
                    }
                }

            }
            return password;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes an address part whose first character picks the layout. 'P' reads two pairs after
     * "192.168.", 'M' reads one letter and two pairs after "172.", 'O' reads three pairs after
     * "10.", and any other character reads four pairs. Each pair can give 0 through 259.
     */
    public String decryptIp(String encryptedIp) {
        try {
            char c = encryptedIp.charAt(0);
            StringBuffer without_type = new StringBuffer(encryptedIp.substring(1));
            if (c == 'P') {
                // A letter missing from letters gives tens -1 without an exception, so the octet
                // comes out negative.
                int tens = letters.indexOf(without_type.charAt(0));
                int first = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(1) + ""));
                tens = letters.indexOf(without_type.charAt(2));
                int second = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(3) + ""));
                return "192.168." + first + "." + second;
            } else if (c == 'M') {
                int first;
                int second;
                int third;
                int tens = letters.indexOf(without_type.charAt(0));
                // This octet is one letter's index plus 16, so 'Q' gives 16, 'E' gives 18 and 'P'
                // gives 25.
                first = tens + 16;

                tens = letters.indexOf(without_type.charAt(1));
                // Pairs here start at index 1 because the single-letter octet took only one
                // character.
                second = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(2) + ""));

                tens = letters.indexOf(without_type.charAt(3));
                third = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(4) + ""));

                return "172." + first + "." + second + "." + third;
            } else if (c == 'O') {
                int first;
                int second;
                int third;
                int tens = letters.indexOf(without_type.charAt(0));
                first = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(1) + ""));

                tens = letters.indexOf(without_type.charAt(2));
                second = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(3) + ""));

                tens = letters.indexOf(without_type.charAt(4));
                third = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(5) + ""));

                return "10." + first + "." + second + "." + third;
            } else {

                int first;
                int second;
                int third;
                int fourth;

                // Any type character not matched above, including one outside letters, means all
                // four octets follow in eight characters.
                int tens = letters.indexOf(without_type.charAt(0));
                first = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(1) + ""));

                tens = letters.indexOf(without_type.charAt(2));
                second = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(3) + ""));

                tens = letters.indexOf(without_type.charAt(4));
                third = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(5) + ""));

                tens = letters.indexOf(without_type.charAt(6));
                fourth = (tens * 10) + (9 - Integer.parseInt(without_type.charAt(7) + ""));

                return first + "." + second + "." + third + "." + fourth;
            }
        } catch (Exception e) {
            // Input that is too short, or a non-digit where a digit belongs, gives null.
            return null;
        }

    }

    /**
     * Builds the port as text by joining two pair values and an optional trailing digit, with no
     * arithmetic on the joined value.
     */
    public String decryptPort(String encryptedPort) {
        String append = "";
        try {
            int tens = letters.indexOf(encryptedPort.charAt(0));
            int first = (tens * 10) + (9 - Integer.parseInt(encryptedPort.charAt(1) + ""));
            tens = letters.indexOf(encryptedPort.charAt(2));
            // A second pair led by 'Q' (tens 0) yields a one-digit value, so "0" goes in front to
            // keep two digits. For example, "W7Q4" gives 12, then "0", then 5, making "1205".
            if (tens == 0) {
                append = "0";
            }
            int second = (tens * 10) + (9 - Integer.parseInt(encryptedPort.charAt(3) + ""));
            try {
                int third;
                // The fifth character is one digit d read as 9 - d; for "W7Q42" this adds 7 and
                // returns "12057".
                third = 9 - Integer.parseInt(encryptedPort.charAt(4) + "");
                return first + "" + append + second + "" + third;
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                return first + "" + append + second;
            }
        } catch (Exception e) {
            // A failure in the first two pairs, including input shorter than four characters,
            // gives null.
            return null;
        }

    }

    // Returns {ssid, ip, password, port} for 'Q' and 'Y' strings, {ip, port} for 'M' strings, otherwise null
    public String[] StartDecryption(String encryptString){
        // Any slicing or parsing error below, such as a string that is too short or a length
        // running past the end, reaches the catch and returns null for the whole array.
        try{
        int for_subtract_from_ssid = 0;
        int for_subtract_from_password = 0;
        String ssid_len;
        int int_ssid_len;
        String ip_len;
        int int_ip_len;
        String password_len;
        int int_password_len;
        String cut_string_ip;
        String cut_string_password;
        String cut_string_port;
        String cut_string_ssid;
        if (encryptString == null) {
            return null;
        }

        // An empty string throws at charAt(0) and is caught, so it gives null.
        char type_of_string = encryptString.charAt(0);
        if (type_of_string == 'Q') {
            // The three length fields sit at indices 1-2, 3-4 and 5-6. For example, "Q6", "W9" and
            // "R7" give 3, 10 and 32, so the ssid is characters 7 to 9, the ip 10 to 19, the
            // password 20 to 51 and the port everything from 52.
            ssid_len = encryptString.substring(1, 3);
            int tens = letters.indexOf(ssid_len.charAt(0));
            int_ssid_len = (tens * 10) + (9 - Integer.parseInt(ssid_len.charAt(1) + ""));
            ip_len = encryptString.substring(3, 5);
            tens = letters.indexOf(ip_len.charAt(0));
            int_ip_len = (tens * 10) + (9 - Integer.parseInt(ip_len.charAt(1) + ""));
            password_len = encryptString.substring(5, 7);
            tens = letters.indexOf(password_len.charAt(0));
            int_password_len = (tens * 10) + (9 - Integer.parseInt(password_len.charAt(1) + ""));

            cut_string_ssid = encryptString.substring(7, (7 + (int_ssid_len)));
            cut_string_ip = encryptString.substring((7 + (int_ssid_len)), ((7 + (int_ssid_len)) + (int_ip_len)));
            cut_string_password = encryptString.substring(((7 + (int_ssid_len)) + (int_ip_len)), ((((7 + (int_ssid_len)) + (int_ip_len)) + (int_password_len))));
            cut_string_port = encryptString.substring((((7 + (int_ssid_len)) + (int_ip_len)) + (int_password_len)));
            // Inside this branch the type is always 'Q', so the chain sets a shift of 4 for the
            // ssid and 3 for the password.
            if (type_of_string == 'P') {
                for_subtract_from_ssid = 2;
                for_subtract_from_password = 5;
            } else if (type_of_string == 'S') {
                for_subtract_from_ssid = 3;
                for_subtract_from_password = 4;
            } else if (type_of_string == 'Q') {
                for_subtract_from_ssid = 4;
                for_subtract_from_password = 3;

            } else if (type_of_string == 'T') {
                for_subtract_from_ssid = 5;
                for_subtract_from_password = 2;

            }

            // Each helper catches its own errors, so the array is still returned when some of its
            // entries are null.
            String original_ssid = decryptSsid(cut_string_ssid, for_subtract_from_ssid);
            String original_password = decryptPassword(cut_string_password, for_subtract_from_password);
            String original_ip = decryptIp(cut_string_ip);
            String original_port = decryptPort(cut_string_port);
            // The ssid in a 'Q' string is returned with "DIRECT-" put in front, or as null when it
            // does not decode. The 'Y' branch returns it as decoded.
            return new String[]{original_ssid == null ? null : "DIRECT-"+original_ssid, original_ip, original_password, original_port};

        } else if (type_of_string == 'Y') {
            // Uses the same length fields and slicing as the 'Q' branch.
            ssid_len = encryptString.substring(1, 3);
            int tens = letters.indexOf(ssid_len.charAt(0));
            int_ssid_len = (tens * 10) + (9 - Integer.parseInt(ssid_len.charAt(1) + ""));
            ip_len = encryptString.substring(3, 5);
            tens = letters.indexOf(ip_len.charAt(0));
            int_ip_len = (tens * 10) + (9 - Integer.parseInt(ip_len.charAt(1) + ""));
            password_len = encryptString.substring(5, 7);
            tens = letters.indexOf(password_len.charAt(0));
            int_password_len = (tens * 10) + (9 - Integer.parseInt(password_len.charAt(1) + ""));

            cut_string_ssid = encryptString.substring(7, (7 + (int_ssid_len)));
            cut_string_ip = encryptString.substring((7 + (int_ssid_len)), ((7 + (int_ssid_len)) + (int_ip_len)));
            cut_string_password = encryptString.substring(((7 + (int_ssid_len)) + (int_ip_len)), ((((7 + (int_ssid_len)) + (int_ip_len)) + (int_password_len))));
            cut_string_port = encryptString.substring((((7 + (int_ssid_len)) + (int_ip_len)) + (int_password_len)));
            // Here the type is always 'Y', which gives the same shifts of 4 and 3 as 'Q'.
            if (type_of_string == 'X') {
                for_subtract_from_ssid = 2;
                for_subtract_from_password = 5;
            } else if (type_of_string == 'F') {
                for_subtract_from_ssid = 3;
                for_subtract_from_password = 4;
            } else if (type_of_string == 'Y') {
                for_subtract_from_ssid = 4;
                for_subtract_from_password = 3;

            } else if (type_of_string == 'D') {
                for_subtract_from_ssid = 5;
                for_subtract_from_password = 2;

            }

            String original_ssid = decryptSsid(cut_string_ssid, for_subtract_from_ssid);
            String original_password = decryptPassword(cut_string_password, for_subtract_from_password);
            String original_ip = decryptIp(cut_string_ip);
            String original_port = decryptPort(cut_string_port);
            return new String[]{original_ssid, original_ip, original_password, original_port};

        } else if(type_of_string=='M') {
            // An 'M' string holds only an ip length at indices 1-2, then the ip, then the port to
            // the end. It has no ssid or password.
            ip_len = encryptString.substring(1, 3);
            int tens = letters.indexOf(ip_len.charAt(0));
            int_ip_len = (tens * 10) + (9 - Integer.parseInt(ip_len.charAt(1) + ""));
            cut_string_ip = encryptString.substring(3, (3 + (int_ip_len)));
            cut_string_port = encryptString.substring((3 + (int_ip_len)));
            String original_ip = decryptIp(cut_string_ip);
            String original_port = decryptPort(cut_string_port);
            return new String[]{original_ip, original_port};
        }
        else{

            // Any other first character, including 'P', 'S' or 'T', gives null.
            return null;
        }

         }
            catch (Exception e){

                return null;
            }
        }

}
