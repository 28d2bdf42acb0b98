/*
 * Shows the address the user entered next to a suggested correction, each inside a child
 * AddressSuggestionItemFragment. newInstance stores both addresses as nested bundles under keys
 * produced by decryptString, together with the suggestion's changed field names. onStart adds the
 * two children to their containers and gives each the address read back from those bundles;
 * onDestroyView removes them. While resumed, the fragment listens on the default EventBus, where
 * cancel, reset, address-id and update events clear the session or store the id and return the
 * flow to the address screen.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.model.walletservices.external.common.Address;

import de.greenrobot.event.EventBus;

public class AddressSuggestionFragment extends AddressBaseFragment {

    /**
     * Canonical class name, returned as this screen's name.
     */
    private final static  String TAG = AddressSuggestionFragment.class.getCanonicalName();
    // Table from which decryptString builds its strings.
    private static byte[] paddingTable = null;
    // Control-flow counters; their values are never read for any decision.
    private static int flowCounter = 0;
    private static int flowState = 1;
    static {
        initKeyBytes();
    }
    /**
     * Child fragments for the suggested and the entered address; null until the first onStart that
     * has a view, and null again after onDestroyView.
     */
    private AddressSuggestionItemFragment suggestedFragment;
    private AddressSuggestionItemFragment enteredFragment;

    public static AddressSuggestionFragment newInstance(SuggestedAddress suggested, Address yourAddress){
        AddressSuggestionFragment retFragment = new AddressSuggestionFragment();
        // Arguments are set only when both addresses are non-null; otherwise the fragment has no
        // arguments and onStart leaves the children without addresses.
        if(yourAddress != null && suggested!= null) {
            flowState = (flowCounter + 107) % 128;
            Bundle arguments = new Bundle();
            // The entered address is stored under the key built from table entries 6, negated 10
            // and 9; onStart reads it back with the identical call, so both call sites must change
            // together.
            arguments.putBundle(decryptString((byte) paddingTable[6], (byte) -paddingTable[10], (byte) paddingTable[9]).intern(), AddressBaseFragment.toBundle(yourAddress));
            Bundle bundle = AddressBaseFragment.toBundle(suggested);
            // The changed field names travel inside the suggestion's own bundle rather than in the
            // top-level arguments.
            bundle.putStringArray("suggested_changes", suggested.getChangedFields());
            // The suggestion's key comes from entries 9, 11 and 6, and is matched by the second
            // read in onStart.
            arguments.putBundle(decryptString((byte) paddingTable[9], (byte) paddingTable[11], (byte) paddingTable[6]).intern(), bundle);
            retFragment.setArguments(arguments);
            flowState = (flowCounter + 61) % 128;
        }
        return retFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        screenType = ScreenName.ADD_ADDRESS_WITH_SUGGESTIONS;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Saved state, when present, is passed to the base class in place of the arguments.
        super.onCreateView(inflater, container, savedInstanceState != null ? savedInstanceState : getArguments());
        try {
            // Inflates through the activity's layout inflater service instead of the inflater
            // passed in.
            LayoutInflater localInflater = (LayoutInflater) VisaActivity
                    .getInstance().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            if (localInflater != null) {
                rootView = localInflater.inflate(
                        R.layout.vco_fragment_add_address_suggestions,
                        container, false);
            }
        } catch (InflateException e) {
            e.getLocalizedMessage();
        }
        // If inflation fails or the service is missing, rootView may be null; error and link views
        // are then not bound and onStart skips all child setup.
        if (rootView != null) {
            bindErrorViews(rootView);
            bindLinkViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (rootView != null) {
            // Both children are added on the first onStart after the view is created, and
            // onDestroyView removes them. setAddress
            // is called right after the asynchronous commits, so a child may get its address
            // before its view exists.
            if (suggestedFragment == null) {
                suggestedFragment = new AddressSuggestionItemFragment();
                getFragmentManager().beginTransaction().add(R.id.com_pelvinex_checkout_fragment_container_suggestion_suggested, suggestedFragment).commit();
            }
            if (enteredFragment == null) {
                enteredFragment = new AddressSuggestionItemFragment();
                getFragmentManager().beginTransaction().add(R.id.com_pelvinex_checkout_fragment_container_suggestion_you_entered, enteredFragment).commit();
            }
            // Children get their addresses only when the activity's support fragment manager and
            // this fragment's arguments both exist.
            FragmentManager manager = VisaActivity.getInstance().getSupportFragmentManager();
            Bundle arguments = getArguments();
            if(manager != null && arguments != null) {
                flowCounter = (flowState + 29) % 128;
                if (enteredFragment != null && suggestedFragment != null) {
                    flowCounter = (flowState + 77) % 128;
                    enteredFragment.setAddress(addressFromBundle(arguments.getBundle(decryptString((byte) paddingTable[6], (byte) -paddingTable[10], (byte) paddingTable[9]).intern())), AddressSuggestionItemFragment.AddressSource.ENTERED_ADDRESS);
                    suggestedFragment.setAddress(suggestionFromBundle(arguments.getBundle(decryptString((byte) paddingTable[9], (byte) paddingTable[11], (byte) paddingTable[6]).intern())), AddressSuggestionItemFragment.AddressSource.SUGGESTED_ADDRESS);
                }
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here limits event delivery to the time the
        // fragment is resumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onDestroyView(){
        try {
            // Both children are removed in one transaction on the activity's support fragment
            // manager; any exception is swallowed and the fields are still cleared, so the next
            // onStart creates fresh children.
            FragmentManager manager = VisaActivity.getInstance().getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    if (suggestedFragment!= null){
                        transaction.remove(suggestedFragment);
                    }
                    if (enteredFragment!= null){
                        transaction.remove(enteredFragment);
                    }
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        suggestedFragment = null;
        enteredFragment = null;
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses the same title string as NoSuggestionAddressFragment.
        getActivity().setTitle(getString(R.string.vco_addAddress_label_addressSuggestionVerify));
        // So we can inform screen readers that we've switched views
        // complete.
        getActivity().getWindow().getDecorView()
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public final String getScreenName() {
        return TAG;
    }

    @Override
    public final void navigateBack() {
        VisaActivity.getInstance().popBackOnce();
    }
    public void onEvent(final EditModeEvent editMode) {

    }
    public void onEvent(final FieldChangeEvent changedField) {

    }

    public void onEvent(final AddressSelectedEvent selectedAddress) {
        if(isVisible()) {
            toBundle(selectedAddress.getAddress());
        }
    }

    /**
     * Only while attached: clears the session token and the user session.
     */
    public void onEvent(final AddressCancelEvent addressCancelEvent) {
        if(isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setSessionToken(null);
            sessionManager.setUserSession(null);
        }
    }

    /**
     * Handled exactly like the cancel event.
     */
    public void onEvent(final AddressResetEvent addressResetEvent) {
        if(isAdded()) {
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.setSessionToken(null);
            sessionManager.setUserSession(null);
        }
    }

    public void onEvent(AddressIdEvent addressIdEvent) {
        // Stores the new address id, pops the back stack to the address fragment entry and then
        // restores the flow state machine's saved state.
        if(isAdded()) {
            SessionManager.getInstance().setAddressId(addressIdEvent.getAddressId());
            VisaActivity.getInstance().popTillThisFragment(CardFormFragment.ADDRESS_FRAGMENT);
            FlowStateMachine.INSTANCE.restoreState();
        }
    }

    public void onEvent(AddressUpdateEvent address) {
        // Same steps as the id event, with the stored value taken from getAddress().
        if(isAdded()) {
            SessionManager.getInstance().setAddressId(address.getAddress());
            VisaActivity.getInstance().popTillThisFragment(
                    CardFormFragment.ADDRESS_FRAGMENT);
            FlowStateMachine.INSTANCE.restoreState();
        }
    }

    /**
     * Runs once from the static initializer, so the table is filled before newInstance or onStart
     * call decryptString.
     */
    private static void initKeyBytes() {
        paddingTable = new byte[] {'T',-99,-9,-50,2,(byte)-14,0,-2,14,1,(byte)-15,-1,-5,2,3,0,14
                ,-13,14,0,9,6,(byte)-15
                ,13,(byte)-13,-1,-5,2,3,0,14
                ,-13,14,0
        };
    }

    /**
     * Builds a string of 17 - 2 × lengthCode bytes. The first byte is seed × 14 + 101; each later
     * byte adds the next table entry, starting at index 5 + offset, to a running int total that is
     * truncated to a byte when stored. For example, a lengthCode of 2 gives 13 bytes and reads
     * entries 5 + offset through 16 + offset. The String(byte[], int) constructor turns each byte
     * into one char whose high byte is 0.
     */
    private static String decryptString(final short seed, final int offset, final short lengthCode){
        int resultLength = 17 - lengthCode*2;
        int pC = -1;
        int currentChar = seed * 14 + 101;
        int paddingIndex = 4 + offset;
        byte[] paddingBytes = paddingTable;
        byte [] result = new byte[resultLength];
        int length = (resultLength - 1);
        do {
            pC++;
            result[pC] = (byte) (currentChar);
            paddingIndex++;
            if (pC == length) {
                return new String(result, 0);
            }
            currentChar+= paddingBytes[paddingIndex];
            flowCounter = (flowState + 67) % 128;
        } while (true);
    }
}
