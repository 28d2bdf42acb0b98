/*
 * Shows three face-recognition metrics (spoof confidence, blurriness, brightness) in a dialog and
 * tells the hosting context when the dialog closes. newInstance packs the three doubles into the
 * argument Bundle, onCreate reads them back into fields, and onCreateView formats each into a text
 * label and makes the OK button dismiss. onAttach requires the host context to implement
 * RecogDataDialogListener, and onDismiss calls that listener until onDetach clears it. The Bundle
 * keys, the attach error message and the number pattern all come from decryptString, which relies
 * on static tables set up in the static initializer and on helper methods fetched by reflection
 * and cached in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie.recog_response_data;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.guard.strings.DecodeState;
import com.guard.strings.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.databinding.OnboardSdkDialogRecogDataBinding;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

/**
 * Recog data dialog
 */

public class RecogDataDialog extends DialogFragment {

    /**
     * Set by initDecodeTables during static initialization; decodeBytes reads decodeTable when it
     * builds helper method names.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;
    /**
     * Set by initXorKeys; decryptString XORs each of these with a fixed long constant and folds
     * the results into every output character.
     */
    private static char xorChar;
    private static long xorLong;
    private static int xorInt;
    /**
     * Advanced modulo 128 inside decryptString, but neither value feeds into the characters it
     * produces.
     */
    private static int decodeCounter;
    private static int decodeRound;
    /**
     * Static, so every dialog instance shares these; each update adds a positive constant and
     * reduces modulo 128, keeping both values in 0..127.
     */
    private static int flowCounter;
    private static int flowState;

    /**
     * Non-null only between a successful onAttach and onDetach; onDismiss checks for null so a
     * dismissal seen after detach notifies nobody.
     */
    private RecogDataDialogListener dialogListener;

    /**
     * Filled from the arguments in onCreate; stays 0.0 when the fragment was created without
     * arguments.
     */
    private double spoofConfidence;

    private double blurriness;

    private double brightness;

