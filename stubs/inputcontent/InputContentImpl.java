// Stand-in for androidx's InputContentInfoCompat, over the platform's InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContentImpl {
  private final InputContentInfo info;

  public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
    // Requires API 25, unlike androidx, which falls back on older systems.
    info = new InputContentInfo(contentUri, description, linkUri);
  }

  public Uri contentUri() {
    return info.getContentUri();
  }

  public ClipDescription getDescription() {
    return info.getDescription();
  }

  public Uri linkUri() {
    return info.getLinkUri();
  }

  public void requestPermission() {
    info.requestPermission();
  }

  public Object unwrap() {
    return info;
  }
}
