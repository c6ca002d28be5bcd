/*
 * Button that, when inflated from XML, reads the CustomTextView styleable attributes, turns the
 * font-style integer into an asset font file name, loads that file as its typeface and can set the
 * underline paint flag. Both attribute-taking constructors route through initAttributes. The
 * Context-only constructor skips it, so a button built in code keeps the default typeface until
 * setTextFont is called.
 */
package com.caldara.convertor.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.caldara.convertor.R;

public class CustomButton extends AppCompatButton {

  private String fontFileName;
  private int fontStyle;
  /**
   * Kept so setTextFont can reach the app's assets after construction, including when outside code
   * calls it.
   */
  private Context context;
  private boolean underlined;
  private int paddingTop = 1,paddingLeft =1, paddingRight = 1;

  /**
   * No attributes are read here, so no font file is loaded and no underline is set.
   */
  public CustomButton(Context context) {
    super(context);
    this.context = context;
  }

  public CustomButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initAttributes(context, attrs);
  }

  public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initAttributes(context, attrs);
  }


    //Initialize Variables that are going to be used
    private void initAttributes(Context context, AttributeSet attrs) {

        //Initialize the variables from the CustomTextView styleable
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // An absent textFontStyle yields 0, which selects the light font.
        fontStyle = typedArray.getInt(R.styleable.CustomTextView_textFontStyle, 0);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingLeft, paddingLeft);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingRight, paddingRight);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_textPaddingTop, paddingTop);
        underlined = typedArray.getBoolean(R.styleable.CustomTextView_textUnderline, false);

      // isInEditMode is true in the layout editor's preview, where the font asset is not loaded
      // and the underline is not applied.
      if(isInEditMode()){
      }else{
        // Only style 1 picks the heavy file; 0, 2 and any other value pick the light one, e.g.
        // textFontStyle=1 ends up loading fonts/avenir_heavy.otf.
        switch (fontStyle) {
          case 0:
            fontFileName = "avenir_light.otf";
            break;
          case 1:
            fontFileName = "avenir_heavy.otf";
            break;
          case 2:
            fontFileName = "avenir_light.otf";
            break;
          default:
            fontFileName = "avenir_light.otf";
            break;
        }

        setTextFont(fontFileName);

        if (underlined) {
          underline();
        }

        //Recycle
        typedArray.recycle();
      }

    }

    private void setTheDrawable(GradientDrawable gStroke) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gStroke);
        } else {
            setBackgroundDrawable(gStroke);
        }
    }


    /**
     * Adds the underline paint flag to the text
     */
    public void underline() {
        // Bitwise OR adds the underline flag and keeps any paint flags already set.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * Set the given string as text, entirely underlined
     */
    public void setEntireTextUnderlined(String val) {

        SpannableString content = new SpannableString(val);
        // The span runs from 0 to the full length, so every character is underlined; an empty
        // string gives an empty span.
        content.setSpan(new UnderlineSpan(), 0, val.length(), 0);
        setText(content);
    }


    /**
     * Set the Font to be used;
     * Font file must be placed inside the assets "fonts" folder
     */
    public void setTextFont(String fontFileName) {
        // The asset path is fonts/ plus the given name, and a new Typeface is created from the
        // asset on every call.
        Typeface tf = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontFileName);
        setTypeface(tf);
    }
}
