package com.braze.ui.contentcards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.braze.Braze;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.cards.CaptionedImageCard;
import com.braze.models.cards.Card;
import com.braze.models.cards.ShortNewsCard;
import com.braze.models.cards.TextAnnouncementCard;
import com.braze.ui.contentcards.listeners.IContentCardsActionListener;
import com.braze.ui.contentcards.managers.BrazeContentCardsManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the content cards' list of Braze's UI library (com.braze:android-sdk-ui, not served):
 * lists the content cards that the Braze SDK (android-sdk-base, served) holds for the user, its
 * cached ones and then each update it publishes, a card's title over its description; with none it
 * says so. A tap on a card goes to {@link BrazeContentCardsManager}'s action listener; a click the
 * listener doesn't handle opens the card's url. Braze's servers can't be had here, so the SDK holds
 * only the cards it cached.
 */
public class ContentCardsFragment extends Fragment {

  static final String NO_CARDS = "No cards";

  private final List<Card> cards = new ArrayList<>();
  private final IEventSubscriber<ContentCardsUpdatedEvent> subscriber = event -> showCards(event.getAllCards());
  private LinearLayout list;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ScrollView scroll = new ScrollView(requireContext());
    list = new LinearLayout(requireContext());
    list.setOrientation(LinearLayout.VERTICAL);
    scroll.addView(list);
    return scroll;
  }

  @Override
  public void onStart() {
    super.onStart();
    Braze braze = Braze.getInstance(requireContext());
    showCards(braze.getCachedContentCards());
    braze.subscribeToContentCardsUpdates(subscriber);
    braze.requestContentCardsRefresh();
  }

  @Override
  public void onStop() {
    Braze.getInstance(requireContext()).removeSingleSubscription(subscriber, ContentCardsUpdatedEvent.class);
    super.onStop();
  }

  /** The cards listed now, in the order shown. */
  public List<Card> getCards() {
    return new ArrayList<>(cards);
  }

  private void showCards(List<Card> update) {
    cards.clear();
    if (update != null) {
      for (Card card : update) {
        if (!card.isControl() && !card.isRemoved() && !card.isExpired()) {
          cards.add(card);
        }
      }
    }
    if (list == null) {
      return;
    }
    list.removeAllViews();
    if (cards.isEmpty()) {
      list.addView(row(NO_CARDS));
    }
    for (Card card : cards) {
      TextView row = row(text(card));
      row.setOnClickListener(view -> click(card));
      list.addView(row);
    }
  }

  private TextView row(String text) {
    TextView row = new TextView(requireContext());
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    row.setPadding(padding, padding, padding, padding);
    row.setText(text);
    return row;
  }

  private static String text(Card card) {
    if (card instanceof TextAnnouncementCard) {
      return join(((TextAnnouncementCard) card).getTitle(), ((TextAnnouncementCard) card).getDescription());
    } else if (card instanceof ShortNewsCard) {
      return join(((ShortNewsCard) card).getTitle(), ((ShortNewsCard) card).getDescription());
    } else if (card instanceof CaptionedImageCard) {
      return join(((CaptionedImageCard) card).getTitle(), ((CaptionedImageCard) card).getDescription());
    }
    return card.getUrl() == null ? card.getId() : card.getUrl();
  }

  private static String join(String title, String description) {
    return description == null || description.isEmpty() ? title : title + "\n" + description;
  }

  private void click(Card card) {
    card.logClick();
    Context context = requireContext();
    IContentCardsActionListener listener = BrazeContentCardsManager.getInstance().getContentCardsActionListener();
    boolean handled = listener != null && listener.onContentCardClicked(context, card, null);
    if (!handled && card.getUrl() != null) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(card.getUrl())));
    }
  }
}
