/*
 * Runs a scripted session of the app under Robolectric: run reads the steps file, starts the
 * server class when it is present, grants the requested permissions and launches the launcher
 * activity, then hands each line to step and calls settle after it. Started activities are kept as
 * Entry records on a stack, which startActivity, takeStarted and dropFinished move through their
 * lifecycles in the system's order. Results of activities started for a result travel from the
 * finished entry to its caller through dropFinished and answer, or come from a `result` step when
 * the request left the app. Views are found by id name, in the topmost dialog before the activity,
 * and settle and printToasts print toasts and each change of the top dialog or activity as they
 * happen.
 */
package com.talbevia.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as its host does: the manifest's Application, then its launcher activity, under Robolectric,
 * and runs the steps of the file given by -Dsteps=FILE (see README.md). Activities the app starts become the
 * current one; finished ones give way to the one under them. Plain `mvn test` does not run this class.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StepsRunner {
    /**
     * Length of one sleep-and-advance slice in waitFor: a wait of 45 ms runs as slices of 20, 20
     * and 5 ms, with a settle after each.
     */
    private static final long SLICE_MS = 20;

    /** One started activity; the last in the stack is the current one. */
    private static final class Entry {
        /**
         * Every pause, stop, restart, resume and destroy of this activity goes through this
         * controller.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * The very intent object that started the entry; answer matches pending requests against
         * it by identity, so the same reference must be passed along.
         */
        Intent intent;
        /**
         * -1 when the activity was not started for a result; only a code of 0 or more links the
         * entry back to a caller.
         */
        int requestCode = -1;
        /**
         * The entry that asked for this activity's result; dropFinished hands it the result code
         * and data if it is still on the stack.
         */
        Entry caller;
        /**
         * resumed and stopped record where the controller stands, so startActivity and
         * dropFinished call pause, stop, restart and resume only when the activity is not already
         * in that state.
         */
        boolean resumed;
        boolean stopped;
        /**
         * Requests this activity sent outside the app that still await a `result` step; result
         * answers the last one first.
         */
        final List<IntentForResult> pendingResults = new ArrayList<>();
    }

    /**
     * Bottom to top; the last entry is the current activity.
     */
    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    /**
     * How many of the application's shown toasts have been printed; it only grows, so each toast
     * prints once.
     */
    private int toastsSeen;
    /**
     * The dialog or activity settle last announced, compared by identity so a line is printed only
     * when the top changes.
     */
    private Object shownTop;

    /**
     * Fails at once without -Dsteps; a failing step is rethrown with the file, the one-based line
     * number and the line, as in "steps.txt:7: click ok: ...".
     */
    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) throw new AssertionError("no steps file: run with -Dsteps=FILE");
        List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        ensureServer();
        app = RuntimeEnvironment.getApplication();
        System.out.println("[app] " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // Every permission the manifest requests is granted up front, so the app's permission
        // checks pass without any prompt.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        // Runs the work the Application posted while starting before its first activity is
        // created.
        settle();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("the manifest declares no launcher activity");
        startActivity(launch, -1);
        settle();
        // An app that quits ends the process (System.exit), as it does on a device.
        Thread quit = new Thread(() -> System.out.println("[app] the app quit"));
        // The hook prints only if the JVM exits while steps are still running; it is removed after
        // the last step, so a normal end prints nothing.
        Runtime.getRuntime().addShutdownHook(quit);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n).trim();
            // Blank lines and lines starting with # are skipped, though they still count for the
            // line number in error messages.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                step(line);
            } catch (Exception | AssertionError e) {
                throw new AssertionError(steps + ":" + (n + 1) + ": " + line + ": " + e, e);
            }
            // Settling after every step lets the next step see whatever activity or dialog this
            // one brought up.
            settle();
        }
        Runtime.getRuntime().removeShutdownHook(quit);
    }

    /**
     * The one place that starts the stand-in server (com.standin.server.StandInServer.ensureRunning()) when it is
     * on the class path; without it this does nothing.
     */
    static void ensureServer() throws Exception {
        Class<?> server;
        try {
            // The class is looked up by name, so this file needs it neither to compile nor to run;
            // ensureRunning is invoked as a static method, hence the null target.
            server = Class.forName("com.standin.server.StandInServer");
        } catch (ClassNotFoundException e) {
            return;
        }
        server.getMethod("ensureRunning").invoke(null);
    }

    /**
     * The first word picks the action and the rest, split on runs of whitespace, are its
     * arguments; only `type` splits again into at most three parts so its text keeps its spaces.
     */
    private void step(String line) throws Exception {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "click": {
                View v = find(w[1]);
                note(v);
                // note only prints a warning; the click is performed on a hidden or disabled view
                // as well.
                v.performClick();
                break;
            }
            case "type": {
                View v = find(w[1]);
                if (!(v instanceof TextView)) throw new AssertionError(w[1] + " is a " + v.getClass().getSimpleName());
                // "type name hello world" sets the text to "hello world"; "type name" alone
                // empties the field.
                String[] parts = line.split("\\s+", 3);
                String text = parts.length > 2 ? parts[2] : "";
                note(v);
                ((TextView) v).setText(text);
                break;
            }
            case "item":
                // "item list 3" taps the fourth item of the list with id list; "item list 3 del"
                // taps the view with id del inside that item.
                item(find(w[1]), Integer.parseInt(w[2]), w.length > 3 ? w[3] : null);
                break;
            case "back": {
                // A showing dialog takes the back press before its activity does, as on a device.
                Dialog d = topDialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().activity.onBackPressed();
                }
                break;
            }
            case "wait":
                // The number is milliseconds, spent both in real time and on the main looper's
                // clock.
                waitFor(Long.parseLong(w[1]));
                break;
            case "start": {
                // "start .MainActivity key=value" starts that activity with string extras; -1
                // means no caller is recorded and no result is expected.
                Intent intent = new Intent().setComponent(new ComponentName(app, activityClass(w[1])));
                for (int i = 2; i < w.length; i++) {
                    int eq = w[i].indexOf('=');
                    intent.putExtra(w[i].substring(0, eq), w[i].substring(eq + 1));
                }
                startActivity(intent, -1);
                break;
            }
            case "result":
                // Answers the current activity's latest request that went outside the app, e.g.
                // "result ok" followed by a uri for a picked file.
                result(w[1], w.length > 2 ? w[2] : null);
                break;
            case "dump":
                dump();
                break;
            case "toast":
                // Prints only the latest toast ever shown, or (none); printToasts has already
                // printed each one as it appeared.
                System.out.println("toast: " + (ShadowToast.shownToastCount() == 0 ? "(none)" : toastText(ShadowToast.getLatestToast())));
                break;
            case "shot":
                shot(new File(w[1]));
                break;
            default:
                throw new AssertionError("unknown step " + w[0]);
        }
    }

    // ---- the host: activities, dialogs, time ----

    private Entry top() {
        // Throwing here rather than returning null makes every step that needs an activity fail
        // with a readable message once the stack is empty.
        if (stack.isEmpty()) throw new AssertionError("no activity is running");
        return stack.get(stack.size() - 1);
    }

    /** Runs what is due on the main looper, then follows started and finished activities until nothing changes. */
    private void settle() {
        // A round repeats only while an activity was started, finished or resumed, so a chain such
        // as splash then main is followed to its end; an endless chain stops after 100 rounds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            printToasts();
            boolean changed = takeStarted();
            changed |= dropFinished();
            if (!changed) break;
        }
        printToasts();
        // The top dialog is announced if there is one, else the top activity, else that none is
        // left.
        Object now = stack.isEmpty() ? null : topDialog();
        if (now == null && !stack.isEmpty()) now = top().activity;
        if (now != shownTop) {
            shownTop = now;
            if (now instanceof Dialog) {
                System.out.println("[dialog] " + now.getClass().getName());
            } else if (now != null) {
                System.out.println("[activity] " + now.getClass().getName());
            } else {
                System.out.println("[activity] (none: the app has no activity left)");
            }
        }
    }

    /**
     * Sleeping lets background threads run in real time while idleFor advances the paused looper's
     * clock, so delayed main-thread messages come due too; a settle after each slice follows any
     * screens they start.
     */
    private void waitFor(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += SLICE_MS) {
            long slice = Math.min(SLICE_MS, ms - done);
            Thread.sleep(slice);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            settle();
        }
    }

    /**
     * Reads back each intent the app has passed to startActivity since the last call; add(0, ...)
     * reverses the order the shadow returns them in, and clearing the queue afterwards keeps them
     * from being read again.
     */
    private boolean takeStarted() {
        List<IntentForResult> started = new ArrayList<>();
        IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) started.add(0, next);
        shadowOf(app).clearNextStartedActivities();
        for (IntentForResult s : started) startActivity(s.intent, s.requestCode);
        return !started.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent, int requestCode) {
        Entry caller = stack.isEmpty() ? null : top();
        // An intent that reaches no activity class of the app is only printed; a for-result one is
        // kept on the caller for a later `result` step.
        Class<? extends Activity> cls = appActivity(intent);
        if (cls == null) {
            System.out.println("[outside the app] " + intent + (requestCode >= 0 ? " (for result: answer with `result`)" : ""));
            if (requestCode >= 0 && caller != null) caller.pendingResults.add(new IntentForResult(intent, requestCode));
            return;
        }
        int flags = intent.getFlags();
        // The manifest's launch mode acts as its flag does: singleTask (one task here) as CLEAR_TOP, singleTop as SINGLE_TOP.
        int mode = launchMode(cls);
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // Every entry is told to finish; dropFinished takes them off at the next settle, and
            // since the caller is finishing it is not stopped below.
            for (Entry e : stack) e.activity.finish();
        } else if (clearTop || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            int at = -1;
            // Finds the highest entry of the same class, if any.
            for (int i = 0; i < stack.size(); i++) if (stack.get(i).activity.getClass() == cls) at = i;
            // With clear-top the instance is reused wherever it sits, with single-top only when it
            // is the top: for stack A B C, a singleTask start of B finishes C and gives B the new
            // intent, while a singleTop start of B pushes a new B.
            if (at >= 0 && (clearTop || at == stack.size() - 1)) {
                for (int i = at + 1; i < stack.size(); i++) stack.get(i).activity.finish();
                dropFinished();
                Entry e = stack.get(at);
                // The new intent arrives between pause and resume, matching the platform's
                // onPause, onNewIntent, onResume order.
                if (e.resumed) e.controller.pause();
                e.controller.newIntent(new Intent(intent));
                e.controller.resume();
                e.resumed = true;
                return;
            }
        }
        // The caller is paused before the new activity is built and stopped only after it is set
        // up, the order the platform uses.
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        // Only a for-result start links back to its caller, so only such an entry gets a result
        // delivered by dropFinished.
        e.caller = requestCode >= 0 ? caller : null;
        // setup() takes the new activity through create, start, resume and making it visible in
        // one call.
        e.controller = Robolectric.buildActivity(cls, new Intent(intent)).setup();
        e.activity = e.controller.get();
        e.resumed = true;
        stack.add(e);
        // A caller that is already finishing is left to dropFinished, which stops and destroys it.
        if (caller != null && !caller.activity.isFinishing()) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    /**
     * A class the package manager does not know counts as standard launch mode, so starting it
     * always pushes a new entry.
     */
    private int launchMode(Class<? extends Activity> cls) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** The app's activity class the intent starts, or null when it goes outside the app. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> appActivity(Intent intent) {
        // Without an explicit component the intent is resolved as an implicit one, and only a
        // match in the app's own package counts, so a share or view intent handled elsewhere goes
        // outside.
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null || !app.getPackageName().equals(ri.activityInfo.packageName)) return null;
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        try {
            // A class not on the class path, or not an Activity, also counts as outside the app.
            Class<?> cls = Class.forName(cn.getClassName());
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Takes finished activities off the stack, gives their results to their callers, resumes the new top. */
    private boolean dropFinished() {
        // Walks from the top down so each removal leaves the indices still to visit in place; done
        // gathers the dropped entries bottom first.
        boolean changed = false;
        List<Entry> done = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity.isFinishing() && !e.activity.isDestroyed()) continue;
            changed = true;
            stack.remove(i);
            done.add(0, e);
            // An activity not yet destroyed is taken through pause, stop and destroy, skipping the
            // steps it has already had.
            if (!e.activity.isDestroyed()) {
                if (e.resumed) e.controller.pause();
                if (!e.stopped) e.controller.stop();
                e.controller.destroy();
            }
        }
        Entry t = stack.isEmpty() ? null : top();
        // The new top is restarted before results reach it and resumed after, as onRestart,
        // onActivityResult and onResume run on the platform.
        if (t != null && t.stopped) {
            t.controller.restart();
            t.stopped = false;
        }
        for (Entry e : done) {
            if (e.caller != null && stack.contains(e.caller)) {
                // A result goes only to a caller still on the stack; a caller dropped in the same
                // pass gets none.
                answer(e.caller, e.intent, shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
            }
        }
        if (t != null && !t.resumed) {
            // topActivityResumed tells the activity it is the top resumed one again.
            t.controller.resume().topActivityResumed(true);
            t.resumed = true;
            // A resume counts as a change, so settle runs another round and follows anything the
            // resumed activity starts.
            changed = true;
        }
        return changed;
    }

    private void answer(Entry to, Intent request, int code, Intent data) {
        // Drops the request with this exact intent, so an outside request is answered once, then
        // delivers the code and data to the activity's result callback.
        for (int i = to.pendingResults.size() - 1; i >= 0; i--) {
            if (to.pendingResults.get(i).intent == request) to.pendingResults.remove(i);
        }
        shadowOf(to.activity).receiveResult(request, code, data);
    }

    private void result(String what, String uri) {
        Entry t = top();
        // Only a request that went outside the app can be answered by hand; results between the
        // app's own activities come from dropFinished.
        if (t.pendingResults.isEmpty()) throw new AssertionError(t.activity.getClass().getSimpleName() + " awaits no result");
        IntentForResult req = t.pendingResults.get(t.pendingResults.size() - 1);
        int code;
        if ("ok".equals(what)) {
            code = Activity.RESULT_OK;
        } else if ("cancel".equals(what)) {
            code = Activity.RESULT_CANCELED;
        } else {
            throw new AssertionError("result ok|cancel [uri]");
        }
        // "result ok" gives an empty Intent, "result cancel" gives null, and either followed by a
        // uri gives an Intent carrying that uri as its data.
        Intent data = uri == null ? (code == Activity.RESULT_OK ? new Intent() : null) : new Intent().setData(Uri.parse(uri));
        answer(t, req.intent, code, data);
    }

    private Class<? extends Activity> activityClass(String name) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        // A leading dot makes the name relative to the package; any manifest activity equal to it
        // or ending in "." plus the name replaces it, so "start MainActivity" finds the full class
        // name, the last match winning.
        String full = name.startsWith(".") ? app.getPackageName() + name : name;
        if (info.activities != null) {
            for (ActivityInfo a : info.activities) {
                if (a.name.equals(full) || a.name.endsWith("." + name)) full = a.name;
            }
        }
        return Class.forName(full).asSubclass(Activity.class);
    }

    /** The topmost showing dialog of the current activity (DialogFragments' dialogs included), or null. */
    private Dialog topDialog() {
        // The shown-dialog list is in show order, so the scan from its end meets the newest first;
        // a dialog whose context leads to another activity is skipped, one whose context has no
        // activity counts for the current one.
        if (stack.isEmpty()) return null;
        Activity current = top().activity;
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        if (current instanceof FragmentActivity) {
            addFragmentDialogs(((FragmentActivity) current).getSupportFragmentManager().getFragments(), dialogs);
        }
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (!d.isShowing()) continue;
            Activity owner = activityOf(d.getContext());
            if (owner == null || owner == current) return d;
        }
        return null;
    }

    /**
     * Recurses into the child fragments of each added fragment, so nested DialogFragments are
     * found; a dialog already listed is not added twice.
     */
    private static void addFragmentDialogs(List<Fragment> fragments, List<Dialog> out) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && !out.contains(d)) out.add(d);
            }
            if (f.isAdded()) addFragmentDialogs(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /**
     * Unwraps ContextWrappers until an Activity turns up; a chain that ends in a plain Context
     * gives null.
     */
    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    // ---- views ----

    private int idOf(String name) {
        // The app's package comes first, then the R package named in the test config, then the
        // framework, so an app id wins over a framework id of the same name; getIdentifier returns
        // 0 when a package has no such id.
        List<String> packages = new ArrayList<>(Arrays.asList(app.getPackageName(), rPackage(), "android"));
        for (String p : packages) {
            if (p == null) continue;
            int id = app.getResources().getIdentifier(name, "id", p);
            if (id != 0) return id;
        }
        throw new AssertionError("no id named " + name + " in the app's resources");
    }

    private static String rPackage() {
        // The properties file on the test class path names the package of the generated R class; a
        // missing file, a missing key or any read failure gives null, which idOf skips.
        try (InputStream in = StepsRunner.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            if (in == null) return null;
            Properties p = new Properties();
            p.load(in);
            return p.getProperty("android_custom_package");
        } catch (Exception e) {
            return null;
        }
    }

    /** The view with that id name: in the top dialog first, else in the current activity; a shown one first. */
    private View find(String name) {
        // The id is resolved once, then looked up in the top dialog's window before the current
        // activity's.
        int id = idOf(name);
        Dialog d = topDialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), id);
        if (v == null) v = find(top().activity.getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no view " + name + " in " + (d != null ? "the dialog or " : "") + top().activity.getClass().getSimpleName());
        return v;
    }

    private static View find(View root, int id) {
        List<View> all = new ArrayList<>();
        collect(root, id, all);
        // Several views can share an id, as list rows or included layouts do; the first shown one
        // in depth-first order wins, else the first found.
        for (View v : all) if (v.isShown()) return v;
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collect(View v, int id, List<View> out) {
        // Depth-first and parent before children, so the outermost match comes first.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    private static void note(View v) {
        // Neither case stops the step; the warning tells why a click or typed text may have no
        // effect.
        if (!v.isShown()) System.out.println("  (note: this " + v.getClass().getSimpleName() + " is not shown)");
        if (!v.isEnabled()) System.out.println("  (note: this " + v.getClass().getSimpleName() + " is disabled)");
    }

    private void item(View list, int n, String child) {
        View target;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            // A list without an adapter counts as having no items.
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (n >= count) throw new AssertionError("the list has " + count + " items");
            // Scrolling and laying the list out makes the holder for position n exist before it is
            // looked up.
            rv.scrollToPosition(n);
            layOut(rv);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(n);
            if (vh == null) throw new AssertionError("item " + n + " was not laid out");
            target = vh.itemView;
            // A tap on an item that takes no click lands on the view filling it (a header or footer in its holder layout).
            while (child == null && !target.isClickable() && target instanceof ViewGroup
                    && ((ViewGroup) target).getChildCount() == 1) {
                target = ((ViewGroup) target).getChildAt(0);
            }
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            Adapter a = av.getAdapter();
            int count = a == null ? 0 : a.getCount();
            if (n >= count) throw new AssertionError("the list has " + count + " items");
            av.setSelection(n);
            layOut(av);
            // Children are indexed from the first visible position; an item not laid out gets a
            // fresh view from the adapter.
            target = av.getChildAt(n - av.getFirstVisiblePosition());
            if (target == null) target = a.getView(n, null, av);
            if (child == null) {
                // Without a child id the tap goes through the AdapterView's item click listener
                // rather than the row's own click handling.
                av.performItemClick(target, n, a.getItemId(n));
                return;
            }
        } else {
            throw new AssertionError("not a list: " + list.getClass().getSimpleName());
        }
        if (child != null) {
            // The child is searched only within the chosen item, so the same id in other rows is
            // not hit.
            View c = find(target, idOf(child));
            if (c == null) throw new AssertionError("item " + n + " has no " + child);
            target = c;
        }
        target.performClick();
    }

    private void layOut(View v) {
        // Pending main-thread work such as adapter updates runs before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = v.getWidth() > 0 ? v.getWidth() : dm.widthPixels;
        int h = v.getHeight() > 0 ? v.getHeight() : dm.heightPixels;
        // The view keeps its size if it has one, else gets the display's size, measured exactly
        // and laid out at its current left and top.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }

    private void dump() {
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("dialog: " + d.getClass().getName() + " over " + top().activity.getClass().getName());
            dump(d.getWindow().getDecorView());
        } else {
            Activity a = top().activity;
            System.out.println("activity: " + a.getClass().getName());
            // Starting at the content view leaves out the window decor's own views; a window
            // without one is dumped from its decor.
            View content = a.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) content;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
            } else {
                dump(a.getWindow().getDecorView());
            }
        }
    }

    private void dump(View v) {
        // Only views with an id are printed, but the children of views without one are still
        // walked.
        if (v.getId() != View.NO_ID) {
            StringBuilder s = new StringBuilder("  ").append(idName(v.getId())).append(' ').append(v.getClass().getSimpleName());
            int vis = v.getVisibility();
            // "VISIBLE(parent hidden)" marks a view that is visible itself while an ancestor is
            // not.
            s.append(vis == View.VISIBLE ? (v.isShown() ? " VISIBLE" : " VISIBLE(parent hidden)") : vis == View.INVISIBLE ? " INVISIBLE" : " GONE");
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            if (v instanceof CompoundButton) s.append(" checked=").append(((CompoundButton) v).isChecked());
            if (!v.isEnabled()) s.append(" disabled");
            System.out.println(s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }

    private String idName(int id) {
        try {
            String pkg = app.getResources().getResourcePackageName(id);
            String name = app.getResources().getResourceEntryName(id);
            // Framework ids print with an "android:" prefix; an id the resources cannot name
            // prints in hex after #.
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (Exception e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private void shot(File file) throws Exception {
        Activity a = top().activity;
        View decor = a.getWindow().getDecorView();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // A decor that was never laid out gets the display's size before drawing.
        if (decor.getWidth() == 0) layOut(decor);
        int w = decor.getWidth() > 0 ? decor.getWidth() : dm.widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives the image an opaque background where the window draws none.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog d = topDialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() == 0) {
                // A dialog window never laid out is measured within the screen's size and placed
                // at the origin.
                dv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            }
            // A translucent black wash over the activity, drawn before the dialog, like the dim
            // behind a dialog.
            canvas.drawColor(0x99000000);
            int gravity = d.getWindow().getAttributes().gravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Vertical place follows the window's gravity, top, bottom or centre, while
            // horizontally the dialog is always centred: with h of 1000 and a 400-pixel dialog
            // centred, y is 300.
            float y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? h - dv.getHeight() : (h - dv.getHeight()) / 2f;
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, y);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        // PNG is lossless, so the quality of 100 is ignored; missing parent folders were created
        // above.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file + " (" + w + "x" + h + ")");
    }

    // ---- toasts ----

    private void printToasts() {
        // Only toasts past toastsSeen are printed, in the order they were shown.
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) System.out.println("[toast] " + toastText(toasts.get(toastsSeen)));
    }

    private static String toastText(Toast toast) {
        // The shadow keeps the text of a text toast in a field named text; a toast with its own
        // view instead prints the texts of all its TextViews joined by spaces.
        String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
        if (text == null && toast.getView() != null) {
            List<View> views = new ArrayList<>();
            texts(toast.getView(), views);
            StringBuilder s = new StringBuilder();
            for (View v : views) s.append(s.length() > 0 ? " " : "").append(((TextView) v).getText());
            text = s.toString();
        }
        return text;
    }

    private static void texts(View v, List<View> out) {
        // Collects every TextView, subclasses such as buttons included, depth-first in layout
        // order.
        if (v instanceof TextView) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
