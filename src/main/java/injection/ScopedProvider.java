/*
 * Caches a delegate's value: wrap puts a delegate behind a lock-guarded cache, get calls the
 * delegate once it succeeds, then releases it and returns the stored value.
 */
package injection;

public final class ScopedProvider implements ValueProvider {
  public static final Object UNSET = new Object();
  public volatile Object value;
  public volatile ValueProvider delegate;

  public static ValueProvider wrap(ValueProvider delegate) {
    // An already scoped provider is returned as is, so wrapping twice adds no second cache layer.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.value = UNSET;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public final Object get() {
    // Double-checked lazy initialization of the delegate's value.
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          result = delegate.get();
          // If delegate.get reentered this provider and stored a value, it must match; a different
          // one means a dependency cycle built two instances.
          Object reentered = value;
          if (reentered != UNSET && reentered != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + reentered
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          value = result;
          // From here get returns the cached value without touching the delegate, which can then
          // be garbage collected.
          delegate = null;
        }
      }
    }
    return result;
  }
}
