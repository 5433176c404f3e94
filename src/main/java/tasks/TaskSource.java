/*
 * Records a task outcome; each setter stores its value and sets complete without checking it
 * first.
 */
package tasks;

public class TaskSource {
    public Object result;
    public Exception exception;
    public boolean complete;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }
}
