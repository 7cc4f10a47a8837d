package com.app.clickreward.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the medium weight of the system sans-serif family. A text style set in the layout
 * (bold, italic) is kept.
 */
public class CustomButtonMedium extends AppCompatButton {

    public CustomButtonMedium(Context context) {
        super(context);
        init();
    }

    public CustomButtonMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomButtonMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL), style);
    }
}
