/*
 * Shows a dialog for sharing a referral. Once the view exists it asks SessionEndpoint to validate
 * the customer's session. On the response it builds the share text and a chooser intent, hides the
 * progress view and shows the contents. The share text is the area's referral template filled in
 * with the customer's code when referral is enabled and both strings are non-blank; otherwise it
 * is a default string. The share button dismisses and launches the chooser; the dismiss button
 * only dismisses.
 */
package br.com.bravono.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.customer.ReferralResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.core.StringUtils;

import java.util.IllegalFormatException;

public class ReferralDialogFragment extends AppCompatDialogFragment {
    private SessionEndpoint referralRequest = new SessionEndpoint();
    private Customer customer;

    private View rootView;
    private Intent shareIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Read once here; populateShareContent later reads referralCode from this same object.
        customer = CustomerRepository.getInstance().getCustomer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_referral, container, false);

        Button shareButton = (Button) rootView.findViewById(R.id.referral_share_button);
        Button dismissButton = (Button) rootView.findViewById(R.id.referral_dismiss_button);
        shareButton.setOnClickListener(ShareClickListener.create(this));
        dismissButton.setOnClickListener(DismissClickListener.create(this));

        return rootView;
    }

    void onShareClicked(View view) {
        dismiss();
        // shareIntent is assigned only in populateShareContent, once a response has been handled.
        startActivity(shareIntent);
    }

    void onDismissClicked(View view) {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        referralRequest.validateSession(customer, ReferralResponseCallback.create(this));
    }

    void onReferralResponse(ReferralResponse response) {
        // Guards populateShareContent, whose getString calls need the fragment to be attached.
        if (isAdded()) {
            populateShareContent();
        }
    }

    private void populateShareContent() {
        String shareMessage = getString(R.string.share_message);
        Area area = AreaManager.getInstance().getArea();
        if (area != null) {
            try {
                if (area.isReferralEnabled && StringUtils.isNotBlank(customer.referralCode) &&
                        StringUtils.isNotBlank(area.referralTemplate)) {
                    // Example: template "Use %s" with code "AB12" gives "Use AB12"; a template
                    // such as "%d" throws IllegalFormatConversionException, which is caught below,
                    // and the default text is kept.
                    shareMessage = String.format(area.referralTemplate, customer.referralCode);
                }
            } catch (IllegalFormatException e) {
                shareMessage = getString(R.string.share_message);
            }
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser, titled with complete_action_using, lets the user pick the app that sends
        // the text.
        shareIntent = Intent.createChooser(sendIntent, getString(R.string.complete_action_using));

        rootView.findViewById(R.id.referral_progress).setVisibility(View.GONE);
        rootView.findViewById(R.id.referral_contents).setVisibility(View.VISIBLE);

        TextView textView = (TextView) rootView.findViewById(R.id.referral_user_code);
        // Wraps the message in typographic double quotes for display only; the intent text carries
        // no quotes.
        textView.setText("\u201C" + shareMessage + "\u201D");
    }
}
