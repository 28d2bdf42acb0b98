package assets

import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.SupportedAsset

/**
 * An asset as the screens show it: with the configuration of its kind at its provider.
 */
data class AssetUiModel(val asset: Asset, val type: SupportedAsset)
