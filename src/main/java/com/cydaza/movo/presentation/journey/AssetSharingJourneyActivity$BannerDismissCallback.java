/*
 * Closes the banner-detail ActionDialog it is given and returns Unit. One shared INSTANCE, which
 * holds no state, serves as the dismiss callback of every banner-detail dialog that
 * showBannerDetail opens.
 */
package com.cydaza.movo.presentation.journey;

import app.core.rider.ui.components.dialog.ActionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetSharingJourneyActivity$BannerDismissCallback
  extends Lambda
  implements Function1
{
  public static final AssetSharingJourneyActivity$BannerDismissCallback INSTANCE = new AssetSharingJourneyActivity$BannerDismissCallback();
  
  public final void dismissBannerSheet(ActionDialog dialog)
  {
    dialog.dismiss();
  }
  
  @Override
  public Object invoke(Object dialog)
  {
    dismissBannerSheet((ActionDialog)dialog);
    return Unit.INSTANCE;
  }
  
  public AssetSharingJourneyActivity$BannerDismissCallback()
  {
    super(1);
  }
}
