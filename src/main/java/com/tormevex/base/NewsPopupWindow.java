/*
 * A PopupWindow that, when built through any constructor with arguments, is set up for text input:
 * it works with the soft keyboard and resizes its content when the keyboard shows. The no-argument
 * constructor skips this setup and keeps the PopupWindow defaults, so callers using it must set
 * the input modes themselves. dismiss adds no behaviour of its own and hands straight to the
 * platform implementation.
 */
package com.tormevex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class NewsPopupWindow extends PopupWindow {

    public NewsPopupWindow() {
        super();
    }

    public NewsPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor has built the window, so the input-mode setters
        // act on a fully initialised popup.
        initDefault();
    }

    public NewsPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault();
    }

    public NewsPopupWindow(Context context) {
        super(context);
        initDefault();
    }

    public NewsPopupWindow(int width, int height) {
        super(width, height);
        initDefault();
    }

    public NewsPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initDefault();
    }

    public NewsPopupWindow(View contentView) {
        super(contentView);
        initDefault();
    }

    private void initDefault() {
        int a =172;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 89;
            a=a+c;
            int e=106;
            a=a^e;
        }
        a=56;
        b=2;
        c=0;
        if(a%b!=c){
            int d = 85;
            a=a+d;
            int e=41;
            a=a+e;
        }
        a=206;
        b=2;
        c=0;
        if(a%b!=c){
            int d=17;
            a=a^d;
            int e=83;
            a=a*e;
            int f=78;
            c=f-a;
        }
        // Keeps the popup usable together with the input method whether or not it is focusable, so
        // the keyboard can be operated while it is shown.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE makes the popup shrink its layout to fit above the keyboard rather than
        // being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void dismiss() {
        int a =140;
        int b=2;
        int c=0;
        if(a%b!=c){
            int d = 27;
            a=a|d;
            int e=42;
            c=a|e;
        }
        a=32;
        b=2;
        c=0;
        if(a%b!=c){
            int d= 56;
            a=a&d;
            a=11-a;
            int e=22;
            a=e-a;
        }
        a=148;
        b=2;
        c=0;
        if(a%b!=c){
            int d=77;
            a=a*d;
            int e=73;
            a=a^e;
            int f=84;
            c= a^f;
        }
        super.dismiss();
    }
}
