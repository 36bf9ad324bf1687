/*
 * Opens a drawing canvas of the given size with a new blank image, and does nothing unless both
 * width and height are positive.
 */
import javax.microedition.lcdui.Image;

public class Initializator  {
    public int x, y;
    public void openCanvas() {
        if (x > 0) {
            if (y > 0) {
                canvas canv = new canvas(x, y, imed.display, Image.createImage(x,y));
                imed.display.setCurrent(canv);
            }
        }
    }
    public Initializator(int w,int h) {
       this.x=w;
       this.y=h;
    }
}
