package br.com.bravono.util;

import android.util.Log;

import java.security.MessageDigest;

public class EasySignup {

	/**
	 * Generate md5 from string
	 * 
	 * @param str
	 * @return md5, or the input if hashing fails
	 */
	public static String md5(String str) {
		String stringMd5 = str;
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			digest.reset();
			digest.update(str.getBytes());
			byte[] sByte = digest.digest();
			int lenBytes = sByte.length;
			StringBuilder sb = new StringBuilder(lenBytes << 1);
			for (int i = 0; i < lenBytes; i++) {
				sb.append(Character.forDigit((sByte[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit((sByte[i] & 0x0f), 16));
			}
			stringMd5 = sb.toString();
		} catch (Exception e) {
			Log.e("bravono", "Error parse md5");
		}
		return stringMd5;
	}

	/**
	 * Generate hash md5 for string
	 * 
	 * @param str
	 * @return hash md5, or the input if hashing fails
	 */
	public static String hash(String str) {
		String hash = str;
		try {
			String custinerData = md5(str);
			String phrase = "HASH_SALT_PLACEHOLDER";
			String union = phrase + custinerData;
			hash = md5(union);
		} catch (Exception e) {
			Log.e("bravono", "Error generate hash");
		}
		return hash;
	}

	public static String onlyHash(String str) {
		String hash = str;
		try {
			hash = md5(str);
		} catch (Exception e) {
			Log.e("bravono", "Error generate onlyhash");
		}
		return hash;
	}

}
