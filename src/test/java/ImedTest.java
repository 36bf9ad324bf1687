/*
 * Each test drives imed from a fresh main menu through the screens' own key handlers, as a user
 * would press keys. It waits on Phone for each screen to become current, then checks the state of
 * that screen or the pixels of the picture. Pictures are read through the static canvas.im, so a
 * check sees whichever picture the test opened last. The helpers save, move and shape bundle key
 * sequences that several tests repeat.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import org.junit.Before;
import org.junit.Test;

/** One test a job of imed, each reached from the main menu, as a user presses the phone's keys. */
public class ImedTest {
    /**
     * Opaque black and white as Image.getRGB returns them, with alpha in the top byte;
     * WideScreenTest reuses both.
     */
    static final int BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;
    Menu menu;

    @Before
    public void mainMenu() throws Exception {
        // Phone.mainMenu either starts the MIDlet or calls startApp again, and returns only a Menu
        // that differs from the screen current before. So each test gets a new menu, even though
        // the MIDlet lives on across tests in this JVM.
        menu = Phone.mainMenu();
    }

    @Test
    public void menuHighlightWrapsOn2And8() {
        // The highlight starts on начать, since 5 opens Create. A 2 from there wraps up to the
        // last item, выход.
        menu.keyPressed(Canvas.KEY_NUM2);
        assertEquals("выход", menu.sstr);
        // From выход, an 8 wraps back to начать, and the next 8 reaches открыть.
        menu.keyPressed(Canvas.KEY_NUM8);
        assertEquals("начать", menu.sstr);
        menu.keyPressed(Canvas.KEY_NUM8);
        assertEquals("открыть", menu.sstr);
    }

