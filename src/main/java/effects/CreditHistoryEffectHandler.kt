package effects

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import model.CreditHistoryNavigation

/** Holds the navigation the credit history screen is to carry out next. */
class CreditHistoryEffectHandler {
    var pending by mutableStateOf<CreditHistoryNavigation?>(null)
        private set

    suspend fun handle(navigation: CreditHistoryNavigation) {
        pending = navigation
    }

    fun consumed() {
        pending = null
    }
}
