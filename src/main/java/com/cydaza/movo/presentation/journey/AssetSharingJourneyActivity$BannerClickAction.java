/*
 * Forwards a tap on the journey banner to the activity's presenter as a banner click for the
 * stored banner detail. The activity builds one per banner in showBanner, only when that banner
 * has a detail. Invoking it returns Unit.
 */
package com.cydaza.movo.presentation.journey;

import com.cydaza.movo.domain.configuration.AssetBannerDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssetSharingJourneyActivity$BannerClickAction
  extends Lambda
  implements Function0
{
  public final AssetBannerDetail detail;
  public final AssetSharingJourneyActivity activity;
  
  public final void onBannerClick()
  {
    activity.getPresenter().onBannerClick(detail);
  }
  
  @Override
  public Object invoke()
  {
    onBannerClick();
    return Unit.INSTANCE;
  }
  
  public AssetSharingJourneyActivity$BannerClickAction(AssetBannerDetail detail, AssetSharingJourneyActivity activity)
  {
    super(0);
    this.detail = detail;
    this.activity = activity;
  }
}
