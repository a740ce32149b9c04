import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class WhatIsFraction extends FractionApplet {
	boolean[] repeatedProblems;
	short congratulationCount;
	short problemWithoutImagesCount;
	int lastProblem;
	boolean allProblemsRepeated;
	
	public WhatIsFraction () {
		super();
	}

	public void init() {
		lessonFrameName = "\"What is Fraction\" lesson";	
		exampleFrameName = "\"What is Fraction\" example";


		tracker = new MediaTracker(this);
			
		// initialize applet state
		appletState = LOADING;
	
		loadGameImagesSounds();
		prepareGame();
		buildAppletLayout();
		initAppletFrames();
		// Must follow buildAppletLayout(), because nextProblem() sets the label on solveButton.
		prepareProblems();

		// Created but not started here; run() starts it once images have loaded.
		gamer = new Thread(gameCanvas);
		runner = new Thread(this);
		runner.start();			
	}

	public void prepareGame() {
		gameImageWidth = 400;
		gameImageHeight = 400;
		gameImage = createImage(gameImageWidth, gameImageHeight);
		gameCanvas = new FallingStepsGame(
			gameImage, appletImages, soundPlayer, 
			gameImageWidth, gameImageHeight);
		gameCanvas.setSize(gameImageWidth, gameImageHeight);
		
		String[] gameImageNames = FallingStepsGame.getImageNames();
		addImagesIntoArray(gameImageNames);
	}

	public void prepareProblems() {
		problemImageWidth = 350;
		problemImageHeight = 300;
		problemImage = createImage(problemImageWidth, problemImageHeight);
		problemCount = 3;
		textProblems = new TextProblem[problemCount];
		// tracks which problems have already been shown once
		repeatedProblems = new boolean[problemCount];
		for (int i = 0; i < problemCount; i++) {
			repeatedProblems[i] = false;
		}

		// Slot 2 stays null until run() finds all images loaded and calls
		// initProblemsWithImages().
		problemWithoutImagesCount = 2;
		textProblems[0] = new	TextProblemFrac1001B(problemImage, appletImages, soundPlayer, 
				problemImageWidth,	problemImageHeight, Color.gray);
		textProblems[1] = new	TextProblemFrac1001C(problemImage, appletImages, soundPlayer, 
				problemImageWidth,	problemImageHeight, Color.gray);
        // Registers the image problem's images now so the tracker loads them before that problem
        // is built.
        String[] problemImageNames = TextProblemFrac1001A.getImageNames();
		addImagesIntoArray(problemImageNames);			
		nextProblem();	
	}

	public void initProblemsWithImages() {
		textProblems[2] = new	TextProblemFrac1001A(problemImage, appletImages, soundPlayer, 
				problemImageWidth,	problemImageHeight, Color.gray);
	}

	// Select next problem to be solved, according to problem selection rules.

	public void nextProblem() {
		askedWhy = false;	
		// Restarts the congratulation delay that run() counts for each problem.
		congratulationCount = 0;

		if (appletState != LOADING) {
			if (!allProblemsRepeated) {
				int i = 0;
			    // pick the first problem that has not been shown yet
				for (i = 0; i < textProblems.length; i++) {
					if (repeatedProblems[i] == false) {
						repeatedProblems[i] = true;
						curProblem = (short)i;
						break;
					}
				}
				// After a break, i is the index just picked, so the flag is set once the last
				// problem has been taken.
				if (i == textProblems.length - 1) {
					// all problems repeated once
					allProblemsRepeated = true;
				}
			}

			// Keeps the same problem from coming twice in a row. After index 2, redraw among all
			// three until a different one comes up; after 0 or 1, go straight to 2.
			while (curProblem == lastProblem) {
				if (lastProblem == 2) {
					curProblem 
						= (short)(textProblems.length * Math.random());					
				} else {
					curProblem = 2;
				}
			}
		} else {    // applet loading
			// While loading, textProblems[2] is still null, so only the first
			// problemWithoutImagesCount problems can be picked. Math.random() is below 1, so
			// (short)(2 * r) gives only 0 or 1.
			curProblem 
				= (short)(problemWithoutImagesCount * Math.random());
			repeatedProblems[curProblem] = true;
		}

		lastProblem = curProblem;

		textProblems[curProblem].nextProblem();
		solveButton.setLabel("Solve");
		requestFocus();
	}


	/**
	 * Skips the default background clear, so the canvas is not blanked between frames.
	 */
	public void update(Graphics g) {
	    paint(g);	
	} 
	
	public void paint(Graphics g) {
		Graphics problemG = problemCanvas.getGraphics();
	
		if (appletState == LOADING_ERROR) {
			Graphics os = problemImage.getGraphics();
			displayImageErrors(os);
			os.dispose();
		} else if (gameCanvas.getGameStage() == FracGame.PAUSE) {
			// the game is paused, 
			// but the current problem should show on screen.
			textProblems[curProblem].display();
			
			Graphics os = problemImage.getGraphics();
			
			// draw a sign to show the game is paused	
			os.setColor(Color.yellow);
			os.fillOval(20, 250, 300, 50);
			os.setColor(Color.gray);
			os.setFont(new Font("courier", Font.BOLD, 20));
			os.drawString(pauseText, 30 - pauseScrollCount, 280);
			// paint runs about twice a second from run(), so the text moves 10 px per second. It
			// wraps back after 850 px.
			pauseScrollCount += 5;
			if (pauseScrollCount > 850)
				pauseScrollCount = 0;
			os.dispose();
		} else if (appletState == LOADING || gameCanvas.getGameStage() == FracGame.NEWGAME 
			       || gameCanvas.getGameStage() == FracGame.RULES) {
			Graphics os = problemImage.getGraphics();
			os.setColor(Color.gray);
			os.fillRect(0, 0, problemImageWidth, problemImageHeight);

			// display information 
			os.setColor(Color.green);
			os.setFont(new Font("courier", Font.BOLD, 14));
			os.setFont(new Font("dialog", Font.PLAIN, 14));

			os.drawString("WHEN SOLVING A PROBLEM", 50, 20);			
			os.drawString("Use the keyboard to type in the answers.", 50, 50);
			os.drawString("Use the mouse to fill in the pictures.", 50, 65);

			os.drawString("For help press HINT or HELP.", 50, 95);
			os.drawString("FOR MORE HELP press LESSON or EXAMPLE.", 50, 125);
			os.drawString("You may PAUSE the game before reading", 50, 140);
			os.drawString("lesson or example - the game will wait.", 50, 155);

			os.drawString("If you cannot solve the problem,", 50, 185);
			os.drawString("You may press SOLVE to see the result.", 50, 200);
			os.drawString("It is a good idea to press WHY after SOLVE", 50, 215);
			os.drawString("to read the explanation.", 50, 230);
			os.dispose();
		
		} else if (gameCanvas.getGameStage() == FracGame.WON) {
			// game won
			Graphics os = problemImage.getGraphics();			
			os.setColor(Color.gray);
			os.fillRect(0, 0, problemImageWidth, problemImageHeight);

			// display information 
			os.setColor(Color.green);
			os.fillOval(10, 20, problemImageWidth - 20, 50);
			os.setColor(Color.pink);
			os.fillOval(20, 100, problemImageWidth - 40, 40);
			os.setColor(Color.cyan);
			os.fillOval(20, 160, problemImageWidth - 40, 40);

			os.setColor(Color.white);
			os.setFont(new Font("courier", Font.BOLD, 20));
			os.drawString("CONGRATULATIONS !!!", 50, 50);

			os.setColor(Color.red);
			os.setFont(new Font("courier", Font.BOLD, 18));
			os.drawString("YOU WON THE GAME !!!", 50, 125);

			os.setColor(Color.blue);
			os.setFont(new Font("dialog", Font.PLAIN, 16));
			os.drawString("You have earned " 
					+ gameCanvas.getScore() + " points!!!", 50, 185);

			Congratulations.drawHappyFace(os, 10, 260, 40, Color.yellow);
			os.drawString(Congratulations.getText(), 100, 300);
			os.dispose();

		} else if (gameCanvas.getGameStage() == FracGame.LOST) {
			// game lost
			Graphics os = problemImage.getGraphics();	
			os.setColor(Color.gray);
			os.fillRect(0, 0, problemImageWidth, problemImageHeight);

			FracError.drawSadFace(os, 95, 30, 50, Color.yellow);
		
			os.setFont(new Font("courier", Font.BOLD, 20));
			os.setColor(Color.white);			
			os.drawString("SORRY!", 185, 60);
			os.drawString("YOU LOST THE GAME!", 50, 150);

			os.setColor(Color.green);
			os.fillOval(20, 230, problemImageWidth - 40, 60);
			os.setFont(new Font("dialog", Font.PLAIN, 14)); 
			os.setColor(Color.gray);
			os.drawString("You can always try again. "
					+ "PRICTICE MAKES MASTERS! And you may read "
					+ "the LESSON before you press NEW GAME to "
					+ "start new game. Good luck next time!!!!", 
					scrollTextX, 265);
			os.dispose();

		} else if (textProblems[curProblem].getState() == TextProblem.SOLVED) {
			// display whole problem including images before congratulation
			textProblems[curProblem].display();		
			
			Graphics os = problemImage.getGraphics();
			Congratulations.drawHappyFace(os, 10, 260, 40, Color.yellow);
			os.drawString(Congratulations.getText(), 100, 300);
			os.dispose();
		} else {
			textProblems[curProblem].display();
		}	
		
		// a problem that is ready starts being processed and timed
		if (appletState != LOADING_ERROR && textProblems[curProblem].getState() == TextProblem.DISPLAING) {
			// Moving to GETTING_ANSWER makes the problem accept input in keyPressed/mouseClicked,
			// and its timing starts on first display.
			textProblems[curProblem].setState(TextProblem.GETTING_ANSWER);
			textProblems[curProblem].startTiming();
		}

		// The frame is drawn offscreen first and copied in one call.
		problemG.drawImage(problemImage, 0, 0, this);
		problemG.dispose();
	}

	public void displayScore(Graphics os) {
		os.setColor(Color.green);
		os.setFont(new Font("dialog", Font.BOLD, 14)); 
		if (gameCanvas.getScore() < 0)
			os.drawString("SCORE: " + gameCanvas.getScore(), 10, 300);
		else
			os.drawString("SCORE: " + gameCanvas.getScore(), 10, 300);
	}

		public void start() {
			if (runner == null) {
				runner = new Thread(this);
				runner.start();
			} else runner.resume();
			
			if (gamer == null) {
				gamer = new Thread(gameCanvas);
				// while images are still loading, 
				// the game thread is started by run() once they are loaded
				if (appletState != LOADING)
					gamer.start();
			} else gamer.resume();
		}

		// called when applet page is left
		public void stop() {
			
			gamer.suspend(); 
			runner.suspend();
		}
		
		// called when the applet is destroyed
		public void destroy() {
			runner.stop();
			gamer.stop();
		}

	// applet's separate thread for drawing pictures
	public void run() {
		while (true) {
			// paint game situations and check user actions
			// from other threads
			repaint();

			// sleep half a second to allow for screen update 
			// from other threads
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {}


			if (appletState == LOADING) {
				// applet loading of images
				// got to check the tracker
				if (tracker.checkAll(true)) {

					// Each failed image ID is flagged so that displayImageErrors() can report it
					// when appletState is 3.
					if (tracker.isErrorAny()) {
						// there was an error loading images
						appletState = LOADING_ERROR;
						for (int i = 0; i < imagesCount; i++)
							if (tracker.isErrorID(i))
								imageErrors[i] = true;			
					} else {
						// images finished loading, start the game 
						try {
							tracker.waitForAll();
						} catch (Exception e) {}
						for (int i = 0; i < imagesCount; i++) {
								// Fills the image map before the image-based problem is built and
								// before the game starts.
								appletImages.put(imageNames[i], appletImageArray[i]);
						}
						
						// initialize the extra problems that use images
						initProblemsWithImages();
						
						// Set only after initProblemsWithImages(), because nextProblem() may pick
						// index 2 once appletState is not 0.
						appletState = PROBLEMS;
						gameCanvas.initGame();
						gamer.start();
					}
				}
				// Skips the problem and game checks until loading ends, since curProblem may not
				// be ready for them.
				continue; // applet loading did not finish
			}

			if (textProblems[curProblem].getState() == TextProblem.SOLVED) {
				congratulationCount++;

				// run() cycles every 500 ms, so the congratulation shows for about 2 seconds (4
				// cycles) before the next problem.
				if (congratulationCount > 3) {
					// stay in correct answer state for a few cycles 
					// before going to next problem. The applet's lock keeps keyPressed and
					// mouseClicked from reading a half-switched problem.
					synchronized (this) {
						nextProblem();
					}
				}
			}

			// game won or lost
			if (gameCanvas.getGameStage() == FracGame.WON || 
				gameCanvas.getGameStage() == FracGame.LOST) {
				// Once the game is won or lost, all problem controls stay disabled.
				hintButton.setEnabled(false);
				helpButton.setEnabled(false);
				nextButton.setEnabled(false);
				solveButton.setEnabled(false);
				playButton.setEnabled(false);
			}

			if (gameCanvas.getGameStage() == FracGame.LOST) {
				// make text scroll
				scrollTextX -= 10;
				if (scrollTextX < -2 * problemImageWidth)
					scrollTextX = 50;				
			}			
		}
	}  // end of run method

	// handle keyboard and mouse events from AWT window
	public synchronized void keyPressed(KeyEvent e) {
		// Input counts only when the game is PLAYING and the problem is being processed.
		if (gameCanvas.getGameStage() == FracGame.PLAYING 
			&& textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER) {
			if (!textProblems[curProblem].processAnswer(e)) {
				int errorType = textProblems[curProblem].getErrorType();
				int errorCode = textProblems[curProblem].getErrorCode();
				int penaltyPoints = 0;

				errorf.setLabel(errorType, errorCode);
				errorf.display(300, 300, 400, 100);

				// A zero denominator costs 5 points, and any other error costs 1.
				if (errorType == FracError.GENERAL && errorCode == FracError.ZERO_DENOMINATOR) {
					penaltyPoints = -5;
				} else {
					penaltyPoints = -1;
				}
					
				gameCanvas.increaseScore(penaltyPoints);
			} else {
				// Only a fully solved problem (SOLVED) earns points. A correct partial answer
				// leaves the score unchanged.
				if (textProblems[curProblem].getState() 
                    == TextProblem.SOLVED) {
					gameCanvas.increaseScore(2);
				} 
				
				// restore focus to applet window
				requestFocus();
			}
		} else {
			requestFocus();
		}
	}

	public synchronized void mouseClicked(MouseEvent e) {
		if (gameCanvas.getGameStage() == FracGame.PLAYING 
				&& textProblems[curProblem].getState() == TextProblem.GETTING_ANSWER) {
			// Unlike key input, mouse errors show the error frame but do not change the score.
			if (!textProblems[curProblem].processAnswer(e)) {
				errorf.setLabel(
					textProblems[curProblem].getErrorType(), 
					textProblems[curProblem].getErrorCode()
				);
				errorf.display(20, 300, 400, 100);
			} else {
				// restore focus to applet window
				requestFocus();
			}
		} else {
			requestFocus();
		}
	}

} // end of class WhatIsFraction
