/*
 * Registers one Firebase component, a library-version entry naming the app distribution ktx
 * library. @Keep stops code shrinking from removing this registrar class.
 */
package com.google.firebase.appdistribution.ktx

import androidx.annotation.Keep

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

@Keep
class FirebaseAppdistributionApiLegacyRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        LibraryVersionComponent.create("fire-appdistribution-ktx", "16.0.0-beta12")
    )
}
