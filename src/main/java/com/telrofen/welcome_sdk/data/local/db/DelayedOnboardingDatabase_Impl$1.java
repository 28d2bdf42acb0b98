package com.telrofen.welcome_sdk.data.local.db;

import androidx.room.RoomOpenHelper;
import java.nio.ByteBuffer;

class DelayedOnboardingDatabase_Impl$1 extends RoomOpenHelper.Delegate {

  private static final byte[] decodeKeyBytes = null;

  private static final int decodeKeyIndex;

  private static int decodeOffset, decodeStep, decodeStartIndex, decodeIncrement;

  private static char[] decodedChars;

  private static long decodeSeed;

  private DelayedOnboardingDatabase_Impl database;

  static {
    try {
      decodeKeyIndex = 0;
      initStatics();
      decodeOffset = 0;
      decodeStep = 1;
      decodeStartIndex = 0;
      decodeIncrement = 1;
      // Character table read from the packed ISO-8859-1 string.
      char[] chars = new char[6936];
      ByteBuffer.wrap(""
          .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 6936);
      decodedChars = chars;
      decodeSeed = -6823870053609898261L;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
}
