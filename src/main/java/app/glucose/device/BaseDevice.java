/*
 * Generic BLE manager base that holds a typed callback and a log session for its subclasses. Its
 * log override turns android.util.Log priorities into the logger's numeric levels before handing
 * the message to Logger.
 */
package app.glucose.device;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.log.ILogSession;
import no.nordicsemi.android.log.Logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

public abstract class BaseDevice<E extends BleManagerCallbacks> extends BleManager {
    public E callback;
    public ILogSession logger;

    public BaseDevice(@NonNull final Context context) {
        // Passing a main-looper Handler makes the manager deliver its callbacks on the UI thread.
        super(context, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void log(final int priority,@NonNull final String message) {
        final ILogSession logger = this.logger;
        // Map android.util.Log priorities to the logger's levels
        int level;
        //noinspection SwitchIntDef
        switch (priority) {
            case Log.VERBOSE:
                level = 1;
                break;
            case Log.DEBUG:
                level = 0;
                break;
            case Log.INFO:
                level = 5;
                break;
            // Example: Log.WARN (5) becomes level 15, and ERROR (6) or ASSERT (7) become 20.
            case Log.WARN:
                level = 15;
                break;
            case Log.ERROR:
            case Log.ASSERT:
                level = 20;
                break;
            default:
                // Any priority that is not a Log constant is passed through unchanged as the
                // level.
                level = priority;
                break;
        }
        Logger.log(logger, level, message);
    }
}
