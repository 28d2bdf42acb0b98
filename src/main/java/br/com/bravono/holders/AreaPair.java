package br.com.bravono.holders;

import br.com.bravono.models.Area;

/**
 * Plain mutable pair of two Area references, stored as given.
 */
public class AreaPair {
    public Area first;
    public Area second;

    public AreaPair(Area first, Area second) {
        this.first = first;
        this.second = second;
    }
}
