package j2

/**
 * Glide's rounded-corners transformation under the shortened name the onboarding SDK calls.
 */
typealias d0_2 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
