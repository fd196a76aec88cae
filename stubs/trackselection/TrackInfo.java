// Stand-in for ExoPlayer's track selector TrackInfo: one track of a group and its format support.
package trackselection;

import media.TrackGroupInfo;

public class TrackInfo {
  public final int rendererIndex;
  public final TrackGroupInfo group;
  public final int trackIndex;
  public final SelectorParameters params;
  public final int support;

  public TrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectorParameters params, int support) {
    this.rendererIndex = rendererIndex;
    this.group = group;
    this.trackIndex = trackIndex;
    this.params = params;
    this.support = support;
  }
}
