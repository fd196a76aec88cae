/*
 * Returns a stored value, calling the delegate only while value is still UNSET and then dropping
 * it. It takes no lock, so concurrent first calls may each call the delegate.
 */
package injection;

import common.CallbackHandle;

public final class CachedProvider implements ValueProvider {
  public static final Object UNSET = new Object();
  public volatile CallbackHandle delegate;
  public volatile Object value;

  @Override
  public final Object get() {
    Object result = value;
    if (result == UNSET) {
      CallbackHandle provider = delegate;
      // With no delegate and value still UNSET, the UNSET marker itself is returned.
      if (provider == null) {
        result = value;
        return result;
      }
      result = provider.get();
      value = result;
      delegate = null;
    }
    return result;
  }
}
