package app.rider.domain.base.keys;

/**
 * An item that a store or cache files under its key, read through a getter (the form that classes
 * overriding {@code getKey()} implement; {@link nl.Keyed} is the property form).
 */
public interface Keyed<K> {
  K getKey();
}
