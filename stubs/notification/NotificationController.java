// Stand-in for the player's notification manager: its handler takes message 2 with artwork in obj
// and shows it as the notification's large icon.
package notification;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class NotificationController {
  public Bitmap largeIcon;
  public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
    if (msg.what == 2) largeIcon = (Bitmap) msg.obj;
    return true;
  });
}
