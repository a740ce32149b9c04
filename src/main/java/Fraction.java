/*
 * Models a fraction as two ints with per-term display state, does arithmetic on it by
 * cross-multiplication and common denominators, and paints it with AWT as numerator, bar and
 * denominator. Most arithmetic methods leave both operands unchanged and return new objects from
 * the two-int constructor, so results have size 3, green colors and both states SET;
 * reduceFraction and changeDenominator can return other objects. Drawing reads fracFont, built by
 * setFont from fracSize, along with the three colors, the two states and newNumber. getVinculumY
 * repeats draw's vertical layout so callers can line things up with the bar.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

public class Fraction
   implements Serializable
{
	private int numerator;
	private int denominator;
	/**
	 * Serves as the size index for setFont, and in draw as the bar thickness and extra height in
	 * pixels.
	 */
	private int fracSize;
	/**
	 * Value being entered, which draw shows in place of a term whose state is GETTING.
	 */
	private int newNumber;
	private Color nomColor;
	private Color denColor;
	private Color dashColor;
	/**
	 * nomState and denState each hold NOTSET, SET or GETTING; draw shows the term for SET, shows
	 * newNumber over a gray box for GETTING, and draws nothing for any other value.
	 */
	private int nomState;
	private int denState;
   
	public static final int NOTSET = 0;
	public static final int SET = 1;
	public static final int GETTING  = 2;
	
	private Font fracFont;
   

	/**
	 * Both states start NOTSET, so draw shows only the bar; fracFont is not built here and stays
	 * unset until setSize is called.
	 */
	public Fraction()
	{
		numerator = 1;
		denominator = 1;
		fracSize = 3;
		nomColor = Color.green;
		denColor = Color.green;
		dashColor = Color.green;
		nomState = Fraction.NOTSET;
		denState = Fraction.NOTSET;
	} 

	public Fraction(int num, int den)
	{
		numerator = num;
		denominator = den;
		fracSize = 3;
		nomColor = Color.green;
		denColor = Color.green;
		dashColor = Color.green;
		nomState = Fraction.SET;
		denState = Fraction.SET;
		fracFont = setFont (fracSize);
	}

	public Fraction(int num, int den, int size)
	{
		numerator = num;
		denominator = den;
		nomState = Fraction.SET;
		denState = Fraction.SET;
		fracSize = size;
		nomColor = Color.green;
		denColor = Color.green;
		dashColor = Color.green;
		fracFont = setFont (fracSize);
	}

	public Fraction(int num, int den, int size, Color color)
	{
		numerator = num;
		denominator = den;
		nomState = Fraction.SET;
		denState = Fraction.SET;
		fracSize = size;
		nomColor = color;
		denColor = color;
		dashColor = color;
		fracFont = setFont (fracSize);
	}

	public Fraction(int num, int den, int size, Color nomCol, Color dashCol, Color denCol)
	{
		numerator = num;
		denominator = den;
		nomState = Fraction.SET;
		denState = Fraction.SET;
		fracSize = size;
		nomColor = nomCol;
		denColor = denCol;
		dashColor = dashCol;
		fracFont = setFont (fracSize);
	}

	public int getSize()
	{  
		return fracSize;
	}

	public Font getFont()
	{  
		return fracFont;
	}
   
	public int getNumerator()
	{  
		return numerator;
	}
   
	public int getNumeratorState()
	{  
		return nomState;
	}

	public int getDenominatorState()
	{  
		return denState;
	}
   
	public int getDenominator()
	{  
		return denominator;
	}

	/**
	 * Returns the ordinal word for denominators 2 to 12; any other denominator, including 1 and 0,
	 * leaves s empty.
	 */
	public String getDenominatorString()
	{
		String s = "";
		switch (denominator)
		{
			case 2:  s = "half";
						break;
			case 3:  s = "third";
						break;
			case 4:  s = "fourth";
						break;
			case 5:  s = "fifth";
						break;
			case 6:  s = "sixth";
						break;
			case 7:  s = "seventh";
						break;
			case 8:  s = "eighth";
						break;
			case 9:  s = "ninth";
						break;
			case 10:  s = "tenth";
						break;
			case 11:  s = "eleventh";
						break;
			case 12:  s = "twelfth";
						break;
		}
		return s;
	}


	/**
	 * fracFont is built only here and in the constructors, so changing the size through this
	 * method is what updates the drawn font.
	 */
	public void setSize (int s)
	{  
		fracSize = s;
		fracFont = setFont (fracSize);
	}
   
	public void setNumerator (int n)
	{  
		numerator = n;
	}
   
	public void setDenominator (int d)
	{  
		denominator = d;
	}

	public void setNewNumber(int n)
	{
		newNumber = n;
	}

	public void setNumeratorState (int s)
	{  
		nomState = s;
	}
   
	public void setDenominatorState (int s)
	{  
		denState = s;
	}
   
	public void setNomColor (Color color)
	{  
		nomColor = color;
	}
   
	public void setDenColor (Color color)
	{  
		denColor = color;
	}
   
	public void setDashColor (Color color)
	{  
		dashColor = color;
	}

	public void setColor (Color color)
	{  
		nomColor = color;
		denColor = color;
		dashColor = color;
	}

	/**
	 * Cross-multiplies, so 1/2 equals 2/4 because 1*4 == 2*2; large terms can overflow the int
	 * products. The Fraction parameter makes this an overload rather than an override of
	 * Object.equals, so calls typed as Object and hash-based collections do not use it.
	 */
	public boolean equals (Fraction other)
	{
		if (numerator*other.denominator == denominator*other.numerator)
			return true;
		else
			return false;
	} //  Fraction.equals ()

	/**
	 * Example: 2/3 against 3/4 compares 2*4 = 8 with 3*3 = 9 and gives "<". Ordering by cross
	 * products holds only while both denominators are positive; a negative one flips the result.
	 */
	public String compareFraction (Fraction other)
	{
		if (this.equals(other))
			return "=";
		else if (numerator*other.denominator > denominator*other.numerator)
			return ">";
		else
			return "<";
	} //  Fraction.compareFraction ()

	public boolean isGreater (Fraction other)
	{
		return numerator*other.denominator > denominator*other.numerator;
	}

	/**
	 * Result comes from PrimeNumbers.getLCM; addFraction and subtractFraction need it to be a
	 * multiple of both denominators.
	 */
	public int getCommonDenominator (Fraction other)
	{
		int d1 = getDenominator();
		int d2 = other.getDenominator();
		return PrimeNumbers.getLCM(d1,d2);
	} //  Fraction.getCommonDenominator ()

	/**
	 * Each numerator is scaled by how often its denominator goes into cd; with cd 12, 1/4 + 1/6
	 * gives 3*1 + 2*1 = 5, so 5/12. The sum is not simplified, unlike multiplyFraction.
	 */
	public Fraction addFraction (Fraction other)
	{
		int nom;
		int cd = getCommonDenominator(other);
		nom = (cd / getDenominator())*getNumerator() + (cd /other.getDenominator())*other.getNumerator();
		return new Fraction (nom,cd);
	} //  Fraction.addFraction ()

	public Fraction subtractFraction (Fraction other)
	{
		int nom;
		int cd = getCommonDenominator(other);
		nom = (cd / getDenominator())*getNumerator() - (cd /other.getDenominator())*other.getNumerator();
		return new Fraction (nom,cd);
	} //  Fraction.subtractFraction ()

	/**
	 * 2/3 times 3/4 gives 6/12 before it is passed through simplifyFraction.
	 */
	public Fraction multiplyFraction (Fraction other)
	{
		int nom = getNumerator()*other.getNumerator();
		int den = getDenominator()*other.getDenominator();
		return new Fraction(nom,den).simplifyFraction();
	} //  Fraction.multiplyFraction ()

	public Fraction divideFraction (Fraction other)
	{
		// Inverts other by swapping its terms; if other's numerator is 0 the product gets
		// denominator 0.
		Fraction o = new Fraction(other.getDenominator(), other.getNumerator());
		return multiplyFraction(o);
	} //  Fraction.divideFraction ()

	/**
	 * Divides both terms by each entry of PrimeNumbers.primeArray for as long as that entry
	 * divides both. The loop bound compares the index i, not the prime, with d and |n|, and also
	 * stops at primeCount; with d of 1 at most entries 0 and 1 are tried.
	 */
	public Fraction simplifyFraction ()
	{
		int i = 0;
		int d = getDenominator();
		int n = getNumerator();
		int p = 1;
		while (d >= i && Math.abs(n) >= i && i <PrimeNumbers.primeCount)
		{
			p = PrimeNumbers.primeArray[i++];
			while ( (d % p) == 0 && (n % p) == 0)
			{
				d /= p;
				n /= p;
			}
		}
		return new Fraction(n,d);
	} //  Fraction.simplifyFraction ()

	/**
	 * 3/4 extended 3 times is 9/12; a times of 0 gives 0/0.
	 */
	public Fraction extendFraction (int times)
	{
		int d = getDenominator()*times;
		int n = getNumerator()*times;
		return new Fraction(n,d);
	} //  Fraction.extendFraction ()

	/**
	 * Integer division truncates, so 5/6 reduced by 2 gives 2/3; a times of 0 returns the no-arg
	 * Fraction, 1/1 with both states NOTSET.
	 */
	public Fraction reduceFraction (int times)
	{
		if (times != 0)
		{
			int d = getDenominator()/times;
			int n = getNumerator()/times;
			return new Fraction(n,d);
		}
		else
			return new Fraction();
	} //  Fraction.reduceFraction ()

	public Fraction changeDenominator (int cd)
	{
		int d = getDenominator();
		int n =  getNumerator();
		// If cd is a multiple of d, the fraction is extended, for example 3/4 to 12 gives 9/12. If d
		// is a multiple of cd, both terms are divided by d/cd, for example 6/12 to 2 gives 1/2. A
		// cd of 0 throws ArithmeticException. If no branch applies, this same object is returned.
		if (cd % d == 0)
			return extendFraction(cd / d);
		else if (d % cd == 0 && n % (d / cd) == 0)
			return reduceFraction(d / cd);
		else
			return this;
	} //  Fraction.changeDenominator ()

	/**
	 * Division truncates toward zero, so 7/3 gives whole 2, remainder 1, denominator 3, and -7/3
	 * gives -2 and -1; a zero denominator throws ArithmeticException.
	 */
	public MixedFraction toMixed ()
	{
		int whole = numerator / denominator;
		int tempn = numerator % denominator;
		return new MixedFraction (whole, tempn, denominator);
	} //  Fraction.toMixed ()

	/**
	 * Lays out rows from the top y: the numerator baseline at font height plus fracSize, the bar a
	 * fifth of the font height lower, and the denominator baseline one font height below that.
	 * With font height 24 and fracSize 3 the baselines land at y+27 and y+55, the bar at y+31, and
	 * the returned height is 55. The Graphics font and color are left changed.
	 */
	public Dimension draw(Graphics screen, int x, int y)
	{
		Dimension      fracDimension = new Dimension ();
		int            nomWidth = 0;
		int            denWidth = 0;
		screen.setFont(fracFont); 
		FontMetrics fm = screen.getFontMetrics(fracFont);
		String nomText = Integer.toString(numerator);
		String denText = Integer.toString(denominator);
		String newText = Integer.toString(newNumber);

		// A term being entered is measured from newNumber plus two spaces, leaving room in the
		// gray box while typing.
		if (nomState == Fraction.GETTING)
			nomWidth = fm.stringWidth(newText + "  ");
		else
			nomWidth = fm.stringWidth(nomText);
		
		if (denState == Fraction.GETTING)
			denWidth = fm.stringWidth(newText + "  ");
		else
			denWidth = fm.stringWidth(denText);

		fracDimension.width = (nomWidth > denWidth ? nomWidth : denWidth);
		int nomX = x;
		int denX = x;
		fracDimension.height = fm.getHeight()+ fracSize;
		int fracY = y + fracDimension.height;

		// Centers the narrower term on the wider one; widths 30 and 20 shift the denominator right
		// by 5.
		if (nomWidth > denWidth)
			denX += (nomWidth - denWidth)/2;
		if (nomWidth < denWidth)
			nomX += (denWidth - nomWidth)/2;

		int dashLen = (nomWidth > denWidth ? nomWidth : denWidth);

		switch (nomState)
		{
			// newNumber is drawn left-aligned at x and skipped when 0, so an empty entry shows
			// only the box.
			case Fraction.GETTING:     screen.setColor(Color.lightGray);
										  screen.fillRect(x, y+fm.getHeight()/5, dashLen, fm.getHeight());
										  if (newNumber != 0)
										  {
											  screen.setColor(nomColor);
											  screen.drawString (newText, x, fracY);
										  }
										  break;
			case Fraction.SET:         screen.setColor(nomColor);
										  screen.drawString (nomText, nomX, fracY);
										  break;
		} // end of switch (nomState)

		fracDimension.height += fm.getHeight()/5;
		fracY = y + fracDimension.height;
		screen.setColor(dashColor);
		screen.fillRect(x, fracY, dashLen, fracSize);
		fracDimension.height += fm.getHeight();
		fracY = y + fracDimension.height;

		switch (denState)
		{
			case Fraction.GETTING:     screen.setColor(Color.lightGray);
										  // fracY is one font height below the bar top, so this
										  // box's top sits fracSize pixels below the bar's lower
										  // edge.
										  screen.fillRect(x, fracY-fm.getHeight()+ 2*fracSize, dashLen, fm.getHeight());
										  if (newNumber != 0)
										  {
											  screen.setColor(denColor);
											  screen.drawString (newText, x, fracY);
										  }
										  break;
			case Fraction.SET:         screen.setColor(denColor);
										  screen.drawString (denText, denX, fracY);
										  break;
		} // end of switch (denState)

		return fracDimension;

	} //  Fraction.draw()

	/**
	 * Shows each term as its quotient by f followed by " x f", so 6/8 with f 2 becomes "3 x 2"
	 * over "4 x 2"; an f of 0 is treated as 1. States and newNumber are ignored, and the layout
	 * matches draw.
	 */
	public Dimension drawReducing(Graphics screen, int f, int x, int y)
	{
		Dimension        fracDimension = new Dimension ();
		int                 nomWidth = 0;
		int                 denWidth = 0;
		int                 factor = 1;
		if (f != 0)
			factor = f;
		screen.setFont(fracFont); 
		FontMetrics fm = screen.getFontMetrics(fracFont);
		String nomText = new StringBuffer().append(numerator/factor).append(" x ").append(factor).toString();
		String denText = new StringBuffer().append(denominator/factor).append(" x ").append(factor).toString();

		nomWidth = fm.stringWidth(nomText);
		denWidth = fm.stringWidth(denText);

		fracDimension.width = (nomWidth > denWidth ? nomWidth : denWidth);
		int nomX = x;
		int denX = x;
		fracDimension.height = fm.getHeight()+ fracSize;
		int fracY = y + fracDimension.height;

		if (nomWidth > denWidth)
			denX += (nomWidth - denWidth)/2;
		if (nomWidth < denWidth)
			nomX += (denWidth - nomWidth)/2;

		int dashLen = (nomWidth > denWidth ? nomWidth : denWidth);
		screen.setColor(nomColor);
		screen.drawString (nomText, nomX, fracY);
		fracDimension.height += fm.getHeight()/5;
		fracY = y + fracDimension.height;
		screen.setColor(dashColor);
		screen.fillRect(x, fracY, dashLen, fracSize);
		fracDimension.height += fm.getHeight();
		fracY = y + fracDimension.height;
		screen.setColor(denColor);
		screen.drawString (denText, denX, fracY);
		return fracDimension;
	} //  Fraction.drawReducing()

	/**
	 * Returns the bar's offset from the y passed to draw, using the same font height, fracSize and
	 * fifth-of-height sum; it also sets g's font.
	 */
	public int getVinculumY(Graphics g)
	{
		g.setFont(fracFont);
		FontMetrics fm = g.getFontMetrics(fracFont);
		return fm.getHeight()+ fracSize + fm.getHeight()/5;
	}

	/**
	 * Sizes 1 to 10 map to bold Dialog from 10 to 55 points in steps of 5, so size 3 is 20 points;
	 * any other size, including 0 and negatives, falls back to 20 points.
	 */
	private Font setFont (int size)
	{
		Font font;
		switch (size)
		{
			case 1 : font = new Font("Dialog", Font.BOLD, 10);
						break;
			case 2 : font = new Font("Dialog", Font.BOLD, 15);
						break;
			case 3 : font = new Font("Dialog", Font.BOLD, 20);
						break;
			case 4 : font = new Font("Dialog", Font.BOLD, 25);
						break;
			case 5 : font = new Font("Dialog", Font.BOLD, 30);
						break;
			case 6 : font = new Font("Dialog", Font.BOLD, 35);
						break;
			case 7 : font = new Font("Dialog", Font.BOLD, 40);
						break;
			case 8 : font = new Font("Dialog", Font.BOLD, 45);
						break;
			case 9 : font = new Font("Dialog", Font.BOLD, 50);
						break;
			case 10 : font = new Font("Dialog", Font.BOLD, 55);
						break;
			default : font = new Font("Dialog", Font.BOLD, 20);
						break;
		}
		return font;
   } //  Fraction.setFont()

} //  Fraction
