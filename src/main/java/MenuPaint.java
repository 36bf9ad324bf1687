/*
 * Shows a pop-up menu for the drawing screen over a green gradient, offering save, open and a
 * return to the main menu. The constructor reads the screen size, selects the first entry and
 * builds the background once. keyPressed moves the selection with 2 and 8 and returns to the
 * drawing canvas with 0. On 5 it creates Save, Open or ToMenu, passing itself so that those
 * screens can come back here.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu for the drawing screen: save, open, or back to the main menu. Key 0 returns to the drawing.
 */
public class MenuPaint extends Canvas {
    Image im;
    String sstr;
    String[] sstra={"Сохранить","Открыть","В меню"};
    int sind=0;
    canvas can;
    int w,h,width,height;
    
    Font fn=Font.getDefaultFont();
    public void paint(Graphics g) {
g.drawImage(im,0,0,20);
        g.setColor(0x84AD73);
        g.fillRoundRect(w/2-(fn.stringWidth(sstr)/2+2),height/2+2+fn.getHeight()*sind,fn.stringWidth(sstr)+2+2,fn.getHeight()+2,5,5);
        g.setColor(0);
        g.drawString(sstra[0],w/2,h/2+2,16|1);
        g.drawString(sstra[1],w/2,h/2+2+fn.getHeight()+2,16|1);
        g.drawString(sstra[2],w/2,h/2+(+2+fn.getHeight()+2)*2,16|1);
    }
    static void hGradient(MenuPaint mp){
        // The start values are lowered by the screen width and then rise by one per column up to
        // their caps. All three are clamped at 0 first.
        int rr = 140-mp.w,rg = 255-mp.w,rb = 140-mp.w;
        if(rr < 0)rr = 0;
        if(rg<0) rg=0;
        if(rb<0) rb=0;
        mp.im = Image.createImage(mp.w, mp.h);
        Graphics  g = mp.im.getGraphics();
        // Draws one vertical line per column. For example, width 240 gives red rising from 0 to
        // 140 at column 140 and then holding there, and green rising from 15 to 254 at the last
        // column.
        for(int n=0; n < mp.w; n=n+1){
           g.setColor(rr, rg, rb);
           if(rr<140)
               rr = rr + 1;
           if(rg<255)
               rg = rg + 1;
           if(rb<140)
               rb = rb + 1;
           g.drawLine(n,0,n,mp.height);
        }
    }
    protected void keyPressed(int i) {
        if (i == KEY_NUM2) {
                if(sind==0)sind=2;
        else sind--;
                sstr=sstra[sind];
        }
        if(i==KEY_NUM8){
                if(sind==2)sind=0;
        else sind++;
                sstr=sstra[sind];
        }
        repaint();

        if(i==KEY_NUM0)canvas.disp.setCurrent(can);
        if(i==KEY_NUM5){
            switch(sind){
                case 0:new Save(this);break;
                case 1:new Open(this);break;
                case 2:
                    ToMenu toMenu=new ToMenu(this);
                    canvas.disp.setCurrent(toMenu);
                    break;
            }
        }
    }
    public MenuPaint(canvas c) {
        setFullScreenMode(true);
        // sstr must be set before the first paint, which measures it to size the highlight.
        sstr=sstra[sind];
        can=c;
        w=width=getWidth();
        h=height=getHeight();
        hGradient(this);
     }
}
