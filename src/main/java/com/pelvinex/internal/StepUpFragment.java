/*
 * Builds the identity-challenge screen at runtime from ChallengeManager's shared state: an
 * optional info label, then for each question either a tappable answer list or a text field, or
 * one generic field when the question count is zero, followed by a Continue button and a footer.
 * One ChallengeAnswer per question is put into answers, keyed by question position, and the
 * fragment hands itself to listener classes that fill those answers and later submit them through
 * ChallengeManager. answerViews gathers the views that receive required-field errors, in the same
 * order as the answer keys. A server error passed through newInstance is shown when the view is
 * created.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.ExpirationWatcher;
import com.pelvinex.checkout.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for accepting the challenge answers
 *
 */
public class StepUpFragment extends CheckoutFragment {

    /**
     * Class Name
     */
    static final String simpleName = StepUpFragment.class.getSimpleName();

    /**
     * Read from the arguments bundle on each onCreateView.
     */
    private String serverError;
    private Button continueButton = null;
    private TextView questionLabel = null;
    private ClearableEditText answerField = null;
    private TextView hintLabel = null;
    private LinearLayout questionsContainer = null;
    /**
     * Keyed by question position 0 to n-1 (or just 0 for the fallback field); the listener classes
     * read and write it directly.
     */
    SparseArray<ChallengeAnswer> answers = null;
    /**
     * One entry per question: the question label for answer-list questions, the edit field for
     * text questions; listeners index it with the answer key.
     */
    ArrayList<TextView> answerViews = new ArrayList<>();

    /**
     * Information label shown above the list of challenge questions.
     */
    TextView infoLabel = null;
    /**
     * Set once any question builds an answer list and never cleared in this fragment; it changes
     * the hint text of later TYPE_IN fields here and in AnswerFocusListener.
     */
    boolean hasAnswerList;
    /**
     * Scratch value written by the focus listeners before they reset the field text.
     */
    String formattedValue;


    /**
     * Returned by getScreenTag to identify this screen.
     */
    private static String canonicalName = StepUpFragment.class.getCanonicalName();

