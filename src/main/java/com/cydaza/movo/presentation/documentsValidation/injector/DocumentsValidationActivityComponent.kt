/*
 * Declares the activity-scoped Dagger component for the documents validation flow, which injects
 * both DocumentsValidationActivity and DocumentsValidationFragment from ApplicationComponent's
 * bindings plus two modules.
 */
package com.cydaza.movo.presentation.documentsValidation.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.movo.presentation.documentsValidation.DocumentsValidationActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope
import u7.DocumentsValidationFragment

/**
 * Scoped bindings are single per component instance, so the activity and fragment share them only
 * when both are injected from the same instance.
 */
@ActivityScope
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        DocumentsValidationModule::class,
        DocumentsValidationPresenterModule::class
    ]
)
interface DocumentsValidationActivityComponent : ActivityInjector<DocumentsValidationActivity> {

    override fun inject(target: DocumentsValidationActivity)
    /**
     * Not part of ActivityInjector, so a caller needs the concrete component type to inject the
     * fragment.
     */
    fun inject(target: DocumentsValidationFragment)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<DocumentsValidationActivity, ApplicationComponent, DocumentsValidationActivityComponent> {
        // Binds the activity under AppCompatActivity for the modules to use.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
