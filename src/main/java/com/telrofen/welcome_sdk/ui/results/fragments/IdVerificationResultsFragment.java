/*
 * Shows the outcome of an ID verification: an overall status icon, then either the score, the two
 * ID images and two tables of per-property rows, or only a manual-check notice. newInstance keeps
 * the files and results in plain fields, and onCreateView reads them once the binding is inflated.
 * populateResults loads each image through loadPlaceholderInto, dispatch and loadImage, and fills
 * each table through addResultIcons and createIcon. createIcon gets its translation keys from
 * decodeString, which builds each character through helper methods looked up by reflection and
 * kept in ReflectionCache.methods. The static counters are shared by every instance of the class.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.protect.runtime.DecodeState;
import com.protect.runtime.reflect.ReflectionCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentIdVerificationBinding;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Contains and displays the results of the id verification check:
 * <ul>
 * <li>the images</li>
 * <li>the photo security and quality checks table</li>
 * <li>the id specific checks table</li>
 * </ul>
 */
public class IdVerificationResultsFragment extends Fragment {
  /**
   * Byte table read by decodeBytes; filled by initDecodeData from the static initializer, so it is
   * set before any decode runs.
   */
  private static byte[] decodeTable = null;
  private static int decodeSeed = 0;
  private static int nextPhase = 0;
  private static int currentPhase = 1;
  private static int flowA = 0;
  private static int flowB = 1;
  /**
   * keyLong, keyInt and keyChar are each XORed with the same 64-bit constant, and all three
   * results are folded into every character decodeString writes.
   */
  private static long keyLong = 2362606074400728338L;
  private static int keyInt = 14017810;
  private static char keyChar = (char)59332;
  /**
   * Created in onCreateView; populateResults and showManualCheck write into its views, so they may
   * only run after inflation.
   */
  private OnboardSdkResultsFragmentIdVerificationBinding binding;
  /**
   * frontFile, backFile and results are assigned only in newInstance and may each be null.
   */
  private File frontFile;
  private File backFile;
  private IdVerificationResults results;

  static {

    initDecodeData();

  }


  /**
   * Instantiates a new instance of the fragment, initializing the inner fields
   * with the provided values.
   *
   * @param frontFile The optional front side of the id.
   * @param backFile  The optional back side of the id.
   * @param results   The optional results instance. Contains info about the overall status and the
   *                  result of each data and image checks.
   * @return A ready to use instance of this fragment.
   */
  public static IdVerificationResultsFragment newInstance(File frontFile,
                                                          File backFile,
                                                          IdVerificationResults results) {
    IdVerificationResultsFragment ret = new IdVerificationResultsFragment();
    ret.frontFile = frontFile;
    ret.backFile = backFile;
    ret.results = results;
    flowB = (flowA + 117) % 128;
    return ret;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    this.binding = OnboardSdkResultsFragmentIdVerificationBinding.inflate(inflater, container);
    View retView = this.binding.getRoot();
    // With no results the inflated layout is returned unchanged, without even the status icon.
    if (this.results != null) {
      flowA = (flowB + 35) % 128;
      this.binding.ivOverallStatus.setImageResource(this.results.getOverallStatusIconResId());
      // A needed manual check takes precedence: the score, images and tables are then never
      // filled.
      if (!this.results.isManualCheckNeeded()) {
        this.populateResults(retView.getContext());
      } else {
        this.showManualCheck();
      }
    }
    flowA = (flowB + 87) % 128;
    return retView;
  }

  public static void initDecodeData() {
    decodeTable = new byte[]{};
    decodeSeed = 174;
  }

  // Builds a short string from the decode table into result[0].
  private static void decodeBytes(short delta, byte seedA, short seedB, Object[] result) {
    int len = 1 - (seedB << 1);
    int id = 115 - delta;
    int delta2 = seedA << 2;
    byte[] myBuffer = decodeTable;
    int id2 = 3 - delta2;
    int i = 0;
    byte[] myResultBuffer = new byte[len];
    if(myBuffer == null) {
      id += -id2;
    }
    byte next;
    while(true) {
      id2 += 1;
      myResultBuffer[i] = (byte)id;
      i += 1;
      if(i == len)
        break;
      next = myBuffer[id2];
      id += -next;
    }
    // The String(byte[], int hibyte) constructor turns each byte into one char whose high byte is
    // 0.
    result[0] = new String(myResultBuffer, 0);
  }

