package com.braze.ui.contentcards.listeners;

import android.content.Context;
import com.braze.models.cards.Card;
import com.braze.ui.actions.IAction;

/**
 * Stand-in for the content cards' action listener of Braze's UI library (com.braze:android-sdk-ui,
 * not served): told when a listed card is clicked (true: the click was handled) or dismissed.
 */
public interface IContentCardsActionListener {
  boolean onContentCardClicked(Context context, Card card, IAction cardAction);

  void onContentCardDismissed(Context context, Card card);
}
