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
        setUpViews()
    }

    /**
     * Sets the screen's views up once its content is set.
     */
    open fun setUpViews() = Unit
}
