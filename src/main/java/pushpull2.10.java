import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowListener;

/**
 * The window handles its own window, key, mouse, scroll, action and item events, and can also run
 * as a thread.
 */
public class pushpull2 extends Frame implements WindowListener, KeyListener, MouseListener, MouseMotionListener, MouseWheelListener, AdjustmentListener, ActionListener, ItemListener, Runnable {

	/**
	 * Each shape is a polyline indexed [line][point]. Both indexes start at 1 and slot 0 is never
	 * filled, so at most 99 lines of 499 points fit.
	 */
	double linex[][]=new double [100][500];
	double liney[][]=new double [100][500];
	/**
	 * These hold the mirror image of linex/liney across the vertical line x = centerx, using the
	 * same indexes.
	 */
	double rlinex[][]=new double [100][500];
	double rliney[][]=new double [100][500];
	/**
	 * numpts[w] is how many points line w uses. The loops read exactly 1..numpts[w], so a count
	 * larger than the points filled in would pick up zero coordinates.
	 */
	int numpts[]=new int[100];

	double centerx;
	double centery;
	int numlines;
	/**
	 * Set 1 holds polar form relative to (centerx, centery) for the left points, and set 2 for the
	 * mirrored points.
	 */
	double xyang1[][]=new double[100][500];
	double xydis1[][]=new double[100][500];
	double xyang2[][]=new double[100][500];
	double xydis2[][]=new double[100][500];
	double scalepolar;

	double ra;
	double anglerad;
	/**
	 * These are scratch inputs shared with findangles. They are overwritten before every call.
	 */
	double x1,x2,y1,y2;
	/**
	 * k and w are fields rather than locals, so two overlapping runs of the loop below would
	 * corrupt each other's counters.
	 */
	int k;
	
