/*
 * Channel kinds whose JSON form is the lowercase string in each SerialName rather than the
 * constant's name.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * By default, decoding a string not listed here throws a serialization error.
 */
@Serializable
enum class ChannelType {
    @SerialName("app")
    APP,
    @SerialName("phone")
    PHONE,
    @SerialName("pstn")
    PSTN,
    @SerialName("sip")
    SIP,
    @SerialName("vbc")
    VBC,
    @SerialName("websocket")
    WEBSOCKET,
    @SerialName("sms")
    SMS,
    @SerialName("mms")
    MMS,
    @SerialName("whatsapp")
    WHATSAPP,
    @SerialName("viber")
    VIBER,
    @SerialName("messenger")
    MESSENGER
}