    /**
     * @return instance of StepUpFragment
     */
    public static StepUpFragment newInstance(final String serverError) {

        // The error goes into the arguments bundle so it is restored if the fragment is
        // re-created; null or empty means no error is shown.
        StepUpFragment fragment = new StepUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serverError", serverError);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView fills it; a later onCreateView puts new answers under
        // the same keys, replacing the old ones.
        answers = new SparseArray<>();
        screenType = ScreenName.CHALLENGE;


    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =
                (ViewGroup) inflater.inflate(R.layout.vco_fragment_signin_step_up2, null);
        bindErrorViews(rootView);
        // Cleared so a rebuilt view does not leave stale views at positions the listeners index.
        answerViews.clear();

        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        serverError = getArguments().getString("serverError");
        if (TextUtils.isEmpty(serverError)) {
            hideServerError();
        } else {
            showServerError(serverError);
            // The failed-attempt screen type is what ContinueClickListener logs.
            screenType = ScreenName.CHALLENGE_QUESTION_FAIL;
        }

        questionsContainer = (LinearLayout) rootView.findViewById(R.id.com_pelvinex_checkout_ll_step_up_questions);
        ChallengeManager challengeManager = ChallengeManager.getInstance();
        String infoText = "";
        // With no challenge response the info text stays empty and no label is added.
        if (challengeManager.challengeResponse != null) {
            infoText = challengeManager.challengeResponse.getInfoText();
        }
        if (infoText != null && !infoText.isEmpty()) {
            infoLabel = new TextView(VisaActivity.getInstance());
            infoLabel.setText(infoText);
            infoLabel.setTextColor(getResources().getColor(R.color.com_pelvinex_checkout_tv_info_label_color));
            // getDimension returns pixels, and dividing by scaledDensity turns that into sp: for
            // example 74 px at scaledDensity 2.0 becomes 37 sp, which renders back as 74 px.
            infoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.com_pelvinex_checkout_thirty_seven_px_sp) / getResources()
                    .getDisplayMetrics().scaledDensity);
            infoLabel.setTypeface(Typeface.DEFAULT);
            LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margins.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R
                    .dimen.com_pelvinex_checkout_seventy_px), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
            if (questionsContainer != null) {
                questionsContainer.addView(infoLabel, margins);
            }
        } else {
            // A null label makes both submit paths send an empty info message.
            infoLabel = null;
        }
        rootView.invalidate();

        // A count of zero selects the single generic field in the else branch below.
        int questionSize = ChallengeManager.getInstance().getQuestionCount();
        if (questionSize > 0) {

            for (int questionCount = 0; questionCount < ChallengeManager.getInstance().getQuestionCount();
                 questionCount++) {

                ChallengeManager questionManager = ChallengeManager.getInstance();
                String question = null;
                // question stays null when ChallengeManager reports no question at this index; it
                // is then used as-is for labels and hints.
                if (questionManager.hasQuestion(questionCount)) {
                    ChallengeQuestion challengeQuestion = (ChallengeQuestion) questionManager.challengeResponse
                            .getQuestions().get(questionCount);
                    if (challengeQuestion != null) {
                        question = challengeQuestion.getQuestion();
                    }
                }

                ChallengeManager answerManager = ChallengeManager.getInstance();
                // answerList is taken only when the response, its question list and the entry at
                // this index are all present, otherwise it is null.
                boolean hasQuestionEntry = answerManager.challengeResponse != null
                        && answerManager.challengeResponse.getQuestions() != null
                        && answerManager.challengeResponse.getQuestions().size() > 0
                        && answerManager.challengeResponse.getQuestions().get(questionCount) != null;
                ChallengeQuestion challengeQuestion;
                List<String> answerList;
                if (hasQuestionEntry && (challengeQuestion = (ChallengeQuestion) answerManager.challengeResponse
                        .getQuestions().get(questionCount)) != null) {
                    answerList = challengeQuestion.getAnswers();
                } else {
                    answerList = null;
                }

                // A non-empty answer list gives single-choice rows; otherwise the question gets a
                // free-text field.
                if (answerList != null && answerList.size() > 0) {
                    questionLabel = new TextView(VisaActivity.getInstance());
                    addAnswerList(question, questionLabel, answerList, questionCount);

                    // The answer record is put after the rows are built, but the row click handler
                    // looks it up only when tapped, so it exists by then.
                    ChallengeAnswer changeAnswer = new ChallengeAnswer();
                    changeAnswer.setQuestionId(ChallengeManager.getInstance().getQuestionId(questionCount));
                    changeAnswer.setFieldType(ChallengeManager.getInstance().getFieldType(questionCount));
                    answers.put(questionCount, changeAnswer);
                    // This flag stays set for every later question in this loop.
                    hasAnswerList = true;
                } else {
                    // Each free-text question gets a fresh label, field and hint label; the fields
                    // keep only the last ones built.
                    questionLabel = new TextView(VisaActivity.getInstance());
                    answerField = new ClearableEditText(VisaActivity.getInstance(), "");
                    hintLabel = new TextView(getActivity());

                    // Views are configured and added only if the container exists, but the answer
                    // record below is created either way.
                    if (questionsContainer != null) {
                        answerField.setHint(question);
                        answerField.setSingleLine(true);
                        // Single-line text input with a capital-letter keyboard and the
                        // visible-password variation.
                        answerField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                        answerField.setTypeface(Typeface.DEFAULT);

                        LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        margins.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0, dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                        answerField.setLayoutParams(margins);

                        hintLabel.setText(question);


                        LinearLayout.LayoutParams hintMargins = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The first question's hint label gets a larger top margin (sixty-five)
                        // than later ones (thirty-five).
                        hintMargins.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_adjusted_horizontal_margin), (questionCount == 0 ? dimenToPx(R.dimen.com_pelvinex_checkout_sixty_five_px) :
                                dimenToPx(R.dimen.com_pelvinex_checkout_thirty_five_px)
                        ), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                        hintLabel.setLayoutParams(hintMargins);
                        hintLabel.setPadding(dimenToPx(R.dimen.com_pelvinex_checkout_et_text_padding), 0, 0, 0);
                        hintLabel.setTextAppearance(getActivity(), R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);
                        // The hint label starts invisible; the focus listener's
                        // updateClearableHintLabel call decides when it shows.
                        hintLabel.setVisibility(View.INVISIBLE);


                        // Date questions get a separate question label above the field, the
                        // expiration hint instead of the question, a numeric keyboard and a
                        // five-character limit that AnswerTextWatcher's length check relies on.
                        if (ChallengeManager.getInstance().getFieldType(questionCount) == FieldType.TYPE_DATE_IN) {

                            /*Add question field separately*/
                            questionLabel.setText(question);
                            LinearLayout.LayoutParams questionMrgns = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            questionMrgns.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R
                                    .dimen.com_pelvinex_checkout_seventy_px), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                            questionLabel.setTextColor(getResources().getColor(R.color.com_pelvinex_checkout_tv_info_label_color));
                            questionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                    getResources().getDimension(R.dimen.com_pelvinex_checkout_thirty_seven_px_sp) / getResources().getDisplayMetrics().scaledDensity);
                            questionLabel.setLayoutParams(questionMrgns);
                            questionLabel.setTypeface(Typeface.DEFAULT);
                            questionsContainer.addView(questionLabel);


                            // ExpirationWatcher is added before AnswerTextWatcher, so it runs
                            // first on each edit.
                            answerField.addTextChangedListener(new ExpirationWatcher(answerField,
                                    ExpirationWatcher.WatcherType.EXPIRATION_DATE,
                                    5));
                            answerField.setHint(R.string.vco_pi_hint_secondaryCardExpiration);
                            hintLabel.setText(R.string.vco_pi_hint_secondaryCardExpiration);
                            answerField.setInputType(InputType.TYPE_CLASS_NUMBER);
                            answerField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        }
                        // Inside this branch the current question has no list, so the flag means
                        // an earlier question did; TYPE_IN questions then get their own label and
                        // the generic answer hint.
                        if (hasAnswerList)
                        {
                            if (ChallengeManager.getInstance().getFieldType(questionCount) == FieldType.TYPE_IN) {

                                /*Add question field separately*/
                                questionLabel.setText(question);
                                LinearLayout.LayoutParams questionMrgns = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                questionMrgns.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R
                                        .dimen.com_pelvinex_checkout_seventy_px), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                                questionLabel.setTextColor(getResources().getColor(R.color.com_pelvinex_checkout_tv_info_label_color));
                                questionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                        getResources().getDimension(R.dimen.com_pelvinex_checkout_thirty_seven_px_sp) / getResources().getDisplayMetrics().scaledDensity);
                                questionLabel.setLayoutParams(questionMrgns);
                                questionLabel.setTypeface(Typeface.DEFAULT);
                                questionsContainer.addView(questionLabel);


                                answerField.setHint(R.string.vco_stepup_label_answerHint);
                                hintLabel.setText(R.string.vco_stepup_label_answerHint);

                            }
                        }
                        // Only the first field shows Next; every later field shows Done and gets
                        // the editor listener that submits. With one question, that field shows
                        // Next and has no editor listener.
                        if (questionCount == 0) {
                            answerField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            answerField.setImeOptions(EditorInfo.IME_ACTION_DONE);

                            answerField.setOnEditorActionListener(new com.pelvinex.internal.AnswerEditorActionListener(this,
                                    answerField));
                        }
                        // The watcher writes into answers under questionCount, which is put below
                        // before the user can type.
                        answerField.addTextChangedListener(new com.pelvinex.internal.AnswerTextWatcher(this, questionCount, answerField));
                        answerField.setOnFocusChangeListener(new com.pelvinex.internal.AnswerFocusListener(this, answerField,
                                questionCount, hintLabel, question));
                        // Added at this question's position so answerViews.get(i) matches answers
                        // key i.
                        answerViews.add(answerField);
                        // The hint label is added before the field so it sits above it.
                        questionsContainer.addView(hintLabel);
                        questionsContainer.addView(answerField);
                    }

                    // The record is keyed by question position and carries its ID and field type;
                    // its answer text arrives later from the watcher or row taps.
                    rootView.invalidate();


                    ChallengeAnswer changeAnswer = new ChallengeAnswer();
                    changeAnswer.setQuestionId(ChallengeManager.getInstance().getQuestionId(questionCount));
                    changeAnswer.setFieldType(ChallengeManager.getInstance().getFieldType(questionCount));
                    answers.put(questionCount, changeAnswer);
                }
            }
        } else {


            // Fallback when the question count is zero: one generic field whose answer is kept
            // under key 0.
            answerField = new ClearableEditText(VisaActivity.getInstance(), "");
            hintLabel = new TextView(getActivity());
            if (questionsContainer != null) {
                String answerHint = getResources().getString(R.string.vco_stepup_label_answerHint);
                answerField.setHint(answerHint);
                answerField.setSingleLine(true);
                // Plain text with suggestions turned off, unlike the per-question fields.
                answerField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                answerField.setTypeface(Typeface.DEFAULT);
                LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                marginParams.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0, dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                answerField.setLayoutParams(marginParams);

                hintLabel.setText(answerHint);

                LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                margins.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_adjusted_horizontal_margin), dimenToPx(R.dimen.com_pelvinex_checkout_thirty_five_px),
                        dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
                hintLabel.setLayoutParams(margins);
                hintLabel.setPadding(dimenToPx(R.dimen.com_pelvinex_checkout_et_text_padding), 0, 0, 0);
                hintLabel.setTextAppearance(getActivity(), R.style.com_pelvinex_checkout_VisaCheckoutHintLabel);
                hintLabel.setVisibility(View.INVISIBLE);
                // This is going to be one question. So, doesn't matter which index
                // we use
                answerField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                answerField.addTextChangedListener(new SingleAnswerTextWatcher(this, answerField));
                answerField.setOnFocusChangeListener(new SingleAnswerFocusListener(
                        this, answerField, hintLabel));
                // Position 0 in answerViews matches answer key 0 for the required-field error.
                answerViews.add(answerField);
                questionsContainer.addView(hintLabel);
                questionsContainer.addView(answerField);

            }

            rootView.invalidate();

            ChallengeAnswer changeAnswer = new ChallengeAnswer();
            ChallengeManager singleManager = ChallengeManager.getInstance();
            // The ID comes from the response's top-level getQuestionId, or empty when there is no
            // response.
            changeAnswer.setQuestionId(singleManager.challengeResponse != null
                    ? singleManager.challengeResponse.getQuestionId() : "");
            // Key 0 is the entry that SingleAnswerTextWatcher writes to.
            answers.put(0, changeAnswer);
        }
        // Add continue button
        continueButton = new Button(VisaActivity.getInstance());
        continueButton.setText(R.string.vco_addAddress_btn_continue);
        // setBackground exists from API 16 on; older devices use setBackgroundDrawable with the
        // same selector.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            continueButton.setBackground(getResources().getDrawable(
                    R.drawable.com_pelvinex_checkout_button_selector));
        } else {
            continueButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.com_pelvinex_checkout_button_selector));
        }
        continueButton.setTextColor(getResources().getColor(R.color.com_pelvinex_checkout_bt_text_color));
        // setTextSize with no unit uses sp, so pixels are divided by scaledDensity as for the
        // labels.
        continueButton.setTextSize(getResources().getDimension(R.dimen.com_pelvinex_checkout_bt_text_size) / getResources()
                .getDisplayMetrics().scaledDensity);
        continueButton.setMaxHeight(dimenToPx(R.dimen.com_pelvinex_checkout_bt_height));
        continueButton.setMinHeight(dimenToPx(R.dimen.com_pelvinex_checkout_bt_height));
        LinearLayout.LayoutParams  buttonmargins = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonmargins.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R.dimen.com_pelvinex_checkout_sixty_px), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R.dimen.com_pelvinex_checkout_sixty_px));
        continueButton.setLayoutParams(buttonmargins);
        // From here on the container is used without a null check, so the layout must provide it.
        questionsContainer.addView(continueButton);


        /*Adding the view of terms of service to the questions container linear layout*/
        View homeScreenFooter = LayoutInflater.from(VisaActivity.getInstance()).inflate(R.layout.vco_layout_terms_privacy_lock_footer, null);
        homeScreenFooter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        questionsContainer.addView(homeScreenFooter);
        // Bound after the footer is added so its link views are inside the container being bound.
        bindLinkViews(questionsContainer);

        rootView.invalidate();
        // Registers the scroll listener this fragment inherits from CheckoutFragment.
        rootView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Attached last, after every answer record exists, since the click handler reads them all.
        continueButton.setOnClickListener(new com.pelvinex.internal.ContinueClickListener(this));
        ChallengeEvent.Type.VERIFY_TOKEN.equals(ChallengeManager.getInstance().getVerifyType());


        // The keyboard starts hidden instead of opening on the first field.
        VisaActivity.getInstance().showOrHideKeyboard(rootView, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, and the window-state event lets accessibility services
        // announce the screen.
        getActivity().setTitle(getString(R.string.vco_challenge_label_pleaseConfirmYourIdentify));
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    /**
     * Adds a question label, a vertical list of inflated answer rows and a divider to the
     * container. Tapping a row hides every check mark, shows that row's mark and stores its text
     * as the answer for questionCount, so exactly one choice shows at a time.
     */
    private void addAnswerList(final String question, final TextView questionLabel2,
                               final List<String> list, final int questionCount) {
        questionLabel2.setText(question);
        if (questionsContainer != null) {
            LinearLayout.LayoutParams questionMrgns = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            questionMrgns.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R.dimen.com_pelvinex_checkout_seventy_px), dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), dimenToPx(R.dimen.com_pelvinex_checkout_sixty_five_px));
            questionLabel2.setTextColor(getResources().getColor(R.color.com_pelvinex_checkout_tv_info_label_color));
            questionLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.com_pelvinex_checkout_thirty_seven_px_sp) / getResources()
                    .getDisplayMetrics().scaledDensity);
            questionLabel2.setTypeface(Typeface.DEFAULT);
            questionLabel2.setLayoutParams(questionMrgns);
            // The label, not a row, goes into answerViews, so a required-field error shows on the
            // question text.
            answerViews.add(questionLabel2);
            questionsContainer.addView(questionLabel2);

            final LinearLayout answerListLayout = new LinearLayout(
                    VisaActivity.getInstance());
            answerListLayout.setOrientation(LinearLayout.VERTICAL);

            for (String answer : list) {
                // vco_challenge_answer_list_item
                LayoutInflater inflater = (LayoutInflater) VisaActivity
                        .getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated against rootView only for layout params; attachToRoot is false because
                // the row goes into answerListLayout.
                final View rowView = inflater.inflate(R.layout.vco_challenge_answer_list_item, (ViewGroup)
                        this.rootView, false);

                final TextView answerText = (TextView) rowView
                        .findViewById(R.id.com_pelvinex_checkout_tvAnswer);
                final ImageView checkMark = (ImageView) rowView
                        .findViewById(R.id.com_pelvinex_checkout_ivCheckMark);

                answerText.setText(answer);
                answerText.setTypeface(Typeface.DEFAULT);

                rowView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Single choice: every row's mark is hidden before the tapped one is
                        // shown.
                        for (int i = 0; i < answerListLayout.getChildCount(); i++) {
                            View tempView = answerListLayout.getChildAt(i);
                            ImageView tempMark = (ImageView) tempView
                                    .findViewById(R.id.com_pelvinex_checkout_ivCheckMark);
                            tempMark.setVisibility(View.GONE);
                        }
                        checkMark.setVisibility(View.VISIBLE);
                        // The answer is looked up at tap time; onCreateView puts it under
                        // questionCount right after this method returns.
                        ChallengeAnswer answerObj = answers.get(questionCount);
                        answerObj.setAnswer(answerText.getText().toString());

                        // The error is cleared on the label of the question whose row was
                        // tapped.
                        if (answerViews.size() > 0) {
                            // Clears the error that a failed submit set on this question's label.
                            questionLabel2.setError(null);
                        }
                    }
                });
                answerListLayout.addView(rowView);
            }

            LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dimenToPx(R.dimen.com_pelvinex_checkout_pl_three_px));
            divParams.setMargins(dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0, dimenToPx(R.dimen.com_pelvinex_checkout_layout_margin_left_right), 0);
            View divider = new View(
                    VisaActivity.getInstance());
            divider.setBackgroundColor(VisaActivity.getInstance().getResources()
                    .getColor(R.color.com_pelvinex_checkout_tab_divider_color));
            divider.setLayoutParams(divParams);
            // The rows go in first, then the divider below them.
            questionsContainer.addView(answerListLayout);
            questionsContainer.addView(divider);
        }
        rootView.invalidate();
    }

    @Override
    public final void onBackRequested() {
        // With a single back stack entry it pops back to the SignInFragment2.CLASS_NAME fragment.
        // Otherwise it goes back one step.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // With one back-stack entry, everything is popped back to the sign-in screen;
            // otherwise only one entry is popped.
            VisaActivity.getInstance().popTillThisFragment(SignInFragment2.CLASS_NAME);
        } else {
            VisaActivity.getInstance().popBackOnce();
        }
    }

    @Override
    public final String getScreenTag() {
        return canonicalName;
    }


    private int dimenToPx(int dimen) {

        // getDimension gives pixels, dividing by density gives dp, and applyDimension multiplies
        // by density again, so the result is the pixel size cut down to an int: 30.6 px at density
        // 2.0 becomes 15.3 dp, then 30.6 px, then 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(dimen) / getResources().getDisplayMetrics().density, getResources()
                .getDisplayMetrics());
    }
}
