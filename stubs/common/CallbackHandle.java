// Stand-in for a library handle that holds a host object and a tag, and provides the host.
package common;

public class CallbackHandle implements di.InstanceSource {
  public final Object host;
  public final int tag;

  public CallbackHandle(Object host, int tag) {
    this.host = host;
    this.tag = tag;
  }

  @Override
  public Object get() {
    return host;
  }
}
