package gmsbinder;

import android.os.Binder;
import android.os.Parcel;

import tasks.TaskSource;

/** The callback binder a Play-services call hands the service; its status settles the task source. */
public class TaskCallbackBinder extends Binder {
    public final TaskSource source;
    public final int kind;

    public TaskCallbackBinder(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Status 0 settles the source with a null result. Any other status fails it, with the
        // number in the message. True is returned either way.
        int status = data.readInt();
        if (status == 0) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException("Status " + status));
        }
        return true;
    }
}
