/*
 * Checks with the default kotlinx.serialization Json that the API models and conversation types
 * map to and from their JSON forms. Each assertion either encodes a value and compares the exact
 * string, or decodes a literal and compares by equality.
 */
package com.solvidor.clientcore.core

import com.solvidor.clientcore.core.api.models.Channel
import com.solvidor.clientcore.core.api.models.ChannelFromTo
import com.solvidor.clientcore.core.api.models.ChannelType
import com.solvidor.clientcore.core.api.models.UserTimestamp
import com.solvidor.clientcore.core.conversation.AppChannelEndpoint
import com.solvidor.clientcore.core.conversation.CallCompleteReason
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelsJsonTest {
    @Test
    fun modelsReadAndWriteTheirJson() {
        // The whole encoded string is compared, so a renamed property or a change in property
        // declaration order fails here.
        assertEquals("""{"id":"c1","number":"447700900000"}""", Json.encodeToString(Channel("c1", "447700900000")))
        assertEquals(ChannelFromTo(type = "app", user = "ann"), Json.decodeFromString<ChannelFromTo>("""{"type":"app","user":"ann"}"""))
        assertEquals(UserTimestamp(created = "1995-12-17T03:24:00Z"), Json.decodeFromString<UserTimestamp>("""{"created":"1995-12-17T03:24:00Z"}"""))
        assertEquals("""{"user":"ann"}""", Json.encodeToString(AppChannelEndpoint("ann")))
    }

    @Test
    fun channelTypesUseTheirWireNames() {
        assertEquals("\"websocket\"", Json.encodeToString(ChannelType.WEBSOCKET))
        assertEquals(ChannelType.PSTN, Json.decodeFromString<ChannelType>("\"pstn\""))
    }

    @Test
    fun callCompleteReasonReadsWireCodesAndWritesNames() {
        // Decoding maps several wire codes to one case: LENGTH_TIMER becomes MaxLength and
        // REMOTE_BUSY becomes RemoteHangup. Any unlisted code falls to Unknown instead of
        // throwing. Encoding writes the case name, so a decoded value does not go back out as its
        // wire code.
        assertEquals(CallCompleteReason.MaxLength, Json.decodeFromString<CallCompleteReason>("\"LENGTH_TIMER\""))
        assertEquals(CallCompleteReason.RemoteHangup, Json.decodeFromString<CallCompleteReason>("\"REMOTE_BUSY\""))
        assertEquals(CallCompleteReason.Unknown, Json.decodeFromString<CallCompleteReason>("\"SOMETHING_ELSE\""))
        assertEquals("\"MaxLength\"", Json.encodeToString(CallCompleteReason.MaxLength))
    }
}
