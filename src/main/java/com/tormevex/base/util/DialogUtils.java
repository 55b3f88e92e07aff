/*
 * Builds and immediately shows AlertDialogs whose buttons forward clicks to View.OnClickListener
 * callbacks, passing null as the view. The overloads without a second listener delegate to the
 * fuller methods. The confirm dialog wires a positive and a negative button. The must-confirm
 * dialog cannot be cancelled and has only a positive button.
 */
package com.tormevex.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {
    public static void showConfirmNormalDia(String title, String content, String cofrim, String cancel, Context context,
                                            final View.OnClickListener clickListener) {


        showConfirmNormalDia(title, content, cofrim, cancel, context, clickListener, null);
    }

    /**
     * Delegates to showMustUpdateNormalDia, so this dialog cannot be dismissed without pressing
     * its single button.
     */
    public static void showMustConfirmNormalDia(String title, String content, String cofrim, Context context,
                                                final View.OnClickListener clickListener) {


        showMustUpdateNormalDia(title, content, cofrim, context, clickListener, null);
    }

    public static void showMustUpdateNormalDia(String title, String content, String cofrim, Context context,
                                               final View.OnClickListener clickListener, final View.OnClickListener clickListener2) {
        AlertDialog.Builder dia = new AlertDialog.Builder(context);
        dia.setTitle(title);
        dia.setMessage(content);
        // Without this, a back press or an outside tap could close the dialog without the callback
        // running; only the positive button closes it.
        dia.setCancelable(false);
        dia.setPositiveButton(cofrim, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dia, int which) {
                if (clickListener != null) {
                    // Callbacks receive a null View, so listeners must not rely on their argument.
                    clickListener.onClick(null);
                }
            }
        });
        dia.create().show();

    }

    public static void showConfirmNormalDia(String title, String content, String cofrim, String cancel, Context context,
                                            final View.OnClickListener clickListener, final View.OnClickListener clickListener2) {
        AlertDialog.Builder dia = new AlertDialog.Builder(context);
        dia.setTitle(title);
        dia.setMessage(content);

        dia.setPositiveButton(cofrim, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }
        });
        // Cancel clicks go to the second listener. Dismissing by a back press or an outside tap
        // runs neither listener, because no cancel listener is set.
        dia.setNegativeButton(cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener2 != null) {
                    clickListener2.onClick(null);
                }

            }
        });
        dia.create().show();
    }
}
