/*
 * Hashes a string's default-charset bytes with MD5 and returns 32 lowercase hex digits.
 */
package com.pelvinex.checkout.utils;

import java.security.MessageDigest;

/**
 * Computes MD5 hex digests.
 */
public final class Md5Util {

    public static String md5Hex(final String message) throws Exception {
        final MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(message.getBytes());
        final byte[] b = md.digest();
        final StringBuilder builder = new StringBuilder();
        for (final byte i : b) {
            // Adding 0x100 keeps leading zeros: 0x0A gives "10a", trimmed to "0a".
            builder.append(Integer.toString((i & 0xFF) + 0x100, 16).substring(1));
        }
        return builder.toString();
    }
}
