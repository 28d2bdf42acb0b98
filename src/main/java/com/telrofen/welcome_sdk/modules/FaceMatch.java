package com.telrofen.welcome_sdk.modules;

/**
 * The face-match module: which faces the selfie is matched against.
 */
public class FaceMatch {

    public enum MatchType {
        ID_SELFIE,
        NFC_SELFIE,
        NFC_3_WAY;

        /**
         * The match type the server names, ID_SELFIE when it names none of them.
         */
        public static MatchType fromValue(String value) {
            for (MatchType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return ID_SELFIE;
        }
    }
}
