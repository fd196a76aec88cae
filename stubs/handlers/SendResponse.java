// Stand-in for the data-transport backend's HTTP response: status, redirect URL and requested wait.
package handlers;

import java.net.URL;

public class SendResponse {
  public final int code;
  public final URL redirectUrl;
  public final long nextRequestMillis;

  public SendResponse(int code, URL redirectUrl, long nextRequestMillis) {
    this.code = code;
    this.redirectUrl = redirectUrl;
    this.nextRequestMillis = nextRequestMillis;
  }
}
