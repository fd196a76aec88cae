// Stand-in for ExoPlayer's TrackInfo.Factory.
package trackselection;

import com.google.common.collect.ImmutableList;
import media.TrackGroupInfo;

public interface TrackInfoFactory {
  ImmutableList<Object> buildTrackGroups(int rendererIndex, TrackGroupInfo group, int[] support);
}
