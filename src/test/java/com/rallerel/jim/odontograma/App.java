package com.rallerel.jim.odontograma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a person would: runs its main thread, waits for the stand-in's answers, follows the screens it opens. */
final class App {
    static final long WAIT_MS = 20000;

    /** Runs the main thread (with the clock) until the condition holds. */
    static boolean until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    static Intent nextIntent;

    /** Waits until the app starts an activity of that class, then opens it and returns it. */
    static <T extends Activity> T next(Class<T> type) {
        nextIntent = null;
        if (!until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    nextIntent = i;
                    return true;
                }
            }
            return false;
        })) {
            throw new AssertionError("the app did not open " + type.getSimpleName());
        }
        return open(type, nextIntent);
    }

    /** The app's start: SplashActivity, answered by the stand-in, up to the token screen. */
    static TokenActivity start() {
        SplashActivity.sesion = 0; // a new process signs nobody in; the static outlives a test
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(TokenActivity.class);
    }

    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};

    /** Types a token on the token screen's keypad. */
    static void type(TokenActivity screen, String token) {
        for (char c : token.toCharArray()) {
            screen.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /** A patient's record opened as the "patient waiting" push opens it: it loads, then reopens itself. */
    static PrincipalActivity record(String cliente) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class);
        push.putExtra("notification", "si");
        push.putExtra("cliente", cliente);
        open(PrincipalActivity.class, push);
        return next(PrincipalActivity.class);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts a person sees on the activity's screen, in order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                collect(group.getChildAt(k), out);
            }
        }
    }

    static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity));
    }
}
