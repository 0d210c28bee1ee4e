package app.rater;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open this app's page on a store, in the store's own app when it is installed.
 */
public final class StoreIntents {
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    public static final String AMAZON_APPSTORE_PACKAGE = "com.amazon.venezia";

    public static Intent createGooglePlayIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, StoreLinks.playStoreUri(context.getPackageName()));
        if (StoreLinks.isPackageInstalled(context, GOOGLE_PLAY_PACKAGE)) {
            intent.setPackage(GOOGLE_PLAY_PACKAGE);
        }
        return intent;
    }

    public static Intent createAmazonIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, StoreLinks.amazonStoreUri(context.getPackageName()));
        if (StoreLinks.isPackageInstalled(context, AMAZON_APPSTORE_PACKAGE)) {
            intent.setPackage(AMAZON_APPSTORE_PACKAGE);
        }
        return intent;
    }
}
