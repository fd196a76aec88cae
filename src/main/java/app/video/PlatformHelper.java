/*
 * Static wrappers for picture-in-picture, broadcast receiver registration and notification channel
 * setup; each forwards its arguments to a single framework call and adds no checks of its own.
 */
package app.video;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.IntentFilter;

import receivers.AppBroadcastReceiver;

public abstract class PlatformHelper {
  /**
   * PictureInPictureParams and this call exist only from API 26.
   */
  public static void enterPictureInPictureMode(Activity activity, PictureInPictureParams pictureInPictureParams) {
    activity.enterPictureInPictureMode(pictureInPictureParams);
  }

  public static PictureInPictureParams.Builder newPipParamsBuilder() {
    return new PictureInPictureParams.Builder();
  }

  public static void registerReceiver(Context context, AppBroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
    // The flags are passed straight through. This overload needs API 26.
    context.registerReceiver(receiver, intentFilter, flags);
  }

  /**
   * Unlike registerReceiver, only senders holding the fixed permission string are accepted, and
   * the null scheduler makes onReceive run on the main thread.
   */
  public static void registerReceiverWithPermission(Context context, AppBroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
    context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
  }

  /**
   * Overwrites any existing description with a fixed constant string.
   */
  public static void setChannelDescription(NotificationChannel notificationChannel) {
    notificationChannel.setDescription("BETTER_PLAYER_NOTIFICATION");
  }
}
