package com.zensato.app.core.util;

import android.os.Handler;
import android.widget.TextView;

import com.zensato.app.core.manager.OpenMode;

import java.util.concurrent.TimeUnit;

/**
 * Handler and runnable are shared statics. A second startRecurring overwrites them, so only the
 * latest loop can be stopped. Call removeRecurring first.
 */
public class RefreshUtil {

    //Refresh every minute
    private static final long REFRESH_TIME = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    private static Handler handler;
    private static Runnable runnable;

    /**
     * Make sure you pass proper OpenMode value, this will determine how text is formated in method.
     *
     * This method is not responsible for transition or gone states of views. Use it only for
     * specific formatting (keeping method simple in this case).
     **/
    public static void startRecurring(final TextView textView, final OpenMode openMode, final long timestamp) {
        // new Handler() binds to the calling thread's Looper. Call on the main thread, since the
        // runnable updates a TextView.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // TO_BREAK_OUT shows "on break". Every other mode shows "working".
                final String prependedString = openMode.equals(OpenMode.TO_BREAK_OUT) ? "on break" :
                        "working";
                textView.setText(String.format("Currently %s %s", prependedString,
                        DateUtil.getDifference(timestamp, DateUtil.getCurrentMillis())));
                // Reschedules itself every minute until removeRecurring removes it.
                handler.postDelayed(runnable, REFRESH_TIME);
            }
        };
        handler.post(runnable);
    }

    public static void removeRecurring(){
        if(handler != null){
            handler.removeCallbacks(runnable);
        }
    }

}
