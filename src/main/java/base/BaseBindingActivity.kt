package base

import androidx.viewbinding.ViewBinding
import injection.InjectableActivity

/**
 * A screen whose content is its view binding of type B; its views are set up in [initViews] and
 * [setupViews] once the content is set.
 */
abstract class BaseBindingActivity<B : ViewBinding> : BaseActivity(), InjectableActivity {
    abstract override val binding: B
}
