/*
 * Shows the result of a government identity check in a fragment. newInstance stores a selfie file
 * and a results object, and onCreateView inflates the binding and branches on the numeric code
 * carried in the results status. Codes 2 to 9 take the error path, which sets an error icon and
 * one message per code; any other code, including a missing status read as 0, fills the data view
 * with the overall score, the face-match label, the selfie and one row per OCR field. Each OCR
 * row's translation key is rebuilt by decodeString from static key tables, using helper methods
 * found by reflection and cached by integer id, with decodeMethodName producing those helpers'
 * names.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.decoder.support.DecoderState;
import com.decoder.support.reflect.ReflectionCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentGovernmentValidationBinding;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment to show Government validation results
 */
public class GovernmentValidationResultsFragment extends Fragment {
    // Tables and keys used to decode the encoded strings
    private static byte[] methodNameTable = null;
    private static int methodNameSeed = 0;
    private static short[] shortKeyTable;
    /**
     * Two counters kept in 0..127 by modulo 128, updated at several steps of decodeString; they
     * are static and shared by every call, so the branch the inner decoding loop takes depends on
     * what earlier calls left here.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int keyOffset;
    private static byte[] byteKeyTable;
    private static int keyBase;
    private static int keyMix;

    static {
        // Runs first so methodNameTable is set before any decodeString call reaches
        // decodeMethodName.
        initMethodNameTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        keyOffset = -238691625;
        // After this the byte table is non-null, so the null checks in decodeString take their
        // byte-table branches rather than reading shortKeyTable.
        byteKeyTable = new byte[]{};
        keyBase = -196624953;
        keyMix = 1535132672;
    }

    /**
     * Cropped selfie image
     */
    private File croppedFaceFile;
    /**
     * Assigned only in onCreateView; showResults and showError dereference it, so they must run
     * after inflation.
     */
    private OnboardSdkResultsFragmentGovernmentValidationBinding binding;
    /**
     * Government validation results
     */
    private GovernmentValidationResults results;

    /**
     * Called from the static initializer; calling it again resets the name table and seed for
     * later decodeMethodName calls.
     */
    public static void initMethodNameTable() {
        methodNameTable = new byte[]{};
        methodNameSeed = 218;
    }

    /**
     * Creates new instance of GovernmentValidationResultsFragment
     *
     * @param croppedFaceFile Selfie image
     * @param results         Government validation data
     * @return New instance of GovernmentValidationResultsFragment
     */
    public static GovernmentValidationResultsFragment newInstance(File croppedFaceFile,
                                                                  GovernmentValidationResults results) {
        // Both values are kept only in instance fields; an instance made any other way has null
        // results, and onCreateView then shows neither data nor an error.
        GovernmentValidationResultsFragment fragment = new GovernmentValidationResultsFragment();
        fragment.croppedFaceFile = croppedFaceFile;
        fragment.results = results;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OnboardSdkResultsFragmentGovernmentValidationBinding.inflate(inflater,
                container);
        final View view = binding.getRoot();

        if (results != null) {
            // The status is a pair whose second element is a pair holding the code as a string; a
            // null at either level, or an empty string, counts as 0. For example "7" parses to 7
            // and leads to the user-not-found message, while a non-numeric code makes parseInt
            // throw NumberFormatException, which nothing here catches.
            int statusError = results.getStatus() == null ||
                    results.getStatus().second == null ||
                    TextUtils.isEmpty(results.getStatus().second.first) ? 0 :
                    Integer.parseInt(results.getStatus().second.first);
            // Codes 0, 1 and anything above 9 fall to the default branch and show the normal
            // results.
            switch (statusError) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    showError(statusError);
                    break;

                default:
                    showResults(view.getContext());
                    break;
            }
        }

