// Stand-in for the scanner's detection speed.
package settings;

public enum DetectionSpeed {
  NORMAL,
  UNRESTRICTED
}
