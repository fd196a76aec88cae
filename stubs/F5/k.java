// Stand-in for the cast library's broadcast receiver (compiled name F5.k).
package F5;

import android.content.BroadcastReceiver;

public abstract class k extends BroadcastReceiver {}
