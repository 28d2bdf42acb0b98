package com.braze.ui.contentcards.managers;

import com.braze.ui.contentcards.listeners.IContentCardsActionListener;

/**
 * Stand-in for the content cards' manager of Braze's UI library (com.braze:android-sdk-ui, not
 * served): holds, for the whole process, the listener that the content cards' list tells of clicks.
 */
public final class BrazeContentCardsManager {

  private static final BrazeContentCardsManager INSTANCE = new BrazeContentCardsManager();

  private IContentCardsActionListener contentCardsActionListener;

  private BrazeContentCardsManager() {
  }

  public static BrazeContentCardsManager getInstance() {
    return INSTANCE;
  }

  public void setContentCardsActionListener(IContentCardsActionListener listener) {
    contentCardsActionListener = listener;
  }

  public IContentCardsActionListener getContentCardsActionListener() {
    return contentCardsActionListener;
  }
}
