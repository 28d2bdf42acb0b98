/*
 * Loads menu items from the menu endpoint into one shared list and announces each load on the
 * EventBus with a MenuItemsHolder. getMenuItems hands out that same live list, so a later load or
 * clear changes what callers already hold.
 */
package br.com.bravono.managers;

import br.com.bravono.endpoints.menu.MenuEndpoint;
import br.com.bravono.endpoints.menu.MenuResponse;
import br.com.bravono.holders.MenuItemsHolder;
import br.com.bravono.models.DynamicMenuItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DynamicMenuManager {

    private static DynamicMenuManager instance;
    private final List<DynamicMenuItem> items = new ArrayList<>();

    private MenuEndpoint menuEndpoint = new MenuEndpoint();

    private DynamicMenuManager() {
    }

    public static synchronized DynamicMenuManager getInstance() {
        if (instance == null) {
            instance = new DynamicMenuManager();
        }

        return instance;
    }

    void onMenuResponse(MenuResponse menuResponse) {
        updateMenuItems(menuResponse.items);
    }

    public void loadMenu() {
        menuEndpoint.fetchMenu(response -> onMenuResponse(response));
    }

    public List<DynamicMenuItem> getMenuItems() {
        return items;
    }

    /**
     * Empties the list without posting any event.
     */
    public void clearMenuItems() {
        this.items.clear();
    }

    private void updateMenuItems(List<DynamicMenuItem> items) {
        this.items.clear();
        // A null item list leaves the menu empty, and the holder is still posted.
        if (items != null) {
            this.items.addAll(items);
        }
        MenuItemsHolder menuItemsHolder = new MenuItemsHolder(this.items);
        EventBus.getDefault().post(menuItemsHolder);
    }

}
