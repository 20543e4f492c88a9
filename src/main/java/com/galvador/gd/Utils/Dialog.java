/*
 * Holds the settings of a themed dialog and builds it on demand. A constructor sets the title,
 * message, cancelable flag and up to three buttons, setListeners replaces all three buttons at
 * once, and showDialog turns the stored values into an AlertDialog and shows it. A button appears
 * only when its listener is non-null, so a label without a listener is dropped.
 */
package com.galvador.gd.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.galvador.gd.R;

public class Dialog {
    Context context;
    String title;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener neutralListener;

    String message, positiveBtnText, negativeBtnText, neutralBtnText;
    /**
     * Passed to setCancelable: when false, the back key and taps outside do not dismiss the
     * dialog, so a button has to close it.
     */
    boolean cancelable;

    public Dialog(Context context, boolean cancelable, String title, String message) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
    }

    public Dialog(Context context, boolean cancelable, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveListener) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.positiveListener = positiveListener;
    }

    public Dialog(Context context, boolean cancelable, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveListener, String negativeBtnText, DialogInterface.OnClickListener negativeListener) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.positiveListener = positiveListener;
        this.negativeBtnText = negativeBtnText;
        this.negativeListener = negativeListener;
    }

    public Dialog(Context context, boolean cancelable, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveListener, String negativeBtnText, DialogInterface.OnClickListener negativeListener, String neutralBtnText, DialogInterface.OnClickListener neutralListener) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.positiveBtnText = positiveBtnText;
        this.positiveListener = positiveListener;
        this.negativeBtnText = negativeBtnText;
        this.negativeListener = negativeListener;
        this.neutralBtnText = neutralBtnText;
        this.neutralListener = neutralListener;
    }

    /**
     * Parameters run neutral, negative, positive, the reverse of the constructors' order; every
     * field is overwritten, so passing null listeners removes those buttons on the next
     * showDialog.
     */
    public void setListeners(
            String neutralBtnText, DialogInterface.OnClickListener neutralListener,
            String negativeBtnText, DialogInterface.OnClickListener negativeListener,
            String positiveBtnText, DialogInterface.OnClickListener positiveListener
    ) {
        this.neutralBtnText = neutralBtnText;
        this.neutralListener = neutralListener;
        this.negativeBtnText = negativeBtnText;
        this.negativeListener = negativeListener;
        this.positiveBtnText = positiveBtnText;
        this.positiveListener = positiveListener;
    }

    /**
     * Builds a new AlertDialog on every call from the current field values, wrapped in
     * CustomDialogTheme; the context must be able to show a window, such as an Activity, and the
     * returned dialog lets the caller dismiss it.
     */
    public AlertDialog showDialog() {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialogTheme));
        builderSingle.setCancelable(cancelable);
        builderSingle.setTitle(title);
        builderSingle.setMessage(message);

        if (neutralListener != null) builderSingle.setNeutralButton(neutralBtnText, neutralListener);
        if (negativeListener != null) builderSingle.setNegativeButton(negativeBtnText, negativeListener);
        if (positiveListener != null) builderSingle.setPositiveButton(positiveBtnText, positiveListener);

        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();
        return alertDialog;
    }

}
