// Stand-in for androidx's ContentInfoCompat builder.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
  void setLinkUri(Uri uri);

  void setExtras(Bundle extras);

  Object build();
}
