package com.cydaza.movo.presentation.documentsValidation.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import u7.DocumentsValidationFragment

/**
 * Both the documents module and the presenter module feed this graph.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        DocumentsValidationModule::class,
        DocumentsValidationPresenterModule::class
    ]
)
interface DocumentsValidationActivityComponent : ActivityInjector<AppCompatActivity> {

    override fun inject(target: AppCompatActivity)
    /**
     * A separate overload lets the fragment get members from the same graph as the activity.
     */
    fun inject(target: DocumentsValidationFragment)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<DocumentsValidationActivityComponent> {
        override fun bindActivity(@BindsInstance activity: AppCompatActivity): ActivityComponentBuilder<DocumentsValidationActivityComponent>
    }
}
