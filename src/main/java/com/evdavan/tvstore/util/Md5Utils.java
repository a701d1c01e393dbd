/*
 * Returns the MD5 digest of the string's UTF-8 bytes as lowercase hex, or an empty string when the
 * MD5 algorithm is unavailable.
 */
package com.evdavan.tvstore.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String val) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] bytes = val.getBytes(Charset.forName("UTF-8"));

        byte[] md5Bytes = digest.digest(bytes);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int unsignedByte = md5Bytes[i] & 0xff;
            // A byte below 16 gets a leading zero so every byte takes two digits: 0x0a becomes
            // "0a", and a digest always comes out as 32 characters.
            if (unsignedByte < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(unsignedByte));
        }
        return hexValue.toString();
    }
}
