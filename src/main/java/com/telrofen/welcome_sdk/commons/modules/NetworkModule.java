/*
 * Builds the networking graph. A single progress subject feeds a DownloadProgressInterceptor. The
 * interceptors are combined into two named OkHttpClients, and each client backs a named Retrofit
 * for Constants.BASE_URL. Both clients start from getDefaultOkHttpBuilder, and only the secured
 * one gets pinning through NetworkUtils.enableSSLPinning. The SSL config given at construction is
 * handed back by providesSSLConfig and then reaches the client builders as a parameter. The static
 * initializer sets up the byte table and key parts that decodeMethodName and decryptString read.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.runtime.DecoderState;
import com.guard.runtime.cache.ReflectionCache;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceProvider;

import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@dagger.Module(includes = {LocalModule.class})
public class NetworkModule {
  // Byte table used to decode reflectively looked-up method names.
  private static byte[] methodNameTable = null;
  private static int methodNameSeed = 0;
  // Opaque counters of the string decryption routine.
  private static int decryptState;
  private static int decryptCounter;
  // Opaque branch counters.
  private static int branchState;
  private static int branchCounter;
  // Key parts of the string decryption rounds.
  private static char firstRightKey;
  private static char secondLeftKey;
  private static char firstLeftKey;
  private static char secondRightKey;
  
  // Read only by getDefaultOkHttpBuilder; when false, the logging interceptor is never added to
  // either client.
  boolean enableLogging;
  
  // May be null; a null value leaves the clients on OkHttp's default socket factory and connection
  // specs.
  private IncodeWelcome.SSLConfig mSSLConfig;

  public NetworkModule(IncodeWelcome.SSLConfig sslConfig, boolean enableLogging) {
    this.mSSLConfig = sslConfig;
    this.enableLogging = enableLogging;
  }

  // Decodes a method name from the byte table.
  private static void decodeMethodName(int lengthSeed, int indexSeed, byte valueSeed, Object[] result) {
    // The output length is 1 - 3 * lengthSeed, so lengthSeed 0 gives one byte and a positive seed
    // gives a negative array size.
    int scaledLength = lengthSeed * 3;
    byte[] table = methodNameTable;
    int index = 3 - indexSeed * 3;
    int value = 106 - valueSeed * 2;
    byte[] bytes = new byte[1 - scaledLength];
    int last = 0 - scaledLength;
    int position;
    if (table == null) {
      value = index + -value;
      position = 0;
    } else {
      position = 0;
    }
    // Each pass stores the current value, then subtracts the next table entry from it; a one-byte
    // result returns before the table is read at all.
    while (true) {
      index++;
      bytes[position] = (byte) value;
      if (position == last) {
        // This String constructor uses the given value as the high byte of every char, so with 0
        // each byte becomes one char.
        result[0] = new String(bytes, 0);
        return;
      }
      position++;
      value += -table[index];
    }
  }

  // Attaches the RxJava 2 call adapter so services built from this Retrofit can return RxJava 2
  // types, and uses the given client for every call.
  @NonNull
  private Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
    Retrofit retrofit = (new Retrofit.Builder()).baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build();
    branchState = (branchCounter + 83) % 128;
    return retrofit;
  }

  public static void init() {
    methodNameTable = new byte[]{};
    methodNameSeed = 233;
  }

  // Callback target of the download interceptor; the done flag is accepted but not read.
  private static void publishProgress(PublishSubject<ProgressState> subject, int id, long bytesRead, long contentLength, boolean done) {
    int i = branchCounter + 89;
    branchState = i % 128;
    if (i % 2 != 0) {
      subject.hasObservers();
      throw null;
    }
    // Without subscribers no ProgressState is built, so progress reporting costs nothing until
    // something listens.
    if (subject.hasObservers()) {
      // Float arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25.0, rounded to 25. A zero
      // contentLength with bytes read gives infinity, which rounds to Integer.MAX_VALUE, 0 / 0
      // gives NaN, which rounds to 0, and a negative length gives a negative percentage.
      int percent = Math.round(bytesRead * 100.0F / contentLength);
      subject.onNext(new ProgressState(id, percent));
    }
    branchState = (branchCounter + 51) % 128;
  }

  // Shared base for both clients, so any interceptor or timeout change here affects secured and
  // unsecured traffic alike.
  public OkHttpClient.Builder getDefaultOkHttpBuilder(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor, HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, @Nullable IncodeWelcome.SSLConfig sslConfig) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Same as testing enableLogging. Logging is added before every other interceptor, so it is the
    // outermost application interceptor.
    if (!(!this.enableLogging)) {
      int i = branchCounter + 15;
      branchState = i % 128;
      if (i % 2 != 0) {
        builder.addInterceptor(loggingInterceptor);
        int trap = 99 / 0;
      } else {
        builder.addInterceptor(loggingInterceptor);
      }
      branchCounter = (branchState + 5) % 128;
    } 
    // A supplied config replaces both the socket factory, with its trust manager, and the allowed
    // connection specs.
    if (sslConfig != null) {
      branchCounter = (branchState + 35) % 128;
      int firstLength = AndroidCharacter.getMirror('0') - 35;
      Object[] firstResult = new Object[1];
      decryptString("", firstLength, firstResult);
      ((String) firstResult[0]).intern();
      int secondLength = 31 - View.MeasureSpec.getMode(0);
      Object[] secondResult = new Object[1];
      decryptString("", secondLength, secondResult);
      ((String) secondResult[0]).intern();
      builder.sslSocketFactory(sslConfig.getSslSocketFactory(), sslConfig.getTrustManager()).connectionSpecs(sslConfig.getConnectionSpecs());
    } else {
      int firstLength = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
      Object[] firstResult = new Object[1];
      decryptString("", firstLength, firstResult);
      ((String) firstResult[0]).intern();
      int secondLength = 35 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
      Object[] secondResult = new Object[1];
      decryptString("", secondLength, secondResult);
      ((String) secondResult[0]).intern();
    } 
    // OkHttp runs application interceptors in the order they are added, so connectivity runs
    // before authentication, then E2EE, then download progress. Each interceptor added later by
    // the callers, such as the pinning-error one, runs after these. Connect, read and write
    // timeouts are all 30 seconds.
    return builder.addInterceptor(connectivityInterceptor).addInterceptor(authenticationInterceptor).addInterceptor(e2eeInterceptor).addInterceptor(downloadProgressInterceptor).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS);
  }

  // Singleton scope means the interceptor below and any subscriber share one subject, so events
  // emitted by the interceptor reach them.
  @Provides
  @Singleton
  public PublishSubject<ProgressState> providesDownloadProgressBus() {
    int i = branchCounter + 19;
    branchState = i % 128;
    if (i % 2 != 0) {
      PublishSubject.create();
      throw null;
    } 
    return PublishSubject.create();
  }

  @Provides
  @Singleton
  public DownloadProgressInterceptor providesDownloadProgressInterceptor(final PublishSubject<ProgressState> publishSubject) {
    // The lambda captures the shared subject, so each progress callback is turned into a
    // ProgressState on that same bus.
    DownloadProgressInterceptor downloadProgressInterceptor = new DownloadProgressInterceptor((id, bytesRead, contentLength, done) -> publishProgress(publishSubject, id, bytesRead, contentLength, done));
    int i = branchCounter + 59;
    branchState = i % 128;
    if (i % 2 != 0)
      throw null; 
    return downloadProgressInterceptor;
  }

  @Provides
  @Singleton
  public HttpLoggingInterceptor providesLoggingInterceptor() {
    branchState = (branchCounter + 29) % 128;
    // The instance comes from NetworkServiceProvider rather than being built here.
    HttpLoggingInterceptor httpLoggingInterceptor = NetworkServiceProvider.getLoggingInterceptorInstance();
    branchCounter = (branchState + 121) % 128;
    return httpLoggingInterceptor;
  }

  // Differs from the unsecured client only in the pinning step, which must be applied to the
  // builder before build() for it to take effect.
  @Provides
  @Singleton
  @Named("securedOkHttpClient")
  public OkHttpClient providesOkHttpClient(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor, HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, @Nullable IncodeWelcome.SSLConfig sslConfig, SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
    int i = branchState + 25;
    branchCounter = i % 128;
    if (i % 2 == 0) {
      OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig).addInterceptor(sslPinningErrorInterceptor);
      NetworkUtils.enableSSLPinning(builder, Constants.BASE_URL);
      OkHttpClient okHttpClient = builder.build();
      int trap = 26 / 0;
      return okHttpClient;
    } 
    OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig).addInterceptor(sslPinningErrorInterceptor);
    // Pinning is set up for Constants.BASE_URL only.
    NetworkUtils.enableSSLPinning(builder, Constants.BASE_URL);
    return builder.build();
  }

  // Same interceptors and SSL config as the secured client, including the pinning-error
  // interceptor, but without enableSSLPinning.
  @Provides
  @Singleton
  @Named("unsecuredOkHttpClient")
  public OkHttpClient providesOkHttpClientUnsecured(DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2eeInterceptor, HttpLoggingInterceptor loggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, @Nullable IncodeWelcome.SSLConfig sslConfig, SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
    int i = branchState + 37;
    branchCounter = i % 128;
    if (i % 2 == 0) {
      OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig).addInterceptor(sslPinningErrorInterceptor);
      builder.build();
      throw null;
    } 
    // The pinning-error interceptor is added after the default chain, so it runs after download
    // progress.
    OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2eeInterceptor, loggingInterceptor, authenticationInterceptor, connectivityInterceptor, sslConfig).addInterceptor(sslPinningErrorInterceptor);
    OkHttpClient okHttpClient = builder.build();
    i = branchState + 45;
    branchCounter = i % 128;
    if (i % 2 == 0)
      throw null; 
    return okHttpClient;
  }

  // Both Retrofit instances point at the same base URL; only the injected client differs.
  @Provides
  @Singleton
  @Named("securedRetrofit")
  public Retrofit providesRetrofitApi(@Named("securedOkHttpClient") OkHttpClient client) {
    branchState = (branchCounter + 113) % 128;
    // The @Named qualifier on the parameter decides which client is used, so swapping qualifiers
    // would silently swap pinning on or off.
    Retrofit retrofit = createRetrofit(client, Constants.BASE_URL);
    int i = branchState + 43;
    branchCounter = i % 128;
    if (i % 2 == 0)
      throw null; 
    return retrofit;
  }

  @Provides
  @Singleton
  @Named("unsecuredRetrofit")
  public Retrofit providesRetrofitApiUnsecured(@Named("unsecuredOkHttpClient") OkHttpClient client) {
    branchCounter = (branchState + 27) % 128;
    Retrofit retrofit = createRetrofit(client, Constants.BASE_URL);
    int i = branchCounter + 83;
    branchState = i % 128;
    if (i % 2 != 0) {
      int trap = 81 / 0;
    }
    return retrofit;
  }

  // Nullable because the constructor may receive no config. Consumers such as the client providers
  // must accept null.
  @Provides
  @Nullable
  @Singleton
  public IncodeWelcome.SSLConfig providesSSLConfig() {
    int counter = branchCounter;
    // Returns the constructor's value unchanged, never a copy or a default.
    IncodeWelcome.SSLConfig sslConfig = this.mSSLConfig;
    int i = counter + 33;
    branchState = i % 128;
    if (i % 2 != 0) {
      throw null;
    } 
    return sslConfig;
  }

  // Decrypts a string two chars at a time in 16 rounds; the round functions are resolved reflectively.
  private static void decryptString(String encrypted, int length, Object[] result) {
    // Throwables raised inside are rethrown unchanged through rethrowUnchecked, so checked
    // exceptions can escape a method that declares none.
    try {
      // The source must hold an even number of chars, because each block reads the char at index
      // and the one after it.
      char[] source = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
      DecoderState state = new DecoderState();
      // The output array has the source length, but only the first length chars become the result.
      char[] decrypted = new char[source.length];
      state.index = 0;
      char[] block = new char[2];
      blocks: while (true) {
        int index = state.index;
        // This loop only ends once state.index reaches the source length, so the method resolved
        // and called at the end of each block must move state.index forward.
        if (index >= source.length) {
          break;
        }
        decryptState = (decryptCounter + 103) % 128;
        // Each two-char block is copied out and transformed in place before being written back at
        // the same position.
        block[0] = source[index];
        block[1] = source[index + 1];
        // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so every round mixes
        // in a different value.
        int sum = 58224;
        int round = 0;
        Throwable error;
        while (true) {
          // Every round first replaces block[1] using block[0], then replaces block[0] using the
          // new block[1].
          if (round < 16) {
            decryptState = (decryptCounter + 95) % 128;
            char high = block[1];
            char low = block[0];
            // Plus binds tighter than XOR here, so this is (low + sum) XOR ((low << 4) + key). The
            // char cast keeps only the low 16 bits of the key part XORed with the long constant.
            int mixed = low + sum ^ (low << 4) + (char) (int) (firstLeftKey ^ 0x7dd8160b0b09308fL);
            int shifted = low >>> 5;
            char rightKey = firstRightKey;
            Map map;
            char decoded;
            try {
              Object[] args = new Object[4];
              args[3] = (int) rightKey;
              args[2] = shifted;
              args[1] = mixed;
              args[0] = (int) high;
              map = ReflectionCache.methodCache;
              // Looked up in a shared cache by integer key, and resolved reflectively and stored
              // only on the first miss, so later rounds reuse the Method.
              Object method = map.get(1713805815);
              if (method == null) {
                Class target = (Class) ReflectionCache.resolveClass(117 - TextUtils.lastIndexOf("", '0', 0), TextUtils.lastIndexOf("", '0') + 25, (char) (TextUtils.indexOf("", "", 0) + 65465));
                Class[] parameterTypes = new Class[4];
                Class<Integer> intType = int.class;
                parameterTypes[0] = intType;
                parameterTypes[1] = intType;
                parameterTypes[2] = intType;
                parameterTypes[3] = intType;
                method = target.getMethod("", parameterTypes);
                map.put(1713805815, method);
              }
              decoded = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
            // The first half-round's output is written back before the second half-round reads it.
            block[1] = decoded;
            char first = block[0];
            // Same mixing pattern as the first half-round, with the other key pair and the fresh
            // block[1] as input.
            int mixedSecond = decoded + sum ^ (decoded << 4) + (char) (int) (secondLeftKey ^ 0x7dd8160b0b09308fL);
            int shiftedSecond = decoded >>> 5;
            char secondKey = secondRightKey;
            char decodedSecond;
            try {
              Object[] args = new Object[4];
              args[3] = (int) secondKey;
              args[2] = shiftedSecond;
              args[1] = mixedSecond;
              args[0] = (int) first;
              Object method = map.get(1713805815);
              if (method == null) {
                int classId = View.MeasureSpec.getSize(0) + 118;
                int classLength = TextUtils.getCapsMode("", 0, 0) + 24;
                float complexToFloat = TypedValue.complexToFloat(0);
                Class target = (Class) ReflectionCache.resolveClass(classId, classLength, (char) (65465 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                Class[] parameterTypes = new Class[4];
                Class<Integer> intType = int.class;
                parameterTypes[0] = intType;
                parameterTypes[1] = intType;
                parameterTypes[2] = intType;
                parameterTypes[3] = intType;
                method = target.getMethod("", parameterTypes);
                map.put(1713805815, method);
              }
              decodedSecond = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              error = thrown;
              break;
            }
            block[0] = decodedSecond;
            // int arithmetic, so sum may go negative after a few rounds; the mixing simply
            // continues with that value.
            sum -= 40503;
            round++;
            continue;
          }
          // After all 16 rounds the block is written to the same two positions it was read from.
          int position = state.index;
          decrypted[position] = block[0];
          decrypted[position + 1] = block[1];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map map = ReflectionCache.methodCache;
            // A second cached Method, with its own key, takes the state object twice and is
            // resolved by a name built with decodeMethodName.
            Object method = map.get(1514241446);
            if (method == null) {
              Class target = (Class) ReflectionCache.resolveClass(420 - (ViewConfiguration.getLongPressTimeout() >> 16), Drawable.resolveOpacity(0, 0) + 36, (char) (36349 - TextUtils.indexOf("", "", 0)));
              byte zero = (byte) 0;
              byte zeroCopy = (byte) zero;
              Object[] name = new Object[1];
              decodeMethodName(zero, zeroCopy, (byte) zeroCopy, name);
              method = target.getMethod((String) name[0], Object.class, Object.class);
              map.put(1514241446, method);
            }
            ((Method) method).invoke(null, args);
            // Returning normally from the call starts the next block; a throw falls through to the
            // error handling below.
            continue blocks;
          } catch (Throwable thrown) {
            error = thrown;
          }
          break;
        }
        // Reflection wraps failures of the invoked method, so its cause is thrown when present and
        // the raw error otherwise.
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      // Throws if length exceeds the source length, since the decrypted array is only that long.
      String text = new String(decrypted, 0, length);
      int i = decryptCounter + 13;
      decryptState = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      result[0] = text;
    } catch (Throwable undeclared) {
      // Written as a throw so the compiler sees that this path never completes normally.
      throw rethrowUnchecked(undeclared);
    }
  }

  // The cast to T is erased at runtime, so the original Throwable propagates unchanged; the
  // RuntimeException return type exists only so callers can write throw in front of the call.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Sets the byte table before any decode can run, then seeds the counters and the four key
    // chars used by decryptString.
    init();
    decryptState = 0;
    decryptCounter = 1;
    branchState = 0;
    branchCounter = 1;
    firstRightKey = '\u2998';
    secondLeftKey = '\u3032';
    firstLeftKey = '\ua82d';
    secondRightKey = '\u4c64';
  }
}
