// Stand-in for the collection library's array map.
package collection;

public class KeyTypeMap extends java.util.HashMap<Object, Object> {}
