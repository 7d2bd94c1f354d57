/*
 * Shows toast messages one at a time from a first-in, first-out queue on the main thread. enqueue
 * adds a message and starts showNext when nothing is showing. Each message is shown with
 * Toast.LENGTH_LONG and cancelled after its own duration; 100 ms later the next one is polled. The
 * chain stops when a poll finds the queue empty and clears showing.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

public class ToastManager {
    public static volatile ToastManager instance;

    public final Queue<ToastMessage> messageQueue = new LinkedList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;

    /**
     * Prevents a second display chain from starting; it is cleared only when showNext finds the
     * queue empty.
     */
    public boolean showing = false;

    public ToastManager(Context context) {
        // Keeping the application context lets the singleton outlive whichever activity created
        // it.
        this.context = context.getApplicationContext();
    }

    public static ToastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager(context);
                }
            }
        }
        return instance;
    }

    public void show(String text) {
        // Toasts from show stay up for 800 ms before being cancelled.
        enqueue(text, 800);
    }

    public final void enqueue(String text, int duration) {
        // Null, empty or whitespace-only text is dropped without queueing.
        if (text == null || text.trim().isEmpty()) {
            return;
        }

        synchronized (messageQueue) {
            messageQueue.offer(new ToastMessage(text, duration));
        }

        if (!showing) {
            showNext();
        }
    }

    public final void showNext() {
        ToastMessage message;

        synchronized (messageQueue) {
            message = messageQueue.poll();
        }

        if (message == null) {
            showing = false;
            return;
        }

        showing = true;
        handler.post(() -> displayToast(message));
    }

    public final void displayToast(ToastMessage message) {
        Toast toast = Toast.makeText(context, message.text, Toast.LENGTH_LONG);
        toast.show();

        // Cut the toast short after the requested duration
        handler.postDelayed(() -> cancelToast(toast), message.duration);
    }

    public final void cancelToast(Toast toast) {
        toast.cancel();

        handler.postDelayed(this::onToastFinished, 100);
    }

    public final void onToastFinished() {
        showNext();
    }

    public static class ToastMessage {
        public String text;
        public int duration;

        public ToastMessage(String text, int duration) {
            this.text = text;
            this.duration = duration;
        }
    }
}
