package com.lorsavel.shdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavel.shdz.app.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.server.Backend;

/**
 * The host's part, as a device does it under Robolectric: starts the stand-in backend and points the
 * app at it, launches the launcher activity, and follows every activity the app starts (launch
 * modes, CLEAR_TASK, results back to the starter). Intents for other apps (dialer, settings) are
 * kept in {@link #external}.
 */
public final class Device {

    private static Backend backend;
    /** Set by the start: print every screen when it comes up. */
    public static boolean printScreens;

    /** What the app asked other apps to do. */
    public final List<Intent> external = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startedBy = new ArrayList<>();
    private final List<Activity> starters = new ArrayList<>();
    private final Map<String, Intent> answers = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shdz.baseUrl", backend.baseUrl());
            System.setProperty("shdz.ossEndpoint", backend.baseUrl());
        }
        return backend;
    }

    /** The app started from the launcher, on this test's install (a test's first launch is a fresh install). */
    public static Device launch() {
        backend();
        // Requests run where they are subscribed, so that idling the main looper finishes a job.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        App.isSendLogout = true;
        Device device = new Device();
        Intent launcher = device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName());
        device.start(launcher, null);
        return device.follow();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the screen is " + activity.getClass().getSimpleName());
        }
        return (T) activity;
    }

    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            activities.add(controller.get());
        }
        return activities;
    }

    /** Runs the main looper until nothing is due, then takes up what the app started or finished. */
    public Device follow() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(current()).peekNextStartedActivityForResult();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Activity starter = null;
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(current()).getNextStartedActivityForResult();
                    starter = current();
                }
                Intent answer = next.getComponent() == null ? null : answers.get(next.getComponent().getClassName());
                if (answer != null) {
                    shadowOf(starter).receiveResult(next, Activity.RESULT_OK, answer);
                } else if (ownActivity(next)) {
                    start(next, starter);
                } else {
                    external.add(next);
                }
                continue;
            }
            if (!dropFinished()) {
                return this;
            }
        }
        throw new AssertionError("the app keeps starting screens");
    }

    /**
     * From now on a start of that activity shows nothing and is answered at once with RESULT_OK and
     * the data, as that screen answers (PictureSelector's picker, say).
     */
    public Device answer(String activityClassName, Intent data) {
        answers.put(activityClassName, data);
        return this;
    }

    /** Idles the main looper and follows the app until the condition holds, for work off the main thread. */
    public Device waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            follow();
            if (condition.getAsBoolean()) {
                return this;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out; the screen is " + screen());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Device click(int id) {
        return click(find(id));
    }

    public Device click(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("not clickable: " + describe(view));
        }
        view.performClick();
        return follow();
    }

    /** Clicks the visible view whose text is the given text, on the screen or in its top dialog. */
    public Device clickText(String text) {
        return click(findText(text));
    }

    public Device type(int id, String text) {
        EditText field = find(id);
        field.requestFocus();
        field.setText(text);
        return follow();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + screen());
        }
        return (T) view;
    }

    public View findText(String text) {
        Dialog dialog = dialog();
        View view = dialog != null ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen());
        }
        return view;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's class and its visible texts, and those of a dialog over it. */
    public String screen() {
        StringBuilder text = new StringBuilder(current().getClass().getSimpleName()).append(':');
        texts(current().getWindow().getDecorView(), text);
        Dialog dialog = dialog();
        if (dialog != null) {
            text.append(" | dialog:");
            texts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static String describe(View view) {
        return view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    private boolean ownActivity(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    private void start(Intent intent, Activity starter) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) {
                controller.get().finish();
            }
            dropFinished();
        } else if (launchMode(type) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    for (int j = i + 1; j < stack.size(); j++) {
                        stack.get(j).get().finish();
                    }
                    dropFinished();
                    stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        startedBy.add(intent);
        starters.add(starter);
        if (printScreens) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(screen());
        }
    }

    private int launchMode(Class<? extends Activity> type) {
        try {
            return app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the finished activities, handing each result to the activity that asked for it. */
    private boolean dropFinished() {
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            ActivityController<? extends Activity> controller = stack.remove(i);
            Intent intent = startedBy.remove(i);
            Activity starter = starters.remove(i);
            controller.pause().stop().destroy();
            if (starter != null && stack.contains(controllerOf(starter))) {
                shadowOf(starter).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (i == stack.size() && !stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
                stack.get(stack.size() - 1).resume();
            }
            dropped = true;
        }
        return dropped;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }
}
