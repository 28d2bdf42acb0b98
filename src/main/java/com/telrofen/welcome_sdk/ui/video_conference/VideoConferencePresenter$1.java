/*
 * Listens to an OpenTok session on behalf of the video-conference presenter and turns session
 * events into presenter state and view calls. On connect it builds and publishes a local
 * Publisher, attaches a publisher listener and sends a signal. On a received stream it sets the
 * presenter's streamReceived flag, styles and shows the local view, and for the first stream only
 * builds, shows and subscribes a Subscriber and reports an analytics event. A dropped stream ends
 * the conference with success only if a stream was received before, and a session error ends it
 * with an error. Every log message, the signal type, the renderer style strings and the drop error
 * message are produced at runtime by the static decode routine, which returns its text through a
 * one-element array.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.decode.DecodeState;
import com.support.decode.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.VideoConferenceResult;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

class VideoConferencePresenter$1 implements Session.SessionListener {
   // Byte table used when decoding reflective method names.
   private static byte[] decodeTable = null;
   private static int decodeTableSize;
   // Flow counters updated while decoding strings.
   private static int decodeParity;
   private static int decodeStep;
   // Flow counters updated by the session callbacks.
   private static int callbackParity;
   private static int callbackStep;
   // Key material mixed into every decoded character.
   private static long cipherKey;
   /**
    * Like cipherKey and cipherSeed, this value is XORed with the same 64-bit constant inside
    * decode before it is mixed into each output character.
    */
   private static int cipherMask;
   private static char cipherSeed;
   /**
    * Owner of the shared state that the callbacks read and write: liveSession, publisher,
    * subscriber, streamReceived, view and repository.
    */
   final VideoConferencePresenter presenter;
   /**
    * Used only to build the Publisher in onConnected and the Subscriber in onStreamReceived.
    */
   private Context context;

   static {
      // Must run before any decodeName call, because decodeName reads decodeTable; the counters
      // start from fixed values and are always kept in 0..127 by the modulo 128 updates.
      initDecodeTable();
      decodeParity = 0;
      decodeStep = 1;
      callbackParity = 0;
      callbackStep = 1;
      cipherKey = -7713364135084736880L;
      cipherMask = 14017810;
      cipherSeed = '\ue512';
   }

   public VideoConferencePresenter$1(VideoConferencePresenter presenter, Context context) {
      this.presenter = presenter;
      this.context = context;
   }

   // Decodes an obfuscated string and stores the result in out[0].
   private static void decode(int shift, char mask, String key, String table, String input, Object[] out) {
      try {
         int flow = decodeStep + 67;
         decodeParity = flow % 128;
         if (flow % 2 != 0) {
            throw null;
         }
         char[] inputChars;
         if (input != null) {
            inputChars = input.toCharArray();
            decodeStep = (decodeParity + 91) % 128;
         } else {
            inputChars = null;
         }
         // The key and table are copied again below into working arrays that the loop mutates, so
         // each call starts from its own arguments.
         char[] tableSource = table != null ? table.toCharArray() : null;
         char[] keySource = key != null ? key.toCharArray() : null;
         DecodeState state = new DecodeState();
         int keyLength = keySource.length;
         char[] keyChars = new char[keyLength];
         int tableLength = tableSource.length;
         char[] tableChars = new char[tableLength];
         System.arraycopy(keySource, 0, keyChars, 0, keyLength);
         System.arraycopy(tableSource, 0, tableChars, 0, tableLength);
         // Only the first key character and the third table character are adjusted by the caller's
         // mask and shift; every later change comes from the loop.
         keyChars[0] ^= mask;
         tableChars[2] += (char) shift;
         int outputLength = inputChars.length;
         char[] outputChars = new char[outputLength];
         // state.index is the cursor shared with the reflective helpers; each pass of the loop
         // produces exactly one output character at that index.
         state.index = 0;
         while (state.index < outputLength) {
            decodeStep = (decodeParity + 99) % 128;
            Throwable error;
            step: {
               Map map;
               int firstIndex;
               int secondIndex;
               try {
                  Object[] args = {state};
                  map = ReflectionCache.methodCache;
                  // Each helper Method is looked up once and kept in ReflectionCache.methodCache
                  // under a fixed integer key, so later characters and later calls skip class
                  // loading.
                  Object method = map.get(-1902016823);
                  if (method == null) {
                     // The loadClass arguments come from platform calls on zero or fixed inputs;
                     // for example View.resolveSize(0, 0) returns 0, so the first argument is 694.
                     int classId = 694 - View.resolveSize(0, 0);
                     float maxVolume = AudioTrack.getMaxVolume();
                     double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     Class owner = (Class) ReflectionCache.loadClass(classId,
                           62 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                           (char) ((decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 46948));
                     byte zero = (byte) 0;
                     byte nameOffset = (byte) zero;
                     Object[] name = new Object[1];
                     // Count 0 makes decodeName produce a one-byte name, so the byte table is not
                     // read.
                     decodeName(zero, nameOffset, (byte) (nameOffset + 1), name);
                     method = owner.getMethod((String) name[0], Object.class);
                     map.put(-1902016823, method);
                  }
                  // The first helper yields an index into the table copy, the second an index into
                  // the key copy; both read the shared state.
                  firstIndex = (Integer) ((Method) method).invoke(null, args);
                  Object[] secondArgs = {state};
                  Object secondMethod = map.get(-1288588362);
                  if (secondMethod == null) {
                     secondMethod = ((Class) ReflectionCache.loadClass(2465 - MotionEvent.axisFromString(""),
                           (KeyEvent.getMaxKeyCode() >> 16) + 45,
                           (char) ((ViewConfiguration.getTapTimeout() >> 16) + 35594)))
                           .getMethod("", Object.class);
                     map.put(-1288588362, secondMethod);
                  }
                  secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
               } catch (Throwable failure) {
                  error = failure;
                  break step;
               }
               // The key character is chosen by the cursor modulo 4, so key positions repeat every
               // four output characters.
               int mixed = keyChars[state.index % 4] * 32718;
               char tableChar = tableChars[firstIndex];
               try {
                  // This helper returns nothing that is read; its effect reaches this method
                  // through state, whose output field is read after the third helper.
                  Object[] args = new Object[3];
                  args[2] = (int) tableChar;
                  args[1] = mixed;
                  args[0] = state;
                  Object method = map.get(938468053);
                  if (method == null) {
                     int classId = KeyEvent.keyCodeFromString("") + 2009;
                     int classLength = 44 - (ViewConfiguration.getLongPressTimeout() >> 16);
                     double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     Class owner = (Class) ReflectionCache.loadClass(classId, classLength,
                           (char) (42574 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1)));
                     byte zero = (byte) 0;
                     byte nameOffset = (byte) zero;
                     Object[] name = new Object[1];
                     decodeName(zero, nameOffset, (byte) nameOffset, name);
                     String methodName = (String) name[0];
                     Class[] parameterTypes = new Class[3];
                     parameterTypes[0] = Object.class;
                     parameterTypes[2] = parameterTypes[1] = int.class;
                     method = owner.getMethod(methodName, parameterTypes);
                     map.put(938468053, method);
                  }
                  ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  error = failure;
                  break step;
               }
               // The second helper's index selects the key character here, while the table
               // character still comes from the first helper's index.
               int secondMixed = keyChars[secondIndex] * 32718;
               char secondTableChar = tableChars[firstIndex];
               char decodedChar;
               try {
                  Object[] args = new Object[2];
                  args[1] = (int) secondTableChar;
                  args[0] = secondMixed;
                  Object method = map.get(771421069);
                  if (method == null) {
                     long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                     Class owner = (Class) ReflectionCache.loadClass((packedPosition < 0L
                           ? -1 : packedPosition == 0L ? 0 : 1) + 186,
                           24 - TextUtils.lastIndexOf("", '0', 0),
                           (char) (56734 - Drawable.resolveOpacity(0, 0)));
                     Class[] parameterTypes = new Class[2];
                     parameterTypes[1] = parameterTypes[0] = int.class;
                     method = owner.getMethod("", parameterTypes);
                     map.put(771421069, method);
                  }
                  decodedChar = (Character) ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  error = failure;
                  break step;
               }
               // Writing the helper's result back into the table and state.output into the key
               // makes each later character depend on the ones before it.
               tableChars[secondIndex] = decodedChar;
               char current = keyChars[secondIndex] = state.output;
               int index = state.index;
               // The output character is state.output XOR the input character XOR the three static
               // key values, each first XORed with the same constant; the cast to char keeps only
               // the low 16 bits.
               outputChars[index] = (char) (int) (current ^ inputChars[index]
                     ^ (cipherKey ^ 0x20c9a9b500d5e512L)
                     ^ (int) (cipherMask ^ 0x20c9a9b500d5e512L)
                     ^ (char) (int) (cipherSeed ^ 0x20c9a9b500d5e512L));
               state.index = index + 1;
               continue;
            }
            // Reflective invoke wraps a helper's exception in InvocationTargetException, so the
            // underlying cause is rethrown when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         out[0] = new String(outputChars);
      } catch (Throwable thrown) {
         // sneakyThrow rethrows checked throwables unchanged even though decode declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Decodes a reflective method name from the byte table and stores it in out[0].
   private static void decodeName(short count, short start, int base, Object[] out) {
      // The first byte is base + 114 and each later byte subtracts the next table entry from the
      // running value, so the table holds differences.
      int value = base + 114;
      // With count 0, length is 1 and the loop stops right after writing the first byte.
      int length = count * 4 + 1;
      // Reading starts at table index 4 when start is 0; each larger start moves the read position
      // back by four.
      int position = 4 - start * 4;
      byte[] table = decodeTable;
      byte[] bytes = new byte[length];
      fill: {
         int written;
         int delta;
         // Without a table the first byte is not pre-written; the loop writes it as base + 114
         // minus length.
         if (table == null) {
            written = 0;
            delta = length;
         } else {
            int slot = 0;
            written = slot + 1;
            bytes[slot] = (byte) value;
            if (written == length) {
               break fill;
            }
            delta = table[position];
         }
         while (true) {
            position++;
            value += -delta;
            int slot = written;
            written = slot + 1;
            bytes[slot] = (byte) value;
            if (written == length) {
               break;
            }
            delta = table[position];
         }
      }
      // The hibyte constructor with 0 turns each byte into a char whose high byte is zero.
      out[0] = new String(bytes, 0);
   }

   /**
    * Installs an empty table, so decodeName can only complete calls whose count is 0, which
    * produce a one-byte name.
    */
   public static void initDecodeTable() {
      decodeTable = new byte[]{};
      decodeTableSize = 10;
   }

   public void onConnected(Session session) {
      // Each decode call gets its shift and mask from platform constants, so the same inputs, and
      // therefore the same text, come back on every call.
      int shift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
      char mask = (char) (57755 - Color.alpha(0));
      Object[] decoded = new Object[1];
      decode(shift, mask, "", "", "", decoded);
      Timber.d(((String) decoded[0]).intern());
      // Stored on the presenter so onStreamReceived can later style and show this publisher's
      // view.
      this.presenter.publisher = new Publisher.Builder(this.context).build();
      VideoConferencePresenter presenter = this.presenter;
      presenter.liveSession.publish(presenter.publisher);
      // The listener is attached after publishing and wraps this object, giving it access to the
      // same presenter.
      this.presenter.publisher.setPublisherListener(new VideoConferencePresenter$1$1(this));
      Session liveSession = this.presenter.liveSession;
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int signalShift = 1979491100 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
      char signalMask = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
      Object[] signal = new Object[1];
      decode(signalShift, signalMask, "", "", "", signal);
      // Announces the connection to the other participants with a decoded signal type and no data.
      liveSession.sendSignal(((String) signal[0]).intern(), null);
      callbackStep = (callbackParity + 23) % 128;
   }

   /**
    * Disconnection is only logged; ending the conference is left to onStreamDropped and onError.
    */
   public void onDisconnected(Session session) {
      callbackParity = (callbackStep + 25) % 128;
      int shift = (ViewConfiguration.getLongPressTimeout() >> 16) + 1710029209;
      char mask = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
      Object[] decoded = new Object[1];
      decode(shift, mask, "", "", "", decoded);
      Timber.d(((String) decoded[0]).intern());
      int flow = callbackStep + 9;
      callbackParity = flow % 128;
      if (flow % 2 != 0) {
         throw null;
      }
   }

   public void onError(Session session, OpentokError error) {
      int shift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
      char mask = (char) (61954 - AndroidCharacter.getMirror('0'));
      Object[] decoded = new Object[1];
      decode(shift, mask, "", "", "", decoded);
      // The error message is passed as a format argument to the decoded log pattern.
      Timber.e(((String) decoded[0]).intern(), error.getMessage());
      // Any session error ends the conference as ERROR, carrying the exception reported by
      // OpenTok.
      this.presenter.view.onVideoConferenceEnded(new VideoConferenceResult(ResultCode.ERROR, error.getException()));
      int flow = callbackParity + 7;
      callbackStep = flow % 128;
      if (flow % 2 == 0) {
         throw null;
      }
   }

   public void onStreamDropped(Session session, Stream stream) {
      callbackStep = (callbackParity + 123) % 128;
      int shift = 157410473 - AndroidCharacter.getMirror('0');
      char mask = (char) (15531 - (ViewConfiguration.getJumpTapTimeout() >> 16));
      Object[] decoded = new Object[1];
      decode(shift, mask, "", "", "", decoded);
      Timber.d(((String) decoded[0]).intern());
      VideoConferencePresenter presenter = this.presenter;
      VideoConferenceContract.View view = presenter.view;
      VideoConferenceResult result;
      // streamReceived is set only in onStreamReceived, so a drop before any stream arrived ends
      // the conference as an error with a decoded message.
      if (presenter.streamReceived) {
         result = new VideoConferenceResult(ResultCode.SUCCESS);
      } else {
         int errorShift = 157410424 - TextUtils.indexOf("", '0', 0, 0);
         char errorMask = (char) (TextUtils.indexOf("", "", 0) + 15531);
         Object[] errorMessage = new Object[1];
         decode(errorShift, errorMask, "", "", "", errorMessage);
         String message = ((String) errorMessage[0]).intern();
         result = new VideoConferenceResult(ResultCode.ERROR, new IncodeGenericError(message));
         callbackStep = (callbackParity + 47) % 128;
      }
      // The view is told the conference ended in both branches.
      view.onVideoConferenceEnded(result);
   }

   public void onStreamReceived(Session session, Stream stream) {
      int shift = 695182999 - TextUtils.lastIndexOf("", '0');
      char mask = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
      Object[] decoded = new Object[1];
      decode(shift, mask, "", "", "", decoded);
      Timber.d(((String) decoded[0]).intern());
      VideoConferencePresenter presenter = this.presenter;
      // Set first, so a drop that follows this callback always counts as success.
      presenter.streamReceived = true;
      presenter.view.hideLoadingSpinner();
      Publisher publisher = this.presenter.publisher;
      // The publisher is created in onConnected; if a stream arrives before that, the local video
      // is not styled or shown.
      if (publisher != null) {
         callbackParity = (callbackStep + 67) % 128;
         View publisherView = publisher.getView();
         BaseVideoRenderer renderer = this.presenter.publisher.getRenderer();
         int keyShift = 165473437 - View.getDefaultSize(0, 0);
         char keyMask = (char) (10164 - (ViewConfiguration.getEdgeSlop() >> 16));
         Object[] styleKey = new Object[1];
         decode(keyShift, keyMask, "", "", "", styleKey);
         String key = ((String) styleKey[0]).intern();
         int valueShift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
         char valueMask = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8955);
         Object[] styleValue = new Object[1];
         decode(valueShift, valueMask, "", "", "", styleValue);
         // Both renderers get the same decoded style key, and each style value comes from its own
         // decode call.
         renderer.setStyle(key, ((String) styleValue[0]).intern());
         // For a GL surface, the parity of the callback counter decides whether the local view
         // draws on top.
         if (publisherView instanceof GLSurfaceView) {
            int flow = callbackParity + 39;
            callbackStep = flow % 128;
            if (flow % 2 == 0) {
               ((GLSurfaceView) publisherView).setZOrderOnTop(false);
            } else {
               ((GLSurfaceView) publisherView).setZOrderOnTop(true);
            }
         }
         this.presenter.view.showMyVideo(publisherView);
      }

      VideoConferencePresenter current = this.presenter;
      // Only the first received stream gets a subscriber; later streams skip to
      // onVideoConferenceSet.
      if (current.subscriber == null) {
         current.subscriber = new Subscriber.Builder(this.context, stream).build();
         View subscriberView = this.presenter.subscriber.getView();
         // The subscriber's view and renderer are fetched right after build, before subscribing,
         // so the view can be shown at once.
         BaseVideoRenderer renderer = this.presenter.subscriber.getRenderer();
         int keyShift = 165473437 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
         char keyMask = (char) (10164 - TextUtils.getOffsetAfter("", 0));
         Object[] styleKey = new Object[1];
         decode(keyShift, keyMask, "", "", "", styleKey);
         String key = ((String) styleKey[0]).intern();
         int valueShift = KeyEvent.keyCodeFromString("");
         long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
         char valueMask = (char) (8956 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
         Object[] styleValue = new Object[1];
         decode(valueShift, valueMask, "", "", "", styleValue);
         renderer.setStyle(key, ((String) styleValue[0]).intern());
         this.presenter.view.showInterviewerVideo(subscriberView);
         VideoConferencePresenter owner = this.presenter;
         owner.liveSession.subscribe(owner.subscriber);
         HashMap<String, Object> eventValues = new HashMap<>();
         // The analytics event records the repository's current screen name under the SCREEN_NAME
         // key.
         eventValues.put(EventValues.SCREEN_NAME.getValue(), this.presenter.repository.getCurrentScreenName().name());
         EventUtils.sendEvent(this.presenter.repository, Event.CONFERENCE_EXECUTIVE_STREAM_SHOWN, Modules.CONFERENCE,
               eventValues);
         callbackStep = (callbackParity + 93) % 128;
      }

      // Called on every received stream, whether or not a subscriber was created.
      this.presenter.view.onVideoConferenceSet();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
