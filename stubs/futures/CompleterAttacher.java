// Stand-in for androidx's CallbackToFutureAdapter.Resolver: wires up the completer and returns a
// label for the future.
package futures;

public interface CompleterAttacher {
  Object cancelFuture(FutureCompleter completer);
}
