/*
 * Builds the debug message logged each time the activity shows a fragment in the slider. The
 * message holds the fragment's runtime class name and the showImmediate flag. It is a no-argument
 * function, so the message is assembled only when the function is invoked, not when
 * showFragmentInSlider creates it.
 */
package com.cydaza.movo.presentation.journey;

import app.core.movo.presentation.slider.content.JourneySliderFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssetSharingJourneyActivity$FragmentShowLogger
  extends Lambda<String>
  implements Function0<String>
{
  public final JourneySliderFragment fragment;
  public final boolean showImmediate;
  
  @Override
  public final String invoke()
  {
    StringBuilder message = new StringBuilder();
    message.append("showFragment in MovoJourneyActivity called ");
    message.append(fragment.getClass().getName());
    message.append(" showImmediate ");
    message.append(showImmediate);
    return message.toString();
  }
  
  public AssetSharingJourneyActivity$FragmentShowLogger(JourneySliderFragment fragment, boolean showImmediate)
  {
    super(0);
    this.fragment = fragment;
    this.showImmediate = showImmediate;
  }
}
