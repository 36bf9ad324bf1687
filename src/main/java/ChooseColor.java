/*
 * Lets the user pick an RGB colour and hands it back to the drawing canvas. paint draws one of two
 * layouts depending on mode: swatches with the current values in mode 1, or three numeric rows
 * with a selection frame in modes 2 and 3. keyRepeated changes the channels only in mode 1.
 * keyPressed switches modes and routes keys through inputNumber in mode 3. In mode 1, # packs r, g
 * and b into color and shows the stored canvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Colour picker canvas. In mode 1 repeated keys adjust the channels, 2 picks a channel row, 3
 * types digits into it.
 */
public class ChooseColor extends Canvas {
    /**
     * Channel values from 0 to 255. In paint the Graphics parameter hides the int g field, so
     * paint reads the field as this.g.
     */
    int r, g, b,color;
    int x, y;
    int mode=1;
    int num1,num2,num3;
    /**
     * Selected row in modes 2 and 3, kept between 0 and 2.
     */
    int sind;
    /**
     * Row fixed when mode 3 is entered, so the typed digits go to that channel.
     */
    int ischange;
    /**
     * A fixed 240 by 320 area cleared in modes 2 and 3, set in the constructor rather than read
     * from the screen.
     */
    int w,h;
    Image im;
    Display disp;
    boolean firstPaint=true;
    canvas can;
    public void paint(Graphics g) {
        if(mode==1){
        // Runs once, on the first paint only, to load color into the r, g, b fields and keep their
        // starting values.
        if(firstPaint){firstPaint=false;
            // split the initial colour into its components
            g.setColor(color);
            r=g.getRedComponent();
            num1=r;
            this.g=g.getGreenComponent();
            num2=this.g;
            b=g.getBlueComponent();
            num3=b;
        }
        // Mode 1 clears the real screen size, then draws the mixed colour as a 100 pixel square
        // with one 30 pixel swatch per channel below it.
        g.setColor(0, 0, 0);
        g.fillRect(0,0,getWidth(),getHeight());
        
        g.setColor(r, this.g, b);
        g.fillRect(10, 10, 100, 100);
        
        g.setColor(r, 0, 0);
        g.fillRect(10, 120, 30, 30);
        
        g.setColor(0, this.g, 0);
        g.fillRect(50, 120, 30, 30);
        
        g.setColor(0, 0, b);
        g.fillRect(90, 120, 30, 30);

        // Each frame starts one pixel up and left and is one pixel larger. Since drawRect covers
        // both edges, the outline surrounds the filled area. Anchor 20 below is TOP|LEFT.
        g.setColor(0xFFFF00);
        g.drawRect(10-1, 10-1, 100+1, 100+1);
        g.drawRect(10-1, 120-1, 30+1, 30+1);

        g.drawRect(50-1, 120-1, 30+1, 30+1);

        g.drawRect(90-1, 120-1, 30+1, 30+1);

        g.setColor(0xFF0000);
        g.drawString("r",10+9,150+10,20);
        g.drawString(""+r,120,10,20);
        g.setColor(0xFF00);
        g.drawString("g",10+49,150+10,20);
        g.drawString(""+this.g,120,30,20);
        g.setColor(0xFF);
        g.drawString("b",10+89,150+10,20);
        g.drawString(""+b,120,50,20);
            }
        if(mode==2 || mode==3){
            g.setColor(0);
            g.fillRect(0,0,w,h);
            g.setColor(0xFF0000);
            g.drawString("r",10,10,20);
            
            // The box is as wide as three digits in the default font, which is enough for 255.
            g.drawRect(10+19,10-1,Font.getDefaultFont().stringWidth("000"),Font.getDefaultFont().getHeight());
            g.drawString(String.valueOf(r),10+19+1,10,20);

            g.setColor(0xFF00);
            g.drawString("g",10,40,20);
            
            g.drawRect(10+19,40-1,Font.getDefaultFont().stringWidth("000"),Font.getDefaultFont().getHeight());
            g.drawString(String.valueOf(this.g),10+19+1,40,20);

            g.setColor(0xFF);
            g.drawString("b",10,70,20);
            
            g.drawRect(10+19,70-1,Font.getDefaultFont().stringWidth("000"),Font.getDefaultFont().getHeight());
            g.drawString(String.valueOf(b),10+19+1,70,20);

            
            g.setColor(0xFFFF00);
            // Rows are 30 pixels apart, so sind*30 moves the frame to the selected row, for
            // example y 38 around the g text at 40.
            g.drawRect(10+18,10+sind*30-2,Font.getDefaultFont().stringWidth("000")+1,Font.getDefaultFont().getHeight()+1);
        }
        if(mode==3)g.drawString("#-OK",10,120,20);
    }
    /**
     * Holding a key steps a channel by one with wrap-around: 1, 2, 3 raise r, g, b and 7, 8, 9
     * lower them. So 255 plus one becomes 0, and 0 minus one becomes 255.
     */
    protected void keyRepeated(int i) {
        if (mode==1){
            if (i == KEY_NUM1) { 
                r++;
                if (r > 0xFF) {
                    r = 0;}
            }
            if (i == KEY_NUM7) {
                r--;
                if (r < 0) {
                    r = 0xFF;
                }
            }
            if (i == KEY_NUM2) {
                g++;
                if (g > 0xFF) {
                    g = 0;}
            }
            if (i == KEY_NUM8) {
                g--;
                if (g < 0) {
                    g = 0xFF;}
            }
            if (i == KEY_NUM3) {
                b++;
                if (b > 0xFF) {
                    b = 0;}
            }
            if (i == KEY_NUM9) {
                b--;
                if (b < 0) {
                    b = 0xFF;}
            }
        }
        repaint();
    }
    protected void keyPressed(int i) {
        if(mode==1){
            // Packs the channels as 0xRRGGBB, for example r=255, g=128, b=0 gives 0xFF8000, then
            // gives it to the canvas and shows it.
            if(i==KEY_POUND){
                color=(r<<16)|(g<<8)|b;
                can.color=color;
                imed.display.setCurrent(can);
            }
            if(i==KEY_NUM0){
                mode=2;
                repaint();
                // Returning here keeps the same key from being handled again by the mode 2 block
                // below, now that mode is 2.
                return;
            }
        }
        if(mode==2){
            // Keys 2 and 8 move the selection up and down with wrap-around between 0 and 2.
            if(i==KEY_NUM2){
                sind--;
                if(sind<0)sind=2;
            }
            if(i==KEY_NUM8){
                sind++;
                if(sind>2)sind=0;
            }
            if(i==KEY_NUM5){
                mode=3;
                ischange=sind;
                repaint();
                // The return stops this 5 from reaching the mode 3 block, where it would be typed
                // as a digit.
                return;}
            if(i==KEY_NUM0){
                mode=1;}
        }
        if(mode==3){
            // # goes back to mode 2 but still passes through inputNumber, which ignores its key
            // code and leaves the value as it is.
            if(i==KEY_POUND)mode=2;
            switch(ischange){
                case 0:r=inputNumber(this,r,i);break;
                case 1:g=inputNumber(this,g,i);break;
                case 2:b=inputNumber(this,b,i);break;
            }
        }
        repaint();
    }
    // -8 removes the last digit, digit keys append one, up to 255
    static int inputNumber(ChooseColor cc, int number, int i) {
        // Key codes 48 to 57 are the characters 0 to 9. For example, 25 then key 3 gives 253, 25
        // then key 7 gives 257, capped at 255, and -8 turns 253 back into 25. Typing continues
        // from the current value, not from zero.
        if (i == -8) {
            number /= 10;
        }
        if (i > 47  & i < 58) {
            number  = number * 10 + i - 48;
            if (number > 0xFF) {
                number = 0xFF;}
        }
        cc.repaint();
        return number;
    }
    /**
     * Takes the starting colour and the canvas to return to; paint splits the colour into channels
     * the first time it runs.
     */
    public ChooseColor(int c,canvas canv) {
        can=canv;
        setFullScreenMode(true);
        color=c;
        w=240;
        h=320;
     }
}
