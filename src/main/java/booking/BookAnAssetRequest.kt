package booking

import com.google.gson.annotations.SerializedName

/**
 * A reservation of the asset whose QR code the rider scanned.
 */
data class BookAnAssetRequest(@SerializedName("qr_code") val qrCode: String)
