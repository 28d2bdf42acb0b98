package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is its view binding's root, when it has one.
 */
abstract class BaseActivity : AppCompatActivity() {

    open val binding: ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let { setContentView(it.root) }
        (this as? screens.ScreenView)?.setupListeners()
        (this as? injection.InjectableActivity)?.initViews()
        setupViews()
        setUpViews()
        onAfterViews()
        setupView()
    }

    /** Sets up the screen's views once its content is set. */
    open fun setupViews() {
    }

    /** The same hook under the other spelling some screens override. */
    open fun setUpViews() = Unit

    /** Runs once the views are set up. */
    open fun onAfterViews() = Unit
    /** The same hook under the spelling the change-password screen overrides. */
    open fun setupView() = Unit

    /** Leaves the screen. */
    open fun goBack() = finish()
}
