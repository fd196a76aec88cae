// Stand-in for BasicMessageChannel under its compiled name md; y(...) is send.
package com.google.android.gms.internal.ads;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class md extends BasicMessageChannel {
  public md(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int kind) {
    super(messenger, name, codec);
  }

  public void y(Object message, BasicMessageChannel.Reply callback) {
    send(message, callback);
  }
}
