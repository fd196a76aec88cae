// Stand-in for the player's base audio processor: it keeps the output buffer that allocateOutput
// hands out until getOutput takes it.
package audioproc;

import java.nio.ByteBuffer;

public abstract class BaseSampleProcessor implements SampleProcessor {
  private ByteBuffer output = ByteBuffer.allocate(0);

  protected final ByteBuffer allocateOutput(int size) {
    output = ByteBuffer.allocate(size);
    return output;
  }

  @Override
  public ByteBuffer getOutput() {
    ByteBuffer out = output;
    output = ByteBuffer.allocate(0);
    return out;
  }
}
