/*
 * Stand-in for the outside image-saving library that the phone build linked and that no registry
 * serves: only the members Save calls. The pixels are read with Image.getRGB, encoded by the JDK's
 * javax.imageio and written through JSR-75 FileConnection.
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import javax.imageio.ImageIO;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public class Lib_png3 {
    /** Saves im as PNG with its alpha to path, given without the "file:///" prefix. */
    public static void save_png(Image im, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(pixels(im, BufferedImage.TYPE_INT_ARGB), "png", out);
        write(out.toByteArray(), "file:///" + path);
    }

    static BufferedImage pixels(Image im, int type) {
        int w = im.getWidth(), h = im.getHeight();
        int[] rgb = new int[w * h];
        im.getRGB(rgb, 0, w, 0, 0, w, h);
        BufferedImage bi = new BufferedImage(w, h, type);
        bi.setRGB(0, 0, w, h, rgb, 0, w);
        return bi;
    }

    /** Creates the file when it is missing and replaces the contents of an existing one. */
    static void write(byte[] data, String url) throws IOException {
        FileConnection fc = (FileConnection) Connector.open(url);
        try {
            if (fc.exists()) fc.truncate(0); else fc.create();
            OutputStream out = fc.openOutputStream();
            out.write(data);
            out.close();
        } finally {
            fc.close();
        }
    }
}
