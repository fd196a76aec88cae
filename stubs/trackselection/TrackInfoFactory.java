// Stand-in for ExoPlayer's TrackInfo.Factory.
package trackselection;

import collect.FrozenList;
import media.TrackGroupInfo;

public interface TrackInfoFactory {
  FrozenList buildTrackGroups(int rendererIndex, TrackGroupInfo group, int[] support);
}
