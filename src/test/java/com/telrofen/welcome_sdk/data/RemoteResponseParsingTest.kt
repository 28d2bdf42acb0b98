package com.telrofen.welcome_sdk.data

import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteResponseParsingTest {

    private fun reply(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun imagesReplyIsKeyedByImageTypeNames() {
        val images = ResponseGetImages.parse(reply("""{"croppedFace":"Zm9v","unknown":"YmFy"}"""))

        assertEquals("Zm9v", images.getImage(ImageType.croppedFace))
        assertNull(images.getImage(ImageType.croppedBackID))
    }

    /**
     * The consent reply's JSON names are hidden strings: parsing stops in the bean's decoder (its
     * stripped literals or the absent runtime), not at the JSON.
     */
    @Test
    fun replyWithHiddenJsonNamesStopsInItsDecoder() {
        assertThrows(RuntimeException::class.java) {
            ResponseConsent.parse(reply("""{"consents":[{"id":"c1"}]}"""))
        }
    }
}
