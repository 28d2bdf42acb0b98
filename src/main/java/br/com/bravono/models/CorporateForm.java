/*
 * Holds the editable fields of a corporate form keyed by paramId, loaded from a JSON string or
 * array, and turns the answers back into a JSON array. Both JSON constructors call loadFields and
 * report parse errors instead of throwing them. toString returns each field's toAnswerJson in one
 * array, and the Parcel methods pass the map as a count followed by key and field pairs.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import br.com.bravono.utils.core.CrashReporter;

import org.json.JSONArray;
import org.json.JSONException;

public class CorporateForm extends HashMap<String, CorporateField> implements Parcelable {
    public static final Creator<CorporateForm> CREATOR = new Creator<CorporateForm>() {
        @Override
        public CorporateForm createFromParcel(Parcel in) {
            return new CorporateForm(in);
        }

        @Override
        public CorporateForm[] newArray(int size) {
            return new CorporateForm[size];
        }
    };

    public CorporateForm() {
        super();
    }

    public CorporateForm(String json) {
        super();

        try {
            // A malformed string or element is reported, and any fields loaded before the failure
            // stay in the form.
            loadFields(new JSONArray(json));
        } catch (JSONException e) {
            CrashReporter.report(e).send();
        }
    }

    public CorporateForm(JSONArray array) {
        super();

        try {
            loadFields(array);
        } catch (JSONException e) {
            CrashReporter.report(e).send();
        }
    }

    public void loadFields(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            CorporateField field = new CorporateField(array.getJSONObject(i));
            // A field is kept only when editable, and an options field only when it has at least
            // one option; a later field with the same paramId replaces the earlier one.
            if (field.editable && (!field.typeDomain.equals("options") || field.optionList.size() != 0)) {
                this.put(field.paramId, field);
            }
        }
    }

    public Iterator<String> keyIterator() {
        return this.keySet().iterator();
    }

    private JSONArray toJson() {
        JSONArray array = new JSONArray();

        // HashMap order is unspecified, so the order of the answers in the array is not fixed.
        Iterator<String> iterator = this.keyIterator();
        while (iterator.hasNext()) {
            CorporateField field = this.get(iterator.next());
            array.put(field.toAnswerJson());
        }

        return array;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (Map.Entry<String, CorporateField> entry : entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected CorporateForm(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            put(in.readString(), (CorporateField) in.readParcelable(CorporateForm.class.getClassLoader()));
        }
    }
}
