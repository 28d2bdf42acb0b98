package sb0;

/**
 * Dagger's factory type under its short name: a provider of one binding.
 */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
