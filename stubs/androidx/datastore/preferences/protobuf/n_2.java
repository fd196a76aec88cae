// Stand-in for the compiled datastore base class that settings.ProtoStore extends; it keeps the two
// files and the name it is given.
package androidx.datastore.preferences.protobuf;

import java.io.File;

public class n_2 {
  public final File file;
  public final File file2;
  public final String name;

  public n_2(File file, File file2, String name) {
    this.file = file;
    this.file2 = file2;
    this.name = name;
  }
}
