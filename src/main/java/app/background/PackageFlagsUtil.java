package app.background;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Every type used here first appears in API 33. Call these only on API 33 or later.
 */
public abstract class PackageFlagsUtil {
    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        // 0 requests no extra flags.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        // 640 = 512 + 128, which sets the same 128 bit that appInfoFlags uses.
        return PackageManager.ComponentInfoFlags.of(640L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static Object getChosenComponent(Intent intent) {
        // Returns null when the extra is absent.
        return intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT", ComponentName.class);
    }

    public static PackageManager.ApplicationInfoFlags appInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(134217728L);
    }
}
