/*
 * LayerManager holding one sprite, loaded from the p.bmp resource, used as the editor cursor;
 * movep places it, and the view window is fixed at 240 by 320.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class man extends LayerManager
{
	Sprite point;
	public void paint(Graphics g)
	{
		super.paint(g,0,0);
	}
	public void movep(int x,int y)
	{
		point.setPosition(x,y);
	}
	public man()
	{
		try
		{
			point=new Sprite(Image.createImage(this.getClass().getResourceAsStream("p.bmp")));
		}
		catch(Exception ex){}
		super.setViewWindow(0,0,240,320);
		super.append(point);
	}
}
