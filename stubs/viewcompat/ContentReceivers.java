// Stand-in for ViewCompat.performReceiveContent: hands the payload to the view's receiver and
// returns what it left over (null when all was consumed). Before API 31 no receiver is reached.
package viewcompat;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public class ContentReceivers {
  public static Object perform(View view, Object payload) {
    if (Build.VERSION.SDK_INT >= 31 && payload instanceof ContentInfo) {
      return view.performReceiveContent((ContentInfo) payload);
    }
    return payload;
  }
}
