// Stand-in for the player's audio processor: configured with the input format, it turns each
// input buffer into an output buffer.
package audioproc;

import java.nio.ByteBuffer;

public interface SampleProcessor {
  SampleFormat configure(SampleFormat inputAudioFormat) throws UnsupportedFormatException;

  void processInput(ByteBuffer input);

  /** Hands over the output of the last input, empty if there was none. */
  ByteBuffer getOutput();
}
