// Stand-in for CameraX's SurfaceOutputImpl: completed through its close completer.
package processing;

import futures.FutureCompleter;

public class SurfaceOutputHandle {
  public FutureCompleter closeCompleter;
}
