package br.com.bravono.models;

/**
 * A promotion of the promotion list: its position in the list, its name and its detail page.
 */
public class Promotion {

    public int position;

    public String name;

    public String detailUrl;
}
