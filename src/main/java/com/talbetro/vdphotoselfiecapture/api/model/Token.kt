/*
 * Builds a Token from the middle segment of a dot-separated JWS string. decodeJwsPayload turns
 * that segment from Base64url into UTF-8 JSON, and parseValidToken maps the JSON with Gson,
 * keeping the token only if its challenge passes isValid. getTokenFromJWS only delegates to
 * parseValidToken. The token also round-trips through a Parcel, and the Creator reads fields back
 * in the same fixed order that writeToParcel writes them.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import androidx.annotation.Keep

import com.google.gson.Gson

import java.nio.charset.Charset
import java.util.Date

@Keep
class Token(
    var schema: String,
    var id: String,
    var timestamp: Date,
    var expires: Date,
    var challenge: Challenge
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(schema)
        dest.writeString(id)
        dest.writeSerializable(timestamp)
        dest.writeSerializable(expires)
        challenge.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            return Token(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                Challenge.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }

    private fun isValid(): Boolean {
        return challenge.isValid()
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun getTokenFromJWS(jwsChallenge: String): Token? {
            return parseValidToken(jwsChallenge)
        }

        @Throws(Exception::class)
        fun decodeJwsPayload(jwsChallenge: String): String {
            // Takes segment index 1 of the split, so a string without any dot throws
            // ArrayIndexOutOfBoundsException.
            var base64Encoded = Regex("\\.").split(jwsChallenge, 0).toTypedArray()[1]
            // Pad the payload to a multiple of 4 characters before Base64 decoding
            if (base64Encoded.length % 4 != 0) {
                // For example, a 22-character segment has remainder 2, so substring(2) appends
                // "==" to reach 24 characters.
                base64Encoded += "====".substring(base64Encoded.length % 4)
            }
            // Maps the URL-safe characters '-' and '_' back to '+' and '/' so the standard decoder
            // accepts the segment.
            val decoded = Base64.decode(base64Encoded.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
            return decoded.toString(Charset.forName("UTF-8"))
        }

        @Throws(Exception::class)
        fun parseValidToken(jwsChallenge: String): Token? {
            val payload = decodeJwsPayload(jwsChallenge)
            val token = Gson().fromJson(payload, Token::class.java)!!
            // A token whose challenge fails validation yields null rather than an exception.
            return if (token.isValid()) {
                token
            } else {
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Token> = Creator()
    }
}
