/*
 * A TextView whose font can be chosen by name. The two constructors that take XML attributes read
 * the first attribute of the EasyTextView styleable as a style name and pass it to setFontStyle.
 * setFontStyle maps light, bold, thin and medium to Roboto asset files, and any other non-null
 * name to Roboto Regular. Null leaves the typeface unchanged, and load errors are logged instead
 * of thrown.
 */
package br.com.bravono.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import br.com.bravono.AppStyleables;
import br.com.bravono.utils.core.CrashReporter;

public class EasyTextView extends AppCompatTextView {

    private static final String STYLE_LIGHT = "light";
    private static final String STYLE_BOLD = "bold";
    private static final String STYLE_THIN = "thin";
    private static final String STYLE_MEDIUM = "medium";

    /**
     * Reads no attributes, so the font stays the platform default until setFontStyle is called.
     */
    public EasyTextView(Context context) {
        super(context);
    }

    public EasyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public EasyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Resolves only the attributes of the EasyTextView styleable from the XML set.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                AppStyleables.RideStatusStyleables.EasyTextView);

        // first attribute of the EasyTextView styleable holds the font style
        setFontStyle(context, typedArray.getString(0));

        // The TypedArray is released only after the style string has been read from it.
        typedArray.recycle();
    }

    public void setFontStyle(Context context, String style) {
        String asset;

        // A null style, such as a layout that sets no font attribute, keeps the current typeface.
        if (style != null) {
            try {
                switch (style) {
                    case STYLE_LIGHT:
                        asset = "fonts/Roboto-Light.ttf";
                        break;
                    case STYLE_BOLD:
                        asset = "fonts/Roboto-Bold.ttf";
                        break;
                    case STYLE_THIN:
                        asset = "fonts/Roboto-Thin.ttf";
                        break;
                    case STYLE_MEDIUM:
                        asset = "fonts/Roboto-Medium.ttf";
                        break;
                    default:
                        // Unrecognised names, including a case mismatch such as Bold, fall back to
                        // Roboto Regular.
                        asset = "fonts/Roboto-Regular.ttf";
                        break;
                }
                setTypeface(Typeface.createFromAsset(context.getAssets(), asset));
            } catch (Exception e) {
                // When the asset cannot be loaded, the exception is logged and the previous
                // typeface remains.
                CrashReporter.logException(e);
            }
        }
    }

}
