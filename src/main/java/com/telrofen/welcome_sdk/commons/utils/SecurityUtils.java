/*
 * Supplies cryptographic helpers: a keyed MAC and a message digest as hex, a secret key built from
 * embedded text, symmetric encryption and decryption, and string interleaving. Algorithm names,
 * charset names, key text and the hex alphabet are not literals; decodeString rebuilds each one at
 * call time from a shift, length and offset, using character transforms found by reflection and
 * cached in ReflectionCache. dispatch either puts a value into Constants.lastValue or
 * Base64-decodes it and removes an XOR mask keyed by a repository class name. The static
 * initializer must finish first, because it sets nameData, charSeed and HEX_CHARS, which
 * decodeString, decodeText and toHex read. All methods share the static counter fields.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.runtime.CharState;
import com.protect.runtime.reflect.ReflectionCache;
import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

	/** Data used to build reflected method names. */
	private static byte[] nameData;
	private static int nameKey;
	/** Seed passed to the reflected character transform. */
	private static int charSeed;
	/** Opaque control-flow counters. */
	private static int decodeCounter;
	/**
	 * Each update takes its counter modulo 128, so the values stay in 0..127. Only decodeString
	 * and the initializer touch the decode pair; the other methods use the flow pair.
	 */
	private static int decodeCounterMirror;
	private static int flowCounter;
	private static int flowCounterMirror;
	/** Lookup table used by {@link #toHex(byte[])}. */
	private static final char[] HEX_CHARS;
	/**
	 * Stride and maximum count for interleave: one character of extra goes after every 64
	 * characters of base, at most 64 times.
	 */
	private static int interleaveStep;
	private static int interleaveLimit;

	static {
		// Order matters: nameData and charSeed must be set before the first decodeString call
		// below, because the per-character transform receives charSeed and decodeText reads
		// nameData.
		initStringData();
		decodeCounter = 0;
		decodeCounterMirror = 1;
		flowCounter = 0;
		flowCounterMirror = 1;
		initSeed();
		TextUtils.getOffsetBefore("", 0);
		KeyEvent.keyCodeFromString("");
		ViewConfiguration.getMinimumFlingVelocity();
		KeyEvent.normalizeMetaState(0);
		TextUtils.indexOf("", '0');
		KeyEvent.normalizeMetaState(0);
		float minVolume = AudioTrack.getMinVolume();
		int shift = 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
		int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
		int offset = -16777041 - Color.rgb(0, 0, 0);
		Object[] result = new Object[1];
		// HEX_CHARS comes from this call, and toHex indexes it with 0..15, so it needs at least 16
		// characters. An exception here fails class initialization with
		// ExceptionInInitializerError, which leaves every method in the class unusable.
		decodeString(shift, length, offset, true, "", result);
		HEX_CHARS = ((String) result[0]).intern().toCharArray();
		interleaveStep = 64;
		interleaveLimit = 64;
		flowCounter = (flowCounterMirror + 121) % 128;
	}

	/**
	 * Decodes a text and a charset name, then encodes the text in that charset. An unknown charset
	 * name raises UnsupportedEncodingException.
	 */
	public static byte[] encodedBytes() throws UnsupportedEncodingException {
		flowCounterMirror = (flowCounter + 67) % 128;
		int shift = 22 - TextUtils.indexOf("", '0', 0, 0);
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 64;
		int offset = ImageFormat.getBitsPerPixel(0) + 186;
		Object[] result = new Object[1];
		decodeString(shift, length, offset, true, "", result);
		String text = ((String) result[0]).intern();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		int charsetShift = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1;
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int charsetLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4;
		int charsetOffset = View.MeasureSpec.getSize(0) + 185;
		Object[] charset = new Object[1];
		decodeString(charsetShift, charsetLength, charsetOffset, true, "", charset);
		byte[] bytes = text.getBytes(((String) charset[0]).intern());
		int counter = flowCounterMirror + 123;
		flowCounter = counter % 128;
		if (counter % 2 != 0) {
			throw null;
		}
		return bytes;
	}

	/** Inserts the characters of {@code extra} into {@code base} at a fixed stride. */
	public static String interleave(String base, String extra) {
		// The buffer grows with each insert, so the insert position adds i: the (i+1)-th block
		// boundary has moved right by the i characters already inserted.
		StringBuffer t = new StringBuffer(base);
		for (int i = 0; i < interleaveLimit; i++) {
			flowCounterMirror = (flowCounter + 107) % 128;
			// Characters are inserted only while base has more than (i+1)*interleaveStep
			// characters. With step 64 and a 100-character base, i=0 inserts at index 64; at i=1
			// the test 100 > 128 fails, so the rest of extra is appended.
			if (base.length() > (i + 1) * interleaveStep) {
				t.insert(interleaveStep * (i + 1) + i, extra.charAt(i));
			} else {
				int counter = flowCounter + 23;
				flowCounterMirror = counter % 128;
				if (counter % 2 == 0) {
					t.append(extra.substring(i));
					throw null;
				}
				// Continuing the example, extra "xyz" places 'x' at index 64 and appends "yz", for
				// 103 characters in all.
				return (t.append(extra.substring(i))).toString();
			}
		}

		// Reached only after interleaveLimit insertions; characters of extra from index
		// interleaveLimit onward are not used.
		return t.toString();
	}

	/**
	 * Looks up a Mac by decoded name and keys it with the raw key bytes under a decoded key
	 * algorithm. It then hex-encodes the tag computed over data in a decoded charset. A null or
	 * empty key makes SecretKeySpec throw IllegalArgumentException; a key the Mac rejects raises
	 * InvalidKeyException.
	 */
	public static String macHex(String data, byte[] key) throws NoSuchAlgorithmException,
			InvalidKeyException, UnsupportedEncodingException {
		int shift = ExpandableListView.getPackedPositionChild(0L) + 4;
		int length = TextUtils.indexOf("", '0', 0) + 11;
		int offset = TextUtils.indexOf("", "") + 192;
		Object[] macName = new Object[1];
		decodeString(shift, length, offset, true, "", macName);
		Mac mac = Mac.getInstance(((String) macName[0]).intern());
		int keyShift = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3;
		int keyLength = 10 - Gravity.getAbsoluteGravity(0, 0);
		int keyOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 192;
		Object[] keyAlgorithm = new Object[1];
		decodeString(keyShift, keyLength, keyOffset, true, "", keyAlgorithm);
		String algorithm = ((String) keyAlgorithm[0]).intern();
		mac.init(new SecretKeySpec(key, algorithm));
		int charsetShift = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2;
		int charsetLength = 5 - (KeyEvent.getMaxKeyCode() >> 16);
		int charsetOffset = 184 - ExpandableListView.getPackedPositionChild(0L);
		Object[] charset = new Object[1];
		decodeString(charsetShift, charsetLength, charsetOffset, true, "", charset);
		String hex = toHex(mac.doFinal(data.getBytes(((String) charset[0]).intern())));
		int counter = flowCounter + 49;
		flowCounterMirror = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}
		return hex;
	}

	/**
	 * Hashes the bytes from text.getBytes(), which uses the platform default charset, not a
	 * decoded charset name as macHex and encrypt do.
	 */
	public static String digestHex(String text) throws NoSuchAlgorithmException {
		int shift = -(byte) KeyEvent.getModifierMetaStateMask();
		int length = (ViewConfiguration.getTapTimeout() >> 16) + 5;
		int offset = (ViewConfiguration.getTouchSlop() >> 8) + 179;
		Object[] algorithm = new Object[1];
		decodeString(shift, length, offset, true, "", algorithm);

		MessageDigest digest = MessageDigest.getInstance(((String) algorithm[0]).intern());
		byte[] hash = digest.digest(text.getBytes());
		// Signum 1 makes the hash a non-negative number, so no minus sign appears. toString(16)
		// drops leading zero digits: a hash whose first byte is 0x0a starts with 'a' and comes out
		// one character short.
		BigInteger bigInt = new BigInteger(1, hash);
		String hex = bigInt.toString(16);

		/*
		 * Prepend 0s up to 40 characters.
		 */
		if (hex.length() < 40) {
			// Restores those zeros up to a 40-character width. A longer hex string is returned
			// unchanged.
			int howMany = 40 - hex.length();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < howMany; i++) {
				flowCounterMirror = (flowCounter + 45) % 128;
				sb.append('0');
			}
			hex = sb.append(hex).toString();
			flowCounterMirror = (flowCounter + 89) % 128;
		}

		return hex;
	}

	/**
	 * Rebuilds the key text with decodeString and turns it into a SecretKey through makeKey. Each
	 * call creates a new key object from the same parameters.
	 */
	public static SecretKey loadKey() {
		flowCounter = (flowCounterMirror + 99) % 128;
		int shift = 23 - TextUtils.getOffsetAfter("", 0);
		int length = 32 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
		float maxVolume = AudioTrack.getMaxVolume();
		int offset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 203;
		Object[] keyText = new Object[1];
		decodeString(shift, length, offset, true, "", keyText);
		SecretKey key = makeKey(((String) keyText[0]).intern());
		flowCounter = (flowCounterMirror + 83) % 128;
		return key;
	}

	/**
	 * Uses the key text's default-charset bytes as raw key material under a decoded algorithm
	 * name. This is the only decodeString call that skips the final reversal.
	 */
	private static SecretKey makeKey(String keyText) {
		byte[] rawKey = keyText.getBytes();
		int shift = 1 - View.resolveSizeAndState(0, 0, 0);
		int length = 3 - KeyEvent.keyCodeFromString("");
		int offset = 189 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
		Object[] algorithm = new Object[1];
		decodeString(shift, length, offset, false, "", algorithm);
		String algoName = ((String) algorithm[0]).intern();
		SecretKeySpec secretSpec = new SecretKeySpec(rawKey, algoName);
		int counter = flowCounter + 9;
		flowCounterMirror = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}
		return secretSpec;
	}

	/**
	 * Initializes a Cipher in encrypt mode from a decoded transformation and encrypts text encoded
	 * with a decoded charset name. Only the cipher output is returned, so decryptToString needs
	 * the same key and transformation.
	 */
	public static byte[] encrypt(String text, SecretKey key) throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		flowCounterMirror = (flowCounter + 47) % 128;
		int shift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 15;
		int length = 20 - TextUtils.getOffsetAfter("", 0);
		int offset = 195 - View.getDefaultSize(0, 0);
		Object[] transformation = new Object[1];
		decodeString(shift, length, offset, true, "", transformation);

		Cipher cp = Cipher.getInstance(((String) transformation[0]).intern());
		cp.init(Cipher.ENCRYPT_MODE, key);
		int charsetShift = MotionEvent.axisFromString("") + 3;
		int charsetLength = 5 - View.combineMeasuredStates(0, 0);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		int charsetOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 184;
		Object[] charset = new Object[1];
		decodeString(charsetShift, charsetLength, charsetOffset, true, "", charset);
		byte[] encrypted = cp.doFinal(text.getBytes(((String) charset[0]).intern()));
		int counter = flowCounterMirror + 117;
		flowCounter = counter % 128;
		if (counter % 2 != 0) {
			throw null;
		}
		return encrypted;
	}

	/**
	 * Mirrors encrypt: it decodes a transformation, decrypts with the key and builds the plaintext
	 * with a decoded charset name. A wrong key or wrong-sized input can surface from doFinal as
	 * BadPaddingException or IllegalBlockSizeException.
	 */
	public static String decryptToString(byte[] bytes, SecretKey key) throws NoSuchPaddingException,
			NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
			UnsupportedEncodingException {
		int shift = Color.green(0) + 15;
		float complexToFloat = TypedValue.complexToFloat(0);
		int length = 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
		int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 195;
		Object[] transformation = new Object[1];
		decodeString(shift, length, offset, true, "", transformation);

		Cipher cp = Cipher.getInstance(((String) transformation[0]).intern());
		cp.init(Cipher.DECRYPT_MODE, key);
		byte[] r = cp.doFinal(bytes);
		int charsetShift = TextUtils.getOffsetBefore("", 0) + 2;
		int charsetLength = 5 - (ViewConfiguration.getFadingEdgeLength() >> 16);
		int charsetOffset = AndroidCharacter.getMirror('0') + 137;
		Object[] charset = new Object[1];
		decodeString(charsetShift, charsetLength, charsetOffset, true, "", charset);
		String charsetName = ((String) charset[0]).intern();
		String decrypted = new String(r, charsetName);
		int counter = flowCounter + 95;
		flowCounterMirror = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}
		return decrypted;
	}

	/**
	 * Decodes a long embedded string and passes it through doStuff to be Base64-decoded and
	 * unmasked. The resulting bytes become a String in the platform default charset.
	 */
	public static String decodeLiteral() {
		int shift = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47;
		int length = 268 - (ViewConfiguration.getJumpTapTimeout() >> 16);
		int offset = View.resolveSize(0, 0) + 203;
		Object[] encoded = new Object[1];
		decodeString(shift, length, offset, true, "", encoded);
		byte[] decoded = doStuff(((String) encoded[0]).intern());
		String text = new String(decoded);
		int counter = flowCounterMirror + 121;
		flowCounter = counter % 128;
		if (counter % 2 != 0) {
			int trap = 94 / 0;
		}
		return text;
	}

	/**
	 * Stores the token in Constants.lastValue through dispatch. Here selector and complement sum
	 * to 0, so dispatch's test evaluates to 0 for any salt and setConstantValue runs.
	 */
	public static void storeValue(String googleRegToken) {
		dispatch(new Object[]{googleRegToken}, -1373197491, 1373197491, (int) System.currentTimeMillis());
	}

	/**
	 * Each byte becomes two characters, high nibble first, so the output is twice the input
	 * length; an empty array gives an empty string.
	 */
	private static String toHex(byte[] bytes) {
		int counter = flowCounterMirror + 115;
		flowCounter = counter % 128;
		int branch = counter % 2;
		int i = 0;
		char[] r;
		if (branch != 0) {
			int length = bytes.length;
			r = new char[0];
		} else {
			r = new char[bytes.length << 1];
		}
		for (; i < bytes.length; i++) {
			flowCounter = (flowCounterMirror + 57) % 128;
			byte t = bytes[i];
			int position = i << 1;
			char[] digits = HEX_CHARS;
			// Masking with 0xff before the shift stops sign extension: byte -1 gives index 15, not
			// 0x0fffffff.
			r[position] = digits[(t & 0xff) >>> 4];
			r[position + 1] = digits[t & 0xf];
		}
		return new String(r);
	}

	/**
	 * Casts args[0] to String, so a non-String argument throws ClassCastException. The null it
	 * returns is ignored by storeValue.
	 */
	private static Object setConstantValue(Object[] objects) {
		String value = (String) objects[0];
		int counter = flowCounterMirror + 93;
		flowCounter = counter % 128;
		if (counter % 2 != 0) {
			Constants.lastValue = value;
			throw null;
		}
		Constants.lastValue = value;
		return null;
	}

	/**
	 * Its selector and complement sum to 1, which makes dispatch take the decode branch for any
	 * salt.
	 */
	private static byte[] doStuff(String in) {
		return (byte[]) dispatch(new Object[]{in}, 1692586470, -1692586469, (int) System.currentTimeMillis());
	}

	/** XORs {@code data} with the repeating {@code key} and the byte position. */
	private static byte[] xor(byte[] data, byte[] key) {
		// Null or empty data, or a null or empty key, returns the same data reference unchanged.
		if (data != null && data.length != 0) {
			int counter = (flowCounter + 3) % 128;
			flowCounterMirror = counter;
			if (key != null) {
				counter += 87;
				flowCounter = counter % 128;
				if (key.length != 0) {
					byte[] f = new byte[data.length];
					for (int i = 0; i < data.length; i++) {
						// Precedence groups this as data ^ key ^ (i & 0xff), so positions past 255
						// wrap: i = 300 mixes in 44. Applying the method twice with the same key
						// restores the input, because each XOR cancels.
						f[i] = (byte) (data[i] ^ key[i % key.length] ^ i & 0xff);
					}
					return f;
				}
			}
		}
		return data;
	}

	/**
	 * Either stores args[0] as the constant value or Base64-decodes and unmasks it,
	 * depending on the selector arguments.
	 */
	public static Object dispatch(Object[] args, int selector, int complement, int salt) {
		// The test is an int identity. With A = ~(selector|complement)|~(selector|salt) and B =
		// ~(selector|~salt)|~complement, the value is 306*(selector+complement) + 610 + 305*(A+B).
		// For doStuff's pair the sum is 1 and A+B = -3 for every salt, giving 306 + 610 - 915 = 1.
		// For storeValue's pair the sum is 0 and A+B = -2, giving 0. Int wraparound leaves both
		// results unchanged.
		Object result;
		if (selector * 306 + 610 + complement * 306 + (~(selector | complement) | ~(selector | salt)) * 305
				+ (~(selector | ~salt) | ~complement) * 305 != 1) {
			result = setConstantValue(args);
		} else {
			String y = (String) args[0];
			int counter = flowCounter + 79;
			flowCounterMirror = counter % 128;
			int branch = counter % 2;
			// The counter's parity only chooses the Base64 flags. Base64.decode throws
			// IllegalArgumentException on malformed input, and the decoded bytes are unmasked with
			// the repository class's simple name as the XOR key.
			byte[] raw = y.getBytes();
			result = branch == 0
					? xor(Base64.decode(raw, Base64.NO_PADDING | Base64.NO_WRAP),
					IncodeWelcomeRepository.class.getSimpleName().getBytes())
					: xor(Base64.decode(raw, Base64.NO_WRAP),
					IncodeWelcomeRepository.class.getSimpleName().getBytes());
		}
		return result;
	}

	/**
	 * Must run before any decodeString call, because decodeText reads nameData; here it is an
	 * empty array, not null.
	 */
	public static void initStringData() {
		nameData = new byte[]{};
		nameKey = 145;
	}

	/**
	 * Sets the seed that decodeString passes as the second argument of each per-character
	 * transform.
	 */
	public static void initSeed() {
		charSeed = 810812680;
	}

	/**
	 * Decodes an obfuscated string literal into {@code parameter[0]}: each character is
	 * offset and transformed via reflection, then optionally rotated and reversed.
	 */
	private static void decodeString(int shift, int length, int offset, boolean reverse, String s, Object[] parameter) {
		try {
			int counter = (decodeCounter + 85) % 128;
			decodeCounterMirror = counter;
			Object source;
			if (s != null) {
				counter += 75;
				decodeCounter = counter % 128;
				if (counter % 2 != 0) {
					s.toCharArray();
					throw null;
				}
				source = s.toCharArray();
			} else {
				source = s;
			}
			char[] cs = (char[]) source;
			// state carries the index, the current source character and the shift between this
			// method and the reflected helpers.
			CharState state = new CharState();
			char[] tmp = new char[length];
			state.index = 0;
			Throwable failure;
			// The loop never increments state.index itself. The index advances only through the
			// reflected helper called with state, so termination depends on that helper.
			decode: while (true) {
				int index = state.index;
				if (index >= length) {
					// Rotates left by shift: for length 5 and shift 2, "abcde" becomes "cdeab". A
					// shift larger than length makes arraycopy throw IndexOutOfBoundsException;
					// zero or negative skips the rotation.
					if (shift > 0) {
						decodeCounterMirror = (decodeCounter + 93) % 128;
						state.shift = shift;
						char[] n = new char[length];
						System.arraycopy(tmp, 0, n, 0, length);
						int shiftAmount = state.shift;
						System.arraycopy(n, 0, tmp, length - shiftAmount, shiftAmount);
						int shiftRest = state.shift;
						System.arraycopy(n, shiftRest, tmp, 0, length - shiftRest);
					}
					// Reverses into a fresh array, so "cdeab" becomes "baedc"; again state.index
					// advances only through the reflected helper.
					if (reverse) {
						char[] n = new char[length];
						state.index = 0;
						while (true) {
							int reverseIndex = state.index;
							if (reverseIndex >= length) {
								tmp = n;
								break;
							}
							n[reverseIndex] = tmp[length - reverseIndex - 1];
							try {
								Object[] d = new Object[2];
								d[1] = state;
								d[0] = state;
								Map cache = ReflectionCache.cache;
								// Resolved methods are cached under fixed int keys, so the lookup
								// and name decoding run once per key. Both places that need the
								// state helper share one key.
								Object method = cache.get(-1166800298);
								if (method == null) {
									Class owner = (Class) ReflectionCache.findClass(TextUtils.indexOf("",
											'0', 0, 0) + 2291, 79 - AndroidCharacter.getMirror('0'),
											(char) (39642 - TextUtils.getOffsetAfter("", 0)));
									byte zero = (byte) 0;
									byte zeroCopy = zero;
									Object[] name = new Object[1];
									decodeText(zero, zeroCopy, (byte) (zeroCopy + 1), name);
									method = owner.getMethod((String) name[0], Object.class, Object.class);
									cache.put(-1166800298, method);
								}
								((Method) method).invoke(null, d);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
						}
					}
					parameter[0] = new String(tmp);
					return;
				}
				// Each output character starts as the source character plus offset, also kept in
				// state.value. The reflected transform of that sum and charSeed then replaces it.
				char c = tmp[index] = (char) (offset + (state.value = cs[index]));
				int seed = SecurityUtils.charSeed;
				Map cache;
				char charValue;
				try {
					Object[] d = new Object[2];
					d[1] = seed;
					d[0] = (int) c;
					cache = ReflectionCache.cache;
					Object method = cache.get(-1785762112);
					if (method == null) {
						Class owner = (Class) ReflectionCache.findClass(1107
								- Gravity.getAbsoluteGravity(0, 0), 19 - View.getDefaultSize(0, 0),
								(char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41993));
						byte zero = (byte) 0;
						byte zeroCopy = zero;
						Object[] name = new Object[1];
						decodeText(zero, zeroCopy, (byte) zeroCopy, name);
						String methodName = (String) name[0];
						Class[] types = new Class[2];
						types[1] = types[0] = int.class;
						method = owner.getMethod(methodName, types);
						cache.put(-1785762112, method);
					}
					// Unboxing assumes the helper returns a Character. A null or another type is
					// caught below and ends the loop as a failure.
					charValue = (Character) ((Method) method).invoke(null, d);
				} catch (Throwable e) {
					failure = e;
					break;
				}
				tmp[index] = charValue;
				try {
					Object[] d = new Object[2];
					d[1] = state;
					d[0] = state;
					Object method = cache.get(-1166800298);
					if (method == null) {
						Class owner = (Class) ReflectionCache.findClass(ExpandableListView.getPackedPositionChild(0L)
								+ 2291, 30 - android.os.Process.getGidForName(""),
								(char) (View.getDefaultSize(0, 0) + 39642));
						byte zero = (byte) 0;
						byte zeroCopy = zero;
						Object[] name = new Object[1];
						decodeText(zero, zeroCopy, (byte) (zeroCopy + 1), name);
						method = owner.getMethod((String) name[0], Object.class, Object.class);
						cache.put(-1166800298, method);
					}
					((Method) method).invoke(null, d);
					// On success the loop restarts at the next state.index; only a caught failure
					// reaches the break.
					continue;
				} catch (Throwable e) {
					failure = e;
				}
				break;
			}
			// Reflection wraps helper exceptions in InvocationTargetException, so the cause is
			// thrown when present, surfacing the helper's own exception.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// rethrow lets checked Throwables escape without a throws clause, so callers see the
			// original exception type.
			throw rethrow(undeclared);
		}
	}

	/** Builds a reflected method name from {@link #nameData} into {@code parameter[0]}. */
	private static void decodeText(short positionSeed, short lengthSeed, byte valueSeed, Object[] parameter) {
		// Every call shown passes lengthSeed 0. Then out has one byte and last is 0, so the loop
		// stores value = valueSeed + 99 and returns without reading nameData.
		int length = lengthSeed * 2;
		int position = 4 - positionSeed * 4;
		int value = valueSeed + 99;
		byte[] data = nameData;
		byte[] out = new byte[1 - length];
		int last = 0 - length;
		int index;
		if (data == null) {
			int next = position;
			next++;
			index = 0;
			value = position + value;
			position = next;
		} else {
			index = 0;
		}
		while (true) {
			out[index] = (byte) value;
			if (index == last) {
				// This String constructor uses 0 as the high byte of each char, so each byte maps
				// to one character in 0..255.
				parameter[0] = new String(out, 0);
				return;
			}
			index++;
			byte delta = data[position];
			position++;
			value = delta + value;
		}
	}

	/**
	 * The cast to T is erased, so the Throwable is thrown as-is. The method never returns; its
	 * RuntimeException return type lets callers write throw rethrow(...) to end a path.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
