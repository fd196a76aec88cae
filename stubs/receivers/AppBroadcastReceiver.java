// Stand-in for the billing library's broadcast receiver.
package receivers;

public abstract class AppBroadcastReceiver extends android.content.BroadcastReceiver {}