    /**
     * Values go into the argument Bundle rather than straight into fields because fragment
     * arguments are kept when the system recreates the fragment, while instance fields are not.
     */
    public static RecogDataDialog newInstance(final double spoofConfidence,
                                              final double blurriness,
                                              final double brightness) {

        RecogDataDialog recogDataDialog = new RecogDataDialog();

        Bundle bundle = new Bundle();
        int spoofOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
        Object[] out = new Object[1];
        decryptString(spoofOffset, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 58844), "", "", "", out);
        String argumentKey = ((String)out[0]).intern();
        // putSerializable boxes the double as a Double, which getDouble in onCreate can read back;
        // Bundle.getDouble returns 0.0 if the key is missing or holds another type.
        bundle.putSerializable(argumentKey, spoofConfidence);
        int blurOffset = 1969755255 - Color.green(0);
        out = new Object[1];
        decryptString(blurOffset, (char) (33660 - AndroidCharacter.getMirror('0')), "", "", "", out);
        argumentKey = ((String)out[0]).intern();
        bundle.putSerializable(argumentKey, blurriness);
        int brightOffset = -2134263400 - TextUtils.getTrimmedLength("");
        out = new Object[1];
        decryptString(brightOffset, (char) (59654 - TextUtils.lastIndexOf("", '0', 0)), "", "", "", out);
        argumentKey = ((String)out[0]).intern();
        bundle.putSerializable(argumentKey, brightness);
        // Arguments must be attached before the fragment is shown; onCreate reads exactly this
        // Bundle.
        recogDataDialog.setArguments(bundle);
        int next = flowState + 9;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return recogDataDialog;

    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // The host must implement the listener; checking here makes a wrong host fail at attach
        // time instead of later at dismissal.
        if (context instanceof RecogDataDialogListener) {
            int next = flowState = (flowCounter + 25) % 128;
            dialogListener = (RecogDataDialogListener) context;
            flowCounter = (next + 37) % 128;
        } else {
            int errorOffset = 81338987 - Drawable.resolveOpacity(0, 0);
            Object[] out = new Object[1];
            decryptString(errorOffset, (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), "", "", "", out);
            final String errorMessage = ((String)out[0]).intern();
            // Fails fast with an unchecked exception whose message comes from decryptString.
            throw new RuntimeException(errorMessage);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        flowCounter = (flowState + 31) % 128;
        super.onCreate(savedInstanceState);

        // getArguments is null when the dialog is constructed directly instead of through
        // newInstance, and then all three fields keep 0.0.
        if (getArguments() != null) {
            flowCounter = (flowState + 119) % 128;
            int spoofOffset = View.resolveSizeAndState(0, 0, 0);
            Object[] out = new Object[1];
            decryptString(spoofOffset, (char) (Color.alpha(0) + 58844), "", "", "", out);
            final String spoofConfKey = ((String)out[0]).intern();
            // Each field reads back the key that newInstance used for the same metric, so the
            // three values must be read under matching keys.
            spoofConfidence = getArguments().getDouble(spoofConfKey);

            int blurOffset = 1969755254 - MotionEvent.axisFromString("");
            out = new Object[1];
            decryptString(blurOffset, (char) (33611 - ImageFormat.getBitsPerPixel(0)), "", "", "", out);
            final String blurrKey = ((String)out[0]).intern();
            blurriness = getArguments().getDouble(blurrKey);

            int brightOffset = TextUtils.getCapsMode("", 0, 0) - 2134263400;
            out = new Object[1];
            decryptString(brightOffset, (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 59655), "", "", "", out);
            final String brightnessKey = ((String)out[0]).intern();
            brightness = getArguments().getDouble(brightnessKey);
            flowCounter = (flowState + 5) % 128;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        flowState = (flowCounter + 119) % 128;
        OnboardSdkDialogRecogDataBinding viewBinding = OnboardSdkDialogRecogDataBinding.inflate(inflater, container);

        // Each label resource has one placeholder, which formatLabel fills with the
        // locale-formatted number.
        viewBinding.txtSpoofConfidence.setText(formatLabel(R.string.onboard_sdk_spoof_confidence, spoofConfidence));
        viewBinding.txtBlurriness.setText(formatLabel(R.string.onboard_sdk_blurriness, blurriness));
        viewBinding.txtBrightness.setText(formatLabel(R.string.onboard_sdk_brightness, brightness));
        // The button only dismisses; the listener is called from onDismiss, so the button and any
        // other way of closing the dialog notify the host in the same way.
        viewBinding.btnOk.setOnClickListener(view -> onCloseClick(view));

        LinearLayout rootLayout = viewBinding.getRootLayout();
        flowCounter = (flowState + 71) % 128;
        return rootLayout;

    }

    @Override
    public void onDetach() {
        flowState = (flowCounter + 7) % 128;
        super.onDetach();
        // Dropping the reference stops onDismiss from calling a host that has already detached and
        // avoids holding on to its context.
        dialogListener = null;
        flowState = (flowCounter + 111) % 128;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        flowState = (flowCounter + 77) % 128;
        super.onDismiss(dialog);

        if (dialogListener != null) {
            // Runs on every dismissal while attached, including dismissals triggered by
            // onCloseClick.
            dialogListener.onRecogDataDialogDismissed();
            flowCounter = (flowState + 5) % 128;
        }
    }

    private void onCloseClick(final View view) {
        int next = flowCounter + 71;
        flowState = next % 128;
        int parity = next % 2;
        // dismiss leads to onDismiss, which notifies the listener.
        dismiss();
        if (parity == 0) {
            int unused = 73 / 0;
        }
    }

    /**
     * Formats the number with the default locale, so the decimal separator follows the device, for
     * example "0,5" rather than "0.5" in a locale that uses commas; the formatted text is then
     * passed as the single argument of getString for the label resource.
     */
    private String formatLabel(@StringRes final int labelResId, final double confidence) {
        flowCounter = (flowState + 19) % 128;
        Locale locale = Locale.getDefault();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos counts up from boot and is positive, so the sign expression gives 1
        // and formatOffset is 0.
        int formatOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
        Object[] out = new Object[1];
        decryptString(formatOffset, (char) (28245 - (ViewConfiguration.getFadingEdgeLength() >> 16)), "", "", "", out);
        String formatConfidence = String.format(locale, ((String) out[0]).intern(), Double.valueOf(confidence));
        String label = getString(labelResId, formatConfidence);
        flowCounter = (flowState + 79) % 128;
        return label;
    }

    static {
        // Order matters: the decode tables and XOR keys must be set before any decryptString call,
        // which the first newInstance or onAttach may make.
        initDecodeTables();
        decodeCounter = 0;
        decodeRound = 1;
        flowCounter = 0;
        flowState = 1;
        initXorKeys();
        MotionEvent.axisFromString("");
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getKeyRepeatDelay();
        Color.red(0);
        android.os.Process.myPid();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.lastIndexOf("", '0');
        int next = flowCounter + 65;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 5 / 0;
        }
    }

