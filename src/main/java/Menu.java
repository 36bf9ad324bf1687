/*
 * Shows the main menu over a gradient background, with entries to start a new picture, open a
 * file, or exit. The constructor builds the background once with hGradient and keeps the midlet
 * for exit. paint copies the image, then draws the two-colour title and a highlight bar under the
 * selected entry. keyPressed moves the selection with 2 and 8 and acts on it with 5.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas {
    int width;
    int height;
    int xtp,widthrr,widthrg,widthrb,rr,rg,rb,colorr,colorg,colorb,w,h;
    int sind=0,i;
    boolean alpha;
    imed midlet;
    Image im;
    public static Image bg;
    Graphics gr;
    /**
     * Text of the selected entry, kept equal to sstra[sind] so that the highlight bar is sized to
     * it.
     */
    String sstr="начать";
    String[] sstra={"начать","открыть","выход"};
    Font fb=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
    Font fn=Font.getDefaultFont();
    public void paint(Graphics g) {
        g.drawImage(im,0,0,20);
        g.setFont(fb);
        g.setColor(255);
       
        g.drawString("I",20,10,20);
        g.drawString("C",20+fb.stringWidth("Image"),fb.getHeight(),20);

        g.setColor(255,255,0);
        g.drawString("mage",20+fb.stringWidth("I"),10,20);
        g.drawString("reator",20+fb.stringWidth("C")+fb.stringWidth("Image"),+fb.getHeight(),20);

        g.setColor(0x84AD73);
        g.setFont(fn);
        // The bar moves down one font height per entry, and its width follows sstr plus two pixels
        // of padding on each side.
        g.fillRoundRect(w/2-(fn.stringWidth(sstr)/2+2),height/2+4+fn.getHeight()*sind,fn.stringWidth(sstr)+2+2,fn.getHeight()+2,5,5);
        g.setColor(0xFFFFFF);
        g.drawString("начать",w/2,h/2+2,16|1);
        g.drawString(sstra[1],w/2,h/2+2+fn.getHeight()+2,16|1);
        g.drawString("выход",w/2,h/2+(+2+fn.getHeight()+2)*2,16|1);
    }
     /**
      * Uses the same band scheme as in Create: absolute channel spans, with band width equal to
      * width divided by span. Here the loop runs rr+1 times and moves xtp on by widthrr. With
      * width 240, red runs from 15 to 255, so rr is 240 and the bands are one pixel wide, covering
      * x 0 to 240.
      */
     static void hGradient(Menu m, int startRed, int endRed, int startGreen, int endGreen, int startBlue, int endBlue){
        if(startRed < endRed){
            m.rr=endRed - startRed;
        }else   if(endRed < startRed){
            m.rr=startRed-endRed;
        }else{
            m.rr=0;
        }
        if(startGreen < endGreen){
            m.rg=endGreen - startGreen;
        }
        else if(endGreen < startGreen){
            m.rg=startGreen - endGreen;
        }else{
            m.rg=0;
        }
        if(startBlue < endBlue){
            m.rb=endBlue - startBlue;
        }
        else if(endBlue < startBlue){
            m.rb=startBlue - endBlue;
        }else{
            m.rb=0;
        }
        m.im=Image.createImage(m.width, m.height);
        m.gr = m.im.getGraphics();
        m.widthrr = m.width/m.rr;
        m.colorr = startRed;
        m.widthrg = m.width/m.rg;
        m.colorg = startGreen;
        m.widthrb = m.width/m.rb;
        m.colorb = startBlue;
        for(int i=0;i<=m.rr;i++){
            m.gr.setColor(m.colorr, m.colorg, m.colorb);
            m.gr.fillRect(m.xtp, 0,m.widthrr,m.height);
            m.xtp = m.xtp + m.widthrr;
            m.colorr=m.colorr+1;
            m.colorg=m.colorg+1;
            m.colorb=m.colorb+1;
            if(m.colorr<endRed)
                m.colorr=m.colorr-1;
            if(m.colorg<endGreen)
                m.colorg=m.colorg-1;
            if(m.colorb<endBlue)
                m.colorb=m.colorb-1;
        }
    }
    protected void keyPressed(int i) {
        // Keys 2 and 8 wrap the selection between 0 and 2 and update sstr to match.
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
        // Depending on sind, 5 opens the file form with this menu as the screen to return to,
        // exits through the midlet, or shows a new Create canvas.
        if(i==KEY_NUM5){
            if(sind==1){
                new Open(this);
            }
        }
        if(i==KEY_NUM5){
            if(sind==2){
                midlet.exit();
            }
        }
        if(i==KEY_NUM5){
            if(sind==0){
                Create c=new Create();
                imed.display.setCurrent(c);
            }
        }
        repaint();
    }
    public Menu(imed m) {
        setFullScreenMode(true);
        
        w=width=getWidth();
        h=height=getHeight();
        // The red start is 255-width, and no lower than 0 on screens wider than 255.
        hGradient(this,Math.max(0,255-width),255,0, 1, 0,1);
        midlet=m;
     }
}
