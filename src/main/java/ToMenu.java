/*
 * Shows a full-screen yes/no prompt about leaving for the menu, drawn over a grey background built
 * in the constructor. Keys 2 and 8 move the highlight. Key 5 opens a new Menu on the first answer,
 * or returns to the screen passed in on the second.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ToMenu extends Canvas
{
	/**
	 * sind indexes sstra and starts at 1, so the second answer is highlighted first; sstr is reset
	 * to sstra[sind] on every change.
	 */
	int w;int h;int width; int height;int sind=1;
	int xtp,widthr,r,color;
	Image im;Graphics gr;
	Displayable previous;
	Font fn=Font.getDefaultFont();
	String sstr;
	String[] sstra={"Да","Нет"};
	public void paint(Graphics g)
	{
		g.drawImage(im,0,0,20);
		g.setColor(0x84AD73);
		// The highlight moves down one font height per index and is as wide as the selected label
		// plus 4 pixels.
		g.fillRoundRect(w/2-(fn.stringWidth(sstr)/2+2), h/2+30+4+fn.getHeight()*sind,fn.stringWidth(sstr)+4, fn.getHeight()+2,5,5);
		g.setColor(0x000000);
		g.drawString("Да",w/2,h/2+30+2,Graphics.HCENTER|Graphics.TOP);
		g.drawString("Нет",w/2,h/2+30+fn.getHeight()+2+2,Graphics.HCENTER|Graphics.TOP);
		g.drawString("Выйти в меню ?",w/2,h/2-30,Graphics.HCENTER|Graphics.BOTTOM);
	}
	/**
	 * Draws one vertical line per column. The grey level starts at color and rises by one per
	 * column up to 255, so column 0 is darkest.
	 */
	static void createHorizontalGradient(ToMenu cl)
	{
		cl.im=Image.createImage(cl.width,cl.height);
		cl.gr=cl.im.getGraphics();
		// xtp and color are fields that start at 0, and the loop covers w+1 columns.
		for(int i=0;i<=cl.w;i++)
		{
			cl.gr.setColor(cl.color,cl.color,cl.color);
			cl.gr.drawLine(cl.xtp,0,cl.xtp,cl.height);
			cl.xtp++;
			if(cl.color<255)cl.color++;
		}		
	}
	protected void keyPressed(int keyCode)
	{
		if(keyCode==KEY_NUM2){if(sind==0)sind=1;else sind--;sstr=sstra[sind];}
		if(keyCode==KEY_NUM8){if(sind==1)sind=0;else sind++;sstr=sstra[sind];}
		if(keyCode==KEY_NUM5){
		switch(sind)
		{
			case 0:Menu m=new Menu(imed.midlet);imed.display.setCurrent(m);break;
			case 1:imed.display.setCurrent(previous);
		}
		}
		repaint();
	}
	public ToMenu(Displayable screen)
	{
		super.setFullScreenMode(true);
		w=width=getWidth();h=height=getHeight();
		previous=screen;		
		createHorizontalGradient(this);
		sstr=sstra[sind];
	}
}
