/*
 * Pairs a secret key's raw bytes with its hint text for encrypt, which reads both through the
 * getters. Values are set only through the two-argument constructor; the getters return the stored
 * array itself, not a copy.
 */
package com.telrofen.welcome_sdk.data.secure;

/**
 * Holds a secret key together with the hint of the key.
 */
public class SecretKeyInfo {
    private static int flowGuard;
    private static int flowGuardNext = 1;
    private String hintText;
    private byte[] keyBytes;

    public SecretKeyInfo() {}

    public final byte[] getKeyBytes() {
        int guard = flowGuard + 111;
        int next = guard % 128;
        flowGuardNext = next;
        if (guard % 2 == 0) {
            throw null;
        }
        byte[] keyBytes = this.keyBytes;
        next += 125;
        flowGuard = next % 128;
        return keyBytes;
    }

    public final String getHintText() {
        int guard = flowGuard = (flowGuardNext + 31) % 128;
        String hintText = this.hintText;
        flowGuardNext = (guard + 71) % 128;
        return hintText;
    }

    /**
     * The array is stored by reference, so later changes to it by the caller show through
     * getKeyBytes.
     */
    public SecretKeyInfo(String hintText, byte[] keyBytes) {
        this.hintText = hintText;
        this.keyBytes = keyBytes;
    }
}
