// Stand-in for the webview plugin's instance manager: the native instances known to Dart.
package webview;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class InstanceManager {
  private final Set<Object> instances = Collections.newSetFromMap(new IdentityHashMap<>());

  public void addHostCreatedInstance(Object instance) {
    instances.add(instance);
  }

  public boolean containsInstance(Object instance) {
    return instances.contains(instance);
  }
}
