// Stand-in for a compiled library class (android.support.v4.media.session.q_2) that the app uses
// two ways: as the media session, whose z(...) publishes metadata, and as a transport request
// holding its URL (b), log batch (c) and API key (d).
package android.support.v4.media.session;

public class q_2 {
  public Object b;
  public Object c;
  public Object d;
  public Object metadata;
  public Object playbackState;

  public q_2(Object url, Object batch, Object apiKey) {
    b = url;
    c = batch;
    d = apiKey;
  }

  /** Publishes the session's metadata. */
  public void z(Object metadata) {
    this.metadata = metadata;
  }

  /** Publishes the session's playback state. */
  public void setPlaybackState(Object state) {
    playbackState = state;
  }
}
