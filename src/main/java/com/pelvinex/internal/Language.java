/*
 * Six languages, each mapped to a fixed two-letter code returned by getCode.
 */
package com.pelvinex.internal;

public enum Language {
    ENGLISH("en"), FRENCH("fr"), PORTUGUESE("pt"), SPANISH("es"), CHINESE("zh"), POLISH("pl");
    private final String code;
    Language(String code) {
        this.code = code;
    }
    public final String getCode() {
        return code;
    }
}
