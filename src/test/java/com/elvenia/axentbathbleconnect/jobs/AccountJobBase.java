package com.elvenia.axentbathbleconnect.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.elvenia.axentbathbleconnect.JobTest;
import com.elvenia.axentbathbleconnect.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the account and app job tests share: dialogs, the requests the cloud stand-in received, preferences. */
abstract class AccountJobBase extends JobTest {

    /**
     * Kept here because takeRequest removes each request from the server's queue; later calls
     * still see every request of the test.
     */
    private final List<RecordedRequest> received = new ArrayList<>();

    /** FileProvider keeps the roots of the first test's directories; each test's app has its own. */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws if FileProvider renames this private field, which then fails
        // every test at teardown.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The requests the cloud stand-in got so far whose "METHOD /path" starts with the given text. */
    protected List<RecordedRequest> requests(String methodAndPath) {
        try {
            RecordedRequest r;
            // Zero timeout: takes only what has already arrived and never blocks.
            while ((r = server().server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                received.add(r);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the requests drained so far are still searched.
            Thread.currentThread().interrupt();
        }
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : received) {
            // Prefix match: "POST /user?" matches /user with a query string but not "POST
            // /user/avatar".
            if ((r.getMethod() + " " + r.getPath()).startsWith(methodAndPath)) {
                found.add(r);
            }
        }
        return found;
    }

    protected static Object pref(String key) {
        // Read through getAll, so a missing key gives null and the value keeps its stored type
        // (Boolean, String).
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().get(key);
    }

    /** The dialog on screen (a ConfirmDialog's), or null. */
    protected static Dialog shownDialog() {
        // Only the latest dialog is looked at; an earlier one still showing is not found.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static String dialogMessage(Dialog d) {
        return ((TextView) d.findViewById(R.id.dlg_message)).getText().toString();
    }

    protected static void confirm(Dialog d) {
        d.findViewById(R.id.dlg_confirm_btn).performClick();
        // Gives the work the click started 500 ms of looper time before the test goes on.
        run(500);
    }

    protected static void refuse(Dialog d) {
        d.findViewById(R.id.dlg_cancel_btn).performClick();
        run(500);
    }

    /** Taps the link in the dialog's text that reads linkText. */
    protected static void tapLink(Dialog d, String linkText) {
        TextView message = d.findViewById(R.id.dlg_message);
        Spanned text = (Spanned) message.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Exact match on the span's own text, not on the whole message.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(linkText)) {
                span.onClick(message);
                return;
            }
        }
        throw new AssertionError("no link " + linkText + " in " + text);
    }

    /** Runs the main looper until the condition holds; fails after 20 s of real time. */
    protected static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        // Checked before each run, so a condition that already holds returns without running the
        // looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(100);
        }
    }

    /** The first request of the kind the cloud stand-in gets, waiting for it. */
    protected RecordedRequest request(String methodAndPath) {
        until(methodAndPath, () -> !requests(methodAndPath).isEmpty());
        // Asked again because the condition's list is not kept; get(0) is the oldest matching
        // request, not the newest.
        return requests(methodAndPath).get(0);
    }

    protected static void untilToast(String text) {
        until("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The next activity the app starts, waited for and checked to be of the given class. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // Only the next activity started is checked; if a different one starts first, the test
        // fails rather than waiting on.
        until(type.getSimpleName() + " to start", () -> (next[0] = nextStarted()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next[0]);
        }
        return next[0];
    }
}
