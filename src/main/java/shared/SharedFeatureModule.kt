package shared

import dagger.Module

/**
 * Features the journey detail screens share with the journey screen (help, rating): none of them
 * is in this build, so it binds nothing.
 */
@Module
class SharedFeatureModule
