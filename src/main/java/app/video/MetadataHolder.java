/*
 * Mutable holder grouping a payload object with a name and a tag.
 */
package app.video;

public final class MetadataHolder {
  public Object payload;
  public String name;
  public String tag;
}
