package com.caldara.convertor.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.caldara.convertor.R;

/**
 * Edit text whose typeface comes from assets, chosen by fontStyle in the CustomTextView styleable,
 * as CustomTextView and CustomButton do.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Style 1 is the heavy face; any other value the light one.
        int fontStyle = typedArray.getInt(R.styleable.CustomTextView_textFontStyle, 0);
        typedArray.recycle();
        if (!isInEditMode()) {
            String fontFileName = fontStyle == 1 ? "avenir_heavy.otf" : "avenir_light.otf";
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName));
        }
    }
}
