package app.background;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.MediaPlayer;
import android.util.Size;

import io.flutter.embedding.android.FlutterView;

import java.util.Locale;

/**
 * Several of these calls don't exist on older platforms, so callers must check the API level
 * first.
 */
public abstract class PlatformApiHelper {
    public static void setAutofillYes(FlutterView view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        // This constructor fixes only the size and class; the surface is attached later.
        return new OutputConfiguration(size, cls);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long j) {
        // The second seekTo argument picks the seek mode. 0 to 2 land on sync frames; 3 may land
        // between them.
        mediaPlayer.seekTo(j, 2);
    }

    public static NotificationChannel createMediaNotificationChannel(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("cast_media_notification", str, 2);
    }

    public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void seekToNextSync(MediaPlayer mediaPlayer, long j) {
        mediaPlayer.seekTo(j, 1);
    }

    public static void registerExportedReceiver(Context context, F5.k receiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED.
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long j) {
        mediaPlayer.seekTo(j, 3);
    }

    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long j) {
        mediaPlayer.seekTo(j, 0);
    }

    public static void noOp() {
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange createLanguageRange(String str) {
        return new Locale.LanguageRange(str);
    }
}
