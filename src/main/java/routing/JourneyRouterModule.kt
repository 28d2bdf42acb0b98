package routing

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides

/** Where the journey's states are shown. */
@Module
class JourneyRouterModule {

    @Provides
    fun provideJourneyRouter(activity: AppCompatActivity) = JourneyRouter(activity)
}
