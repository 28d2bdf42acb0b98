package com.cydaza.movo.domain.configuration

/** A banner over the asset-sharing map, with the detail a tap on it shows. */
data class AssetBanner(val title: String, val detail: AssetBannerDetail?)

data class AssetBannerDetail(val image: String?, val title: String, val subtitle: String)
