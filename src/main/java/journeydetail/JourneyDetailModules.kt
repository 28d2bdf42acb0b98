package journeydetail

import dagger.Module

/**
 * The journey detail screens' state: the view model's own state flow holds it, so this binds nothing.
 */
@Module
class JourneyDetailStateModule

/**
 * The journey detail screens' data: the journeys API comes from the screens' JourneyDetailModule,
 * so this binds nothing.
 */
@Module
class JourneyDetailDataModule
