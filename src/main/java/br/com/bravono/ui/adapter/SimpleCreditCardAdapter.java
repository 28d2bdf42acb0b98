/*
 * Supplies a spinner with the saved credit cards plus an entry for adding a new card. setupCards
 * rebuilds the list and remembers each card by id. If a card carries a promotion, it selects that
 * card in the target spinner and reports the promotion to the activity. populateView masks the
 * number and picks a brand icon, switching to other icons when the card's promotion has the STD01
 * code. In the dropdown, the add-new row opens the payment method screen.
 * getPromotionIdForPosition reads back the promotion of a chosen row.
 */
package br.com.bravono.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.CreditCard;
import br.com.bravono.data.Promotion;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.ui.PaymentPendingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"HandlerLeak", "ViewConstructor" })
public class SimpleCreditCardAdapter extends BaseAdapter {

    // Shared marker for the add-new row, compared by identity both as a list item and as a view
    // tag.
    public static final CreditCardRecord ADD_NEW_CREDIT_CARD = new CreditCardRecord();
    private final PaymentPendingActivity mActivity;
    private final Spinner mTargetSpinner;
    private final List<CreditCardRecord> mCreditCards = new ArrayList<CreditCardRecord>();
    // Maps card id to the card, to find a card's promotion. setupCards adds to it without clearing
    // it, so entries from earlier calls remain.
    private final Map<String, CreditCard> mPromotionsCardsMap = new HashMap<String, CreditCard>();
    private final App mApp;

    public SimpleCreditCardAdapter(final PaymentPendingActivity activity, final Spinner container) {
        mActivity = activity;
        mApp = (App) activity.getApplication();
        mTargetSpinner = container;
    }

    @Override
    public int getCount() {
        return mCreditCards == null ? 0 : mCreditCards.size();
    }

    // Linear search matching each record's cardId against the card's id; records without a cardId
    // are skipped, and -1 means no match.
    public int getPosition(final CreditCard creditCard) {
        for (int i = 0; i < mCreditCards.size(); i++) {
            final CreditCardRecord record = mCreditCards.get(i);
            if (record.cardId != null && record.cardId.equals(creditCard.id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CreditCardRecord getItem(final int position) {
        // A position at or past the end gives null instead of throwing.
        return mCreditCards != null && mCreditCards.size() > position ? mCreditCards.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        final CreditCardRecord record = getItem(position);
        return record == null ? -1 : record.id;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final CreditCardRecord record = getItem(position);
        View rootView = convertView;
        // A view last used for the add-new row is not reused for this position; a fresh row is
        // inflated instead.
        if (rootView == null || rootView.getTag() == ADD_NEW_CREDIT_CARD) {
            final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.row_simple_credit_card, null);
        }
        populateView(rootView, record);
        return rootView;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final CreditCardRecord record = getItem(position);
        View rootView = convertView;
        if (rootView == null || rootView.getTag() == ADD_NEW_CREDIT_CARD) {
            final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.row_simple_credit_card_dropdown, null);
        }
        populateView(rootView, record);
        // Only the add-new row gets the click listener. Because views tagged with the marker are
        // never recycled by the check above, card rows do not inherit it.
        if (rootView.getTag() == ADD_NEW_CREDIT_CARD) {
            rootView.setOnClickListener(mClickListener);
        }
        return rootView;
    }

    private void populateView(final View convertView, final CreditCardRecord record) {
        final TextView numberText = (TextView) convertView.findViewById(R.id.number);
        final ImageView flagImage = (ImageView) convertView.findViewById(R.id.creditCardFlag);
        if (record != null) {
            if (record == ADD_NEW_CREDIT_CARD) {
                numberText.setText(R.string.payment_add_new_card);
                flagImage.setImageResource(R.drawable.card_addnew_normal);
            } else {
                // Only the last digits are shown, after a fixed masked prefix.
                numberText.setText("XXXX-XXXX-XXXX-" + record.lastDigits);
                // Default icon for the card's flag; the promotion check below may replace it for
                // Mastercard or Visa cards.
                int flagResource = record.getDrawableForFlag();
                final CreditCard promotionCard = mPromotionsCardsMap.get(record.cardId);
                if (promotionCard != null && promotionCard.promotionId != null) {
                    final Promotion promotion = mApp.allPromotions.get(promotionCard.promotionId);
                    if (promotion != null && "STD01".equalsIgnoreCase(promotion.easyCode)) {
                        if (CreditCardRecord.Flag.MASTERCARD.name().equals(record.flag)) {
                            flagResource = R.drawable.card_santander_master;
                        } else if (CreditCardRecord.Flag.VISA.name().equals(record.flag)) {
                            flagResource = R.drawable.card_santander_visa;
                        }
                    }
                }
                // -1 means no icon, so the image view is cleared of whatever a recycled view
                // showed before.
                if (flagResource != -1) {
                    flagImage.setImageResource(flagResource);
                } else {
                    flagImage.setImageDrawable(null);
                }
            }
            // The tag records which record the view shows, which the recycling checks rely on. For
            // a null record the view and its old tag are left as they were.
            convertView.setTag(record);
        }
    }

    public void setupCards(final List<CreditCard> cardsWithPromotion) {
        // The marker goes in first and each card is inserted at index 0, so cards appear in
        // reverse input order with the marker last: input [A, B] gives [B, A, add-new].
        mCreditCards.clear();
        mCreditCards.add(ADD_NEW_CREDIT_CARD);

        CreditCard cardPromotion = null;

        for (final CreditCard creditCard : cardsWithPromotion) {
        	mPromotionsCardsMap.put(creditCard.id, creditCard);
            if (creditCard.promotionId != null) {
                // When several cards carry a promotion, the last one in the input is the one
                // selected.
                cardPromotion = creditCard;
            }
            mCreditCards.add(0, creditCard.getCreditCardRecord());
        }

        // With no promoted card the activity is told to check position 0, which is the first card,
        // or the add-new row when there are no cards.
        if (cardPromotion != null) {
            final int promotionCardPosition = getPosition(cardPromotion);
            if (promotionCardPosition != -1) {
                mTargetSpinner.setSelection(promotionCardPosition);
                mActivity.onPromotionSelected(cardPromotion.promotionId);
            }
        } else {
            // nao tem promocao reservada, n cartao salvo o valor inicial eh o
            // add new card
            mActivity.checkPromotion(0);
        }

        notifyDataSetChanged();
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            final Intent intent = new Intent();
            intent.setClass(mActivity, AddPaymentMethodActivity.class);
            mActivity.startActivity(intent);
            mActivity.isUserAddingCreditCard = true;
        }
    };

    public String getPromotionIdForPosition(final int selectedPosition) {
        String promotionId = null;
        // Negative positions, the add-new row, and cards missing from the map all give null.
        if (selectedPosition >= 0) {
            final CreditCardRecord selectedRecord = getItem(selectedPosition);
            if (selectedRecord != null
                    && selectedRecord.cardId != null) {
                final CreditCard cardWithPromotion = mPromotionsCardsMap.get(selectedRecord.cardId);
                if (cardWithPromotion != null) {
                    promotionId = cardWithPromotion.promotionId;
                }
            }
        }
        return promotionId;
    }
}