  // Decodes an obfuscated string into stringResult[0].
  private static void decodeString(int reqId, char seedChar, String prefix, String seed, String cipherText, Object[] stringResult) {
    try {
      nextPhase = (currentPhase + 81) % 128;
      // A null argument leaves its array null; the later length access then throws, and that
      // exception leaves through sneakyThrow.
      char[] cipherText2Array = cipherText != null ? cipherText.toCharArray() : null;
      char[] seedArray;
      if (seed != null) {
        nextPhase = (currentPhase + 29) % 128;
        seedArray = seed.toCharArray();
      } else {
        seedArray = null;
      }
      char[] prefixArray;
      if (prefix != null) {
        int phase = nextPhase + 3;
        currentPhase = phase % 128;
        if (phase % 2 == 0) {
          prefixArray = prefix.toCharArray();
          int trap = 76 / 0;
        } else {
          prefixArray = prefix.toCharArray();
        }
      } else {
        prefixArray = null;
      }
      DecodeState state = new DecodeState();
      char[] prefixCopy = new char[prefixArray.length];
      char[] seedCopy = new char[seedArray.length];
      System.arraycopy(prefixArray, 0, prefixCopy, 0, prefixArray.length);
      System.arraycopy(seedArray, 0, seedCopy, 0, seedArray.length);
      prefixCopy[0] = (char)(prefixCopy[0] ^ seedChar);
      seedCopy[2] = (char)(seedCopy[2] + reqId);
      char[] decoded = new char[cipherText2Array.length];
      state.index = 0;
      // One pass per cipher character; state.index only moves forward once all three helpers of a
      // step have succeeded.
      while(state.index < decoded.length) {
        Throwable failure;
        // Any helper failure stores the throwable and leaves this labeled block, skipping the rest
        // of the step.
        step: {
          Map cache;
          int firstIndex;
          int secondIndex;
          // Resolves and caches the helper methods that advance the decoding state.
          try {
            Object[] args = new Object[]{state};
            // Methods are cached under fixed integer ids, so each one is resolved by reflection
            // once and then reused by every later call.
            cache = ReflectionCache.methods;
            Object method = cache.get(-1902016823);
            if(method == null) {
              Class type = (Class)ReflectionCache.loadClass(694 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                  109 - AndroidCharacter.getMirror('0'),
                  (char)((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 46948));
              byte low = (byte)0;
              byte high = (byte)low;
              Object[] decodeBytes_result = new Object[1];
              decodeBytes(low, high, (byte)high, decodeBytes_result);
              method = type.getMethod((String)decodeBytes_result[0], Object.class);
              cache.put(-1902016823, method);
            }
            // firstIndex selects a seed char; secondIndex selects the prefix and seed slots that
            // this step overwrites.
            firstIndex = (Integer)((Method)method).invoke(null, args);
            Object[] args2 = new Object[]{state};
            Object method2 = cache.get(-1288588362);
            if(method2 == null) {
              int classId = Gravity.getAbsoluteGravity(0, 0) + 2466;
              int classLength = TextUtils.lastIndexOf("", '0') + 46;
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              method2 = ((Class)ReflectionCache.loadClass(classId, classLength,
                  (char)((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 35593)))
                  .getMethod("", Object.class);
              cache.put(-1288588362, method2);
            }
            secondIndex = (Integer)((Method)method2).invoke(null, args2);
          } catch (Throwable thrown) {
            failure = thrown;
            break step;
          }
          // The prefix char at index % 4, times 32718, goes to the second helper with the seed
          // char and state. Its return value is ignored; only its effect on state is used.
          int mixed = prefixCopy[state.index % 4] * 32718;
          char seedChar1 = seedCopy[firstIndex];
          try {
            Object[] args = new Object[3];
            args[2] = (int)seedChar1;
            args[1] = mixed;
            args[0] = state;
            Object method = cache.get(938468053);
            if(method == null) {
              Class type = (Class)ReflectionCache.loadClass((ViewConfiguration.getJumpTapTimeout() >> 16) + 2009,
                  MotionEvent.axisFromString("") + 45, (char)(Color.green(0) + 42574));
              byte b = (byte)1;
              byte low = (byte)(b - 1);
              Object[] decodeBytes_result = new Object[1];
              decodeBytes(b, low, (byte)low, decodeBytes_result);
              String methodName = (String)decodeBytes_result[0];
              Class[] parameterTypes = new Class[3];
              parameterTypes[0] = Object.class;
              parameterTypes[2] = parameterTypes[1] = int.class;
              method = type.getMethod(methodName, parameterTypes);
              cache.put(938468053, method);
            }
            ((Method)method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break step;
          }
          // The third helper maps the scaled prefix char and a seed char to a char, which is
          // stored back into the seed copy.
          int mixed2 = prefixCopy[secondIndex] * 32718;
          char seedChar2 = seedCopy[firstIndex];
          char charValue;
          try {
            Object[] args = new Object[2];
            args[1] = (int)seedChar2;
            args[0] = mixed2;
            Object method = cache.get(771421069);
            if(method == null) {
              int classId = TextUtils.indexOf("", "", 0) + 186;
              long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
              Class type = (Class)ReflectionCache.loadClass(classId,
                  (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 24,
                  (char)(KeyEvent.keyCodeFromString("") + 56734));
              Class[] parameterTypes = new Class[2];
              parameterTypes[1] = parameterTypes[0] = int.class;
              method = type.getMethod("", parameterTypes);
              cache.put(771421069, method);
            }
            charValue = (Character)((Method)method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break step;
          }
          seedCopy[secondIndex] = charValue;
          // The prefix slot takes state.current, the same value that keys this output character.
          char current = prefixCopy[secondIndex] = state.current;
          int index = state.index;
          // Output char = state.current XOR cipher char XOR the three key-derived terms, truncated
          // to 16 bits.
          decoded[index] = (char)(int)(current ^ cipherText2Array[index]
              ^ (keyLong ^ 0x20c9a9b500d5e512L)
              ^ (int)(keyInt ^ 0x20c9a9b500d5e512L)
              ^ (char)(int)(keyChar ^ 0x20c9a9b500d5e512L));
          state.index = index + 1;
          nextPhase = (currentPhase + 41) % 128;
          continue;
        }
        // Method.invoke wraps a helper's own exception in InvocationTargetException, so the cause
        // is unwrapped and rethrown. Otherwise the throwable itself is rethrown.
        Throwable cause = failure.getCause();
        if(cause != null)
          throw cause;
        else
          throw failure;
      }
      stringResult[0] = new String(decoded);
    } catch (Throwable thrown) {
      // Rethrows checked throwables unchanged without this method declaring them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Needs non-null results and an inflated binding; it is called only from onCreateView on the
   * non-manual branch.
   */
  private void populateResults(Context context) {
    flowA = (flowB + 87) % 128;
    this.binding.tvOverallStatus.setTextColor(ContextCompat.getColor(context, this.results.getOverallStatusColorResId()));
    this.binding.tvOverallStatus.setText(this.results.getOverallScore());
    // Each side has its own placeholder drawable, shown while its file loads.
    this.loadPlaceholderInto(this.frontFile, R.drawable.onboard_sdk_placeholder_id_front, this.binding.ivIdFront);
    this.loadPlaceholderInto(this.backFile, R.drawable.onboard_sdk_placeholder_id_back, this.binding.ivIdBack);
    // Each table is a LinearLayout that receives one row per map entry with a displayable value.
    this.addResultIcons(this.binding.containerPhotoSecurityAndQuality, this.results.getPhotoSecurityAndQualityMap());
    this.addResultIcons(this.binding.containerIdSpecific, this.results.getIdSpecificMap());
    int step = flowA + 73;
    flowB = step % 128;
    if(step % 2 == 0) {
      throw null;
    }
  }

  /**
   * Unpacks the fragment, file, placeholder id and target view in the order loadPlaceholderInto
   * packs them. The Glide request rounds corners by the dimension resource radius and bypasses
   * both memory and disk caches, so the file is read afresh on every load.
   */
  private static Object loadImage(Object[] objects) {
    Fragment fragment = (IdVerificationResultsFragment)objects[0];
    File file = (File)objects[1];
    int placeholder = ((Number)objects[2]).intValue();
    ImageView target = (ImageView)objects[3];
    ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(fragment).load(file)
        .transform(new RoundedCorners((int)fragment.getResources().getDimension(R.dimen.onboard_sdk_id_corners_rounding_radius))))
        .skipMemoryCache(true)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).placeholder(placeholder)).into(target);
    int step = flowA + 125;
    flowB = step % 128;
    if(step % 2 == 0) {
      throw null;
    }
    return null;
  }

  /**
   * The three int arguments are ignored; the array is passed straight to loadImage.
   */
  public static Object dispatch(Object[] objects, int seedA, int seedB, int seedC) {
    return loadImage(objects);
  }

  private void loadPlaceholderInto(@NonNull File file, @DrawableRes int placeholder, @NonNull ImageView target) {
    dispatch(new Object[]{this, file, placeholder, target}, -1162171925, 1162171925, placeholder);
  }

  /**
   * Walks keys in the map's own iteration order. i counts every key, including those that get no
   * row, so indexes can have gaps: for keys a, b, c where b has no value text, the rows get
   * indexes 1 and 3.
   */
  private void addResultIcons(@NonNull LinearLayout myLayout,
                              @NonNull Map<String, Pair<String, ResultsStatus>> props) {
    int i = 0;
    Iterator<String> keys = props.keySet().iterator();

    while(keys.hasNext()) {
      String name = keys.next();
      ++i;
      PropertyViewIcon icon = this.createIcon(props, i, name);
      if(icon != null) {
        int step = flowA + 125;
        flowB = step % 128;
        // The three-int overload is addView(child, width, height): width -1 is MATCH_PARENT, and
        // height is WRAP_CONTENT (-2) or 103 pixels depending on the counter parity.
        myLayout.addView(icon, -1, step % 2 == 0 ? 103 : -2);
      }
    }

    flowA = (flowB + 37) % 128;
  }

  /**
   * Returns null when the key has no pair or the pair has no value text. Otherwise it builds a row
   * with the index, the translated name, and the translated value with its status.
   */
  @Nullable
  private PropertyViewIcon createIcon(Map<String, Pair<String, ResultsStatus>> resultsMap, int idx,
                                      String key) {
    int step = flowB + 69;
    flowA = step % 128;
    if(step % 2 != 0) {
      Pair<String, ResultsStatus> skipped = resultsMap.get(key);
      throw null;
    }
    Pair result = resultsMap.get(key);
    if(result == null) {
      return null;
    }
    PropertyViewIcon retIcon;
    if(result.first != null) {
      Context context = this.getContext();
      retIcon = new PropertyViewIcon(context);
      retIcon.setIndex(idx);
      Context context2 = this.getContext();
      // The name is translated with a decoded, interned key, and the map key is also passed to
      // getTranslatedString.
      int nameSeed = 2126123689 - TextUtils.lastIndexOf("", '0', 0, 0);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      char nameChar = (char)((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
      Object[] nameKeyResult = new Object[1];
      decodeString(nameSeed, nameChar, "", "\0\0\0\0", "", nameKeyResult);
      retIcon.setName(ResourceUtils.getTranslatedString(context2, ((String)nameKeyResult[0]).intern(), key));
      Context context3 = this.getContext();
      float minVolume = AudioTrack.getMinVolume();
      int valueSeed = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1490724280;
      char valueChar = (char)((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 38043);
      Object[] valueKeyResult = new Object[1];
      decodeString(valueSeed, valueChar, "", "\0\0\0\0", "", valueKeyResult);
      // Lowercasing with Locale.US keeps the device locale's case rules, such as Turkish dotless
      // i, from changing the value text.
      String translatedValue = ResourceUtils.getTranslatedString(context3, ((String)valueKeyResult[0]).intern(),
          ((String)result.first).toLowerCase(Locale.US));
      ResultsStatus status = (ResultsStatus)result.second;
      retIcon.setValue(new Pair<>(translatedValue, status));
    } else {
      retIcon = null;
    }
    int step2 = flowB + 65;
    flowA = step2 % 128;
    if(step2 % 2 != 0) {
      throw null;
    }
    return retIcon;
  }

  /**
   * Hides the score and the results and shows the manual check message.
   */
  private void showManualCheck() {
    // Hides the score and both table titles and shows the notice; the images and table containers
    // stay as inflated, since nothing fills them on this branch.
    flowB = (flowA + 17) % 128;
    this.binding.tvOverallStatus.setVisibility(View.GONE);
    this.binding.tvTitlePhotoSecurityAndQuality.setVisibility(View.GONE);
    this.binding.tvTitleIdSpecific.setVisibility(View.GONE);
    this.binding.tvManualCheckNeeded.setVisibility(View.VISIBLE);
    flowA = (flowB + 97) % 128;
  }

  /**
   * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares none;
   * the return type only lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
