// Stand-in for the player's audio processor chain: the processors, in order.
package chain;

import audioproc.SampleProcessor;

public class ProcessorChain {
  public final SampleProcessor[] processors;

  public ProcessorChain(SampleProcessor[] processors) {
    this.processors = processors;
  }
}
