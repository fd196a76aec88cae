// Stand-in for CameraX's SettableSurface: completed through its completer once a surface is set.
package processing;

import futures.FutureCompleter;

public class SettableSurface {
  public FutureCompleter completer;
}
