package br.com.bravono.holders;

import br.com.bravono.models.ServiceFilter;

import java.util.List;

/**
 * Wraps a public, mutable reference to the given filter list, stored without copying.
 */
public class ServiceFilterHolder {
    public List<ServiceFilter> filters;

    public ServiceFilterHolder(List<ServiceFilter> filters) {
        this.filters = filters;
    }
}
