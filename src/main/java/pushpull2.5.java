import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import javax.swing.JDialog;

/**_________________________________________________________________________________________________

 PUSH-PULL PEST INFESTATION MANAGEMENT

 *_________________________________________________________________________________________________



 *
 **********************************   Members Variables
 */
public
class pushpull2 
extends Frame 
implements WindowListener, KeyListener,MouseListener,MouseMotionListener,MouseWheelListener,AdjustmentListener,ActionListener,ItemListener,Runnable
  {
  
int model;
int jdialogx,jdialogy,jdialogwidth,jdialogheight;
  
JDialog wd1;
TextField text1,text2,text3,text4,text5,text6,text7,text8,text9,text10,text11,text13,text14,text15,maxred,minred;
int maximumred,minimumred;
TextField level0,level1,level2,level3,level4,level5;
String[] levels=new String[10];
int[] level=new int[10];
TextField redob1,redob2,redob3,redob4,redob5;
int[] redobj=new int[10];
String[] tmpp=new String[30];
int inflag;
Checkbox default1;
int defaults;
int xz1;
int xwidth;
double x1;
int w;

Button but1,but2,but3;
Window w3;
Label   lb1,lb2,lb3,lb4,lb5,lb6,lb7,lb8,lb9,lb10,lb11,lb12,lb14,lb15,lb16;

/**
 * Builds the parameter dialog. Every field is created fresh from tmpp[], and both buttons report
 * to this frame's actionPerformed.
 */
public void createWindow1()
  {     
  wd1 = new JDialog(this, "Modelling Push-Pull Pest Management" );
  // A jdialogx of -1 means no stored bounds, so default placement is computed. Any other value
  // reuses the stored position and size. For example, xwidth 1200 places the dialog at x = 400.
  if(jdialogx == -1)
    {
    jdialogx = 1*xwidth/3;
    jdialogy = 100;
    jdialogwidth = 780;
    jdialogheight = 320; 
    }
  wd1.setBounds(jdialogx, jdialogy, jdialogwidth, jdialogheight );    
  wd1.setLayout(new FlowLayout(FlowLayout.LEFT));
  Color myColor1 =  new Color(115,115,115); 
  wd1.setBackground(myColor1);
  Panel np1 = new Panel(); 
  Color myColor2 =  new Color(195,195,195);         
  np1.setBackground(myColor2);
    // Only models 1 and 2 set lb1. Any other value leaves lb1 as it was before this call.
    if(model == 1) lb1 = new Label ("Simulation Parameters (searchers begin anywhere to find infestations among traps):"); 
    if(model == 2) lb1 = new Label ("Simulation Parameters (searchers begin from outside to find infestations among traps):");
  lb1.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb1.setAlignment (Label.CENTER);
  np1.add (lb1);
  wd1.add(np1);  
  Panel np2 = new Panel(); 
    np2.setBackground(myColor2);
  lb2 = new Label ("Number traps:");
  lb2.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb2.setAlignment (Label.CENTER);
  np2.add (lb2);      
  text1 = new TextField (3);
  text1.setFont (new Font ("Serif", Font.BOLD, 12));
  // Each field is seeded from the tmpp slot with the same number as the field, not in layout
  // order. So text6 appears before text5 and text4 here, and tmpp[12] is never shown.
  text1.setText(tmpp[1]);
  text1.setEditable(true);
  np2.add(text1); 
  lb3 = new Label ("Grid=0; periphery=3:");
  lb3.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb3.setAlignment (Label.CENTER);
  np2.add (lb3);      
  text2 = new TextField (3);
  text2.setFont (new Font ("Serif", Font.BOLD, 12));
  text2.setText(tmpp[2]);
  text2.setEditable(true);
  np2.add(text2); 
  lb4 = new Label ("EARc trap (m):");
  lb4.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb4.setAlignment (Label.CENTER);
  np2.add (lb4);      
  text3 = new TextField (4);
  text3.setFont (new Font ("Serif", Font.BOLD, 12));
  text3.setText(tmpp[3]);
  text3.setEditable(true);
  np2.add(text3); 
  wd1.add(np2);
  Panel np5 = new Panel(); 
    np5.setBackground(myColor2);
  lb5 = new Label ("# Infestations:");
  lb5.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb5.setAlignment (Label.CENTER);
  np5.add (lb5);      
  text6 = new TextField (3);
  text6.setFont (new Font ("Serif", Font.BOLD, 12));
  text6.setText(tmpp[6]);
  text6.setEditable(true);
  np5.add(text6);        
  lb6 = new Label ("Infestation EARc (m):");
  lb6.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb6.setAlignment (Label.CENTER);
  np5.add (lb6);      
  text5 = new TextField (4);
  text5.setFont (new Font ("Serif", Font.BOLD, 12));
  text5.setText(tmpp[5]);
  text5.setEditable(true);
  np5.add(text5); 
  lb7 = new Label ("# Searching insects:");
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb7.setAlignment (Label.CENTER);
  np5.add (lb7);      
  text4 = new TextField (4);
  text4.setFont (new Font ("Serif", Font.BOLD, 12));
  text4.setText(tmpp[4]);
  text4.setEditable(true);
  np5.add(text4);     
  lb8 = new Label ("Insect speed (m/s):");
  lb8.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb8.setAlignment (Label.CENTER);
  np5.add (lb8);      
  text7 = new TextField (3);
  text7.setFont (new Font ("Serif", Font.BOLD, 12));
  text7.setText(tmpp[7]);
  text7.setEditable(true);
  np5.add(text7);
  wd1.add(np5);
  Panel np7 = new Panel(); 
    np7.setBackground(myColor2);
  lb9 = new Label ("Flight time (h):");
  lb9.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb9.setAlignment (Label.CENTER);
  np7.add (lb9);      
  text8 = new TextField (3);
  text8.setFont (new Font ("Serif", Font.BOLD, 12));
  text8.setText(tmpp[8]);
  text8.setEditable(true);
  np7.add(text8);   
  lb14 = new Label ("# Repellents/tree:");
  lb14.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb14.setAlignment (Label.CENTER);
  np7.add (lb14);      
  text13 = new TextField (2);
  text13.setFont (new Font ("Serif", Font.BOLD, 12));
  text13.setText(tmpp[13]);
  text13.setEditable(true);
  np7.add(text13);         
  lb15 = new Label ("Repellent ERRc:");
  lb15.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb15.setAlignment (Label.CENTER);
  np7.add (lb15);      
  text14 = new TextField (3);
  text14.setFont (new Font ("Serif", Font.BOLD, 12));
  text14.setText(tmpp[14]);
  text14.setEditable(true);
  np7.add(text14);      
  lb16 = new Label ("Repel angle (90):");
  lb16.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb16.setAlignment (Label.CENTER);
  np7.add (lb16);      
  text15 = new TextField (2);
  text15.setFont (new Font ("Serif", Font.BOLD, 12));
  text15.setText(tmpp[15]);
  text15.setEditable(true);
  np7.add(text15);   wd1.add(np7);
  Panel np6 = new Panel(); 
    np6.setBackground(myColor2);
  lb10 = new Label ("X = Y axes (m)");
  lb10.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb10.setAlignment (Label.CENTER);
  np6.add (lb10);      
  text9 = new TextField (4);
  text9.setFont (new Font ("Serif", Font.BOLD, 12));
  text9.setText(tmpp[9]);
  text9.setEditable(true);
  np6.add(text9);      
  lb11 = new Label ("# Simulations");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb11.setAlignment (Label.CENTER);
  np6.add (lb11);      
  text10 = new TextField (1);
  text10.setFont (new Font ("Serif", Font.BOLD, 12));
  text10.setText(tmpp[10]);
  text10.setEditable(true);
  np6.add(text10);
  lb12 = new Label ("from anywhere=1, outside=2");
  lb12.setFont (new Font ("Helvetica", Font.BOLD, 12));
  lb12.setAlignment (Label.CENTER);
  np6.add (lb12);      
  text11 = new TextField (1);
  text11.setFont (new Font ("Serif", Font.BOLD, 12));
  text11.setText(tmpp[11]);
  text11.setEditable(true);
  np6.add(text11);
  wd1.add(np6);
  Panel np8 = new Panel(); 
    np8.setBackground(myColor2);
  // but2 is reassigned here and in createWindow3, so it refers to whichever window was built last.
  but2 = new Button("Ok Show");
  but2.addActionListener(this);
  but3 = new Button("Cancel");
  but3.addActionListener(this);
  np8.add(but2);
  np8.add(but3);
  wd1.add(np8);  
  // inflag is set before the dialog is shown, so it is already 1 when events from the dialog
  // arrive.
  inflag = 1;
  wd1.setVisible (true);
  }

  
/**
 * Builds the size-level window for red objects. Rows run from level 5 down to the minimum, and
 * each count field shows redobj[] at the same index.
 */
public void createWindow3()
  {      
  // A plain AWT Window has no title bar or close control, so the "Close Box" button is the only
  // way to dismiss it.
  w3 = new Window(this);
  // xz1 first holds the window's x position and is then reused as the running level total.
  xz1 = 1*xwidth/5;
  w3.setBounds(xz1, 150, 420, 360 );
  w3.setLayout(new FlowLayout(FlowLayout.LEFT));
  Color myColor1 =  new Color(195,195,195);          
  w3.setBackground(myColor1);
  
  // Default levels are rebuilt only when a maximum exists and defaults is 1. Otherwise the user's
  // levels[] from earlier passes are shown unchanged.
  if((maximumred > 0) && (defaults == 1)) 
    {
    // default levels: split the maximum into five equal steps
    x1 = maximumred/5.0;
    xz1 = 0;
    for(w=1; w<=4;w++) 
      { 
      // Each step adds the truncated step size, so the truncation builds up and level 5 takes the
      // remainder. For example, maximumred 23 gives x1 = 4.6, steps of 4, levels 4, 8, 12, 16, and
      // then 23.
      xz1 = xz1 + (int) x1;
      // levels[] (text) and level[] (numbers) are kept in step at every index.
      levels[w] = ""+xz1; level[w] = xz1; 
      }
    levels[5] = ""+maximumred; level[5] = maximumred;   
    levels[0] = "0"; level[0] = 0;  
    // This writes into the level fields made by an earlier call, before they are replaced below.
    // The new fields then take their text from levels[], which is why levels[] must be filled
    // first.
    level4.setText(levels[4]);  level3.setText(levels[3]); level2.setText(levels[2]); level1.setText(levels[1]); level0.setText("0");
    }
  
  Panel n0 = new Panel(); 
  lb11 = new Label ("Minimum:");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 14));
  lb11.setAlignment (Label.CENTER);
  n0.add (lb11);      
  minred = new TextField (5);
  minred.setFont (new Font ("Serif", Font.BOLD, 14));
  minred.setText(""+minimumred);
  // Minimum and maximum are display-only here. They change only through minimumred and maximumred.
  minred.setEditable(false);
  n0.add(minred);      
  lb12 = new Label ("Maximum:");
  lb12.setFont (new Font ("Helvetica", Font.BOLD, 14));
  lb12.setAlignment (Label.CENTER);
  n0.add (lb12);      
  maxred = new TextField (5);
  maxred.setFont (new Font ("Serif", Font.BOLD, 14));
  maxred.setText(""+maximumred);
  maxred.setEditable(false);
  n0.add(maxred); 
   // The checkbox starts in the state of defaults. Toggling it is reported to this frame's
   // itemStateChanged.
   if(defaults == 1) 
        {
        default1 = new Checkbox("Default");
        default1.setState(true);
        }
    else
        {
        default1 = new Checkbox("Default");
        default1.setState(false);
        }
        default1.addItemListener(this);
        n0.add(default1);
  w3.add(n0);  
        
  Panel n00 = new Panel(); 
    n00.setBackground(myColor1);      
  lb1 = new Label ("Red Objects: Size Levels AND Numbers");
  lb1.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb1.setAlignment (Label.CENTER);
  n00.add (lb1);   
  w3.add(n00);
  
  Panel n3 = new Panel(); 
    n3.setBackground(myColor1);   
    
  lb2 = new Label ("Enter Level 5:");
  lb2.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb2.setAlignment (Label.CENTER);
  n3.add (lb2);      
  level5 = new TextField (5);
  level5.setFont (new Font ("Serif", Font.BOLD, 14));
  level5.setText(levels[5]);
  level5.setEditable(true);

  lb7 = new Label (" # of size 4-5:");   
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb7.setAlignment (Label.CENTER);
  n3.add (level5);  
  n3.add (lb7);      
  redob5= new TextField (5);
  redob5.setFont (new Font ("Serif", Font.BOLD, 14));
  redob5.setText(redobj[5]+"");
  // Count fields are read-only, because they show results held in redobj[], not input.
  redob5.setEditable(false);
  n3.add (redob5);  
  
  w3.add(n3); 
  Panel n4 = new Panel(); 
  n4.setBackground(myColor1);
  lb3 = new Label ("Enter Level 4:");
  lb3.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb3.setAlignment (Label.CENTER);
  n4.add (lb3);      
  level4 = new TextField (5);
  level4.setFont (new Font ("Serif", Font.BOLD, 14));
  level4.setText(levels[4]);
  level4.setEditable(true);
  n4.add(level4); 
  lb8 = new Label (" # of size 3-4:");
  lb8.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb8.setAlignment (Label.CENTER);
  n4.add (lb8);                   
  redob4= new TextField (5);
  redob4.setFont (new Font ("Serif", Font.BOLD, 14));
  redob4.setText(redobj[4]+"");
  redob4.setEditable(false);
  n4.add (redob4); 
  w3.add(n4);  
  Panel n5 = new Panel(); 
  n5.setBackground(myColor1);  
  lb4 = new Label ("Enter Level 3:");
  lb4.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb4.setAlignment (Label.CENTER);
  n5.add (lb4);      
  level3 = new TextField (5);
  level3.setFont (new Font ("Serif", Font.BOLD, 14));
  level3.setText(levels[3]);
  level3.setEditable(true);
  n5.add(level3);
  lb9 = new Label (" # of size 2-3:");
  lb9.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb9.setAlignment (Label.CENTER);
  n5.add (lb9);   
  redob3= new TextField (5);
  redob3.setFont (new Font ("Serif", Font.BOLD, 14));
  redob3.setText(redobj[3]+"");
  redob3.setEditable(false);
  n5.add (redob3); 
  w3.add(n5);  
  Panel n6 = new Panel(); 
  n6.setBackground(myColor1);
  lb5 = new Label ("Enter Level 2: ");
  lb5.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb5.setAlignment (Label.CENTER);
  n6.add (lb5);      
  level2 = new TextField (5);
  level2.setFont (new Font ("Serif", Font.BOLD, 14));
  level2.setText(levels[2]);
  level2.setEditable(true);
  n6.add(level2);
  lb10 = new Label (" # of size 1-2:");
  lb10.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb10.setAlignment (Label.CENTER);
  n6.add (lb10);   
  redob2= new TextField (5);
  redob2.setFont (new Font ("Serif", Font.BOLD, 14));
  redob2.setText(redobj[2]+"");
  redob2.setEditable(false);
  n6.add (redob2); 
  w3.add(n6);  
  Panel n7 = new Panel(); 
   n7.setBackground(myColor1);
  lb6 = new Label ("Enter Level 1: ");
  lb6.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb6.setAlignment (Label.CENTER);
  n7.add (lb6);      
  level1 = new TextField (5);
  level1.setFont (new Font ("Serif", Font.BOLD, 14));
  level1.setText(levels[1]);
  level1.setEditable(true);
  n7.add(level1);
  // lb11 and lb7 are reassigned again in this method, so afterwards they refer to the lower-row
  // labels.
  lb11 = new Label (" # of size min.-1:");
  lb11.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb11.setAlignment (Label.CENTER);
  n7.add (lb11); 
  redob1= new TextField (5);
  redob1.setFont (new Font ("Serif", Font.BOLD, 14));
  redob1.setText(redobj[1]+"");
  redob1.setEditable(false);
  n7.add (redob1); 
  w3.add(n7); 
  Panel n01 = new Panel(); 
  n01.setBackground(myColor1);
  lb7 = new Label ("Enter Minimum: ");
  lb7.setFont (new Font ("Helvetica", Font.BOLD, 16));
  lb7.setAlignment (Label.CENTER);
  n01.add (lb7);      
  level0 = new TextField (5);
  level0.setFont (new Font ("Serif", Font.BOLD, 14));
  level0.setText(levels[0]);
  level0.setEditable(true);
  n01.add(level0);
  w3.add(n01);   
  
  Panel n8 = new Panel(); 
    n8.setBackground(myColor1);
  but1 = new Button("Update");
  but1.addActionListener(this);
  but2 = new Button("Close Box");
  but2.addActionListener(this);
  n8.add(but1);
  n8.add(but2);
  w3.add(n8);  
  w3.setVisible(true);
  }
}
