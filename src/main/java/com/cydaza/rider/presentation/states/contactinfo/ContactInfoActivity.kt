/*
 * Screen activity that gets its injected fields filled through RiderApplication.inject before the
 * base class's onCreate runs, and exposes a presenter map and a view binding built from
 * ActivityContactInfoBinding.
 */
package com.cydaza.rider.presentation.states.contactinfo

import android.os.Bundle
import com.cydaza.rider.RiderApplication
import base.BaseActivity3
import base.PresenterView
import base.PresenterHost
import contact.ContactInfoPresenter
import javax.inject.Inject
import javax.inject.Provider
import presenters.Presenter
import viewbinding.ViewBindingProperty
import scope.ActivityScope
import databinding.ActivityContactInfoBinding

class ContactInfoActivity : BaseActivity3(), PresenterView, PresenterHost {

    @Inject
    override lateinit var presenters: MutableMap<Class<out PresenterView>, Provider<Presenter<*>>>

    @Inject
    @ActivityScope
    lateinit var presenter: ContactInfoPresenter

    override val binding: ActivityContactInfoBinding by ViewBindingProperty(ActivityContactInfoBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate: the lateinit fields stay unset until injection, and
        // reading them earlier throws UninitializedPropertyAccessException.
        RiderApplication.inject(activity = this)
        super.onCreate(savedInstanceState)
    }
}
