package com.pelvinex.internal;

import java.util.regex.Pattern;

/**
 * The rule of one address-form field: whether it is required, its length limits, the pattern a
 * value must match, and the string resources of its hint, its name and its two errors.
 */
public class FieldRule {

    /** How the field takes input: as typed, or with suggestions from the address look-up. */
    public enum InputMode {
        NONE,
        DYNAMIC
    }

    private final String key;
    private final boolean required;
    private final int minLength;
    private final int maxLength;
    private final int hintId;
    private final int fieldNameId;
    private final InputMode inputMode;
    private final int requiredErrorId;
    private final int invalidErrorId;
    private final Pattern pattern;
    private final String defaultValue;

    public FieldRule(String key, boolean required, int minLength, int maxLength, int hintId, int fieldNameId,
                     InputMode inputMode, int requiredErrorId, int invalidErrorId, String pattern, String defaultValue) {
        this.key = key;
        this.required = required;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.hintId = hintId;
        this.fieldNameId = fieldNameId;
        this.inputMode = inputMode;
        this.requiredErrorId = requiredErrorId;
        this.invalidErrorId = invalidErrorId;
        this.pattern = Pattern.compile(pattern);
        this.defaultValue = defaultValue;
    }

    /**
     * Checks a value: 0 when it passes, else the string resource of its error. An empty optional
     * value passes; an empty required one gets the required error; a value out of the length
     * limits or not matching the pattern gets the invalid error.
     */
    public int validate(String value) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return required ? requiredErrorId : 0;
        }
        if (text.length() < minLength || text.length() > maxLength || !pattern.matcher(text).matches()) {
            return invalidErrorId;
        }
        return 0;
    }

    public String getKey() {
        return key;
    }

    public int getHintId() {
        return hintId;
    }

    public int getFieldNameId() {
        return fieldNameId;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
