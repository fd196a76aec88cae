/*
 * Subclass of n_2 passing two files and a name to its constructor unchanged.
 */
package settings;

import androidx.datastore.preferences.protobuf.n_2;

import java.io.File;

public final class ProtoStore extends n_2 {
  public ProtoStore(File file, File file2, String name) {
    super(file, file2, name);
  }
}
