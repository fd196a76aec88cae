// Stand-in for androidx's ContentInfoCompat builder before API 31; the payload it builds is itself.
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class LegacyContentBuilder implements ContentBuilder {
  public ClipData clip;
  public int source;
  public Uri linkUri;
  public Bundle extras;

  @Override
  public void setLinkUri(Uri uri) {
    linkUri = uri;
  }

  @Override
  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public Object build() {
    return this;
  }
}
