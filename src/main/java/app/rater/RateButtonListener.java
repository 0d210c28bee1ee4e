package app.rater;

/**
 * Told which button of the rate dialog was pressed: DialogInterface.BUTTON_POSITIVE (-1),
 * BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3).
 */
public interface RateButtonListener {
    void onButtonClicked(int which);
}
