import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** выход ends the MIDlet, so it runs in a JVM of its own (the build forks one for each test class). */
public class ExitTest {
    @Test
    public void exitDestroysMidlet() throws Exception {
        Menu menu = Phone.mainMenu();
        // 2 moves the highlight from начать up to выход, and 5 picks it.
        Phone.keys(menu, Canvas.KEY_NUM2, Canvas.KEY_NUM5);
        assertNotSame(imed.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
