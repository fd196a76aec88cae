/*
 * Stateless static wrappers, each making a single Android or Java platform call. They set autofill
 * importance on a Flutter view, create a camera output configuration or a notification channel,
 * seek a MediaPlayer in one of four seek modes, register an exported receiver, and get the sRGB
 * color space or a language range. Because nothing is shared between them, they can be called in
 * any order.
 */
package app.background;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.MediaPlayer;
import android.util.Size;
import android.view.View;

import io.flutter.embedding.android.FlutterView;

import java.util.Locale;

public abstract class PlatformApiHelper {
    public static void setAutofillYes(FlutterView view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        // The Size-and-Class form creates a deferred configuration with no Surface yet; a surface
        // must be added before capture uses it.
        return new OutputConfiguration(size, cls);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long positionMs) {
        // The second seekTo argument picks the seek mode. The three sync modes land on sync frames;
        // SEEK_CLOSEST may land between them.
        mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static NotificationChannel createMediaNotificationChannel(String name) {
        // The channel is built but not registered; it takes effect only once it is passed to
        // NotificationManager.createNotificationChannel. IMPORTANCE_LOW shows its notifications
        // without sound.
        return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel findAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when the app has no channel with this id.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void seekToNextSync(MediaPlayer mediaPlayer, long positionMs) {
        // SEEK_NEXT_SYNC lands on the sync frame at or after positionMs, and SEEK_PREVIOUS_SYNC in
        // seekToPreviousSync lands at or before it.
        mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void registerExportedReceiver(Context context, F5.k receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets other apps deliver broadcasts to this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long positionMs) {
        mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
    }

    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long positionMs) {
        mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void noOp() {
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Locale.LanguageRange createLanguageRange(String range) {
        // The constructor throws IllegalArgumentException when the range string is malformed.
        return new Locale.LanguageRange(range);
    }
}
