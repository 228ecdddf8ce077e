package com.belvalix.mobile;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.belvalix.cloud.CloudServer;
import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Android's part in a run under Robolectric, for the start command and the job tests: it starts
 * the stand-in cloud server, points the JVM's HTTP proxy at it for the host names written in the
 * code (the redirect server), launches the launcher activity of the manifest, then starts each
 * activity and service that the app asks for, binds the services it binds, and carries each
 * screen through its lifecycle as the app finishes it. The app's own code picks every next screen. It runs the main looper and
 * waits only while the app's own request queue has requests in flight, or, in waitUntil, for the
 * app's own timers.
 * Robolectric keeps one class loader per sandbox, and the app's singletons live in its statics;
 * a test that needs a fresh process gives its method its own sandbox (see StartJobsTest).
 */
public final class AppHost {
    private static final long WAIT_LIMIT_MS = 20000;
    /**
     * Frames in a row, with nothing else due, after which the looper counts as idle: a running
     * animation asks for a frame in every frame, and with a zero frame delay the clock stands.
     */
    private static final int FRAMES_IN_A_ROW = 10;
    /** How deep the host is in framesAfter steps. */
    private int mStepDepth;
    /** The host of the running test, which binds services; null in tests without one. */
    private static AppHost sHost;

    public final CloudServer cloud;
    public final Application app;
    private final List<Screen> mScreens = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> mServices = new LinkedHashMap<>();
    /** Each bound connection and the (explicit) intent it was bound with. */
    private final Map<ServiceConnection, Intent> mBindings = Collections.synchronizedMap(new LinkedHashMap<>());
    /** A service's binder for each intent it was bound with: onBind runs once per intent. */
    private final Map<Intent.FilterComparison, IBinder> mBinders = new HashMap<>();
    private final List<String> mLeftTheApp = new ArrayList<>();
    private final List<SurfaceView> mSurfaces = new ArrayList<>();
    /** The screen outside the app that the app opened last, until the user comes back. */
    private Intent mOutside;
    private int mOutsideRequestCode = -1;
    private final Object mRequestLock = new Object();
    private int mRequestsInFlight;
    private int mStartId;
    /** Toasts before this index were shown before the user's last action. */
    private int mToastsSeen;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final ComponentName component;
        boolean resumed = true;
        boolean stopped;
        /** The screen that started this one for a result, and its request code. */
        Screen requester;
        int requestCode = -1;

        Screen(ActivityController<? extends Activity> controller, ComponentName component) {
            this.controller = controller;
            this.component = component;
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
        // Android plays each sound the app plays (its short tones), a second long here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
        // A phone has Bluetooth LE (the switch stays the user's: off until a test turns it on).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        sHost = this;
        publish();
        // Android creates the manifest's content providers as the app's process starts (Firebase
        // initialises from its provider); Robolectric only when one is first asked for.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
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
        sHost = null;
        cloud.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Taps the app's icon: the launcher intent, resolved through the manifest. */
    public void launch() {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        framesAfter(() -> {
            startActivity(intent);
            return true;
        });
        settle();
    }

    /** Starts a screen by an explicit intent, as Android may for a screen nothing in the app opens. */
    public void start(Intent intent) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        framesAfter(() -> {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        });
        settle();
    }

