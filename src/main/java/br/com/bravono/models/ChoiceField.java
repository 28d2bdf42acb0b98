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

    public ChoiceField() {
    }

}
