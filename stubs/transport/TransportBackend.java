// Stand-in for the data-transport library's CCT backend: its read timeout and its JSON encoder,
// configured for LogBatch.
package transport;

import encoding.EncoderConfig;
import java.util.Collections;
import logs.LogBatch;

public class TransportBackend {
  public final int readTimeout;
  public final DataEncoder dataEncoder = new DataEncoder();

  public TransportBackend(int readTimeout) {
    this.readTimeout = readTimeout;
  }

  public static class DataEncoder {
    public final EncoderConfig config = new EncoderConfig();

    DataEncoder() {
      config.objectEncoders.put(LogBatch.class, batch -> Collections.singletonMap("logRequest", ((LogBatch) batch).requests));
    }
  }
}
