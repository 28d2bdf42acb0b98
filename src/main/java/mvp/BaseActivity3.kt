package mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson

/**
 * A screen whose content is its view binding's root, and that keeps named pieces of state as JSON
 * across recreation.
 */
abstract class BaseActivity3 : AppCompatActivity() {

    abstract fun viewBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding().root)
        (this as? injection.InjectableActivity)?.initViews()
    }

    /**
     * The JSON saved under [key] before this screen was recreated, or null on a first start.
     */
    fun getSavedState(key: String): String? = savedStateRegistry.consumeRestoredStateForKey(key)?.getString(key)

    /**
     * Saves what [state] gives, as JSON under [key], whenever the screen's state is saved.
     */
    fun saveState(key: String, state: () -> Any?) {
        savedStateRegistry.registerSavedStateProvider(key) {
            Bundle().apply { putString(key, Gson().toJson(state())) }
        }
    }
}
