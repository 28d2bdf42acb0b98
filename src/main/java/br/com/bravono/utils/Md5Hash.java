/*
 * Produces lowercase hex MD5 digests, optionally salted by hashing the salt plus the inner digest,
 * and returns the input unchanged when hashing fails.
 */
package br.com.bravono.utils;

import br.com.bravono.utils.core.DebugLog;

import java.security.MessageDigest;

public class Md5Hash {

    private static final String HASH_SALT = "HASH_SALT_PLACEHOLDER";

    public static String md5Hex(final String normal) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.reset();
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            digest.update(normal.getBytes());
            final byte[] hash = digest.digest();
            final int hashLength = hash.length;
            final StringBuilder sb = new StringBuilder(hashLength << 1);
            for (int i = 0; i < hashLength; i++) {
                // Each byte becomes two hex digits, high nibble first; masking with 0xf0 avoids
                // sign extension of negative bytes, so 0xAB gives "ab".
                sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit((hash[i] & 0x0f), 16));
            }
            return sb.toString();
        } catch (Exception e) {
            DebugLog.debug("Error parse md5");
        }
        return normal;
    }

    public static String saltedHash(final String s) {
        try {
            return md5Hex(HASH_SALT + md5Hex(s));
        } catch (Exception e) {
            DebugLog.debug("Error generate hash");
        }
        return s;
    }

    public static String unsaltedHash(final String s) {
        try {
            return md5Hex(s);
        } catch (Exception e) {
            DebugLog.debug("Error generate onlyhash");
        }
        return s;
    }
}
