package com.cydaza.rider.presentation.addcomment.injector

import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.addcomment.AddCommentViewModel
import comments.AddCommentRepository
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * The add comment screen's view model, on the user's comment repository.
 */
@Module
class AddCommentActivityModule {

    @Provides
    @IntoMap
    @ViewModelKey(AddCommentViewModel::class)
    fun provideAddCommentViewModel(repository: AddCommentRepository): ViewModel = AddCommentViewModel(repository)

    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
