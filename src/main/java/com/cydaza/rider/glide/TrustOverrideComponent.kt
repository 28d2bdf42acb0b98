package com.cydaza.rider.glide

import dagger.Component
import ln.DevPreviewDependencies

/** Injects [TrustOverrideGlideModule] on the app graph, which Glide creates outside of it. */
@Component(dependencies = [DevPreviewDependencies::class])
interface TrustOverrideComponent {
    fun inject(module: TrustOverrideGlideModule)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: DevPreviewDependencies): Builder

        fun build(): TrustOverrideComponent
    }

    companion object {
        fun builder(): Builder = DaggerTrustOverrideComponent.builder()
    }
}
