package br.com.bravono.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Client-side card encryption for the payment gateway. The public key is "EXPONENT|MODULUS" in hex.
 * A fresh AES key encrypts the text; the RSA key encrypts that AES key. The result is
 * "adyenan0_1_1$" + the encrypted AES key + "$" + nonce and cipher text, both in Base64.
 */
public class Encryptor {
    private static final String PREFIX = "adyenan0_1_1$";

    private final PublicKey publicKey;

    public Encryptor(String publicKey) throws Exception {
        String[] parts = publicKey.split("\\|");
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1].toLowerCase(), 16),
                new BigInteger(parts[0].toLowerCase(), 16));
        this.publicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public String encrypt(String text) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey aesKey = generator.generateKey();

        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(64, nonce));
        byte[] encrypted = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] nonceAndText = new byte[nonce.length + encrypted.length];
        System.arraycopy(nonce, 0, nonceAndText, 0, nonce.length);
        System.arraycopy(encrypted, 0, nonceAndText, nonce.length, encrypted.length);

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] wrappedKey = rsa.doFinal(aesKey.getEncoded());

        return PREFIX + Base64.encodeToString(wrappedKey, Base64.NO_WRAP) + "$"
                + Base64.encodeToString(nonceAndText, Base64.NO_WRAP);
    }
}
