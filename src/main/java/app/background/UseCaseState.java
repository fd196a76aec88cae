package app.background;

/**
 * A fresh, empty state that LazyProvider kind 0 builds on each call.
 */
public final class UseCaseState {
}
