/*
 * Shows the saved credit cards in a RecyclerView for a card-changing dialog. Each row is inflated
 * from row_change_card and wrapped in a ViewHolder whose views ButterKnife binds. The row is then
 * filled from the CreditCardRecord at its position: the card name, the masked last digits and a
 * brand image chosen by the record's flag string. getRecord lets the caller map a clicked adapter
 * position back to the same list that drives the count and the binding.
 */
package br.com.bravono.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

public class ChangeCreditCardDialogAdapter extends RecyclerView.Adapter<ChangeCreditCardDialogAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    @SuppressWarnings("ConstantConditions")
    private Context context;
    /**
     * The list is held by reference. Changes the caller makes to it reach the rows only after the
     * adapter is notified.
     */
    private List<CreditCardRecord> records;

    public ChangeCreditCardDialogAdapter(Context c, List<CreditCardRecord> records) {
        this.records = records;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView while leaving the attaching to it.
        return new ViewHolder(inflater.inflate(R.layout.row_change_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public CreditCardRecord getRecord(int adapterPosition) {
        return records.get(adapterPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.change_card_flag)
        ImageView mFlagView;
        @BindView(R.id.change_card_item_name)
        TextView mCreditCardNameView;
        @BindView(R.id.change_card_item_number)
        TextView mCreditCardNumberView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CreditCardRecord item) {
            mCreditCardNameView.setText(item.name);
            // Locale.US keeps the format independent of the device locale; for lastDigits "1234"
            // the row reads "**** 1234".
            mCreditCardNumberView.setText(String.format(Locale.US, "**** %s", item.lastDigits));
            loadFlag(item.flag);
        }

        /**
         * Maps the flag string to one of five drawable resources and decodes a new Bitmap each
         * time a row is bound. Matching is exact and case-sensitive, so "visa" falls through to
         * the cleared image.
         */
        private void loadFlag(String flag) {
            Bitmap bitmap = null;
            switch (flag) {
                case "VISA":
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_visa);
                    break;
                case "MASTERCARD":
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_mastercard);
                    break;
                case "AMEX":
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_amex);
                    break;
                case "DINERS":
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_diners);
                    break;
                case "ELO":
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.flag_elo);
                    break;

            }

            // For any unlisted flag the view is cleared.
            if (bitmap != null) {
                mFlagView.setImageBitmap(bitmap);
            } else {
                // Holders are recycled, so without this a row with an unknown flag would keep the
                // brand image of the card shown there before.
                mFlagView.setImageDrawable(null);
            }

        }

    }
}
