package br.com.bravono.models;

import java.util.ArrayList;
import java.util.List;

public class ChoiceField {

    /**
     * Starts as an empty list, so it is non-null unless overwritten.
     */
    public List<String> choices = new ArrayList<>();
    public boolean required;

    @SuppressWarnings("unused")
    public String name;

    /** App versions that may no longer run, the oldest version allowed, and whether it is enforced. */
    public List<String> blockedVersions;
    public String minVersion;
    public boolean forceUpdate;

    public ChoiceField() {
    }

}
