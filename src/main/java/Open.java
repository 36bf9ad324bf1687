/*
 * Shows a form asking for a file path and, on OK, loads that image into a new drawing canvas of
 * the same size. The constructor keeps the screen to return to and builds the form. commandAction
 * handles OK by reading the file, and Cancel by showing that screen again.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class Open implements CommandListener {
    Form f;
    TextField tf2;
    Command ok2;
    Command cancel=canvas.cancel;
    static void createForm(Open op) {
        op.f=new Form("Открыть...");
        op.tf2=new TextField("путь", "c:/pictures/", 60, TextField.ANY);
        op.ok2=new Command("OK", Command.SCREEN, 1);
        op.f.append(op.tf2);
        op.f.addCommand(op.ok2);
        op.f.addCommand(canvas.cancel);
        op.f.setCommandListener(op);
        imed.display.setCurrent(op.f);
    }
    public void commandAction(Command c, Displayable d) {
        if (c == ok2) {
            try {
                Image img2=null;
                FileConnection s2=(FileConnection) Connector.open("file:///"+tf2.getString());
                if(s2.exists()){
                    img2= Image.createImage(s2.openInputStream());
                    s2.close();
                }
                int w2=img2.getWidth();
                int h2=img2.getHeight();
                // The decoded image is copied into a new mutable image of the same size, so the
                // canvas gets one it can draw on.
                Image im2=Image.createImage(w2, h2);
                im2.getGraphics().drawImage(img2, 0, 0, 20);
                canvas can=new canvas(w2, h2, imed.display, im2);
                imed.display.setCurrent(can);
               } catch (Exception ex) {
                f.append(ex.toString());
            }
        }
        if(c==cancel)imed.display.setCurrent(previous);
     }
    Displayable previous;
    public Open(Displayable screen) {
    previous=screen;
    createForm(this);
    }
}