        return view;
    }

    // region Private methods
    private void showResults(Context context) {
        // The data container is made visible only on this path; the error path leaves it as the
        // layout defines it.
        binding.containerData.setVisibility(View.VISIBLE);

        binding.ivOverallStatus.setImageResource(results
                .getOverallStatusIconResId());
        binding.tvOverallStatus
                .setTextColor(ContextCompat.getColor(context,
                        results.getOverallStatusColorResId()));
        binding.tvOverallStatus.setText(results.getOverallScore());

        // Face match status
        TextView faceMatch = binding.tvLabelMatchingResults;
        // The face-match label changes only when a confidence pair exists; a match needs both a
        // non-null status and isPositive, so a null status shows the mismatch text.
        if (results.getRecognitionConfidence() != null) {
            boolean isMatch = results.getRecognitionConfidence().second != null
                    && results.getRecognitionConfidence().second.isPositive();
            faceMatch.setText(
                    isMatch ? R.string.onboard_sdk_government_face_match :
                            R.string.onboard_sdk_government_face_mismatch);
        }

        // Selfie image
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(croppedFaceFile).skipMemoryCache(true))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).placeholder(R.drawable.onboard_sdk_placeholder_face))
                .into(binding.ivSelfie);
        // The selfie above is loaded with both memory and disk caching off, so a new file at the
        // same path is read fresh each time. The same confidence pair, which may be null, is
        // handed to the property view.
        binding.pvRecognitionConfidence.setValue(results.getRecognitionConfidence());

        // Counts every map key, including keys whose value is later skipped, so row numbers can
        // have gaps: keys A, B, C with B's value null give rows numbered 1 and 3.
        int index = 0;

        // Draw OCR validation results
        for (String fieldName : results.getOcrValidationMap().keySet()) {
            // One view per key, built from getContext() rather than the context passed in.
            PropertyViewIcon propertyView = new PropertyViewIcon(getContext());
            propertyView.setIndex(++index);

            // Each of the five arguments below is a fixed offset combined with a platform call
            // made on zero or empty input; together they tell decodeString which string to
            // rebuild.
            byte nameXorKey = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            short nameAddKey = (short) (-58 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            int nameLengthSeed = TextUtils.indexOf("", '0', 0, 0) - 71;
            float pointLength = PointF.length(0.0F, 0.0F);
            int nameStartSeed = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1345849071;
            int nameOffsetSeed = -92432215 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] nameKey = new Object[1];
            // decodeString writes its result into nameKey[0]; the interned string is passed with
            // the field name to ResourceUtils.getTranslatedString to make the row label.
            decodeString(nameXorKey, nameAddKey, nameLengthSeed, nameStartSeed, nameOffsetSeed, nameKey);
            propertyView.setName(ResourceUtils.getTranslatedString(getContext(),
                    ((String) nameKey[0]).intern(),
                    fieldName));

            // The pair holds the OCR value text and its status; a row is added only when the pair
            // and its text are both non-null.
            Pair<String, ResultsStatus> ocrProperty =
                    results.getOcrValidationMap().get(fieldName);
            if (ocrProperty != null && ocrProperty.first != null) {
                // Same shape as the name key above, with different offsets, so a second string is
                // rebuilt for the value lookup.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                byte valueXorKey = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                short valueAddKey = (short) ((ViewConfiguration.getPressedStateDuration() >> 16) + 67);
                int valueLengthSeed = -72 - View.resolveSizeAndState(0, 0, 0);
                int valueStartSeed = Color.red(0) + 1345849071;
                int valueOffsetSeed = -92432194 - View.resolveSize(0, 0);
                Object[] valueKey = new Object[1];
                decodeString(valueXorKey, valueAddKey, valueLengthSeed, valueStartSeed, valueOffsetSeed, valueKey);
                // Lower-casing with Locale.US keeps the lookup text the same whatever the device
                // locale (for example, the Turkish dotted i); the status is passed through
                // unchanged.
                propertyView.setValue(new Pair<>(ResourceUtils.getTranslatedString(getContext(),
                        ((String) valueKey[0]).intern(),
                        ocrProperty.first.toLowerCase(Locale.US)),
                        ocrProperty.second));
                // Sits inside the null check, so skipped fields get no row even though they took
                // an index.
                binding.containerOcrValidation.addView(propertyView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Since index rises for every key, this is true only when the OCR map has no keys at all.
        if (index == 0) {
            // Properties container and description should be hidden if there is no
            // data to show
            binding.tvTitleOcrValidation.setVisibility(View.GONE);
            binding.containerOcrValidation.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the error icon and reveals the error text; the score text and data container are left
     * as they are. onCreateView passes only codes 2 to 9, and each of these has its own message,
     * while the default branch covers any other value.
     */
    private void showError(int statusType) {
        int subError;
        binding.ivOverallStatus.setImageResource(R.drawable.onboard_sdk_ine_error_small);
        binding.tvError.setVisibility(View.VISIBLE);
        switch (statusType) {
            case 2:
                subError = R.string.onboard_sdk_ine_validation_connection_error;
                break;
            case 3:
                subError = R.string.onboard_sdk_ine_validation_ine_infrastructure_error;
                break;
            case 4:
                subError = R.string.onboard_sdk_ine_validation_module_not_supported_error;
                break;
            case 5:
                subError = R.string.onboard_sdk_ine_validation_missing_document_identifier_error;
                break;
            case 6:
                subError = R.string.onboard_sdk_ine_validation_missing_selfie_error;
                break;
            case 7:
                subError = R.string.onboard_sdk_ine_validation_user_not_found_error;
                break;
            case 8:
                subError = R.string.onboard_sdk_ine_validation_user_not_in_database;
                break;
            case 9:
                subError = R.string.onboard_sdk_ine_validation_insufficient_lookup_data;
                break;
            default:
                subError = R.string.onboard_sdk_ine_validation_failure;
                break;
        }
        // setText receives the string resource id chosen above.
        binding.tvError.setText(subError);
    }
    // endregion

    // region String decoding
    /**
     * Decodes an encoded string and stores it in out[0].
     */
    private static void decodeString(byte xorKey, short addKey, int lengthSeed, int startSeed, int offsetSeed,
                                     Object[] out) {
        // Every failure inside is collected in error and rethrown at the end through sneakyThrow,
        // so checked exceptions leave this method without being declared.
        try {
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            // The first helper call combines lengthSeed with keyBase to yield the string length,
            // or -1 to ask for the table-based length below.
            int seed = keyBase;
            Throwable error;
            decode:
            {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = lengthSeed;
                    Map cache = ReflectionCache.methodCache;
                    // Helpers live in a shared static map keyed by integer id, so loading the
                    // class, decoding the name and calling getMethod happen once per id; the
                    // lookup further down uses the same id, so whichever runs first fills the
                    // entry for both.
                    Object method = cache.get(987608931);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        // The class to load is named by three arguments, each built from a
                        // platform call on zero or empty input plus a fixed offset.
                        Class owner = (Class) ReflectionCache.loadClass(2052
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 27,
                                (char) (TextUtils.getOffsetBefore("", 0) + 17938));
                        byte nameKey = (byte) 0;
                        byte nameShift = (byte) nameKey;
                        Object[] nameOut = new Object[1];
                        // The helper's name comes from decodeMethodName; the third argument
                        // differs for each helper (plus 2 and plus 3 below), so each lookup gets
                        // its own name.
                        decodeMethodName(nameKey, nameShift, (byte) nameShift, nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        cache.put(987608931, method);
                    }
                    // A static method, so the receiver is null; a null or non-Integer return fails
                    // here and is caught as an error like any other.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                int fromByteTable;
                // -1 is the only value that selects the table path; fromByteTable also adds 1 to
                // the start position computed later.
                if (length == -1) {
                    decodeCounterA = (decodeCounterB + 17) % 128;
                    fromByteTable = 1;
                } else {
                    fromByteTable = 0;
                }
                // Maps every entry of the byte table through a one-int helper into a new array;
                // only whether the result is null affects which branch computes the length.
                if (fromByteTable != 0) {
                    byte[] table = byteKeyTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            byte entry = table[index];
                            byte decodedEntry;
                            try {
                                Object[] args = {(int) entry};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1065010498);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(2099
                                                    - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 19,
                                            (char) (3383 - (android.os.Process.myPid() >> 22)));
                                    byte nameKey = (byte) 0;
                                    byte nameShift = (byte) nameKey;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameKey, nameShift, (byte) (nameShift + 2), nameOut);
                                    method = owner.getMethod((String) nameOut[0], int.class);
                                    cache.put(-1065010498, method);
                                }
                                decodedEntry = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                            decoded[index] = decodedEntry;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] keyTable = byteKeyTable;
                        int offset = keyOffset;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = offsetSeed;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(987608931);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(2052
                                                - MotionEvent.axisFromString(""),
                                        27 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) (android.os.Process.getGidForName("") + 17939));
                                byte nameKey = (byte) 0;
                                byte nameShift = (byte) nameKey;
                                Object[] nameOut = new Object[1];
                                decodeMethodName(nameKey, nameShift, (byte) nameShift, nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(987608931, method);
                            }
                            // A second call to the two-int helper, now with offsetSeed and
                            // keyOffset, gives the index of the byte that holds the length.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // The long mask is narrowed by the int casts, so only its low 32 bits take
                        // effect; the byte cast limits the length to -128..127, and zero or less
                        // skips the loop and leaves the builder empty.
                        length = (byte) ((byte) (int) (keyTable[tableIndex] ^ 0x97e04f84f447bd80L)
                                + (int) (keyBase ^ 0x97e04f84f447bd80L));
                    } else {
                        length = (short) ((short) (int) (shortKeyTable[offsetSeed
                                + (int) (keyOffset ^ 0x97e04f84f447bd80L)]
                                ^ 0x97e04f84f447bd80L) + (int) (keyBase ^ 0x97e04f84f447bd80L));
                    }
                }
                // With a positive length, state.position marks where reading starts in the key
                // table; the loop below moves it downward.
                if (length > 0) {
                    decodeCounterB = (decodeCounterA + 107) % 128;
                    state.position = offsetSeed + length - 2
                            + (int) (keyOffset ^ 0x97e04f84f447bd80L) + fromByteTable;
                    int mix = keyMix;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = mix;
                        args[1] = startSeed;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1143837190);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass(2118
                                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    42 - TextUtils.indexOf("", "", 0, 0),
                                    (char) (android.os.Process.getGidForName("") + 16439));
                            byte nameKey = (byte) 0;
                            byte nameShift = (byte) nameKey;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(nameKey, nameShift, (byte) (nameShift + 3), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = owner.getMethod(methodName, parameterTypes);
                            cache.put(-1143837190, method);
                        }
                        // The four-argument helper gets the state, startSeed, keyMix and builder,
                        // sets state.current to the first character and returns the object that
                        // character is appended to.
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    ((StringBuilder) target).append(state.current);
                    state.previous = state.current;
                    // Only whether this XORed copy is null matters; it sets useByteTable and is
                    // not read afterwards.
                    byte[] table = byteKeyTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decoded[index] = (byte) (int) (table[index] ^ 0x97e04f84f447bd80L);
                        }
                        table = decoded;
                    }
                    int useByteTable;
                    if (table != null) {
                        useByteTable = 1;
                    } else {
                        decodeCounterA = (decodeCounterB + 53) % 128;
                        useByteTable = 0;
                    }
                    // Starts at 1 because one character already exists, so a length of 5 appends
                    // four more in the loop.
                    state.count = 1;
                    decodeCounterB = (decodeCounterA + 11) % 128;
                    while (state.count < length) {
                        if (useByteTable != 0) {
                            // The parity of decodeCounterB plus 37 picks one of two ways to derive
                            // the next character; the even branch reads the byte at
                            // state.position, moves the position down one, and adds ((entry +
                            // addKey) ^ xorKey) to the previous character.
                            int branch = decodeCounterB + 37;
                            decodeCounterA = branch % 128;
                            char next;
                            if (branch % 2 != 0) {
                                byte[] keyTable = byteKeyTable;
                                int position = state.position;
                                state.position = position % 0;
                                byte entry = (byte) (int) (keyTable[position] % -7502909546746626688L);
                                next = (char) (state.previous >>> ((byte) (entry >>> addKey) & xorKey));
                            } else {
                                byte entry = (byte) (int) (byteKeyTable[state.position--]
                                        ^ 0x97e04f84f447bd80L);
                                next = (char) (state.previous + ((byte) (entry + addKey) ^ xorKey));
                            }
                            state.current = next;
                        } else {
                            // The same step taken from the short table when no byte table exists.
                            short entry = (short) (int) (shortKeyTable[state.position--] ^ 0x97e04f84f447bd80L);
                            state.current = (char) (state.previous + ((short) (entry + addKey) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The result goes into out[0] because the method returns nothing; callers read it
                // from their one-element array.
                out[0] = builder.toString();
                return;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so its
            // cause is rethrown to surface the original failure; errors without a cause are thrown
            // as they are.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes the name of a reflectively looked-up method and stores it in out[0].
     */
    private static void decodeMethodName(byte lengthKey, byte offsetKey, int valueKey, Object[] out) {
        // Builds a byte string as a running sum: the first byte is 120 - valueKey, and each later
        // byte adds the next methodNameTable entry starting at 3*offsetKey+4. The length is 1 -
        // 2*lengthKey, so lengthKey -1 gives three bytes, the first plus two table deltas; a
        // positive lengthKey makes a negative size and NegativeArraySizeException.
        int length = 1 - lengthKey * 2;
        int index = offsetKey * 3 + 4;
        byte[] table = methodNameTable;
        int value = 120 - valueKey;
        byte[] chars = new byte[length];
        int position;
        // When the table is null, the start value is raised by the start index and reading begins
        // one entry later.
        if (table == null) {
            int step = index;
            index++;
            value += step;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            chars[position] = (byte) value;
            if (next == length) {
                // This String constructor uses 0 as the high byte of every character, so each byte
                // becomes a char from 0 to 255 without any charset.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += delta;
            position = next;
        }
    }

    /**
     * The cast to T is unchecked, so any Throwable is rethrown without a throws clause; the
     * RuntimeException return type only lets callers write "throw sneakyThrow(...)", and no value
     * is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    // endregion
}
