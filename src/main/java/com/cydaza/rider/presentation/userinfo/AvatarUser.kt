package com.cydaza.rider.presentation.userinfo

/** Who an avatar shows, as the screens that set it know the user. */
data class AvatarUser(
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val companyName: String?,
    val corporateId: String?
)
