/*
 * MIDlet entry point: the constructor stores the instance in midlet, and startApp stores the
 * Display and shows a new Menu; other screens switch views through these statics.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class imed extends MIDlet
{
	public static Display display;
	public static imed midlet;
	public void pauseApp() {}
	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
	public void startApp()
    {
    	display=Display.getDisplay(this);
    	Menu m =new Menu(this);
    	display.setCurrent(m);
    }
    public void exit()
    {
    	notifyDestroyed();
    }
    public imed()
    {
    	midlet=this;
    }
}
