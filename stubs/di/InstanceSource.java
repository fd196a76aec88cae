// Stand-in for the injection library's provider type.
package di;

public interface InstanceSource {
  Object get();
}
