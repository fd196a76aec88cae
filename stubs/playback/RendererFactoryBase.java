// Stand-in for the player's renderers factory: its audio renderer plays through the sink that
// createAudioSink builds.
package playback;

import android.content.Context;

import audiosink.AudioOutput;
import output.AudioOutputBuilder;

public class RendererFactoryBase {
  public final Context context;

  public RendererFactoryBase(Context context) {
    this.context = context;
  }

  public AudioOutput createAudioSink(Context context) {
    return new AudioOutputBuilder(context).build();
  }

  /** The audio renderer's output. */
  public AudioOutput createAudioRenderer() {
    return createAudioSink(context);
  }
}
