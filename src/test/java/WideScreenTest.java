import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/**
 * A screen 320 pixels wide, in a JVM of its own: each gradient keeps its channels inside 0 to 255,
 * so its darkest column is black and the exit prompt's lightest is white.
 */
public class WideScreenTest {
    @Test
    public void gradientsStayInRangeOnWideScreen() throws Exception {
        // Gives a 320 by 320 screen, wider than the large device.
        Menu menu = Phone.mainMenu("--resizableDevice", "320", "320");
        assertEquals(ImedTest.BLACK, Phone.pixel(menu.im, 0, 0));
        menu.keyPressed(Canvas.KEY_NUM5);
        assertEquals(ImedTest.BLACK, Phone.pixel(Phone.current(Create.class).im, 0, 0));
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_NUM0);
        assertEquals(ImedTest.BLACK, Phone.pixel(Phone.current(MenuPaint.class).im, 0, 0));
        drawing.keyPressed(Canvas.KEY_STAR);
        // 319 is the last column of the 320-wide screen.
        assertEquals(ImedTest.WHITE, Phone.pixel(Phone.current(ToMenu.class).im, 319, 0));
    }
}
