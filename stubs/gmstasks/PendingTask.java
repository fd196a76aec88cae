// Stand-in for Play services' Task; PendingTaskImpl does the work.
package gmstasks;

public abstract class PendingTask {
}
