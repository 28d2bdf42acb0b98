/*
 * Dagger module providing the screen tracker from its static get accessor rather than constructing
 * one.
 */
package zendesk.messaging.android.internal.di

import dagger.Module
import dagger.Provides

import zendesk.messaging.android.internal.VisibleScreenTracker

@Module
internal class MessagingModule {
    @Provides
    @JvmName("screenTracker\$zendesk_messaging_messaging_android")
    internal fun screenTracker(): VisibleScreenTracker = VisibleScreenTracker.get()
}
