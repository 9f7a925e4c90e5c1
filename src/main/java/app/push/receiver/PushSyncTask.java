/*
 * A Runnable that holds a receiver and a context and, when run, performs that receiver's push
 * status sync through runSync.
 */
package app.push.receiver;

import android.content.Context;

public class PushSyncTask implements Runnable {

    public final PushSyncReceiver receiver;
    public final Context context;

    public PushSyncTask(PushSyncReceiver receiver, Context context){
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        PushSyncReceiver.runSync(receiver, context);
    }
}
