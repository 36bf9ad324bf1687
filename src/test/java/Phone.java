import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.app.Headless;

/**
 * Runs imed in MicroEmulator's Headless as the emulator starts it, and waits for the screens that
 * the MIDlet shows, since Display.setCurrent takes effect on the emulator's own thread.
 */
class Phone {
    /** The phone's c:/ in the emulator's file system, under the user.home that the build sets. */
    static final File C = new File(System.getProperty("user.home"), ".microemulator/filesystem/c:");

    /** Starts the MIDlet on its first call, or asks it to start again; returns its new main menu. */
    static Menu mainMenu() throws Exception {
        return mainMenu("--device", "org/microemu/device/large/device.xml");
    }

    /** The same, started on the device that the arguments give. */
    static Menu mainMenu(String... device) throws Exception {
        Displayable before = null;
        // Headless.main is called once per JVM; later calls restart the running MIDlet with
        // startApp.
        if (imed.midlet == null) {
            List<String> args = new ArrayList<>(Arrays.asList(device));
            args.addAll(Arrays.asList("--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "imed"));
            Headless.main(args.toArray(new String[0]));
        } else {
            // The screen before startApp, so the wait below does not take the old menu for the new
            // one.
            before = imed.display.getCurrent();
            imed.midlet.startApp();
        }
        // Up to 500 tries 10 ms apart, about 5 seconds.
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            // display stays null until the MIDlet has set it.
            Displayable d = imed.display == null ? null : imed.display.getCurrent();
            if (d instanceof Menu && d != before) return (Menu) d;
        }
        throw new AssertionError("no main menu");
    }

    /** Waits until a screen of the type is current. */
    static <T> T current(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            if (type.isInstance(imed.display.getCurrent())) return type.cast(imed.display.getCurrent());
        }
        throw new AssertionError("not a " + type.getName() + " but " + imed.display.getCurrent());
    }

    /** Waits until the screen is current again. */
    static void back(Displayable screen) throws InterruptedException {
        for (int i = 0; i < 500 && imed.display.getCurrent() != screen; i++) Thread.sleep(10);
        if (imed.display.getCurrent() != screen) throw new AssertionError(screen + " is not current");
    }

    /** The listener that a form's commands go to, which MIDP 2.0 gives no getter for. */
    static CommandListener listener(Displayable screen) throws Exception {
        // The method is not public, so it is opened through reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommandListener");
        m.setAccessible(true);
        return (CommandListener) m.invoke(screen);
    }

    /** Presses the keys on the screen, through its own keyPressed. */
    static void keys(Canvas screen, int... keys) throws Exception {
        // keyPressed is protected, so it is called through reflection; the call still reaches the
        // screen's own override.
        Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        keyPressed.setAccessible(true);
        for (int key : keys) keyPressed.invoke(screen, key);
    }

    /** Opens a new picture from the main menu: начать, width, height, OK. */
    static canvas newPicture(Menu menu, int width, int height) throws Exception {
        menu.keyPressed(Canvas.KEY_NUM5);
        Create create = current(Create.class);
        create.keyPressed(Canvas.KEY_NUM5);
        type(create, width);
        keys(create, Canvas.KEY_POUND, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        type(create, height);
        keys(create, Canvas.KEY_POUND, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        return current(canvas.class);
    }

    static void type(Canvas screen, int number) throws Exception {
        // Digit characters equal MIDP's key codes, so '7' is 55, the same as KEY_NUM7.
        for (char digit : String.valueOf(number).toCharArray()) keys(screen, digit);
    }

    static int pixel(int x, int y) {
        return pixel(canvas.im, x, y);
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        // Reads one pixel as ARGB, so the scan length of 1 is enough.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
