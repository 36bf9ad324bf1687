/*
 * Stand-in for the outside image-saving library that the phone build linked and that no registry
 * serves: only the member Save calls. Encodes JPEG with the JDK's javax.imageio and writes it
 * through Lib_png3's FileConnection helpers.
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.microedition.lcdui.Image;

public class Lib_jpeg {
    /** Saves im as JPEG of the given quality, 0 to 100, to path, which Save passes with a leading "/". */
    public static void saveimagetofile(Image im, int quality, String path) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality / 100f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageOutputStream ios = ImageIO.createImageOutputStream(out);
        writer.setOutput(ios);
        writer.write(null, new IIOImage(Lib_png3.pixels(im, BufferedImage.TYPE_INT_RGB), null, null), param);
        ios.close();
        writer.dispose();
        Lib_png3.write(out.toByteArray(), "file://" + path);
    }
}
