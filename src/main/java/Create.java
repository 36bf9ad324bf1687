/*
 * Asks for the width and height of a new picture over a gradient background, then opens the
 * drawing canvas. The constructor fills both numbers with the screen size and builds the
 * background image once with hGradient; paint only copies it and draws the form on top. keyPressed
 * moves a selection over the two fields and OK with 2 and 8. Key 5 starts editing the selected
 * field or confirms. Digits go through inputNumber while a field is edited, and # ends editing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Create extends Canvas {
    int width,height,w,h;
    int num1,num2;
    int xtp,widthrr,widthrg,widthrb,rr,rg,rb,colorr,colorg,colorb;
    /**
     * ch1 and ch2 mark the field that receives digits. noc is true while moving between items and
     * false while a field is edited, which also shows the # hint.
     */
    boolean ch1,ch2,noc=true;
    /**
     * Selected item: 0 is width, 1 is height, 2 is OK.
     */
    int sind;
    Image im;
    Graphics gr;
    Font fn=Font.getDefaultFont();
    public void paint(Graphics g) {
        g.drawImage(im,0,0,20);
        if(sind==2){
        g.setColor(0x84AD73);
        // The OK button gets a green fill only when it is selected; the fields get a yellow frame
        // instead.
        g.fillRoundRect(width/2-fn.stringWidth("OK")/2+2,150,fn.stringWidth("OK"),fn.getHeight()+2,5,5);}
        g.setColor(0xFFFFFF);
        // Anchor 16|1 is TOP|HCENTER. The black boxes below are three digits wide.
        g.drawString("ширина",width/2-20,30,16|1);
        g.drawString("высота",width/2-20,70,16|1);
        g.drawString("OK",width/2,150+1,16|1);
        g.setColor(0);
        g.fillRect(width/2+20,30,fn.stringWidth("999"),fn.getHeight());
        g.fillRect(width/2+20,70,fn.stringWidth("999"),fn.getHeight());
        g.setColor(0xFFFF00);
        switch(sind){
            case 0: g.drawRect(width/2+19,30-1,fn.stringWidth("999"),fn.getHeight());break;
            case 1: g.drawRect(width/2+19,70-1,fn.stringWidth("999"),fn.getHeight());break;
            case 2: break;
        }
        g.drawString(""+num1+"",width/2+20,30,20);
        g.drawString(""+num2+"",width/2+20,70,20);
        
        if(!noc)
            g.drawString("#- OK",0,0+90,20);
     }
    /**
     * Builds the background into im. rr, rg and rb become the absolute span of each channel, and
     * widthrr, widthrg, widthrb are the width divided by those spans, giving the width of one
     * band. With width 240 and red from 0 to 240, widthrr is 1, so each band is one pixel wide.
     * The loop runs rb+1 times, filling a band widthrr wide at xtp and then moving xtp on by
     * widthrb.
     */
    static void hGradient(Create creator, int startRed, int endRed, int startGreen, int endGreen, int startBlue, int endBlue){
        if(startRed < endRed){
            creator.rr=endRed - startRed;
        }else if(endRed < startRed){
            creator.rr=startRed-endRed;
        }else{
            creator.rr=0;
        }
        if(startGreen < endGreen){
            creator.rg=endGreen - startGreen;
        }
        else if(endGreen < startGreen) {
            creator.rg=startGreen - endGreen;
        }else{
            creator.rg=0;
        }
        if(startBlue < endBlue){
            creator.rb=endBlue - startBlue;
        }
        else if(endBlue < startBlue) {
            creator.rb=startBlue - endBlue;
        }else{
            creator.rb=0;
        }
        creator.im=Image.createImage(creator.width, creator.height);
        creator.gr = creator.im.getGraphics();
        creator.widthrr = creator.width/creator.rr;
        creator.colorr = startRed;
        creator.widthrg = creator.width/creator.rg;
        creator.colorg = startGreen;
        creator.widthrb = creator.width/creator.rb;
        creator.colorb = startBlue;
        for(int i=0;i<=creator.rb;i++){
            creator.gr.setColor(creator.colorr, creator.colorg, creator.colorb);
            creator.gr.fillRect(creator.xtp, 0,creator.widthrr,creator.height);
            creator.xtp = creator.xtp + creator.widthrb;
            creator.colorr=creator.colorr+1;
            creator.colorg=creator.colorg+1;
            creator.colorb=creator.colorb+1;
            if(creator.colorr<endRed)
                creator.colorr=creator.colorr-1;
            if(creator.colorg<endGreen)
                creator.colorg=creator.colorg-1;
            if(creator.colorb<endBlue)
                creator.colorb=creator.colorb-1;
        }
    }
    protected void keyPressed(int i) {
        if (i == KEY_NUM2) {
            if(noc){if(sind==0)
                sind=2;
            else sind--;}
        }
        if (i == KEY_NUM8) {
            if(noc){if(sind==2)
                sind=0;
            else sind++;}
        }
        // Digits are applied before the 5 check below. While a field is edited, 5 is typed as a
        // digit, because noc is false and the 5 branch is skipped.
        if(this.ch1){num1=inputNumber(this,num1,i);}
        if(this.ch2){num2=inputNumber(this,num2,i);}
        // On a field, 5 starts editing it from zero; on OK it opens the canvas with the typed
        // size. noc becomes false in each case.
        if(i==KEY_NUM5 & noc){
            switch(sind){
                case 0:
                    ch1=true;
                    num1=0;break;
                case 1:
                    ch2=true;
                    num2=0;
                    break;
                case 2:
                    Initializator nmi=new Initializator(num1,num2);
                    nmi.openCanvas();
                    break;
            }
            noc=false;
        }
        // # is handled after inputNumber, which ignores its code, and returns to navigation.
        if(i==KEY_POUND){noc=true;ch1=false;ch2=false;}
        repaint();
        
    }
    // -8 removes the last digit, digit keys append one
    static int inputNumber(Create crt, int number, int keyCode) {
        // There is no cap here, unlike the colour picker; for example, 24 then key 0 gives 240.
        if (keyCode == -8)
            number /= 10;
        if (keyCode > 47 & keyCode < 58)
            number = number * 10 + keyCode - 48;
        crt.repaint();
        return number;
    }
    public Create() {
        setFullScreenMode(true);
        // Both numbers default to the screen size, so pressing OK straight away creates a
        // full-screen picture.
        w=width=getWidth();
        num1=width;
        h=height=getHeight();
        num2=h;
        // With w=240 the red goes from 0 to 240 and the blue spans 255-w to 255; on wider screens
        // both start at 0. Green spans only 1, which keeps its division valid.
        hGradient(this,Math.max(0,240-w),240,0,1,Math.max(0,255-w), 255);
    }
}
