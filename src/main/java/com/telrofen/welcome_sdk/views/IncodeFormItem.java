/*
 * A vertical form field built in code. It stacks a title, a text entry, a hidden drop-down and a
 * hidden red error line, in that order. setFieldType sets the keyboard and the rule that
 * isValidString checks. useAsSelector swaps the entry for the drop-down, and useAsDatePicker makes
 * the entry open a date dialog; both of them also change fieldType. Validation never toggles the
 * error line, so callers check isValidString and then call showErrorMessage or removeError
 * themselves.
 */
package com.telrofen.welcome_sdk.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One field of the SDK's forms, as its layouts declare it: a title, a text entry (or a drop-down
 * when used as a selector) and an error line shown when the entry isn't valid for its type.
 */
public class IncodeFormItem extends LinearLayout {

    /**
     * What a field holds; it decides the keyboard and the check of the entry.
     */
    public enum FormType {
        NAME, STREET, HOUSE_NUM, US_POSTAL_CODE, BR_POSTAL_CODE, STATE, PHONE, EMAIL, SSN, CPF, SELECTOR, DATE
    }

    private final TextView title;
    private final EditText editText;
    private final Spinner spinner;
    private final TextView error;
    /**
     * Starts as NAME, so a field whose type is never set passes validation whenever it holds any
     * non-blank text.
     */
    private FormType fieldType = FormType.NAME;
    private String[] selectorValues;

    public IncodeFormItem(Context context) {
        this(context, null);
    }

    public IncodeFormItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        editText = new EditText(context);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        error = new TextView(context);
        error.setTextColor(0xFFC62828);
        spinner.setVisibility(GONE);
        error.setVisibility(GONE);
        addView(title);
        addView(editText);
        addView(spinner);
        addView(error);
    }

    /**
     * Only the keyboard changes here. Passing SELECTOR or DATE gives a plain text keyboard and
     * neither shows the drop-down nor adds the date picker.
     */
    public void setFieldType(FormType type) {
        fieldType = type;
        switch (type) {
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case EMAIL:
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                break;
            case HOUSE_NUM:
            case US_POSTAL_CODE:
            case BR_POSTAL_CODE:
            case SSN:
            case CPF:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public FormType getFiledType() {
        return fieldType;
    }

    /**
     * The entry is trimmed, so text made only of spaces reads as empty and fails the default
     * check.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void updateTitleText(String text) {
        title.setText(text);
    }

    public void updateErrorMessage(String text) {
        error.setText(text);
    }

    /**
     * Whether the entry is valid for the field's type; a selector always holds one of its options.
     */
    public boolean isValidString() {
        String text = getText();
        switch (fieldType) {
            case SELECTOR:
                // This is null when the drop-down has no selected option, for example when it has
                // no items.
                return spinner.getSelectedItem() != null;
            case EMAIL:
                return Patterns.EMAIL_ADDRESS.matcher(text).matches();
            case PHONE:
                return Patterns.PHONE.matcher(text).matches();
            case US_POSTAL_CODE:
                // The whole string must match: 12345 and 12345-6789 pass, while 1234 and 123456789
                // fail.
                return text.matches("\\d{5}(-\\d{4})?");
            case BR_POSTAL_CODE:
                // The dash is optional, so 12345-678 and 12345678 both pass.
                return text.matches("\\d{5}-?\\d{3}");
            case SSN:
                // Each dash is optional on its own, so 123-45-6789, 123456789 and 12345-6789 all
                // pass.
                return text.matches("\\d{3}-?\\d{2}-?\\d{4}");
            case CPF:
                // The dots and the dash are optional independently, for example 123.456.789-01 or
                // 12345678901. Only the digit groups are checked.
                return text.matches("\\d{3}\\.?\\d{3}\\.?\\d{3}-?\\d{2}");
            default:
                // NAME, STREET, HOUSE_NUM, STATE and DATE only need non-blank text.
                return !text.isEmpty();
        }
    }

    public void showErrorMessage() {
        error.setVisibility(VISIBLE);
    }

    public void removeError() {
        error.setVisibility(GONE);
    }

    /**
     * Turns the field into a drop-down of [items]; [onSelected] is told the value (from [values])
     * of the option picked.
     */
    public void useAsSelector(String[] items, String[] values, String selectorTitle, Function1<String, Unit> onSelected) {
        // From here on isValidString checks only the drop-down's selection. The hidden entry keeps
        // any text it held.
        fieldType = FormType.SELECTOR;
        selectorValues = values;
        title.setText(selectorTitle);
        editText.setVisibility(GONE);
        spinner.setVisibility(VISIBLE);
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items, and values is read at the same position. A null callback
                // or values array, or a position past the end of values, reports nothing.
                if (onSelected != null && selectorValues != null && position < selectorValues.length) {
                    onSelected.invoke(selectorValues[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void useAsSelector(String[] items, String[] values, String selectorTitle) {
        // Without a callback, picks are not reported. getSpinnerSelectedItem then gives the shown
        // item's text, not its value.
        useAsSelector(items, values, selectorTitle, null);
    }

    public void selectFirstOption() {
        spinner.setSelection(0);
    }

    public String getSpinnerSelectedItem() {
        Object selected = spinner.getSelectedItem();
        // Returns an empty string rather than null when nothing is selected.
        return selected == null ? "" : selected.toString();
    }

    /**
     * Makes a tap on the field open a date picker that writes the date picked as dd/MM/yyyy.
     */
    public void useAsDatePicker() {
        fieldType = FormType.DATE;
        // Because the entry is not focusable, the keyboard cannot type into it and a tap goes to
        // the click listener.
        editText.setFocusable(false);
        editText.setOnClickListener(view -> {
            Calendar today = Calendar.getInstance();
            // The dialog opens on today's date each time, not on the date already entered.
            // Calendar months count from 0, hence month + 1: day 5 with month index 2 writes 05/03
            // followed by the four-digit year.
            new DatePickerDialog(getContext(), (picker, year, month, day) ->
                    editText.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
    }
}
