import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;
import java.util.Random;

public class pushpull2 extends Frame implements WindowListener,KeyListener,MouseListener,MouseMotionListener,MouseWheelListener,AdjustmentListener,ActionListener,ItemListener,Runnable {

double movex3,movey3,movez3,xsl3,zsl3,sx3,sy3,transx,transy,xlen,ylen,zlen,dv3,x3d,y3d,z3d;

int timeon;

int[] rc = new int[15];
int[] gc = new int[15];
int[] bc = new int[15];

int ntraps,nbeetles,naggregations;
double eartrap,earaggregation,groundspeed,xlen1,ylen1;
/**
 * Beetle arrays are used from index 1, so they hold up to 10000 beetles.
 */
double[] xv = new double[10001];
double[] yv = new double[10001];
double[] av = new double[10001];
double[] inhibited = new double [10001];
double[] jv = new double[10001];
double[] kv = new double[10001];
double[] pv = new double[10001];
double[] qv = new double[10001];
double[] inhibx = new double [50001];
double[] inhiby = new double [50001];
double inhibrad;
int ninhibitors;
double anglerepelled;
double mad,dsr,sde,ph,qh;                   
int istep;
double meansteps;                                                            
int sdct,killm,mated;
String[] sdata = new String[2001];  
Random rnd;
int xz1,xz2,yz1,yz2,ywidth;
double x1,x2,aa,bb,cc,zi,z,zz,gg,ff;
int gflag,gflag1,gflag2,j,k,v,h,ok;

	Graphics offscreenG;

