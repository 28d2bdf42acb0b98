// Stand-in for androidx.room:room-rxjava2 (not served by the registry): the part of it that Room's
// generated DAOs call for RxJava 2 return types, and that Room's processor looks for.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
