/*
 * A TextView that applies a font from the app assets. When it is inflated from XML, the first
 * attribute of the TextViewPlus styleable is read as an asset path and loaded as its typeface. The
 * constructor that takes only a Context skips this and keeps the default font.
 */
package call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import call.share.mobile.number.locator.caller.location.tracker.livemobilelocation.numberlocator.mobilenumbertracker.R;

public class TextViewCustom extends TextView {
    public TextViewCustom(Context context) {
        super(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Index 0 is the first attribute in TextViewPlus. recycle returns the TypedArray once the font
     * name has been read.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextViewPlus);

        String fontName = attributeArray.getString(0);
        setCustomFont(context, fontName);
        attributeArray.recycle();
    }

    /**
     * If the asset cannot be loaded, the error is logged, the current typeface is kept and false
     * is returned; otherwise the typeface is applied and true is returned.
     */
    public boolean setCustomFont(Context context, String asset) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            Log.e("TextView", "Unable to load typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
