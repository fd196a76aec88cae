// Stand-in for the ad SDK's network client (compiled name r_2): one HTTP request to a URL.
package com.vungle.ads.internal.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class r_2 {
  public final int timeoutMillis;

  public r_2(int timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  /** Requests the URL, a POST when post is set, and reports the status or the failure. */
  public static void a(r_2 client, q_2 listener, String url, boolean post) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(client.timeoutMillis);
      connection.setReadTimeout(client.timeoutMillis);
      connection.setRequestMethod(post ? "POST" : "GET");
      try {
        listener.a(connection.getResponseCode());
      } finally {
        connection.disconnect();
      }
    } catch (IOException e) {
      listener.b(e);
    }
  }
}
