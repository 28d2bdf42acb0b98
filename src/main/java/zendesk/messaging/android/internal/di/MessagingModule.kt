package zendesk.messaging.android.internal.di

import dagger.Module
import dagger.Provides

import zendesk.messaging.android.internal.VisibleScreenTracker

@Module
internal class MessagingModule {
    /**
     * Unscoped, so VisibleScreenTracker.get() runs on every provision.
     */
    @Provides
    internal fun screenTracker(): VisibleScreenTracker = VisibleScreenTracker.get()
}
