import com.sun.management.OperatingSystemMXBean;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.management.ManagementFactory;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The window handles its own window, key, mouse, slider, button and checkbox events and also runs
 * as a thread. This part builds the help dialog and turns slider, checkbox, key and wheel input
 * into fields.
 */
public class pushpull2 extends Frame implements WindowListener,KeyListener,MouseListener,
MouseMotionListener,MouseWheelListener,AdjustmentListener,ActionListener,ItemListener,Runnable{

 Runtime runt;
 JDialog wdhelp;
   int maximumred;
   TextField level0;
   TextField level1;
   TextField level2;
   TextField level3;
   TextField level4;
   String levels[]=new String[10];
   int level[]=new int[10];
   int helpflag;
   int desx1,desy1,desx2,desy2;
   int sourcex1,sourcey1,sourcex2,sourcey2;
   int xscale;
   int yscale;
   int xwd;
   int ywd;
   int defaults;
   int redboost;
   int greenboost;
   int blueboost;
   int rndcolor;
   int range;
   float freememory;
   float totalmemory;
   float maxmemory;
   int textareawidth;
   int textareaheight;
   int xz1;
   int yz1;
   int xdd;
   int ydd;
   int xtm;
   int ytm;
   int xps;
   int yps;
   int sz;
   int den;
   int shape;
   String shapes[]=new String[5];
   int ximg,yimg;
   String temp;
   int xwidth;
   int ywidth;
   double x1;
   double bb;
   int min;
   int i;
   int k;
   int w;
   String pics;
   int flag;
   String sa;
   TextArea notesArea;
   String mynotes;
   String note;
   int pressX;
   int pressY;
   Scrollbar sb1;
   Scrollbar sb2;
   Scrollbar sb3;
   Scrollbar sb4;
   Scrollbar sb5;
   Scrollbar sb6;
   Scrollbar sb7;
   Scrollbar sb8;
   Scrollbar sb9;
   Scrollbar sb10;
   TextArea sb1tx;
   TextArea sb2tx;
   TextArea sb3tx;
   TextArea sb4tx;
   TextArea sb5tx;
   TextArea sb6tx;
   TextArea sb7tx;
   TextArea sb8tx;
   TextArea sb9tx;
   TextArea sb10tx;
   TextArea sb11tx;

/**
 * Builds and shows the help dialog: an optional picture, system details and the wrapped help text,
 * plus a Close button.
 */
public void createWindow(){

    helpflag=1;
    wdhelp=new JDialog(this,"  Help Notes - PUSHPULL2.JAR  (Pest Management Science)");
    textareaheight=32;
    textareawidth=70;
    JPanel pan2=new JPanel();
      try{
        // The relative file name is resolved against the working directory. If it cannot be read,
        // the catch below replaces the picture with an empty label.
        BufferedImage image = ImageIO.read(new File("pushpull2a50.jpg"));
        JLabel icon2=new JLabel(new ImageIcon(image));
        pan2.add(icon2);
            }catch(Exception e){
                // without the picture the text area gets the full width
                textareawidth=120;
                JLabel icon2=new JLabel("");
                pan2.add(icon2);
            }
  notesArea=new TextArea(textareaheight,textareawidth);
  notesArea.setFont(new Font("Helvetica",Font.PLAIN,12));
  note="(c) 2011-2022 by Alex Sample*";

    note=note+"Sample, A. and Tester, B. 2022. Modelling push-pull management of pest insects using repellents and attractive traps in fruit tree orchards. Pest Management Science  https://doi.example/10.0000/example.0001*";

      temp=System.getProperty("os.name");
      note=note+" "+temp+"  OS      ";
      temp=System.getProperty("os.arch");
      if(temp.indexOf("x86")>=0)temp="VM  32-bit"; 
      else temp="VM  64-bit";
      note=note+" System "+temp+"^";
      note=note+ "  ("+ System.getProperty("sun.arch.data.model")+"-bit version)^";// either"32" or "64"
      
   // This is the total size in bytes of the file system root.
   long t=new File("/").getTotalSpace();
   final OperatingSystemMXBean osb =(OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
   String username=System.getProperty("user.name");
   Runtime.getRuntime().maxMemory();
   long f=osb.getTotalPhysicalMemorySize();
   if(t>950000000l)temp=" 1 TeraByte";
   else temp=" "+(t/(1000000l))+ " MegaBytes";
   note=note+" Hard Disk Size = "+temp+"^";
   // The RAM size is shown in whole gigabytes using decimal units, so 16,000,000,000 bytes shows
   // as 16.
   if(f<9500000l)temp=" "+(f/(1000000))+" MegaBytes^";
   else temp=" "+(f/(1000000000))+" GigaBytes^";
   note=note+" RAM Size = "+temp;
   note=note+" User Name = "+username+"^";
  temp=System.getProperty("java.version");
  note=note+" "+ temp + " Java Runtime Version ";
  temp=System.getProperty("java.vendor") ;
  note=note+"from "+ temp +"^";
      // The collection runs first so that the memory figures read below reflect the state after
      // it.
      runt.gc();
    maxmemory=runt.maxMemory();
    // The byte count is divided by 1048576 to give MB. For example, 2147483648 bytes shows as
    // 2048.
    xz1=(int)((float)maxmemory/(float)(1024*1024));
   note=note+" Memory allotted (Xmx) to Java = "+(xz1)+" MB^";
   totalmemory=runt.totalMemory();
   freememory=runt.freeMemory();
   xz1=(int)((float)totalmemory/(float)(1024*1024));
   note=note+" Java memory used at peak activity = "+(xz1)+" MB*";
   note=note+" HOW TO USE PROGRAM...see TOP MENU LINE*";
   note=note+" [File] (see top left)._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" [Save image] - Has file dailog to save screen as JPG, PNG, or GIF image. Or use Print Screen key and paste into graphic program.^";
   note=note+" [Help Notes] - The help file you are looking at now.^";
   note=note+" [Goto Website] - go to the website of Alex Sample at www.sample-site.example^";
   note=note+" [Exit program] - leave the program or use Red [X] at top right.*";
   note=note+" [# Traps]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" drop down menu of number of attractive traps and how they are arranged. All of the parameters can be entered more easily in menu at far right top [Run/Stop Simulation].*";
   note=note+" [Trap EARc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose from drop down menu an Effective Attraction Radius of circle for attractive trap, or enter exact value in drop down menu [Run/Stop Simulation].*";
   note=note+" [# Beetles]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of initial insects (1 to 5000 or less), or enter exact value in drop down menu at top right.*";
   note=note+" [Natural EARc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose radius of infestations, aggregations, or females (natural attraction), or enter exact value in drop down menu at top right.*";
   note=note+" [# Infestations]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of infestations (1 to 5000 or less), or enter exact value in drop down menu at top right.*";
   note=note+" [Repellent ERRc]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose ERRc of repellent (effective repellent radius of circle), or enter exact value in drop down menu at top right.*";
   note=note+" [Repellents/tree]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose number of repellents per tree <6 but can try more if smaller radii, or enter exact value in drop down menu at top right.*";
   note=note+" [Searchin speed]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose search speed in m/sec (should be appropriate for your insect flight speed, or enter exact value in drop down menu at top right.*";
   note=note+" [Flight Duration]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" choose hours of flight duration (sum total), or enter exact value in drop down menu at top right.*";
   note=note+" [Side of AREA]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" chose side of plot area (1 ha = 100 m sides), or enter exact value in drop down menu at top right.*";
   note=note+" [Run/Stop Simulation]._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._._.^";
   note=note+" All parameters above can be selected in the drop down menu [Enter Values] by entering exact values and these are saved for next time, even if you leave the program, hopefully self explanatory but can experiment.*";

   note=note+" when selected you can choose number of traps (Blue disks, use 4, 9, 16, 25, 36, 49, 64 etc. for regular grids) but keep the number of traps reasonable, whether the traps are placed ";
   note=note+" in grid (if possible, and if not then uses smaller even grid and rest are placed at random) or ";
   note=note+" on the periphery (just inside the square).^";

   note=note+" You then select the EARc of trap, number of infestations (usually < 100), select radius of infestation (remember if high number infestations ";
   note=note+" then smaller radius or will give error. You can have <=10,000 insects but will be very slow, usually 1000 insects or less. ";
   note=note+" Enter an insects flight speed (m/s) like 0.5 or 1 m/s. Flight hours should be the total until exhaustion, so not much more than 2 to 4 hours probably. ";
   note=note+" Enter repellents per tree (0, 1, 2, 3, or up to 5 or 6 depending on radius ERRc which is entered next. The total repellents in area must be <=50,000. ";
   note=note+" The seconds repelled (or steps repelled) - this is how long after contacting EERc of repellent that the insects seems blind and does not land in an aggregation. ";
   note=note+" However, the insect can be caught by a pheromone trap. This is the push part. The X- and Y- axes are the same and usually 100 m but can be varied. ";
   note=note+" You can have 1 to many simulations before program stops. The insects can start from anywhere inside the plot area or they can come initially from ";
   note=note+" the perimeter as if they had immigrated into the area. However, no insects can leave the area. ";
   note=note+" Finally you click mouse on [Ok Show] to see the simulation. Click the mouse anywhere to toggle PAUSE of simulation. (this means click mouse again and simulation continues). ";
   note=note+" In the drop down menu [Run/Stop Simulation] it also possible to start and stop the simulations, slow down or speed up the movement, or really superfast (shows image update every 100 steps, not every step). ";
   note=note+" You can also change size of insects, small or large (default).*";

 note=note+" If there is a program crash (i.e. too many traps, too large EARc etc.). However, I put some limitations but may not have thought of all possible. In case of freeze try to exit with red [X] at top right. You can also go to the Command Window and close it, but if this does not work then you may need to press [Ctrl][Alt][Delete] for Task Manager and then stop the program...can take some time.^";

note=note+" Have FUN ! - Alex Sample, (c) 2011-2021^";// end helpfile

note=note+"*";
note=note+"To make Icons of this program: (1) mouse right click anywhere on Desktop screen, a popup window appears and (2) select [New], (3) then select [Shortcut...], (4) A wizard appears and you, (5) [Browse...] to the directory";
note=note+" and pushpull2.jar (select this), (6) This will create a Desktop Icon and shortcut to pushpull2.jar^";
note=note+" Then right-click the icon and see [Properties] at bottom of popup window. Then";
note=note+" (7) click [Change Icon...], (8) then [Browse...] and browse to the pshb64x64.ico which is the only image showing up.";
note=note+" (9) then [OK], (10) and [Apply] then [OK].*";
note=note+" To put a folder and programs into the Start -> All Programs menu, (1) right-click [start] button (lower left screen)";
note=note+" [Open All Users], [Programs folder], [File] and [New Folder], type in any name such as Java Programs and <Enter>.";
note=note+" In Windows Explorer, Browse to the program and then Drag the program to the [start] button, then [All Programs] and into the new folder";
note=note+" named Java Programs. You can change the icon by right click the program in All Programs menu and then [Customize] and [Change Icon] and [Browse...] and follow instructions.*";

      // wrap the text: break at a space past the width, "*" ends a paragraph, "^" ends a line
      mynotes="";
      i=0;
      min=0;
      k=0;
      // The note is wrapped by hand. i counts characters since the last break, so a line breaks at
      // the first space after more than textareawidth characters (the 71st or later when the width
      // is 70). The space stays at the end of the line.
      while(k<note.length()){
         sa=note.substring(k,k+1);
         i++;
         if((sa.equals(" "))&&(i>textareawidth)){mynotes=mynotes+note.substring(min,k+1)+"\n";min=k+1;i=0;}
         // "*" and "^" are dropped from the output. "*" closes a paragraph with a blank line, and
         // "^" closes a single line. Both reset the count.
         if(sa.equals("*")){mynotes=mynotes+note.substring(min,k)+"\n\n";min=k+1;i=0;}
         if(sa.equals("^")){mynotes=mynotes+note.substring(min,k)+"\n";min=k+1;i=0;}
         k++;
      }
      // Text after the last break is added only if characters were counted. A note ending in "*"
      // therefore adds nothing here.
      if(i>0)mynotes=mynotes+note.substring(min,k);
      notesArea.setText(mynotes);
      notesArea.setEditable(false);
    Container contentPane = wdhelp.getContentPane();
    pan2.setBackground(new Color(0,0,255));
    pan2.add(notesArea);
    JButton test=new JButton("Close");
    test.setBorder(BorderFactory.createRaisedBevelBorder());
    // Close goes to this frame's action handler.
    test.addActionListener(this);
    pan2.add(test);
    JScrollPane jz=new  JScrollPane(pan2);
    contentPane.add(jz,BorderLayout.CENTER);
    wdhelp.setBounds(50,150,1300,600);//X,Y, width, height
    wdhelp.setVisible(true);
}// end createwindow Help Notes





   /**
    * Ticking the checkbox plays the sound and spreads levels 0 to 5 evenly from 0 up to
    * maximumred.
    */
   public void itemStateChanged(ItemEvent e2){
      Checkbox s3=(Checkbox)e2.getItemSelectable();
              {
                    {
                    {
                        boolean t=s3.getState();
                        if(t)defaults=1;
                        else defaults=0;
                        if(defaults==1)playsoundfile("lt-drip.au");
                        // Levels are rebuilt only when the box is checked and maximumred is
                        // positive. Otherwise the existing levels and fields stay as they are.
                        if((maximumred>0)&&(defaults==1)){
                                        x1=(double)maximumred/5.0d;
                                              xz1=0;
                                              // Each level adds x1 to the already truncated value,
                                              // so rounding builds up. For example, maximumred=255
                                              // gives x1=51.0 and levels 51, 102, 153, 204.
                                              // maximumred=7 gives x1=1.4 and levels 1, 2, 3, 4.
                                              for(w=1;w<=4;w++){
                                                    xz1=(int)((double)xz1+x1);
                                                    levels[w]=(""+xz1);
                                                    level[w]=xz1;
                                              }
                                              // Level 5 is always maximumred itself. Only levels 0
                                              // to 4 are shown in text fields.
                                              levels[5]=(""+maximumred);
                                              level[5]=maximumred;
                                              levels[0]="0";
                                              level[0]=0;
                                              level4.setText(levels[4]);
                                              level3.setText(levels[3]);
                                              level2.setText(levels[2]);
                                              level1.setText(levels[1]);
                                              level0.setText("0");
                        }//emd maximumred>0
                    }
           }
     }
   }// end itemStateChanged



/**
 * Copies every slider value into the fields and labels, then shows a summary line that includes
 * the image name and size.
 */
public void adjustmentValueChanged(AdjustmentEvent e2){
   sb1tx.setText("X\n"+sb1.getValue());
   sb2tx.setText("Y\n"+sb2.getValue());
   shape=sb3.getValue();
   // shape indexes shapes, which has five entries, so sb3 must stay within 0 to 4.
   sb3tx.setText("Shape\n"+shapes[shape]);
   sb4tx.setText("Size\n"+sb4.getValue());
   sb5tx.setText("Density\n"+sb5.getValue());
   sb6tx.setText("Red\n"+sb6.getValue());
   sb7tx.setText("Green\n"+sb7.getValue());
   sb8tx.setText("Blue\n"+sb8.getValue());
   sb9tx.setText("RND\n"+sb9.getValue());
   sb10tx.setText("Sim\n"+sb10.getValue());
       xwd=sb1.getValue();
       ywd=sb2.getValue();
       sz=sb4.getValue();
       den=sb5.getValue();
       redboost=sb6.getValue();
       greenboost=sb7.getValue();
       blueboost=sb8.getValue();
       rndcolor=sb9.getValue();
       range=sb10.getValue();
                 // range/2 is integer division, so the floor changes nothing and the test is true
                 // for every nonzero even value. Even values move up to the next odd one (2
                 // becomes 3, 4 becomes 5), and 0 stays 0.
                 if((range!=0)&&(range/2==Math.floor(range/2)))range++;
                 if(range==2)range=3;
         sb11tx.setText("X="+xwd+" Y="+ywd+" Shape="+shapes[shape]+" Size="+sz+" Density="+den+" R="+redboost+" G="+greenboost+" B="+blueboost+" RND="+rndcolor+" Sim="+range+"\n"+pics+"   "+ximg+" x "+yimg);
   }// end adjustmentvalueChanged








   public void keyTyped(KeyEvent e2){
   }
   public void keyPressed(KeyEvent e2){
               processKeys(e2);
               // The key event is consumed so no other listener handles it again.
               e2.consume();
               return;
   }
   public void keyReleased(KeyEvent e2){
   }
   /**
    * Left and right arrows shift bb, and Escape changes flag.
    */
   public void processKeys(KeyEvent e2){
      // While flag is 4 every key is ignored, and keys are handled at all only while flag is 0.
      if(flag==4)return;
      if(flag==0){
        int j=e2.getKeyCode();
        // The else pairs with the inner if. Since flag is 0 inside this block, Escape always sets
        // flag to 1.
        if(j==KeyEvent.VK_ESCAPE)if(flag==1)flag=3;
        else flag=1;
        if(j==KeyEvent.VK_LEFT){
        // Each arrow press moves bb by 0.05, and bb is kept within -1.0 to 1.0.
        bb=bb+0.05;if(bb>1.0)bb=1.0;
        }
        if(j==KeyEvent.VK_RIGHT){
          bb=bb-0.05;if(bb< -1.0)bb=-1.0;
        }
      }
   }

   public void mouseWheelMoved(MouseWheelEvent e2){
               // This local i hides the field i of the same name.
               int i=e2.getWheelRotation();
               pressX=e2.getX();
               pressY=e2.getY();
               xdd=pressX;
               ydd=pressY;
               xtm=xps;
               ytm=yps+20*i;
               // xdd and ydd were just set to the press point, so xz1 and yz1 are always 0. The
               // net effect is that each wheel notch moves yps by 20 pixels (positive rotation
               // moves down), and xps does not change.
               xz1=pressX-xdd;
               xps=xtm-xz1;
               yz1=pressY-ydd;
               yps=ytm-yz1;
               // The upper limits are applied before the lower ones. If the image is smaller than
               // the view, the offset therefore ends at 0 and never goes negative.
               if(xps>(ximg-xwidth))xps=ximg-xwidth;
               if(yps>(yimg-ywidth))yps=yimg-ywidth;
               if(xps<0)xps=0;
               if(yps<0)yps=0;
               // The source rectangle starts at the clamped offset and spans xscale by yscale. The
               // destination always fills 0 to xwidth by 0 to ywidth.
               sourcex1=xps;
               sourcey1=yps;
               sourcex2=xps+xscale;
               sourcey2=yps+yscale;
               desx1=0;
               desy1=0;
               desx2=xwidth;
               desy2=ywidth;
             }

}// end class
