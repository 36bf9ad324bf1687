/*
 * Stand-in for the outside image-saving library that the phone build linked and that no registry
 * serves: only the member Save calls. Encodes 24-bit BMP with the JDK's javax.imageio and writes
 * it through Lib_png3's FileConnection helpers.
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

public class Lib_bmp {
    /** Saves im as 24-bit BMP to path, which Save passes with a leading "/". */
    public static void savebmp(Image im, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(Lib_png3.pixels(im, BufferedImage.TYPE_INT_RGB), "bmp", out);
        Lib_png3.write(out.toByteArray(), "file://" + path);
    }
}