	int w;
	/**
	 * Loads the fixed 26-line figure, then converts every point of both halves to angle and scaled
	 * distance about the centre.
	 */
	public void cerambycid(){
// The mirror axis is x = 512 and equals centerx. Each right-hand x is 2*512 - left x, while y is
// unchanged.
centerx=512;
centery=384;
// This must match the highest line index filled below. A larger value would walk lines whose
// numpts is 0, and a smaller value would drop the later lines.
numlines=26;
numpts[1]=7;
linex[1][1]=512;liney[1][1]=228;
// The first point lies on the axis, so it is its own mirror.
rlinex[1][1]=512;rliney[1][1]=228;
linex[1][2]=500;liney[1][2]=228;
// Worked example: 2*512 - 500 = 524.
rlinex[1][2]=524;rliney[1][2]=228;
linex[1][3]=489;liney[1][3]=235;
rlinex[1][3]=535;rliney[1][3]=235;
linex[1][4]=484;liney[1][4]=246;
rlinex[1][4]=540;rliney[1][4]=246;
linex[1][5]=486;liney[1][5]=259;
rlinex[1][5]=538;rliney[1][5]=259;
linex[1][6]=495;liney[1][6]=266;
rlinex[1][6]=529;rliney[1][6]=266;
linex[1][7]=511;liney[1][7]=266;
rlinex[1][7]=513;rliney[1][7]=266;
numpts[2]=8;
linex[2][1]=501;liney[2][1]=237;
rlinex[2][1]=523;rliney[2][1]=237;
linex[2][2]=495;liney[2][2]=242;
rlinex[2][2]=529;rliney[2][2]=242;
linex[2][3]=494;liney[2][3]=248;
rlinex[2][3]=530;rliney[2][3]=248;
linex[2][4]=500;liney[2][4]=252;
rlinex[2][4]=524;rliney[2][4]=252;
linex[2][5]=505;liney[2][5]=247;
rlinex[2][5]=519;rliney[2][5]=247;
linex[2][6]=507;liney[2][6]=239;
rlinex[2][6]=517;rliney[2][6]=239;
linex[2][7]=505;liney[2][7]=237;
rlinex[2][7]=519;rliney[2][7]=237;
linex[2][8]=501;liney[2][8]=237;
rlinex[2][8]=523;rliney[2][8]=237;
numpts[3]=6;
linex[3][1]=495;liney[3][1]=236;
rlinex[3][1]=529;rliney[3][1]=236;
linex[3][2]=477;liney[3][2]=218;
rlinex[3][2]=547;rliney[3][2]=218;
linex[3][3]=285;liney[3][3]=192;
rlinex[3][3]=739;rliney[3][3]=192;
linex[3][4]=166;liney[3][4]=239;
rlinex[3][4]=858;rliney[3][4]=239;
linex[3][5]=134;liney[3][5]=267;
rlinex[3][5]=890;rliney[3][5]=267;
linex[3][6]=131;liney[3][6]=276;
rlinex[3][6]=893;rliney[3][6]=276;
numpts[4]=7;
linex[4][1]=494;liney[4][1]=267;
rlinex[4][1]=530;rliney[4][1]=267;
linex[4][2]=481;liney[4][2]=279;
rlinex[4][2]=543;rliney[4][2]=279;
linex[4][3]=471;liney[4][3]=298;
rlinex[4][3]=553;rliney[4][3]=298;
linex[4][4]=474;liney[4][4]=336;
rlinex[4][4]=550;rliney[4][4]=336;
linex[4][5]=479;liney[4][5]=359;
rlinex[4][5]=545;rliney[4][5]=359;
linex[4][6]=485;liney[4][6]=362;
rlinex[4][6]=539;rliney[4][6]=362;
linex[4][7]=511;liney[4][7]=362;
rlinex[4][7]=513;rliney[4][7]=362;
numpts[5]=8;
linex[5][1]=484;liney[5][1]=362;
rlinex[5][1]=540;rliney[5][1]=362;
linex[5][2]=479;liney[5][2]=369;
rlinex[5][2]=545;rliney[5][2]=369;
linex[5][3]=473;liney[5][3]=395;
rlinex[5][3]=551;rliney[5][3]=395;
linex[5][4]=474;liney[5][4]=478;
rlinex[5][4]=550;rliney[5][4]=478;
linex[5][5]=477;liney[5][5]=514;
rlinex[5][5]=547;rliney[5][5]=514;
linex[5][6]=489;liney[5][6]=517;
rlinex[5][6]=535;rliney[5][6]=517;
linex[5][7]=501;liney[5][7]=516;
rlinex[5][7]=523;rliney[5][7]=516;
linex[5][8]=512;liney[5][8]=511;
rlinex[5][8]=512;rliney[5][8]=511;
numpts[6]=8;
linex[6][1]=478;liney[6][1]=285;
rlinex[6][1]=546;rliney[6][1]=285;
linex[6][2]=434;liney[6][2]=261;
rlinex[6][2]=590;rliney[6][2]=261;
linex[6][3]=434;liney[6][3]=251;
rlinex[6][3]=590;rliney[6][3]=251;
linex[6][4]=456;liney[6][4]=230;
rlinex[6][4]=568;rliney[6][4]=230;
linex[6][5]=459;liney[6][5]=233;
rlinex[6][5]=565;rliney[6][5]=233;
linex[6][6]=440;liney[6][6]=254;
rlinex[6][6]=584;rliney[6][6]=254;
linex[6][7]=440;liney[6][7]=256;
rlinex[6][7]=584;rliney[6][7]=256;
linex[6][8]=480;liney[6][8]=280;
rlinex[6][8]=544;rliney[6][8]=280;
numpts[7]=6;
linex[7][1]=497;liney[7][1]=233;
rlinex[7][1]=527;rliney[7][1]=233;
linex[7][2]=479;liney[7][2]=214;
rlinex[7][2]=545;rliney[7][2]=214;
linex[7][3]=284;liney[7][3]=188;
rlinex[7][3]=740;rliney[7][3]=188;
linex[7][4]=163;liney[7][4]=237;
rlinex[7][4]=861;rliney[7][4]=237;
linex[7][5]=131;liney[7][5]=266;
rlinex[7][5]=893;rliney[7][5]=266;
linex[7][6]=130;liney[7][6]=275;
rlinex[7][6]=894;rliney[7][6]=275;
numpts[8]=12;
linex[8][1]=486;liney[8][1]=294;
rlinex[8][1]=538;rliney[8][1]=294;
linex[8][2]=308;liney[8][2]=283;
rlinex[8][2]=716;rliney[8][2]=283;
linex[8][3]=256;liney[8][3]=285;
rlinex[8][3]=768;rliney[8][3]=285;
linex[8][4]=134;liney[8][4]=310;
rlinex[8][4]=890;rliney[8][4]=310;
linex[8][5]=129;liney[8][5]=324;
rlinex[8][5]=895;rliney[8][5]=324;
linex[8][6]=131;liney[8][6]=343;
rlinex[8][6]=893;rliney[8][6]=343;
linex[8][7]=143;liney[8][7]=360;
rlinex[8][7]=881;rliney[8][7]=360;
linex[8][8]=190;liney[8][8]=358;
rlinex[8][8]=834;rliney[8][8]=358;
linex[8][9]=277;liney[8][9]=333;
rlinex[8][9]=747;rliney[8][9]=333;
linex[8][10]=487;liney[8][10]=299;
rlinex[8][10]=537;rliney[8][10]=299;
linex[8][11]=487;liney[8][11]=294;
rlinex[8][11]=537;rliney[8][11]=294;
linex[8][12]=486;liney[8][12]=294;
rlinex[8][12]=538;rliney[8][12]=294;
numpts[9]=11;
linex[9][1]=486;liney[9][1]=304;
rlinex[9][1]=538;rliney[9][1]=304;
linex[9][2]=298;liney[9][2]=346;
rlinex[9][2]=726;rliney[9][2]=346;
linex[9][3]=160;liney[9][3]=408;
rlinex[9][3]=864;rliney[9][3]=408;
linex[9][4]=99;liney[9][4]=491;
rlinex[9][4]=925;rliney[9][4]=491;
linex[9][5]=114;liney[9][5]=496;
rlinex[9][5]=910;rliney[9][5]=496;
linex[9][6]=149;liney[9][6]=496;
rlinex[9][6]=875;rliney[9][6]=496;
linex[9][7]=218;liney[9][7]=479;
rlinex[9][7]=806;rliney[9][7]=479;
linex[9][8]=306;liney[9][8]=421;
rlinex[9][8]=718;rliney[9][8]=421;
linex[9][9]=446;liney[9][9]=322;
rlinex[9][9]=578;rliney[9][9]=322;
linex[9][10]=487;liney[9][10]=308;
rlinex[9][10]=537;rliney[9][10]=308;
linex[9][11]=486;liney[9][11]=304;
rlinex[9][11]=538;rliney[9][11]=304;
numpts[10]=4;
linex[10][1]=304;liney[10][1]=346;
rlinex[10][1]=720;rliney[10][1]=346;
linex[10][2]=248;liney[10][2]=401;
rlinex[10][2]=776;rliney[10][2]=401;
linex[10][3]=166;liney[10][3]=411;
rlinex[10][3]=858;rliney[10][3]=411;
linex[10][4]=152;liney[10][4]=451;
rlinex[10][4]=872;rliney[10][4]=451;
numpts[11]=4;
linex[11][1]=169;liney[11][1]=464;
rlinex[11][1]=855;rliney[11][1]=464;
linex[11][2]=278;liney[11][2]=410;
rlinex[11][2]=746;rliney[11][2]=410;
linex[11][3]=386;liney[11][3]=337;
rlinex[11][3]=638;rliney[11][3]=337;
linex[11][4]=444;liney[11][4]=318;
rlinex[11][4]=580;rliney[11][4]=318;
// This line has a single point, so it gives a position but no segment.
numpts[12]=1;
linex[12][1]=473;liney[12][1]=325;
rlinex[12][1]=551;rliney[12][1]=325;
numpts[13]=1;
linex[13][1]=475;liney[13][1]=340;
rlinex[13][1]=549;rliney[13][1]=340;
numpts[14]=10;
linex[14][1]=473;liney[14][1]=324;
rlinex[14][1]=551;rliney[14][1]=324;
linex[14][2]=422;liney[14][2]=364;
rlinex[14][2]=602;rliney[14][2]=364;
linex[14][3]=419;liney[14][3]=370;
rlinex[14][3]=605;rliney[14][3]=370;
linex[14][4]=401;liney[14][4]=470;
rlinex[14][4]=623;rliney[14][4]=470;
linex[14][5]=404;liney[14][5]=484;
rlinex[14][5]=620;rliney[14][5]=484;
linex[14][6]=408;liney[14][6]=495;
rlinex[14][6]=616;rliney[14][6]=495;
linex[14][7]=411;liney[14][7]=493;
rlinex[14][7]=613;rliney[14][7]=493;
linex[14][8]=404;liney[14][8]=469;
rlinex[14][8]=620;rliney[14][8]=469;
linex[14][9]=423;liney[14][9]=371;
rlinex[14][9]=601;rliney[14][9]=371;
linex[14][10]=473;liney[14][10]=331;
rlinex[14][10]=551;rliney[14][10]=331;
numpts[15]=9;
linex[15][1]=474;liney[15][1]=334;
rlinex[15][1]=550;rliney[15][1]=334;
linex[15][2]=442;liney[15][2]=385;
rlinex[15][2]=582;rliney[15][2]=385;
linex[15][3]=441;liney[15][3]=389;
rlinex[15][3]=583;rliney[15][3]=389;
linex[15][4]=440;liney[15][4]=480;
rlinex[15][4]=584;rliney[15][4]=480;
linex[15][5]=448;liney[15][5]=503;
rlinex[15][5]=576;rliney[15][5]=503;
linex[15][6]=451;liney[15][6]=501;
rlinex[15][6]=573;rliney[15][6]=501;
linex[15][7]=444;liney[15][7]=479;
rlinex[15][7]=580;rliney[15][7]=479;
linex[15][8]=444;liney[15][8]=389;
rlinex[15][8]=580;rliney[15][8]=389;
linex[15][9]=475;liney[15][9]=344;
rlinex[15][9]=549;rliney[15][9]=344;
numpts[16]=3;
linex[16][1]=457;liney[16][1]=229;
rlinex[16][1]=567;rliney[16][1]=229;
linex[16][2]=460;liney[16][2]=226;
rlinex[16][2]=564;rliney[16][2]=226;
linex[16][3]=465;liney[16][3]=226;
rlinex[16][3]=559;rliney[16][3]=226;
numpts[17]=3;
linex[17][1]=459;liney[17][1]=233;
rlinex[17][1]=565;rliney[17][1]=233;
linex[17][2]=466;liney[17][2]=233;
rlinex[17][2]=558;rliney[17][2]=233;
linex[17][3]=467;liney[17][3]=229;
rlinex[17][3]=557;rliney[17][3]=229;
numpts[18]=4;
linex[18][1]=408;liney[18][1]=494;
rlinex[18][1]=616;rliney[18][1]=494;
linex[18][2]=407;liney[18][2]=497;
rlinex[18][2]=617;rliney[18][2]=497;
linex[18][3]=408;liney[18][3]=499;
rlinex[18][3]=616;rliney[18][3]=499;
linex[18][4]=410;liney[18][4]=499;
rlinex[18][4]=614;rliney[18][4]=499;
numpts[19]=3;
linex[19][1]=412;liney[19][1]=492;
rlinex[19][1]=612;rliney[19][1]=492;
linex[19][2]=415;liney[19][2]=493;
rlinex[19][2]=609;rliney[19][2]=493;
linex[19][3]=416;liney[19][3]=496;
rlinex[19][3]=608;rliney[19][3]=496;
numpts[20]=4;
linex[20][1]=448;liney[20][1]=502;
rlinex[20][1]=576;rliney[20][1]=502;
linex[20][2]=447;liney[20][2]=506;
rlinex[20][2]=577;rliney[20][2]=506;
linex[20][3]=448;liney[20][3]=508;
rlinex[20][3]=576;rliney[20][3]=508;
linex[20][4]=451;liney[20][4]=508;
rlinex[20][4]=573;rliney[20][4]=508;
numpts[21]=3;
linex[21][1]=451;liney[21][1]=500;
rlinex[21][1]=573;rliney[21][1]=500;
linex[21][2]=455;liney[21][2]=501;
rlinex[21][2]=569;rliney[21][2]=501;
linex[21][3]=455;liney[21][3]=505;
rlinex[21][3]=569;rliney[21][3]=505;
numpts[22]=2;
linex[22][1]=501;liney[22][1]=238;
rlinex[22][1]=523;rliney[22][1]=238;
linex[22][2]=505;liney[22][2]=245;
rlinex[22][2]=519;rliney[22][2]=245;
numpts[23]=2;
linex[23][1]=497;liney[23][1]=240;
rlinex[23][1]=527;rliney[23][1]=240;
linex[23][2]=502;liney[23][2]=248;
rlinex[23][2]=522;rliney[23][2]=248;
numpts[24]=2;
linex[24][1]=496;liney[24][1]=244;
rlinex[24][1]=528;rliney[24][1]=244;
linex[24][2]=498;liney[24][2]=250;
rlinex[24][2]=526;rliney[24][2]=250;
numpts[25]=2;
linex[25][1]=505;liney[25][1]=238;
rlinex[25][1]=519;rliney[25][1]=238;
linex[25][2]=495;liney[25][2]=246;
rlinex[25][2]=529;rliney[25][2]=246;
numpts[26]=2;
linex[26][1]=506;liney[26][1]=241;
rlinex[26][1]=518;rliney[26][1]=241;
linex[26][2]=498;liney[26][2]=249;
rlinex[26][2]=526;rliney[26][2]=249;
		
		//calculate angles and distances
		w=1;
		// Lines are visited in index order from 1 through numlines inclusive.
		while(w<=numlines){
			k=1;
			while(k<=numpts[w]){
				// The centre and the point must both be loaded into x1..y2 before each findangles
				// call. The results are taken from anglerad and ra right after it.
				x1=centerx;
				y1=centery;
				x2=linex[w][k];
				y2=liney[w][k];
				findangles();
				xyang1[w][k]=anglerad;
				// The distance is multiplied by scalepolar, so scalepolar has to hold its intended
				// value before this method runs.
				xydis1[w][k]=ra*scalepolar;

				// The centre is loaded again because x1..y2 are shared fields and may not keep
				// their values across the call.
				x1=centerx;
				y1=centery;
				x2=rlinex[w][k];
				y2=rliney[w][k];
				findangles();
				xyang2[w][k]=anglerad;
				xydis2[w][k]=ra*scalepolar;

				k++;
			}
			w++;
		}
	}
}
