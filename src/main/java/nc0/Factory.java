package nc0;

/**
 * Marks a generated factory of one binding; factories whose module method is static need no
 * instance method.
 */
public interface Factory<T> {
}
