/*
 * Configurable corporate parameter built from an org.json object, holding its id, name,
 * description, flags and change rules. When options are given, they are kept both in order and
 * indexed by id. The chosen answer lives in answer, and toAnswerJson turns it back into JSON under
 * a key chosen by typeDomain. The whole object, option map included, travels as a Parcelable, and
 * writeToParcel and the parcel constructor share one field order.
 */
package br.com.bravono.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.bravono.utils.core.CrashReporter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateField implements Parcelable {
    @SerializedName("param_id")
    public String paramId;

    @SerializedName("is_editable")
    public boolean editable;

    @SerializedName("param_allow_changes")
    public boolean allowChanges;

    @SerializedName("param_name")
    public String paramName;

    @SerializedName("param_desc")
    public String description;

    /**
     * When this is "free_text" the answer is sent as free text, otherwise as an option id.
     */
    @SerializedName("param_type_domain")
    public String typeDomain;

    @SerializedName("param_answer")
    public String answer;

    @SerializedName("is_mandatory")
    public boolean mandatory;

    /**
     * Has no Gson key; only the JSON constructor fills it, with one string per element of
     * param_when_allow_changes.
     */
    public ArrayList<String> changeRules;

    @SerializedName("param_when_allow_change")
    public String whenAllowChange;

    @SerializedName("param_options")
    public String options;

    /**
     * optionList keeps the JSON order, and optionMap indexes the same Option objects by optId. A
     * repeated id therefore leaves both options in the list but only the later one in the map.
     */
    public ArrayList<Option> optionList;

    public Map<String, Option> optionMap;

    /**
     * Not read from JSON, so it stays 0 unless set elsewhere; it is still written to and read from
     * the parcel.
     */
    public int index;

    public CorporateField(JSONObject jsonObject) throws JSONException {
        // optString gives "" for a missing key, so these strings are never null after this
        // constructor; optBoolean gives false.
        paramId = jsonObject.optString("param_id");
        editable = jsonObject.optBoolean("is_editable");
        allowChanges = jsonObject.optBoolean("param_allow_changes");
        paramName = jsonObject.optString("param_name");
        description = jsonObject.optString("param_desc");
        typeDomain = jsonObject.optString("param_type_domain");
        // Unlike the other flags, mandatory defaults to true when the key is missing.
        mandatory = jsonObject.optBoolean("is_mandatory", true);
        changeRules = new ArrayList<>();
        optionList = new ArrayList<>();
        optionMap = new HashMap<>();

        if (jsonObject.has("param_when_allow_changes")) {
            // optJSONArray returns null when the value is not an array, so only a real array fills
            // changeRules and whenAllowChange, which keeps the raw JSON text.
            JSONArray allowChanges = jsonObject.optJSONArray("param_when_allow_changes");
            if (allowChanges != null) {
                whenAllowChange = allowChanges.toString();

                for (int i = 0; i < allowChanges.length(); i++) {
                    // optString turns each element into a string, so [1, "x"] yields "1" and "x".
                    changeRules.add(allowChanges.optString(i));
                }
            }
        }

        if (jsonObject.has("param_options")) {
            JSONArray optionsArray = jsonObject.optJSONArray("param_options");
            options = optionsArray.toString();

            JSONArray opts = new JSONArray(options);
            for (int i = 0; i < opts.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, and that
                // exception propagates out of this constructor.
                Option opt = new Option(opts.getJSONObject(i));
                optionList.add(opt);
                optionMap.put(opt.optId, opt);
            }
        }
    }

    /**
     * Builds the answer payload. With typeDomain "free_text" and answer "A1" it gives {"param_id":
     * paramId, "opt_txt": "A1"}; any other typeDomain puts answer under "opt_id".
     */
    public JSONObject toAnswerJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("param_id", paramId);

            // Calling equals on typeDomain requires it to be non-null. The JSON constructor
            // ensures this by giving "" when the key is missing, and "" takes the opt_id branch.
            if (typeDomain.equals("free_text")) {
                json.put("opt_txt", answer);
            } else {
                json.put("opt_id", answer);
            }

        } catch (JSONException e) {
            // On failure the error is reported, and the partly filled object is still returned.
            CrashReporter.report(e).send();
        }

        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paramId);
        // Each boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowChanges ? (byte) 1 : (byte) 0);
        dest.writeString(this.paramName);
        dest.writeString(this.description);
        dest.writeString(this.typeDomain);
        dest.writeString(this.answer);
        dest.writeByte(mandatory ? (byte) 1 : (byte) 0);
        dest.writeString(this.whenAllowChange);
        dest.writeString(this.options);
        dest.writeTypedList(this.optionList);
        // The map is written as its size followed by key and Option pairs; the parcel constructor
        // reads the size first to know how many pairs follow.
        dest.writeInt(this.optionMap.size());
        for (Map.Entry<String, Option> entry : this.optionMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeStringList(this.changeRules);
        dest.writeInt(this.index);
    }

    protected CorporateField(Parcel in) {
        this.paramId = in.readString();
        this.editable = in.readByte() != 0;
        this.allowChanges = in.readByte() != 0;
        this.paramName = in.readString();
        this.description = in.readString();
        this.typeDomain = in.readString();
        this.answer = in.readString();
        this.mandatory = in.readByte() != 0;
        this.whenAllowChange = in.readString();
        this.options = in.readString();
        this.optionList = in.createTypedArrayList(Option.CREATOR);
        int optionMapSize = in.readInt();
        this.optionMap = new HashMap<>(optionMapSize);
        for (int i = 0; i < optionMapSize; i++) {
            String key = in.readString();
            Option value = in.readParcelable(Option.class.getClassLoader());
            this.optionMap.put(key, value);
        }
        this.changeRules = in.createStringArrayList();
        this.index = in.readInt();
    }

    public static final Creator<CorporateField> CREATOR = new Creator<CorporateField>() {
        @Override
        public CorporateField createFromParcel(Parcel source) {
            return new CorporateField(source);
        }

        @Override
        public CorporateField[] newArray(int size) {
            return new CorporateField[size];
        }
    };

    /**
     * One selectable answer. optId is its key in optionMap, and toString returns optName for
     * display.
     */
    public static class Option implements Parcelable {
        @SerializedName("opt_id")
        public String optId;

        @SerializedName("opt_name")
        public String optDesc;

        @SerializedName("opt_desc")
        public String optName;

        public Option(JSONObject jsonObject) throws JSONException {
            optId = jsonObject.optString("opt_id");
            // Reads opt_name into optName and opt_desc into optDesc; missing keys give "" through
            // optString.
            optName = jsonObject.optString("opt_name");
            optDesc = jsonObject.optString("opt_desc");
        }

        @Override
        public String toString() {
            return optName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.optId);
            dest.writeString(this.optDesc);
            dest.writeString(this.optName);
        }

        protected Option(Parcel in) {
            this.optId = in.readString();
            this.optDesc = in.readString();
            this.optName = in.readString();
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }
}
