/*
 * Shows a full-screen "Wait..." label over a horizontal gradient built by the constructor.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Waiting extends Canvas
{
	int w;int h;
	Image im;
	public void paint(Graphics g)
	{
		g.drawImage(im,0,0,20);
		g.drawString("Wait...",w/2,h/2,Graphics.HCENTER|Graphics.TOP);
	}
	static void createHalfGradient(Waiting wa)
	{
		wa.im=Image.createImage(wa.w,wa.h);
		int rgbV[]=new int[wa.w+1];
		Graphics gr=wa.im.getGraphics();
		int delta=255-wa.w;
		Image gimg;
		for(int i=0;i<wa.w/2;i++)
		{
			// Both loops use one formula: red is 255-i-delta, which is w-i, and the low 16 bits
			// are all set. With w=240, column 0 gets red 240 and column 239 gets red 1.
			rgbV[i]=256*256*(255-i-delta)+65535;
		}
		for(int i=wa.w;i>=wa.w/2;i--)
		{
			rgbV[i]=256*256*(255-i-delta)+65535;
		}
		gimg=Image.createRGBImage(rgbV,wa.w,1,false);
		for(int i=0;i<wa.h+1;i++)
		{
			gr.drawImage(gimg,0,i,20);
		}
	}
	public Waiting()
	{
		super.setFullScreenMode(true);
		w=getWidth();h=getHeight();
		createHalfGradient(this);
	}
}
