package com.pelvinex.checkout.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.widget.VisaButtonParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Provides convenience methods for Visa Checkout dynamic card art.
 */
final public class CardArt {
    /**
     * Set only by getButtonBackground; true when its last call returned saved art rather than the
     * bundled default. Static, so all contexts share it.
     */
    private static boolean usingDynamicArt = false;
    /**
     *  Decodes a String from the encoded byte table.
     * @param startChar subtracted from 22 to give the length of the result
     * @param modulo position in the encoded table, offset by 4
     * @param ending first character, offset by 46
     * @return decoded String
     */
    private static String decodeString(int startChar, byte modulo, byte ending) {
        // startChar must be below 22: at 22 the first write overflows an empty array, above it the
        // array size is negative. Bytes are read from encodedData starting at index modulo + 5.
        int dataIndex = modulo + 4;
        byte decodedString[] = new byte[22-startChar];
        int index = 0;
        int offset = 46+ending;
        while (true) {
            dataIndex++;
            // The cast keeps only the low 8 bits of the running offset.
            decodedString[index++] = (byte) offset;
            if (index == (decodedString.length) ){
                break;
            }
            offset = offset + encodedData[dataIndex] + 22;
        }
        // This String(byte[], int) constructor sets each char to (0 << 8) | (b & 0xFF), so every
        // char falls in 0..255.
        return new String(decodedString, 0);
    }

    /**
     * This initializer must stay above the static block. Class init runs in text order, so moving
     * it below would null the table after initEncodedData fills it.
     */
    private static byte encodedData[] = null;
    private static void initEncodedData() {
        encodedData = new byte[] {71,10,23,-79,-4,-24,-21,-27,-24,-36,-18,-17,-25,-24,-14,-18,-16,-23,-43,-19,-3,-23,-22,-27,-23,-35,-12,-40,-24,-18,-24,-5,-36,-27,-20,-5,-20,-17,-25,-24,-14,-18,-16,-23,44,-24,-29};
    }

    private static int branchIndex;
    private static int branchToggle;
    static {
        initEncodedData();
        branchIndex = 0;
        branchToggle = 1;
    }

    /**
     * Saves dynamic card art to a private app directory.
     *
     * @param context The initializing context. Must not be null.
     * @param imageBitmap  Bitmap of the dynamic card art to be saved.  Must not be null.
     */
    public static void saveCardArt(final Context context, final Bitmap imageBitmap) {
        // The first part is the same prefix used by cardArtKey and deleteCardArt, so deleteCardArt
        // also removes files saved here. The second part is the suffix shared with cardArtKey and
        // defaultCardArtKey.
        final String cardArtKey = new StringBuilder(decodeString(0,(byte) -1,(byte) 0x35).intern()).append(decodeString((byte) -encodedData[10],(byte) 39,(byte) 0).intern()).toString();
        saveCardArtToFile(context, imageBitmap, cardArtKey);
    }


