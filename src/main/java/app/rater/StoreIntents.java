/*
 * Builds ACTION_VIEW intents for this app's page on Google Play or the Amazon Appstore. Each
 * store's method takes the page address from StoreLinks for the app's package name and passes it
 * to createStoreIntent. That method pins the intent to the store's own app only when StoreLinks
 * reports that app as installed.
 */
package app.rater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open this app's page on a store, in the store's own app when it is installed.
 */
public final class StoreIntents {
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    public static final String AMAZON_APPSTORE_PACKAGE = "com.amazon.venezia";

    public static Intent createGooglePlayIntent(Context context) {
        return createStoreIntent(context, StoreLinks.playStoreUri(context.getPackageName()), GOOGLE_PLAY_PACKAGE);
    }

    public static Intent createAmazonIntent(Context context) {
        return createStoreIntent(context, StoreLinks.amazonStoreUri(context.getPackageName()), AMAZON_APPSTORE_PACKAGE);
    }

    public static Intent createStoreIntent(Context context, Uri page, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, page);
        // When the package is not set, the intent stays implicit and can go to any app that
        // handles the page address.
        if (StoreLinks.isPackageInstalled(context, storePackage)) {
            intent.setPackage(storePackage);
        }
        return intent;
    }
}
