import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

public class pushpull2 extends Frame implements WindowListener,KeyListener,MouseListener,MouseMotionListener,MouseWheelListener,AdjustmentListener,ActionListener,ItemListener,Runnable {
	String showstatus;
	MenuItem menuitem1;
	MenuItem menuitem2;
	MenuItem menuitem3;
	MenuItem menuitem5;
	MenuItem menu1item0;
	MenuItem menu1item1;
	MenuItem menu1item2;
	MenuItem menu1item3;
	MenuItem menu1item4;
	MenuItem menu1item5;
	MenuItem menu1item6;
	MenuItem menu1item7;
	MenuItem menu1item8;
	MenuItem menu1item9;
	MenuItem menu1item10;
	MenuItem menu1item11;
	MenuItem menu1item12;
	MenuItem menu1item13;
	MenuItem menu1item14;
	MenuItem menu2item1;
	MenuItem menu2item2;
	MenuItem menu2item3;
	MenuItem menu2item4;
	MenuItem menu2item5;
	MenuItem menu2item6;
	MenuItem menu2item7;
	MenuItem menu2item8;
	MenuItem menu3item1;
	MenuItem menu3item2;
	MenuItem menu3item3;
	MenuItem menu3item4;
	MenuItem menu3item5;
	MenuItem menu4item1;
	MenuItem menu4item2;
	MenuItem menu4item3;
	MenuItem menu4item4;
	MenuItem menu4item5;
	MenuItem menu4item6;
	MenuItem menu4item7;
	MenuItem menu5item1;
	MenuItem menu5item2;
	MenuItem menu5item3;
	MenuItem menu5item4;
	MenuItem menu5item5;
	MenuItem menu5item6;
	MenuItem menu5item7;
	MenuItem menu5item8;
	MenuItem menu5item9;
	MenuItem menu6item1;
	MenuItem menu6item2;
	MenuItem menu6item3;
	MenuItem menu6item4;
	MenuItem menu7item1;
	MenuItem menu7item2;
	MenuItem menu7item3;
	MenuItem menu7item4;
	MenuItem menu7item5;
	MenuItem menu8item1;
	MenuItem menu8item2;
	MenuItem menu8item3;
	MenuItem menu8item4;
	MenuItem menu8item5;
	MenuItem menu8item6;
	MenuItem menu9item0;
	MenuItem menu9item;
	MenuItem menu9item1;
	MenuItem menu9item2;
	MenuItem menu9item3;
	MenuItem menu9item4;
	MenuItem menu9item5;
	MenuItem menu9item6;
	MenuItem menu9item7;
	MenuItem menu9item8;
	MenuItem menu9item9;
	MenuItem menu9item10;
	MenuItem menu9item11;
	MenuItem menu9item12;
	MenuItem menu9item13;
	MenuItem menu10item0;
	MenuItem menu10item1;
	MenuItem menu10item2;
	MenuItem menu10item3;
	MenuItem menu10item4;
	MenuItem menu11item1;
	MenuItem menu11item2;
	MenuItem menu11item3;
	MenuItem menu11item4;
	MenuItem menu11item5;
	MenuItem menu11item6;
	MenuItem menu11item7;
	MenuItem menu12item1;
	MenuItem menu12item2;
	MenuItem menu12item3;
	MenuItem menu12item4;
	MenuItem menu12item5;
	MenuItem menu12item6;
	MenuItem menu12item7;
	FileDialog dialog;
	FileDialog dialog1;
	BufferedImage bufferedImage;
	int timeon;
	int timepic;
	int timelapse;
	int ntraps;
	int nbeetles;
	int naggregations;
	double eartrap;
	double earaggregation;
	double groundspeed;
	double simduration;
	double xlen1;
	double ylen1;
	double gridspace;
	double trapgap;
	int ninhibpertree;
	double inhibrad;
	double repelangle;
	double anglerepelled;
	int aggcolor;
	int model;
	double sde;
	int grid;
	String grids;
	int nsimulations;
	int sim;
	String[] sdata = new String[2001];
	int sdct;
	int big;
	int mousetog;
	int superfast;
	int jdialogx;
	int jdialogy;
	int jdialogwidth;
	int jdialogheight;
	Dimension jbox;
	long seed;
	Random rnd;
	JDialog wd1;
	JDialog wdhelp;
	String pathtofile;
	int expx;
	int expy;
	TextField text1;
	TextField text2;
	TextField text3;
	TextField text4;
	TextField text5;
	TextField text6;
	TextField text7;
	TextField text8;
	TextField text9;
	TextField text10;
	TextField text11;
	TextField text13;
	TextField text14;
	TextField text15;
	String[] tmpp = new String[30];
	int helpflag;
	int inflag;
	int desx1;
	int desy1;
	int desx2;
	int desy2;
	int editm;
	int sourcex1;
	int sourcey1;
	int sourcex2;
	int sourcey2;
	int xscale;
	int yscale;
	long delay;
	int xps;
	int yps;
	int error;
	String errormessage;
	int ximg;
	int yimg;
	int xdif;
	int ydif;
	int lowx;
	int lowy;
	int highx;
	int highy;
	int xwidth;
	int ywidth;
	double x1;
	double y1;
	int w;

public void actionPerformed(ActionEvent e) {
		
		if(e.getSource()==menuitem1) {
			dialog.setMode (FileDialog.LOAD);
 	      	dialog.setVisible(true);
 	      	// FileDialog.getFile() is null when the dialog is cancelled. The equals call then
 	      	// throws and the outer catch swallows it, so a cancel changes nothing.
 	      	try{ if(dialog.getFile().equals("")) ;
 	      	else {
 	      		jump=3;
				error=0;  xps=0;  yps=0;  highx=0;  lowx=0;  highy=0;  lowy=0; xdif=0; ydif=0;
				sourcex1=0; sourcey1=0; sourcex2=xwidth; sourcey2=ywidth;
				desx1=0; desy1=0; desx2=xwidth; desy2=ywidth;
 	      		pathtofile = dialog.getDirectory() + dialog.getFile();
		      	pics=dialog.getFile();
		      	
		      		picture2=Toolkit.getDefaultToolkit().getImage(pathtofile);
		  	      MediaTracker mt=new MediaTracker(this);
		  	      if(pc>0) { mt.removeImage(picture2, 0); picture2.flush(); } 
		  	      pc=1;mt.addImage(picture2,0);
		  	      // Blocks until the image finishes or fails. The interrupt is ignored because the
		  	      // status checks below decide success.
		  	      try {mt.waitForID(0);}catch(Exception exgh) {} 
		  	      // ERRORED is tested before COMPLETE so a bad file reports a format or memory
		  	      // message rather than the generic one.
		  	      if((mt.statusAll(false) & MediaTracker.ERRORED)!=0) { errormessage=pathtofile+" is not GIF/JPG format / OR OUT OF MEMORY !";  error=1;flag=1;return; }
		  	    showstatus="Waiting for "+pathtofile+" to Load";
		  	      if(mt.statusID(0,true)!=MediaTracker.COMPLETE) { 
		  	    	  error=1; errormessage="Problem loading "+pathtofile;  flag=1;return;  }
		  	     ximg=picture2.getWidth(this); yimg=picture2.getHeight(this); 
		  	    destroy();
		  	    // The source and destination rectangles start at the window size and shrink to the
		  	    // image when it is smaller in that direction.
		  	    if(ximg<xwidth) { sourcex2=ximg; desx2=ximg;	}
		        if(yimg<ywidth) { sourcey2=yimg; desy2=yimg;	}
				// ximg/100 is integer division before widening, e.g. 250 gives 2.0, not 2.5.
				x1=ximg/100; y1=yimg/100;expx=(int)x1; expy=(int)y1;
		  	    xscale=xwidth; yscale=ywidth;
		  	     // If the full-size buffer cannot be made, a window-sized one is used instead, so
		  	     // offscreenG below still gets a buffer.
		  	     try {offscreenImg=createImage(ximg, yimg); } catch (Exception ery) {destroy();System.out.println("OUT OF MEMORY"); errormessage=" OUT OF MEMORY - load a smaller Image";error=1;offscreenImg = createImage(xwidth, ywidth); }
		  	     offscreenG = offscreenImg.getGraphics();
		  	     requestFocus();
		  	     // flag=2 is reached only when loading succeeded; both failure paths return with
		  	     // flag=1.
		  	     flag=2;
    	      	}
 	      	}catch(Exception error) {}
		}
		if(e.getSource()==menuitem2) {
			  	dialog1.setMode (FileDialog.SAVE);
	 	      	dialog1.setVisible(true);  
	 	      	try{  
	 	      	   if(dialog1.getFile().equals("")) ;
	 	      	   else {
	 	      	      String fileName = dialog1.getFile();
	 	      	      File outputFile = new File(dialog1.getDirectory() + fileName);
					// The buffer is sized to the loaded image, not the window, so the whole
					// offscreen image is saved.
					bufferedImage=new BufferedImage(ximg,yimg,BufferedImage.TYPE_INT_BGR);
					Graphics2D gg=bufferedImage.createGraphics();
					gg.drawImage(offscreenImg,0,0,this);
					// the last three letters of the file name give the image format
					ImageIO.write(bufferedImage,fileName.substring(fileName.length()-3,fileName.length()) ,outputFile);
	 	      	    }
	 	      	}catch(Exception error) {System.out.println(error.getMessage()); }
		}
		if(e.getSource()==menuitem5) {
			Desktop desktop = Desktop.getDesktop();
			if( desktop.isSupported( Desktop.Action.BROWSE ) )
			{
				try
				{
					URI uri = new URI( "http://www.simulation-help.example/h.htm" );
					desktop.browse( uri );
				}
				catch ( URISyntaxException use )
				{
					use.printStackTrace(); 
				}
				catch ( IOException ioe )
				{
					ioe.printStackTrace();
				}
			}
		}
		if(e.getSource()==menuitem3) {
			// If the help window is open it is disposed and helpflag drops to 0, so the next check
			// runs at once and recreates it. This item always ends with a fresh help window and
			// never just closes it.
			if(helpflag==1) { wdhelp.dispose(); helpflag=0; }
			if(helpflag==0) {createWindow();}
		}
		// Each menu choice stores the value and its text in its fixed tmpp slot and then rebuilds
		// the scene with initialize().
		if(e.getSource()==menu1item0)  { ntraps=1;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item1)  { ntraps=2;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item2)  { ntraps=4;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item3)  { ntraps=9;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item4)  { ntraps=16;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item5)  { ntraps=25;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item6)  { ntraps=36;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item7)  { ntraps=49;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item8)  { ntraps=64;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item9)  { ntraps=81;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item10)  { ntraps=100;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item11)  { ntraps=400;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item12)  { ntraps=1024;  tmpp[1]=ntraps+""; initialize(); }
		if(e.getSource()==menu1item13)  { grid=0;  tmpp[2]=grid+""; grids="Spaced Grid";initialize(); }
		if(e.getSource()==menu1item14)  { grid=3;  tmpp[2]=grid+""; grids="Spaced along Periphery";initialize(); }
		if(e.getSource()==menu2item1)  { eartrap=0.1;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item2)  { eartrap=0.25;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item3)  { eartrap=0.5;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item4)  { eartrap=1.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item5)  { eartrap=2.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item6)  { eartrap=3.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item7)  { eartrap=4.0;  tmpp[3]=eartrap+""; initialize(); }
		if(e.getSource()==menu2item8)  { eartrap=5.0;  tmpp[3]=eartrap+""; initialize(); }
		
		if(e.getSource()==menu3item1)  { nbeetles=10;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item2)  { nbeetles=50;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item3)  { nbeetles=200;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item4)  { nbeetles=1000;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu3item5)  { nbeetles=5000;  tmpp[4]=nbeetles+""; initialize(); }
		if(e.getSource()==menu4item1)  { earaggregation=0.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item2)  { earaggregation=0.1;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item3)  { earaggregation=0.25;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item4)  { earaggregation=0.5;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item5)  { earaggregation=1.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item6)  { earaggregation=2.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu4item7)  { earaggregation=3.0;  tmpp[5]=earaggregation+""; initialize(); }
		if(e.getSource()==menu5item1)  { naggregations=1;  tmpp[6]=naggregations+""; initialize(); } 
		if(e.getSource()==menu5item2)  { naggregations=5;  tmpp[6]=naggregations+""; initialize(); } 
		if(e.getSource()==menu5item3)  { naggregations=10;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item4)  { naggregations=20;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item5)  { naggregations=50;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item6)  { naggregations=100;  tmpp[6]=naggregations+""; initialize(); }
		if(e.getSource()==menu5item7)  { aggcolor=1;  tmpp[16]=aggcolor+""; initialize(); }
		if(e.getSource()==menu5item8)  { aggcolor=2;  tmpp[16]=aggcolor+""; initialize(); }
		if(e.getSource()==menu5item9)  { aggcolor=3;  tmpp[16]=aggcolor+""; initialize(); }
		if(e.getSource()==menu6item1)  { groundspeed=0.5;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item2)  { groundspeed=1.0;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item3)  { groundspeed=1.5;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu6item4)  { groundspeed=2.0;  tmpp[7]=groundspeed+""; initialize(); }
		if(e.getSource()==menu7item1)  { simduration=0.25;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item2)  { simduration=0.5;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item3)  { simduration=1.0;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item4)  { simduration=5.0;  tmpp[8]=simduration+""; initialize(); }
		if(e.getSource()==menu7item5)  { simduration=10.0;  tmpp[8]=simduration+""; initialize(); }
		// The area is always square: ylen1 follows xlen1 and only xlen1 is recorded in tmpp[9].
		if(e.getSource()==menu8item1)  { xlen1=100.0; ylen1=100; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item2)  { xlen1=200.0; ylen1=200; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item3)  { xlen1=300.0; ylen1=300; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item4)  { xlen1=1000.0; ylen1=1000; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item5)  { xlen1=2000.0; ylen1=2000; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu8item6)  { xlen1=10000.0; ylen1=10000; tmpp[9]=xlen1+""; initialize(); }
		if(e.getSource()==menu9item0)  { model=1; tmpp[11]="1"; initialize();}
		if(e.getSource()==menu9item)  { model=2;  tmpp[11]="2"; initialize();}		
		// Reseeding with the stored seed before initialize() lets a restarted run repeat the same
		// random sequence. sdct=0 empties the settings record.
		if(e.getSource()==menu9item1)  {flag=3;sim=1;rnd=new Random(seed); initialize(); sdct=0; mousetog=0; flag=1; } 
		if(e.getSource()==menu9item2)  {flag=0;  }
		// Same close-then-reopen order as the help item. The settings dialog is only recreated
		// when editm is 0; otherwise an open one is closed and stays closed.
		if(e.getSource()==menu9item3)  { if(inflag==1) { wd1.dispose(); inflag=0; }  if(inflag==0 && editm==0) {mousetog=0; createWindow1();  }}
		if(e.getSource()==menu9item4) { delay=5; }	
		if(e.getSource()==menu9item5) { delay=30; }	
		if(e.getSource()==menu9item6) { delay=100; }
		if(e.getSource()==menu9item12) { delay=1000; } 		
		if(e.getSource()==menu9item7) { timeon=1; }
		if(e.getSource()==menu9item8) { timeon=0; }
		if(e.getSource()==menu9item9) { nsimulations=1; tmpp[10]="1";}
		if(e.getSource()==menu9item10) { nsimulations=8;tmpp[10]="8"; }
		if(e.getSource()==menu9item13) { if(superfast==1) superfast=0; else superfast=1; }
		// Each branch returns at once so the second test cannot undo the first. If big is neither
		// 1 nor 2, nothing changes and the later checks still run.
		if(e.getSource()==menu9item11) {if(big==2) {big=1;return; } if(big==1) {big=2;return;} }
		
		// Fixed seeds give repeatable runs; the last item uses the clock and so differs each time.
		if(e.getSource()==menu10item0) { seed=1L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item1) { seed=5L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item2) { seed=68L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item3) { seed=12345L; rnd=new Random(seed); initialize(); }
		if(e.getSource()==menu10item4) { seed=System.currentTimeMillis(); rnd=new Random(seed); initialize(); }
		
		if(e.getSource()==menu12item1) { ninhibpertree=0;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item2) { ninhibpertree=1;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item3) { ninhibpertree=2;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item4) { ninhibpertree=3;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item5) { ninhibpertree=4;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item6) { ninhibpertree=5;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu12item7) { ninhibpertree=6;  tmpp[13]=ninhibpertree+""; initialize(); }
		if(e.getSource()==menu11item1) { inhibrad=0.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item2) { inhibrad=0.1; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item3) { inhibrad=0.25; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item4) { inhibrad=0.5; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item5) { inhibrad=1.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item6) { inhibrad=2.0; tmpp[14]=inhibrad+"";  initialize();  }
		if(e.getSource()==menu11item7) { inhibrad=3.0; tmpp[14]=inhibrad+"";  initialize();  }
		
			String a=e.getActionCommand();
			if(a=="Close") { wdhelp.dispose(); helpflag=0; }
			if(a=="Exit program")   { isrunning=false; System.exit(0); }
			if (a=="Cancel")			{ 
				// The dialog's size and position are kept before disposal so it can be reopened in
				// the same place.
				jbox=wd1.getSize();jdialogwidth=(int)jbox .width;jdialogheight=(int)jbox.height; jdialogx=wd1.getX();jdialogy=wd1.getY(); wd1.dispose();}	
			if (a=="Close Box")			{ 
				w3.dispose(); }		
			if (a=="Ok Show")			{ 
				jbox=wd1.getSize();jdialogwidth=(int)jbox .width;jdialogheight=(int)jbox.height; jdialogx=wd1.getX();jdialogy=wd1.getY();
				inflag=1;

				// Integer fields are parsed through Double so decimal text is accepted. The value
				// is truncated and written back, e.g. "9.8" becomes 9. Text that is not a number
				// throws NumberFormatException out of this handler.
				tmpp[1]=text1.getText(); x1=Double.valueOf(tmpp[1]);ntraps=(int)x1; tmpp[1]=""+ntraps; text1.setText(tmpp[1]);
				tmpp[2]=text2.getText(); x1=Double.valueOf(tmpp[2]);grid=(int)x1;	 tmpp[2]=""+grid; text2.setText(tmpp[2]);
				tmpp[3]=text3.getText(); x1=Double.valueOf(tmpp[3]);eartrap=x1;
				tmpp[4]=text4.getText(); x1=Double.valueOf(tmpp[4]);nbeetles=(int)x1; tmpp[4]=""+nbeetles;text4.setText(tmpp[4]); 				
				tmpp[5]=text5.getText(); x1=Double.valueOf(tmpp[5]);earaggregation=x1;
				tmpp[6]=text6.getText(); x1=Double.valueOf(tmpp[6]);naggregations=(int)x1;tmpp[6]=""+naggregations;text6.setText(tmpp[6]);  
				tmpp[7]=text7.getText(); x1=Double.valueOf(tmpp[7]);groundspeed=x1;
				tmpp[8]=text8.getText(); x1=Double.valueOf(tmpp[8]);simduration=x1;
				// The area is square here too; one field sets both lengths.
				tmpp[9]=text9.getText(); x1=Double.valueOf(tmpp[9]);xlen1=x1;ylen1=xlen1; 
				
				tmpp[10]=text10.getText(); x1=Double.valueOf(tmpp[10]);nsimulations=(int)x1;tmpp[10]=""+nsimulations; text10.setText(tmpp[10]); 
				tmpp[11]=text11.getText(); x1=Double.valueOf(tmpp[11]);model=(int)x1;tmpp[11]=""+model;	text11.setText(tmpp[11]);
				// timelapse is always reset to 0 from this dialog and saved as "0".
				tmpp[12]=""; timelapse=0; tmpp[12]="0";
				tmpp[13]=text13.getText(); x1=Double.valueOf(tmpp[13]);ninhibpertree=(int)x1; tmpp[13]=""+ninhibpertree; text13.setText(tmpp[13]);
				
				tmpp[14]=text14.getText(); x1=Double.valueOf(tmpp[14]);inhibrad=x1;
				tmpp[15]=text15.getText(); x1=Double.valueOf(tmpp[15]);repelangle=x1;	
				// Clamping runs only after every field has been parsed, so each bound applies to
				// the final value. Clamped values are written back to both tmpp and the text field
				// to keep the saved file and the dialog in step.
				if(ntraps<0) {ntraps=0; tmpp[1]=""+ntraps; text1.setText(tmpp[1]);}
				// Only layouts 0 and 3 are kept; any other value falls back to 0.
				if((grid!=0) && (grid!=3)) {grid=0; tmpp[2]=""+grid; text2.setText(tmpp[2]);}  else { tmpp[2]=""+grid; }
				if(eartrap<0) {eartrap=0;  tmpp[3]=""+eartrap;  text3.setText(tmpp[3]);} 
				if(nbeetles<1) {nbeetles=1; tmpp[4]=""+nbeetles; text4.setText(tmpp[4]); }
				if(earaggregation<0.0) {earaggregation=0.0; tmpp[5]=""+earaggregation; text5.setText(tmpp[5]); } 
				if(naggregations<0) {naggregations=0; tmpp[6]=""+naggregations; text6.setText(tmpp[6]);  }
				if(groundspeed<0.1) {groundspeed=0.1; tmpp[7]=""+groundspeed; text7.setText(tmpp[7]); }
				if(simduration<0.05) {simduration=0.05; tmpp[8]=""+simduration; text8.setText(tmpp[8]); }
				if(xlen1<1.0) {xlen1=1; tmpp[9]=""+xlen1; text9.setText(tmpp[9]); }
				if(nsimulations<1) { nsimulations=1; tmpp[10]=""+nsimulations; text10.setText(tmpp[10]); }
				if((model!=1)&&(model!=2)) { model=1; tmpp[11]=model+""; text11.setText(tmpp[11]); }
				
				if(ninhibpertree<0) { ninhibpertree=0; tmpp[13]=""+ninhibpertree; text13.setText(tmpp[13]); }	
				if(inhibrad<0.0) { inhibrad=0.0; tmpp[14]=""+inhibrad;  text14.setText(tmpp[14]);  }
				if(repelangle<0.0) { repelangle=0.0; tmpp[15]=""+repelangle;  text15.setText(tmpp[15]);  }
				// Degrees to radians, e.g. 90 becomes about 1.5708.
				anglerepelled=repelangle/180d*Math.PI;
				if(grid==0) {
				// Example: xlen1=100, eartrap=1, ntraps=4 gives (100-2)/(2-1)=98 and trapgap 96.
				// With ntraps=1 the divisor is 0, and double division yields an infinite gridspace
				// instead of throwing.
				gridspace=(xlen1-(2.0*eartrap))/((Math.sqrt(ntraps))-1.0);//re-calculate the gridspace
				trapgap=gridspace-(2.0*eartrap);//re-calculate the trapgap
				}
				
				timepic=0;
				System.out.println("what is tmpp[16] = "+tmpp[16]);
				try {
					// The file is written to the working directory, and failure only prints a
					// message; the settings already in memory still apply.
					BufferedWriter fff= new BufferedWriter(new FileWriter("pushpull2@"+".txt"));
					// Writes tmpp[1] to tmpp[16] one per line, so the line order is the index
					// order: 1 traps, 2 grid, 3 trap EAR, 4 beetles, 5 aggregation EAR, 6
					// aggregations, 7 speed, 8 duration, 9 length, 10 simulations, 11 model, 12
					// timelapse, 13 repellents, 14 repellent radius, 15 repel angle, 16 aggcolor.
					// The menu handlers use the same indices, so changing one means changing both.
					for(w=1;w<=16;w++) {
					fff.write(tmpp[w]+System.getProperty("line.separator")); }
					fff.flush(); fff.close();
					
				}catch(Exception ghj) { System.out.println("no pushpull2@.txt file"); }
				
				wd1.dispose();
				
				//what follows records the settings for printing out the data
				sdct=0;
				if(model==1) { sdct++;sdata[sdct]="Attractive infestations, searchers start anywhere = "+tmpp[11]; }
				if(model==2) { sdct++;sdata[sdct]="Attractive infestations, searchers start from outside = "+tmpp[11]; }
				
				sdct++; sdata[sdct]="Number traps = "+tmpp[1]; 	
			if(grid==0) grids="Spaced in Grid";
			if(grid==1) grids="Spaced Random";
			if(grid==2) grids="No Overlap, Random";
			if(grid==3) grids="Spaced along Periphery";
					 sdct++; sdata[sdct]=grids; 	//puts the trap layout into the records
				     sdct++; sdata[sdct]="EARc of trap = "+tmpp[3]; 	
				     sdct++; sdata[sdct]="Number of aggregations = "+tmpp[6]; 	
				     sdct++; sdata[sdct]="EARc of aggregation = "+tmpp[5]; 	
				     sdct++; sdata[sdct]="Number of searching insects = "+tmpp[4]; 	
				     sdct++; sdata[sdct]="Ground speed = "+tmpp[7]; 	
				     sdct++; sdata[sdct]="Flight duration (h) = "+tmpp[8];
				     
				     										//number of steps is calculated here
				     x1=simduration*3600;
				    
					sdct++; sdata[sdct]="Number of repellents per tree = "+tmpp[13]; 	
				    sdct++; sdata[sdct]="ERRc of repellent = "+tmpp[14]; 	
				    sdct++; sdata[sdct]="Repel Angle right/left former direction = "+tmpp[15]; 	
				     sdct++; sdata[sdct]="Number of steps = "+x1; 	
				     sdct++; sdata[sdct]="X Area length = "+xlen1; 	
				     sdct++; sdata[sdct]="Y Area length = "+ylen1; 
				     // Square metres to square km: 1000 by 1000 gives 1.0.
				     aa=xlen1*ylen1;aa=aa/1000000;
				     sdct++; sdata[sdct]="Number of square km = "+aa; 
				     // sde is held in radians and recorded in degrees.
				     x1=(sde/Math.PI)*180.0; 
				        sdct++; sdata[sdct]="Insect turning angle SDA in degrees = "+x1;				    
					if(model==1) { sdct++; sdata[sdct]="Searchers arise from anywhere"; }
				    if(model==2) { sdct++; sdata[sdct]="Searchers arise from outside";   }
				    sdct++; sdata[sdct]="Number simulations = "+tmpp[10];
				// A new clock-based seed is taken here, so it replaces any fixed seed chosen from
				// the seed menu.
				flag=3; sim=1; seed=(long)System.currentTimeMillis(); rnd=new Random(seed);
				// flag is 3 only while initialize() runs and is then set to 1.
				initialize(); flag=1; 
				}
		
	}
	
}
