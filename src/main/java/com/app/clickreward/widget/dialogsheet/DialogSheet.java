package com.app.clickreward.widget.dialogsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Sheet dialog that shows one caller-supplied view across the full width of the screen, at the
 * bottom by default. The window itself is transparent; setBackgroundColor colours the area behind
 * the view. Settings take effect when show() is called.
 */
public class DialogSheet {

    private final Dialog dialog;
    private final FrameLayout container;
    private int gravity = Gravity.BOTTOM;

    public DialogSheet(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        dialog.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Where the sheet sits on the screen, a Gravity value such as Gravity.BOTTOM.
     */
    public DialogSheet setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Replaces the sheet's content with the given view.
     */
    public DialogSheet setView(View view) {
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * When false, neither back nor a touch outside closes the sheet; only dismiss() does.
     */
    public DialogSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public DialogSheet setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
