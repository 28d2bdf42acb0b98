/*
 * Encrypts strings with AES in CBC mode with PKCS7 padding and returns the result as Base64
 * without line breaks; decrypt reverses both steps. The key is the SHA-256 digest of the device's
 * Android ID and is recomputed on every call. Text encrypted on one device, or before that ID
 * changes, does not decrypt back to the same text elsewhere. Both directions use IV_BYTES, and
 * text converts with the platform default charset.
 */
package br.com.bravono.utils;

import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Base64;

import br.com.bravono.EasyApp;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt and decrypt information using AES encryption algorithm and a key derived
 * from the device Android ID
 */
public class AesCrypter {

    /**
     * CBC needs an IV of exactly one AES block, 16 bytes, and decryption must use the same one as
     * encryption.
     */
    private static final byte[] IV_BYTES = {-73, -14, 45, 62, 82, 69, -66, -128, 68, -7, -33, -110, -39, -117, 27, -39};

    public static String encrypt(@NonNull String plainText) throws GeneralSecurityException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(), new IvParameterSpec(IV_BYTES));

            byte[] cipherText = cipher.doFinal(plainText.getBytes());
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static String decrypt(@NonNull String encryptedText) throws GeneralSecurityException {
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // wrapped in GeneralSecurityException.
            byte[] cipherText = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(), new IvParameterSpec(IV_BYTES));
            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText);
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * The 32-byte digest yields an AES-256 key; a null Android ID would throw NullPointerException
     * at getBytes.
     */
    private static SecretKeySpec deriveKey() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String androidId = Settings.Secure.getString(EasyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] androidIdBytes = androidId.getBytes();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(androidIdBytes, 0, androidIdBytes.length);
        byte[] key = digest.digest();
        return new SecretKeySpec(key, "AES");
    }

}
