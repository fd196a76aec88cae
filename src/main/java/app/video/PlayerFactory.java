/*
 * Renderer factory whose audio output runs samples through the shared volume processor, so gain
 * set on that processor changes played audio.
 */
package app.video;

import android.content.Context;

import audioproc.SampleProcessor;
import audiosink.AudioOutput;
import chain.ProcessorChain;
import output.AudioOutputBuilder;
import playback.RendererFactoryBase;

public final class PlayerFactory extends RendererFactoryBase {
  public final VolumeAudioProcessor volumeProcessor;

  public PlayerFactory(Context context, VolumeAudioProcessor volumeProcessor) {
        super(context);
        this.volumeProcessor = volumeProcessor;
    }

  @Override
  public final AudioOutput createAudioSink(Context context) {
        AudioOutputBuilder builder = new AudioOutputBuilder(context);
        // The constructor's processor instance is installed, so every sink built by this factory
        // shares one processor and one gain value.
        SampleProcessor[] processors = new VolumeAudioProcessor[]{volumeProcessor};
        builder.processorChain = new ProcessorChain(processors);
        return builder.build();
    }
}
