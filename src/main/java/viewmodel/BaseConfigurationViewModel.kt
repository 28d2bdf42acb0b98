package viewmodel

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Base of the capture screens' view models: their state lives in the [SavedStateHandle].
 */
abstract class BaseConfigurationViewModel<T>(
    protected val resources: Resources,
    protected val state: SavedStateHandle
) : ViewModel()
