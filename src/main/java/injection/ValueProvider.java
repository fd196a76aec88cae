/*
 * Marker interface joining this package's providers to InstanceSource, with no members of its own.
 */
package injection;

import di.InstanceSource;

public interface ValueProvider extends InstanceSource {}
