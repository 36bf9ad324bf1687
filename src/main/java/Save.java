/*
 * Shows a form for a file path and writes the drawing's current image in the format given by the
 * path's ending. The image is taken from canvas.im at construction. The save command shows a
 * Waiting screen and writes the file on a separate thread. saveFile then returns to the MenuPaint
 * on success, or to the form with the error text.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class Save implements CommandListener {
    Command  saveCommand;
    TextField  tf;
    Image im;
    String path;
    public static String er;
    Form f;
    MenuPaint mp;
    static void saveFile(Save sf) {
        sf.f.append("2.done\n");
        try{
            // Only .jpg, .png and .bmp endings are written, the jpeg at quality 50; any other
            // ending writes nothing and goes back to mp. The jpeg and bmp paths get a leading
            // slash; the png path does not.
            if(sf.path.endsWith(".jpg")) Lib_jpeg.saveimagetofile(sf.im, 50, "/"+sf.path);
            if(sf.path.endsWith(".png")){setAlpha(sf); Lib_png3.save_png(sf.im,sf.path);}
            if(sf.path.endsWith(".bmp")) Lib_bmp.savebmp(sf.im, "/"+sf.path);
        }catch(Exception e){ er=e.toString(); sf.mp.can.er=er; sf.f.append(er+"\n"); imed.display.setCurrent(sf.f); return;}
            imed.display.setCurrent(sf.mp);
    }
    // pixels matching the bottom-right pixel lose their alpha and become transparent
    static void setAlpha(Save sf){
        int[] rgb_=new int[sf.im.getWidth()*sf.im.getHeight()];
        sf.im.getRGB(rgb_, 0, sf.im.getWidth(), 0, 0,sf.im.getWidth(),sf.im.getHeight());
        // getRGB with the width as scanlength fills the rows in order, so the last element is the
        // bottom-right pixel. Subtracting 0xFF000000 from an opaque pixel clears its alpha, so
        // 0xFFFFFFFF becomes 0x00FFFFFF.
        int z=rgb_[sf.im.getWidth()*sf.im.getHeight()-1];
        for(int i=0;i<sf.im.getWidth()*sf.im.getHeight();i++){
            if(rgb_[i]==z){
                rgb_[i]-=0xFF000000;
            }
        }
        sf.im=Image.createRGBImage(rgb_,sf.im.getWidth(),sf.im.getHeight(),true);
    }
    public void createForm() {
        f=new Form("Сохранить...");
        tf=new TextField("путь", "c:/other/a.png", 60, TextField.ANY);
        saveCommand=new Command("Схр", Command.SCREEN, 1);
        f.append(tf);
        f.append("0.1done\n");
        f.addCommand(saveCommand);
        f.addCommand(canvas.cancel);
        f.setCommandListener(this);
        canvas.disp.setCurrent(f);
        f.append("0.2done\n");
    }
    public void commandAction(Command c, Displayable d) {
        f.append("0.9done\n");
        if (c == saveCommand) {
            f.append("1.done\n");
            path = tf.getString();
            final Waiting w=new Waiting();
            canvas.disp.setCurrent(w);
            // The file is written once Waiting is shown and painted; saveFile's return to mp, or to
            // the form with the error, ends it.
            new Thread(){ public void run(){
                while(!w.isShown())Thread.yield();
                w.repaint();w.serviceRepaints();
                saveFile(Save.this);
                f.append("3.done\n");
            }}.start();
        }
        if(c==canvas.cancel)
            canvas.disp.setCurrent(mp);
    }
    public Save(MenuPaint mpo) {
        mp=mpo;
        im=canvas.im;
        createForm();
    }
}