    public interface RecogDataDialogListener {

        void onRecogDataDialogDismissed();
    }

    /**
     * Resets the byte table read by decodeBytes and the seed.
     */
    public static void initDecodeTables() {
        decodeTable =  new byte[]{};
        decodeSeed = 237;
    }

    /**
     * Sets the three XOR keys that decryptString combines with its fixed constant.
     */
    public static void initXorKeys() {
        xorLong = -1724614355316591271L;
        xorInt = 14017810;
        xorChar = '\ue512';
    }

    // Builds a method name from decodeTable into result[0].
    private static void decodeBytes(byte count, int start, short base, Object[] result) {
        // Builds count*4+1 bytes: the first is base+114, and each later byte subtracts the next
        // decodeTable entry, starting at start+5. With count 0, only one byte is produced and the
        // table is never read.
        int last = count * 4;
        int value = base + 114;
        byte[] table = RecogDataDialog.decodeTable;
        int position = start + 4;
        byte[] bytes = new byte[last + 1];
        int index = 0;
        if (table == null) {
            // A null table shifts the starting value down by last.
            value += -last;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            if (index == last) {
                // The hibyte constructor with 0 maps each byte to a character in 0..255.
                result[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += -table[position];
        }
    }

    // Decodes an obfuscated string into result[0] with helper methods looked up by reflection.
    private static void decryptString(int offset, char mask, String keyString, String tableString,
                                      String dataString, Object[] result) {
        // Everything runs in one try block so that reflection and helper exceptions leave through
        // rethrow without being declared.
        try {
            int counter = (decodeRound + 87) % 128;
            decodeCounter = counter;
            Object dataObject;
            if (dataString != null) {
                counter += 41;
                decodeRound = counter % 128;
                dataObject = dataString.toCharArray();
            } else {
                dataObject = dataString;
            }
            char[] data = (char[]) dataObject;
            char[] table = (char[]) (tableString != null ? tableString.toCharArray() : tableString);
            Object keyObject;
            if (keyString != null) {
                keyObject = keyString.toCharArray();
                decodeRound = (decodeCounter + 69) % 128;
            } else {
                keyObject = keyString;
            }
            char[] key = (char[]) keyObject;
            // DecodeState carries the current index and value between reflective helper calls; the
            // loop below reads and writes both.
            DecodeState decodeState = new DecodeState();
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            // The mask and offset change the local copies only; key needs at least one character
            // and table at least three for these indices.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int dataLength = data.length;
            char[] output = new char[dataLength];
            decodeState.index = 0;
            // Each step gets a table index and a key index from helper methods, updates the state,
            // mixes a key and a table character, and writes one output character.
            while (decodeState.index < dataLength) {
                Throwable error;
                step: {
                    Map cache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] stateArgs = {decodeState};
                        cache = ReflectionCache.methodCache;
                        // Helpers are looked up once per process and cached under fixed integer
                        // ids; later characters and later calls reuse the cached Method.
                        Object cached = cache.get(-1902016823);
                        if (cached == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            float otherMaxVolume = AudioTrack.getMaxVolume();
                            Class decoderClass = (Class) ReflectionCache.loadClass(695
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (otherMaxVolume > 0.0F ? 1 : otherMaxVolume == 0.0F ? 0 : -1) + 60,
                                    (char) (46948 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            // The name passed to getMethod is built by decodeBytes from
                            // decodeTable.
                            decodeBytes(zero, minusOne, (byte) -minusOne, nameOut);
                            cached = decoderClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-1902016823, cached);
                        }
                        tableIndex = (Integer) ((Method) cached).invoke(null, stateArgs);
                        Object[] keyArgs = {decodeState};
                        Object keyMethod = cache.get(-1288588362);
                        if (keyMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            keyMethod = ((Class) ReflectionCache.loadClass(2467
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    44 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) (35594 - KeyEvent.getDeadChar(0, 0)))).getMethod("", Object.class);
                            cache.put(-1288588362, keyMethod);
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break step;
                    }
                    // decodeState.index % 4 cycles through the first four key characters; each is
                    // scaled by 32718 before being passed to the update helper with the table
                    // character.
                    int scaledKey = keyCopy[decodeState.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] updateArgs = new Object[3];
                        updateArgs[2] = (int) tableChar;
                        updateArgs[1] = scaledKey;
                        updateArgs[0] = decodeState;
                        Object cached = cache.get(938468053);
                        if (cached == null) {
                            Class decoderClass = (Class) ReflectionCache.loadClass(2009
                                    - ExpandableListView.getPackedPositionGroup(0L),
                                    44 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (42574 - ExpandableListView.getPackedPositionType(0L)));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            decodeBytes(zero, minusOne, (byte) (minusOne + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            cached = decoderClass.getMethod(methodName, parameterTypes);
                            cache.put(938468053, cached);
                        }
                        ((Method) cached).invoke(null, updateArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break step;
                    }
                    int mixedKey = keyCopy[keyIndex] * 32718;
                    char mixedTableChar = tableCopy[tableIndex];
                    char mixedValue;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) mixedTableChar;
                        mixArgs[0] = mixedKey;
                        Object cached = cache.get(771421069);
                        if (cached == null) {
                            Class decoderClass = (Class) ReflectionCache.loadClass(186
                                    - KeyEvent.keyCodeFromString(""), View.getDefaultSize(0, 0) + 25,
                                    (char) (56734 - View.resolveSize(0, 0)));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            cached = decoderClass.getMethod("", parameterTypes);
                            cache.put(771421069, cached);
                        }
                        mixedValue = (Character) ((Method) cached).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break step;
                    }
                    // Writing the mixed value back into the table and the state value into the key
                    // makes each later character depend on every earlier step, so characters must
                    // be produced strictly in order.
                    tableCopy[keyIndex] = mixedValue;
                    char stateValue = keyCopy[keyIndex] = decodeState.value;
                    int position = decodeState.index;
                    // The output character is the state value XOR the input character XOR the
                    // three key fields, each first XORed with the constant; the char cast keeps
                    // the low 16 bits.
                    output[position] = (char) (int) (stateValue ^ data[position]
                            ^ (xorLong ^ 0x20c9a9b500d5e512L) ^ (int) (xorInt ^ 0x20c9a9b500d5e512L)
                            ^ (char) (int) (xorChar ^ 0x20c9a9b500d5e512L));
                    decodeState.index = position + 1;
                    decodeRound = (decodeCounter + 29) % 128;
                    continue;
                }
                // Reflective calls wrap helper failures, so the cause, when present, is rethrown
                // to expose the helper's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }

            result[0] = new String(output);
        } catch (Throwable undeclared) {
            // Returning a RuntimeException lets this line use throw, although rethrow itself
            // always throws.
            throw rethrow(undeclared);
        }
    }


    /**
     * The cast to T is erased, so the original Throwable, checked or not, propagates unchanged and
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
