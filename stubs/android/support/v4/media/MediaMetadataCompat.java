// Stand-in for the media library's MediaMetadataCompat: the metadata Bundle, and c, the type of
// each known key (0 for a long).
package android.support.v4.media;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public class MediaMetadataCompat {
  public static final ArrayMap<String, Integer> c = new ArrayMap<>();

  static {
    c.put("android.media.metadata.DURATION", 0);
  }

  public final Bundle bundle;

  public MediaMetadataCompat(Bundle bundle) {
    this.bundle = new Bundle(bundle);
  }
}
