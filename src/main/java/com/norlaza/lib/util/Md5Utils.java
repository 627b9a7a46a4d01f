/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the result as hex.
 */
package com.norlaza.lib.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 32 位小写 MD5（UTF-8）
     */
    public static String md5(String content) {
        try {
            // A null content throws NullPointerException here.
            byte[] hash = MessageDigest.getInstance("MD5").digest(content.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // & 0xff stops negative bytes from sign-extending, and %02x pads each to two
                // digits, so 16 bytes always give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
