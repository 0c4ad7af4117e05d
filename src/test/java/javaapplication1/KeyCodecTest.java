/*
 * Round-trips connection keys through EncryptionKey.encryptFull and DecryptionKey.StartDecryption
 * and checks what comes back. With an empty SSID and password the result is {address, port};
 * otherwise it is {SSID, address, password, port}. Either method gives null for input it cannot
 * handle.
 */
package javaapplication1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KeyCodecTest {

    /**
     * Encodes and then decodes in one step, so each case sees only what survives both.
     */
    private String[] roundTrip(String ssid, String password, String ip, String port) {
        return new DecryptionKey().StartDecryption(new EncryptionKey().encryptFull(ssid, password, ip, port));
    }

    @Test
    public void addressAndPortKeysComeBack() {
        // Addresses from private ranges, loopback and a public one, with four- and five-digit
        // ports up to 65535.
        String[][] cases = {{"192.168.1.5", "40123"}, {"192.168.0.21", "8080"}, {"10.0.0.12", "40052"},
            {"172.16.5.99", "1000"}, {"172.31.250.7", "4005"}, {"127.0.0.1", "65535"}, {"8.8.4.4", "50301"}};
        for (String[] c : cases) {
            assertArrayEquals(c, roundTrip("", "", c[0], c[1]));
        }
        // A four-digit port may also come without the fifth character.
        String key = new EncryptionKey().encryptFull("", "", "192.168.0.21", "8080");
        assertArrayEquals(new String[]{"192.168.0.21", "8080"}, new DecryptionKey().StartDecryption(key.substring(0, key.length() - 1)));
    }

    @Test
    public void charactersThatAKeyCannotCarryGiveNoKey() {
        // A non-ASCII letter in either the SSID or the password makes encryptFull return null.
        assertNull(new EncryptionKey().encryptFull("Caf\u00e9", "password", "192.168.1.5", "40123"));
        assertNull(new EncryptionKey().encryptFull("DIRECT-xy", "p\u00e4ss", "192.168.1.5", "40123"));
    }

    @Test
    public void wifiKeyKeepsMixedSsidAndPassword() {
        assertArrayEquals(new String[]{"abc1", "192.168.1.5", "Pass-w0rd!", "40123"},
            roundTrip("abc1", "Pass-w0rd!", "192.168.1.5", "40123"));
        assertArrayEquals(new String[]{"My Home-Net_5g2Go!", "10.1.2.3", "s3cret PW#9", "8080"},
            roundTrip("My Home-Net_5g2Go!", "s3cret PW#9", "10.1.2.3", "8080"));
    }

    @Test
    public void directKeyKeepsItsPrefix() {
        assertArrayEquals(new String[]{"DIRECT-xy9Z", "192.168.49.1", "pw12345678", "8988"},
            roundTrip("DIRECT-xy9Z", "pw12345678", "192.168.49.1", "8988"));
    }

    @Test
    public void malformedKeysGiveNull() {
        DecryptionKey decryption = new DecryptionKey();
        String key = new EncryptionKey().encryptFull("", "", "192.168.1.5", "40123");
        assertNull(decryption.StartDecryption(""));
        assertNull(decryption.StartDecryption(null));
        // Only the first character is changed, so a wrong leading character alone must make the
        // key unreadable.
        assertNull(decryption.StartDecryption("Z" + key.substring(1)));
        // Truncated keys, four characters of an address key or ten of a Wi-Fi key, give null
        // rather than a partial result.
        assertNull(decryption.StartDecryption(key.substring(0, 4)));
        String wifi = new EncryptionKey().encryptFull("abc1", "Pass-w0rd!", "192.168.1.5", "40123");
        assertNull(decryption.StartDecryption(wifi.substring(0, 10)));
    }
}