    /**
     * Saves dynamic card art as a PNG file in a private app directory.
     *
     * @param context The initializing context. Must not be null.
     * @param bitmap  bitmap of the dynamic card art. Must not be null.
     * @param cardArtKey File name of the saved art. Must not be null.
     */
    public static void saveCardArtToFile(final Context context, final Bitmap bitmap, final String cardArtKey){
        final ContextWrapper cw = new ContextWrapper(context);
        // Must match the directory in getCardArtFiles, or saved art is never found or deleted.
        final File mainDirectory = cw.getDir(decodeString((byte) -encodedData[14],(byte) 0x20,(byte) 0x35).intern(), Context.MODE_PRIVATE);
        final File saveFile = new File(mainDirectory, cardArtKey);
        FileOutputStream ostream = null;
        try {
            // Overwrites any existing file with the same name.
            ostream = new FileOutputStream(saveFile);
            final StringBuilder imageBuilder = new StringBuilder("Saving dynamic checkout button image to:");
            imageBuilder.append(saveFile).toString();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
            // The flag is set only after the write and close succeed. Any exception skips it and
            // is swallowed, so the caller gets no signal.
            Preferences.getInstance().putBoolean2("vco_dynamic_card_art", true);
        } catch (final Exception ex) {
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (final IOException closeEx) {
                }
            }
        }
    }

    /**
     * Gets size specific Drawable of complex button card art.
     * @param context: The initializing context. Must not be null.
     * @param width: The width of the button.
     * @param height: The height of the button.
     * @return BitmapDrawable: Complex button card art, or null.
     */
    public static BitmapDrawable loadSizedCardArt(final Context context, final int width, final int height) {
        // Returns null when the directory can't be listed, no file name starts with the key, or
        // the image can't be decoded.
        final String cardArtKey = cardArtKey(width, height);
        try {
            return loadCardArtFile(context, cardArtKey);
        } catch (final FileNotFoundException fnfe) {
        } catch (final IOException ex) {
        }
        return null;
    }

    /**
     * Gets the dynamic button background if available, loaded from file, default otherwise.
     * Saved art that is taller than wide is deleted and the default is used.
     * @param context: The initializing context. Must not be null.
     * @param buttonColor: The color of the button (normal, neutral)
     * @return Drawable: Button background
     */
    public static Drawable getButtonBackground(final Context context, final VisaButtonParams.ButtonColor buttonColor) {
        try {
            Drawable background = loadCardArtFile(context, decodeString((byte) (encodedData[1] - 1), (byte) -encodedData[34], (byte) (encodedData[0] + 1)).intern());

            // Portrait art is rejected. The delete removes every file with the default prefix and
            // clears the stored flag.
            if (background != null && background.getIntrinsicHeight() > background.getIntrinsicWidth()) {
                deleteDynamicCardArt(context);
                background = null;
            }
            if (background == null) {
                usingDynamicArt = false;
                return defaultButtonBackground(context, buttonColor);
            }
            usingDynamicArt = true;
            return background;
        } catch (final FileNotFoundException ex) {
        } catch (final IOException ex) {
        }
        usingDynamicArt = false;
        return defaultButtonBackground(context, buttonColor);
    }


    public static boolean getUsingDynamicArt() {
        return CardArt.usingDynamicArt;
    }

    /**
     * Gets the default button background, depending on button color.
     * @param context The initializing context. Must not be null.
     * @param buttonColor The color of the button (normal, neutral)
     * @return Drawable: Button background
     */
    private static Drawable defaultButtonBackground(final Context context, final VisaButtonParams.ButtonColor buttonColor) {
        // buttonColor must not be null. Any value other than NEUTRAL gets the normal background.
        if (buttonColor.equals(VisaButtonParams.ButtonColor.NEUTRAL)) {
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_button_backround_left_neutral, null);
        }
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_button_backround_left, null);
    }

    /**
     * Creates Dynamic cardArt from saved file if available, default otherwise.
     *
     * @param context The initializing context. Must not be null.
     *
     * @return Drawable: Dynamic Card Art image, or the default card art
     */
    public static Drawable getCardArt(final Context context) {
        final Drawable cardArt;
        try {
            cardArt = loadCardArtFile(context, decodeString((byte) (encodedData[1] - 1), (byte) -encodedData[34], (byte) (encodedData[0] + 1)).intern());
        } catch (final FileNotFoundException ex2) {
            // A failure to open or close the file falls back to the bundled default art.
            return context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
        } catch (final IOException ex3) {
            return context.getResources().getDrawable(R.drawable.com_pelvinex_checkout_card_art_default);
        }
        if (cardArt != null) {
            return cardArt;
        }
        // Reached when no saved file matches the prefix or the matching file could not be decoded.
        final int step = branchToggle + 89;
        branchIndex = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0: {
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_card_art_default, null);
            }
        }
        return ResourcesCompat.getDrawable(context.getResources(), R.drawable.com_pelvinex_checkout_card_art_default, null);
    }

    /**
     * Only the first matching file in listFiles order is read. That order is not defined, so with
     * several matches the choice is arbitrary.
     */
    private static BitmapDrawable loadCardArtFile(Context context, String cardArtKey) throws FileNotFoundException, IOException {
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;
        final File[] files = getCardArtFiles(context);
        if (files == null) {
            return null;
        }
        for (final File file : files) {
            // Prefix match: the key matches every file name that begins with it, whatever follows.
            if (file.getName().startsWith(cardArtKey)) {
                try {
                    inputStream = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (FileNotFoundException e) {
                    throw new FileNotFoundException(cardArtKey + " not found");

                }
                // If the image could not be decoded by BitmapFactory, bitmap will be null
                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new IOException("IOException load image");
                }
                // Stops after the first match even if that file failed to decode, so later matches
                // are never tried.
                break;
            }
        }
        return drawable;
    }

    /**
     * Deletes all dynamic card art file(s).
     * @param context The initializing context. Must not be null.
     */
    public static void deleteCardArt(final Context context) {
        deleteCardArtFiles(context, decodeString(0,(byte) -1,(byte) 0x35).intern());
    }

    /**
     * Deletes dynamic default card art file(s).
     * @param context The initializing context. Must not be null.
     */
    public static void deleteDynamicCardArt(final Context context) {
        deleteCardArtFiles(context, decodeString((byte) (encodedData[1] - 1), (byte) -encodedData[34], (byte) (encodedData[0] + 1)).intern());
    }

    /**
     * Deletes all file(s) whose name starts with cardArtKey.
     * @param context The initializing context. Must not be null.
     * @param cardArtKey String to use as the cardArtKey.
     */
    private static void deleteCardArtFiles(Context context, String cardArtKey) {
        final File[] files = getCardArtFiles(context);
        if (files == null) {
            return;
        }
        for (final File file : files) {
            if (file.getName().startsWith(cardArtKey)) {
                // The delete result is ignored. The flag is cleared only if at least one file
                // matched.
                file.delete();
                Preferences.getInstance().putBoolean2("vco_dynamic_card_art", false);
            }
        }
    }

    /**
     * Get list of files in the saved dynamic card art directory.
     * @param context The initializing context. Must not be null.
     */
    private static File[] getCardArtFiles(Context context) {
        final ContextWrapper cw = new ContextWrapper(context);
        final File mainDirectory = cw.getDir(decodeString((byte) -encodedData[14],(byte) 0x20,(byte) 0x35).intern(), Context.MODE_PRIVATE);
        // listFiles returns null if the directory can't be read; callers treat that as no files.
        return mainDirectory.listFiles();
    }

    /**
     * Gets cardArtKey of size specific card art.
     * @param width: The width of the end users device button.
     * @param height: The height of the end users device button.
     * @return String: cardArtKey keyword based on size of device
     */
    public static String cardArtKey(final int width, final int height) {
        // Example: width 320 and height 100 give prefix + "_w320_h100" + suffix. A negative width
        // appears as "_w-1".
        return new StringBuilder(decodeString(0,(byte) -1,(byte) 0x35).intern())
                .append("_w")
                .append(width)
                .append("_h")
                .append(height)
                .append(decodeString((byte) -encodedData[10],(byte) 39,(byte) 0).intern())
                .toString();
    }

    /**
     * Gets cardArtKey of default card art.
     * @return String: Returns the default card art key
     */
    public static String defaultCardArtKey() {
        return new StringBuilder(decodeString((byte) (encodedData[1] - 1), (byte) -encodedData[34], (byte) (encodedData[0] + 1)).intern())
                .append(decodeString((byte) -encodedData[10],(byte) 39,(byte) 0).intern()).toString();
    }
}
