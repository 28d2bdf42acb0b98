/*
 * Holds a list of service filters with a default one, plus a title, nearby cars and option
 * strings, all as public fields.
 */
package br.com.bravono.models;

import java.util.List;

public class ServiceFilters {
    public List<ServiceFilter> serviceFilters;

    @SuppressWarnings("unused")
    public String title;

    @SuppressWarnings("unused")
    public List<AroundCar> aroundCars;

    @SuppressWarnings("unused")
    public List<String> options;

    public ServiceFilter defaultFilter;
}
