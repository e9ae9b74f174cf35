/*
 * A Runnable that clears every notification this app has posted. It looks up NotificationManager
 * through the service's context at run time, not at construction.
 */
package app.service;

import android.app.NotificationManager;
import android.content.Context;

import com.belraria.videodownloader.service.MyService;

public final class NotificationCancelTask implements Runnable {
    public final MyService myService;

    public NotificationCancelTask(MyService service) {
        myService = service;
    }

    @Override
    public final void run() {
        ((NotificationManager)myService.getSystemService (
                Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
