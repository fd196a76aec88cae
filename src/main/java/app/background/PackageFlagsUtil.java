/*
 * Static helpers that build PackageManager flag objects for package, component, resolve and
 * application-info queries, register a back callback at default priority, and read the chosen
 * component from an Intent. Each method makes exactly one platform call. The typed flag classes
 * and overloads they use exist only on newer Android releases.
 */
package app.background;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageFlagsUtil {
    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        // Zero sets no flags, so the query returns a PackageInfo with only its default fields
        // filled in.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        // GET_META_DATA is the same bit that appInfoFlags uses.
        return PackageManager.ComponentInfoFlags.of(PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_META_DATA);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the CATEGORY_DEFAULT
        // category.
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static Object getChosenComponent(Intent intent) {
        // The typed overload returns null when the extra is absent or is not a ComponentName.
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }

    public static PackageManager.ApplicationInfoFlags appInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        // With GET_SIGNING_CERTIFICATES, the returned PackageInfo carries signingInfo.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
