package wl.app.util;

import java.security.MessageDigest;

public class MD5 {
    /** Lower-case hex MD5 of the text in the given charset (the platform's when null or empty). */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = charsetname == null || charsetname.isEmpty()
                    ? md.digest(origin.getBytes()) : md.digest(origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
