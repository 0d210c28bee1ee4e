/*
 * Builds store URIs for a package name, returning null for a null name, and checks whether a
 * package is installed.
 */
package app.rater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

public final class StoreLinks {
    public static Uri amazonStoreUri(String pkgName) {
        return pkgName == null ? null : Uri.parse("amzn://apps/android?p=" + pkgName);
    }

    public static Uri playStoreUri(String pkgName) {
        return pkgName == null ? null : Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName);
    }

    /**
     * Scans the full list of installed applications and stops at the first exact package-name
     * match; returns false when none matches.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (app.packageName.equals(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
