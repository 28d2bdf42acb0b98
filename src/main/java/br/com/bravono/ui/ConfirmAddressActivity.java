/*
 * Shows a ride request's pickup address for confirmation, lets the user edit it, and then places
 * the ride. The RideRequest comes in through intent extras, or is rebuilt from a favorite record,
 * and `setupInitialUi` shapes the fields by the address's country code. On confirm, the edited
 * values are copied back into `mRideRequest` and validated. The flow then goes through a
 * favorite-name dialog, login or card registration as needed, each started with
 * `startActivityForResult` and resumed in `onActivityResult`. It ends in `finalizeCallTaxi` or
 * `showConfirmCallDialog`, which hand the request to the app's ride manager and open
 * `SearchTaxiActivity`. `mRideRequest`, `mAdapter`, `mSelectedValues` and the two area fields are
 * shared by all these steps.
 */
package br.com.bravono.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.R;
import br.com.bravono.data.Address;
import br.com.bravono.data.Area;
import br.com.bravono.data.Customer;
import br.com.bravono.data.FilterElement;
import br.com.bravono.data.FilterElement.Values;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.RideRequest.PayType;
import br.com.bravono.data.RideRequest.UsageType;
import br.com.bravono.db.AreaInfoRecord;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.db.GeohashMapRecord;
import br.com.bravono.ui.adapter.SimplePaymentMethodAdapter;
import br.com.bravono.ui.dialog.ServiceTypeDialog;
import br.com.bravono.util.Dialogs;
import br.com.bravono.util.Dialogs.AskClickListener;
import br.com.bravono.util.Util;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ConfirmAddressActivity extends EasyActionBarActivity {
	/**
	 * Request codes for startActivityForResult. onActivityResult handles LOGIN and SETUP_FILTERS
	 * by name; any other code that returns RESULT_OK (add payment, tariff) falls through to
	 * showConfirmCallDialog.
	 */
	private final static int LOGIN_RESULT_CODE = 1;
	private final static int SETUP_FILTERS_RESULT_CODE = 2;
	private final static int ADD_PAYMENT_RESULT_CODE = 3;
	private final static int SETUP_TARIFF_RESULT_CODE = 4;

	/**
	 * Found in setupInitialUi; it only gets an adapter and becomes visible when
	 * isPaymentMethodsEnabled returns true.
	 */
	private Spinner mSpinnerPaymentType;
	/**
	 * Set by the favorite name dialog and forwarded to SearchTaxiActivity as the "favoriteName"
	 * extra when the ride is placed.
	 */
	private String mFavoriteName;
	private TextView mServiceTypeText;
	private Button mConfirmButton;
	/**
	 * When present, onCreate replaces mRideRequest with one built from this record, and the
	 * save-favorite checkbox is hidden.
	 */
	private FavoriteRecord mFavorite;
	/**
	 * Read from the "extra_area" extra and may be null; tips, tariff and service-type checks all
	 * test it before use.
	 */
	private Area mCurrentArea;
	private ServiceTypeDialog mServiceTypeDialog;
	/**
	 * Built from the stored area info when starting from a favorite; it takes precedence over
	 * mCurrentArea for payment methods and filters.
	 */
	private Area areaFavorite;

	private String mPaymentString;
	/**
	 * Parsed from mPaymentString; left null when parsing fails, in which case
	 * isPaymentMethodsEnabled fills it from an area.
	 */
	private JSONArray mPaymentMethods;
	/**
	 * Edited in place throughout the screen and passed as-is to the ride manager and to the
	 * filter, tariff and corporate screens.
	 */
	private RideRequest mRideRequest;

	/**
	 * Null when payment methods are disabled, so every reader checks it before taking the selected
	 * pay type.
	 */
	private SimplePaymentMethodAdapter mAdapter;
	/**
	 * Street plus number as first shown, taken at the end of onCreate; finalizeCallTaxi compares
	 * against it to tell a typed address from an untouched one.
	 */
	private String initialAddress; 
	/**
	 * Spinner position last accepted; 0 on a fresh screen, so the first payment item starts
	 * selected.
	 */
	private int mSelected = 0;
	private EditText addressOrigin;
	private EditText addressNumber;
	private TextView addressOriginReadOnly;

	/**
	 * Service-type value last shown by setupFilterLabel; a non-empty paymentMethodsAllowed on it
	 * restricts which payment the spinner may keep.
	 */
	private FilterElement.Values mSelectedValues = null;

	// ---------------------------------------------------------------------------------------
	// CLICK LISTENERS
	// ---------------------------------------------------------------------------------------

	private final OnClickListener mOkClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			EasyTracker.getInstance(ConfirmAddressActivity.this).send(
					MapBuilder.createEvent("Request", "Confirmation", "", null).build());

			// Sends one analytics event per selected filter, labelled with that filter's
			// parameter.
			Set<String> filterSet = mRideRequest.selectedFilters.keySet();
			for (String currentEntry : filterSet) { 
				FilterElement element = mRideRequest.selectedFilters.get(currentEntry);
				EasyTracker.getInstance(ConfirmAddressActivity.this).send(
						MapBuilder.createEvent("Request", "Filter", element.parameter, null).build());
			}

			EditText addressTextEditable = (EditText) findViewById(R.id.addressOriginEditable);
			String newAddress = addressTextEditable.getText().toString();

			// The street is only overwritten when the editable field is visible and differs
			// ignoring case, so countries with a read-only street keep the stored value;
			// isChangedByUsed records that the user edited it.
			if (addressTextEditable.getVisibility() == View.VISIBLE && !newAddress.equalsIgnoreCase(mRideRequest.address.street)) {
				mRideRequest.isChangedByUsed = true;
				mRideRequest.address.street = addressTextEditable.getText().toString();
			}

			EditText numberText = (EditText) findViewById(R.id.addressNumber);
			String newNumber = numberText.getText().toString();

			// The number is compared whatever the field's visibility, so any difference, including
			// an empty field against a stored number, replaces it.
			if (!newNumber.equalsIgnoreCase(mRideRequest.address.number)) {
				mRideRequest.isChangedByUsed = true;
				mRideRequest.address.number = numberText.getText().toString();
			}

			EditText referenceText = (EditText) findViewById(R.id.addressReference);
			mRideRequest.reference = referenceText.getText().toString();

			// Destination is only read for countries whose layout shows the destination input.
			if (isDestinationEnabled()) {
				EditText destinationInput = (EditText) findViewById(R.id.destinationInput);
				mRideRequest.destination = destinationInput.getText().toString();
			}

			EditText soiText = (EditText) findViewById(R.id.addressSoi);

			// The soi field is only made visible for "TH". A non-empty value is appended to the
			// street after a space, e.g. street "Main Rd" with soi "5" becomes "Main Rd 5".
			if (soiText != null && soiText.getVisibility() == View.VISIBLE){
				mRideRequest.address.soi = soiText.getText().toString();

				if (mRideRequest.address.soi != null && mRideRequest.address.soi.length() > 0) {
					mRideRequest.address.street = mRideRequest.address.street
							+ " " + mRideRequest.address.soi;
				}
			}

			// validateInput shows its own toast and returns false on failure, so the request stays
			// unchanged past this point and nothing is started.
			if (validateInput(mRideRequest)) {
				EditText tipsEdit = (EditText) findViewById(R.id.tipsEdit);
				mRideRequest.tip = tipsEdit.getText().toString();
				if(mAdapter != null){
					// Without a payment spinner, payType keeps the value chosen in onCreate from
					// the promotion flag or the saved preference.
					mRideRequest.payType = mAdapter.getSelectedPayType();
				}
				// COLOMBIA: SPLIT "STREET-NUMBER" INTO STREET AND NUMBER
				if("CO".equalsIgnoreCase(mRideRequest.address.country)){
					// String.split drops trailing empty parts, so "Calle 10-" alone would split
					// into one part. With the added space it gives street "Calle 10" and number "
					// ".
					if(mRideRequest.address.street.endsWith("-")){
						mRideRequest.address.street = mRideRequest.address.street + " ";
					}
					// A dash at index 0 is not split. Only the first two parts are kept, e.g.
					// "Calle 10-25" gives street "Calle 10", number "25", and "A-B-C" gives "A"
					// and "B".
					if (mRideRequest.address.street.indexOf('-') > 0){
						String[] enderecoSplit = mRideRequest.address.street.split("-");
						mRideRequest.address.street = enderecoSplit.length > 1 ? enderecoSplit[0] : mRideRequest.address.street;
						mRideRequest.address.number = enderecoSplit.length > 1 ? enderecoSplit[1] : "";
					}
				}

				// A null token means the user is not logged in.
				Customer customer = Customer.getFromPreferences();

				// CHECK IF USER MARKED THE CHECKBOX TO SAVE FAVORITE
				CheckBox ch = (CheckBox) findViewById(R.id.saveFavorite);
				// The favorite dialog repeats the login/card/search chain itself, passing
				// isFavorite true.
				if (ch.isChecked()) {
					showFavoriteNameDialog(customer);
				} else {
					// CHECK IF USER IS LOGGED IN.
					if(customer.token == null) {
						// After login, onActivityResult continues with the card check and the
						// ride request.
						Intent i = new Intent();
						i.setClass(ConfirmAddressActivity.this, LoginActivity.class);
						startActivityForResult(i, LOGIN_RESULT_CODE);
					}
					else {
						// ETPAY and PROMOTION need a stored card. When there is none, the card
						// screen's RESULT_OK reaches showConfirmCallDialog through
						// onActivityResult's fallback branch.
						if(((mRideRequest.payType == RideRequest.PayType.ETPAY || mRideRequest.payType == RideRequest.PayType.PROMOTION) &&
								CreditCardRecord.count() == 0)) {
							// NO CREDIT CARD, SO REGISTER ONE
							Intent i = new Intent();
							i.setClass(ConfirmAddressActivity.this, AddPaymentMethodActivity.class);
							startActivityForResult(i, ADD_PAYMENT_RESULT_CODE);	
						} else {
							startSearchTaxiActivity(customer, false);
						}
					}
				}
			}				
		}
	};

	/**
	 * Reports RESULT_CANCELED and returns to CallTaxiActivity instead of simply finishing.
	 */
	private final OnClickListener mBackClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setResult(RESULT_CANCELED);
			goToCallTaxi();
		}
	};

	/**
	 * Opens the filter list with the current request; a RESULT_OK map replaces
	 * mRideRequest.selectedFilters in onActivityResult.
	 */
	private final OnClickListener mMoreOptionsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(ConfirmAddressActivity.this, SetupFiltersListActivity.class);
			i.putExtra("rideRequest", mRideRequest);
			startActivityForResult(i, SETUP_FILTERS_RESULT_CODE);

			EasyTracker.getInstance(ConfirmAddressActivity.this).send(
					MapBuilder.createEvent("Request", "Filter Choice", "Others", null).build());
		}
	};

	/**
	 * Opens the tariff screen with the current request; a RESULT_OK result goes on to
	 * showConfirmCallDialog.
	 */
	private final OnClickListener mTariffClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(ConfirmAddressActivity.this, TariffAddressActivity.class);
			i.putExtra("rideRequest", mRideRequest);
			startActivityForResult(i, SETUP_TARIFF_RESULT_CODE);
		}
	};

	/**
	 * The dialog was built in onCreate around the same mRideRequest, so choices made there act on
	 * this request.
	 */
	private final OnClickListener mServiceTypeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			mServiceTypeDialog.show();

			EasyTracker.getInstance(ConfirmAddressActivity.this).send(
					MapBuilder.createEvent("Request", "Filter Choice", "Service", null).build());
		}
	};
    
    /**
     * Asks for a favorite name in a dialog that cannot be cancelled by back or outside taps; only
     * the cancel button closes it. A name shorter than two characters, e.g. "H", shows a toast and
     * leaves the dialog open, while "Ho" is accepted and stored in mFavoriteName. The
     * login/card/search chain then runs as in the OK listener, but with isFavorite true. After a
     * login, onActivityResult reads the checkbox again to recover that flag.
     */
    private void showFavoriteNameDialog(final Customer customer) {
    	final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_favorite_name);
		dialog.setCancelable(false);

		Button btCancel = (Button) dialog.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();				
			}
		});
		Button btConfirm = (Button) dialog.findViewById(R.id.btConfirm);
		btConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	

				EditText editName = (EditText) dialog.findViewById(R.id.favoriteName);
				String name = editName.getText().toString();

				if (name == null || name.length() < 2) {
					Toast.makeText(getApplicationContext(), getString(R.string.dialog_favorite_toast_error), Toast.LENGTH_LONG).show();
				}
				else {
					dialog.dismiss();
					mFavoriteName = name;

					if(customer.token == null) {
						Intent i = new Intent();
						i.setClass(ConfirmAddressActivity.this, LoginActivity.class);							
						startActivityForResult(i, LOGIN_RESULT_CODE);	
					}
					else {
						if( ((mRideRequest.payType == RideRequest.PayType.ETPAY || mRideRequest.payType == RideRequest.PayType.PROMOTION) &&
								CreditCardRecord.count() == 0)) {
							// NO CREDIT CARD, SO REGISTER ONE
							Intent i = new Intent();
							i.setClass(ConfirmAddressActivity.this, AddPaymentMethodActivity.class);
							startActivityForResult(i, ADD_PAYMENT_RESULT_CODE);
						} else {
							startSearchTaxiActivity(customer, true);
						}

					}					
				}
			}		
		});
		
		dialog.show();	
    }
        
	/**
	 * Asks Util.getMessageForFee for a fee notice, using the label of the selected payment item;
	 * without a payment adapter no notice is asked for. A non-null message is shown in a yes/no
	 * dialog, and only YES places the ride and finishes. A null message places the ride at once.
	 */
	private void startSearchTaxiActivity(final Customer customer, final boolean isFavorite){
		final App app = (App) getApplication();
		String msgFee = null;

		if (mAdapter != null) {
			msgFee = Util.getMessageForFee(mCurrentArea, mRideRequest,
					this, mAdapter.getItem(mSpinnerPaymentType.getSelectedItemPosition()).text);
		}

		if(msgFee != null) {
			final Dialog dialog = new Dialog(this, R.style.dialogs);
			dialog.setContentView(R.layout.dialog_confirm_call_taxi);
			dialog.setCancelable(false);
			TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessageDriver);
			txtMessage.setText(msgFee);
			Button btYES = (Button) dialog.findViewById(R.id.btYES);
			btYES.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {	
					finalizeCallTaxi(app, customer, isFavorite);
					finish();
				}
			});

			Button btNO = (Button) dialog.findViewById(R.id.btNO);
			btNO.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {	
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			finalizeCallTaxi(app,customer, isFavorite);
		}
	}

	public void finalizeCallTaxi(App app, Customer customer, final boolean isFavorite) {
		// The corporate path is taken only when the pay type is CORPORATE and the global settings
		// carry a non-empty corporate form; that screen then places the ride itself.
		if (mRideRequest.payType == RideRequest.PayType.CORPORATE && app.globalSettings != null &&
				app.globalSettings.corporateForm != null && app.globalSettings.corporateForm.size() > 0) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(app, ConfirmCorporateRideActivity.class);
			intent.putExtra("already_have_fields", true);
			intent.putExtra("rideRequest", mRideRequest);
			intent.putExtra("customer", customer);
			startActivity(intent);
			finish();
		} else {
			// The ride is placed before any analytics or navigation, so later steps cannot stop
			// it.
			app.rideManager.callTaxi(mRideRequest, customer);

			// The current street plus number, built the same way as initialAddress, is compared
			// with it. E.g. "Rua A" with "10" gives "Rua A10"; changing the number to 12 gives
			// "Rua A12", so the ride is logged as "Manual". Otherwise the usage type picks the
			// label.
			if (!initialAddress.equals(addressOrigin.getVisibility()==View.VISIBLE ? 
					addressOrigin.getText().toString() + addressNumber.getText().toString() :
						addressOriginReadOnly.getText().toString() + addressNumber.getText().toString())) {
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("Request", "Type", "Manual", null).build());
			} else {

				if (mRideRequest.usageType == UsageType.DRAG) 
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("Request", "Type", "Drag", null).build());
				else if (mRideRequest.usageType == UsageType.FAVORITES)
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("Request", "Type", "Favorite", null).build());
				else if (mRideRequest.usageType == UsageType.SEARCH)
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("Request", "Type", "Search", null).build());
			}

			Intent i = new Intent();
			if (isFavorite) {
				i.putExtra("saveFavorite", true);
				i.putExtra("favoriteName", mFavoriteName);
			}

			i.setClass(ConfirmAddressActivity.this, SearchTaxiActivity.class);
			startActivity(i);

			// Disabled so another tap cannot start a second request while the activity finishes.
			mConfirmButton.setEnabled(false);

			SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			// Promocao Santander: Salva o metodo de pagamento como creditcard, mas a corrida eh promocao.
			if (mRideRequest.payType == PayType.PROMOTION) {
				mRideRequest.payType = PayType.ETPAY;
			}

			// Committed synchronously; onCreate reads "lastPaymentMethod" back to preselect the
			// payment type on the next request.
			editor.putString("lastPaymentMethod", mRideRequest.payType.toString());
			editor.commit();

			app.lastPayType = mRideRequest.payType;

			finish();
		}
	}

    /**
     * Runs the checks in order and shows the toast of the first one that fails. Street must be
     * non-empty except for "CR". Number must be non-empty where isNumberMandatory holds. Reference
     * needs at least 3 characters where it is mandatory, and destination at least 4 where it is
     * mandatory. E.g. country "AR" with reference "ab" passes the street and number checks and
     * fails on reference.
     */
    public boolean validateInput(RideRequest rideRequest) {
        boolean canContinue = false;
        // A NullPointerException from any null field ends here, so the method returns false after
        // showing the address error toast.
        try {
        if ((!"CR".equalsIgnoreCase(mRideRequest.address.country)) && mRideRequest.address.street.length() < 1) {
			Toast.makeText(ConfirmAddressActivity.this, R.string.confirm_address_error_address, Toast.LENGTH_LONG).show();
		} else if (isNumberMandatory() && mRideRequest.address.number.length() < 1) {
			Toast.makeText(ConfirmAddressActivity.this, R.string.confirm_address_error_number, Toast.LENGTH_LONG).show();
		} else if (isReferenceMandatory() && mRideRequest.reference.length() < 3) {
			Toast.makeText(ConfirmAddressActivity.this, R.string.confirm_address_error_reference, Toast.LENGTH_LONG).show();
		} else if (isDestinationMandatory() && (mRideRequest.destination == null || mRideRequest.destination.length() < 4)) {
			Toast.makeText(ConfirmAddressActivity.this, R.string.confirm_address_error_destination, Toast.LENGTH_LONG).show();
		} else {
			canContinue = true;
		}
        } catch (NullPointerException u) {
        	Toast.makeText(ConfirmAddressActivity.this, R.string.confirm_address_error_address, Toast.LENGTH_LONG).show();
        	
        }
		return canContinue;
    }
	
	/**
	 * Reads the extras, builds the request from a favorite when one is given, and picks the
	 * initial pay type. It then builds the UI and records the address as first shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_confirm_address);

		prepareActionBar(true);
		
		boolean editFilter = false;
		boolean isPromotion = false;

		Bundle params = getIntent().getExtras();
		if (params != null)	{
			// GET INFORMATION
			mRideRequest = (RideRequest) params.getSerializable("rideRequest");
			mFavorite = (FavoriteRecord) params.getSerializable("favorite");
			mPaymentString = (String) params.getSerializable("paymentMethods");
			mCurrentArea = (Area) params.getSerializable("extra_area");

			// A parse failure is only logged and leaves mPaymentMethods null, which makes
			// isPaymentMethodsEnabled fall back to the area's methods.
			try{
				mPaymentMethods = JSONArrayInstrumentation.init(mPaymentString);
			}catch(Exception e){
				Log.e("bravono", "Error parse data");
			}

			editFilter = params.getBoolean("isEditFilter");
            isPromotion = params.getBoolean("isPromotion");
		}

		// JUST CHECK IF WE HAVE SOME RIDE REQUEST TO SHOW (LATITUDE/LONGITUDE OR FAVORITE RECORD)
		if ((mRideRequest != null && mRideRequest.address != null) || mFavorite != null) {

            // IF IT IS A FAVORITE, SETUP THE RIDE REQUEST
            if (mFavorite != null) {
                // This must come before the ServiceTypeDialog is built, because it replaces
                // mRideRequest with a new object.
                setupRideRequestFromFavorite();
            }
            mServiceTypeDialog = new ServiceTypeDialog(this, mRideRequest, R.style.dialogs);

            App app = (App) getApplication();

			// With the promotion flag, the pay type is PROMOTION only if the promotion is found
			// and currently valid; otherwise it is ETPAY.
			if (isPromotion) {
                Promotion promocao = app.getPromotionWithCode("STD01");
                mRideRequest.payType = (promocao != null && promocao.isValidTime()) ?
						RideRequest.PayType.PROMOTION : RideRequest.PayType.ETPAY;

			} else {
				SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
				String paymentPref = prefs.getString("lastPaymentMethod", null);

				// The saved pay type is restored only when the current area accepts it; with no
				// saved value or a null area, the request keeps its own pay type. An unrecognised
				// string maps to CASH.
				if (paymentPref != null) {
					RideRequest.PayType payType = PayType.getPayType(paymentPref, PayType.CASH);
					if (mCurrentArea != null && mCurrentArea.isPayTypeAvailable(payType)) {
						mRideRequest.payType = PayType.getPayType(paymentPref, PayType.CASH);
					}
				}
			}

	        // setupInitialUi assigns addressOrigin, addressNumber and addressOriginReadOnly, so it
	        // must run before initialAddress reads them below.
	        setupInitialUi(editFilter);
	        
	        mConfirmButton = ((Button) findViewById(R.id.btContinue));
	        mConfirmButton.setOnClickListener(mOkClickListener);
	        
	        // Pans the layout instead of resizing it, and keeps the keyboard hidden until a field
	        // is tapped.
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
	        		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        
	        initialAddress = addressOrigin.getVisibility()==View.VISIBLE ? addressOrigin.getText().toString() + addressNumber.getText().toString() :
	        	addressOriginReadOnly.getText().toString() + addressNumber.getText().toString();
		}
	}

	/**
	 * Builds a new RideRequest from the favorite's stored address fields. It then looks up area
	 * info through geohash, area code and AreaInfoRecord to build areaFavorite. If no area info is
	 * found, areaFavorite stays null and later code uses mCurrentArea. The request is marked as
	 * user-changed with usage type FAVORITES, which drives the "Favorite" analytics label.
	 */
	private void setupRideRequestFromFavorite() {
		mRideRequest = new RideRequest();
		mRideRequest.address = new Address();

		mRideRequest.address.street = mFavorite.street;
		mRideRequest.address.number = mFavorite.number;
		mRideRequest.address.neighborhood = mFavorite.neighborhood;
		mRideRequest.address.locality = mFavorite.city;
		mRideRequest.address.administrative_area_level = mFavorite.state;
		mRideRequest.address.country = mFavorite.country;
		mRideRequest.geohash = mFavorite.geohash;

		GeohashMapRecord ghmr = GeohashMapRecord.findAreaByGeohash(mRideRequest.geohash);

		final AreaInfoRecord areaInfo = AreaInfoRecord.findAreaInfo(ghmr.areaCode);

		if (areaInfo != null) {
            Area area = new Area(); 
            area.geohash = mFavorite.geohash;
            area.code = areaInfo.areaCode;
            area.paymentInfo = areaInfo.paymentInfo;
            area.setFilters(areaInfo.filters);
            area.warning = areaInfo.warning;
            area.tariffInfo = areaInfo.tariffInfo;
            area.extra = areaInfo.extra;
            area.decimal = areaInfo.decimal;
            area.conditionsUrl = areaInfo.conditionsUrl;
            area.setFees(areaInfo.fee);
            area.paymentRules = areaInfo.paymentRules;
            areaFavorite = area;
		}

		mRideRequest.reference = mFavorite.reference;
		mRideRequest.isChangedByUsed = true;
		mRideRequest.usageType = UsageType.FAVORITES;
	}

	/**
	 * Finds the form views and prefills them, then applies the country rules for street, number
	 * and reference. It also builds the payment spinner, service type label, tips, destination,
	 * more-options and tariff sections. fromFilter means the screen is being rebuilt after editing
	 * filters, so number and reference are restored from the request. With no request or address,
	 * the activity finishes.
	 */
	private void setupInitialUi(boolean fromFilter) {
    	
		App app = (App) getApplication();

		// COMPONENTS TO BE USED
		addressNumber = (EditText) findViewById(R.id.addressNumber);
		addressOrigin = (EditText)findViewById(R.id.addressOriginEditable);
    	addressOriginReadOnly = (TextView)findViewById(R.id.addressOriginReadOnly);
    	EditText addressReference = (EditText)findViewById(R.id.addressReference);
    	
		if (mFavorite != null) {
    		addressOrigin.setText(mFavorite.street);
    		addressNumber.setText(mFavorite.number);
    		addressReference.setText(mFavorite.reference);
    		
    		CheckBox saveFavorite = (CheckBox) findViewById(R.id.saveFavorite);
    		// Already a favorite, so offering to save it again is hidden.
    		saveFavorite.setVisibility(View.GONE);
    	}
    	
    	if (mRideRequest != null && mRideRequest.address != null) {
    		// SETUP ADDRESS
    		setupStreetNameInput(addressOrigin, addressOriginReadOnly, fromFilter);
    		
    		// SETUP NUMBER
    		setupStreetNumberInput(addressNumber);
    		
    		// SETUP REFERENCE
    		setupReferenceInput();

    		// IF COMING FROM EDIT FILTERS, SETUP FIELDS
            if (fromFilter) {
                addressNumber.setText(mRideRequest.address.number);
                addressReference.setText(mRideRequest.reference);
            }
			
			// SETUP MORE OPTIONS
			TextView moreOptions = (TextView) findViewById(R.id.btMoreOptions);
			moreOptions.setOnClickListener(mMoreOptionsClickListener);
			
			// SETUP PAYTYPE LABEL
			mSpinnerPaymentType = (Spinner) findViewById(R.id.payment);

			// The spinner listener guards against leaving a payment type that the selected service
			// type requires.
			if (isPaymentMethodsEnabled()) {
				mSpinnerPaymentType.setVisibility(View.VISIBLE);
				mAdapter = new SimplePaymentMethodAdapter(App.getInstance(), this, mPaymentMethods);
				mSpinnerPaymentType.setAdapter(mAdapter);
				mSpinnerPaymentType.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, final int position, long id) {

						// Applies when the current service type allows only one payment method and
						// the user picks another. Positive moves the spinner back to the allowed
						// type; negative clears the restriction, keeps the pick and switches to a
						// service type that allows it.
						if (mSelectedValues != null && mSelectedValues.paymentMethodsAllowed != null &&
								!mSelectedValues.paymentMethodsAllowed.equals("") &&
								mAdapter.getItem(position).type != PayType.getPayType(mSelectedValues.paymentMethodsAllowed, PayType.ETPAY)) {
							Dialogs dialogs = new Dialogs(ConfirmAddressActivity.this);
							dialogs.getDialogBlackCarChangePayment(mSelectedValues.prompt, new AskClickListener() {
								@Override
								public void onPositive() {
									// An unrecognised allowed-method string maps to CASH here.
									mSpinnerPaymentType.setSelection(mAdapter.getItemPosition(PayType.getPayType(mSelectedValues.paymentMethodsAllowed, PayType.CASH)), false);
								}

								@Override
								public void onNegative() {

									// Set new Payment type.
									mSelectedValues.paymentMethodsAllowed = null;
									mSelected = position;
									mAdapter.setSelectedPosition(position);

									// Set new Filter: the first non-premium service type.
									for (FilterElement filter : mRideRequest.allFilters) {
										if (filter.parameter.equalsIgnoreCase(FilterElement.SERVICE_FILTER_TAG)) {
											for (Values value : filter.values) {
												if (!value.parameter.equalsIgnoreCase(FilterElement.SERVICE_TYPE_PREMIUM)) {
													FilterElement f = new FilterElement();
													f.parameter = FilterElement.SERVICE_FILTER_TAG;
													f.values.add(value);
													mRideRequest.selectedFilters.put(FilterElement.SERVICE_FILTER_TAG, f);
													setupFilterLabel(value);
													mServiceTypeDialog.setSelected(value);
													return;
												}
											}
											return;
										}
									}
								}
							});
						} else {
							mSelected = position;
							mAdapter.setSelectedPosition(mSelected);
						}

						EasyTracker.getInstance(ConfirmAddressActivity.this).send(
								MapBuilder.createEvent("Request", "Filter Choice", "Payment", null).build());
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {}
				});
				// On a fresh screen this selects position 0.
				mSpinnerPaymentType.setSelection(mSelected);
			}
			// SETUP SERVICE TYPE
			mServiceTypeText = (TextView) findViewById(R.id.serviceType);
			// setupAreaFilters uses mServiceTypeDialog, which onCreate creates before calling this
			// method.
			if (isServiceTypeEnabled()) {
				mServiceTypeText.setVisibility(View.VISIBLE);
				mServiceTypeText.setOnClickListener(mServiceTypeClickListener);
				setupAreaFilters(app);
			}
			
			// TIPS
			if (isTipsEnabled()) {
				LinearLayout tipView = (LinearLayout) findViewById(R.id.tips);
				tipView.setVisibility(View.VISIBLE);
				findViewById(R.id.tipsDivider).setVisibility(View.VISIBLE);

				EditText tipEdit = (EditText) tipView.findViewById(R.id.tipsEdit);

				// Decimal input is allowed only when the current area enables decimals; otherwise
				// whole numbers only.
				if(mCurrentArea != null && mCurrentArea.isDecimalEnabled()){
					tipEdit.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);	
				}else{
					tipEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				}

				if (mRideRequest.tip != null) {
					tipEdit.setText(mRideRequest.tip);
				}
			}

			// DESTINATION
			if (isDestinationEnabled()) {
				TextView labelDestination = (TextView) findViewById(R.id.labelDestination);
				labelDestination.setVisibility(View.VISIBLE);
				
				View destinationDivider = findViewById(R.id.destinationDivider);
				destinationDivider.setVisibility(View.VISIBLE);
				
				TextView destinationInput = (TextView) findViewById(R.id.destinationInput);
				destinationInput.setVisibility(View.VISIBLE);

				TextView labelReference = (TextView) findViewById(R.id.labelReference);
				labelReference.setVisibility(View.GONE);
				
				View referenceDivider = findViewById(R.id.referenceDivider);
				referenceDivider.setVisibility(View.GONE);
			}
			
			// JUST IN CASE WE DON'T HAVE SERVICE TYPE OR PAYTYPE TO SHOW... THESE COMPONENTS WILL BE MERGED
			if (!isServiceTypeEnabled() || !isPaymentMethodsEnabled()) {
				LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
				layout.setMargins(10, 0, 10, 0);
				
				mServiceTypeText.setLayoutParams(layout);
				mSpinnerPaymentType.setLayoutParams(layout);
			}
			
			// MORE OPTIONS...
			if (!isMoreOptionsEnabled()) {
				moreOptions.setVisibility(View.GONE);
				View dividerMoreOptions = findViewById(R.id.dividerMoreOptions);
				dividerMoreOptions.setVisibility(View.GONE);
			}
			
			// TARIFF...
			if (isTariffEnabled()) {
				TextView btTariff = (TextView) findViewById(R.id.btTariff);
				btTariff.setVisibility(View.VISIBLE);
				btTariff.setOnClickListener(mTariffClickListener);
				View dividerTariff = findViewById(R.id.dividerTariff);
				dividerTariff.setVisibility(View.VISIBLE);
			}
		} else {
			finish();
		}
	}
	
	/**
	 * Chooses between an editable and a read-only street field by country. For "CO" the field
	 * holds "street-number", which the OK listener splits again. A favorite or filter edit with
	 * street "Calle 10" and number "25" shows "Calle 10-25" unless a dash is already there; a
	 * fresh request shows "Calle 10-" so the number is typed after the dash. Countries in the
	 * excluded list get a read-only label. All others get an editable field, with the soi field
	 * added for "TH".
	 */
	private void setupStreetNameInput(EditText addressOrigin, TextView addressOriginReadOnly, boolean editFilter) {
		if("CO".equalsIgnoreCase(mRideRequest.address.country)) {
    		addressOrigin.setVisibility(View.VISIBLE);
    		addressOriginReadOnly.setVisibility(View.GONE);
    		String street = mRideRequest.address.street;

			if(mFavorite != null || editFilter){
				if(street.trim().lastIndexOf("-") == -1){
					street = mRideRequest.address.street + "-" + mRideRequest.address.number;
				}
			} else {
				street = mRideRequest.address.street + "-";
			}

			// isAddressVerified is set here, in the listed editable-country branch and in the
			// read-only branch, but not for "TH" or the remaining editable countries.
			mRideRequest.isAddressVerified = true;
    		addressOrigin.setText(street);
    	} else if (!("PH".equalsIgnoreCase(mRideRequest.address.country) || "TW".equalsIgnoreCase(mRideRequest.address.country) ||
                     "BR".equalsIgnoreCase(mRideRequest.address.country) || "MY".equalsIgnoreCase(mRideRequest.address.country) ||
                     "PA".equalsIgnoreCase(mRideRequest.address.country) || "QA".equalsIgnoreCase(mRideRequest.address.country) ||
                     "CR".equalsIgnoreCase(mRideRequest.address.country) || "KR".equalsIgnoreCase(mRideRequest.address.country) ||
                     "MX".equalsIgnoreCase(mRideRequest.address.country))){
        	
        	if ("BO".equalsIgnoreCase(mRideRequest.address.country) || "CO".equalsIgnoreCase(mRideRequest.address.country) ||
                "PE".equalsIgnoreCase(mRideRequest.address.country) || "SA".equalsIgnoreCase(mRideRequest.address.country) ||
                "BH".equalsIgnoreCase(mRideRequest.address.country) || "VE".equalsIgnoreCase(mRideRequest.address.country) ||
                "JO".equalsIgnoreCase(mRideRequest.address.country)) {

        		addressOrigin.setVisibility(View.VISIBLE);
        		addressOrigin.setText(mRideRequest.address.street);
        		addressOriginReadOnly.setVisibility(View.GONE);

        		mRideRequest.isAddressVerified = true;

        	} else if ("TH".equalsIgnoreCase(mRideRequest.address.country)) {
        		EditText soiText = (EditText) findViewById(R.id.addressSoi);
        		soiText.setVisibility(View.VISIBLE);

        		if(mRideRequest.address.soi != null){
        			soiText.setText(mRideRequest.address.soi);
        		}

        		addressOrigin.setVisibility(View.VISIBLE);
        		addressOrigin.setText(mRideRequest.address.street);
        		addressOriginReadOnly.setVisibility(View.GONE);

        	} else {        		
        		
        		addressOrigin.setVisibility(View.VISIBLE);
        		addressOrigin.setText(mRideRequest.address.street);
        		addressOriginReadOnly.setVisibility(View.GONE);
        	}   		    		
    	} else {
    		addressOrigin.setVisibility(View.GONE);
    		addressOriginReadOnly.setVisibility(View.VISIBLE);
    		addressOriginReadOnly.setText(mRideRequest.address.street);

    		// Tapping the read-only street only explains anything for "BR", where it tells the
    		// user to change the address on the map.
    		addressOriginReadOnly.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View arg0) {
    				if ("BR".equalsIgnoreCase(mRideRequest.address.country))
    					Toast.makeText(ConfirmAddressActivity.this, getString(R.string.alter_address_click_map), Toast.LENGTH_LONG).show();
    			}
    		});

    		mRideRequest.isAddressVerified = true;
    	}
	}
	
	/**
	 * For "KR" the number is prefilled from the request. The number field is hidden for the listed
	 * countries, which matches their exemption in isNumberMandatory. Some countries get a
	 * postal-address input type so letters can be typed.
	 */
	private void setupStreetNumberInput(EditText addressNumber) {
		// KOREA: PREFILL THE NUMBER
    	if ("KR".equalsIgnoreCase(mRideRequest.address.country)) {
			addressNumber.setText(mRideRequest.address.number);
    	}
    	
    	// NUMBERLESS COUNTRIES
		if ("VE".equalsIgnoreCase(mRideRequest.address.country)
				|| "SA".equalsIgnoreCase(mRideRequest.address.country)
				|| "BH".equalsIgnoreCase(mRideRequest.address.country)
				|| "CO".equalsIgnoreCase(mRideRequest.address.country)
				|| "MY".equalsIgnoreCase(mRideRequest.address.country)
                || "CR".equalsIgnoreCase(mRideRequest.address.country)
				|| "ID".equalsIgnoreCase(mRideRequest.address.country)) {
    		addressNumber.setVisibility(View.GONE);
    	}
		
		// NUMBER SHOULD BE ALPHANUMERIC FOR THESES COUNTRIES
		if ("EC".equalsIgnoreCase(mRideRequest.address.country)
				|| "VN".equalsIgnoreCase(mRideRequest.address.country)
				|| "PE".equalsIgnoreCase(mRideRequest.address.country)
				|| "TW".equalsIgnoreCase(mRideRequest.address.country)
				|| "SG".equalsIgnoreCase(mRideRequest.address.country)) {
			addressNumber.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		}
	}
	
	/**
	 * Only "MY" changes the reference label and hint; other countries keep the layout's defaults.
	 */
	private void setupReferenceInput() {
		TextView referenceLabel = (TextView) findViewById(R.id.labelReference);
		EditText referenceEdit = (EditText) findViewById(R.id.addressReference);
		
		if ("MY".equalsIgnoreCase(mRideRequest.address.country)) {
			referenceLabel.setText(R.string.confirm_address_reference_malaysia);
			referenceEdit.setHint(R.string.confirm_address_reference_malaysia_hint);
		}
	}
	
	/**
	 * Countries whose layout shows a destination field. Each country in isDestinationMandatory is
	 * also listed here, so a required destination is always visible.
	 */
	private boolean isDestinationEnabled() {
		return "MY".equalsIgnoreCase(mRideRequest.address.country) ||
				"PH".equalsIgnoreCase(mRideRequest.address.country) ||
				"HK".equalsIgnoreCase(mRideRequest.address.country) ||
				"KR".equalsIgnoreCase(mRideRequest.address.country) ||
				"TH".equalsIgnoreCase(mRideRequest.address.country) ||
				"SG".equalsIgnoreCase(mRideRequest.address.country) ||
				"VE".equalsIgnoreCase(mRideRequest.address.country) ||
				"IN".equalsIgnoreCase(mRideRequest.address.country) ||
				"EG".equalsIgnoreCase(mRideRequest.address.country) ||
				"NG".equalsIgnoreCase(mRideRequest.address.country) ||
				"PA".equalsIgnoreCase(mRideRequest.address.country); 
	}
	
	private boolean isDestinationMandatory() {
		return "MY".equalsIgnoreCase(mRideRequest.address.country) ||
				"TH".equalsIgnoreCase(mRideRequest.address.country) ||
				"SG".equalsIgnoreCase(mRideRequest.address.country) ||
				"IN".equalsIgnoreCase(mRideRequest.address.country) ||
				"PA".equalsIgnoreCase(mRideRequest.address.country);
	}
	
	/**
	 * Countries where validateInput requires a reference of at least 3 characters.
	 */
	private boolean isReferenceMandatory() {
		return "KR".equalsIgnoreCase(mRideRequest.address.country) ||
				"AR".equalsIgnoreCase(mRideRequest.address.country) ||
				"PA".equalsIgnoreCase(mRideRequest.address.country) ||
				"VE".equalsIgnoreCase(mRideRequest.address.country) ||
				"PH".equalsIgnoreCase(mRideRequest.address.country) ||
				"UY".equalsIgnoreCase(mRideRequest.address.country) ||
				"BO".equalsIgnoreCase(mRideRequest.address.country) ||
				"CR".equalsIgnoreCase(mRideRequest.address.country) ||
				"HN".equalsIgnoreCase(mRideRequest.address.country) ||
				"MY".equalsIgnoreCase(mRideRequest.address.country);
	}
	
	/**
	 * Number is required for every country not listed, e.g. "BR" requires it and "CO" does not.
	 */
	private boolean isNumberMandatory() {
		return !("VE".equalsIgnoreCase(mRideRequest.address.country)
				|| "CO".equalsIgnoreCase(mRideRequest.address.country)
				|| "MY".equalsIgnoreCase(mRideRequest.address.country)
				|| "HK".equalsIgnoreCase(mRideRequest.address.country) 
				|| "SA".equalsIgnoreCase(mRideRequest.address.country)
				|| "BH".equalsIgnoreCase(mRideRequest.address.country)
				|| "PA".equalsIgnoreCase(mRideRequest.address.country)
				|| "GH".equalsIgnoreCase(mRideRequest.address.country)
                || "PH".equalsIgnoreCase(mRideRequest.address.country)
				|| "JO".equalsIgnoreCase(mRideRequest.address.country) 
				|| "QA".equalsIgnoreCase(mRideRequest.address.country)
				|| "IN".equalsIgnoreCase(mRideRequest.address.country) 
				|| "KE".equalsIgnoreCase(mRideRequest.address.country)
				|| "NG".equalsIgnoreCase(mRideRequest.address.country) 
				|| "BO".equalsIgnoreCase(mRideRequest.address.country)
				|| "CR".equalsIgnoreCase(mRideRequest.address.country)
				|| "ID".equalsIgnoreCase(mRideRequest.address.country)
				|| "KW".equalsIgnoreCase(mRideRequest.address.country)
				|| "MY".equalsIgnoreCase(mRideRequest.address.country));
	}
	
	/**
	 * Fills mPaymentMethods lazily on its first call when it is still null, taking areaFavorite's
	 * methods before mCurrentArea's, and returns whether any exist. Once mPaymentMethods is
	 * non-null, later calls return true whatever its length.
	 */
	private boolean isPaymentMethodsEnabled() {
		if(mPaymentMethods == null){
			if (areaFavorite != null) {
                mPaymentMethods = areaFavorite.getPaymentMethods(); 
				if (mPaymentMethods.length() > 0) {
                    return true;
                } else {
                    return false;
                }
			}
			if (mCurrentArea != null) {
				mPaymentMethods = mCurrentArea.getPaymentMethods();
				if (mPaymentMethods.length() > 0) {
                    return true;
                } else {
                    return false;
                }
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Only mCurrentArea is checked, not areaFavorite; true when one of its filters carries the
	 * service tag.
	 */
	private boolean isServiceTypeEnabled() {
		if (mCurrentArea != null && mCurrentArea.filterElements != null) {
			for (FilterElement element : mCurrentArea.filterElements) {
				if (FilterElement.SERVICE_FILTER_TAG.equals(element.parameter)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	private boolean isTipsEnabled() {
		return "MY".equalsIgnoreCase(mRideRequest.address.country)
                || "PH".equalsIgnoreCase(mRideRequest.address.country)
                || "HK".equalsIgnoreCase(mRideRequest.address.country)
                || "CO".equalsIgnoreCase(mRideRequest.address.country);
	}
	
	private boolean isMoreOptionsEnabled() {
		return !("HK".equalsIgnoreCase(mRideRequest.address.country)
				|| "IN".equalsIgnoreCase(mRideRequest.address.country));
	}
	
	/**
	 * Enabled when the area's tariffInfo reads "true" in any letter case; the lint suppression
	 * covers the default-locale toLowerCase.
	 */
	@SuppressLint("DefaultLocale")
	private boolean isTariffEnabled() {
		return mCurrentArea != null && mCurrentArea.tariffInfo != null
				&& "true".equals(mCurrentArea.tariffInfo.toLowerCase());
	}

	/**
	 * Canceled results are ignored for every request code. A login result repeats the card check
	 * and reads the save-favorite checkbox to rebuild the favorite flag. Any other code with
	 * RESULT_OK goes to the confirmation dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == SETUP_FILTERS_RESULT_CODE){
    		if (resultCode == RESULT_OK){
                @SuppressWarnings("unchecked")
                Map<String, FilterElement> selectedList = (Map<String, FilterElement>)data.getExtras().getSerializable("filterList");

                mRideRequest.selectedFilters = selectedList;
    		}    		
    	} else if (requestCode == LOGIN_RESULT_CODE) {
    		if (resultCode == RESULT_OK) {
    			if ((mRideRequest.payType == RideRequest.PayType.ETPAY || mRideRequest.payType == RideRequest.PayType.PROMOTION) &&
	    				CreditCardRecord.count() == 0) {
		    			// NO CREDIT CARD, SO REGISTER ONE
		    			Intent i = new Intent();
		    			i.setClass(ConfirmAddressActivity.this, AddPaymentMethodActivity.class);
		    			startActivityForResult(i, ADD_PAYMENT_RESULT_CODE);	
	    		} else {
	    			CheckBox ch = (CheckBox) findViewById(R.id.saveFavorite);
	    			startSearchTaxiActivity(Customer.getFromPreferences(), ch.isChecked());
	    		}
	    	}
    	} else if (resultCode == RESULT_OK) {
    		showConfirmCallDialog();
    	}
    }
	
	/**
	 * Asks for a final yes/no before placing the ride. Unlike finalizeCallTaxi, it has no
	 * corporate branch, does not save the last payment method, and logs every usage type other
	 * than DRAG or FAVORITES as "Manual".
	 */
	private void showConfirmCallDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialogs);
		dialog.setContentView(R.layout.dialog_confirm_call_taxi);
		dialog.setCancelable(false);

		Button btYES = (Button) dialog.findViewById(R.id.btYES);
		btYES.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				App app = (App) getApplication();
				final Customer customer = Customer.getFromPreferences();

				if (mRideRequest.usageType == UsageType.DRAG) 
					EasyTracker.getInstance(ConfirmAddressActivity.this).send(MapBuilder.createEvent("Request", "Type", "Drag", null).build());
				else if (mRideRequest.usageType == UsageType.FAVORITES)
					EasyTracker.getInstance(ConfirmAddressActivity.this).send(MapBuilder.createEvent("Request", "Type", "Favorite", null).build());
				else
					EasyTracker.getInstance(ConfirmAddressActivity.this).send(MapBuilder.createEvent("Request", "Type", "Manual", null).build());

				app.rideManager.callTaxi(mRideRequest, customer);
				Intent i = new Intent();
				CheckBox ch = (CheckBox) findViewById(R.id.saveFavorite);
                if (ch.isChecked()) {
                	i.putExtra("saveFavorite", true);
            		i.putExtra("favoriteName", mFavoriteName);
                }
				i.setClass(ConfirmAddressActivity.this, SearchTaxiActivity.class);
				
				// Clears SearchTaxiActivity's static backup before starting it.
				SearchTaxiActivity.mDriversCalledBackup = null;
				SearchTaxiActivity.onStop = false;
				
				startActivity(i);
				finish();
			}
		});

		Button btNO = (Button) dialog.findViewById(R.id.btNO);
		btNO.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Seeds allFilters from areaFavorite, or else mCurrentArea, only when the request has none
	 * yet. It then refreshes the dialog's data and sets the label from the current service filter.
	 * With a service type already selected, its first value sets the label, repeated once per
	 * value with the same result. Otherwise the value matching parameterDefault is used, and with
	 * neither the label is left unchanged.
	 */
	public void setupAreaFilters(App app) {
        // Use the area's filters when none are set yet
		if (mRideRequest.allFilters == null) {
            if (areaFavorite != null) {
                mRideRequest.allFilters = areaFavorite.filterElements;
            } else {
			    mRideRequest.allFilters = mCurrentArea.filterElements;
            }
        }

        mServiceTypeDialog.setupData();

		// We are only updating the label, we are not displaying the dialog.
		for (FilterElement element : mRideRequest.allFilters) {
			if (FilterElement.SERVICE_FILTER_TAG.equals(element.parameter)) {
				for (Values values : element.values) {
					FilterElement selectedType = mRideRequest.selectedFilters.get(FilterElement.SERVICE_FILTER_TAG);
					if (selectedType != null) {
						setupFilterLabel(selectedType.values.get(0));
					} else if (element.parameterDefault != null && element.parameterDefault.equals(values.parameter)) {						
						setupFilterLabel(values);
					}
				}
			}
		}
	}
	
	/**
	 * Remembers the value for the payment guard and, when it allows only one payment method, moves
	 * the spinner to that type (ETPAY if the string is unrecognised). It then sets the label text
	 * and an icon by service parameter; unknown parameters get car_both. It does nothing visible
	 * before setupInitialUi has found mServiceTypeText.
	 */
	public void setupFilterLabel(FilterElement.Values selectedValues) {
    	mSelectedValues = selectedValues;

    	if (mServiceTypeText != null) {
    		if (mAdapter != null && mSelectedValues.paymentMethodsAllowed != null &&
					!mSelectedValues.paymentMethodsAllowed.equals("")) {
				mSpinnerPaymentType.setSelection(mAdapter.getItemPosition(RideRequest.PayType.getPayType(mSelectedValues.paymentMethodsAllowed, RideRequest.PayType.ETPAY)));
			}
    		mServiceTypeText.setText(selectedValues.prompt);
    		
    		if (FilterElement.SERVICE_TYPE_REGULAR.equalsIgnoreCase(selectedValues.parameter))
    			mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_regular, 0, 0, 0);
            else if (FilterElement.SERVICE_TYPE_EXECUTIVE.equalsIgnoreCase(selectedValues.parameter)) 
            	mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_executive, 0, 0, 0);
            else if (FilterElement.SERVICE_TYPE_LIMOUSINE.equalsIgnoreCase(selectedValues.parameter)) 
            	mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_limo, 0, 0, 0);
            else if (FilterElement.SERVICE_TYPE_ECONOMY.equalsIgnoreCase(selectedValues.parameter)) 
            	mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_regular, 0, 0, 0);
            else if (FilterElement.SERVICE_TYPE_PREMIUM.equalsIgnoreCase(selectedValues.parameter)) 
            	mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_limo, 0, 0, 0);
            else 
            	mServiceTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_both, 0, 0, 0); 
    	}
	}
	
	/**
	 * Reloads the extras and rebuilds the UI for an already running instance. Unlike onCreate, it
	 * does not build a request from a favorite, choose a pay type from the promotion flag or saved
	 * preference, or retake initialAddress.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		boolean editFilter = false;
		
		Log.d("bravono", "confirm onNewIntent");
		Bundle params = intent.getExtras();
		if (params != null)	{
			// GET INFORMATION
			mRideRequest = (RideRequest) params.getSerializable("rideRequest");
			mFavorite = (FavoriteRecord) params.getSerializable("favorite");
			mPaymentString = (String) params.getSerializable("paymentMethods");
			mCurrentArea = (Area) params.getSerializable("extra_area");

			try{
				mPaymentMethods = JSONArrayInstrumentation.init(mPaymentString);
			}catch(Exception e){
				Log.e("bravono", "Error parse data");
			}

			editFilter = params.getBoolean("isEditFilter");
		}

		setupInitialUi(editFilter);
	}
	
	/**
	 * Analytics screen name for this activity.
	 */
	@Override
	public String getScreenName() {
		return "Request/Confirmation";
	}
	
	/**
	 * Back always returns to CallTaxiActivity instead of the default finish, without the
	 * RESULT_CANCELED the back button sets.
	 */
	@Override
	public void onBackPressed() {
		goToCallTaxi();
	}
	
	/**
	 * CLEAR_TOP brings an existing CallTaxiActivity to the front and removes activities above it,
	 * and this screen finishes as well.
	 */
	private void goToCallTaxi() {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, CallTaxiActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean selected = true;
		
		switch (item.getItemId()) {
			// The action bar's home button behaves like back.
			case android.R.id.home:
				goToCallTaxi();
				break;
			default:
				selected = super.onOptionsItemSelected(item);
				break;
		}
		
		return selected;
	}
}
