package br.com.bravono.holders;

import br.com.bravono.models.DynamicMenuItem;

import java.util.List;

/**
 * Wraps a public, mutable reference to the given list; the list is not copied.
 */
public class MenuItemsHolder {
    public List<DynamicMenuItem> items;

    public MenuItemsHolder(List<DynamicMenuItem> items) {
        this.items = items;
    }
}
