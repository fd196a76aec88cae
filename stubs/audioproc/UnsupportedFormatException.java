// Stand-in for the player's error for an audio format a processor can't handle.
package audioproc;

public class UnsupportedFormatException extends Exception {
  public UnsupportedFormatException(SampleFormat format) {
    super("Unhandled format: encoding " + format.encoding);
  }
}
