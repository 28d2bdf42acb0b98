package discounts

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API (the server stand-in answers with what it stored): the voucher code claimed. */
@DontObfuscate
class DiscountVoucher(val code: String)