    @Test
    public void newPictureOpensTypedSizeAndNothingForWidthZero() throws Exception {
        menu.keyPressed(Canvas.KEY_NUM5);
        Create create = Phone.current(Create.class);
        // 5 opens the width field and # leaves it with nothing typed. 8 8 move to OK and 5 presses
        // it. With width zero, Create stays current, and the sleep gives a new screen time to
        // appear if one would.
        Phone.keys(create, Canvas.KEY_NUM5, Canvas.KEY_POUND, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        Thread.sleep(200);
        assertSame(create, imed.display.getCurrent());
        // 2 2 climb back to the width field and 5 opens it. Typing 1 2 3 and then key -8 leaves
        // 12.
        Phone.keys(create, Canvas.KEY_POUND, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM5, '1', '2', '3', -8, Canvas.KEY_POUND);
        assertEquals(12, create.num1);
        // 8 5 opens the height field, 7 is typed, # leaves it, and 8 5 presses OK.
        Phone.keys(create, Canvas.KEY_NUM8, Canvas.KEY_NUM5, '7', Canvas.KEY_POUND, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        canvas drawing = Phone.current(canvas.class);
        // Both the shared image and the canvas's own size follow the typed 12 by 7.
        assertEquals(12, canvas.im.getWidth());
        assertEquals(7, canvas.im.getHeight());
        assertEquals(12, drawing.width);
        assertEquals(7, drawing.height);
    }

    @Test
    public void cursorStopsAtEdgesAnd5SetsPixel() throws Exception {
        canvas drawing = Phone.newPicture(menu, 2, 2);
        // At the origin, 4 and 2 leave the cursor where it is.
        Phone.keys(drawing, Canvas.KEY_NUM4, Canvas.KEY_NUM2);
        assertEquals(0, drawing.xd);
        assertEquals(0, drawing.yd);
        // Two presses each way from 0,0 stop at 1,1, the last pixel of a 2 by 2 picture.
        Phone.keys(drawing, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM8, Canvas.KEY_NUM8);
        assertEquals(1, drawing.xd);
        assertEquals(1, drawing.yd);
        // 5 inks only the pixel under the cursor, in the default black.
        drawing.keyPressed(Canvas.KEY_NUM5);
        assertEquals(BLACK, Phone.pixel(1, 1));
        assertEquals(WHITE, Phone.pixel(0, 1));
    }

    @Test
    public void colourPickerSetsDrawingColour() throws Exception {
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_NUM1);
        ChooseColor chooser = Phone.current(ChooseColor.class);
        for (int i = 0; i < 500 && chooser.firstPaint; i++) Thread.sleep(10); // its first paint loads the colour
        // A held 7 and then a held 3 leave red at 255.
        chooser.keyRepeated(Canvas.KEY_NUM7);
        chooser.keyRepeated(Canvas.KEY_NUM3);
        assertEquals(255, chooser.r);
        // 128 typed and then key -8 leaves green at 12.
        Phone.keys(chooser, Canvas.KEY_NUM0, Canvas.KEY_NUM8, Canvas.KEY_NUM5, '1', '2', '8', -8, Canvas.KEY_POUND);
        assertEquals(12, chooser.g);
        // Typing 9 9 after 12 goes past 255, and green ends at 255.
        Phone.keys(chooser, Canvas.KEY_NUM5, '9', '9', Canvas.KEY_POUND);
        assertEquals(255, chooser.g);
        Phone.keys(chooser, Canvas.KEY_NUM0, Canvas.KEY_POUND);
        Phone.back(drawing);
        // The drawing colour is kept as plain RGB with no alpha byte: red and green at 255, blue
        // at 1.
        assertEquals(0xFFFF01, drawing.color);
    }

    @Test
    public void shapesGoIntoImageOn9() throws Exception {
        canvas drawing = Phone.newPicture(menu, 300, 30);
        // The anchor is 1,1 and the corner is 3,2. # then 9 puts the shape into the image, which
        // inks 2,2 but not 4,2 past the corner.
        move(drawing, 1, 1);
        shape(drawing, 0);
        move(drawing, 2, 1);
        Phone.keys(drawing, Canvas.KEY_POUND, Canvas.KEY_NUM9);
        assertEquals(BLACK, Phone.pixel(1, 1));
        assertEquals(BLACK, Phone.pixel(2, 2));
        assertEquals(WHITE, Phone.pixel(4, 2));

        // The box runs from 10,2 to 14,6. Its middle, 12,4, is inked while the anchor corner,
        // 10,2, stays white.
        move(drawing, 7, 0);
        shape(drawing, 3);
        move(drawing, 4, 4);
        Phone.keys(drawing, Canvas.KEY_POUND, Canvas.KEY_NUM9);
        assertEquals(BLACK, Phone.pixel(12, 4));
        assertEquals(WHITE, Phone.pixel(10, 2));

        // The shape runs from 14,10 to 17,13, and both end points are inked.
        move(drawing, 0, 4);
        shape(drawing, 1);
        move(drawing, 3, 3);
        drawing.keyPressed(Canvas.KEY_NUM9);
        assertEquals(BLACK, Phone.pixel(14, 10));
        assertEquals(BLACK, Phone.pixel(17, 13));

        move(drawing, 0, 5);
        shape(drawing, 2);
        // Picking shape 2 opens a form for the text, which is filled in and confirmed as its OK
        // command would.
        Form form = Phone.current(Form.class);
        drawing.tf3.setString("Ab");
        drawing.commandAction(canvas.ok3, form);
        Phone.back(drawing);
        drawing.keyPressed(Canvas.KEY_NUM9);
        boolean inked = false;
        // The text's exact pixels depend on the font, so any black in the box below and right of
        // the cursor at 17,18 counts.
        for (int x = 17; x < 40; x++) for (int y = 18; y < 30; y++) inked |= Phone.pixel(x, y) == BLACK;
        assertTrue(inked);

        move(drawing, 213, 0); // past x 220 the view scrolls, and shapes still go where the cursor is
        shape(drawing, 0);
        move(drawing, 2, 1);
        drawing.keyPressed(Canvas.KEY_NUM9);
        // The cursor sits at 230,18 and then 232,19, the same image coordinates as without
        // scrolling.
        assertEquals(BLACK, Phone.pixel(230, 18));
        assertEquals(BLACK, Phone.pixel(232, 19));
        assertEquals(WHITE, Phone.pixel(233, 19));
        move(drawing, 3, 0);
        shape(drawing, 3);
        move(drawing, 4, 4);
        drawing.keyPressed(Canvas.KEY_NUM9); // fill stays on
        assertEquals(BLACK, Phone.pixel(237, 21));
        assertEquals(WHITE, Phone.pixel(235, 19));
    }

    @Test
    public void heldKeysDrawRectangleUpAndLeftOfItsAnchor() throws Exception {
        canvas drawing = Phone.newPicture(menu, 9, 9);
        // The held keys move the cursor from 5,5 to 3,3, so the corner lies up and left of the
        // anchor.
        move(drawing, 5, 5);
        shape(drawing, 0);
        for (int i = 0; i < 2; i++) {
            drawing.keyRepeated(Canvas.KEY_NUM4);
            drawing.keyRepeated(Canvas.KEY_NUM2);
        }
        Phone.keys(drawing, Canvas.KEY_POUND, Canvas.KEY_NUM9);
        // The box covers 3,3 through 5,5 and nothing to the left of 3 or right of 5.
        assertEquals(BLACK, Phone.pixel(3, 3));
        assertEquals(BLACK, Phone.pixel(5, 5));
        assertEquals(WHITE, Phone.pixel(2, 3));
        assertEquals(WHITE, Phone.pixel(6, 5));
    }

    @Test
    public void saveWritesPngJpgAndBmp() throws Exception {
        canvas drawing = Phone.newPicture(menu, 16, 8);
        // With the cursor at the origin, 5 inks 0,0, and every other pixel stays blank.
        drawing.keyPressed(Canvas.KEY_NUM5);
        drawing.keyPressed(Canvas.KEY_NUM0);
        MenuPaint paintMenu = Phone.current(MenuPaint.class);
        new File(Phone.C, "other").mkdirs();
        for (String type : new String[] {"png", "jpg", "bmp"}) {
            File file = new File(Phone.C, "other/a." + type);
            // An old file is deleted first, so a save that failed would show as a failed read, not
            // as a stale pass.
            file.delete();
            save(paintMenu, "c:/other/a." + type);
            Phone.back(paintMenu);
            BufferedImage read = ImageIO.read(file);
            assertEquals(16, read.getWidth());
            assertEquals(8, read.getHeight());
            if (type.equals("jpg")) {
                // JPEG is lossy, so only the blue byte is bounded: dark at the inked pixel and
                // near white at the far corner.
                assertTrue((read.getRGB(0, 0) & 0xFF) < 0x80);
                assertTrue((read.getRGB(15, 7) & 0xFF) > 0xE0);
            } else {
                assertEquals(BLACK, read.getRGB(0, 0));
                // PNG keeps alpha, so the blank corner reads as fully transparent white; BMP has
                // no alpha and reads as opaque white.
                assertEquals(type.equals("png") ? 0x00FFFFFF : WHITE, read.getRGB(15, 7));
            }
        }
    }

    @Test
    public void paintMenu0ReturnsToDrawing() throws Exception {
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_NUM0);
        Phone.current(MenuPaint.class).keyPressed(Canvas.KEY_NUM0);
        Phone.back(drawing);
    }

