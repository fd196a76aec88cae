// Stand-in for the platform plugin's system-UI listener (compiled name e_2): b is its plugin,
// whose e is the platform channel.
package io.flutter.plugin.platform;

public final class e_2 {
  public final Plugin b;

  public e_2(Object platformChannel) {
    b = new Plugin(platformChannel);
  }

  public static final class Plugin {
    public final Object e;

    Plugin(Object e) {
      this.e = e;
    }
  }
}
