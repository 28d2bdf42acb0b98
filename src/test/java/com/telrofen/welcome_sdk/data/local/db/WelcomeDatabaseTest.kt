/*
 * Round-trips templates and face records through an in-memory WelcomeDatabase. A template stored
 * under t-1 is read back by getTemplate, which takes no key. Two face records are then stored
 * together, the one for customer c-1 is removed, and only t-2 remains.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.Room
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.local.FaceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelcomeDatabaseTest {

    @Test
    fun templatesAndFacesStoreAndReadBack() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WelcomeDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        database.templateModelDao().insert(TemplateModel("t-1", "template")).blockingAwait()
        assertEquals("template", database.templateModelDao().getTemplate().template)

        database.faceInfoDao().setFaceInfos(listOf(FaceInfo(templateId = "t-1", customerUUID = "c-1"),
            FaceInfo(templateId = "t-2", customerUUID = "c-2"))).blockingAwait()
        // The removal is matched on the customer id, not on the template id.
        database.faceInfoDao().removeFaceInfo("c-1").blockingAwait()
        assertEquals(listOf("t-2"), database.faceInfoDao().getFaceInfos().blockingGet().map { it.templateId })
        database.close()
    }
}
