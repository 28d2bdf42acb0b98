/*
 * Keeps one process-wide list of service filters that can be replaced as a whole and searched by
 * code.
 */
package br.com.bravono.repositories;

import br.com.bravono.models.ServiceFilter;

import java.util.ArrayList;
import java.util.List;

public final class ServiceFilterCache {

    private static ServiceFilterCache instance;

    private List<ServiceFilter> filters = new ArrayList<ServiceFilter>();

    private ServiceFilterCache() {
    }

    public static ServiceFilterCache getInstance() {
        if(instance == null) {
            instance = new ServiceFilterCache();
        }
        return instance;
    }

    public void setFilters(List<ServiceFilter> filters) {
        // The list is cleared and refilled in place, so a list returned earlier by getFilters
        // shows the new contents.
        this.filters.clear();
        this.filters.addAll(filters);
    }

    public List<ServiceFilter> getFilters() {
        // Returns the internal list itself, so changes made by callers alter the cache.
        return filters;
    }

    public ServiceFilter findFilter(String code) {
        if(filters == null || filters.isEmpty()) return null;

        for(ServiceFilter filter : filters) {
            // The first match in list order is returned, so later filters with a duplicate code
            // are never found.
            if(filter.code.equals(code)) {
                return filter;
            }
        }

        return null;
    }

    public boolean hasFilter(String code) {
        return findFilter(code) != null;
    }
}
