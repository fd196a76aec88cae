// Stand-in for the scanner plugin's "no camera" error.
package scanner;

public class NoCameraException extends Exception {
}
