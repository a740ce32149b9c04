import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class RiverWithKra extends FracGame {
	
    /////////////// image files to load/////////////////////////////////////
    static String tallShipName = "TallShip.gif";
    static String boyName = "boyBack.gif";
    static String boyRightName = "BoySinkR.gif";
    static String boyLeftName = "BoySinkL.gif";
    static String boyWon1Name = "BoyJumpL.gif";
    static String boyWon2Name = "BoyTalkL.gif";
    static String boyWon3Name = "BoyTalkR.gif";
    static String boyWon4Name = "BoyJumpR.gif";
    static String[] imageNames = new String[8];
    static {
    	imageNames[0] = tallShipName;
    	imageNames[1] = boyName;
    	imageNames[2] = boyLeftName;
    	imageNames[3] = boyRightName;
    	imageNames[4] = boyWon1Name;
    	imageNames[5] = boyWon2Name;
    	imageNames[6] = boyWon3Name;
    	imageNames[7] = boyWon4Name;
    }
    
    /////////////////// images variables
    Image tallShip;
    Image boy;
    Image boyRight;
    Image boyLeft;
    Image boyWon1;
    Image boyWon2;
    Image boyWon3;
    Image boyWon4;

   ////////////////// game pieces ///////////////
    int kraSize;
    int lastColInPath;
    int maxDistanceZ = -2000;
    double eyeZ = 400;		//used to calculate projection
    double eyeX;
    double eyeY = 20;
    int oldSleepTime;
    int runStepZ = 10;
    int movedDisZ;
    int pauseScrollCount;
    Kra[] kra;
    RiverSquare[][] riverS;
    RiverSquare[] tempRiverRow;
    int rowsNum;
    int colsNum;
    int KRA_DOWN;
    /**
     * KRA_DOWN is still 0 when this initializer runs, so KRA_STILL is 1.
     */
    int KRA_STILL = KRA_DOWN + 1;
    boolean justMoved;
    int playingScore = 10; //number of points to get out of the pause screen
    // how often breaks appear at the beginning of the game
    short crackPeriod = 3;
    short crackStart = 7;
    GrassPiece[] grass;
    int[] grassX;
    int[] grassZ;
    int grassY = 400;
    
    /******************** RIVER BANK VARIABLES ***************************/
    // the bank points give a quasi 3D effect as we move ahead
    
    int riverWidth;
    int leftBankCount;	// the river bank is created in two sets - 
    			// this is the size of the first set
    int riverBankCount;
    int[] riverBankX;
    int[] riverBankY;
    int[] riverBankZ;
    // the bank points are used for creating polygons - 
	// but we also need the projected versions of these
    // locations as these are the locations to be drawn
    int[] projectedBankX;
    int[] projectedBankY;
    Color[] blueColors;
    Color riverColor;
    Color bankColor;
    Color grassColor;
    Color[] grayColors;
    int colorConst =100;
	
    /////////////// aim variables /////////////////////////////
    Image aimImage;
    int aimDistanceZ;
    int aimX;
    int aimY = 400;
    int aimWidth = 400;
    int aimHeight = 400;
    int aimHorBottomY;
    int aimHorTopY;
    int aimHorLeftX;
    int aimHorRightX;
    int aimBottomY;
    int aimTopY;
    int aimLeftX;
    int aimRightX;
	
    ////////////////// hero variables ///////////////////////////////
    Image hero;
    int heroWidth = 80;
    int heroHeight = 80;
    int heroX;
    int heroY;
    int heroZ = 200;
    int heroProjectedX;
    int heroProjectedY;
    int heroRow;
    int heroCol;
    int heroAnimState;
    int heroAnimCount;
    
    static final int HERO_STILL = 0;
    static final int HERO_UP = 1;
    static final int HERO_DOWN = 2;
    static final int HERO_LEFT = 3;
    static final int HERO_RIGHT = 4;
    static final int HERO_NEW_GAME = 5;
    static final int HERO_SINK = 6;
    static final int HERO_WON = 7;		//the hero has reached the aim
    
    String pauseText1 = "    YOU HAVE TO EARN " + playingScore 
    	+ " POINTS TO PLAY THE GAME.     ";
    String pauseText2 = "    Press the START button to start the game.     ";
    //text to be shown on the pause screen
    
    public RiverWithKra (Image gameImage, Hashtable appletImages, 
    		FracSoundPlayer soundPlayer, int windowWidth, int windowHeight) {
    	super (gameImage, appletImages, soundPlayer, windowWidth, windowHeight);
    }
    
    public static String[] getImageNames () {
    	return imageNames;
    }
 
    public void initGame() {
		this.score = 0;
		initGameImages ();
		sleepTime = 500;
    	eyeX = gameImageWidth/2;
    	// gameImageWidth attribute is set by the super class constructor
    	aimWidth = 250;
    	aimHeight = 250;
    	aimImage = tallShip;
    	heroY = gameImageHeight;
    	colsNum = 5;
    	kraSize = gameImageWidth/colsNum;
    	// With a 400 pixel image, kraSize is 80 and rowsNum is 2000/80 + 1 = 26. The image must be
    	// at least colsNum pixels wide, or kraSize is 0 and this divides by zero.
    	rowsNum = (-1*maxDistanceZ/kraSize) + 1;
		// add one row to the top as part of the approach animation of a row
		
    	// create kra______________________________________
    	kra = new Kra[10];
    	for (int i=0; i < kra.length; i++) 
    		kra[i] = new Kra (kraSize);
    	
		
    	// create blue colors - one per row
    	blueColors = new Color[rowsNum];
    	// Row i gets brightness 0.4 + 0.03*(i+1), so row 0 is 0.43 and from row 19 on it is held
    	// at 0.99.
    	float brightness = (float) (0.4);	//gets brighter as we get further in the dist
    	for (int i = 0; i < rowsNum; i++) {
    		brightness = (float) (brightness + 0.03); 
			// each row has the same hue, sat,
			// and slightly higher brightness
    		if (brightness > 0.99)
    			brightness = (float) 0.99;
    		blueColors[i] = Color.getHSBColor((float) 0.6, 
    				(float) 0.2, brightness);
    	}
		
 
    	riverColor = Color.getHSBColor((float) 0.6, 
    			(float) 0.8, (float) 0.6);
    	bankColor = Color.getHSBColor((float) 0.1, 
    			(float) 0.8, (float) 0.45);
		
		
    	// create river squares which 
		// are either empty or are tied to a single kra
    	riverS = new RiverSquare[rowsNum][colsNum];
    	// this row is used to move the rows around
    	tempRiverRow = new RiverSquare[colsNum];
    	
    	for (int i=0; i < rowsNum; i++)
    		for (int j=0; j< colsNum; j++ )
    			riverS[i][j] = new RiverSquare();
    	// create the temporary row to move the rows down
    	for (int i=0; i < colsNum; i++)
    		tempRiverRow[i] = new RiverSquare();
    	
    	// create river bank			
    	leftBankCount = -maxDistanceZ/runStepZ;
    	riverBankCount = leftBankCount *2;
    	riverWidth = gameImageWidth;
    	// riverWidth equals the image width, so the banks start at x -10 and width + 10, just off
    	// each side.
    	int leftBankBase = (gameImageWidth - riverWidth)/2 - 10;
    	int rightBankBase = (gameImageWidth - riverWidth)/2 + riverWidth + 10;
    	riverBankX = new int[riverBankCount];
    	riverBankY = new int[riverBankCount];
    	riverBankZ = new int[riverBankCount];
    	projectedBankX = new int[riverBankCount];
    	projectedBankY = new int[riverBankCount];
		
    	grayColors = new Color[riverBankCount];
		
    	// The left bank runs from z 0 out to -1990 and the right bank from -2000 back to -10, so
    	// the points go round the polygon in order.
    	for (int i = 0; i < leftBankCount; i++) {
    		riverBankY[i] = gameImageHeight;
			
    		riverBankX[i] = leftBankBase+ (int) (10* Math.random());
    		//a random width to the bank for aesthetic reasons 
    		riverBankZ[i] = -i * runStepZ;
    	}
		//the second set of coordinates goes back from the far end
    	for (int i = leftBankCount; i < riverBankCount; i++) {
    		riverBankY[i] = gameImageHeight;
    		riverBankX[i] = rightBankBase + (int) (10* Math.random());		
			// slight variation in the bank edge
    		riverBankZ[i] = maxDistanceZ + (i- leftBankCount) * runStepZ;
    	}
		
    	// The last point sits at z -10 and projects slightly above the bottom edge, so its Y is
    	// forced to gameImageHeight after projecting.
    	calculateProjectedRiverBank();
		// close the polygon at the bottom of the screen
    	projectedBankY[riverBankCount -1] = gameImageHeight;
    		 
		
    	// create grass pieces along the banks
    	grass = new GrassPiece[riverBankCount];
    	grassX = new int[riverBankCount];
    	grassZ = new int[riverBankCount];
    	for (int i = 0; i< riverBankCount; i++) {
    		grass[i] = new GrassPiece ((int) (Math.random()*GrassPiece.TYPES_NUM) + 1, 
    				(int) (Math.random()* 10) + 5); 
    		grassZ[i] = riverBankZ[i];
    	}
    	
    	// Left grass lies 50 to 250 pixels left of the image, and right grass 20 to 220 pixels
    	// past its right edge.
    	for (int i = 0; i < leftBankCount; i++)
    		grassX[i] = (int) -(Math.random()*200.0) - 50;
    	for (int i = leftBankCount; i < riverBankCount; i++)
    		grassX[i] = (int)  (Math.random()*200.0) + 20 + gameImageWidth;
		
    	grassColor = Color.getHSBColor((float) 0.3, 
    			(float) 0.8, (float) 0.7);
    	
    	
    	initNewGame ();
    	// PAUSE falls through to initNewGame, so the board built just above is built again.
    	setGameStage (PAUSE);
    } // the end of init game
    
    public void initGameImages () {
    	
    	// get images ___________________________________
    	if (appletImages.containsKey(tallShipName.toUpperCase()))
    		tallShip = (Image) appletImages.get(tallShipName.toUpperCase());
    	if (appletImages.containsKey(boyName.toUpperCase()))
    		boy = (Image) appletImages.get(boyName.toUpperCase());
    	if (appletImages.containsKey(boyRightName.toUpperCase()))
    		boyRight = (Image) appletImages.get(boyRightName.toUpperCase());
    	if (appletImages.containsKey(boyLeftName.toUpperCase()))
    		boyLeft = (Image) appletImages.get(boyLeftName.toUpperCase());
    	if (appletImages.containsKey(boyWon1Name.toUpperCase()))
    		boyWon1 = (Image) appletImages.get(boyWon1Name.toUpperCase());
    	if (appletImages.containsKey(boyWon2Name.toUpperCase()))
    		boyWon2 = (Image) appletImages.get(boyWon2Name.toUpperCase());
    	if (appletImages.containsKey(boyWon3Name.toUpperCase()))
    		boyWon3 = (Image) appletImages.get(boyWon3Name.toUpperCase());
    	if (appletImages.containsKey(boyWon4Name.toUpperCase()))
    		boyWon4 = (Image) appletImages.get(boyWon4Name.toUpperCase());
    	
    	
    	// record the names of any images that could not be found
    	if (tallShip == null) {
    		missingImages = true;
    		missingImagesString += " " + tallShipName;
    	}
    	if (boy == null) {
    		missingImages = true;
    		missingImagesString += " " + boyName;
    	}
    	if (boyLeft == null) {
    		missingImages = true;
    		missingImagesString += " " + boyLeftName;
    	}
    	if (boyRight== null) {
    		missingImages = true;
    		missingImagesString += " " + boyRightName;
    	}
    	if (boyWon1 == null) {
    		missingImages = true;
    		missingImagesString += " " + boyWon1Name;
    	}
    	if (boyWon2 == null) {
    		missingImages = true;
    		missingImagesString += " " + boyWon2Name;
    	}
    	if (boyWon3 == null) {
    		missingImages = true;
    		missingImagesString += " " + boyWon3Name;
    	}
    	if (boyWon4 == null) {
    		missingImages = true;
    		missingImagesString += " " + boyWon4Name;
    	}
    	
    	
    }
    
    public void initNewGame () {
		
    	// crackAllKra may have left the crack bursts on every tick at the end of the last game.
    	crackPeriod = 3;
    	aimDistanceZ = maxDistanceZ;
    	aimY = gameImageHeight + 50;
    	// These are the aim's corners at maxDistanceZ; paint reuses them while the aim is at or
    	// beyond the far end.
    	aimHorBottomY = (int) ((aimY + eyeY)/(1 - aimDistanceZ/eyeZ) - eyeY);
    	aimHorTopY = (int) ((aimY - aimHeight + eyeY)/(1 - aimDistanceZ/eyeZ) - eyeY);
    	aimHorLeftX = (int) ((aimX - eyeX)/(1 - aimDistanceZ/eyeZ) + eyeX);
    	aimHorRightX = (int) ((aimX + aimWidth - eyeX)/(1 - aimDistanceZ/eyeZ) + eyeX);
    	
		
    	// reset all river squares
    	for (int i = rowsNum -1; i > -1; i--)
    		for (int j = 0; j < colsNum; j++) {
    			riverS[i][j].setEmpty(false);
    			riverS[i][j].setCrackCount(0);
    		}
		
    	// create the initial path -----------------------
    	// start it at the middle of the board
    	lastColInPath = 2;			
    	// Rows are built nearest first because setPathInRow reads row + 1, which must already hold
    	// its path. The bottom row has no row below, so its path is the single square at column 2.
    	for (int i=rowsNum-1; i > -1; i--)
    		setPathInRow (i);
		
		
    	// create the initial set of kra - if a square is not on the path and the
	// squares to the left and above are not empty -------------
	//there is a 50% chance the square becomes an empty river square
    	for (int i=0; i< rowsNum; i++)
    		for (int j = 0; j < colsNum; j++) {
    			riverS[i][j].setEmpty(false);
    			riverS[i][j].setKra(kra[(int) ((kra.length -1)*Math.random())]);
    			// A square off the path is emptied only when the squares at i-1 and j-1 are
    			// filled, so no two empties touch along those sides. Row 0 and column 0 are never
    			// emptied here.
    			if (!riverS[i][j].isPath() && i > 0 && !riverS[i-1][j].isEmpty() 
    					&& j > 0 && !riverS[i][j-1].isEmpty())
    				if (Math.random() > 0.5) 
    					riverS[i][j].setEmpty(true);
    		}
		
    }
    
    public void calculateProjectedRiverBank () {
    	for (int i = 0; i < riverBankCount; i++) {
    		// A point at z is scaled toward the eye by 1/(1 - z/eyeZ). With eyeZ 400, z -2000 gives
    		// 1/6 and z 0 leaves the point unchanged. eyeZ is a double, so z/eyeZ is not integer
    		// division.
    		projectedBankX[i] = (int) ((riverBankX[i] - eyeX)/(1 - riverBankZ[i]/eyeZ) + eyeX);
    		projectedBankY[i] = (int) ((riverBankY[i] + eyeY)/(1 - riverBankZ[i]/eyeZ) - eyeY);
    	}
    }
    
    public void setPathInRow (int row) { 
		
    	// the path in a row is extended sideways from lastColInPath
    	// until it is decided to go up to the next row
	
    	//clear previous path line
    	for (int j= 0; j < colsNum; j++)
    		riverS[row][j].setPath(false);	
    	
    	boolean up = false;
		
    	while (!up) {
    		riverS[row][lastColInPath].setPath(true);
    		// temp is 1 to 5, so temp > 3 is a 2 in 5 chance and temp > 2 is a 3 in 5 chance.
    		int temp = (int) (1 + (Math.random() * 5));
			
    		// At an edge column the path goes up if the neighbour is already on the path.
    		// Otherwise it moves sideways when the neighbour in the row below is off the path, or
    		// by chance.
    		if (lastColInPath == 0) {
    			if (riverS[row][1].isPath())
    				up = true;
    			else if (row < rowsNum -1 && !riverS[row+1][1].isPath())
    				lastColInPath = 1; 
    			else if (temp > 3)
    				lastColInPath = 1;
    			else 
    				up = true;
    		} else if (lastColInPath == colsNum-1) {
    			if (riverS[row][colsNum-2].isPath())
    				up = true;
    			else if (row < rowsNum -1 && !riverS[row+1][colsNum-2].isPath())
    				lastColInPath = colsNum-2; 
    			else if (temp > 3)
    				lastColInPath = colsNum-2;
    			else 
    				up = true;
    		} else // end of far check
    			if (riverS[row][lastColInPath-1].isPath() || riverS[row][lastColInPath+1].isPath()) {
					//the greater temp is the more likely we go up
    				if (!riverS[row][lastColInPath-1].isPath()) {
    					if (row < rowsNum -1 && riverS[row+1][lastColInPath-1].isPath())
							up = true;
						else if (temp > 2)
    						up = true;
    					else 
    						lastColInPath--;
    				} else if (!riverS[row][lastColInPath+1].isPath()) {
    					if (row < rowsNum -1 && riverS[row+1][lastColInPath+1].isPath())
    						up = true;
						else if (temp > 2)
    						up = true;	
						else { 
    						lastColInPath++;
    					}
    				} else
    					up = true;
    			} else {
    			// With neither neighbour in this row on the path, the path only moves toward a
    			// column whose square in the row below is off the path. If both are off, it picks
    			// a side at random.
    			if (row < rowsNum -1 && !riverS[row+1][lastColInPath-1].isPath() &&
    					!riverS[row+1][lastColInPath+1].isPath())
					if (temp > 2) {
						lastColInPath++;
					} else {
						lastColInPath--;
    				} else if (row < rowsNum -1 && !riverS[row+1][lastColInPath-1].isPath())
    					if (temp > 2) {
    						lastColInPath--;
    					} else
    						up = true;
    				else if (row < rowsNum -1 && !riverS[row+1][lastColInPath+1].isPath())
    					if (temp > 2) {
    						lastColInPath++;
    					} else
    						up = true;
    				else
    					up = true;
    			}
    	} // end of the while loop
		
    } // end of set Path method -----------------
    
    /**
     * Stages used here: LOADING, NEWGAME (new board then playing), RULES, PAUSE, PLAYING, WON
     * (after a win), LOST (sets the hero sinking).
     */
    public void setGameStage (int newStage) {
    	
    	switch (newStage) {
    	// There is no break, so the pause stage resets the scroll and speed and then builds a new
    	// board like NEWGAME.
    	case PAUSE:
    		pauseScrollCount = 0;
			//break intentionally left out as this stage also
			// initializes a new board
    		sleepTime = 500;
    	case NEWGAME:
    		initNewGame ();		// initializes new board
    		break;
    	case PLAYING:
    		hero = boy;
    		heroAnimState = HERO_STILL;
    		heroAnimCount = 0;
    		// The hero starts four rows from the nearest row. If no square in that row is on the
    		// path, heroCol keeps its old value.
    		heroRow = rowsNum - 4;
    		for (int i = 0; i < colsNum; i++)
    			if (riverS[heroRow][i].isPath()) {
    				heroCol = i;
    				break;
    			}
    		break;
    	case LOST:
    		if (heroAnimState != HERO_SINK) {
    			heroAnimState = HERO_SINK;
    			heroAnimCount = 0;
    		}
    		break;
    	default: break;
    	}
    	
    	// While missingImages is true, gameStage keeps its old value, but the switch above has
    	// still run.
    	if (!missingImages)		
			// the game cannot start while images are missing
    		gameStage = newStage;
    	
    	// NEWGAME passes straight on to PLAYING, which places the hero, so nothing stays in
    	// NEWGAME.
    	if (gameStage == NEWGAME) {
    		setGameStage (PLAYING);
    	}
    	
    }		//of setGameStage
    
    public int increaseScore (int points) {
    	score+= points;
    	// Score must exceed playingScore to reset the scroll, while the pause text changes as soon
    	// as score reaches it.
    	if (score > playingScore)
    		pauseScrollCount = 0;
    	return score;
    }
    
    
    /**
     * The default update clears the component first; paint covers the whole area, so it is called
     * directly.
     */
    public void update (Graphics g) {
    	paint (g);		//rather than calling the 
    						//super update function
    }
    
    public void paint (Graphics g) {
  	
    	int dif;
    	
    	switch (gameStage) {
    	case LOADING:
    		paintLoadingDisplay ();
    		break;
    	case RULES:
    		gameG.setClip(0, 0, gameImageWidth, gameImageHeight);
			displayRules (gameG, gameImageWidth, gameImageHeight);
    		break;
    	case PAUSE:
    	case PLAYING:
    		gameG.setClip(0, 0, gameImageWidth, gameImageHeight);
			
				Color shadowColor = blueColors[0];
			
			// background and river banks
			gameG.setColor (riverColor);
			gameG.fillRect(0, 0, gameImageWidth, gameImageHeight);
			gameG.setColor (bankColor);
			gameG.fillOval (-gameImageWidth, 50, gameImageWidth*3, gameImageHeight*2);
			// fill the gap between the two sets of bank points
    		
    		gameG.setColor (riverColor);
    		// The two bank sets meet at the far end only through this rectangle, from the last
    		// left point to the first right point.
    		gameG.fillRect (projectedBankX[leftBankCount-1], 
    				0, 
    				projectedBankX[leftBankCount] - projectedBankX[leftBankCount-1], 
    				projectedBankY[leftBankCount]); 
			
		
			gameG.fillPolygon(projectedBankX, projectedBankY, riverBankCount);
			
			
			/* while the aim is at or beyond the far end of the river
			 * it is drawn behind the kra at the horizon */
			if (aimDistanceZ <= maxDistanceZ) {
				// dif counts kra rows past the far end. With the aim 160 beyond it and kraSize 80,
				// dif is 2 and the top moves down 4 pixels.
				dif =-((aimDistanceZ - maxDistanceZ)/ kraSize); 
					// a value that increases as the aim gets further away
				aimBottomY = aimHorBottomY;
				aimTopY = aimHorTopY + dif*2;
				aimLeftX = aimHorLeftX;
				aimRightX = aimHorRightX;
				gameG.drawImage (aimImage, aimLeftX, aimTopY, aimRightX - aimLeftX, aimBottomY - aimTopY, this);
			}
			
    		
    		for (int i=0; i < rowsNum; i++) {
    			// Shadows use the colour of the row ten farther out, and rows 0 to 9 use row 0's
    			// colour.
    			if (i < 10)
    				shadowColor = blueColors[0];
    			else 
					shadowColor = blueColors[i-10];
				for (int j=0; j < colsNum; j++)
    				if (!riverS[i][j].isEmpty()) {
    					
 						// Row i sits at z maxDistanceZ + i*kraSize, pushed toward the viewer by
 						// movedDisZ, which runs from 0 up to kraSize before the rows shift.
 						riverS[i][j].kra.draw(gameG, j*kraSize, 
    								maxDistanceZ + (i)*kraSize + movedDisZ, 
    								eyeX, eyeY, eyeZ, blueColors[i], shadowColor, 
    								riverS[i][j].getCrackCount(), riverColor);
    					
    				}
			
    		}
			
    		// draw the grass
    		for (int i = 0; i < grass.length; i++)
    			grass[i].draw(gameG, grassX[i], grassY, grassZ[i], eyeX, eyeY, eyeZ, grassColor);
			
			
			// Once the aim is nearer than the far end, it is projected from its own z and drawn
			// after the kra.
			if (aimDistanceZ > maxDistanceZ) {
				aimBottomY = (int) ((aimY + eyeY)/(1 - aimDistanceZ/eyeZ) - eyeY);
				aimTopY = (int) ((aimY - aimHeight + eyeY)/(1 - aimDistanceZ/eyeZ) - eyeY);
				aimLeftX = (int) ((aimX - eyeX)/(1 - aimDistanceZ/eyeZ) + eyeX);
				aimRightX = (int) ((aimX + aimWidth - eyeX)/(1 - aimDistanceZ/eyeZ) + eyeX);
				gameG.drawImage (aimImage, aimLeftX, aimTopY, aimRightX - aimLeftX, 
    					aimBottomY - aimTopY, this);
			}
			
 			if (gameStage == PAUSE) {
				
	    		gameG.setColor(Color.blue); 
				gameG.fillOval(20, 100, 360, 50);
	    	    gameG.setColor(bankColor); 
	    	    gameG.setFont (new Font ("courier", Font.BOLD, 20));	
   
				if (score < playingScore)
					gameG.drawString ("YOU HAVE TO EARN " + (playingScore - score) +
	    			" POINTS TO PLAY THE GAME.",  (30 -pauseScrollCount), 130);
				else
					gameG.drawString (pauseText2,  (30 -pauseScrollCount), 130);
	    	    pauseScrollCount += 5;
	    	    // The text moves 5 pixels a frame and restarts after 100 frames.
	    	    if (pauseScrollCount > 500)
	    	    	pauseScrollCount = 0;
			} else  {
	    	    	
    			if (heroAnimState != HERO_WON) {
    				heroProjectedX =(int) ((heroX - eyeX)/(1 - heroZ/eyeZ) + eyeX - heroWidth/2);
    				heroProjectedY =(int) ((heroY + eyeY)/(1 - heroZ/eyeZ) - eyeY - heroHeight);
					// Each sinking step hides 3 more pixels of the hero's bottom. The next frame's
					// setClip restores the full area.
					if (heroAnimState == HERO_SINK)
						/*clip the portion of the hero that is under the water */	
						gameG.setClip (heroProjectedX, 
								heroProjectedY, heroWidth, heroHeight - heroAnimCount*3);
    				gameG.drawImage(hero, heroProjectedX , heroProjectedY , heroWidth, heroHeight, this); 
    			} else {
    				//place the hero on the aim
					heroProjectedX = aimLeftX  + 3*(aimRightX - aimLeftX)/5 - heroWidth;
					
					// The hero's lower right corner goes 3/5 across and 4/5 down the aim image.
					heroProjectedY = aimTopY + 4*(aimBottomY - aimTopY)/5 - heroHeight;
    				gameG.drawImage(hero, heroProjectedX , heroProjectedY , heroWidth, heroHeight, this);
    			}
	    	    	
    		} // of not paused
    	}
    	
     	// Everything above draws into gameG, and the finished frame reaches the screen with this
     	// one drawImage.
     	g.drawImage (gameImage, 0, 0 ,this);	
    } //of paint method
    
    ///////////////////////////////////////////////////////////////////////////
    // game loop - sleeps between steps so the speed of the game is fixed
    ///////////////////////////////////////////////////////////////////////////
    public void run(){
    	
    	while (true) {      
    		try {
    			// An interrupt only cuts a sleep short, and the loop carries on.
    			Thread.sleep (sleepTime);
    		}
    		catch (InterruptedException ie){
    			
    		}
    		if (gameStage == PLAYING || gameStage == PAUSE) {
						
    			// With kraSize 80 and runStepZ 10, the rows shift every 8 ticks.
    			movedDisZ += runStepZ;		//the river moves towards the viewer
    			
    			// moveHero runs before the shift, so the shift's heroRow increment applies to the
    			// position just chosen.
    			if (gameStage == PLAYING)
    				moveHero ();
    				
    			// A step up adds a whole kraSize to movedDisZ in moveHero, so the shift can happen
    			// in the same tick; moveRowsDown then adds one back to heroRow, leaving the hero
    			// on the same square while the river rotates by a row.
    			if (movedDisZ >= kraSize) {
    				moveRowsDown ();
    			}
    			// kra cracks appear in bursts
    			if (movedDisZ % crackPeriod * runStepZ == 0)
    				for (int i = (rowsNum - 1); i > rowsNum - crackStart; i--)
    					for (int j = 0; j < colsNum; j++) {
							//increase the existing cracks
    						if (!riverS[i][j].isEmpty() && riverS[i][j].getCrackCount() > 0)
    								riverS[i][j].crack();
    						// randomly start new cracks away from the path and other cracks
    						if (!riverS[i][j].isEmpty() && !riverS[i][j].isPath() &&
    								riverS[i][j].getCrackCount() == 0)
    							if (j > 0) {
    								// A new crack needs no crack on the left or in the row above;
    								// column 0 checks column 1 instead. i - 1 stays in range
    								// because only the last six rows are visited.
    								if (riverS[i][j-1].getCrackCount() == 0 && riverS[i-1][j].getCrackCount() == 0)
    									if (Math.random() > 0.8)
    										riverS[i][j].crack();
    							} else if (riverS[i-1][j].getCrackCount() == 0 &&
    									riverS[i][1].getCrackCount() == 0)
    								if (Math.random() > 0.8)
    									riverS[i][j].crack();
						}	// of for j
    		} //end of if gameStage
			
    		repaint ();		
    	}
    	
    }
    
    
    public void crackAllKra () {
    	// This cracks the five nearest rows. crackPeriod 1 makes the crack bursts in run happen
    	// every tick.
    	for (int i = (rowsNum - 1); i > rowsNum - 6; i--)
    		for (int j = 0; j < colsNum; j++)
				if (!riverS[i][j].isEmpty()) {
	    			riverS[i][j].crack();
    				crackPeriod = 1;
				}
    }
    
    protected void moveRowsDown () {
    	// The bottom row is saved first because the shift overwrites it. Squares are copied by
    	// value, so the RiverSquare objects stay in place.
    	movedDisZ = 0;
    	heroRow ++;
		// first copy the bottom row to the temp placeholder
    	moveRiverRow (riverS[rowsNum - 1], tempRiverRow);
    	// move everything down one row
    	for (int i = (rowsNum - 1); i > 0; i--) 
    		moveRiverRow (riverS[i-1], riverS[i]);
		// the bottom row comes back in at the top
      	moveRiverRow (tempRiverRow, riverS[0]);
		// cracked kra are restored when they come back in at the top
		for (int j = 0; j < colsNum; j++)
			if (riverS[0][j].getCrackCount() > 0) {
				// A cracked square comes back whole at the far end, while empties without cracks
				// stay empty.
				riverS[0][j].setCrackCount(0);
				riverS[0][j].setEmpty(false);
			}
					
    }
    
    
    protected void moveRowsUp (int upNum) {
    	// The aim and grass move away by the same distance as the rows. Grass beyond z
    	// riverBankZ[leftBankCount] is put back near z 0.
    	aimDistanceZ -= upNum*kraSize;
    	//the action of moving the grass follows the action of moving the river up
    	for (int i = 0; i < riverBankCount; i++) {
    		grassZ[i] -= upNum*kraSize;
    		if (grassZ[i] < riverBankZ[leftBankCount]) {
				grassZ[i] = riverBankZ[0] - upNum*kraSize;
			}
    	}
    	movedDisZ = 0;
    	for (int i = 0; i < upNum; i++) {
			// first copy the top row to the temp placeholder
	    	moveRiverRow (riverS[0], tempRiverRow);
	    	// move everything up one row
	    	for (int j = 1; j < rowsNum; j++) 
	    		moveRiverRow (riverS[j], riverS[j-1]);
	    	
	    	// the new bottom row is empty
	    	for (int k = 0; k < colsNum; k++)
	    		tempRiverRow[k].setEmpty(true);
	    		
	    	moveRiverRow (tempRiverRow, riverS[rowsNum - 1]);
    	}
    }
  

    /**
     * This copies state, not objects, so both squares share the same Kra afterwards.
     */
    public void moveRiverRow (RiverSquare[] rowToMove, RiverSquare[] rowToMoveTo) {
    	for (int j = 0; j < colsNum; j++) {
    		if (rowToMove[j].isEmpty())
				rowToMoveTo[j].setEmpty(true);
    		else
    			rowToMoveTo[j].setEmpty(false);
			if (rowToMove[j].isPath())
				rowToMoveTo[j].setPath(true);
			else 
				rowToMoveTo[j].setPath(false);
    		rowToMoveTo[j].setKra(rowToMove[j].kra);	
    		rowToMoveTo[j].crackCount = rowToMove[j].crackCount;	
    	} // of for
    } // of moveRiverRow

    protected void moveHero () {
    	switch (heroAnimState) {
    	// Stepping up moves the hero one row farther and brings the river and aim one kra nearer,
    	// so the hero stays near the same place on screen.
    	case HERO_UP: 
    		heroRow--;
    		movedDisZ += kraSize;
    		aimDistanceZ += kraSize;
    		//move the grass along with the river
    		for (int i = 0; i < riverBankCount; i++) {
    			grassZ[i] += kraSize;
    			// Grass that passes z 0 wraps to the far end by adding riverBankZ[leftBankCount];
    			// with -2000, z 40 becomes -1960.
    			if (grassZ[i] > 0) {
					grassZ[i] += riverBankZ[leftBankCount];
    			}
    		}
    		heroAnimState = HERO_STILL;
    		heroAnimCount = 0;
    		break;
    	case HERO_DOWN: 
    		heroRow++;
    		aimDistanceZ -= kraSize;
    		
			//move the grass along with the river
    		for (int i = 0; i < riverBankCount; i++) {
    			grassZ[i] -= kraSize;
    			// Grass beyond the far end wraps forward by 2000; for example, -2060 becomes -60.
    			if (grassZ[i] < riverBankZ[leftBankCount]) {
					grassZ[i] -= riverBankZ[leftBankCount];
    			}
    		}
    		heroAnimState = HERO_STILL;
    		heroAnimCount = 0;
			break;
		case HERO_LEFT: 
    		heroCol--;
    		heroAnimState = HERO_STILL;
    		heroAnimCount = 0;
    		break;
    	case HERO_RIGHT: 
    		heroCol++;
    		heroAnimState = HERO_STILL;
    		heroAnimCount = 0;
    		break;
    	case HERO_SINK: 
    		if (heroAnimCount == 0)
    			soundPlayer.playGameLostClip();
    		// Sinking ends after 11 steps, or at once when heroRow is past the last row, before
    		// riverS is indexed with it.
    		if (heroRow > rowsNum -1 || heroAnimCount > 10)
    			setGameStage (LOST);
    		else {
				// On the first sinking step, the square one row farther is emptied and the two
				// beyond it are cracked; row 0 is left alone.
				if (heroAnimCount == 0) {
					if (heroRow - 1 > 0)
						riverS[heroRow - 1][heroCol].setEmpty(true);
					if (heroRow - 2 > 0)
						riverS[heroRow - 2][heroCol].setCrackCount(2);
					if (heroRow - 3 > 0)
						riverS[heroRow - 3][heroCol].setCrackCount(1);
				}	
    			if (heroAnimCount % 2 == 0)
    				hero = boyLeft;
    			else 
    				hero = boyRight;
    			heroAnimCount++;
    		}
    		break;
    	case HERO_WON: 
    		if (heroAnimCount == 0)
    			soundPlayer.playGameWonClip();
    		if (heroAnimCount % 4 == 0)
    			hero = boyWon1;
    		else if (heroAnimCount % 4 == 1)
    			hero = boyWon2;
    		else if (heroAnimCount % 4 == 2)
    			hero = boyWon3;
    		else 
    			hero = boyWon4;
    		heroAnimCount ++;  
    		// Four frames cycle, and the win ends after 11 steps with WON.
    		if (heroAnimCount > 10)
    			setGameStage (WON);
      		break;
		}  // of heroAnimState
    	
    	if (heroAnimState == HERO_SINK || heroAnimState == HERO_WON)
    		return;
    	// Stepping past the far row ends the game through LOST.
    	if (heroRow < 0) {
           	heroZ =-3000;
            setGameStage (LOST);
    	}
		else  {
			// On the nearest row every near kra cracks and the hero sinks. heroCol is reset so the
			// sinking step can index riverS.
			if (heroRow > rowsNum - 2) {		//the hero has fallen off the bottom rows
				crackAllKra ();
				heroAnimState = HERO_SINK;
				heroCol = 0;
			} else if (heroCol < 0) {
				// heroX moves one kra off the side so the hero is drawn in the water, and heroCol
				// is clamped for the same indexing reason.
				heroX -= kraSize;
				heroAnimState = HERO_SINK;
				heroCol = 0;
				heroAnimCount = 0;
			} else if (heroCol > colsNum - 1) {
				heroX += kraSize;
				heroAnimState = HERO_SINK;
				heroAnimCount = 0;
				heroCol = colsNum - 1;
			} else {
				
				//now with the new hero position - setup the x and z of the hero
				heroX = kraSize*heroCol + kraSize/2;
            	// heroZ is half a kra farther out than row heroRow's z. With kraSize 80, heroRow
            	// 22 and movedDisZ 0 it is -280.
            	heroZ = maxDistanceZ + kraSize*heroRow -
            			kraSize/2 + movedDisZ;
            	// Reaching the aim's z wins. Otherwise an empty square, or one with more than 3
            	// cracks, sinks the hero.
            	if (heroZ <= aimDistanceZ) {
            		heroAnimState = HERO_WON;
            		heroAnimCount = 0;
            	} else if(riverS[heroRow][heroCol].isEmpty() || 
            			riverS[heroRow][heroCol].getCrackCount() > 3) {
            		heroAnimState = HERO_SINK;
            		heroAnimCount = 0;
            	}
			}	// of else
	
		}// of else
    }// of moveHero

	public void processKeyInput (KeyEvent e) {
  		// Keys are ignored while sinking or winning. Only the last key before a tick is acted on,
  		// one step per tick.
  		if (heroAnimState != HERO_SINK && heroAnimState != HERO_WON) {
	   		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
	   			heroAnimState = HERO_DOWN;
		   		heroAnimCount = 0;
  	   		}
	   		if (e.getKeyCode() == KeyEvent.VK_LEFT){
	   			heroAnimState = HERO_LEFT;
		   		heroAnimCount = 0;
	   		}
	   		if (e.getKeyCode() == KeyEvent.VK_RIGHT){
	   			heroAnimState = HERO_RIGHT;
		   		heroAnimCount = 0;
	   		}
	   		if (e.getKeyCode() == KeyEvent.VK_UP) {
	   			heroAnimState = HERO_UP;
		   		heroAnimCount = 0;
	   		}
		}  
  }
} // of class RiverWithKra