    @Test
    public void failedSaveStaysOnFormWithItsError() throws Exception {
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_NUM0);
        Form form = save(Phone.current(MenuPaint.class), "c:/no such folder/a.png");
        // The error can arrive after the command returns, so the test polls for up to five
        // seconds.
        for (int i = 0; i < 500 && drawing.er.isEmpty(); i++) Thread.sleep(10);
        Phone.back(form);
        assertTrue(drawing.er.startsWith("java.io.IOException"));
        boolean shown = false;
        // Items from index 1 on are read as StringItems, and at least one must begin with the
        // stored error text.
        for (int i = 1; i < form.size(); i++) shown |= ((StringItem) form.get(i)).getText().startsWith(drawing.er);
        assertTrue(shown);
    }

    @Test
    public void starAsksBeforeGoingBackToMenu() throws Exception {
        canvas drawing = Phone.newPicture(menu, 2, 2);
        drawing.keyPressed(Canvas.KEY_STAR);
        // 5 at once keeps the current choice and returns to the drawing.
        Phone.current(ToMenu.class).keyPressed(Canvas.KEY_NUM5);
        Phone.back(drawing);
        drawing.keyPressed(Canvas.KEY_STAR);
        // 8 moves to the other choice and 5 confirms it, which leads to a new main menu.
        Phone.keys(Phone.current(ToMenu.class), Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertNotEquals(menu, Phone.current(Menu.class));
    }

    /** Сохранить on the paint menu, the path typed and Схр; returns the save form. */
    static Form save(MenuPaint paintMenu, String path) throws Exception {
        // 5 on the paint menu opens the Сохранить form. Its listener is fetched by reflection,
        // because the form gives no getter.
        paintMenu.keyPressed(Canvas.KEY_NUM5);
        Form form = Phone.current(Form.class);
        Save save = (Save) Phone.listener(form);
        save.tf.setString(path);
        save.commandAction(save.saveCommand, form);
        return form;
    }

    /** Moves the cursor right and down with 6 and 8. */
    static void move(canvas drawing, int right, int down) {
        // All moves right are made before any move down, and the cursor stops at the picture's
        // edges.
        for (int i = 0; i < right; i++) drawing.keyPressed(Canvas.KEY_NUM6);
        for (int i = 0; i < down; i++) drawing.keyPressed(Canvas.KEY_NUM8);
    }

    /** 3 opens the shape list, and the shape is picked from it as the list's select does. */
    static void shape(canvas drawing, int index) throws Exception {
        // The previous step may just have returned to the drawing, so this waits for it before
        // pressing 3.
        Phone.back(drawing);
        drawing.keyPressed(Canvas.KEY_NUM3);
        List list = Phone.current(List.class);
        list.setSelectedIndex(index, true);
        drawing.commandAction(List.SELECT_COMMAND, list);
    }
}
