/*
 * Turns a RateDialogConfig into an AlertDialog whose buttons record the user's choice in
 * RatePreferences. The positive button opens the configured store and turns further prompts off.
 * The neutral button saves a new remind start so the interval restarts. The negative button turns
 * prompts off. Each button then passes its which value to the callback, if the callback was still
 * reachable when the dialog was built.
 */
package app.rater;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * @see #createRateDialog(Context, RateDialogConfig)
 */
public final class RateDialogs {

    /**
     * Create the rate dialog.
     *
     * @param context      the context
     * @param dialogConfig the rate dialog configuration
     * @return the rate dialog
     */
    public static Dialog createRateDialog(final Context context, final RateDialogConfig dialogConfig) {
        final AlertDialog.Builder builder = DialogUtils.createAlertBuilder(context);
        builder.setMessage(dialogConfig.getMessage(context));

        if (dialogConfig.hasTitle()) {
            builder.setTitle(dialogConfig.getTitle(context));
        }

        builder.setCancelable(dialogConfig.isCancelable());

        View customView = dialogConfig.getCustomView();
        if (customView != null) {
            builder.setView(customView);
        }

        // Resolved once here, so the listeners keep the callback captured at build time; a later
        // setCallback does not affect this dialog.
        final RateButtonListener callback = dialogConfig.getCallback();

        // Setting Positive "Yes" Btn
        builder.setPositiveButton(dialogConfig.getPositiveText(context),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent;

                        // open the configured store
                        if (dialogConfig.getStoreType() == StoreType.GOOGLEPLAY) {
                            intent = StoreIntents.createGooglePlayIntent(context);
                        } else {
                            intent = StoreIntents.createAmazonIntent(context);
                        }
                        // The store is opened before prompts are disabled, so if startActivity
                        // throws, the preference is not written and the callback is not called.
                        context.startActivity(intent);
                        // never show this dialog again
                        RatePreferences.setShowAllowed(context, false);

                        if (callback != null) {
                            callback.onButtonClicked(which);
                        }
                    }
                });

        // Setting Neutral Btn
        if (dialogConfig.hasNeutralButton()) {
            // This postpones the prompt rather than disabling it: shouldShowRate stays false until
            // remindDays have passed since the saved time.
            builder.setNeutralButton(dialogConfig.getNeutralText(context),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // postpone the dialog
                            RatePreferences.saveRemindStart(context);

                            if (callback != null) {
                                callback.onButtonClicked(which);
                            }
                        }
                    });
        }

        // Setting Negative "NO" Btn
        if (dialogConfig.hasNegativeButton()) {
            builder.setNegativeButton(dialogConfig.getNegativeText(context),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // never show this dialog again
                            RatePreferences.setShowAllowed(context, false);

                            if (callback != null) {
                                callback.onButtonClicked(which);
                            }
                        }
                    });
        }
        return builder.create();
    }
}