    /**
     * The user comes back from the screen outside the app that the app opened last (a picker, a
     * system page): the screen that opened it leaves and comes back, and one that asked for a
     * result gets it before it resumes, as Android delivers it.
     */
    public void comeBack(int resultCode, Intent data) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        if (mOutside == null) {
            throw new AssertionError("the app opened no screen outside itself\n" + describe());
        }
        mOutside = null;
        Screen top = mScreens.get(mScreens.size() - 1);
        framesAfter(() -> {
            top.controller.pause().stop();
            updateSurfaces(null);
            if (mOutsideRequestCode >= 0) {
                shadowOf(top.controller.get()).callOnActivityResult(mOutsideRequestCode, resultCode, data);
            }
            top.controller.restart().resume().topActivityResumed(true);
            return true;
        });
        settle();
    }

    /**
     * The system starts the app's service that the manifest names for this intent, as a push
     * client does with a message: the running service, whose SDK part then handles it.
     */
    public Service deliver(Intent intent) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Service service = framesAfter(() -> startService(intent)).get();
        settle();
        return service;
    }

    /**
     * A part of the device outside the app (the SIP stack, the cloud client) calls the app back
     * from a thread of its own; then the app's reaction runs.
     */
    public void callFromThread(String thread, Runnable call) throws InterruptedException {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        Thread caller = new Thread(call, thread);
        caller.start();
        caller.join();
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
            runLooper();
            if (framesAfter(this::hostStep)) {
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

    /** The user waits: the clock moves on to each of the app's timers in turn. */
    public void letTimePass(Duration duration) {
        long end = SystemClock.uptimeMillis() + duration.toMillis();
        settle();
        while (SystemClock.uptimeMillis() < end) {
            long next = Math.min(end, nextTaskTime());
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, next - SystemClock.uptimeMillis())));
            settle();
        }
    }

    /** Runs what is due on the main looper, frames of a running animation aside. */
    private static void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int frames = 0;
        while (!looper.isIdle()) {
            frames = isFrame(nextMessage()) ? frames + 1 : 0;
            if (frames > FRAMES_IN_A_ROW) {
                return;
            }
            looper.runOneTask();
        }
    }

    /**
     * A step of Robolectric's controllers, which idle the main looper themselves: an endless
     * animation at the zero frame delay would keep that idle busy for ever, so frames wait during
     * the step, and the one asked for meanwhile comes right after it (runLooper draws it).
     */
    private <T> T framesAfter(Supplier<T> step) {
        if (mStepDepth++ == 0) {
            ShadowChoreographer.setPaused(true);
        }
        try {
            return step.get();
        } finally {
            if (--mStepDepth == 0) {
                ShadowChoreographer.setPaused(false);
                if (ShadowChoreographer.getNextVsyncTimeNanos() != 0) {
                    // The clock's least step delivers the frame asked for during the step.
                    ShadowSystemClock.advanceBy(Duration.ofNanos(1));
                }
            }
        }
    }

    /** The message the main looper runs next: past a sync barrier, the next asynchronous one. */
    private static Message nextMessage() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            Message message = ReflectionHelpers.getField(queue, "mMessages");
            if (message != null && message.getTarget() == null) {
                while (message != null && !message.isAsynchronous()) {
                    message = ReflectionHelpers.getField(message, "next");
                }
            }
            return message;
        }
    }

    /** When the first message that is not an animation frame is due. */
    private static long nextTaskTime() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message message = ReflectionHelpers.getField(queue, "mMessages"); message != null;
                    message = ReflectionHelpers.getField(message, "next")) {
                if (message.getTarget() != null && !isFrame(message)) {
                    return message.getWhen();
                }
            }
        }
        return Long.MAX_VALUE;
    }

    private static boolean isFrame(Message message) {
        return message != null && message.getTarget() != null
                && message.getTarget().getClass().getName().startsWith(Choreographer.class.getName());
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
        View view = screen().findViewById(viewId);
        if (view == null) {
            throw new AssertionError("no view " + viewId + " shown\n" + describe());
        }
        click(view);
    }

    /** Taps this view, one that the test picked out (a control of one row of a list). */
    public void click(View view) {
        mToastsSeen = shadowOf(app).getShownToasts().size();
        if (!view.isShown()) {
            throw new AssertionError("no view " + view.getId() + " shown\n" + describe());
        }
        // A disabled view takes the touch without a click.
        if (view.isEnabled()) {
            view.performClick();
        }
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
        // Android hands the answer back through the activity's result dispatch, which ends the
        // request (one at a time) and routes a fragment's request to the fragment.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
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
            changed |= updateSurfaces(top.resumed ? top.controller.get() : null);
        }
        publish();
        return changed;
    }

    /**
     * What ActivityManager tells the app: its task (the screens, top first), its running services,
     * and its process, in the foreground while a screen shows, else kept by its services.
     */
    private void publish() {
        ShadowActivityManager manager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        boolean shown = false;
        if (!mScreens.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = mScreens.get(0).component;
            task.topActivity = mScreens.get(mScreens.size() - 1).component;
            task.numActivities = mScreens.size();
            tasks.add(task);
            for (Screen screen : mScreens) {
                shown |= !screen.stopped;
            }
        }
        manager.setTasks(tasks);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String name : mServices.keySet()) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.service = new ComponentName(app, name);
            service.pid = Process.myPid();
            service.started = true;
            services.add(service);
        }
        manager.setServices(services);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[] {app.getPackageName()});
        process.uid = Process.myUid();
        process.importance = shown ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : services.isEmpty() ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        manager.setProcesses(Collections.singletonList(process));
    }

    /**
     * The surfaces of the SurfaceViews that the screen shows are up, the others down: their
     * holders' callbacks hear of it, as Android creates and destroys them with the window.
     */
    private boolean updateSurfaces(Activity shown) {
        List<SurfaceView> views = new ArrayList<>();
        if (shown != null) {
            collectSurfaces(shown.getWindow().getDecorView(), views);
        }
        boolean changed = false;
        for (SurfaceView view : new ArrayList<>(mSurfaces)) {
            if (!views.contains(view)) {
                mSurfaces.remove(view);
                SurfaceHolder holder = view.getHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceDestroyed(holder);
                }
                changed = true;
            }
        }
        for (SurfaceView view : views) {
            if (!mSurfaces.contains(view)) {
                mSurfaces.add(view);
                SurfaceHolder holder = view.getHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                }
                changed = true;
            }
        }
        return changed;
    }

    private static void collectSurfaces(View view, List<SurfaceView> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof SurfaceView) {
            views.add((SurfaceView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSurfaces(group.getChildAt(i), views);
            }
        }
    }

    private void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        int requestCode = requestCodeOf(intent);
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            mLeftTheApp.add(intent.toString());
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                mOutside = intent;
                mOutsideRequestCode = requestCode;
            }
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
        // The screen is in the task before its onCreate runs, as on Android.
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), component);
        if (requestCode >= 0) {
            screen.requester = previous;
            screen.requestCode = requestCode;
        }
        mScreens.add(screen);
        publish();
        screen.controller.create();
        // Android starts no screen that finished in its onCreate; it only destroys it.
        screen.stopped = screen.controller.get().isFinishing();
        screen.resumed = !screen.stopped;
        if (screen.resumed) {
            screen.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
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
        // The result goes to the screen that asked for it, before that one resumes.
        if (screen.requester != null && mScreens.contains(screen.requester)) {
            ShadowActivity finished = shadowOf(screen.controller.get());
            shadowOf(screen.requester.controller.get()).callOnActivityResult(screen.requestCode,
                    finished.getResultCode(), finished.getResultIntent());
        }
    }

    /** The request code that the app started this intent with, -1 when it wants no result. */
    private int requestCodeOf(Intent intent) {
        int requestCode = -1;
        if (screen() != null) {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(screen()).getNextStartedActivityForResult()) != null) {
                if (started.intent == intent) {
                    requestCode = started.requestCode;
                }
            }
        }
        return requestCode;
    }

    private ServiceController<? extends Service> startService(Intent intent) {
        Intent explicit = explicitService(intent);
        if (explicit == null) {
            throw new AssertionError("no service of the app takes " + intent);
        }
        return createService(explicit).withIntent(explicit).startCommand(0, ++mStartId);
    }

    /** The intent naming the app's service that the manifest gives it to; null if none. */
    private Intent explicitService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            component = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return null;
        }
        return new Intent(intent).setComponent(component);
    }

    /** The running service the intent names, created first (and its bindings connected) if new. */
    private ServiceController<? extends Service> createService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = mServices.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            mServices.put(name, service);
            framesAfter(service::create);
            List<Map.Entry<ServiceConnection, Intent>> bindings;
            synchronized (mBindings) {
                bindings = new ArrayList<>(mBindings.entrySet());
            }
            for (Map.Entry<ServiceConnection, Intent> binding : bindings) {
                if (binding.getValue().getComponent().getClassName().equals(name)) {
                    connect(binding.getKey(), binding.getValue(), service);
                }
            }
        }
        return service;
    }

    /**
     * Android's bindService: the connection gets the service's binder from onBind (once per
     * intent), creating the service only with BIND_AUTO_CREATE; else it waits until the service
     * is started. The service is not started.
     */
    private boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Intent explicit = explicitService(intent);
        if (explicit == null) {
            return false;
        }
        mBindings.put(connection, explicit);
        // The system creates and connects on the main thread, whichever thread binds.
        new Handler(Looper.getMainLooper()).post(() -> {
            ServiceController<? extends Service> service = mServices.get(explicit.getComponent().getClassName());
            if (service != null) {
                connect(connection, explicit, service);
            } else if ((flags & Context.BIND_AUTO_CREATE) != 0) {
                createService(explicit);
            }
        });
        return true;
    }

    private void connect(ServiceConnection connection, Intent intent, ServiceController<? extends Service> service) {
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        if (!mBinders.containsKey(key)) {
            mBinders.put(key, service.get().onBind(intent));
        }
        IBinder binder = mBinders.get(key);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBindings.get(connection) == intent) {
                if (binder != null) {
                    connection.onServiceConnected(intent.getComponent(), binder);
                } else {
                    connection.onNullBinding(intent.getComponent());
                }
            }
        });
    }

    /** Routes Context.bindService and unbindService to the test's host while there is one. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class HostContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            return sHost == null ? super.bindService(service, connection, flags)
                    : sHost.bindService(service, connection, flags);
        }

        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (sHost == null || sHost.mBindings.remove(connection) == null) {
                super.unbindService(connection);
            }
        }
    }

    /**
     * The phone's logcat, which the host lacks, for a test that instruments SystemTools and names
     * this shadow: "logcat ... -f FILE" writes a log line to FILE; other commands run as they are.
     */
    @Implements(value = SystemTools.class, isInAndroidSdk = false)
    public static class Logcat {
        @Implementation
        protected static String execCommand(String command) {
            int file = command.indexOf(" -f ");
            if (!command.startsWith("logcat ") || file < 0) {
                return reflector(Real.class).execCommand(command);
            }
            try {
                Files.write(new File(command.substring(file + 4)).toPath(),
                        "I/ExportLog: a line of the log\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return "";
        }

        @ForType(SystemTools.class)
        interface Real {
            @Static
            @Direct
            String execCommand(String command);
        }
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

    /** The first shown view below this one (itself included) whose text is this text; null if none. */
    public static View findText(View view, String text) {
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
                if (current.isEnabled()) {
                    current.performClick();
                }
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
