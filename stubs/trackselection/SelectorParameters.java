// Stand-in for ExoPlayer's track selector parameters; the callbacks only pass them on.
package trackselection;

public class SelectorParameters {
}
