package com.pelvinex.checkout.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvinex.internal.FieldRule;

import java.util.HashMap;
import java.util.Map;

/**
 * The field rules of an address form: the country's rules (by key) applied to the form's text
 * fields, matched by each field's tag. validateForm marks every failing field with its error.
 */
public class AddressRulesValidations {

    /** What refreshForm does with the fields: check them, or only clear their errors. */
    public enum RefreshMode {
        VALIDATE,
        CLEAR
    }

    private ViewGroup form;
    private Map<String, FieldRule> rules = new HashMap<>();

    public void loadRules(ViewGroup form, HashMap<String, FieldRule> rules) {
        this.form = form;
        this.rules = rules;
    }

    /** Checks every field that has a rule; true when all pass. */
    public boolean validateForm() {
        return refreshForm(RefreshMode.VALIDATE);
    }

    public boolean refreshForm(RefreshMode mode) {
        boolean valid = true;
        if (form == null) {
            return true;
        }
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            FieldRule rule = child.getTag() == null ? null : rules.get(child.getTag().toString());
            if (rule == null || !(child instanceof EditText)) {
                continue;
            }
            EditText field = (EditText) child;
            int error = mode == RefreshMode.VALIDATE ? rule.validate(field.getText().toString()) : 0;
            field.setError(error == 0 ? null : field.getContext().getString(error));
            valid &= error == 0;
        }
        return valid;
    }

    /** The trimmed text of the field tagged with a rule's key (given by its string resource), or null without one. */
    public String getValue(int keyId) {
        View field = form == null ? null : form.findViewWithTag(form.getContext().getString(keyId));
        return field instanceof EditText ? ((EditText) field).getText().toString().trim() : null;
    }

    /** Puts a value into the field tagged with a rule's key, if the form has one. */
    public void setValue(int keyId, String value) {
        View field = form == null ? null : form.findViewWithTag(form.getContext().getString(keyId));
        if (field instanceof EditText) {
            ((EditText) field).setText(value);
        }
    }

    /** Sets each field's hint from its rule. */
    public void refreshLayoutRules() {
        if (form == null) {
            return;
        }
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            FieldRule rule = child.getTag() == null ? null : rules.get(child.getTag().toString());
            if (rule != null && child instanceof EditText && TextUtils.isEmpty(((EditText) child).getHint())) {
                ((EditText) child).setHint(rule.getHintId());
            }
        }
    }
}
