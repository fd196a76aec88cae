// Stand-in for androidx's ContentInfoCompat builder on API 31+, over the platform's ContentInfo.
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import viewcompat.ContentBuilder;

public class PlatformContentBuilder implements ContentBuilder {
  private final ContentInfo.Builder builder;

  public PlatformContentBuilder(ClipData clip, int source) {
    builder = new ContentInfo.Builder(clip, source);
  }

  @Override
  public void setLinkUri(Uri uri) {
    builder.setLinkUri(uri);
  }

  @Override
  public void setExtras(Bundle extras) {
    builder.setExtras(extras);
  }

  @Override
  public Object build() {
    // Gives the bare ContentInfo, whereas androidx's builder returns a ContentInfoCompat.
    return builder.build();
  }
}
