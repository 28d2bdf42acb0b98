package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import io.reactivex.Observable

/** Hands each effect the observable emits to [onEffect] while the caller is composed. */
@Composable
fun <E> Observable<E>.ObserveEffects(onEffect: (E) -> Unit) {
    DisposableEffect(this) {
        val disposable = subscribe { onEffect(it) }
        onDispose { disposable.dispose() }
    }
}

/** [ObserveEffects] under the name some screens call. */
@Composable
fun <E> Observable<E>.collectAsEffect(onEffect: (E) -> Unit) = ObserveEffects(onEffect)
