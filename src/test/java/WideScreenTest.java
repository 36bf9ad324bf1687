import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * A screen 320 pixels wide, in a JVM of its own: each gradient keeps its channels inside 0 to 255,
 * so its darkest column is black and the exit prompt's lightest is white.
 */
public class WideScreenTest {
    static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;

    @Test
    public void gradientsStayInRangeOnWideScreen() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "320",
                "--impl", "org.microemu.cldc.file.FileSystem", "imed"});
        for (int i = 0; i < 500 && imed.display == null; i++) Thread.sleep(10);
        Menu menu = Phone.current(Menu.class);
        assertEquals(BLACK, Phone.pixel(menu.im, 0, 0));
        menu.keyPressed(Canvas.KEY_NUM5);
        assertEquals(BLACK, Phone.pixel(Phone.current(Create.class).im, 0, 0));
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_NUM0);
        assertEquals(BLACK, Phone.pixel(Phone.current(MenuPaint.class).im, 0, 0));
        drawing.keyPressed(Canvas.KEY_STAR);
        assertEquals(WHITE, Phone.pixel(Phone.current(ToMenu.class).im, 319, 0));
    }
}
