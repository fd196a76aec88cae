// Stand-in for the media library's audio-focus request (compiled name g1.d_2): b its listener.
package g1;

import android.media.AudioManager;

public final class d_2 {
  public final AudioManager.OnAudioFocusChangeListener b;

  public d_2(AudioManager.OnAudioFocusChangeListener b) {
    this.b = b;
  }
}
