package nc0;

/**
 * Dagger's precondition check of a provides method's result.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
