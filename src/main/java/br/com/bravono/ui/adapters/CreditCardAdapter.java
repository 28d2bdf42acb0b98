/*
 * Fills a list of saved credit cards, one row_credit_card row per CreditCardRecord, and passes
 * remove requests to a CardDeleteListener. getView either reuses a recycled row with its tagged
 * CreditCardViewHolder or inflates a new one. The holder then writes the name and masked digits
 * and loads the card image with Picasso, from a URL or from a brand resource. It passes the
 * favorite button to bindFavoriteButton, which sets the on or off icon, wires the click to
 * onRemoveClick and can play a bounce scale-in. A click reaches the listener only for a card that
 * is not the favorite.
 */
package br.com.bravono.ui.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CreditCardAdapter extends ArrayAdapter<CreditCardRecord> {

    private CardDeleteListener listener;
    private LayoutInflater inflater;

    public CreditCardAdapter(Context context, int resource, CardDeleteListener listener, List<CreditCardRecord> cards) {
        super(context, resource, cards);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        CreditCardViewHolder holder;
        // getItem reads from the ArrayAdapter backed by the cards list given to the constructor.
        final CreditCardRecord item = getItem(position);

        if (row == null) {
            row    = inflater.inflate(R.layout.row_credit_card, parent, false);
            holder = new CreditCardViewHolder(row);
        }
        else {
            // A recycled row always carries a holder, because every row this method returns is
            // tagged with one below.
            holder = (CreditCardViewHolder) row.getTag();
        }

        holder.bind(item);

        // For a recycled row this stores the same holder again. For a fresh row it is what lets
        // the getTag cast above find a holder when the row is reused.
        row.setTag(holder);

        return row;
    }

    // Click handler of the favorite button
    void onRemoveClick(CreditCardRecord card, View v) {
        // Cannot remove card if it is the favorite one
        if (!card.favorite) {
            listener.onRemoveRequested(card);
        }
    }

    public void bindFavoriteButton(ImageButton button, CreditCardRecord card, boolean animate) {
        // The lambda captures the card bound now. When a recycled button is bound to another card,
        // its listener is replaced and it stops acting for the old card.
        button.setOnClickListener(v -> onRemoveClick(card, v));

        // Set corresponding image
        button.setImageResource(card.favorite ? R.drawable.icon_favorite_on : R.drawable.icon_favorite_off);

        // The holder passes false, so the bounce plays only when a caller asks for it with true.
        if (animate) {
            // Create the animation
            ObjectAnimator scaleXAnimator = this.createScaleAnimator(button, "scaleX");
            ObjectAnimator scaleYAnimator = this.createScaleAnimator(button, "scaleY");
            AnimatorSet    setScaleUp     = new AnimatorSet();
            setScaleUp.play(scaleXAnimator).with(scaleYAnimator);
            // Start the animation
            setScaleUp.start();
        }
    }

    /**
     * Builds a 500 ms animation of the named float property from 0 to 1 that bounces at the end.
     * The same helper drives scaleX and scaleY, so the button grows from nothing to full size in
     * both axes together.
     */
    private ObjectAnimator createScaleAnimator(View imgBtn, String property) {
        String    scaleProperty = property;
        float[]   scaleValues   = new float[] {0.0f, 1.0f };
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgBtn, scaleProperty, scaleValues);
        animator.setDuration(500);

        animator.setInterpolator(new BounceInterpolator());

        return animator;
    }

    class CreditCardViewHolder {

        @BindView(R.id.img_credit_card)
        ImageView mFlagImage;
        @BindView(R.id.name)
        TextView mNameText;
        @BindView(R.id.number)
        TextView mNumberText;
        @BindView(R.id.bt_favorite)
        ImageButton mButton;

        public CreditCardViewHolder(View row) {
            ButterKnife.bind(this, row);
        }

        public void bind(CreditCardRecord item) {
            mNameText.setText(item.name);
            // For lastDigits "1234" this shows "XXXX-1234".
            mNumberText.setText("XXXX-" + item.lastDigits);

            // An image URL wins over the brand resource. A brand of -1 loads nothing, and the view
            // is cleared.
            if (StringUtils.isNotEmpty(item.image)) {
                Picasso.with(getContext()).load(item.image).into(mFlagImage);
            } else {
                if (item.getBrand() != -1)
                    Picasso.with(getContext()).load(item.getBrand()).into(mFlagImage);
                else {
                    // Cancelling stops a load still in flight for this recycled view, so it cannot
                    // land after the image is cleared.
                    Picasso.with(getContext()).cancelRequest(mFlagImage);
                    mFlagImage.setImageDrawable(null);
                }
            }
            // Passing false means that rebinding a row while scrolling shows the icon without any
            // animation.
            bindFavoriteButton(mButton, item, false);
        }
    }

    /**
     * Receives the requests to remove a card
     */
    public interface CardDeleteListener {
        void onRemoveRequested(CreditCardRecord card);
    }
}
