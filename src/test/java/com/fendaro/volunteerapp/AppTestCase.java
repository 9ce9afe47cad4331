package com.fendaro.volunteerapp;

import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.Animator;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.VolunteerServer;

/**
 * Base of the app's tests: the server stand-in runs on the address the app is set to
 * (system property volunteerapp.server, on a free loopback port), fresh from its seed for every test.
 */
@RunWith(AppTestCase.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    public static final String MANAGER = "13800000001", MANAGER_PWD = "admin123";
    public static final String VOLUNTEER = "13800000002", VOLUNTEER_PWD = "123456";

    protected VolunteerServer server;

    /**
     * Robolectric never loads "sun." packages into its sandbox, so the calendar view that the app uses
     * (package sun.bob.mcalendarview) would extend the host's View instead of the sandbox's: this runner
     * has the sandbox load that package too, as a device would.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Picks a free loopback port once per JVM. It binds a socket to port 0, reads the port and
         * closes the socket. Later runners keep the property already set, so every test class uses
         * the same address. A value given beforehand with -D is kept too.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            if (System.getProperty("volunteerapp.server") == null) {
                try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                    System.setProperty("volunteerapp.server", "http://127.0.0.1:" + socket.getLocalPort());
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Rebuilds the default configuration from its private fields so that only
            // shouldAcquire differs. A field renamed in Robolectric fails here with
            // IllegalStateException.
            InstrumentationConfiguration base = super.createClassLoaderConfig(method);
            return new InstrumentationConfiguration((Map<String, String>) field(base, "classNameTranslations"),
                    (Collection) field(base, "interceptedMethods"), (Collection<String>) field(base, "instrumentedPackages"),
                    (Collection<String>) field(base, "instrumentedClasses"), (Collection<String>) field(base, "classesToNotAcquire"),
                    (Collection<String>) field(base, "packagesToNotAcquire"), (Collection<String>) field(base, "classesToNotInstrument"),
                    (Collection<String>) field(base, "packagesToNotInstrument"), (String) field(base, "classesToNotInstrumentRegex")) {
                @Override
                public boolean shouldAcquire(String name) {
                    // Classes under sun.bob. are loaded by the sandbox, on top of everything it
                    // loads anyway.
                    return name.startsWith("sun.bob.") || super.shouldAcquire(name);
                }
            };
        }

        private static Object field(Object target, String name) {
            try {
                Field f = InstrumentationConfiguration.class.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        String url = System.getProperty("volunteerapp.server");
        server = VolunteerServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    @After
    public void stopServer() throws Exception {
        // A loading dialog still open when a test ends leaves its endless animation on the main
        // thread's AnimationHandler, which outlives the test: cancel what still runs.
        Field callbacks = AnimationHandler.class.getDeclaredField("mAnimationCallbacks");
        callbacks.setAccessible(true);
        // Walks a copy of the list, because cancelling can take a callback out of the list being
        // walked.
        for (Object callback : new java.util.ArrayList<>((java.util.List<?>) callbacks.get(AnimationHandler.getInstance()))) {
            if (callback instanceof Animator) ((Animator) callback).cancel();
        }
        // the located city is kept in a static field, which outlives the test
        LocationHelper.city = null;
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from a worker thread). */
    public static void waitUntil(BooleanSupplier condition) {
        // The 8 s limit is wall-clock time. Each round runs the due main-looper tasks, checks the
        // condition, then sleeps 20 ms so worker threads can post their answers.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        // Runs only what is due now and does not move the looper's clock; later() does that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Reads a field the test has no other way to see. */
    public static Object field(Object owner, String name) {
        try {
            // Finds only fields declared on the object's own class, not inherited ones; a miss is
            // an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The host's media scanner, as far as a camera intent with a file Uri needs it: the file keeps its Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers with the file: Uri of the path passed as arg.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The other operations answer nothing; only call() is used.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Starts the activity that the given one started last, as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes this start off the shadow's record, so it can be followed only once. The intent
        // must name its component.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Logs in through the app's own login screen, which closes once the profile is loaded too. */
    public static void login(String name, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.accountEdit, name);
        type(login, R.id.passwordEdit, pwd);
        click(login, R.id.loginBtn);
        // Fails after 8 s if the login screen never finishes.
        waitUntil(login::isFinishing);
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out is 0 wide. It is laid out at 480x800 here so the
        // bitmap has a size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        // At 480x800 and 4 bytes a pixel, the bitmap takes 1,536,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The screens.dir system property overrides the folder. A file of the same name is
        // overwritten.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
