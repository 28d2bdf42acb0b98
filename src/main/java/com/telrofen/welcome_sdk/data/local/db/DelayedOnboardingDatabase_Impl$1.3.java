/*
 * Checks that fifteen tables in the open database have the columns the app expects, and reports
 * the first table that differs. onValidateSchema builds each expected TableInfo from column names
 * and type strings that decryptString writes into one-element arrays. It then reads the real table
 * with TableInfo.read and compares the two with equals, one table at a time in a fixed order. The
 * first mismatch returns a failed ValidationResult whose message joins a prefix string, the
 * expected table, a shared label and the table actually found. If all fifteen match, the result is
 * valid with no message. Two of the failure paths also write the static flowState field from
 * flowSeed, and rethrow is a standalone generic helper that throws any Throwable without a checked
 * declaration.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;

/**
 * As a RoomOpenHelper.Delegate, an instance is handed to Room's open helper, which calls
 * onValidateSchema with the open database. The class keeps no instance fields, so the outcome
 * depends only on the database passed in and on what decryptString returns for each set of three
 * arguments.
 */
class DelayedOnboardingDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * Written only on the table four and table fourteen failure paths, as (flowSeed + 83) % 128
     * and (flowSeed + 49) % 128. With flowSeed at 0 these give 83 and 49. The field is static, so
     * every instance of the class shares one value, and the assignment does not change the
     * ValidationResult that is returned.
     */
    private static int flowState;
    /**
     * Read only in the two flowState expressions, and no statement in this class assigns it, so
     * here it keeps Java's default of 0. For values from 0 to 44, both sums stay below 128 and the
     * modulo leaves them unchanged. A negative flowSeed gives a negative remainder in Java; for
     * example, -100 + 83 = -17, and -17 % 128 is -17.
     */
    private static int flowSeed;

    /*
     * Builds the expected description of each table, with names and types decoded at runtime,
     * and compares it with the table read from the database.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Every string in this method comes from the same pattern: a char seed, an int length and
        // an int offset are passed to decryptString, and the result lands in slot 0 of a fresh
        // array. Each value is a fixed number adjusted by a platform call with a fixed result.
        // Here, getMaximumFlingVelocity() >> 16 is 0 for any velocity below 65536, so the seed is
        // 24209.
        char columnTypeSeed = (char) (24209 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        // Color.red(0) is (0 >> 16) & 0xFF, which is 0, so columnTypeLength is 7.
        int columnTypeLength = Color.red(0) + 7;
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) returns 0.0. The nested ternary is a three-way sign test
        // that gives 1, 0 or -1, so here it gives 0 and the offset is 4276. A NaN value would fail
        // both comparisons and fall through to -1, but the argument is a fixed 0.
        int columnTypeOffset = 4276 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        // The one-element array is how decryptString hands back its result. The next statements
        // cast slot 0 to String and call intern(). If the slot were left null, that call would
        // throw NullPointerException; if it held a non-String, the cast would throw
        // ClassCastException. Either way the exception would leave onValidateSchema without a
        // ValidationResult.
        Object[] columnTypeOut = new Object[1];
        decryptString(columnTypeSeed, columnTypeLength, columnTypeOffset, columnTypeOut);
        // intern() returns the canonical instance, so text produced twice, such as a table name
        // and its read name, ends up as the same String object. HashMap lookups and the TableInfo
        // comparisons still go through equals, so matching does not depend on identity.
        String columnType = ((String) columnTypeOut[0]).intern();
        // View.resolveSize(0, 0) sees mode 0 (UNSPECIFIED) in the measure spec and returns the
        // desired size 0, so the seed is 9277.
        char otherColumnTypeSeed = (char) (9277 - View.resolveSize(0, 0));
        // getJumpTapTimeout() >> 16 is 0 for any timeout below 65536 ms, which makes this length
        // 4.
        int otherColumnTypeLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 4;
        // TextUtils.getOffsetAfter on an empty string at offset 0 returns the text length, 0, so
        // the offset stays 4346.
        int otherColumnTypeOffset = 4346 - TextUtils.getOffsetAfter("", 0);
        Object[] otherColumnTypeOut = new Object[1];
        decryptString(otherColumnTypeSeed, otherColumnTypeLength, otherColumnTypeOffset, otherColumnTypeOut);
        // otherColumnType is the type used for every nullable column in the fifteen tables. It is
        // also used for some not-null columns and for table four's single primary key, so
        // nullability is set by each Column's own flag, not by the type.
        String otherColumnType = ((String) otherColumnTypeOut[0]).intern();
        // Shifting a small configuration value right by 16 gives 0, so idColumn's seed is 0.
        char idColumnSeed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // getDoubleTapTimeout() >> 16 is 0 for any timeout under 65536 ms, leaving idColumnLength
        // at 2.
        int idColumnLength = 2 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        // getWindowTouchSlop() >> 8 is 0 for any slop under 256, so idColumnOffset is 4274.
        int idColumnOffset = 4274 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] idColumnOut = new Object[1];
        decryptString(idColumnSeed, idColumnLength, idColumnOffset, idColumnOut);
        // idColumn is the primary key, at position 1 with columnType, of tables one, two, three,
        // five, six, ten, eleven, twelve and fourteen. Because the same interned String serves as
        // both map key and Column name, those entries keep key and name identical.
        String idColumn = ((String) idColumnOut[0]).intern();
        char foundLabelSeed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // Linux process ids stay below 2^22, so myPid() >> 22 is 0 and the length is 9.
        int foundLabelLength = 9 - (android.os.Process.myPid() >> 22);
        // TextUtils.indexOf("", "") finds the empty string at index 0, so the offset is 4483.
        int foundLabelOffset = TextUtils.indexOf("", "") + 4483;
        Object[] foundLabelOut = new Object[1];
        decryptString(foundLabelSeed, foundLabelLength, foundLabelOffset, foundLabelOut);
        // foundLabel is produced once and reused by all fifteen failure branches. Each branch
        // places it between the expected TableInfo and the one read from the database.
        String foundLabel = ((String) foundLabelOut[0]).intern();
        // getOffsetBefore returns 0 when the offset is 0, so the seed is 0.
        char firstCommonColumnSeed = (char) TextUtils.getOffsetBefore("", 0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos counts from boot and is positive on a running device, so the sign
        // term is 1 and the length is 12.
        int firstCommonColumnLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 11;
        // indexOf on an empty string finds no '0' and returns -1, so the offset is 4313 - (-1) =
        // 4314.
        int firstCommonColumnOffset = 4313 - TextUtils.indexOf("", '0', 0);
        Object[] firstCommonColumnOut = new Object[1];
        decryptString(firstCommonColumnSeed, firstCommonColumnLength, firstCommonColumnOffset, firstCommonColumnOut);
        // firstCommonColumn and secondCommonColumn always appear as a pair, both not null with
        // columnType. They are added to tables one, six, eight, ten, twelve and fourteen.
        String firstCommonColumn = ((String) firstCommonColumnOut[0]).intern();
        // lastIndexOf with a zero-length range returns -1, so the seed is 48579 + 1 = 48580.
        char secondCommonColumnSeed = (char) (48579 - TextUtils.lastIndexOf("", '0', 0, 0));
        // Drawable.resolveOpacity returns its first argument when both arguments are equal, so it
        // yields 0 and the length is 9.
        int secondCommonColumnLength = Drawable.resolveOpacity(0, 0) + 9;
        // getMaximumDrawingCacheSize() >> 24 is 0 for any size under 16777216 bytes (2^24), giving
        // 4326.
        int secondCommonColumnOffset = 4326 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] secondCommonColumnOut = new Object[1];
        decryptString(secondCommonColumnSeed, secondCommonColumnLength, secondCommonColumnOffset, secondCommonColumnOut);
        String secondCommonColumn = ((String) secondCommonColumnOut[0]).intern();
        char altIdColumnSeed = (char) (20996 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        // keyCodeFromString("") cannot match or parse a name and returns KEYCODE_UNKNOWN, which is
        // 0, so the length is 3.
        int altIdColumnLength = KeyEvent.keyCodeFromString("") + 3;
        long uptimeMillis = SystemClock.uptimeMillis();
        // uptimeMillis is positive once the device has booted, so the sign term adds 1 and the
        // offset is 5327.
        int altIdColumnOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5326;
        Object[] altIdColumnOut = new Object[1];
        decryptString(altIdColumnSeed, altIdColumnLength, altIdColumnOffset, altIdColumnOut);
        // altIdColumn is the primary key, at position 1 with columnType, of tables seven, eight,
        // nine, thirteen and fifteen. No table holds both altIdColumn and idColumn.
        String altIdColumn = ((String) altIdColumnOut[0]).intern();
        // With the drawing-cache shift at 0, the seed is 52897.
        char thirdCommonColumnSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52897);
        // With the empty-string offset at 0, the length is 11.
        int thirdCommonColumnLength = TextUtils.getOffsetBefore("", 0) + 11;
        // With getOffsetAfter at 0, the offset is 4335.
        int thirdCommonColumnOffset = 4335 - TextUtils.getOffsetAfter("", 0);
        Object[] thirdCommonColumnOut = new Object[1];
        decryptString(thirdCommonColumnSeed, thirdCommonColumnLength, thirdCommonColumnOffset, thirdCommonColumnOut);
        // thirdCommonColumn always uses otherColumnType, but its not-null flag differs by table.
        // It is nullable in tables one and nine and not null in tables seven, thirteen and
        // fifteen, so changing one table's flag must not be copied to the others.
        String thirdCommonColumn = ((String) thirdCommonColumnOut[0]).intern();
        // getPackedPositionForChild sets the top type bit of the packed long, so the value is
        // negative.
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Because the packed child position is negative, the sign term is -1 and the seed is 42298
        // + 1 = 42299.
        char fourthCommonColumnSeed = (char) (42298 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        // With indexOf("", "") at 0, the length is 5.
        int fourthCommonColumnLength = TextUtils.indexOf("", "") + 5;
        // With getOffsetBefore at 0, the offset is 5407.
        int fourthCommonColumnOffset = 5407 - TextUtils.getOffsetBefore("", 0);
        Object[] fourthCommonColumnOut = new Object[1];
        decryptString(fourthCommonColumnSeed, fourthCommonColumnLength, fourthCommonColumnOffset, fourthCommonColumnOut);
        // fourthCommonColumn uses otherColumnType in tables seven, nine, eleven, thirteen and
        // fifteen. It is nullable in all of them except table fifteen.
        String fourthCommonColumn = ((String) fourthCommonColumnOut[0]).intern();
        // The initial capacity 6 equals the number of columns table one ends up with: id, two
        // keyed columns and three common ones. It is only a sizing hint, so adding a column needs
        // no change here. Every table below follows the same pattern, with the capacity equal to
        // its column count.
        AbstractMap<String, TableInfo.Column> tableOneColumns = new HashMap<>(6);
        // The Column arguments are name, type, notNull, primary-key position, default value and
        // createdFrom. Position 1 makes this the sole key column, while 0 elsewhere means the
        // column is not part of the key. createdFrom 1 is Room's CREATED_FROM_ENTITY, and with a
        // null default, equals does not require any particular default in the database.
        tableOneColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        // keyCodeFromString("") returns 0, so the seed is 27544.
        char tableOneColumnOneKeySeed = (char) (KeyEvent.keyCodeFromString("") + 27544);
        // getKeyRepeatDelay() >> 16 is 0 for delays under 65536 ms, so the length is 17.
        int tableOneColumnOneKeyLength = 17 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        // getPressedStateDuration() >> 16 is 0 for durations under 65536 ms, so the offset is
        // 4283.
        int tableOneColumnOneKeyOffset = 4283 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] tableOneColumnOneKeyOut = new Object[1];
        decryptString(tableOneColumnOneKeySeed, tableOneColumnOneKeyLength, tableOneColumnOneKeyOffset, tableOneColumnOneKeyOut);
        // TableInfo.read keys its column map by column name, and map equality compares keys too.
        // Every map key here must therefore equal its Column's name; if they differed, the
        // expected table could never match.
        String tableOneColumnOneKey = ((String) tableOneColumnOneKeyOut[0]).intern();
        // The scroll bar size shifted by 8 is 0 for any size under 256, so the seed is 27544, the
        // same as the key's.
        char tableOneColumnOneNameSeed = (char) (27544 - (ViewConfiguration.getScrollBarSize() >> 8));
        // ImageFormat.getBitsPerPixel(0) returns -1 for an unknown format, so the length is 17.
        int tableOneColumnOneNameLength = ImageFormat.getBitsPerPixel(0) + 18;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, 0, 0) is 0.0, so the sign term is 0 and the offset is 4283. The
        // full triple (27544, 17, 4283) matches the key's triple exactly, so key and name come out
        // equal.
        int tableOneColumnOneNameOffset = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 4283;
        Object[] tableOneColumnOneNameOut = new Object[1];
        decryptString(tableOneColumnOneNameSeed, tableOneColumnOneNameLength, tableOneColumnOneNameOffset, tableOneColumnOneNameOut);
        String tableOneColumnOneName = ((String) tableOneColumnOneNameOut[0]).intern();
        // This column is not null with columnType and is not part of the primary key.
        tableOneColumns.put(tableOneColumnOneKey, new TableInfo.Column(tableOneColumnOneName, columnType, true, 0, null, 1));
        // indexOf("", "", 0) is 0, so the seed is 23147.
        char tableOneColumnTwoKeySeed = (char) (23147 - TextUtils.indexOf("", "", 0));
        // With Color.red(0) at 0, the length is 14.
        int tableOneColumnTwoKeyLength = 14 - Color.red(0);
        // With keyCodeFromString("") at 0, the offset is 4300.
        int tableOneColumnTwoKeyOffset = KeyEvent.keyCodeFromString("") + 4300;
        Object[] tableOneColumnTwoKeyOut = new Object[1];
        decryptString(tableOneColumnTwoKeySeed, tableOneColumnTwoKeyLength, tableOneColumnTwoKeyOffset, tableOneColumnTwoKeyOut);
        String tableOneColumnTwoKey = ((String) tableOneColumnTwoKeyOut[0]).intern();
        // Thread priorities run from -20 to 19, so priority + 20 lies between 0 and 39 and
        // shifting it right by 6 gives 0. The seed is therefore 23147.
        char tableOneColumnTwoNameSeed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23147);
        int tableOneColumnTwoNameLength = 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // indexOf("", "", 0, 0) is 0, so the offset is 4300. The triple (23147, 14, 4300) repeats
        // the key's, so key and name match.
        int tableOneColumnTwoNameOffset = TextUtils.indexOf("", "", 0, 0) + 4300;
        Object[] tableOneColumnTwoNameOut = new Object[1];
        decryptString(tableOneColumnTwoNameSeed, tableOneColumnTwoNameLength, tableOneColumnTwoNameOffset, tableOneColumnTwoNameOut);
        String tableOneColumnTwoName = ((String) tableOneColumnTwoNameOut[0]).intern();
        // The triple (23147, 14, 4300) also appears as table five's first column, so both tables
        // share that column name.
        tableOneColumns.put(tableOneColumnTwoKey, new TableInfo.Column(tableOneColumnTwoName, columnType, true, 0, null, 1));
        tableOneColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableOneColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        // Here thirdCommonColumn is nullable (notNull false), unlike in tables seven, thirteen and
        // fifteen.
        tableOneColumns.put(thirdCommonColumn, new TableInfo.Column(thirdCommonColumn, otherColumnType, false, 0, null, 1));
        // The empty foreign-key set means the database table must declare none. TableInfo.equals
        // compares foreign keys exactly, so any foreign key found would make the check fail.
        HashSet<TableInfo.ForeignKey> tableOneForeignKeys = new HashSet<>(0);
        // An empty index set is compared with the indices TableInfo.read finds. An index present
        // in the database therefore counts as a mismatch.
        HashSet<TableInfo.Index> tableOneIndices = new HashSet<>(0);
        // Color.blue(0) is 0, so the seed is 35390.
        char tableOneNameSeed = (char) (Color.blue(0) + 35390);
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the length is
        // -16777198 + 16777216 = 18.
        int tableOneNameLength = -16777198 - Color.rgb(0, 0, 0);
        // getTouchSlop() >> 8 is 0 for slops under 256, so the offset is 4350.
        int tableOneNameOffset = (ViewConfiguration.getTouchSlop() >> 8) + 4350;
        Object[] tableOneNameOut = new Object[1];
        decryptString(tableOneNameSeed, tableOneNameLength, tableOneNameOffset, tableOneNameOut);
        String tableOneName = ((String) tableOneNameOut[0]).intern();
        // The expected table holds only names, columns and the two empty sets. Its equals then
        // checks name, columns, foreign keys and indices against what is read.
        TableInfo tableOneExpected = new TableInfo(tableOneName, tableOneColumns, tableOneForeignKeys, tableOneIndices);
        // getBitsPerPixel(0) is -1, so the seed is 35389 + 1 = 35390.
        char tableOneReadSeed = (char) (35389 - ImageFormat.getBitsPerPixel(0));
        // getLongPressTimeout() >> 16 is 0 for timeouts under 65536 ms, so the length is 18.
        int tableOneReadLength = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
        // indexOf("", '0') is -1, so the offset is 4350. The triple (35390, 18, 4350) matches the
        // expected name's, so the read targets the same table name that the expected TableInfo
        // carries.
        int tableOneReadOffset = 4349 - TextUtils.indexOf("", '0');
        Object[] tableOneReadOut = new Object[1];
        decryptString(tableOneReadSeed, tableOneReadLength, tableOneReadOffset, tableOneReadOut);
        TableInfo tableOneFound = TableInfo.read(database, ((String) tableOneReadOut[0]).intern());
        // Tables are checked in order and the first mismatch returns at once, so a broken later
        // table is only reported after every earlier one matches.
        if (!tableOneExpected.equals(tableOneFound)) {
            StringBuilder builder = new StringBuilder();
            float maxVolume = AudioTrack.getMaxVolume();
            // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and the seed is 1 - 1 =
            // 0.
            char messageSeed = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            // resolveSizeAndState(0, 0, 0) returns 0 in UNSPECIFIED mode, so the length is 115.
            int messageLength = 115 - View.resolveSizeAndState(0, 0, 0);
            // With the jump-tap shift at 0, the offset is 4368.
            int messageOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 4368;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            // The message is the prefix, then the expected TableInfo's toString, then foundLabel,
            // then the found TableInfo's toString. A reader can therefore compare both
            // descriptions side by side.
            String message = builder.append(((String) messageOut[0]).intern()).append(tableOneExpected).append(foundLabel).append(tableOneFound).toString();
            // A result with false makes Room's open helper raise an error with this message. None
            // of the later tables is examined.
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table two ends with ten columns: id plus nine keyed columns. The capacity of 10 matches
        // that count.
        AbstractMap<String, TableInfo.Column> tableTwoColumns = new HashMap<>(10);
        tableTwoColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        // Thread priority + 20 shifted right by 6 is 0, so the seed is 950.
        char tableTwoColumnOneKeySeed = (char) (950 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        // indexOf("", "", 0) is 0, so the length is 12.
        int tableTwoColumnOneKeyLength = TextUtils.indexOf("", "", 0) + 12;
        // resolveSize(0, 0) is 0, so the offset is 4492.
        int tableTwoColumnOneKeyOffset = View.resolveSize(0, 0) + 4492;
        Object[] tableTwoColumnOneKeyOut = new Object[1];
        decryptString(tableTwoColumnOneKeySeed, tableTwoColumnOneKeyLength, tableTwoColumnOneKeyOffset, tableTwoColumnOneKeyOut);
        String tableTwoColumnOneKey = ((String) tableTwoColumnOneKeyOut[0]).intern();
        // makeMeasureSpec(0, 0) packs size 0 with mode 0 into the int 0, so the seed is 950.
        char tableTwoColumnOneNameSeed = (char) (950 - View.MeasureSpec.makeMeasureSpec(0, 0));
        // getEdgeSlop() >> 16 is 0 for small slops, so the length is 12.
        int tableTwoColumnOneNameLength = (ViewConfiguration.getEdgeSlop() >> 16) + 12;
        // normalizeMetaState(0) has no flags to add and returns 0, so the offset is 4492. The
        // triple (950, 12, 4492) matches the key's.
        int tableTwoColumnOneNameOffset = 4492 - KeyEvent.normalizeMetaState(0);
        Object[] tableTwoColumnOneNameOut = new Object[1];
        decryptString(tableTwoColumnOneNameSeed, tableTwoColumnOneNameLength, tableTwoColumnOneNameOffset, tableTwoColumnOneNameOut);
        String tableTwoColumnOneName = ((String) tableTwoColumnOneNameOut[0]).intern();
        // This first keyed column of table two is nullable with otherColumnType, as are most
        // columns in this table.
        tableTwoColumns.put(tableTwoColumnOneKey, new TableInfo.Column(tableTwoColumnOneName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnTwoKeySeed = (char) View.resolveSize(0, 0);
        // -16777200 - (-16777216) is 16, so the length is 16.
        int tableTwoColumnTwoKeyLength = -16777200 - Color.rgb(0, 0, 0);
        // indexOf("", '0') is -1, so the offset is 4504. Key and name below both resolve to (0,
        // 16, 4504).
        int tableTwoColumnTwoKeyOffset = 4503 - TextUtils.indexOf("", '0');
        Object[] tableTwoColumnTwoKeyOut = new Object[1];
        decryptString(tableTwoColumnTwoKeySeed, tableTwoColumnTwoKeyLength, tableTwoColumnTwoKeyOffset, tableTwoColumnTwoKeyOut);
        String tableTwoColumnTwoKey = ((String) tableTwoColumnTwoKeyOut[0]).intern();
        char tableTwoColumnTwoNameSeed = (char) TextUtils.getOffsetBefore("", 0);
        int tableTwoColumnTwoNameLength = 16 - (ViewConfiguration.getTouchSlop() >> 8);
        // Color.alpha(0) is 0, so the offset is 4504, matching the key.
        int tableTwoColumnTwoNameOffset = 4504 - Color.alpha(0);
        Object[] tableTwoColumnTwoNameOut = new Object[1];
        decryptString(tableTwoColumnTwoNameSeed, tableTwoColumnTwoNameLength, tableTwoColumnTwoNameOffset, tableTwoColumnTwoNameOut);
        String tableTwoColumnTwoName = ((String) tableTwoColumnTwoNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnTwoKey, new TableInfo.Column(tableTwoColumnTwoName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnThreeKeySeed = (char) TextUtils.getOffsetBefore("", 0);
        int tableTwoColumnThreeKeyLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 22;
        // getScrollBarFadeDuration() >> 16 is 0 for short durations, giving offset 4520.
        int tableTwoColumnThreeKeyOffset = 4520 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] tableTwoColumnThreeKeyOut = new Object[1];
        decryptString(tableTwoColumnThreeKeySeed, tableTwoColumnThreeKeyLength, tableTwoColumnThreeKeyOffset, tableTwoColumnThreeKeyOut);
        String tableTwoColumnThreeKey = ((String) tableTwoColumnThreeKeyOut[0]).intern();
        // getMinVolume() returns 0.0, so the sign term is 0 and the seed is 0.
        float minVolume = AudioTrack.getMinVolume();
        char tableTwoColumnThreeNameSeed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int tableTwoColumnThreeNameLength = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
        // lastIndexOf on an empty range is -1, so the offset is 4521 - 1 = 4520. That matches the
        // key's offset, with both lengths at 22.
        int tableTwoColumnThreeNameOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 4521;
        Object[] tableTwoColumnThreeNameOut = new Object[1];
        decryptString(tableTwoColumnThreeNameSeed, tableTwoColumnThreeNameLength, tableTwoColumnThreeNameOffset, tableTwoColumnThreeNameOut);
        String tableTwoColumnThreeName = ((String) tableTwoColumnThreeNameOut[0]).intern();
        // This is the only not-null column in table two besides id. Changing its flag would break
        // the match with an existing database table.
        tableTwoColumns.put(tableTwoColumnThreeKey, new TableInfo.Column(tableTwoColumnThreeName, otherColumnType, true, 0, null, 1));
        // AndroidCharacter.getMirror('0') returns '0' unchanged, since a digit has no mirror form,
        // so the seed is 48 - 48 = 0.
        char tableTwoColumnFourKeySeed = (char) (48 - AndroidCharacter.getMirror('0'));
        // getBitsPerPixel(0) is -1, so the length is 15.
        int tableTwoColumnFourKeyLength = ImageFormat.getBitsPerPixel(0) + 16;
        int tableTwoColumnFourKeyOffset = 4542 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] tableTwoColumnFourKeyOut = new Object[1];
        decryptString(tableTwoColumnFourKeySeed, tableTwoColumnFourKeyLength, tableTwoColumnFourKeyOffset, tableTwoColumnFourKeyOut);
        String tableTwoColumnFourKey = ((String) tableTwoColumnFourKeyOut[0]).intern();
        float minVolume1 = AudioTrack.getMinVolume();
        char tableTwoColumnFourNameSeed = (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos is positive, so the length is 1 + 14 = 15, matching the key.
        int tableTwoColumnFourNameLength = (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 14;
        int tableTwoColumnFourNameOffset = 4542 - TextUtils.getOffsetAfter("", 0);
        Object[] tableTwoColumnFourNameOut = new Object[1];
        decryptString(tableTwoColumnFourNameSeed, tableTwoColumnFourNameLength, tableTwoColumnFourNameOffset, tableTwoColumnFourNameOut);
        String tableTwoColumnFourName = ((String) tableTwoColumnFourNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnFourKey, new TableInfo.Column(tableTwoColumnFourName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnFiveKeySeed = (char) Color.red(0);
        // lastIndexOf("", '0', 0) is -1, so the length is 10.
        int tableTwoColumnFiveKeyLength = TextUtils.lastIndexOf("", '0', 0) + 11;
        int tableTwoColumnFiveKeyOffset = Drawable.resolveOpacity(0, 0) + 4557;
        Object[] tableTwoColumnFiveKeyOut = new Object[1];
        decryptString(tableTwoColumnFiveKeySeed, tableTwoColumnFiveKeyLength, tableTwoColumnFiveKeyOffset, tableTwoColumnFiveKeyOut);
        String tableTwoColumnFiveKey = ((String) tableTwoColumnFiveKeyOut[0]).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // getZoomControlsTimeout() is positive, so the seed is 1 - 1 = 0.
        char tableTwoColumnFiveNameSeed = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
        float minVolume2 = AudioTrack.getMinVolume();
        // getMinVolume() gives sign 0, so the length is 10, and the offset below is 4557. The
        // triple (0, 10, 4557) matches the key's.
        int tableTwoColumnFiveNameLength = 10 - (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1);
        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int tableTwoColumnFiveNameOffset = (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1) + 4557;
        Object[] tableTwoColumnFiveNameOut = new Object[1];
        decryptString(tableTwoColumnFiveNameSeed, tableTwoColumnFiveNameLength, tableTwoColumnFiveNameOffset, tableTwoColumnFiveNameOut);
        String tableTwoColumnFiveName = ((String) tableTwoColumnFiveNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnFiveKey, new TableInfo.Column(tableTwoColumnFiveName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnSixKeySeed = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22798);
        int tableTwoColumnSixKeyLength = 11 - View.resolveSizeAndState(0, 0, 0);
        long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
        // The positive elapsed time makes the offset 4568 - 1 = 4567.
        int tableTwoColumnSixKeyOffset = 4568 - (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1);
        Object[] tableTwoColumnSixKeyOut = new Object[1];
        decryptString(tableTwoColumnSixKeySeed, tableTwoColumnSixKeyLength, tableTwoColumnSixKeyOffset, tableTwoColumnSixKeyOut);
        String tableTwoColumnSixKey = ((String) tableTwoColumnSixKeyOut[0]).intern();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        // uptimeMillis is positive, so the seed is 22799 - 1 = 22798, equal to the key's seed.
        char tableTwoColumnSixNameSeed = (char) (22799 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1));
        int tableTwoColumnSixNameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // getGlobalActionKeyTimeout() is positive, so the offset is 1 + 4566 = 4567, matching the
        // key.
        int tableTwoColumnSixNameOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4566;
        Object[] tableTwoColumnSixNameOut = new Object[1];
        decryptString(tableTwoColumnSixNameSeed, tableTwoColumnSixNameLength, tableTwoColumnSixNameOffset, tableTwoColumnSixNameOut);
        String tableTwoColumnSixName = ((String) tableTwoColumnSixNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnSixKey, new TableInfo.Column(tableTwoColumnSixName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnSevenKeySeed = (char) TextUtils.indexOf("", "");
        int tableTwoColumnSevenKeyLength = 20 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int tableTwoColumnSevenKeyOffset = Color.green(0) + 4578;
        Object[] tableTwoColumnSevenKeyOut = new Object[1];
        decryptString(tableTwoColumnSevenKeySeed, tableTwoColumnSevenKeyLength, tableTwoColumnSevenKeyOffset, tableTwoColumnSevenKeyOut);
        String tableTwoColumnSevenKey = ((String) tableTwoColumnSevenKeyOut[0]).intern();
        // getPackedPositionChild(0L) returns -1 because a zero packed value is a group position,
        // so the seed is 0.
        char tableTwoColumnSevenNameSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int tableTwoColumnSevenNameLength = 20 - Color.alpha(0);
        // lastIndexOf("", '0') is -1, so the offset is 4578 and the length is 20, the same as the
        // key's.
        int tableTwoColumnSevenNameOffset = 4577 - TextUtils.lastIndexOf("", '0');
        Object[] tableTwoColumnSevenNameOut = new Object[1];
        decryptString(tableTwoColumnSevenNameSeed, tableTwoColumnSevenNameLength, tableTwoColumnSevenNameOffset, tableTwoColumnSevenNameOut);
        String tableTwoColumnSevenName = ((String) tableTwoColumnSevenNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnSevenKey, new TableInfo.Column(tableTwoColumnSevenName, otherColumnType, false, 0, null, 1));
        char tableTwoColumnEightKeySeed = (char) KeyEvent.keyCodeFromString("");
        long uptimeMillis2 = SystemClock.uptimeMillis();
        // The positive uptime makes the length 14.
        int tableTwoColumnEightKeyLength = (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 13;
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the offset 4598.
        int tableTwoColumnEightKeyOffset = (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 4597;
        Object[] tableTwoColumnEightKeyOut = new Object[1];
        decryptString(tableTwoColumnEightKeySeed, tableTwoColumnEightKeyLength, tableTwoColumnEightKeyOffset, tableTwoColumnEightKeyOut);
        String tableTwoColumnEightKey = ((String) tableTwoColumnEightKeyOut[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // getScrollFriction() is positive, so the seed is 1 - 1 = 0.
        char tableTwoColumnEightNameSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        // The low eight bits of KeyEvent's modifier mask are all set, so the byte cast yields -1
        // and the length is 13 + 1 = 14, matching the key.
        int tableTwoColumnEightNameLength = 13 - (byte) KeyEvent.getModifierMetaStateMask();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Process CPU time is positive once code is running, so the offset is 4598.
        int tableTwoColumnEightNameOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 4597;
        Object[] tableTwoColumnEightNameOut = new Object[1];
        decryptString(tableTwoColumnEightNameSeed, tableTwoColumnEightNameLength, tableTwoColumnEightNameOffset, tableTwoColumnEightNameOut);
        String tableTwoColumnEightName = ((String) tableTwoColumnEightNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnEightKey, new TableInfo.Column(tableTwoColumnEightName, otherColumnType, false, 0, null, 1));
        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char tableTwoColumnNineKeySeed = (char) (convertQuartSecToDecDegrees2 > 0.0 ? 1 : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1);
        // getFadingEdgeLength() >> 16 is 0, so the length is 13.
        int tableTwoColumnNineKeyLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 13;
        int tableTwoColumnNineKeyOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4612;
        Object[] tableTwoColumnNineKeyOut = new Object[1];
        decryptString(tableTwoColumnNineKeySeed, tableTwoColumnNineKeyLength, tableTwoColumnNineKeyOffset, tableTwoColumnNineKeyOut);
        String tableTwoColumnNineKey = ((String) tableTwoColumnNineKeyOut[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume() gives sign 1, so the seed is 0.
        char tableTwoColumnNineNameSeed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        int tableTwoColumnNineNameLength = 13 - Color.green(0);
        // getPackedPositionType(0L) reports a group, which is 0, so the offset is 4612, matching
        // the key's.
        int tableTwoColumnNineNameOffset = ExpandableListView.getPackedPositionType(0L) + 4612;
        Object[] tableTwoColumnNineNameOut = new Object[1];
        decryptString(tableTwoColumnNineNameSeed, tableTwoColumnNineNameLength, tableTwoColumnNineNameOffset, tableTwoColumnNineNameOut);
        String tableTwoColumnNineName = ((String) tableTwoColumnNineNameOut[0]).intern();
        tableTwoColumns.put(tableTwoColumnNineKey, new TableInfo.Column(tableTwoColumnNineName, otherColumnType, false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableTwoForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableTwoIndices = new HashSet<>(0);
        float maxVolume1 = AudioTrack.getMaxVolume();
        // The maximum volume's sign adds 1, so the seed is 22353.
        char tableTwoNameSeed = (char) ((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 22352);
        int tableTwoNameLength = 14 - View.combineMeasuredStates(0, 0);
        int tableTwoNameOffset = 4625 - Color.alpha(0);
        Object[] tableTwoNameOut = new Object[1];
        decryptString(tableTwoNameSeed, tableTwoNameLength, tableTwoNameOffset, tableTwoNameOut);
        String tableTwoName = ((String) tableTwoNameOut[0]).intern();
        TableInfo tableTwoExpected = new TableInfo(tableTwoName, tableTwoColumns, tableTwoForeignKeys, tableTwoIndices);
        // getKeyRepeatTimeout() >> 16 is 0, so the seed is 22353.
        char tableTwoReadSeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22353);
        int tableTwoReadLength = ImageFormat.getBitsPerPixel(0) + 15;
        // -1 from getBitsPerPixel makes the length 14 and the offset 4625. The read name therefore
        // matches table two's expected name (22353, 14, 4625).
        int tableTwoReadOffset = 4624 - ImageFormat.getBitsPerPixel(0);
        Object[] tableTwoReadOut = new Object[1];
        decryptString(tableTwoReadSeed, tableTwoReadLength, tableTwoReadOffset, tableTwoReadOut);
        TableInfo tableTwoFound = TableInfo.read(database, ((String) tableTwoReadOut[0]).intern());
        if (!tableTwoExpected.equals(tableTwoFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            // getMinimumFlingVelocity() >> 16 is 0, so this prefix has length 107, while table
            // one's prefix has 115.
            int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 107;
            int messageOffset = 4639 - ExpandableListView.getPackedPositionType(0L);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableTwoExpected).append(foundLabel).append(tableTwoFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table three has only id and one nullable column, hence a capacity of 2.
        AbstractMap<String, TableInfo.Column> tableThreeColumns = new HashMap<>(2);
        tableThreeColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        // getMaxKeyCode() >> 16 is 0, so the seed is 0.
        char tableThreeColumnOneKeySeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
        // getAbsoluteGravity(0, 0) has no relative bits to resolve and returns 0, so the length is
        // 8.
        int tableThreeColumnOneKeyLength = Gravity.getAbsoluteGravity(0, 0) + 8;
        int tableThreeColumnOneKeyOffset = TextUtils.indexOf("", "", 0) + 4746;
        Object[] tableThreeColumnOneKeyOut = new Object[1];
        decryptString(tableThreeColumnOneKeySeed, tableThreeColumnOneKeyLength, tableThreeColumnOneKeyOffset, tableThreeColumnOneKeyOut);
        String tableThreeColumnOneKey = ((String) tableThreeColumnOneKeyOut[0]).intern();
        char tableThreeColumnOneNameSeed = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the length 1 + 7 = 8.
        int tableThreeColumnOneNameLength = (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 7;
        // -1 from getBitsPerPixel gives offset 4746, matching the key's (0, 8, 4746).
        int tableThreeColumnOneNameOffset = ImageFormat.getBitsPerPixel(0) + 4747;
        Object[] tableThreeColumnOneNameOut = new Object[1];
        decryptString(tableThreeColumnOneNameSeed, tableThreeColumnOneNameLength, tableThreeColumnOneNameOffset, tableThreeColumnOneNameOut);
        String tableThreeColumnOneName = ((String) tableThreeColumnOneNameOut[0]).intern();
        tableThreeColumns.put(tableThreeColumnOneKey, new TableInfo.Column(tableThreeColumnOneName, otherColumnType, false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableThreeForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableThreeIndices = new HashSet<>(0);
        char tableThreeNameSeed = (char) TextUtils.indexOf("", "");
        int tableThreeNameLength = 11 - View.MeasureSpec.getSize(0);
        // getPackedPositionGroup(0L) is 0, so the offset is 4754. The read triple below is (0, 11,
        // 4754) as well.
        int tableThreeNameOffset = 4754 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] tableThreeNameOut = new Object[1];
        decryptString(tableThreeNameSeed, tableThreeNameLength, tableThreeNameOffset, tableThreeNameOut);
        String tableThreeName = ((String) tableThreeNameOut[0]).intern();
        TableInfo tableThreeExpected = new TableInfo(tableThreeName, tableThreeColumns, tableThreeForeignKeys, tableThreeIndices);
        char tableThreeReadSeed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int tableThreeReadLength = (ViewConfiguration.getScrollBarSize() >> 8) + 11;
        int tableThreeReadOffset = Color.blue(0) + 4754;
        Object[] tableThreeReadOut = new Object[1];
        decryptString(tableThreeReadSeed, tableThreeReadLength, tableThreeReadOffset, tableThreeReadOut);
        TableInfo tableThreeFound = TableInfo.read(database, ((String) tableThreeReadOut[0]).intern());
        if (!tableThreeExpected.equals(tableThreeFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int messageLength = (ViewConfiguration.getScrollBarSize() >> 8) + 101;
            long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
            // The positive global action timeout makes the message offset 4765.
            int messageOffset = (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1) + 4764;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableThreeExpected).append(foundLabel).append(tableThreeFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table four is the only table without id or altIdColumn. Its single column is the whole
        // primary key.
        AbstractMap<String, TableInfo.Column> tableFourColumns = new HashMap<>(1);
        char tableFourColumnOneKeySeed = (char) ((android.os.Process.myPid() >> 22) + 58638);
        // MotionEvent.axisFromString("") finds no axis and returns -1, so the length is 10.
        int tableFourColumnOneKeyLength = MotionEvent.axisFromString("") + 11;
        // Color.argb(0, 0, 0, 0) is 0, so the offset is 4866.
        int tableFourColumnOneKeyOffset = 4866 - Color.argb(0, 0, 0, 0);
        Object[] tableFourColumnOneKeyOut = new Object[1];
        decryptString(tableFourColumnOneKeySeed, tableFourColumnOneKeyLength, tableFourColumnOneKeyOffset, tableFourColumnOneKeyOut);
        String tableFourColumnOneKey = ((String) tableFourColumnOneKeyOut[0]).intern();
        char tableFourColumnOneNameSeed = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 58638);
        int tableFourColumnOneNameLength = 10 - View.resolveSizeAndState(0, 0, 0);
        int tableFourColumnOneNameOffset = 4866 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] tableFourColumnOneNameOut = new Object[1];
        decryptString(tableFourColumnOneNameSeed, tableFourColumnOneNameLength, tableFourColumnOneNameOffset, tableFourColumnOneNameOut);
        String tableFourColumnOneName = ((String) tableFourColumnOneNameOut[0]).intern();
        // This is the only primary key built with otherColumnType and not columnType. It is marked
        // not null at position 1.
        tableFourColumns.put(tableFourColumnOneKey, new TableInfo.Column(tableFourColumnOneName, otherColumnType, true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> tableFourForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableFourIndices = new HashSet<>(0);
        char tableFourNameSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int tableFourNameLength = 12 - TextUtils.indexOf("", "", 0, 0);
        // indexOf("", '0', 0, 0) is -1, so the offset is 4876.
        int tableFourNameOffset = 4875 - TextUtils.indexOf("", '0', 0, 0);
        Object[] tableFourNameOut = new Object[1];
        decryptString(tableFourNameSeed, tableFourNameLength, tableFourNameOffset, tableFourNameOut);
        String tableFourName = ((String) tableFourNameOut[0]).intern();
        TableInfo tableFourExpected = new TableInfo(tableFourName, tableFourColumns, tableFourForeignKeys, tableFourIndices);
        // lastIndexOf("", '0') + 1 is 0, so the seed is 0.
        char tableFourReadSeed = (char) (TextUtils.lastIndexOf("", '0') + 1);
        int tableFourReadLength = 12 - (android.os.Process.myPid() >> 22);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The thread time is compared with -1, not 0, so even a zero value gives 1. The offset is
        // 4876 and the length is 12, matching the name (0, 12, 4876).
        int tableFourReadOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 4875;
        Object[] tableFourReadOut = new Object[1];
        decryptString(tableFourReadSeed, tableFourReadLength, tableFourReadOffset, tableFourReadOut);
        TableInfo tableFourFound = TableInfo.read(database, ((String) tableFourReadOut[0]).intern());
        if (!tableFourExpected.equals(tableFourFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
            int messageLength = 102 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int messageOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4888;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableFourExpected).append(foundLabel).append(tableFourFound).toString();
            RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, message);
            // With flowSeed at 0, flowState becomes 83. The result object is built before this
            // write, so the returned value is unaffected.
            flowState = (flowSeed + 83) % 128;
            return result;
        }
        AbstractMap<String, TableInfo.Column> tableFiveColumns = new HashMap<>(5);
        tableFiveColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the seed 23147.
        char tableFiveColumnOneKeySeed = (char) ((elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 23146);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the sign term is 0 and the length is 14.
        int tableFiveColumnOneKeyLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 14;
        // With gravity at 0, the offset is 4300. The triple (23147, 14, 4300) repeats table one's
        // second keyed column, so the two tables share that name.
        int tableFiveColumnOneKeyOffset = 4300 - Gravity.getAbsoluteGravity(0, 0);
        Object[] tableFiveColumnOneKeyOut = new Object[1];
        decryptString(tableFiveColumnOneKeySeed, tableFiveColumnOneKeyLength, tableFiveColumnOneKeyOffset, tableFiveColumnOneKeyOut);
        String tableFiveColumnOneKey = ((String) tableFiveColumnOneKeyOut[0]).intern();
        char tableFiveColumnOneNameSeed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 23147);
        int tableFiveColumnOneNameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14;
        int tableFiveColumnOneNameOffset = (ViewConfiguration.getTouchSlop() >> 8) + 4300;
        Object[] tableFiveColumnOneNameOut = new Object[1];
        decryptString(tableFiveColumnOneNameSeed, tableFiveColumnOneNameLength, tableFiveColumnOneNameOffset, tableFiveColumnOneNameOut);
        String tableFiveColumnOneName = ((String) tableFiveColumnOneNameOut[0]).intern();
        // As in table one, this shared column is not null with columnType.
        tableFiveColumns.put(tableFiveColumnOneKey, new TableInfo.Column(tableFiveColumnOneName, columnType, true, 0, null, 1));
        // indexOf("", '0', 0) is -1, so the seed is 0.
        char tableFiveColumnTwoKeySeed = (char) (TextUtils.indexOf("", '0', 0) + 1);
        int tableFiveColumnTwoKeyLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
        int tableFiveColumnTwoKeyOffset = 4990 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] tableFiveColumnTwoKeyOut = new Object[1];
        decryptString(tableFiveColumnTwoKeySeed, tableFiveColumnTwoKeyLength, tableFiveColumnTwoKeyOffset, tableFiveColumnTwoKeyOut);
        String tableFiveColumnTwoKey = ((String) tableFiveColumnTwoKeyOut[0]).intern();
        char tableFiveColumnTwoNameSeed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int tableFiveColumnTwoNameLength = (ViewConfiguration.getEdgeSlop() >> 16) + 16;
        // axisFromString("") is -1, so the offset is 4990, matching the key's (0, 16, 4990).
        int tableFiveColumnTwoNameOffset = MotionEvent.axisFromString("") + 4991;
        Object[] tableFiveColumnTwoNameOut = new Object[1];
        decryptString(tableFiveColumnTwoNameSeed, tableFiveColumnTwoNameLength, tableFiveColumnTwoNameOffset, tableFiveColumnTwoNameOut);
        String tableFiveColumnTwoName = ((String) tableFiveColumnTwoNameOut[0]).intern();
        tableFiveColumns.put(tableFiveColumnTwoKey, new TableInfo.Column(tableFiveColumnTwoName, otherColumnType, true, 0, null, 1));
        long uptimeMillis3 = SystemClock.uptimeMillis();
        // The positive uptime makes the seed 1 - 1 = 0.
        char tableFiveColumnThreeKeySeed = (char) (1 - (uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1));
        int tableFiveColumnThreeKeyLength = 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the offset 5007 - 1 = 5006.
        int tableFiveColumnThreeKeyOffset = 5007 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1);
        Object[] tableFiveColumnThreeKeyOut = new Object[1];
        decryptString(tableFiveColumnThreeKeySeed, tableFiveColumnThreeKeyLength, tableFiveColumnThreeKeyOffset, tableFiveColumnThreeKeyOut);
        String tableFiveColumnThreeKey = ((String) tableFiveColumnThreeKeyOut[0]).intern();
        char tableFiveColumnThreeNameSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign is 0 and the length is 9.
        int tableFiveColumnThreeNameLength = 9 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        // Thread time compared with -1 gives 1, so the offset is 5006. Key and name share (0, 9,
        // 5006).
        int tableFiveColumnThreeNameOffset = (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 5005;
        Object[] tableFiveColumnThreeNameOut = new Object[1];
        decryptString(tableFiveColumnThreeNameSeed, tableFiveColumnThreeNameLength, tableFiveColumnThreeNameOffset, tableFiveColumnThreeNameOut);
        String tableFiveColumnThreeName = ((String) tableFiveColumnThreeNameOut[0]).intern();
        tableFiveColumns.put(tableFiveColumnThreeKey, new TableInfo.Column(tableFiveColumnThreeName, columnType, true, 0, null, 1));
        char tableFiveColumnFourKeySeed = (char) (ViewConfiguration.getTouchSlop() >> 8);
        // getCapsMode with no requested modes returns 0, so the length is 12.
        int tableFiveColumnFourKeyLength = 12 - TextUtils.getCapsMode("", 0, 0);
        int tableFiveColumnFourKeyOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5015;
        Object[] tableFiveColumnFourKeyOut = new Object[1];
        decryptString(tableFiveColumnFourKeySeed, tableFiveColumnFourKeyLength, tableFiveColumnFourKeyOffset, tableFiveColumnFourKeyOut);
        String tableFiveColumnFourKey = ((String) tableFiveColumnFourKeyOut[0]).intern();
        char tableFiveColumnFourNameSeed = (char) (48 - AndroidCharacter.getMirror('0'));
        int tableFiveColumnFourNameLength = View.combineMeasuredStates(0, 0) + 12;
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        // The positive zoom timeout makes the offset 5016 - 1 = 5015, matching the key.
        int tableFiveColumnFourNameOffset = 5016 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
        Object[] tableFiveColumnFourNameOut = new Object[1];
        decryptString(tableFiveColumnFourNameSeed, tableFiveColumnFourNameLength, tableFiveColumnFourNameOffset, tableFiveColumnFourNameOut);
        String tableFiveColumnFourName = ((String) tableFiveColumnFourNameOut[0]).intern();
        tableFiveColumns.put(tableFiveColumnFourKey, new TableInfo.Column(tableFiveColumnFourName, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableFiveForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableFiveIndices = new HashSet<>(0);
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction gives 0.0, so the seed is 26016.
        char tableFiveNameSeed = (char) (26016 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1));
        int tableFiveNameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 12;
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int tableFiveNameOffset = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 5027;
        Object[] tableFiveNameOut = new Object[1];
        decryptString(tableFiveNameSeed, tableFiveNameLength, tableFiveNameOffset, tableFiveNameOut);
        String tableFiveName = ((String) tableFiveNameOut[0]).intern();
        TableInfo tableFiveExpected = new TableInfo(tableFiveName, tableFiveColumns, tableFiveForeignKeys, tableFiveIndices);
        long elapsedRealtimeNanos3 = SystemClock.elapsedRealtimeNanos();
        // The positive elapsed nanos make the seed 26016. The read triple (26016, 12, 5027) equals
        // the expected name's.
        char tableFiveReadSeed = (char) ((elapsedRealtimeNanos3 < 0L ? -1 : elapsedRealtimeNanos3 == 0L ? 0 : 1) + 26015);
        int tableFiveReadLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 12;
        int tableFiveReadOffset = (ViewConfiguration.getTouchSlop() >> 8) + 5027;
        Object[] tableFiveReadOut = new Object[1];
        decryptString(tableFiveReadSeed, tableFiveReadLength, tableFiveReadOffset, tableFiveReadOut);
        TableInfo tableFiveFound = TableInfo.read(database, ((String) tableFiveReadOut[0]).intern());
        if (!tableFiveExpected.equals(tableFiveFound)) {
            StringBuilder builder = new StringBuilder();
            float complexToFloat1 = TypedValue.complexToFloat(0);
            // complexToFloat(0) gives sign 0, so the message seed is 0.
            char messageSeed = (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
            int messageLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 103;
            int messageOffset = 5039 - TextUtils.indexOf("", "", 0, 0);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableFiveExpected).append(foundLabel).append(tableFiveFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table six ends with nine columns: id, six keyed columns and the shared pair.
        AbstractMap<String, TableInfo.Column> tableSixColumns = new HashMap<>(9);
        tableSixColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        char tableSixColumnOneKeySeed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40531);
        int tableSixColumnOneKeyLength = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        // lastIndexOf("", '0') is -1, so the offset is 5142.
        int tableSixColumnOneKeyOffset = 5141 - TextUtils.lastIndexOf("", '0');
        Object[] tableSixColumnOneKeyOut = new Object[1];
        decryptString(tableSixColumnOneKeySeed, tableSixColumnOneKeyLength, tableSixColumnOneKeyOffset, tableSixColumnOneKeyOut);
        String tableSixColumnOneKey = ((String) tableSixColumnOneKeyOut[0]).intern();
        // A lastIndexOf of -1 makes the seed 40531, matching the key.
        char tableSixColumnOneNameSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 40532);
        // indexOf("", '0', 0) is -1, so the length is 19. The triple (40531, 19, 5142) matches the
        // key's.
        int tableSixColumnOneNameLength = TextUtils.indexOf("", '0', 0) + 20;
        int tableSixColumnOneNameOffset = 5142 - TextUtils.indexOf("", "", 0, 0);
        Object[] tableSixColumnOneNameOut = new Object[1];
        decryptString(tableSixColumnOneNameSeed, tableSixColumnOneNameLength, tableSixColumnOneNameOffset, tableSixColumnOneNameOut);
        String tableSixColumnOneName = ((String) tableSixColumnOneNameOut[0]).intern();
        tableSixColumns.put(tableSixColumnOneKey, new TableInfo.Column(tableSixColumnOneName, otherColumnType, false, 0, null, 1));
        char tableSixColumnTwoKeySeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int tableSixColumnTwoKeyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
        int tableSixColumnTwoKeyOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 5161;
        Object[] tableSixColumnTwoKeyOut = new Object[1];
        decryptString(tableSixColumnTwoKeySeed, tableSixColumnTwoKeyLength, tableSixColumnTwoKeyOffset, tableSixColumnTwoKeyOut);
        String tableSixColumnTwoKey = ((String) tableSixColumnTwoKeyOut[0]).intern();
        char tableSixColumnTwoNameSeed = (char) TextUtils.indexOf("", "");
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the length 19 - 1 = 18, matching the key's 18.
        int tableSixColumnTwoNameLength = 19 - (globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1);
        int tableSixColumnTwoNameOffset = Drawable.resolveOpacity(0, 0) + 5161;
        Object[] tableSixColumnTwoNameOut = new Object[1];
        decryptString(tableSixColumnTwoNameSeed, tableSixColumnTwoNameLength, tableSixColumnTwoNameOffset, tableSixColumnTwoNameOut);
        String tableSixColumnTwoName = ((String) tableSixColumnTwoNameOut[0]).intern();
        tableSixColumns.put(tableSixColumnTwoKey, new TableInfo.Column(tableSixColumnTwoName, otherColumnType, false, 0, null, 1));
        char tableSixColumnThreeKeySeed = (char) Color.argb(0, 0, 0, 0);
        int tableSixColumnThreeKeyLength = 7 - Color.red(0);
        int tableSixColumnThreeKeyOffset = View.resolveSize(0, 0) + 5179;
        Object[] tableSixColumnThreeKeyOut = new Object[1];
        decryptString(tableSixColumnThreeKeySeed, tableSixColumnThreeKeyLength, tableSixColumnThreeKeyOffset, tableSixColumnThreeKeyOut);
        String tableSixColumnThreeKey = ((String) tableSixColumnThreeKeyOut[0]).intern();
        char tableSixColumnThreeNameSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int tableSixColumnThreeNameLength = Color.green(0) + 7;
        int tableSixColumnThreeNameOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 5179;
        Object[] tableSixColumnThreeNameOut = new Object[1];
        decryptString(tableSixColumnThreeNameSeed, tableSixColumnThreeNameLength, tableSixColumnThreeNameOffset, tableSixColumnThreeNameOut);
        String tableSixColumnThreeName = ((String) tableSixColumnThreeNameOut[0]).intern();
        tableSixColumns.put(tableSixColumnThreeKey, new TableInfo.Column(tableSixColumnThreeName, otherColumnType, false, 0, null, 1));
        char tableSixColumnFourKeySeed = (char) (TextUtils.indexOf("", "", 0, 0) + 35912);
        int tableSixColumnFourKeyLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12;
        int tableSixColumnFourKeyOffset = 5186 - Color.blue(0);
        Object[] tableSixColumnFourKeyOut = new Object[1];
        decryptString(tableSixColumnFourKeySeed, tableSixColumnFourKeyLength, tableSixColumnFourKeyOffset, tableSixColumnFourKeyOut);
        String tableSixColumnFourKey = ((String) tableSixColumnFourKeyOut[0]).intern();
        double convertQuartSecToDecDegrees3 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0, so the seed stays 35912.
        char tableSixColumnFourNameSeed = (char) (35912
                - (convertQuartSecToDecDegrees3 > 0.0 ? 1 : convertQuartSecToDecDegrees3 == 0.0 ? 0 : -1));
        int tableSixColumnFourNameLength = 12 - (ViewConfiguration.getScrollBarSize() >> 8);
        int tableSixColumnFourNameOffset = 5186 - TextUtils.getOffsetAfter("", 0);
        Object[] tableSixColumnFourNameOut = new Object[1];
        decryptString(tableSixColumnFourNameSeed, tableSixColumnFourNameLength, tableSixColumnFourNameOffset, tableSixColumnFourNameOut);
        String tableSixColumnFourName = ((String) tableSixColumnFourNameOut[0]).intern();
        // This fourth keyed column is the only not-null column in table six besides id, the shared
        // pair and the sixth column.
        tableSixColumns.put(tableSixColumnFourKey, new TableInfo.Column(tableSixColumnFourName, columnType, true, 0, null, 1));
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        // Positive scroll friction makes the seed 54733 - 1 = 54732.
        char tableSixColumnFiveKeySeed = (char) (54733 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1));
        // getMirror('0') is 48, so the length is 57 - 48 = 9.
        int tableSixColumnFiveKeyLength = 57 - AndroidCharacter.getMirror('0');
        // indexOf("", '0', 0) is -1, so the offset is 5198. The triple (54732, 9, 5198) reappears
        // as table seven's second keyed column.
        int tableSixColumnFiveKeyOffset = TextUtils.indexOf("", '0', 0) + 5199;
        Object[] tableSixColumnFiveKeyOut = new Object[1];
        decryptString(tableSixColumnFiveKeySeed, tableSixColumnFiveKeyLength, tableSixColumnFiveKeyOffset, tableSixColumnFiveKeyOut);
        String tableSixColumnFiveKey = ((String) tableSixColumnFiveKeyOut[0]).intern();
        char tableSixColumnFiveNameSeed = (char) (TextUtils.getOffsetBefore("", 0) + 54732);
        double convertQuartSecToDecDegrees4 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int tableSixColumnFiveNameLength = (convertQuartSecToDecDegrees4 > 0.0 ? 1 : convertQuartSecToDecDegrees4 == 0.0 ? 0 : -1) + 9;
        int tableSixColumnFiveNameOffset = 5198 - Gravity.getAbsoluteGravity(0, 0);
        Object[] tableSixColumnFiveNameOut = new Object[1];
        decryptString(tableSixColumnFiveNameSeed, tableSixColumnFiveNameLength, tableSixColumnFiveNameOffset, tableSixColumnFiveNameOut);
        String tableSixColumnFiveName = ((String) tableSixColumnFiveNameOut[0]).intern();
        tableSixColumns.put(tableSixColumnFiveKey, new TableInfo.Column(tableSixColumnFiveName, otherColumnType, false, 0, null, 1));
        // getDefaultSize(0, 0) returns the size 0 in UNSPECIFIED mode, so the seed is 15971.
        char tableSixColumnSixKeySeed = (char) (View.getDefaultSize(0, 0) + 15971);
        // lastIndexOf with a zero range is -1, so the length is 12.
        int tableSixColumnSixKeyLength = TextUtils.lastIndexOf("", '0', 0, 0) + 13;
        int tableSixColumnSixKeyOffset = TextUtils.indexOf("", "", 0) + 5207;
        Object[] tableSixColumnSixKeyOut = new Object[1];
        decryptString(tableSixColumnSixKeySeed, tableSixColumnSixKeyLength, tableSixColumnSixKeyOffset, tableSixColumnSixKeyOut);
        String tableSixColumnSixKey = ((String) tableSixColumnSixKeyOut[0]).intern();
        // Linux thread ids stay below 2^22, so myTid() >> 22 is 0 and the seed is 15971.
        char tableSixColumnSixNameSeed = (char) ((android.os.Process.myTid() >> 22) + 15971);
        int tableSixColumnSixNameLength = 12 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the offset 5207. The triple (15971, 12, 5207) is shared with
        // table twelve's third keyed column.
        int tableSixColumnSixNameOffset = (globalActionKeyTimeout4 < 0L ? -1 : globalActionKeyTimeout4 == 0L ? 0 : 1) + 5206;
        Object[] tableSixColumnSixNameOut = new Object[1];
        decryptString(tableSixColumnSixNameSeed, tableSixColumnSixNameLength, tableSixColumnSixNameOffset, tableSixColumnSixNameOut);
        String tableSixColumnSixName = ((String) tableSixColumnSixNameOut[0]).intern();
        tableSixColumns.put(tableSixColumnSixKey, new TableInfo.Column(tableSixColumnSixName, columnType, true, 0, null, 1));
        tableSixColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableSixColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableSixForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableSixIndices = new HashSet<>(0);
        // The -1 from lastIndexOf makes the seed 48343.
        char tableSixNameSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 48344);
        float maxVolume2 = AudioTrack.getMaxVolume();
        // getMaxVolume() gives sign 1, so the length is 7.
        int tableSixNameLength = (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 6;
        int tableSixNameOffset = 5219 - Color.alpha(0);
        Object[] tableSixNameOut = new Object[1];
        decryptString(tableSixNameSeed, tableSixNameLength, tableSixNameOffset, tableSixNameOut);
        String tableSixName = ((String) tableSixNameOut[0]).intern();
        TableInfo tableSixExpected = new TableInfo(tableSixName, tableSixColumns, tableSixForeignKeys, tableSixIndices);
        char tableSixReadSeed = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 48343);
        float minVolume3 = AudioTrack.getMinVolume();
        // getMinVolume() gives sign 0, so the length is 7, matching the expected name (48343, 7,
        // 5219).
        int tableSixReadLength = (minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1) + 7;
        int tableSixReadOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 5219;
        Object[] tableSixReadOut = new Object[1];
        decryptString(tableSixReadSeed, tableSixReadLength, tableSixReadOffset, tableSixReadOut);
        TableInfo tableSixFound = TableInfo.read(database, ((String) tableSixReadOut[0]).intern());
        if (!tableSixExpected.equals(tableSixFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 24926);
            int messageLength = Gravity.getAbsoluteGravity(0, 0) + 101;
            long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
            // The thread time compared with -1 adds 1, so the message offset is 5226.
            int messageOffset = (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 5225;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableSixExpected).append(foundLabel).append(tableSixFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table seven is the widest table, with twelve columns: altIdColumn, nine keyed columns
        // and the third and fourth common columns.
        AbstractMap<String, TableInfo.Column> tableSevenColumns = new HashMap<>(12);
        tableSevenColumns.put(altIdColumn, new TableInfo.Column(altIdColumn, columnType, true, 1, null, 1));
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        // The thread-time comparison adds 1, so the seed is 39910.
        char tableSevenColumnOneKeySeed = (char) ((currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 39909);
        int tableSevenColumnOneKeyLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10;
        int tableSevenColumnOneKeyOffset = TextUtils.getOffsetBefore("", 0) + 5330;
        Object[] tableSevenColumnOneKeyOut = new Object[1];
        decryptString(tableSevenColumnOneKeySeed, tableSevenColumnOneKeyLength, tableSevenColumnOneKeyOffset, tableSevenColumnOneKeyOut);
        String tableSevenColumnOneKey = ((String) tableSevenColumnOneKeyOut[0]).intern();
        char tableSevenColumnOneNameSeed = (char) (39910 - View.resolveSizeAndState(0, 0, 0));
        int tableSevenColumnOneNameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 10;
        // -16771886 - (-16777216) is 5330, matching the key's offset. The full triple is (39910,
        // 10, 5330).
        int tableSevenColumnOneNameOffset = -16771886 - Color.rgb(0, 0, 0);
        Object[] tableSevenColumnOneNameOut = new Object[1];
        decryptString(tableSevenColumnOneNameSeed, tableSevenColumnOneNameLength, tableSevenColumnOneNameOffset, tableSevenColumnOneNameOut);
        String tableSevenColumnOneName = ((String) tableSevenColumnOneNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnOneKey, new TableInfo.Column(tableSevenColumnOneName, columnType, true, 0, null, 1));
        // resolveSizeAndState gives 0, so the seed is 54732. This repeats table six's fifth keyed
        // column.
        char tableSevenColumnTwoKeySeed = (char) (54732 - View.resolveSizeAndState(0, 0, 0));
        int tableSevenColumnTwoKeyLength = 9 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int tableSevenColumnTwoKeyOffset = TextUtils.getOffsetBefore("", 0) + 5198;
        Object[] tableSevenColumnTwoKeyOut = new Object[1];
        decryptString(tableSevenColumnTwoKeySeed, tableSevenColumnTwoKeyLength, tableSevenColumnTwoKeyOffset, tableSevenColumnTwoKeyOut);
        String tableSevenColumnTwoKey = ((String) tableSevenColumnTwoKeyOut[0]).intern();
        // getDeadChar(0, 0) returns 0 because 0 is not a dead accent, so the seed is 54732.
        char tableSevenColumnTwoNameSeed = (char) (54732 - KeyEvent.getDeadChar(0, 0));
        float complexToFloat1 = TypedValue.complexToFloat(0);
        int tableSevenColumnTwoNameLength = 9 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
        int tableSevenColumnTwoNameOffset = (android.os.Process.myPid() >> 22) + 5198;
        Object[] tableSevenColumnTwoNameOut = new Object[1];
        decryptString(tableSevenColumnTwoNameSeed, tableSevenColumnTwoNameLength, tableSevenColumnTwoNameOffset, tableSevenColumnTwoNameOut);
        String tableSevenColumnTwoName = ((String) tableSevenColumnTwoNameOut[0]).intern();
        // Unlike the other keyed columns of table seven, this one is nullable.
        tableSevenColumns.put(tableSevenColumnTwoKey, new TableInfo.Column(tableSevenColumnTwoName, otherColumnType, false, 0, null, 1));
        char tableSevenColumnThreeKeySeed = (char) (9429 - Color.alpha(0));
        // indexOf("", '0') is -1, so the length is 14.
        int tableSevenColumnThreeKeyLength = 13 - TextUtils.indexOf("", '0');
        // The same -1 makes the offset 5340.
        int tableSevenColumnThreeKeyOffset = TextUtils.indexOf("", '0') + 5341;
        Object[] tableSevenColumnThreeKeyOut = new Object[1];
        decryptString(tableSevenColumnThreeKeySeed, tableSevenColumnThreeKeyLength, tableSevenColumnThreeKeyOffset, tableSevenColumnThreeKeyOut);
        String tableSevenColumnThreeKey = ((String) tableSevenColumnThreeKeyOut[0]).intern();
        char tableSevenColumnThreeNameSeed = (char) (View.getDefaultSize(0, 0) + 9429);
        long elapsedRealtimeNanos4 = SystemClock.elapsedRealtimeNanos();
        // The positive elapsed nanos make the length 15 - 1 = 14, matching the key (9429, 14,
        // 5340).
        int tableSevenColumnThreeNameLength = 15 - (elapsedRealtimeNanos4 < 0L ? -1 : elapsedRealtimeNanos4 == 0L ? 0 : 1);
        int tableSevenColumnThreeNameOffset = 5340 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] tableSevenColumnThreeNameOut = new Object[1];
        decryptString(tableSevenColumnThreeNameSeed, tableSevenColumnThreeNameLength, tableSevenColumnThreeNameOffset, tableSevenColumnThreeNameOut);
        String tableSevenColumnThreeName = ((String) tableSevenColumnThreeNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnThreeKey, new TableInfo.Column(tableSevenColumnThreeName, columnType, true, 0, null, 1));
        // The modifier mask's low byte cast to byte is -1, so the seed is 0.
        char tableSevenColumnFourKeySeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        int tableSevenColumnFourKeyLength = View.combineMeasuredStates(0, 0) + 11;
        int tableSevenColumnFourKeyOffset = Drawable.resolveOpacity(0, 0) + 5354;
        Object[] tableSevenColumnFourKeyOut = new Object[1];
        decryptString(tableSevenColumnFourKeySeed, tableSevenColumnFourKeyLength, tableSevenColumnFourKeyOffset, tableSevenColumnFourKeyOut);
        String tableSevenColumnFourKey = ((String) tableSevenColumnFourKeyOut[0]).intern();
        char tableSevenColumnFourNameSeed = (char) TextUtils.indexOf("", "");
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0.0, so the sign is 0 and the length is 11.
        int tableSevenColumnFourNameLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 11;
        // getMirror('0') is 48, so the offset is 5402 - 48 = 5354, matching the key's.
        int tableSevenColumnFourNameOffset = 5402 - AndroidCharacter.getMirror('0');
        Object[] tableSevenColumnFourNameOut = new Object[1];
        decryptString(tableSevenColumnFourNameSeed, tableSevenColumnFourNameLength, tableSevenColumnFourNameOffset, tableSevenColumnFourNameOut);
        String tableSevenColumnFourName = ((String) tableSevenColumnFourNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnFourKey, new TableInfo.Column(tableSevenColumnFourName, columnType, true, 0, null, 1));
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        char tableSevenColumnFiveKeySeed = (char) (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1);
        int tableSevenColumnFiveKeyLength = 10 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int tableSevenColumnFiveKeyOffset = (android.os.Process.myPid() >> 22) + 5365;
        Object[] tableSevenColumnFiveKeyOut = new Object[1];
        decryptString(tableSevenColumnFiveKeySeed, tableSevenColumnFiveKeyLength, tableSevenColumnFiveKeyOffset, tableSevenColumnFiveKeyOut);
        String tableSevenColumnFiveKey = ((String) tableSevenColumnFiveKeyOut[0]).intern();
        long globalActionKeyTimeout5 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the seed 1 - 1 = 0.
        char tableSevenColumnFiveNameSeed = (char) (1 - (globalActionKeyTimeout5 < 0L ? -1 : globalActionKeyTimeout5 == 0L ? 0 : 1));
        int tableSevenColumnFiveNameLength = Drawable.resolveOpacity(0, 0) + 10;
        int tableSevenColumnFiveNameOffset = TextUtils.getCapsMode("", 0, 0) + 5365;
        Object[] tableSevenColumnFiveNameOut = new Object[1];
        decryptString(tableSevenColumnFiveNameSeed, tableSevenColumnFiveNameLength, tableSevenColumnFiveNameOffset, tableSevenColumnFiveNameOut);
        String tableSevenColumnFiveName = ((String) tableSevenColumnFiveNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnFiveKey, new TableInfo.Column(tableSevenColumnFiveName, otherColumnType, true, 0, null, 1));
        // getGidForName("") finds no group and returns -1, so the seed is -1 - (-1) = 0.
        char tableSevenColumnSixKeySeed = (char) (-1 - android.os.Process.getGidForName(""));
        int tableSevenColumnSixKeyLength = (ViewConfiguration.getScrollBarSize() >> 8) + 10;
        int tableSevenColumnSixKeyOffset = Color.argb(0, 0, 0, 0) + 5375;
        Object[] tableSevenColumnSixKeyOut = new Object[1];
        decryptString(tableSevenColumnSixKeySeed, tableSevenColumnSixKeyLength, tableSevenColumnSixKeyOffset, tableSevenColumnSixKeyOut);
        String tableSevenColumnSixKey = ((String) tableSevenColumnSixKeyOut[0]).intern();
        // MeasureSpec.getSize(0) is 0, so the seed is 0. The triple (0, 10, 5375) matches the
        // key's.
        char tableSevenColumnSixNameSeed = (char) View.MeasureSpec.getSize(0);
        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        int tableSevenColumnSixNameLength = (packedPositionForGroup3 < 0L ? -1 : packedPositionForGroup3 == 0L ? 0 : 1) + 10;
        int tableSevenColumnSixNameOffset = 5375 - Color.blue(0);
        Object[] tableSevenColumnSixNameOut = new Object[1];
        decryptString(tableSevenColumnSixNameSeed, tableSevenColumnSixNameLength, tableSevenColumnSixNameOffset, tableSevenColumnSixNameOut);
        String tableSevenColumnSixName = ((String) tableSevenColumnSixNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnSixKey, new TableInfo.Column(tableSevenColumnSixName, otherColumnType, true, 0, null, 1));
        // lastIndexOf gives -1, so the seed is 13337.
        char tableSevenColumnSevenKeySeed = (char) (TextUtils.lastIndexOf("", '0') + 13338);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        // Positive friction makes the length 10.
        int tableSevenColumnSevenKeyLength = (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) + 9;
        int tableSevenColumnSevenKeyOffset = 5385 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] tableSevenColumnSevenKeyOut = new Object[1];
        decryptString(tableSevenColumnSevenKeySeed, tableSevenColumnSevenKeyLength, tableSevenColumnSevenKeyOffset, tableSevenColumnSevenKeyOut);
        String tableSevenColumnSevenKey = ((String) tableSevenColumnSevenKeyOut[0]).intern();
        // The byte cast of the modifier mask is -1, so the seed is 13336 + 1 = 13337, equal to the
        // key's.
        char tableSevenColumnSevenNameSeed = (char) (13336 - (byte) KeyEvent.getModifierMetaStateMask());
        int tableSevenColumnSevenNameLength = KeyEvent.keyCodeFromString("") + 10;
        float complexToFloat2 = TypedValue.complexToFloat(0);
        int tableSevenColumnSevenNameOffset = 5385 - (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1);
        Object[] tableSevenColumnSevenNameOut = new Object[1];
        decryptString(tableSevenColumnSevenNameSeed, tableSevenColumnSevenNameLength, tableSevenColumnSevenNameOffset, tableSevenColumnSevenNameOut);
        String tableSevenColumnSevenName = ((String) tableSevenColumnSevenNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnSevenKey, new TableInfo.Column(tableSevenColumnSevenName, columnType, true, 0, null, 1));
        // lastIndexOf gives -1, so the seed is 25080.
        char tableSevenColumnEightKeySeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 25081);
        long globalActionKeyTimeout6 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the length 12.
        int tableSevenColumnEightKeyLength = (globalActionKeyTimeout6 < 0L ? -1 : globalActionKeyTimeout6 == 0L ? 0 : 1) + 11;
        int tableSevenColumnEightKeyOffset = View.MeasureSpec.getSize(0) + 5395;
        Object[] tableSevenColumnEightKeyOut = new Object[1];
        decryptString(tableSevenColumnEightKeySeed, tableSevenColumnEightKeyLength, tableSevenColumnEightKeyOffset, tableSevenColumnEightKeyOut);
        String tableSevenColumnEightKey = ((String) tableSevenColumnEightKeyOut[0]).intern();
        // axisFromString("") is -1, so the seed is 25080.
        char tableSevenColumnEightNameSeed = (char) (25079 - MotionEvent.axisFromString(""));
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed child position is negative, so the length is 11 + 1 = 12, matching the key.
        int tableSevenColumnEightNameLength = 11 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1);
        int tableSevenColumnEightNameOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 5395;
        Object[] tableSevenColumnEightNameOut = new Object[1];
        decryptString(tableSevenColumnEightNameSeed, tableSevenColumnEightNameLength, tableSevenColumnEightNameOffset, tableSevenColumnEightNameOut);
        String tableSevenColumnEightName = ((String) tableSevenColumnEightNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnEightKey, new TableInfo.Column(tableSevenColumnEightName, otherColumnType, true, 0, null, 1));
        // Here thirdCommonColumn is not null, which differs from tables one and nine.
        tableSevenColumns.put(thirdCommonColumn, new TableInfo.Column(thirdCommonColumn, otherColumnType, true, 0, null, 1));
        // fourthCommonColumn stays nullable here.
        tableSevenColumns.put(fourthCommonColumn, new TableInfo.Column(fourthCommonColumn, otherColumnType, false, 0, null, 1));
        char tableSevenColumnNineKeySeed = (char) (8022 - View.MeasureSpec.makeMeasureSpec(0, 0));
        int tableSevenColumnNineKeyLength = 11 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long uptimeMillis4 = SystemClock.uptimeMillis();
        // The positive uptime makes the offset 5412.
        int tableSevenColumnNineKeyOffset = (uptimeMillis4 < 0L ? -1 : uptimeMillis4 == 0L ? 0 : 1) + 5411;
        Object[] tableSevenColumnNineKeyOut = new Object[1];
        decryptString(tableSevenColumnNineKeySeed, tableSevenColumnNineKeyLength, tableSevenColumnNineKeyOffset, tableSevenColumnNineKeyOut);
        String tableSevenColumnNineKey = ((String) tableSevenColumnNineKeyOut[0]).intern();
        char tableSevenColumnNineNameSeed = (char) (8022 - View.resolveSizeAndState(0, 0, 0));
        int tableSevenColumnNineNameLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11;
        double convertQuartSecToDecDegrees5 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) gives sign 0, so the offset is 5412. Key and name share
        // (8022, 11, 5412).
        int tableSevenColumnNineNameOffset = 5412 - (convertQuartSecToDecDegrees5 > 0.0 ? 1 : convertQuartSecToDecDegrees5 == 0.0 ? 0 : -1);
        Object[] tableSevenColumnNineNameOut = new Object[1];
        decryptString(tableSevenColumnNineNameSeed, tableSevenColumnNineNameLength, tableSevenColumnNineNameOffset, tableSevenColumnNineNameOut);
        String tableSevenColumnNineName = ((String) tableSevenColumnNineNameOut[0]).intern();
        tableSevenColumns.put(tableSevenColumnNineKey, new TableInfo.Column(tableSevenColumnNineName, otherColumnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableSevenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableSevenIndices = new HashSet<>(0);
        // getBitsPerPixel(0) is -1, so the seed is 0.
        char tableSevenNameSeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int tableSevenNameLength = 14 - TextUtils.indexOf("", "", 0, 0);
        // MeasureSpec.getMode(0) is 0, so the offset is 5423.
        int tableSevenNameOffset = View.MeasureSpec.getMode(0) + 5423;
        Object[] tableSevenNameOut = new Object[1];
        decryptString(tableSevenNameSeed, tableSevenNameLength, tableSevenNameOffset, tableSevenNameOut);
        String tableSevenName = ((String) tableSevenNameOut[0]).intern();
        TableInfo tableSevenExpected = new TableInfo(tableSevenName, tableSevenColumns, tableSevenForeignKeys, tableSevenIndices);
        char tableSevenReadSeed = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        int tableSevenReadLength = 14 - View.MeasureSpec.getMode(0);
        long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the offset is 5423. The read triple (0, 14, 5423)
        // equals the name's.
        int tableSevenReadOffset = 5423 - (packedPositionForGroup4 < 0L ? -1 : packedPositionForGroup4 == 0L ? 0 : 1);
        Object[] tableSevenReadOut = new Object[1];
        decryptString(tableSevenReadSeed, tableSevenReadLength, tableSevenReadOffset, tableSevenReadOut);
        TableInfo tableSevenFound = TableInfo.read(database, ((String) tableSevenReadOut[0]).intern());
        if (!tableSevenExpected.equals(tableSevenFound)) {
            StringBuilder builder = new StringBuilder();
            long uptimeMillis5 = SystemClock.uptimeMillis();
            // The positive uptime makes the message seed 0.
            char messageSeed = (char) ((uptimeMillis5 < 0L ? -1 : uptimeMillis5 == 0L ? 0 : 1) - 1);
            // lastIndexOf gives -1, so the prefix length is 114.
            int messageLength = 113 - TextUtils.lastIndexOf("", '0');
            int messageOffset = 5437 - KeyEvent.keyCodeFromString("");
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableSevenExpected).append(foundLabel).append(tableSevenFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table eight has only altIdColumn and the shared pair, so its columns repeat across
        // several tables and it decodes no column names of its own.
        AbstractMap<String, TableInfo.Column> tableEightColumns = new HashMap<>(3);
        tableEightColumns.put(altIdColumn, new TableInfo.Column(altIdColumn, columnType, true, 1, null, 1));
        tableEightColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableEightColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableEightForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableEightIndices = new HashSet<>(0);
        long globalActionKeyTimeout7 = ViewConfiguration.getGlobalActionKeyTimeout();
        // The positive timeout makes the seed 36349.
        char tableEightNameSeed = (char) (36350 - (globalActionKeyTimeout7 < 0L ? -1 : globalActionKeyTimeout7 == 0L ? 0 : 1));
        int tableEightNameLength = TextUtils.getOffsetAfter("", 0) + 10;
        int tableEightNameOffset = 5551 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] tableEightNameOut = new Object[1];
        decryptString(tableEightNameSeed, tableEightNameLength, tableEightNameOffset, tableEightNameOut);
        String tableEightName = ((String) tableEightNameOut[0]).intern();
        TableInfo tableEightExpected = new TableInfo(tableEightName, tableEightColumns, tableEightForeignKeys, tableEightIndices);
        // The key-code shift is 0, so the seed is 36349.
        char tableEightReadSeed = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 36349);
        long packedPositionForGroup5 = ExpandableListView.getPackedPositionForGroup(0);
        int tableEightReadLength = (packedPositionForGroup5 < 0L ? -1 : packedPositionForGroup5 == 0L ? 0 : 1) + 10;
        // indexOf gives -1, so the offset is 5551 and the length is 10. The read triple (36349,
        // 10, 5551) equals table eight's name.
        int tableEightReadOffset = TextUtils.indexOf("", '0', 0, 0) + 5552;
        Object[] tableEightReadOut = new Object[1];
        decryptString(tableEightReadSeed, tableEightReadLength, tableEightReadOffset, tableEightReadOut);
        TableInfo tableEightFound = TableInfo.read(database, ((String) tableEightReadOut[0]).intern());
        if (!tableEightExpected.equals(tableEightFound)) {
            StringBuilder builder = new StringBuilder();
            long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
            // Positive CPU time makes the message seed 45893.
            char messageSeed = (char) (45894 - (elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1));
            int messageLength = Color.alpha(0) + 110;
            int messageOffset = 5561 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableEightExpected).append(foundLabel).append(tableEightFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        AbstractMap<String, TableInfo.Column> tableNineColumns = new HashMap<>(6);
        tableNineColumns.put(altIdColumn, new TableInfo.Column(altIdColumn, columnType, true, 1, null, 1));
        // The fade shift is 0, so the seed is 36349. Together with length 10 and offset 5551, this
        // first keyed column of table nine repeats table eight's name triple.
        char tableNineColumnOneKeySeed = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36349);
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        int tableNineColumnOneKeyLength = (scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1) + 9;
        int tableNineColumnOneKeyOffset = 5551 - TextUtils.indexOf("", "", 0);
        Object[] tableNineColumnOneKeyOut = new Object[1];
        decryptString(tableNineColumnOneKeySeed, tableNineColumnOneKeyLength, tableNineColumnOneKeyOffset, tableNineColumnOneKeyOut);
        String tableNineColumnOneKey = ((String) tableNineColumnOneKeyOut[0]).intern();
        // indexOf gives -1, so the seed is 36349.
        char tableNineColumnOneNameSeed = (char) (TextUtils.indexOf("", '0') + 36350);
        int tableNineColumnOneNameLength = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int tableNineColumnOneNameOffset = View.MeasureSpec.getMode(0) + 5551;
        Object[] tableNineColumnOneNameOut = new Object[1];
        decryptString(tableNineColumnOneNameSeed, tableNineColumnOneNameLength, tableNineColumnOneNameOffset, tableNineColumnOneNameOut);
        String tableNineColumnOneName = ((String) tableNineColumnOneNameOut[0]).intern();
        tableNineColumns.put(tableNineColumnOneKey, new TableInfo.Column(tableNineColumnOneName, columnType, true, 0, null, 1));
        char tableNineColumnTwoKeySeed = (char) View.getDefaultSize(0, 0);
        int tableNineColumnTwoKeyLength = 8 - Color.argb(0, 0, 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive, so the offset is 5672 - 1 = 5671.
        int tableNineColumnTwoKeyOffset = 5672 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] tableNineColumnTwoKeyOut = new Object[1];
        decryptString(tableNineColumnTwoKeySeed, tableNineColumnTwoKeyLength, tableNineColumnTwoKeyOffset, tableNineColumnTwoKeyOut);
        String tableNineColumnTwoKey = ((String) tableNineColumnTwoKeyOut[0]).intern();
        char tableNineColumnTwoNameSeed = (char) KeyEvent.normalizeMetaState(0);
        int tableNineColumnTwoNameLength = Color.argb(0, 0, 0, 0) + 8;
        // indexOf("", "") is 0, so the offset is 5671, matching the key (0, 8, 5671).
        int tableNineColumnTwoNameOffset = 5671 - TextUtils.indexOf("", "");
        Object[] tableNineColumnTwoNameOut = new Object[1];
        decryptString(tableNineColumnTwoNameSeed, tableNineColumnTwoNameLength, tableNineColumnTwoNameOffset, tableNineColumnTwoNameOut);
        String tableNineColumnTwoName = ((String) tableNineColumnTwoNameOut[0]).intern();
        tableNineColumns.put(tableNineColumnTwoKey, new TableInfo.Column(tableNineColumnTwoName, otherColumnType, false, 0, null, 1));
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        // The positive elapsed time makes the seed 0.
        char tableNineColumnThreeKeySeed = (char) (1 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1));
        int tableNineColumnThreeKeyLength = Color.argb(0, 0, 0, 0) + 17;
        int tableNineColumnThreeKeyOffset = 5679 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] tableNineColumnThreeKeyOut = new Object[1];
        decryptString(tableNineColumnThreeKeySeed, tableNineColumnThreeKeyLength, tableNineColumnThreeKeyOffset, tableNineColumnThreeKeyOut);
        String tableNineColumnThreeKey = ((String) tableNineColumnThreeKeyOut[0]).intern();
        // getTapTimeout() >> 16 is 0, so the seed is 0. Key and name share (0, 17, 5679).
        char tableNineColumnThreeNameSeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int tableNineColumnThreeNameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17;
        int tableNineColumnThreeNameOffset = 5679 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] tableNineColumnThreeNameOut = new Object[1];
        decryptString(tableNineColumnThreeNameSeed, tableNineColumnThreeNameLength, tableNineColumnThreeNameOffset, tableNineColumnThreeNameOut);
        String tableNineColumnThreeName = ((String) tableNineColumnThreeNameOut[0]).intern();
        tableNineColumns.put(tableNineColumnThreeKey, new TableInfo.Column(tableNineColumnThreeName, otherColumnType, false, 0, null, 1));
        // thirdCommonColumn is nullable in this table, unlike in table seven.
        tableNineColumns.put(thirdCommonColumn, new TableInfo.Column(thirdCommonColumn, otherColumnType, false, 0, null, 1));
        tableNineColumns.put(fourthCommonColumn, new TableInfo.Column(fourthCommonColumn, otherColumnType, false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableNineForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableNineIndices = new HashSet<>(0);
        char tableNineNameSeed = (char) Color.red(0);
        int tableNineNameLength = 17 - (ViewConfiguration.getEdgeSlop() >> 16);
        // indexOf gives -1, so the offset is 5696.
        int tableNineNameOffset = TextUtils.indexOf("", '0', 0) + 5697;
        Object[] tableNineNameOut = new Object[1];
        decryptString(tableNineNameSeed, tableNineNameLength, tableNineNameOffset, tableNineNameOut);
        String tableNineName = ((String) tableNineNameOut[0]).intern();
        TableInfo tableNineExpected = new TableInfo(tableNineName, tableNineColumns, tableNineForeignKeys, tableNineIndices);
        // The thread-id shift is 0, so the seed is 0. The read triple (0, 17, 5696) matches the
        // expected name's.
        char tableNineReadSeed = (char) (android.os.Process.myTid() >> 22);
        int tableNineReadLength = TextUtils.getCapsMode("", 0, 0) + 17;
        int tableNineReadOffset = View.resolveSize(0, 0) + 5696;
        Object[] tableNineReadOut = new Object[1];
        decryptString(tableNineReadSeed, tableNineReadLength, tableNineReadOffset, tableNineReadOut);
        TableInfo tableNineFound = TableInfo.read(database, ((String) tableNineReadOut[0]).intern());
        if (!tableNineExpected.equals(tableNineFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            float scrollFriction4 = ViewConfiguration.getScrollFriction();
            // Positive scroll friction makes the prefix length 123.
            int messageLength = 124 - (scrollFriction4 > 0.0F ? 1 : scrollFriction4 == 0.0F ? 0 : -1);
            int messageOffset = Color.green(0) + 5713;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableNineExpected).append(foundLabel).append(tableNineFound).toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table ten holds id, three nullable keyed columns and the shared pair, for six columns.
        AbstractMap<String, TableInfo.Column> tableTenColumns = new HashMap<>(6);
        tableTenColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        char tableTenColumnOneKeySeed = (char) (TextUtils.getOffsetAfter("", 0) + 34553);
        int tableTenColumnOneKeyLength = Color.green(0) + 13;
        int tableTenColumnOneKeyOffset = 5836 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] tableTenColumnOneKeyOut = new Object[1];
        decryptString(tableTenColumnOneKeySeed, tableTenColumnOneKeyLength, tableTenColumnOneKeyOffset, tableTenColumnOneKeyOut);
        String tableTenColumnOneKey = ((String) tableTenColumnOneKeyOut[0]).intern();
        char tableTenColumnOneNameSeed = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 34553);
        long uptimeMillis5 = SystemClock.uptimeMillis();
        // The positive uptime makes the length 13.
        int tableTenColumnOneNameLength = (uptimeMillis5 < 0L ? -1 : uptimeMillis5 == 0L ? 0 : 1) + 12;
        // indexOf gives -1, so the offset is 5836, matching the key (34553, 13, 5836).
        int tableTenColumnOneNameOffset = TextUtils.indexOf("", '0', 0, 0) + 5837;
        Object[] tableTenColumnOneNameOut = new Object[1];
        decryptString(tableTenColumnOneNameSeed, tableTenColumnOneNameLength, tableTenColumnOneNameOffset, tableTenColumnOneNameOut);
        String tableTenColumnOneName = ((String) tableTenColumnOneNameOut[0]).intern();
        tableTenColumns.put(tableTenColumnOneKey, new TableInfo.Column(tableTenColumnOneName, otherColumnType, false, 0, null, 1));
        // The byte-cast modifier mask is -1, so the seed is 0.
        char tableTenColumnTwoKeySeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        int tableTenColumnTwoKeyLength = 13 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long packedPositionForGroup6 = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the offset is 5849.
        int tableTenColumnTwoKeyOffset = (packedPositionForGroup6 < 0L ? -1 : packedPositionForGroup6 == 0L ? 0 : 1) + 5849;
        Object[] tableTenColumnTwoKeyOut = new Object[1];
        decryptString(tableTenColumnTwoKeySeed, tableTenColumnTwoKeyLength, tableTenColumnTwoKeyOffset, tableTenColumnTwoKeyOut);
        String tableTenColumnTwoKey = ((String) tableTenColumnTwoKeyOut[0]).intern();
        char tableTenColumnTwoNameSeed = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        int tableTenColumnTwoNameLength = TextUtils.lastIndexOf("", '0') + 14;
        // getPackedPositionChild(0L) is -1, so the offset is 5848 + 1 = 5849, matching the key.
        int tableTenColumnTwoNameOffset = 5848 - ExpandableListView.getPackedPositionChild(0L);
        Object[] tableTenColumnTwoNameOut = new Object[1];
        decryptString(tableTenColumnTwoNameSeed, tableTenColumnTwoNameLength, tableTenColumnTwoNameOffset, tableTenColumnTwoNameOut);
        String tableTenColumnTwoName = ((String) tableTenColumnTwoNameOut[0]).intern();
        tableTenColumns.put(tableTenColumnTwoKey, new TableInfo.Column(tableTenColumnTwoName, otherColumnType, false, 0, null, 1));
        long uptimeMillis6 = SystemClock.uptimeMillis();
        // The positive uptime makes the seed 49551.
        char tableTenColumnThreeKeySeed = (char) ((uptimeMillis6 < 0L ? -1 : uptimeMillis6 == 0L ? 0 : 1) + 49550);
        int tableTenColumnThreeKeyLength = (ViewConfiguration.getEdgeSlop() >> 16) + 9;
        int tableTenColumnThreeKeyOffset = 5862 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] tableTenColumnThreeKeyOut = new Object[1];
        decryptString(tableTenColumnThreeKeySeed, tableTenColumnThreeKeyLength, tableTenColumnThreeKeyOffset, tableTenColumnThreeKeyOut);
        String tableTenColumnThreeKey = ((String) tableTenColumnThreeKeyOut[0]).intern();
        char tableTenColumnThreeNameSeed = (char) (49551 - Color.red(0));
        float maxVolume3 = AudioTrack.getMaxVolume();
        int tableTenColumnThreeNameLength = (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) + 8;
        // lastIndexOf gives -1, so the offset is 5862, and the length is 1 + 8 = 9, matching the
        // key.
        int tableTenColumnThreeNameOffset = 5861 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] tableTenColumnThreeNameOut = new Object[1];
        decryptString(tableTenColumnThreeNameSeed, tableTenColumnThreeNameLength, tableTenColumnThreeNameOffset, tableTenColumnThreeNameOut);
        String tableTenColumnThreeName = ((String) tableTenColumnThreeNameOut[0]).intern();
        tableTenColumns.put(tableTenColumnThreeKey, new TableInfo.Column(tableTenColumnThreeName, otherColumnType, false, 0, null, 1));
        tableTenColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableTenColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableTenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableTenIndices = new HashSet<>(0);
        char tableTenNameSeed = (char) (24863 - (ViewConfiguration.getLongPressTimeout() >> 16));
        int tableTenNameLength = 13 - Color.argb(0, 0, 0, 0);
        int tableTenNameOffset = 5871 - View.getDefaultSize(0, 0);
        Object[] tableTenNameOut = new Object[1];
        decryptString(tableTenNameSeed, tableTenNameLength, tableTenNameOffset, tableTenNameOut);
        String tableTenName = ((String) tableTenNameOut[0]).intern();
        TableInfo tableTenExpected = new TableInfo(tableTenName, tableTenColumns, tableTenForeignKeys, tableTenIndices);
        char tableTenReadSeed = (char) (Color.blue(0) + 24863);
        // axisFromString("") is -1, so the length is 13.
        int tableTenReadLength = MotionEvent.axisFromString("") + 14;
        // lastIndexOf gives -1, so the offset is 5871. The read triple (24863, 13, 5871) equals
        // the name's.
        int tableTenReadOffset = 5870 - TextUtils.lastIndexOf("", '0');
        Object[] tableTenReadOut = new Object[1];
        decryptString(tableTenReadSeed, tableTenReadLength, tableTenReadOffset, tableTenReadOut);
        TableInfo tableTenFound = TableInfo.read(database, ((String) tableTenReadOut[0]).intern());
        if (!tableTenExpected.equals(tableTenFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (25952 - (ViewConfiguration.getPressedStateDuration() >> 16));
            int messageLength = (ViewConfiguration.getEdgeSlop() >> 16) + 119;
            int messageOffset = 5884 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableTenExpected).append(foundLabel).append(tableTenFound)
                    .toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table eleven holds id, five keyed columns and fourthCommonColumn, for seven columns.
        AbstractMap<String, TableInfo.Column> tableElevenColumns = new HashMap<>(7);
        tableElevenColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        char tableElevenColumnOneKeySeed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 63591);
        float minVolume4 = AudioTrack.getMinVolume();
        // getMinVolume() gives sign 0, so the length is 16.
        int tableElevenColumnOneKeyLength = 16 - (minVolume4 > 0.0F ? 1 : minVolume4 == 0.0F ? 0 : -1);
        long uptimeMillis7 = SystemClock.uptimeMillis();
        // The positive uptime makes the offset 6003.
        int tableElevenColumnOneKeyOffset = (uptimeMillis7 < 0L ? -1 : uptimeMillis7 == 0L ? 0 : 1) + 6002;
        Object[] tableElevenColumnOneKeyOut = new Object[1];
        decryptString(tableElevenColumnOneKeySeed, tableElevenColumnOneKeyLength, tableElevenColumnOneKeyOffset, tableElevenColumnOneKeyOut);
        String tableElevenColumnOneKey = ((String) tableElevenColumnOneKeyOut[0]).intern();
        long packedPositionForGroup7 = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the seed is 63591. Key and name share (63591, 16,
        // 6003).
        char tableElevenColumnOneNameSeed = (char) (63591 - (packedPositionForGroup7 < 0L ? -1 : packedPositionForGroup7 == 0L ? 0 : 1));
        float complexToFloat3 = TypedValue.complexToFloat(0);
        int tableElevenColumnOneNameLength = 16 - (complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1);
        int tableElevenColumnOneNameOffset = View.MeasureSpec.getMode(0) + 6003;
        Object[] tableElevenColumnOneNameOut = new Object[1];
        decryptString(tableElevenColumnOneNameSeed, tableElevenColumnOneNameLength, tableElevenColumnOneNameOffset, tableElevenColumnOneNameOut);
        String tableElevenColumnOneName = ((String) tableElevenColumnOneNameOut[0]).intern();
        tableElevenColumns.put(tableElevenColumnOneKey, new TableInfo.Column(tableElevenColumnOneName, columnType, true, 0, null, 1));
        char tableElevenColumnTwoKeySeed = (char) (8916 - (ViewConfiguration.getPressedStateDuration() >> 16));
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed child position is negative, so the length is -1 + 11 = 10.
        int tableElevenColumnTwoKeyLength = (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1) + 11;
        int tableElevenColumnTwoKeyOffset = KeyEvent.getDeadChar(0, 0) + 6019;
        Object[] tableElevenColumnTwoKeyOut = new Object[1];
        decryptString(tableElevenColumnTwoKeySeed, tableElevenColumnTwoKeyLength, tableElevenColumnTwoKeyOffset, tableElevenColumnTwoKeyOut);
        String tableElevenColumnTwoKey = ((String) tableElevenColumnTwoKeyOut[0]).intern();
        // -16768300 - (-16777216) is 8916, matching the key's seed.
        char tableElevenColumnTwoNameSeed = (char) (-16768300 - Color.rgb(0, 0, 0));
        // lastIndexOf gives -1, so the length is 10, matching the key's.
        int tableElevenColumnTwoNameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
        int tableElevenColumnTwoNameOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6019;
        Object[] tableElevenColumnTwoNameOut = new Object[1];
        decryptString(tableElevenColumnTwoNameSeed, tableElevenColumnTwoNameLength, tableElevenColumnTwoNameOffset, tableElevenColumnTwoNameOut);
        String tableElevenColumnTwoName = ((String) tableElevenColumnTwoNameOut[0]).intern();
        tableElevenColumns.put(tableElevenColumnTwoKey, new TableInfo.Column(tableElevenColumnTwoName, columnType, true, 0, null, 1));
        char tableElevenColumnThreeKeySeed = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 3486);
        // getGidForName("") is -1, so the length is 13.
        int tableElevenColumnThreeKeyLength = 12 - android.os.Process.getGidForName("");
        int tableElevenColumnThreeKeyOffset = TextUtils.indexOf("", "", 0) + 6029;
        Object[] tableElevenColumnThreeKeyOut = new Object[1];
        decryptString(tableElevenColumnThreeKeySeed, tableElevenColumnThreeKeyLength, tableElevenColumnThreeKeyOffset, tableElevenColumnThreeKeyOut);
        String tableElevenColumnThreeKey = ((String) tableElevenColumnThreeKeyOut[0]).intern();
        // getTrimmedLength("") is 0, so the seed is 3486.
        char tableElevenColumnThreeNameSeed = (char) (3486 - TextUtils.getTrimmedLength(""));
        int tableElevenColumnThreeNameLength = (android.os.Process.myTid() >> 22) + 13;
        int tableElevenColumnThreeNameOffset = 6029 - View.getDefaultSize(0, 0);
        Object[] tableElevenColumnThreeNameOut = new Object[1];
        decryptString(tableElevenColumnThreeNameSeed, tableElevenColumnThreeNameLength, tableElevenColumnThreeNameOffset, tableElevenColumnThreeNameOut);
        String tableElevenColumnThreeName = ((String) tableElevenColumnThreeNameOut[0]).intern();
        // From here on, table eleven's columns are nullable with otherColumnType.
        tableElevenColumns.put(tableElevenColumnThreeKey, new TableInfo.Column(tableElevenColumnThreeName, otherColumnType, false, 0, null, 1));
        char tableElevenColumnFourKeySeed = (char) KeyEvent.keyCodeFromString("");
        long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the length 17.
        int tableElevenColumnFourKeyLength = (elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1) + 16;
        int tableElevenColumnFourKeyOffset = 6042 - Color.red(0);
        Object[] tableElevenColumnFourKeyOut = new Object[1];
        decryptString(tableElevenColumnFourKeySeed, tableElevenColumnFourKeyLength, tableElevenColumnFourKeyOffset, tableElevenColumnFourKeyOut);
        String tableElevenColumnFourKey = ((String) tableElevenColumnFourKeyOut[0]).intern();
        double convertQuartSecToDecDegrees6 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char tableElevenColumnFourNameSeed = (char) (convertQuartSecToDecDegrees6 > 0.0 ? 1 : convertQuartSecToDecDegrees6 == 0.0 ? 0 : -1);
        float maxVolume4 = AudioTrack.getMaxVolume();
        int tableElevenColumnFourNameLength = (maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1) + 16;
        double convertQuartSecToDecDegrees7 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) gives sign 0, so the offset is 6042. Key and name share
        // (0, 17, 6042).
        int tableElevenColumnFourNameOffset = 6042 - (convertQuartSecToDecDegrees7 > 0.0 ? 1 : convertQuartSecToDecDegrees7 == 0.0 ? 0 : -1);
        Object[] tableElevenColumnFourNameOut = new Object[1];
        decryptString(tableElevenColumnFourNameSeed, tableElevenColumnFourNameLength, tableElevenColumnFourNameOffset, tableElevenColumnFourNameOut);
        String tableElevenColumnFourName = ((String) tableElevenColumnFourNameOut[0]).intern();
        tableElevenColumns.put(tableElevenColumnFourKey, new TableInfo.Column(tableElevenColumnFourName, otherColumnType, false, 0, null, 1));
        char tableElevenColumnFiveKeySeed = (char) (Color.argb(0, 0, 0, 0) + 3443);
        int tableElevenColumnFiveKeyLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 26;
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed child position is negative, so the offset is 6058 + 1 = 6059.
        int tableElevenColumnFiveKeyOffset = 6058 - (packedPositionForChild3 < 0L ? -1 : packedPositionForChild3 == 0L ? 0 : 1);
        Object[] tableElevenColumnFiveKeyOut = new Object[1];
        decryptString(tableElevenColumnFiveKeySeed, tableElevenColumnFiveKeyLength, tableElevenColumnFiveKeyOffset, tableElevenColumnFiveKeyOut);
        String tableElevenColumnFiveKey = ((String) tableElevenColumnFiveKeyOut[0]).intern();
        char tableElevenColumnFiveNameSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3443);
        // lastIndexOf gives -1, so the length is 26. That matches the key's makeMeasureSpec(0, 0)
        // + 26.
        int tableElevenColumnFiveNameLength = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
        int tableElevenColumnFiveNameOffset = (KeyEvent.getMaxKeyCode() >> 16) + 6059;
        Object[] tableElevenColumnFiveNameOut = new Object[1];
        decryptString(tableElevenColumnFiveNameSeed, tableElevenColumnFiveNameLength, tableElevenColumnFiveNameOffset, tableElevenColumnFiveNameOut);
        String tableElevenColumnFiveName = ((String) tableElevenColumnFiveNameOut[0]).intern();
        tableElevenColumns.put(tableElevenColumnFiveKey, new TableInfo.Column(tableElevenColumnFiveName, otherColumnType, false, 0, null, 1));
        tableElevenColumns.put(fourthCommonColumn, new TableInfo.Column(fourthCommonColumn, otherColumnType, false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableElevenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableElevenIndices = new HashSet<>(0);
        // getPackedPositionChild(0L) + 1 is 0, so the seed is 0.
        char tableElevenNameSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int tableElevenNameLength = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
        int tableElevenNameOffset = 6085 - TextUtils.indexOf("", "");
        Object[] tableElevenNameOut = new Object[1];
        decryptString(tableElevenNameSeed, tableElevenNameLength, tableElevenNameOffset, tableElevenNameOut);
        String tableElevenName = ((String) tableElevenNameOut[0]).intern();
        TableInfo tableElevenExpected = new TableInfo(tableElevenName, tableElevenColumns, tableElevenForeignKeys, tableElevenIndices);
        double convertQuartSecToDecDegrees8 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char tableElevenReadSeed = (char) (convertQuartSecToDecDegrees8 > 0.0 ? 1 : convertQuartSecToDecDegrees8 == 0.0 ? 0 : -1);
        // resolveSizeAndState is 0, so the length is 20. The read triple (0, 20, 6085) matches the
        // name.
        int tableElevenReadLength = View.resolveSizeAndState(0, 0, 0) + 20;
        int tableElevenReadOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 6085;
        Object[] tableElevenReadOut = new Object[1];
        decryptString(tableElevenReadSeed, tableElevenReadLength, tableElevenReadOffset, tableElevenReadOut);
        TableInfo tableElevenFound = TableInfo.read(database, ((String) tableElevenReadOut[0]).intern());
        if (!tableElevenExpected.equals(tableElevenFound)) {
            StringBuilder builder = new StringBuilder();
            // indexOf gives -1, so the message seed is 18026.
            char messageSeed = (char) (18025 - TextUtils.indexOf("", '0', 0, 0));
            int messageLength = View.combineMeasuredStates(0, 0) + 132;
            long elapsedRealtimeNanos5 = SystemClock.elapsedRealtimeNanos();
            // The positive elapsed nanos make the message offset 6105.
            int messageOffset = 6106 - (elapsedRealtimeNanos5 < 0L ? -1 : elapsedRealtimeNanos5 == 0L ? 0 : 1);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableElevenExpected).append(foundLabel).append(tableElevenFound)
                    .toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table twelve has id, two nullable keyed columns, one not-null keyed column and the
        // shared pair.
        AbstractMap<String, TableInfo.Column> tableTwelveColumns = new HashMap<>(6);
        tableTwelveColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        // lastIndexOf("", '0', 0) is -1, so the seed is 125.
        char tableTwelveColumnOneKeySeed = (char) (124 - TextUtils.lastIndexOf("", '0', 0));
        int tableTwelveColumnOneKeyLength = 10 - View.resolveSize(0, 0);
        long elapsedCpuTime4 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the offset 6237.
        int tableTwelveColumnOneKeyOffset = (elapsedCpuTime4 < 0L ? -1 : elapsedCpuTime4 == 0L ? 0 : 1) + 6236;
        Object[] tableTwelveColumnOneKeyOut = new Object[1];
        decryptString(tableTwelveColumnOneKeySeed, tableTwelveColumnOneKeyLength, tableTwelveColumnOneKeyOffset, tableTwelveColumnOneKeyOut);
        String tableTwelveColumnOneKey = ((String) tableTwelveColumnOneKeyOut[0]).intern();
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        // The positive zoom timeout makes the seed 126 - 1 = 125.
        char tableTwelveColumnOneNameSeed = (char) (126 - (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1));
        int tableTwelveColumnOneNameLength = 10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        // axisFromString("") is -1, so the offset is 6237. Key and name share (125, 10, 6237).
        int tableTwelveColumnOneNameOffset = 6236 - MotionEvent.axisFromString("");
        Object[] tableTwelveColumnOneNameOut = new Object[1];
        decryptString(tableTwelveColumnOneNameSeed, tableTwelveColumnOneNameLength, tableTwelveColumnOneNameOffset, tableTwelveColumnOneNameOut);
        String tableTwelveColumnOneName = ((String) tableTwelveColumnOneNameOut[0]).intern();
        tableTwelveColumns.put(tableTwelveColumnOneKey, new TableInfo.Column(tableTwelveColumnOneName, otherColumnType, false, 0, null, 1));
        float minVolume5 = AudioTrack.getMinVolume();
        char tableTwelveColumnTwoKeySeed = (char) (minVolume5 > 0.0F ? 1 : minVolume5 == 0.0F ? 0 : -1);
        int tableTwelveColumnTwoKeyLength = 16 - (KeyEvent.getMaxKeyCode() >> 16);
        long uptimeMillis8 = SystemClock.uptimeMillis();
        // The positive uptime makes the offset 6247.
        int tableTwelveColumnTwoKeyOffset = (uptimeMillis8 < 0L ? -1 : uptimeMillis8 == 0L ? 0 : 1) + 6246;
        Object[] tableTwelveColumnTwoKeyOut = new Object[1];
        decryptString(tableTwelveColumnTwoKeySeed, tableTwelveColumnTwoKeyLength, tableTwelveColumnTwoKeyOffset, tableTwelveColumnTwoKeyOut);
        String tableTwelveColumnTwoKey = ((String) tableTwelveColumnTwoKeyOut[0]).intern();
        // axisFromString("") is -1, so the seed is 0.
        char tableTwelveColumnTwoNameSeed = (char) (-1 - MotionEvent.axisFromString(""));
        int tableTwelveColumnTwoNameLength = TextUtils.indexOf("", '0', 0, 0) + 17;
        float maxVolume5 = AudioTrack.getMaxVolume();
        // getMaxVolume() gives sign 1, so the offset is 6247, and the length is -1 + 17 = 16,
        // matching the key.
        int tableTwelveColumnTwoNameOffset = 6248 - (maxVolume5 > 0.0F ? 1 : maxVolume5 == 0.0F ? 0 : -1);
        Object[] tableTwelveColumnTwoNameOut = new Object[1];
        decryptString(tableTwelveColumnTwoNameSeed, tableTwelveColumnTwoNameLength, tableTwelveColumnTwoNameOffset, tableTwelveColumnTwoNameOut);
        String tableTwelveColumnTwoName = ((String) tableTwelveColumnTwoNameOut[0]).intern();
        tableTwelveColumns.put(tableTwelveColumnTwoKey, new TableInfo.Column(tableTwelveColumnTwoName, otherColumnType, false, 0, null, 1));
        // getPackedPositionChild(0L) is -1, so the seed is 15971.
        char tableTwelveColumnThreeKeySeed = (char) (15970 - ExpandableListView.getPackedPositionChild(0L));
        int tableTwelveColumnThreeKeyLength = 12 - View.getDefaultSize(0, 0);
        float scrollFriction4 = ViewConfiguration.getScrollFriction();
        // Positive friction makes the offset 5207. The triple (15971, 12, 5207) matches table
        // six's sixth keyed column, so the same name is validated in both tables.
        int tableTwelveColumnThreeKeyOffset = (scrollFriction4 > 0.0F ? 1 : scrollFriction4 == 0.0F ? 0 : -1) + 5206;
        Object[] tableTwelveColumnThreeKeyOut = new Object[1];
        decryptString(tableTwelveColumnThreeKeySeed, tableTwelveColumnThreeKeyLength, tableTwelveColumnThreeKeyOffset, tableTwelveColumnThreeKeyOut);
        String tableTwelveColumnThreeKey = ((String) tableTwelveColumnThreeKeyOut[0]).intern();
        char tableTwelveColumnThreeNameSeed = (char) (KeyEvent.getDeadChar(0, 0) + 15971);
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction gives 0.0, so the length is 12, matching the key.
        int tableTwelveColumnThreeNameLength = 12 - (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1);
        int tableTwelveColumnThreeNameOffset = 5207 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] tableTwelveColumnThreeNameOut = new Object[1];
        decryptString(tableTwelveColumnThreeNameSeed, tableTwelveColumnThreeNameLength, tableTwelveColumnThreeNameOffset, tableTwelveColumnThreeNameOut);
        String tableTwelveColumnThreeName = ((String) tableTwelveColumnThreeNameOut[0]).intern();
        tableTwelveColumns.put(tableTwelveColumnThreeKey, new TableInfo.Column(tableTwelveColumnThreeName, columnType, true, 0, null, 1));
        tableTwelveColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableTwelveColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableTwelveForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableTwelveIndices = new HashSet<>(0);
        // lastIndexOf gives -1, so the seed is 11778.
        char tableTwelveNameSeed = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 11779);
        int tableTwelveNameLength = TextUtils.getTrimmedLength("") + 11;
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        // The thread time compared with -1 adds 1, so the offset is 6263.
        int tableTwelveNameOffset = (currentThreadTimeMillis3 < -1L ? -1 : currentThreadTimeMillis3 == -1L ? 0 : 1) + 6262;
        Object[] tableTwelveNameOut = new Object[1];
        decryptString(tableTwelveNameSeed, tableTwelveNameLength, tableTwelveNameOffset, tableTwelveNameOut);
        String tableTwelveName = ((String) tableTwelveNameOut[0]).intern();
        TableInfo tableTwelveExpected = new TableInfo(tableTwelveName, tableTwelveColumns, tableTwelveForeignKeys, tableTwelveIndices);
        char tableTwelveReadSeed = (char) (TextUtils.indexOf("", "", 0) + 11778);
        int tableTwelveReadLength = Color.green(0) + 11;
        long packedPositionForGroup8 = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) gives sign 0, so the offset is 6263. The read triple
        // (11778, 11, 6263) matches the name.
        int tableTwelveReadOffset = 6263 - (packedPositionForGroup8 < 0L ? -1 : packedPositionForGroup8 == 0L ? 0 : 1);
        Object[] tableTwelveReadOut = new Object[1];
        decryptString(tableTwelveReadSeed, tableTwelveReadLength, tableTwelveReadOffset, tableTwelveReadOut);
        TableInfo tableTwelveFound = TableInfo.read(database, ((String) tableTwelveReadOut[0]).intern());
        if (!tableTwelveExpected.equals(tableTwelveFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (34270 - (android.os.Process.myPid() >> 22));
            // As in the columns above, the priority shift is 0, so the prefix length is 113.
            int messageLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 113;
            float length1 = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) gives sign 0, so the message offset is 6274.
            int messageOffset = 6274 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableTwelveExpected).append(foundLabel).append(tableTwelveFound)
                    .toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table thirteen keys on altIdColumn and holds five columns. Both keyed columns are not
        // null.
        AbstractMap<String, TableInfo.Column> tableThirteenColumns = new HashMap<>(5);
        tableThirteenColumns.put(altIdColumn, new TableInfo.Column(altIdColumn, columnType, true, 1, null, 1));
        char tableThirteenColumnOneKeySeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int tableThirteenColumnOneKeyLength = KeyEvent.normalizeMetaState(0) + 14;
        long packedPositionForGroup9 = ExpandableListView.getPackedPositionForGroup(0);
        // getPackedPositionForGroup(0) is 0, so the offset is 6387.
        int tableThirteenColumnOneKeyOffset = 6387 - (packedPositionForGroup9 < 0L ? -1 : packedPositionForGroup9 == 0L ? 0 : 1);
        Object[] tableThirteenColumnOneKeyOut = new Object[1];
        decryptString(tableThirteenColumnOneKeySeed, tableThirteenColumnOneKeyLength, tableThirteenColumnOneKeyOffset, tableThirteenColumnOneKeyOut);
        String tableThirteenColumnOneKey = ((String) tableThirteenColumnOneKeyOut[0]).intern();
        char tableThirteenColumnOneNameSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive, so the length is 15 - 1 = 14, matching the key (0, 14,
        // 6387).
        int tableThirteenColumnOneNameLength = 15 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1);
        int tableThirteenColumnOneNameOffset = 6387 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] tableThirteenColumnOneNameOut = new Object[1];
        decryptString(tableThirteenColumnOneNameSeed, tableThirteenColumnOneNameLength, tableThirteenColumnOneNameOffset, tableThirteenColumnOneNameOut);
        String tableThirteenColumnOneName = ((String) tableThirteenColumnOneNameOut[0]).intern();
        tableThirteenColumns.put(tableThirteenColumnOneKey, new TableInfo.Column(tableThirteenColumnOneName, columnType, true, 0, null, 1));
        // indexOf gives -1, so the seed is 0.
        char tableThirteenColumnTwoKeySeed = (char) (-1 - TextUtils.indexOf("", '0', 0));
        int tableThirteenColumnTwoKeyLength = 16 - View.MeasureSpec.getSize(0);
        int tableThirteenColumnTwoKeyOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6401;
        Object[] tableThirteenColumnTwoKeyOut = new Object[1];
        decryptString(tableThirteenColumnTwoKeySeed, tableThirteenColumnTwoKeyLength, tableThirteenColumnTwoKeyOffset, tableThirteenColumnTwoKeyOut);
        String tableThirteenColumnTwoKey = ((String) tableThirteenColumnTwoKeyOut[0]).intern();
        // indexOf gives -1 again, so the seed is 0 and the triple (0, 16, 6401) matches the key's.
        char tableThirteenColumnTwoNameSeed = (char) (-1 - TextUtils.indexOf("", '0'));
        int tableThirteenColumnTwoNameLength = TextUtils.getTrimmedLength("") + 16;
        int tableThirteenColumnTwoNameOffset = 6401 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] tableThirteenColumnTwoNameOut = new Object[1];
        decryptString(tableThirteenColumnTwoNameSeed, tableThirteenColumnTwoNameLength, tableThirteenColumnTwoNameOffset, tableThirteenColumnTwoNameOut);
        String tableThirteenColumnTwoName = ((String) tableThirteenColumnTwoNameOut[0]).intern();
        tableThirteenColumns.put(tableThirteenColumnTwoKey, new TableInfo.Column(tableThirteenColumnTwoName, columnType, true, 0, null, 1));
        // Here thirdCommonColumn is not null while fourthCommonColumn below is nullable.
        tableThirteenColumns.put(thirdCommonColumn, new TableInfo.Column(thirdCommonColumn, otherColumnType, true, 0, null, 1));
        tableThirteenColumns.put(fourthCommonColumn, new TableInfo.Column(fourthCommonColumn, otherColumnType, false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableThirteenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableThirteenIndices = new HashSet<>(0);
        char tableThirteenNameSeed = (char) (TextUtils.indexOf("", '0', 0) + 1);
        int tableThirteenNameLength = 18 - View.resolveSize(0, 0);
        // getGidForName("") is -1, so the offset is 6417.
        int tableThirteenNameOffset = android.os.Process.getGidForName("") + 6418;
        Object[] tableThirteenNameOut = new Object[1];
        decryptString(tableThirteenNameSeed, tableThirteenNameLength, tableThirteenNameOffset, tableThirteenNameOut);
        String tableThirteenName = ((String) tableThirteenNameOut[0]).intern();
        TableInfo tableThirteenExpected = new TableInfo(tableThirteenName, tableThirteenColumns, tableThirteenForeignKeys, tableThirteenIndices);
        char tableThirteenReadSeed = (char) TextUtils.getOffsetAfter("", 0);
        // Color.rgb(0, 0, 0) is -16777216, so the length is 18. The read triple (0, 18, 6417)
        // equals the name's.
        int tableThirteenReadLength = Color.rgb(0, 0, 0) + 16777234;
        int tableThirteenReadOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6417;
        Object[] tableThirteenReadOut = new Object[1];
        decryptString(tableThirteenReadSeed, tableThirteenReadLength, tableThirteenReadOffset, tableThirteenReadOut);
        TableInfo tableThirteenFound = TableInfo.read(database, ((String) tableThirteenReadOut[0]).intern());
        if (!tableThirteenExpected.equals(tableThirteenFound)) {
            StringBuilder builder = new StringBuilder();
            char messageSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            // axisFromString("") is -1, so the prefix length is 126.
            int messageLength = 125 - MotionEvent.axisFromString("");
            int messageOffset = 6435 - Color.green(0);
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableThirteenExpected).append(foundLabel).append(tableThirteenFound)
                    .toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Table fourteen holds id, one not-null keyed column with otherColumnType and the shared
        // pair.
        AbstractMap<String, TableInfo.Column> tableFourteenColumns = new HashMap<>(4);
        tableFourteenColumns.put(idColumn, new TableInfo.Column(idColumn, columnType, true, 1, null, 1));
        // getBitsPerPixel(0) is -1, so the seed is 54955.
        char tableFourteenColumnOneKeySeed = (char) (54954 - ImageFormat.getBitsPerPixel(0));
        int tableFourteenColumnOneKeyLength = (android.os.Process.myTid() >> 22) + 10;
        float maxVolume6 = AudioTrack.getMaxVolume();
        // getMaxVolume() gives sign 1, so the offset is 6561. Key and name share (54955, 10,
        // 6561).
        int tableFourteenColumnOneKeyOffset = 6562 - (maxVolume6 > 0.0F ? 1 : maxVolume6 == 0.0F ? 0 : -1);
        Object[] tableFourteenColumnOneKeyOut = new Object[1];
        decryptString(tableFourteenColumnOneKeySeed, tableFourteenColumnOneKeyLength, tableFourteenColumnOneKeyOffset, tableFourteenColumnOneKeyOut);
        String tableFourteenColumnOneKey = ((String) tableFourteenColumnOneKeyOut[0]).intern();
        char tableFourteenColumnOneNameSeed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 54955);
        int tableFourteenColumnOneNameLength = 10 - TextUtils.indexOf("", "", 0, 0);
        int tableFourteenColumnOneNameOffset = 6561 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] tableFourteenColumnOneNameOut = new Object[1];
        decryptString(tableFourteenColumnOneNameSeed, tableFourteenColumnOneNameLength, tableFourteenColumnOneNameOffset, tableFourteenColumnOneNameOut);
        String tableFourteenColumnOneName = ((String) tableFourteenColumnOneNameOut[0]).intern();
        tableFourteenColumns.put(tableFourteenColumnOneKey, new TableInfo.Column(tableFourteenColumnOneName, otherColumnType, true, 0, null, 1));
        tableFourteenColumns.put(firstCommonColumn, new TableInfo.Column(firstCommonColumn, columnType, true, 0, null, 1));
        tableFourteenColumns.put(secondCommonColumn, new TableInfo.Column(secondCommonColumn, columnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableFourteenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableFourteenIndices = new HashSet<>(0);
        char tableFourteenNameSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int tableFourteenNameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10;
        // getCapsMode with no requested modes is 0, so the offset is 6571.
        int tableFourteenNameOffset = TextUtils.getCapsMode("", 0, 0) + 6571;
        Object[] tableFourteenNameOut = new Object[1];
        decryptString(tableFourteenNameSeed, tableFourteenNameLength, tableFourteenNameOffset, tableFourteenNameOut);
        String tableFourteenName = ((String) tableFourteenNameOut[0]).intern();
        TableInfo tableFourteenExpected = new TableInfo(tableFourteenName, tableFourteenColumns, tableFourteenForeignKeys, tableFourteenIndices);
        char tableFourteenReadSeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int tableFourteenReadLength = View.MeasureSpec.getSize(0) + 10;
        // The pressed-state shift is 0, so the read triple (0, 10, 6571) matches the name.
        int tableFourteenReadOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 6571;
        Object[] tableFourteenReadOut = new Object[1];
        decryptString(tableFourteenReadSeed, tableFourteenReadLength, tableFourteenReadOffset, tableFourteenReadOut);
        TableInfo tableFourteenFound = TableInfo.read(database, ((String) tableFourteenReadOut[0]).intern());
        if (!tableFourteenExpected.equals(tableFourteenFound)) {
            StringBuilder builder = new StringBuilder();
            long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
            // The thread time compared with -1 gives 1, so the message seed is 0.
            char messageSeed = (char) ((currentThreadTimeMillis4 < -1L ? -1 : currentThreadTimeMillis4 == -1L ? 0 : 1) - 1);
            int messageLength = (android.os.Process.myPid() >> 22) + 110;
            float complexToFloat4 = TypedValue.complexToFloat(0);
            int messageOffset = (complexToFloat4 > 0.0F ? 1 : complexToFloat4 == 0.0F ? 0 : -1) + 6581;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableFourteenExpected).append(foundLabel).append(tableFourteenFound)
                    .toString();
            RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, message);
            // With flowSeed at 0, flowState becomes 49. As in table four, this write comes after
            // the result is built and does not change it.
            flowState = (flowSeed + 49) % 128;
            return result;
        }
        // Table fifteen keys on altIdColumn and holds nine columns. This includes the only column
        // whose type comes from a string decoded for that column alone.
        AbstractMap<String, TableInfo.Column> tableFifteenColumns = new HashMap<>(9);
        tableFifteenColumns.put(altIdColumn, new TableInfo.Column(altIdColumn, columnType, true, 1, null, 1));
        char tableFifteenColumnOneKeySeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int tableFifteenColumnOneKeyLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13;
        float length1 = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) gives sign 0, so the offset is 6691. Key and name share (0, 13,
        // 6691).
        int tableFifteenColumnOneKeyOffset = 6691 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1);
        Object[] tableFifteenColumnOneKeyOut = new Object[1];
        decryptString(tableFifteenColumnOneKeySeed, tableFifteenColumnOneKeyLength, tableFifteenColumnOneKeyOffset, tableFifteenColumnOneKeyOut);
        String tableFifteenColumnOneKey = ((String) tableFifteenColumnOneKeyOut[0]).intern();
        char tableFifteenColumnOneNameSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int tableFifteenColumnOneNameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 13;
        int tableFifteenColumnOneNameOffset = KeyEvent.keyCodeFromString("") + 6691;
        Object[] tableFifteenColumnOneNameOut = new Object[1];
        decryptString(tableFifteenColumnOneNameSeed, tableFifteenColumnOneNameLength, tableFifteenColumnOneNameOffset, tableFifteenColumnOneNameOut);
        String tableFifteenColumnOneName = ((String) tableFifteenColumnOneNameOut[0]).intern();
        tableFifteenColumns.put(tableFifteenColumnOneKey, new TableInfo.Column(tableFifteenColumnOneName, columnType, true, 0, null, 1));
        char tableFifteenColumnTwoKeySeed = (char) View.MeasureSpec.getSize(0);
        long elapsedCpuTime5 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the length 22 - 1 = 21.
        int tableFifteenColumnTwoKeyLength = 22 - (elapsedCpuTime5 < 0L ? -1 : elapsedCpuTime5 == 0L ? 0 : 1);
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction gives sign 0, so the offset is 6704, matching the name (0, 21, 6704).
        int tableFifteenColumnTwoKeyOffset = (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1) + 6704;
        Object[] tableFifteenColumnTwoKeyOut = new Object[1];
        decryptString(tableFifteenColumnTwoKeySeed, tableFifteenColumnTwoKeyLength, tableFifteenColumnTwoKeyOffset, tableFifteenColumnTwoKeyOut);
        String tableFifteenColumnTwoKey = ((String) tableFifteenColumnTwoKeyOut[0]).intern();
        char tableFifteenColumnTwoNameSeed = (char) View.MeasureSpec.getSize(0);
        int tableFifteenColumnTwoNameLength = View.resolveSizeAndState(0, 0, 0) + 21;
        int tableFifteenColumnTwoNameOffset = Drawable.resolveOpacity(0, 0) + 6704;
        Object[] tableFifteenColumnTwoNameOut = new Object[1];
        decryptString(tableFifteenColumnTwoNameSeed, tableFifteenColumnTwoNameLength, tableFifteenColumnTwoNameOffset, tableFifteenColumnTwoNameOut);
        String tableFifteenColumnTwoName = ((String) tableFifteenColumnTwoNameOut[0]).intern();
        long elapsedRealtime3 = SystemClock.elapsedRealtime();
        // The positive elapsed time makes the seed 1226 for this column's own type string.
        char tableFifteenColumnTwoTypeSeed = (char) ((elapsedRealtime3 < 0L ? -1 : elapsedRealtime3 == 0L ? 0 : 1) + 1225);
        // The touch-slop shift is 0, so the type string's length is 4.
        int tableFifteenColumnTwoTypeLength = 4 - (ViewConfiguration.getTouchSlop() >> 8);
        int tableFifteenColumnTwoTypeOffset = Color.alpha(0) + 6725;
        Object[] tableFifteenColumnTwoTypeOut = new Object[1];
        decryptString(tableFifteenColumnTwoTypeSeed, tableFifteenColumnTwoTypeLength, tableFifteenColumnTwoTypeOffset, tableFifteenColumnTwoTypeOut);
        String tableFifteenColumnTwoType = ((String) tableFifteenColumnTwoTypeOut[0]).intern();
        // This column uses tableFifteenColumnTwoType in place of columnType or otherColumnType.
        // Room's Column derives a type affinity from that string, and equals compares affinities.
        tableFifteenColumns.put(tableFifteenColumnTwoKey, new TableInfo.Column(tableFifteenColumnTwoName, tableFifteenColumnTwoType, true, 0, null, 1));
        char tableFifteenColumnThreeKeySeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
        long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
        // The positive zoom timeout makes the length 15.
        int tableFifteenColumnThreeKeyLength = (zoomControlsTimeout3 < 0L ? -1 : zoomControlsTimeout3 == 0L ? 0 : 1) + 14;
        int tableFifteenColumnThreeKeyOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 6729;
        Object[] tableFifteenColumnThreeKeyOut = new Object[1];
        decryptString(tableFifteenColumnThreeKeySeed, tableFifteenColumnThreeKeyLength, tableFifteenColumnThreeKeyOffset, tableFifteenColumnThreeKeyOut);
        String tableFifteenColumnThreeKey = ((String) tableFifteenColumnThreeKeyOut[0]).intern();
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed child position is negative, so the seed is -1 + 1 = 0.
        char tableFifteenColumnThreeNameSeed = (char) ((packedPositionForChild4 < 0L ? -1 : packedPositionForChild4 == 0L ? 0 : 1) + 1);
        long elapsedCpuTime6 = android.os.Process.getElapsedCpuTime();
        // Positive CPU time makes the length 15. Key and name share (0, 15, 6729).
        int tableFifteenColumnThreeNameLength = (elapsedCpuTime6 < 0L ? -1 : elapsedCpuTime6 == 0L ? 0 : 1) + 14;
        int tableFifteenColumnThreeNameOffset = 6729 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] tableFifteenColumnThreeNameOut = new Object[1];
        decryptString(tableFifteenColumnThreeNameSeed, tableFifteenColumnThreeNameLength, tableFifteenColumnThreeNameOffset, tableFifteenColumnThreeNameOut);
        String tableFifteenColumnThreeName = ((String) tableFifteenColumnThreeNameOut[0]).intern();
        tableFifteenColumns.put(tableFifteenColumnThreeKey, new TableInfo.Column(tableFifteenColumnThreeName, columnType, true, 0, null, 1));
        float maxVolume7 = AudioTrack.getMaxVolume();
        // getMaxVolume() gives sign 1, so the seed is 24982.
        char tableFifteenColumnFourKeySeed = (char) ((maxVolume7 > 0.0F ? 1 : maxVolume7 == 0.0F ? 0 : -1) + 24981);
        // indexOf gives -1, so the length is 16, matching the name's 16.
        int tableFifteenColumnFourKeyLength = TextUtils.indexOf("", '0', 0, 0) + 17;
        int tableFifteenColumnFourKeyOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6744;
        Object[] tableFifteenColumnFourKeyOut = new Object[1];
        decryptString(tableFifteenColumnFourKeySeed, tableFifteenColumnFourKeyLength, tableFifteenColumnFourKeyOffset, tableFifteenColumnFourKeyOut);
        String tableFifteenColumnFourKey = ((String) tableFifteenColumnFourKeyOut[0]).intern();
        char tableFifteenColumnFourNameSeed = (char) (24982 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int tableFifteenColumnFourNameLength = 16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int tableFifteenColumnFourNameOffset = TextUtils.indexOf("", "", 0) + 6744;
        Object[] tableFifteenColumnFourNameOut = new Object[1];
        decryptString(tableFifteenColumnFourNameSeed, tableFifteenColumnFourNameLength, tableFifteenColumnFourNameOffset, tableFifteenColumnFourNameOut);
        String tableFifteenColumnFourName = ((String) tableFifteenColumnFourNameOut[0]).intern();
        tableFifteenColumns.put(tableFifteenColumnFourKey, new TableInfo.Column(tableFifteenColumnFourName, columnType, true, 0, null, 1));
        char tableFifteenColumnFiveKeySeed = (char) TextUtils.indexOf("", "", 0, 0);
        int tableFifteenColumnFiveKeyLength = 21 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        // The thread-time comparison yields 1, so the offset is 6760.
        int tableFifteenColumnFiveKeyOffset = 6761 - (currentThreadTimeMillis4 < -1L ? -1 : currentThreadTimeMillis4 == -1L ? 0 : 1);
        Object[] tableFifteenColumnFiveKeyOut = new Object[1];
        decryptString(tableFifteenColumnFiveKeySeed, tableFifteenColumnFiveKeyLength, tableFifteenColumnFiveKeyOffset, tableFifteenColumnFiveKeyOut);
        String tableFifteenColumnFiveKey = ((String) tableFifteenColumnFiveKeyOut[0]).intern();
        char tableFifteenColumnFiveNameSeed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        int tableFifteenColumnFiveNameLength = 21 - Color.argb(0, 0, 0, 0);
        // getDeadChar(0, 0) is 0, so the offset is 6760. Key and name share (0, 21, 6760).
        int tableFifteenColumnFiveNameOffset = KeyEvent.getDeadChar(0, 0) + 6760;
        Object[] tableFifteenColumnFiveNameOut = new Object[1];
        decryptString(tableFifteenColumnFiveNameSeed, tableFifteenColumnFiveNameLength, tableFifteenColumnFiveNameOffset, tableFifteenColumnFiveNameOut);
        String tableFifteenColumnFiveName = ((String) tableFifteenColumnFiveNameOut[0]).intern();
        // This fifth keyed column is not null even though it uses otherColumnType.
        tableFifteenColumns.put(tableFifteenColumnFiveKey, new TableInfo.Column(tableFifteenColumnFiveName, otherColumnType, true, 0, null, 1));
        // getPackedPositionGroup(0L) is 0, so the seed is 359.
        char tableFifteenColumnSixKeySeed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 359);
        int tableFifteenColumnSixKeyLength = 15 - KeyEvent.keyCodeFromString("");
        int tableFifteenColumnSixKeyOffset = View.combineMeasuredStates(0, 0) + 6781;
        Object[] tableFifteenColumnSixKeyOut = new Object[1];
        decryptString(tableFifteenColumnSixKeySeed, tableFifteenColumnSixKeyLength, tableFifteenColumnSixKeyOffset, tableFifteenColumnSixKeyOut);
        String tableFifteenColumnSixKey = ((String) tableFifteenColumnSixKeyOut[0]).intern();
        char tableFifteenColumnSixNameSeed = (char) (View.MeasureSpec.getMode(0) + 359);
        int tableFifteenColumnSixNameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15;
        int tableFifteenColumnSixNameOffset = Color.argb(0, 0, 0, 0) + 6781;
        Object[] tableFifteenColumnSixNameOut = new Object[1];
        decryptString(tableFifteenColumnSixNameSeed, tableFifteenColumnSixNameLength, tableFifteenColumnSixNameOffset, tableFifteenColumnSixNameOut);
        String tableFifteenColumnSixName = ((String) tableFifteenColumnSixNameOut[0]).intern();
        // The triple (359, 15, 6781) is shared by key and name, and this column is not null with
        // columnType.
        tableFifteenColumns.put(tableFifteenColumnSixKey, new TableInfo.Column(tableFifteenColumnSixName, columnType, true, 0, null, 1));
        tableFifteenColumns.put(thirdCommonColumn, new TableInfo.Column(thirdCommonColumn, otherColumnType, true, 0, null, 1));
        // This is the only table where fourthCommonColumn is not null. Every other table that
        // holds it marks it nullable.
        tableFifteenColumns.put(fourthCommonColumn, new TableInfo.Column(fourthCommonColumn, otherColumnType, true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> tableFifteenForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> tableFifteenIndices = new HashSet<>(0);
        char tableFifteenNameSeed = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        int tableFifteenNameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 17;
        // axisFromString("") is -1, so the offset is 6796.
        int tableFifteenNameOffset = MotionEvent.axisFromString("") + 6797;
        Object[] tableFifteenNameOut = new Object[1];
        decryptString(tableFifteenNameSeed, tableFifteenNameLength, tableFifteenNameOffset, tableFifteenNameOut);
        String tableFifteenName = ((String) tableFifteenNameOut[0]).intern();
        TableInfo tableFifteenExpected = new TableInfo(tableFifteenName, tableFifteenColumns, tableFifteenForeignKeys, tableFifteenIndices);
        char tableFifteenReadSeed = (char) (android.os.Process.myTid() >> 22);
        // getPackedPositionChild(0L) is -1, so the length is 17. The read triple (0, 17, 6796)
        // equals the name's.
        int tableFifteenReadLength = 16 - ExpandableListView.getPackedPositionChild(0L);
        int tableFifteenReadOffset = (android.os.Process.myTid() >> 22) + 6796;
        Object[] tableFifteenReadOut = new Object[1];
        decryptString(tableFifteenReadSeed, tableFifteenReadLength, tableFifteenReadOffset, tableFifteenReadOut);
        TableInfo tableFifteenFound = TableInfo.read(database, ((String) tableFifteenReadOut[0]).intern());
        if (!tableFifteenExpected.equals(tableFifteenFound)) {
            StringBuilder builder = new StringBuilder();
            long elapsedRealtime4 = SystemClock.elapsedRealtime();
            // The positive elapsed time makes the message seed 52503.
            char messageSeed = (char) (52504 - (elapsedRealtime4 < 0L ? -1 : elapsedRealtime4 == 0L ? 0 : 1));
            int messageLength = 123 - (ViewConfiguration.getTouchSlop() >> 8);
            float length2 = PointF.length(0.0F, 0.0F);
            int messageOffset = (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 6813;
            Object[] messageOut = new Object[1];
            decryptString(messageSeed, messageLength, messageOffset, messageOut);
            String message = builder.append(((String) messageOut[0]).intern()).append(tableFifteenExpected).append(foundLabel).append(tableFifteenFound)
                    .toString();
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        // Reached only after all fifteen tables compare equal. A true result with a null message
        // lets Room continue opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * T is inferred at each call site, and after type erasure the cast is never checked. Any
     * Throwable, checked ones included, is thrown without being declared. The RuntimeException
     * return type is never actually returned; it lets a caller write throw rethrow(e) so the
     * compiler sees the statement end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
