package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is the root of its view binding of type T (the typed version of
 * [BaseActivity] that some screens extend as `BaseActivity<T>`).
 */
abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {

    abstract val binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        setupViews()
    }

    /** The same hook under the name some screens override. */
    open fun initViews() {
    }

    /** Sets up the screen's views once its content is set. */
    open fun setupViews() {
    }
}
