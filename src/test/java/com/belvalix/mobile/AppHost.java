package com.belvalix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.libcommon.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Android's part in a run under Robolectric, for the start command and the job tests: it starts
 * the stand-in cloud server, points the JVM's HTTP proxy at it for the host names written in the
 * code (the redirect server), launches the launcher activity of the manifest, then starts each
 * activity and service that the app asks for and carries each screen through its lifecycle as
 * the app finishes it. The app's own code picks every next screen. It runs the main looper and
 * waits only while the app's own request queue has requests in flight, or, in waitUntil, for the
 * app's own timers.
 * Robolectric keeps one class loader per sandbox, and the app's singletons live in its statics;
 * a test that needs a fresh process gives its method its own sandbox (see StartJobsTest).
 */
public final class AppHost {
    private static final long WAIT_LIMIT_MS = 20000;

    public final CloudServer cloud;
    public final Application app;
    private final List<Screen> mScreens = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();
    private final List<String> mLeftTheApp = new ArrayList<>();
    private final Object mRequestLock = new Object();
    private int mRequestsInFlight;
    private int mStartId;
    /** Toasts before this index were shown before the user's last action. */
    private int mToastsSeen;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        boolean resumed = true;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }
    }

    public AppHost() throws Exception {
        cloud = CloudServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(cloud.getPort()));
        // -Dhost.log=true prints the app's log.
        if (Boolean.getBoolean("host.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // A frame is drawn as soon as the looper runs, so views laid out again show at once.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        app = RuntimeEnvironment.getApplication();
        RequestQueue queue = BaseApplication.getVolleyRequestQueue();
        queue.addRequestEventListener((request, event) -> {
            synchronized (mRequestLock) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    mRequestsInFlight++;
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    mRequestsInFlight--;
                }
                mRequestLock.notifyAll();
            }
        });
    }

    public void stop() {
        cloud.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Taps the app's icon: the launcher intent, resolved through the manifest. */
    public void launch() {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        settle();
    }

    /** The screen on top, or null when the app shows none. */
    public Activity screen() {
        return mScreens.isEmpty() ? null : mScreens.get(mScreens.size() - 1).controller.get();
    }

    /** Runs the main looper and the host's part until nothing is left but the app's timers. */
    public void settle() {
        long deadline = System.currentTimeMillis() + WAIT_LIMIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hostStep()) {
                continue;
            }
            synchronized (mRequestLock) {
                if (mRequestsInFlight <= 0) {
                    return;
                }
                waitOrFail(deadline, "requests still in flight");
            }
        }
    }

    /** Settles, then waits for the app's own timers and threads until the condition holds. */
    public void waitUntil(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + WAIT_LIMIT_MS;
        settle();
        while (!condition.getAsBoolean()) {
            synchronized (mRequestLock) {
                waitOrFail(deadline, what);
            }
            settle();
        }
    }

    private void waitOrFail(long deadline, String what) {
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) {
            throw new AssertionError("timed out waiting: " + what + "\n" + describe());
        }
        try {
            mRequestLock.wait(Math.min(left, 10));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    /** The user waits: the main looper's clock moves on. */
    public void letTimePass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /** The system destroys every screen of the app (the user swiped its task away). */
    public void closeAll() {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        for (Screen screen : new ArrayList<>(mScreens)) {
            screen.controller.get().finish();
        }
        settle();
    }

    public void pressBack() {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Activity activity = screen();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void click(int viewId) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        View view = screen().findViewById(viewId);
        if (view == null || !view.isShown()) {
            throw new AssertionError("no view " + viewId + " shown\n" + describe());
        }
        view.performClick();
        settle();
    }

    /** Taps this view, one that the test picked out (a control of one row of a list). */
    public void click(View view) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        if (!view.isShown()) {
            throw new AssertionError("view " + view + " not shown\n" + describe());
        }
        view.performClick();
        settle();
    }

    /** The user's finger drags down over the shown view by this many pixels and lets go. */
    public void swipeDown(int viewId, float distance) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        View view = screen().findViewById(viewId);
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float y = distance * Math.min(i, steps) / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, action, x, y, 0));
        }
        settle();
    }

    /** Taps the shown view with this text, in the top dialog first, then on the screen. */
    public void click(String text) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        View view = null;
        for (View root : windows()) {
            view = findText(root, text);
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown\n" + describe());
        }
        tap(view);
        settle();
    }

    public void type(int viewId, String text) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        EditText field = screen().findViewById(viewId);
        field.setText(text);
        settle();
    }

    /** The user answers the app's last permission request. */
    public void answerPermissions(boolean grant) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Activity activity = screen();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission asked\n" + describe());
        }
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The texts of the toasts shown since the user's last action, the top dialog and the screen. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(mToastsSeen, toasts.size()), toasts.size())) {
            if (toast.getView() != null) {
                collectTexts(toast.getView(), texts, true);
            } else if (toast == ShadowToast.getLatestToast()) {
                texts.add(ShadowToast.getTextOfLatestToast());
            }
        }
        for (View root : windows()) {
            collectTexts(root, texts, false);
        }
        return texts;
    }

    /** Which screen shows, its dialog, its texts and what the app opened outside itself. */
    public String describe() {
        Activity activity = screen();
        StringBuilder out = new StringBuilder("Screen: ")
                .append(activity == null ? "(none)" : activity.getClass().getName()).append('\n');
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("Dialog: ").append(dialog.getClass().getName()).append('\n');
        }
        for (String text : visibleTexts()) {
            out.append("  ").append(text).append('\n');
        }
        for (String intent : mLeftTheApp) {
            out.append("Left the app: ").append(intent).append('\n');
        }
        return out.toString();
    }

    private boolean hostStep() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            startActivity(intent);
            changed = true;
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        for (Screen screen : new ArrayList<>(mScreens)) {
            if (screen.controller.get().isFinishing()) {
                end(screen);
                changed = true;
            }
        }
        if (!mScreens.isEmpty()) {
            Screen top = mScreens.get(mScreens.size() - 1);
            if (!top.resumed) {
                if (top.stopped) {
                    top.controller.restart();
                }
                top.controller.resume().topActivityResumed(true);
                top.resumed = true;
                top.stopped = false;
                changed = true;
            }
        }
        return changed;
    }

    private void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            mLeftTheApp.add(intent.toString());
            return;
        }
        int flags = intent.getFlags();
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            Activity activity = mScreens.get(i).controller.get();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                activity.finish();
            } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && activity.getClass().getName().equals(component.getClassName())) {
                for (int j = i; j < mScreens.size(); j++) {
                    mScreens.get(j).controller.get().finish();
                }
                break;
            }
        }
        Screen previous = mScreens.isEmpty() ? null : mScreens.get(mScreens.size() - 1);
        if (previous != null && previous.resumed) {
            previous.controller.pause();
            previous.resumed = false;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        intent.setComponent(component);
        mScreens.add(new Screen(Robolectric.buildActivity(type, intent).setup()));
        if (previous != null && !previous.stopped) {
            previous.controller.stop();
            previous.stopped = true;
        }
    }

    private void end(Screen screen) {
        mScreens.remove(screen);
        if (screen.resumed) {
            screen.controller.pause();
        }
        if (!screen.stopped) {
            screen.controller.stop();
        }
        screen.controller.destroy();
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = mServices.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(
                        Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            mServices.put(name, service);
        }
        service.withIntent(intent).startCommand(0, ++mStartId);
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && (!(owner instanceof Activity) || owner == screen())) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (screen() != null) {
            roots.add(screen().getWindow().getDecorView());
        }
        return roots;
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

    /** Clicks the view, or the nearest clickable view or list item that holds it. */
    private static void tap(View view) {
        View child = view;
        for (View current = view; current != null; ) {
            if (current.hasOnClickListeners()) {
                current.performClick();
                return;
            }
            if (current instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) current;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            child = current;
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        view.performClick();
    }

    private static void collectTexts(View view, List<String> texts, boolean toast) {
        if (toast ? view.getVisibility() != View.VISIBLE : !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            boolean secret = (textView.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    == InputType.TYPE_TEXT_VARIATION_PASSWORD && view instanceof EditText;
            if (text.length() > 0) {
                texts.add(secret ? text.toString().replaceAll(".", "*") : text.toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts, toast);
            }
        }
    }
}
