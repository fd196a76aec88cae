// Stand-in for Flutter's PlatformChannel: channel is its method channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;

public final class PlatformChannel {
  public final MethodChannel channel;

  public PlatformChannel(MethodChannel channel) {
    this.channel = channel;
  }
}
