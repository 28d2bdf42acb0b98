/*
 * Lets the user enter a new credit card for the current area and sends it to the server through
 * the app's request handler. onCreate builds the form from the area settings: it parses the
 * payment-info JSON to learn which brands are accepted and whether a zip code is required,
 * inflates extra input fields from the area's payment rules, and shows the terms box and gateway
 * message. While the number is typed, setImgFlag matches its prefix against the brand table and
 * sets flagFound, which the focus check, validateCard and the save listener all read. Saving runs
 * local checks, an optional disclaimer dialog, then callMethodToSave, and mHandler stores the
 * returned card locally and closes the screen.
 */
package br.com.bravono.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.R;
import br.com.bravono.data.CreditCard;
import br.com.bravono.data.Customer;
import br.com.bravono.data.PaymentExtraField;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.db.CreditCardRecord.Flag;
import br.com.bravono.util.CpfValidator;
import br.com.bravono.util.EasyTracking;
import br.com.bravono.util.TextMask;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.Calendar;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPaymentMethodActivity extends EasyActionBarActivity {
	
	/**
	 * Brand logos are decoded once in onCreate and kept, so setImgFlag can swap images on every
	 * keystroke without decoding again.
	 */
	private Bitmap btAmex;
	private Bitmap btDiners;
	private Bitmap btElo;
	private Bitmap btMastercard;
	private Bitmap btVisa;
	/**
	 * Logos in brand index order, the same order as inicios and possuiCartoes, so one index i
	 * picks the prefixes, the accepted flag and the image together.
	 */
	private Bitmap[] cartoes;
	private CheckBox checkAcceptTermsOfUse;
	private Customer mCustomer;
	/**
	 * Non-cancellable progress dialog shown while the create request runs; only mHandler dismisses
	 * it, on success or failure.
	 */
	private ProgressDialog mWaitingDialog;
	/**
	 * Month and year labels of the expiry dialog; they are assigned each time that dialog opens,
	 * so updateDateOnDialog is only reached through the dialog's own buttons.
	 */
	private TextView mMonthText;
	private TextView mYearText;
	
	/**
	 * Passes the card, the current area, the zip_send flag and both extra-field vectors to
	 * createCard; the reply is delivered to mHandler, which dismisses the dialog shown here.
	 */
	public void callMethodToSave(CreditCard card) {
		App app = ((App) getApplication());
		app.requestHandler.createCard(mCustomer, card, app.getCurrentArea(), mHandler, zip_send, mandatoryFields, normalFields);
		mWaitingDialog.show();
	}

	/**
	 * Returns true only when every local rule passes: a valid CPF if a CPF field exists, no blank
	 * mandatory extra field, a name of at least two characters, an accepted brand, a CVV of at
	 * least four characters for Flag.AMEX or three otherwise, at least 13 number digits, and a
	 * non-blank zip when zip_send is set. Any failure returns false without saying which rule
	 * failed, and the caller shows one generic message.
	 */
	private boolean validateCard(CreditCard card, String originalCardNumber) {
		// A null editCpf means the area defined no rule of type cpf, so the CPF check is skipped.
		if (editCpf == null || isValidCpf(editCpf.getText().toString())) {
			
			for(int i=0; i<mandatoryFields.size(); i++) {
				String value = mandatoryFields.get(i).getText().toString().trim();

				if(value.length()<1) {
					return false;
				}
			}
			if (card.name == null || card.name.length() < 2) {
				return false;
			}
			// flagFound is null both when no prefix matched and when the matched brand is not
			// accepted in this area, so either case blocks saving.
			if (flagFound == null) {
				return false;
			}
			if (card.flag == Flag.AMEX) {
				if (card.cvv == null || card.cvv.length() < 4) {
					return false;
				}
				if (card.number == null || card.number.length() < 13) {
					return false;
				}
			}else {
				if (card.cvv == null || card.cvv.length() < 3) {
					return false;
				}
				if (card.number == null || card.number.length() < 13) {
					return false;
				}
			}
			/**
			 * Validação do campo cep
			 */
			if (zip_send) {
				if (zipCodeText.getText().toString().trim().length() < 1) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public boolean isValidCpf(String text) {
		return CpfValidator.validaCpf(text);
	}

	/**
	 * Luhn check over the digit string: the text is reversed so index 0 is the check digit, even
	 * positions are added as they are, and odd positions are doubled. For "18": reversed "81", 8
	 * plus 1 doubled to 2 gives 10, so it passes.
	 */
	private boolean validCardLuhn(String text) {
		int somaPar = 0, somaImpar = 0, soma = 0;
		String TemSoma = new StringBuffer(text).reverse().toString();
		for (int contador = 0; contador < TemSoma.length(); contador++) {
			int digito = Character.digit(TemSoma.charAt(contador), 10);
			if (contador % 2 == 0)
				somaPar += digito;
			else {
				somaImpar += digito * 2;
				// A digit of 5 or more doubles to 10..18, and subtracting 9 gives the sum of those
				// two digits; for example 7 doubles to 14 and counts as 5.
				if (digito >= 5)
					somaImpar -= 9;
			}
		}
		soma = somaPar + somaImpar;
		return soma % 10 == 0;
	}
	
	/**
	 * Text read from the payment-info JSON; when it is non-blank, saving first asks the user to
	 * confirm it in a dialog.
	 */
	private String addCardDisclaimer;
	
	@Override
	public String getScreenName() {
		return "Payment/DeleteCard";
	}
	
	/**
	 * Order matters here: the views found first are used by verifyPaymentInfo and the listeners,
	 * and verifyPaymentInfo fills possuiCartoes before the user types a number that setImgFlag
	 * checks against it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_card);
		prepareChooseOptionActionBar(mCancelListener, mSaveListener);
		btElo = BitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.flag_elo);
		btDiners = BitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.flag_diners);
		btAmex = BitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.flag_amex);
		btMastercard = BitmapFactoryInstrumentation.decodeResource(
				getResources(), R.drawable.flag_mastercard);
		btVisa = BitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.flag_visa);
		cartoes = new Bitmap[] { btVisa, btMastercard, btAmex, btDiners,
				btElo };
		zipCodeText = (EditText) findViewById(R.id.editZipCode);
		imgCardFlag = (ImageView) findViewById(R.id.cardFlagImg);
		txtLabelFlag = (TextView) findViewById(R.id.labelFlag);
		flagArea = (LinearLayout) findViewById(R.id.flagArea);
		numberText = (EditText) findViewById(R.id.cardNumber);
		// Re-detects the brand on every edit and clears the old error, so a stale message does not
		// stay while the user corrects the number.
		numberText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable txt) {
				setImgFlag(txt.toString());
				numberText.setError(null);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		// On leaving the field, no accepted brand vibrates and sets an error, using the
		// area-specific label when a prefix did match (flagIndex 0) and the generic invalid-card
		// text when none did; an accepted brand is then checked with Luhn.
		numberText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (flagFound == null) {
						Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(500);
						numberText.setError(flagIndex >= 0 ? txtLabelFlag.getText().toString() : getString(R.string.invalid_card));
					} else if (!validCardLuhn(numberText.getText().toString())) {
						numberText.setError(getString(R.string.invalid_card));
					}else {
						numberText.setError(null);
					}
				}
			}
		});
		checkAcceptTermsOfUse = (CheckBox) findViewById(R.id.radioCheck);
		LinearLayout boxTermsOfUse = (LinearLayout) findViewById(R.id.check);

		
		App mApp = ((App) getApplication());
		
		// Leaves the vectors holding only the fields inflated below for the current area.
		mandatoryFields.removeAllElements();
		normalFields.removeAllElements();
		
		containerExtraFields = (LinearLayout)findViewById(R.id.container_extra_fields);
		
		/**
		 * Processo para trazer a mensagem sobre cartões e a imagem do gateway de pagamento e deixar visivel
		 */
		final ViewGroup paymentGateway = (ViewGroup)findViewById(R.id.paymentGateway);
		TextView txtPaymentGatewayMessage = (TextView)findViewById(R.id.txtPaymentGatewayMessage);
		// The message and gateway logo come from the current area; the logo is fetched
		// asynchronously and the gateway box is made visible only when a message exists or the
		// image loads, while a failed load changes nothing.
		if(mApp.getCurrentArea() != null) {
			if(mApp.getCurrentArea().getPaymentMessageNewCard() != null){
				paymentGateway.setVisibility(View.VISIBLE);
				txtPaymentGatewayMessage.setText(mApp.getCurrentArea().getPaymentMessageNewCard());
				txtPaymentGatewayMessage.setVisibility(View.VISIBLE);
			}
			String paymentGatewayLogoUrl = mApp.getCurrentArea().getPaymentGatewayLogoUrl();
			if( paymentGatewayLogoUrl != null){
				mApp.requestHandler.getImage(paymentGatewayLogoUrl, new EasyHandler<Drawable>() {
					
					@Override
					public void onResponseSuccess(Drawable response) {
						paymentGateway.setVisibility(View.VISIBLE);
						ImageView imgPaymentGatewayLogo = (ImageView) findViewById(R.id.imgPaymentGatewayLogo);
						imgPaymentGatewayLogo.setImageDrawable(response);
						imgPaymentGatewayLogo.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onResponseFailed(int whatReason, Object response) {
						
					}
				});
			}
		}
		/**
		 * Processo para criar Edtiext dinamicamente de acordo com a area
		 */
		if (mApp.getCurrentArea() != null && mApp.getCurrentArea().getPaymentRules().size() > 0) {
			LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// One view per payment rule: a rule of type cpf becomes editCpf with its own focus
			// check, the rule type is stored as the view tag, and mandatory rules go to
			// mandatoryFields, which validateCard requires to be non-blank.
			for(int i=0; i<mApp.getCurrentArea().getPaymentRules().size(); i++) 
			{
				View v = vi.inflate(R.layout.payment_extra_field, null);
				EditText edt = (EditText) v.findViewById(R.id.edit);
				TextView label = (TextView) v.findViewById(R.id.label);
				PaymentExtraField pef = (PaymentExtraField)mApp.getCurrentArea().getPaymentRules().get(i);
				
				label.setText(pef.hint);
				if (pef.type.equalsIgnoreCase("cpf")) {
					editCpf = edt;
					editCpf.setOnFocusChangeListener(new OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								if (!isValidCpf(editCpf.getText().toString())) {
									Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
									vibrator.vibrate(500);
									editCpf.setError(getString(R.string.invalid_cpf));
								}else{
									editCpf.setError(null);
								}
							}
						}
					});
				}
				
				edt.setTag(pef.type);
				if( pef.mandatory)
					mandatoryFields.add(edt);
				else
					normalFields.add(edt);
	
				edt.setHint(pef.hint == null?"":pef.hint);
				// Numeric rules limit typing to the characters listed in inputDigits through the
				// key listener.
				if( pef.inputType != null && pef.inputType.equalsIgnoreCase("number") ) {
					edt.setInputType(InputType.TYPE_CLASS_NUMBER);
					edt.setKeyListener(DigitsKeyListener.getInstance(pef.inputDigits));
				}
				
				TextMask.putMask(edt, pef.mask);
	
				containerExtraFields.addView(v);
			}
		}
		// The terms box appears only with non-empty terms text; otherwise the checkbox is hidden
		// too, and since mSaveListener checks acceptance only while the checkbox is visible, that
		// check is then skipped.
		if (mApp.getCurrentArea() != null && mApp.getCurrentArea().getTermsOfUse() != null && mApp.getCurrentArea().getTermsOfUse().length() > 0) {
			boxTermsOfUse.setVisibility(View.VISIBLE);
			TextView txtTermsOfUse = (TextView) findViewById(R.id.txtCheck);
			txtTermsOfUse.setText(((App) getApplication()).getCurrentArea().getTermsOfUse());
			// Tapping the terms text opens the area's terms URL in whatever app handles
			// ACTION_VIEW.
			txtTermsOfUse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(((App) getApplication()).getCurrentArea().getUrlTermsOfUse()));
					startActivity(i);
				}
			});
		} else {
			boxTermsOfUse.setVisibility(View.GONE);
			checkAcceptTermsOfUse.setVisibility(View.GONE);
		}
		
		TextView expireCard = (TextView) findViewById(R.id.expireCard);
		expireCard.setOnClickListener(mExpireCardListener);
		
		// The expiry starts at the current month and year; Calendar.MONTH is 0-based, so January
		// is 0, which is the index used into the month-name array and the reason the save step
		// adds 1.
		Calendar c = Calendar.getInstance();
		mSelectedExpireMonth = c.get(Calendar.MONTH);
		mSelectedExpireYear = c.get(Calendar.YEAR);
		
		// Runs after zipCodeText is found because it sets that field's hint; with no payment info
		// no brand is marked accepted, so flagFound stays null for every number.
		if(mApp.getCurrentArea() != null && mApp.getCurrentArea().paymentInfo != null)
			verifyPaymentInfo(mApp.getCurrentArea().paymentInfo);
		
		mCustomer = Customer.getFromPreferences();
		

		// Built once and reused for each save; setCancelable(false) keeps the user from dismissing
		// it while the request is outstanding.
		mWaitingDialog = new ProgressDialog(this);
		mWaitingDialog.setTitle(R.string.user_info_loading);
		mWaitingDialog.setMessage(getString(R.string.user_info_please_wait));
		mWaitingDialog.setIcon(R.drawable.logo);
		mWaitingDialog.setCancelable(false);
	}

	/**
	 * Set only when a payment rule has type cpf; null means no CPF check is made.
	 */
	private EditText editCpf;
	private EditText zipCodeText;
	/**
	 * Zip requirement as read from payment info; it is sent with the request and checked in
	 * validateCard, while needSendZipCode drives the length check in mSaveListener.
	 */
	private boolean zip_send;

	/**
	 * Reads a JSON array of settings objects; each may carry zip_send, add_card_disclaimer and
	 * credit_cards, and a later object overwrites values from an earlier one. A missing or false
	 * zip_send clears needSendZipCode and marks the zip field optional in its hint.
	 */
	private void verifyPaymentInfo(String paymentInfo) {
		try {
			JSONArray array = JSONArrayInstrumentation.init(paymentInfo);
			for (int j = 0; j < array.length(); j++) {
				JSONObject message = array.getJSONObject(j);
				if (message.has("zip_send")) {
					zip_send = message.getBoolean("zip_send");
					if (!zip_send) {
						needSendZipCode = false;
						zipCodeText.setHint(getResources().getString(R.string.optional));
					}
				} else {
					needSendZipCode = false;
					zipCodeText.setHint(getResources().getString(R.string.optional));
				}
				if (message.has("add_card_disclaimer")) {
					addCardDisclaimer = message.getString("add_card_disclaimer");
				}
				if (message.has("credit_cards")) {
					JSONArray creditCards = message.getJSONArray("credit_cards");
					// Each accepted brand is keyed by the first letter of its lowercased name, so
					// a name starting with "m" sets index 1; names with other first letters are
					// ignored, and the loop direction does not change the result.
					for (int i = creditCards.length() - 1; i >= 0; i--) {
						String nomeCard = creditCards.getJSONObject(i).getString("name").toLowerCase();
						switch (nomeCard.charAt(0)) {
						case 'e':
							possuiCartoes[4] = true;
							break;
						case 'a':
							possuiCartoes[2] = true;
							break;
						case 'd':
							possuiCartoes[3] = true;
							break;
						case 'm':
							possuiCartoes[1] = true;
							break;
						case 'v':
							possuiCartoes[0] = true;
							break;
						default:
							break;
						}
					}
				}
			}
		} catch (JSONException e) {
			// A malformed array makes the zip required in zip_send; settings read from objects
			// before the error stay in effect.
			zip_send = true;
		} 
	}
	private int mSelectedExpireYear = 0;
	private int mSelectedExpireMonth = 0;
	private ImageView imgCardFlag;
	private EditText numberText;
	private TextView txtLabelFlag;
	private LinearLayout flagArea;
	private boolean needSendZipCode = true;
	private LinearLayout containerExtraFields;

	private final EasyHandler<CreditCard> mHandler = new EasyHandler<CreditCard>() {
		@Override
		public void onResponseSuccess(CreditCard response) {
			Log.d("bravono", "CreditCard onResponseSuccess " + response);
			mWaitingDialog.dismiss();
			// Only the last four digits of the returned number are stored locally, together with
			// the id, name and brand.
			String number = response.number.trim();
			String digits = number.substring(number.length() - 4);
			// A card id already in the local store is not saved again and the user sees a message
			// instead; either way the screen returns RESULT_OK and closes.
			if(!CreditCardRecord.hasCardId(response.id)){
				CreditCardRecord card = CreditCardRecord.getCreditCardRecord(response.id,
										response.name, response.flag, digits);
				card.save();
				
				EasyTracker.getInstance(AddPaymentMethodActivity.this).send(MapBuilder
						.createEvent("Payment",
									"Added Card",
									response.flag == null ? "" : response.flag.toString().toLowerCase(), null)
						.build());
				
				// A tracking failure is caught here so it cannot stop the result and finish calls
				// below.
				try {
					EasyTracking.trackingAddCard(Customer.getFromPreferences().getMd5Email(), card.flag + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}else{
				
				Toast.makeText(AddPaymentMethodActivity.this, getString(R.string.payment_card_already_exists), Toast.LENGTH_LONG).show();
			}
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void onResponseFailed(int whatReason, Object response) {
			// The screen stays open after a failure so the user can edit and try again; the reason
			// code is sent to analytics as the event label.
			Log.d("bravono", "CreditCard onResponseFailed " + whatReason);
			EasyTracker.getInstance(AddPaymentMethodActivity.this).send(MapBuilder
					.createEvent("Payment",
								"Failed card",
								whatReason + "", null)
				      .build());
			mWaitingDialog.dismiss();
			Toast.makeText(getApplicationContext(), R.string.add_card_create_error,
							Toast.LENGTH_LONG).show();
		}
	};
	private final View.OnClickListener mCancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	};

	private final View.OnClickListener mSaveListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Checks run in this order, each stopping with a toast on failure: terms accepted, zip
			// longer than four characters when needSendZipCode, validateCard, and a Luhn check for
			// one gateway.
			if (checkAcceptTermsOfUse.getVisibility() == View.VISIBLE && 
				!checkAcceptTermsOfUse.isChecked()) {
				Toast.makeText(AddPaymentMethodActivity.this, getString(R.string.text_msg_accept_terms), Toast.LENGTH_LONG).show();
			} else {
				
				CreditCard card = new CreditCard();
				EditText editText = (EditText) findViewById(R.id.name);
				card.name = editText.getText().toString();
				// Non-digits such as mask spaces are stripped, so "4111 1111" becomes "41111111"
				// before length and Luhn checks.
				String originalCardNumber = numberText.getText().toString()
											.replaceAll("[^0-9]", "");
				card.number = originalCardNumber;
				editText = (EditText) findViewById(R.id.cvv);
				card.cvv = editText.getText().toString();
				if (needSendZipCode) {
					// A trimmed zip of four characters or fewer, including an empty one, is
					// rejected before any other field is checked.
					if (zipCodeText.getText().toString().trim().length() > 4) {
						card.zipCode = zipCodeText.getText().toString();
					} else if (zipCodeText.getText().toString().trim().length() <= 4) {
						Toast.makeText(AddPaymentMethodActivity.this, getString(R.string.add_card_error),Toast.LENGTH_LONG).show();
						return;
					}
				}
				card.flag = flagFound;
				// Month index plus one and the year's last two digits, both zero-padded: month
				// index 0 and a year ending in 07 give "01/07".
				card.expireDate = String.format("%02d/%02d", mSelectedExpireMonth + 1, mSelectedExpireYear % 100);
				if (!validateCard(card, originalCardNumber)) {
					Toast.makeText(AddPaymentMethodActivity.this, getString(R.string.add_card_error),Toast.LENGTH_LONG).show();
				} else {
					App mApp = ((App) getApplication());
					// Luhn is enforced here only when the area's gateway name matches this string,
					// ignoring case.
					if(mApp.getCurrentArea().getPaymentGateway().equalsIgnoreCase("Adyen") && !validCardLuhn(originalCardNumber)) {
						Toast.makeText(AddPaymentMethodActivity.this, getString(R.string.add_card_error),Toast.LENGTH_LONG).show();
					} else {
						EasyTracker.getInstance(AddPaymentMethodActivity.this).send(MapBuilder
							    .createEvent("Payment", "Add card", card.flag.name(), null)
							    .build());
						
						// With a disclaimer, saving waits for the Yes button; No only closes the
						// dialog and leaves the form as it was.
						if (addCardDisclaimer != null && addCardDisclaimer.trim().length() > 0) {
							LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View textEntryView = factory.inflate(R.layout.dialog_disclaimer, null);
							TextView txtMessageDisclaimer = (TextView) textEntryView.findViewById(R.id.txtMessageDisclaimer);
							txtMessageDisclaimer.setText(addCardDisclaimer);
							AlertDialog.Builder builder = new AlertDialog.Builder(AddPaymentMethodActivity.this);
			    			builder.setView(textEntryView);
			    			final Dialog alert = builder.create();
			    			alert.show();
			    			Button btNODisclaimer = (Button) textEntryView.findViewById(R.id.btNODisclaimer);
			    			btNODisclaimer.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									alert.dismiss();
								}
							});
			    			Button btYESDisclaimer = (Button) textEntryView.findViewById(R.id.btYESDisclaimer);
			    			btYESDisclaimer.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									alert.dismiss();
									callMethodToSave(card);
								}
							});
						} else {
							callMethodToSave(card);
						}
					}
				}
			}
		}
	};

	/**
	 * 0 once a prefix matched and -1 otherwise; the number focus check uses it to choose between
	 * the area message and the generic invalid-card text.
	 */
	private int flagIndex = -1;
	/**
	 * The brand to save, read by validateCard and mSaveListener; null unless the matched brand is
	 * accepted in this area.
	 */
	private Flag flagFound = null;
	// Card number prefixes per brand, in the order Visa, Mastercard, Amex, Diners, Elo
	private final String[][] inicios = new String[][] { { "4" },
			"51,52,53,54,55".split(","), "34,37".split(","),
			"300,301,302,303,304,305,38,39,36".split(","),
			"401178,401179,431274,438935,451416,457631,457632,50,62,63".split(",") };
	/**
	 * Which brands the area accepts, indexed like inicios; only verifyPaymentInfo sets entries,
	 * and it never clears them.
	 */
	private final boolean[] possuiCartoes = { false, false, false, false, false };

	private final View.OnClickListener mYearUp = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mSelectedExpireYear++;
			updateDateOnDialog();
		}
	};

	private final View.OnClickListener mYearDown = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mSelectedExpireYear--;
			updateDateOnDialog();
		}
	};

	/**
	 * Wraps past the last month: index 11 plus one becomes 0 of the next year, and mMonthDown
	 * likewise turns 0 into 11 of the previous year.
	 */
	private final View.OnClickListener mMonthUp = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mSelectedExpireMonth++;
			if (mSelectedExpireMonth > 11) {
				mSelectedExpireYear++;
				mSelectedExpireMonth = 0;
			}
			updateDateOnDialog();
		}
	};

	private final View.OnClickListener mMonthDown = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			mSelectedExpireMonth--;
			if (mSelectedExpireMonth < 0) {
				mSelectedExpireYear--;
				mSelectedExpireMonth = 11;
			}
			updateDateOnDialog();
		}
	};

	/**
	 * Opens a new dialog on each tap, points mMonthText and mYearText at its labels and wires the
	 * arrows; the arrows change the selected month and year at once, while OK copies them to the
	 * visible expiry text.
	 */
	private final View.OnClickListener mExpireCardListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			final Dialog dialog = new Dialog(AddPaymentMethodActivity.this,
					R.style.dialogs);
			dialog.setContentView(R.layout.dialog_expire_date);

			mMonthText = (TextView) dialog.findViewById(R.id.month);
			mYearText = (TextView) dialog.findViewById(R.id.year);

			updateDateOnDialog();

			ImageButton button = (ImageButton) dialog.findViewById(R.id.yearUp);
			button.setOnClickListener(mYearUp);

			button = (ImageButton) dialog.findViewById(R.id.yearDown);
			button.setOnClickListener(mYearDown);

			button = (ImageButton) dialog.findViewById(R.id.monthUp);
			button.setOnClickListener(mMonthUp);

			button = (ImageButton) dialog.findViewById(R.id.monthDown);
			button.setOnClickListener(mMonthDown);

			Button okButton = (Button) dialog.findViewById(R.id.btOk);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					updateExpireText();
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	};

	/**
	 * Uses mMonthText and mYearText from the open dialog and indexes the month-name array with 0
	 * to 11, the range the month listeners keep.
	 */
	private void updateDateOnDialog() {
		String months[] = getResources().getStringArray(
				R.array.payment_expire_months);
		String monthName = months[mSelectedExpireMonth];
		mMonthText.setText(monthName);

		mYearText.setText(String.valueOf(mSelectedExpireYear));
	}

	/**
	 * Extra-field inputs from the payment rules, split by the mandatory flag; both vectors are
	 * passed to createCard.
	 */
	private final Vector<EditText> mandatoryFields = new Vector<EditText>();
	private final Vector<EditText> normalFields = new Vector<EditText>();
	
	/**
	 * Unlike the value saved in mSaveListener, the visible text shows the month name and the full
	 * four-digit year.
	 */
	private void updateExpireText() {
		TextView expireCard = (TextView) findViewById(R.id.expireCard);

		String months[] = getResources().getStringArray(
				R.array.payment_expire_months);
		String monthName = months[mSelectedExpireMonth];
		expireCard.setText(monthName + "/" + mSelectedExpireYear);
	}
	/**
	 * Resets detection, then tests the number against each prefix from the last brand to the first
	 * and stops at the first match, so brand 4's longer prefixes are tried before brand 0's single
	 * "4": a number starting 401178 is shown as brand 4, not brand 0. A matched brand the area
	 * does not accept hides its logo, leaves flagFound null and puts an area message in the label.
	 */
	public void setImgFlag(String num) {
		flagFound = null;
		flagIndex = -1;
		imgCardFlag.setImageBitmap(null);
		txtLabelFlag.setText(getString(R.string.add_card_flag));
		
		// The flag area stays hidden until a prefix matches, so an empty or unknown number shows
		// no brand.
		flagArea.setVisibility(View.GONE);
		
		for (int i = inicios.length - 1; i >= 0; i--) {
			for (int j = inicios[i].length - 1; j >= 0; j--) {
				if (num.startsWith(inicios[i][j])) {
					
					flagArea.setVisibility(View.VISIBLE);
					
					imgCardFlag.setImageBitmap(cartoes[i]);
					imgCardFlag.setVisibility(possuiCartoes[i] ? View.VISIBLE : View.GONE);
					flagIndex = 0;
					switch (i) {
					case 0: 
						flagFound = possuiCartoes[i] ? Flag.VISA : null;
						txtLabelFlag.setText(possuiCartoes[i] ? getString(R.string.add_card_flag) : 
							getString(R.string.without_card_in_area, "Visa"));
						return;
					case 1:
						flagFound = possuiCartoes[i] ? Flag.MASTERCARD : null;
						txtLabelFlag.setText(possuiCartoes[i] ? getString(R.string.add_card_flag) : 
							getString(R.string.without_card_in_area, "Mastercard"));
						return;
					case 2: 
						flagFound = possuiCartoes[i] ? Flag.AMEX : null;
						txtLabelFlag.setText(possuiCartoes[i] ? getString(R.string.add_card_flag) : 
							getString(R.string.without_card_in_area, "Amex"));
						return;
					case 3:
						flagFound = possuiCartoes[i] ? Flag.DINERS : null;
						txtLabelFlag.setText(possuiCartoes[i] ? getString(R.string.add_card_flag) : 
							getString(R.string.without_card_in_area, "Diners"));
						return;
					case 4:
						flagFound = possuiCartoes[i] ? Flag.ELO : null;
						txtLabelFlag.setText(possuiCartoes[i] ? getString(R.string.add_card_flag) : 
							getString(R.string.without_card_in_area, "Elo"));
						return;
					}
				}
			}
		}
	}
}
