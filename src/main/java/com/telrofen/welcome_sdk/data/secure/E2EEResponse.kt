package com.telrofen.welcome_sdk.data.secure

import android.util.Base64
import org.json.JSONObject
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * The server's answer to the end-to-end encryption handshake: its RSA public key (X.509, Base64)
 * and the session id the encrypted requests carry.
 */
class E2EEResponse(val publicKey: PublicKey, val sessionId: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): E2EEResponse {
            val body = JSONObject(json)
            val keyBytes = Base64.decode(body.getString("publicKey"), Base64.DEFAULT)
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            return E2EEResponse(publicKey, body.getString("sessionId"))
        }
    }
}
