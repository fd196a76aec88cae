package app.background;

import di.InstanceSource;

/**
 * Holds a provider whose value ResultSupplier kind 0 fetches when it is invoked.
 */
public final class LazyHolder {
    public final InstanceSource provider;

    public LazyHolder(InstanceSource provider) {
        this.provider = provider;
    }
}
