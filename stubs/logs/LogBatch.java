// Stand-in for the data-transport library's batched log request: the log requests to send.
package logs;

import java.util.List;

public class LogBatch {
  public final List<Object> requests;

  public LogBatch(List<Object> requests) {
    this.requests = requests;
  }
}