	public void destroy() {
		offscreenG.dispose();
	}
	/**
	 * Painting directly skips the default background clear, which would make the frame flicker.
	 */
	public final void update(Graphics g){
		paint(g);
	}

public void brightcolor(){
	// Fills entries 1 to 8 with one of seven full-intensity colours. Index 0 and 9 to 14 are left
	// as they are.
	k = 1;
	while(k <=8){
		j =(int) ((double) Math.random() * 7.0);
		if(j == 0){ rc[k] = 255;  gc[k] = 0;  bc[k] = 0;   }
		if(j == 1){  rc[k] = 0;  gc[k] = 255;  bc[k] = 0;   }
		if(j == 2){  rc[k] = 0;  gc[k] = 0;  bc[k] = 255;   }
		if(j == 3){   rc[k] = 255;  gc[k] = 255;  bc[k] = 0;   }
		if(j == 4){  rc[k] = 0;  gc[k] = 255;  bc[k] = 255;   }
		if(j == 5){   rc[k] = 255;  gc[k] = 0;  bc[k] = 255;   }
		if(j == 6){ rc[k] = 255;  gc[k] = 255;  bc[k] = 255;   }
		k = k + 1;
	}
}


public void pshb(){  // move beetles
	
	h = 0;
	// Active beetles sit at indices 1 to nbeetles - killm - mated; removed ones end up past that
	// limit.
	while(  h < nbeetles - killm - mated  )  {
		h = h + 1;
			// log(0) would be infinite, so zero draws are rejected.
			x1 = 0.0; while( x1 == 0.0 ){ x1 = rnd.nextDouble();  }                     // nonzero random number for the log below
			x2 =  Math.sqrt(-2.0 * (double)  Math.log( x1 ))  * (double)  (( (double)  Math.cos((double) rnd.nextDouble() * 3.141592653589793 * 2.0 )) * sde); // Box & Muller with mu=0
                        if ( Double.isNaN(x2))  x2 = 0.0;                                           // guard against rare NaN results
                        av[h] = av[h] + x2;

			// One add or subtract keeps av within [0, 2π] only while the random turn is less than
			// a full turn.
			if( av[h] > 2.0 * 3.141592653589793) av[h] = av[h] - 2.0 * 3.141592653589793;
			if( av[h] < 0.0) av[h] = av[h] + 2.0 * 3.141592653589793;
			// Ends only once a heading keeps both coordinates inside the field, so groundspeed
			// must fit within xlen1 and ylen1 or no heading may pass.
			ok = 0; while( ok == 0){   ok = 1;                                  // pick a new heading until the step stays inside the field
                        ph = groundspeed * (double) Math.cos(av[h]) + xv[h];
	                if(ph > xlen1 || ph < 0.0){ av[h] =  (double) rnd.nextDouble() * 3.141592653589793 * 2.0; ok = 0; }
			qh = groundspeed * (double) Math.sin(av[h]) + yv[h];
                        if(qh > ylen1 || qh < 0.0){ av[h] =  (double) rnd.nextDouble() * 3.141592653589793 * 2.0; ok = 0; }
                        }
		
			
                for(v = 1; v <= ntraps; v++){ gflag = 0; 
                       if ( !( (jv[v] < ph-dsr) || (jv[v] > ph + dsr) || (kv[v] < qh-dsr)  || (kv[v] > qh + dsr) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - jv[v])*( xv[h] - jv[v]) + ( yv[h] - kv[v])*( yv[h] - kv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - jv[v])*( ph - jv[v]) + ( qh - kv[v])*( qh - kv[v]));
			// A zero distance would divide by zero in zz; the tiny value keeps the ratio finite.
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			// Law of cosines gives the cosine of the angle at the beetle between its step and the
			// line to the trap. For aa=5, bb=3 and cc=4, zz=(25+9-16)/30=0.6.
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			// Clamping keeps zi above zero so zz/zi stays finite, and stops rounding past ±1 from
			// making the square root NaN.
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = (double) Math.sqrt( ( 1.0 - zz*zz * 1.0)* 1.0)  ; 
			x1 = (double) Math.atan( zz / zi );
			// atan(zz/zi) equals asin(zz), so z is acos(zz). For zz=0.6, z is about 0.927 rad.
			z = (-1.0 * x1) + 3.141592653589793 / 2.0;
		if(cc <= eartrap || aa <= eartrap )gflag = 3;
	    if( gflag == 0)	{ if(z >= 3.141592653589793 / 2.0) gflag = 1; }          //obtuse angle
	    // gg is the trap's distance from the line of the step and ff is how far along the step the
	    // nearest point lies. The beetle is caught only if that point comes before the step ends.
	    // For aa=5 and z=0.927, gg=4 and ff=3, which is not below bb=3, so only the cc endpoint
	    // test can catch it.
	    if( gflag == 0){ gg =  aa *  Math.sin( z );  ff =  aa * (double) Math.cos( z);   if(gg <= eartrap && ff < bb)  gflag = 3; }
		
		 // Swap-remove: the last active beetle is copied into slot h and h steps back so that
		 // beetle still moves this round. Raising killm shrinks the active range.
		 if( gflag == 3) { xv[h] = xv[nbeetles - killm - mated ]; yv[h] = yv[nbeetles  - killm  - mated]; av[h] = av[nbeetles  - killm - mated];inhibited[h] = inhibited[nbeetles - killm  - mated  ];  meansteps = meansteps + (double) istep;   h = h - 1;  killm++;
                  // sdct is raised before writing, so records start at index 1 and sdata holds at
                  // most 2000 of them.
                  if(timeon == 1){ sdct++;sdata[sdct] = "c,"+ istep; }
                 break; }  // beetle caught: remove it and leave this loop
		}}
         inhibited[h] = 0.0;                                                // reset inhibited status
         for(v = 1; v <= ninhibitors; v++){ gflag2 = 0; 
			if ( !( (inhibx[v] < ph-dsr) || (inhibx[v] > ph + dsr) || (inhiby[v] < qh-dsr)  || (inhiby[v] > qh + dsr) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - inhibx[v])*( xv[h] - inhibx[v]) + ( yv[h] - inhiby[v])*( yv[h] - inhiby[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - inhibx[v])*( ph - inhibx[v]) + ( qh - inhiby[v])*( qh - inhiby[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = (double) Math.sqrt( ( 1.0 - zz*zz * 1.0)* 1.0)  ; 
			x1 = (double) Math.atan( zz / zi );
			z = (-1.0 * x1) + 3.141592653589793 / 2.0;
		if(cc <= inhibrad || aa <= inhibrad )gflag2 = 3;
	    if( gflag2 == 0)	{ if(z >= 3.141592653589793 / 2.0) gflag2 = 1; }          //obtuse angle
	    if( gflag2 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * (double) Math.cos( z);   if(gg <= inhibrad && ff < bb)  gflag2 = 3; }
		
		 if( gflag2 == 3) { inhibited[h] = 1.0;    break; }  // mark inhibited and leave this loop
		}}
         
         // Only an uninhibited beetle can be removed at an aggregation source; an inhibited one is
         // turned away in the else branch instead.
         if(inhibited[h] == 0.0){
         for(v = 1; v <= naggregations; v++){ gflag1 = 0;                                      // check for aggregation sources
			if ( !( (pv[v] < ph-mad) || (pv[v] > ph + mad) || (qv[v] < qh-mad)  || (qv[v] > qh + mad) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - pv[v])*( xv[h] - pv[v]) + ( yv[h] - qv[v])*( yv[h] - qv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - pv[v])*( ph - pv[v]) + ( qh - qv[v])*( qh - qv[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = (double) Math.sqrt( ( 1.0 - zz*zz * 1.0)* 1.0)  ; 
			x1 = (double) Math.atan( zz / zi );
			z = (-1.0 * x1) + 3.141592653589793 / 2.0;
		if(cc <= earaggregation || aa <= earaggregation )gflag1 = 3;
	    if( gflag1 == 0)	{ if(z >= 3.141592653589793 / 2.0) gflag1 = 1; }          //obtuse angle
	    if( gflag1 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * (double) Math.cos( z);   if(gg <= earaggregation && ff < bb)  gflag1 = 3; }
		
		 if( gflag1 == 3) { xv[h] = xv[nbeetles - killm - mated ]; yv[h] = yv[nbeetles  - killm  - mated]; av[h] = av[nbeetles  - killm - mated];inhibited[h] = inhibited[nbeetles - killm  - mated  ]; 
                                    meansteps = meansteps + (double) istep; h = h - 1; mated++;        // remove beetle
                  if(timeon == 1){ sdct++;sdata[sdct] = "m,"+ istep; }
                                                            break; }  // leave this loop
                
		}}}else{  
         for(v = 1; v <= naggregations; v++){ gflag1 = 0;                                      // check for aggregation sources
			if ( !( (pv[v] < ph-mad) || (pv[v] > ph + mad) || (qv[v] < qh-mad)  || (qv[v] > qh + mad) ) ) {  // bounding box
			aa =  Math.sqrt(( xv[h] - pv[v])*( xv[h] - pv[v]) + ( yv[h] - qv[v])*( yv[h] - qv[v]));            
			bb =  Math.sqrt(( xv[h] - ph)*( xv[h] - ph) + ( yv[h] - qh)*( yv[h] - qh));        
			cc =  Math.sqrt(( ph - pv[v])*( ph - pv[v]) + ( qh - qv[v])*( qh - qv[v]));
			if( aa == 0.0)  aa = 0.000001;
			if( bb == 0.0)  bb = 0.000001;
			zz = (( aa*aa + bb*bb - cc*cc ) / ( 2.0 * aa * bb ));
			if( zz > 0.999999) zz = 0.999999;
			if( zz < -0.999999) zz = -0.999999;
			zi = (double) Math.sqrt( ( 1.0 - zz*zz * 1.0)* 1.0)  ; 
			x1 = (double) Math.atan( zz / zi );
			z = (-1.0 * x1) + 3.141592653589793 / 2.0;
		if(cc <= earaggregation || aa <= earaggregation )gflag1 = 3;
	    if( gflag1 == 0)	{ if(z >= 3.141592653589793 / 2.0) gflag1 = 1; }          //obtuse angle
	    if( gflag1 == 0){ gg =  aa *  Math.sin( z );  ff =  aa * (double) Math.cos( z);   if(gg <= earaggregation && ff < bb)  gflag1 = 3; } 
		
		 if( gflag1 == 3) { x1 = (double) rnd.nextDouble(); 
                    // Left or right with equal odds; av is brought back into [0, 2π] on the
                    // beetle's next step.
                    if (x1 < 0.5)av[h] = av[h] - anglerepelled; else av[h] = av[h] + anglerepelled;
                 if(timeon == 1){ sdct++;sdata[sdct] = "m,"+ istep; }
                    break; }  }  // inhibited beetle turns away by anglerepelled
                 
		}}
         // The beetle takes the step only if none of the checks above left a flag of 3.
         if((gflag == 0 || gflag == 1) && (gflag1 == 0 || gflag1 == 1)){ xv[h] = ph; yv[h] = qh; }
	}
  }


	public void coord3d(){
		x3d = x3d + movex3;
		y3d = y3d + movey3;
		z3d = z3d + movez3;
		// Perspective divide by y3d, which must not be zero. For dv3=500, x3d=100 and y3d=250,
		// sx3=200.
		sx3 = dv3 * x3d / y3d ;
		sy3 = dv3 * z3d / y3d ;
	}


	// draw the edges of the field box in perspective
	public void box3d(){
		// The first corner only sets the start point. Each later corner draws from the previous
		// one, so the whole box is traced as one path with some edges drawn twice.
		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz1=(int) sx3; yz1=(int) sy3;
		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		// Subtracting from ywidth flips the y axis, because AWT screen y grows downward.
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2); xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = 0.0 * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = xlen * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = 0.0 * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;

		x3d = 0.0 * xsl3; y3d = ylen * zsl3; z3d = zlen * zsl3;
		coord3d(); sx3 += transx; sy3 += transy; xz2=(int) sx3; yz2=(int) sy3;
		offscreenG.drawLine(xz1,ywidth - yz1,xz2,ywidth - yz2);xz1=xz2; yz1=yz2;
	}

}
