/*
 * Pixel editor for a mutable image im. The cursor (xd, yd) moves in image coordinates, and the
 * view scrolls by xp, yp to keep it on screen. Key 3 opens a shape list; a choice clears nod and
 * starts a red on-screen preview that follows the cursor, and key 9 draws it into im through gr in
 * the current colour. keyPressed and keyRepeated update this state, paint shows it, and
 * commandAction handles the list, the text form and image loading.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public class canvas extends Canvas implements CommandListener
{
	Form f;
	public static Command ok2;public static Command ok3;
	public static Command cancel=new Command("Отмена",Command.BACK,2);
	TextField tf,tf2,tf3;
	static Display disp;
	String path="",er="",text="";
	man lm;
	Graphics gr;
	List l;
	String[] figures={"квадраты","линия","текст","круги"};
	/**
	 * im is static, so every instance shares the image being edited; gr draws into it.
	 */
	public static Image im,imt;
	ChooseColor cs;
	public int xd,yd;// координаты пикселя
	public int width,height;// ширина и высота изображения
	public int xtp,ytp;// х и у точки нажатия для квадрата
	public int xp=1,yp=1;// смещение изображения на экране
	public int os;
	public int xe,ye;// х и у точки отжатия для квадрата
	public int color;// цвет
	boolean painting=true,//можно ли рисовать
	drawr=false,//если идет рисование квадрата
	nod=true,// если главный экран
	fillr,	//заполнен ли квадрат
	drawl,rnx,rny,//рисуется ли линия
	drawt,drawa,any,anx,filla;//рисуется ли текст, круг
	
	public void paint(Graphics g)
	{
		// The image is drawn at its scroll offset and the cursor sprite at the cursor's screen
		// position. The bottom bar is os pixels tall and holds a colour swatch and the cursor
		// coordinates.
		if(painting){g.setColor(0xc8c8c8);g.fillRect(0,0,getWidth(),getHeight());
		g.drawImage(im,xp,yp,20);
		g.setColor(0,0,0);g.drawString(er,200,200,20);
		lm.movep(xp+xd,yd+yp);
		lm.paint(g,0,0);
		g.setColor(0x78aaff);g.fillRoundRect(0,getHeight()-os,getWidth(),os,5,5);
		g.setColor(color);g.fillRect(getWidth()-20,2+getHeight()-os,18,10);
		g.setColor(0,0,0);g.drawString(""+xd+":"+yd,0,getHeight()-os-2,Graphics.TOP|Graphics.LEFT);}
		if(drawr){
		if(rnx){xtp=xd;}else{xe=xd;}
		if(rny){ytp=yd;}else{ye=yd;}
		g.setColor(255,0,0);
		// fillRect gets width xe-xtp+1 to cover both end columns, while drawRect already spans
		// width+1 pixels, so both cover the same box; the arcs below follow the same rule.
		if(fillr){g.fillRect(xp+xtp,yp+ytp,-xtp+xe+1,-ytp+ye+1);}else{g.drawRect(xp+xtp,ytp+yp,-xtp+xe,-ytp+ye);}}
		if(drawa){
		if(anx){xtp=xd;}else{xe=xd;}
		if(any){ytp=yd;}else{ye=yd;}
		g.setColor(255,0,0);
		if(filla){g.fillArc(xp+xtp,yp+ytp,-xtp+xe+1,-ytp+ye+1,0,360);}else{g.drawArc(xp+xtp,yp+ytp,-xtp+xe,-ytp+ye,0,360);}}
		if(drawl){g.setColor(255,0,0);g.drawLine(xp+xtp,yp+ytp,xp+xd,yp+yd);}
		if(drawt){g.setColor(color);g.drawString(text,xd+xp,yd+yp,20);}
	}
	static void showFigureList(canvas c)
	{
		c.l=new List("Фигуры",List.IMPLICIT,c.figures,null);
		c.l.addCommand(cancel);
		c.l.setCommandListener(c);
		disp.setCurrent(c.l);
	}
	protected void keyPressed(int key)
	{
		// nod is false while a shape is pending, which blocks keys 5, 1 and 3; the arrow keys only
		// check painting.
		if((key==KEY_NUM5)&painting&nod)setPixel();
		if((key==KEY_NUM1)&painting&nod)
		{
			cs =new ChooseColor(color,this);
			disp.setCurrent(cs);
		}
		if((key==KEY_NUM2)&painting){if(yd>0){yd--;}}
		if((key==KEY_NUM8)&painting){if(yd<height-1){yd++;}}
		if((key==KEY_NUM4)&painting){if(xd>0){xd--;}}
		if((key==KEY_NUM6)&painting){if(xd<width-1){xd++;}}
		
		if((key==KEY_NUM3)&nod){showFigureList(this);}
		if((key==KEY_POUND)&drawr==true){fillr=!fillr;}
		if((key==KEY_POUND)&drawa==true){filla=!filla;}
		if((key==KEY_NUM9)&drawr==true)
		{
			// Committing draws the shape into gr in the current colour and clears rnx and rny, so
			// the next rectangle starts with xtp and ytp fixed.
			rnx=false;rny=false;
			drawr=false;nod=true;gr.setColor(color);if(fillr){gr.fillRect(xtp,ytp,-xtp+xe+1,-ytp+ye+1);}else{gr.drawRect(xtp,ytp,-xtp+xe,-ytp+ye);}
		}
		if((key==KEY_NUM9)&drawa==true)
		{
			anx=false;any=false;
			drawa=false;nod=true;gr.setColor(color);if(filla){gr.fillArc(xtp,ytp,-xtp+xe+1,-ytp+ye+1,0,360);}else{gr.drawArc(xtp,ytp,-xtp+xe,-ytp+ye,0,360);}
		}
		if((key==KEY_NUM9)&drawl==true)
		{
			drawl=false;nod=true;gr.setColor(color);gr.drawLine(xtp,ytp,xd,yd);
		}
		if((drawt==true)&(key==KEY_NUM9))
		{
			// Anchor 20 is TOP|LEFT, so the text's top-left corner sits at the cursor.
			gr.setColor(color);gr.drawString(text,xd,yd,20);nod=true;drawt=false;	
		}
		//перемещение изображения вслед за курсором
		if((xd+xp)>getWidth()-20){xp-=(10);}
		if((yd+yp)>getHeight()-40){yp-=(15);}
		// The view shifts by 10 horizontally and 15 vertically, with a 40-pixel bottom margin for
		// the bar; it scrolls back only while the offset is negative.
		if((xp<0)&(xd+xp)<20){xp+=(10);}
		if((yp<0)&(yd+yp)<20){yp+=(15);}
		
		// While rnx is set the cursor drags xtp, otherwise it drags xe; rny does the same for ytp
		// and ye. This keeps xtp<=xe and ytp<=ye, so the sizes stay non-negative.
		if(drawr&rnx){xtp=xd;}if(drawr&rny){ytp=yd;}
		if(drawr&(rnx==false)){xe=xd;}
		if(drawr&(rny==false)){ye=yd;}
		
		if(drawa&anx){xtp=xd;}if(drawa&any){ytp=yd;}
		if(drawa&(anx==false)){xe=xd;}
		if(drawa&(any==false)){ye=yd;}
		
		if((xd==xe)&(drawr&rnx)){rnx=false;}
		if((yd==ye)&(drawr&rny)){rny=false;}
		// Stepping one left of xtp swaps the roles: xe takes the old xtp and xtp follows the
		// cursor. Example: with xtp=xe=10, key 4 gives xd=9, rnx becomes true with xe=10, and
		// paint sets xtp=9 for a 2-pixel-wide filled box. Walking back to xd=10 reaches xe and
		// clears rnx.
		if((xd-xtp==-1)&(drawr)){rnx=true;xe=xtp;}
		if((yd-ytp==-1)&(drawr)){rny=true;ye=ytp;}
		
		if((xd==xe)&(drawa&anx)){anx=false;}
		if((yd==ye)&(drawa&any)){any=false;}
		if((xd-xtp==-1)&(drawa)){anx=true;xe=xtp;}
		if((yd-ytp==-1)&(drawa)){any=true;ye=ytp;}
		
		if(key==KEY_STAR)
		{
			// ToMenu keeps this screen, so answering no returns here.
			ToMenu tm =new ToMenu(this);
			imed.display.setCurrent(tm);
		}
		if(key==KEY_NUM0)
		{
			MenuPaint mp =new MenuPaint(this);
			imed.display.setCurrent(mp);
		}
		repaint();
	}
	public void setPixel()
	{
		gr.setColor(color);gr.drawLine(xd,yd,xd,yd);
	}
	/**
	 * Holding a key repeats only movement, scrolling and preview tracking; editing and commit keys
	 * need separate presses.
	 */
	protected void keyRepeated(int kc)
	{
		if((kc==KEY_NUM2)&painting){if(yd>0){yd--;}}
		if((kc==KEY_NUM8)&painting){if(yd<height-1){yd++;}}
		if((kc==KEY_NUM4)&painting){if(xd>0){xd--;}}
		if((kc==KEY_NUM6)&painting){if(xd<width-1){xd++;}}
		//перемещение изображения вслед за курсором
		if((xd+xp)>getWidth()-20){xp-=(10);}
		if((yd+yp)>getHeight()-40){yp-=(15);}
		if((xp<0)&(xd+xp)<20){xp+=(10);}
		if((yp<0)&(yd+yp)<20){yp+=(15);}
		
		if(drawr&rnx){xtp=xd;}if(drawr&rny){ytp=yd;}
		if(drawr&(rnx==false)){xe=xd;}
		if(drawr&(rny==false)){ye=yd;}
		
		if(drawa&anx){xtp=xd;}if(drawa&any){ytp=yd;}
		if(drawa&(anx==false)){xe=xd;}
		if(drawa&(any==false)){ye=yd;}
		
		if((xd==xe)&(drawr&rnx)){rnx=false;}
		if((yd==ye)&(drawr&rny)){rny=false;}
		if((xd-xtp==-1)&(drawr)){rnx=true;xe=xtp;}
		if((yd-ytp==-1)&(drawr)){rny=true;ye=ytp;}
		
		if((xd==xe)&(drawa&anx)){anx=false;}
		if((yd==ye)&(drawa&any)){any=false;}
		if((xd-xtp==-1)&(drawa)){anx=true;xe=xtp;}
		if((yd-ytp==-1)&(drawa)){any=true;ye=ytp;}
		repaint();
	}
	public void commandAction(Command c,Displayable d)
	{
		if(c==List.SELECT_COMMAND)
		{
			switch(l.getSelectedIndex())
			{
				// Indices follow figures. A rectangle or circle starts as a zero-size box at the
				// cursor; a line fixes only its start point.
				case 0:drawr=true;nod=false;xtp=xd;ytp=yd;xe=xtp;ye=ytp;disp.setCurrent(this);break;
				case 1:drawl=true;nod=false;xtp=xd;ytp=yd;disp.setCurrent(this);break;
				case 2:showTextForm(this);break;
				case 3:nod=false;drawa=true;xe=xtp=xd;ye=ytp=yd;disp.setCurrent(this);break;
			}
		}
		if(c==ok2)
		{
			try
			{
				// If the file does not exist, imt keeps its previous value. Any exception is
				// appended to f.
				FileConnection fc=(FileConnection)Connector.open("file:///"+tf2.getString());
				if(fc.exists()){imt=Image.createImage(fc.openInputStream());fc.close();}
				xd=0;yd=0;
				width=imt.getWidth();height=imt.getHeight();
				// The loaded image is immutable, so it is copied into a new mutable image of the
				// same size to get a Graphics for editing.
				im=Image.createImage(width,height);
				gr=im.getGraphics();
				gr.drawImage(imt,0,0,Graphics.TOP|Graphics.LEFT);
				disp.setCurrent(this);
			}
			catch(Exception ex){f.append(ex.toString());}
		}
		if(c==cancel)
		{
			disp.setCurrent(this);
		}
		if(c==ok3)
		{
			nod=false;drawt=true;text=tf3.getString();
			disp.setCurrent(this);
		}
	}
	static void showTextForm(canvas can)
	{
		can.f=null;
		can.f=new Form("текст");
		can.tf3=new TextField("текст",null,20,TextField.ANY);
		can.f.append(can.tf3);
		// ok3 is static and recreated for each form; commandAction compares commands by identity,
		// so only the newest form's button matches.
		ok3=new Command("Ок",Command.SCREEN,1);
		can.f.addCommand(ok3);
		can.f.addCommand(cancel);
		can.f.setCommandListener(can);
		disp.setCurrent(can.f);
	}
	public static void setStatic(Display d)
	{
		disp=d;
	}
	/**
	 * img must be mutable, since getGraphics is called on it; width and height bound the cursor.
	 * os is computed before full-screen mode is switched on.
	 */
	public canvas(int width,int height,Display d,Image img)
	{
		setStatic(d);
		im=img;
		gr=im.getGraphics();
		this.width=width;
		this.height=height;
		lm=new man();
		os=getHeight()/13;
		super.setFullScreenMode(true);
	}
}
