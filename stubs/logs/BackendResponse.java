// Stand-in for the data-transport library's log response: how long the backend asks the client to
// wait before its next request.
package logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.stream.Collectors;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendResponse {
  public final long waitMillis;

  private BackendResponse(long waitMillis) {
    this.waitMillis = waitMillis;
  }

  public static BackendResponse parse(BufferedReader reader) throws IOException {
    try {
      return new BackendResponse(new JSONObject(reader.lines().collect(Collectors.joining())).optLong("nextRequestWaitMillis", 0));
    } catch (JSONException e) {
      throw new IOException("Malformed response", e);
    }
  }
}
