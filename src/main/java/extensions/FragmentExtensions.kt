package extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment shown in the container [containerId], if any. */
fun FragmentManager.findContentFragmentInContainer(@IdRes containerId: Int): Fragment? = findFragmentById(containerId)
