// Stand-in for the player's audio sink builder: it builds a sink over the processor chain.
package output;

import android.content.Context;

import audiosink.AudioOutput;
import chain.ProcessorChain;

public class AudioOutputBuilder {
  public final Context context;
  public ProcessorChain processorChain = new ProcessorChain(new audioproc.SampleProcessor[0]);

  public AudioOutputBuilder(Context context) {
    this.context = context;
  }

  public AudioOutput build() {
    return new AudioOutput(processorChain);
  }
}
