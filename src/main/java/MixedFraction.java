import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * This class will contain a <code>Fraction</code> object as well as a whole
 * number.  When drawn, the whole number will appear followed by the normal
 * <code>Fraction</code> drawing.
 * @see Fraction
 */
public class   MixedFraction implements Serializable
{
   private Fraction fraction;

   private int wholeNumber;
   private int size = 3;
   private int newNumber;
   private Color wholeColor = Color.green;

   /**
    * One of NOTSET, SET or GETTING. It decides what draw shows for the whole part, apart from the
    * stored value.
    */
   private int wholeState;
   public static final int NOTSET = 0;
   public static final int SET = 1;
   public static final int GETTING = 2;
   private Font fracFont;

   /**
    * Starts NOTSET, so draw shows no whole number until a state is set.
    */
   public MixedFraction()
   {
      wholeState = NOTSET;
      fracFont = setFont(size);

      fraction = new Fraction();
      fraction.setSize(size);
      fraction.setColor(wholeColor);
   }

   /**
    * This allows you to create an instance of a Mixed Fraction.
    * @param whole The whole number portion.
    * @param numerator The numerator.
    * @param denominator The denominator.
    * @see #draw
    */
   public MixedFraction(int whole, int numerator, int denominator)
   {

      wholeNumber = whole;
      wholeState = SET;
      fracFont = setFont(size);

      fraction = new Fraction(numerator,denominator,size,wholeColor);

   }//End of Constructor.

   /**
    * This constructor is used to create a <code>MixedFraction</code> from
    * an existing <code>Fraction</code>
    * @param frac - The name of the <code>Fraction</code>
    * @param whole - The whole number portion of the <code>MixedFraction</code>
    * @see #draw
    */
   public MixedFraction(int whole, Fraction frac)
   {
      wholeNumber = whole;
      wholeState = SET;
      fracFont = setFont(size);
      // Rebuilt from frac's numerator and denominator with this object's size and colour; frac
      // itself is not kept.
      fraction = new Fraction(frac.getNumerator(),frac.getDenominator(),size,wholeColor);

   }//End of Constructor

   /**
    * This method returns the max size of the mixed fraction.
    * @see #setSize
    */
   public int getSize()
   {
      return size;

   }//End of getSize method.

   /**
    * returns the font
    */
   public Font getFont()
   {
      return fracFont;
   }

   public int getWholeNumber()
   {
      return wholeNumber;
   }

   public void setWholeNumber(int number)
   {
      wholeNumber = number;
   }

   public void setWholeState(int state)
   {
      wholeState = state;
   }

   /**
    * Same effect as setWholeState.
    */
   public void setWholeNumberState(int state)
   {
      wholeState = state;
   }

   public Fraction getFractionPart()
   {
      return fraction;
   }

   /**
    * This method allows the user to assign a size to this
    * <code>MixedFraction</code> object. The sizes range from 1-10.
    * @param newSize - The number of the new size.
    * @see #getSize
    */
   public void setSize(int newSize)
   {

      //Save the new size in the size data member.
      size = newSize;
      // draw uses this cached font, so it must be rebuilt whenever size changes.
      fracFont = setFont(size);
      //Also, set the fraction's newSize.
      fraction.setSize(newSize);

   }//End of setSize.

   public void setNewNumber(int number)
   {
      newNumber = number;
   }

   /**
    * This method allows you to set the color of the <code>Fraction</code>.
    * @param color - The color you wish to assign to the fraction.  There are
    * common colors available such as Color.BLACK, Color.RED, etc.
    */
   public void setColor(Color color)
   {

      wholeColor = color;
      // The fraction keeps its own colour, so it is updated too.
      fraction.setColor(wholeColor);

   }//End of set Color

   /** Add another <code>MixedFraction</code> object to this one. */
   public MixedFraction addMixed(MixedFraction other)
   {
      // The improper part of the fraction sum is carried into the whole. If the sum is 7/6, 1 is
      // added to w and 1/6 kept. Java truncates toward zero, so a negative sum keeps a negative
      // remainder.
      int w = this.wholeNumber + other.getWholeNumber();
      Fraction f = this.getFractionPart().addFraction(other.getFractionPart());
      w += f.getNumerator()/f.getDenominator();
      f.setNumerator(f.getNumerator() % f.getDenominator());

      // The result gets the default size 3 and green, not this object's size and colour.
      return new MixedFraction(w, f.simplifyFraction());

   }

   /** Subtract another <code>MixedFraction</code> object from this one. */
   public MixedFraction subtractMixed(MixedFraction other)
   {
      int w = this.wholeNumber - other.getWholeNumber();
      Fraction f;
      //copy
      Fraction tempFrac = new Fraction(this.getFractionPart().getNumerator(), this.getFractionPart().getDenominator());

      // Borrow one whole when the other part is greater. For 3 1/4 - 1 3/4, w becomes 1 and 5/4 -
      // 3/4 = 2/4, simplified to 1/2.
      if (other.getFractionPart().isGreater(tempFrac))
      {   //if this fraction part is less than the given fraction part
         //then borrow one
         w--;
         tempFrac.setNumerator(tempFrac.getNumerator() + tempFrac.getDenominator());

      }//end if
      f = tempFrac.subtractFraction(other.getFractionPart());
      return new MixedFraction(w, f.simplifyFraction());

   }

   /** Convert this <code>MixedFraction</code> to a <code>Fraction</code> */
   public Fraction toFraction()
   {
      // Numerator 1 is replaced below, so 2 1/3 becomes (1 + 3*2)/3 = 7/3.
      Fraction f = new Fraction(1, fraction.getDenominator(), size, wholeColor);
      f.setNumerator(fraction.getNumerator() + f.getDenominator()*wholeNumber);
      return f;
   }

   /** Compare this mixed fraction with another fraction */
   public boolean equals(Fraction fraction2)
   {
      return toFraction().equals(fraction2);
   }

   /** Compare this mixed fraction with another mixed fraction */
   public boolean equals(MixedFraction mixedFrac2)
   {
      return toFraction().equals(mixedFrac2.toFraction());
   }
   /**
    * This draw method will draw the object on the screen at x and y coordinates
    * of (x,y).  It returns the <code>Dimension</code> rectangle that was drawn on.
    * @param screen The Graphic area in which you wish this to be drawn
    * @param x The position where you wish the whole number to begin on the x-axis.
    * @param y The position where you wish the fraction to be drawn on the y-axis.
    * @see Fraction#draw(Graphics,int,int)
    */
   public Dimension draw(Graphics screen, int x, int y)
   {

      screen.setFont(fracFont);

      FontMetrics fm = screen.getFontMetrics(fracFont);
      //bigger fonts fall further down from y

      int fracY = y + 5*fm.getHeight()/3;
      int wholeWidth = 0;
      switch(wholeState)
      {
         case SET:
            // A whole part of 0 is neither drawn nor given width.
            if (wholeNumber != 0)
            {
               screen.setColor(wholeColor);
               screen.drawString(wholeNumber + " ", x, fracY );
               wholeWidth = fm.stringWidth( wholeNumber + " ");
            }//End of if the whole part is not zero.
            break;
         case GETTING:
            // A grey box sized to newNumber plus a space marks the number being entered. The box
            // is drawn even when newNumber is 0, though the 0 itself is not shown.
            screen.setColor(Color.lightGray);
            wholeWidth = fm.stringWidth( newNumber + " ");
            screen.fillRect(x, y+fm.getHeight(), wholeWidth, fm.getHeight() );
            if (newNumber != 0)
            {
               screen.setColor(wholeColor);
               screen.drawString(newNumber + " ", x, fracY);
            }

            break;
         case NOTSET:
         default:
            //do nothing
            break;

      }//end switch

      Dimension dim = new Dimension(0,fm.getHeight());
      // The fraction is skipped only when its numerator is 0 and both its states are SET. The size
      // is then the whole part's width by one font height.
      if (fraction.getNumerator()!= 0 || fraction.getNumeratorState() != Fraction.SET || fraction.getDenominatorState() != Fraction.SET)
      {
         dim = fraction.draw(screen, x + wholeWidth, y);
      }
      // The returned width covers the whole number and the fraction together.
      dim.width += wholeWidth;
      return dim;
   }//End of draw.


   //This is a private method to be used in the constructors and setSize().
   private Font setFont(int size)
   {
      // Sizes 1-10 map to 10-55 point bold, 5 points per step. Any other size gets 20 point, the
      // same as size 3.
      Font font1;
      switch(size)
      {
         case 1:
            font1 = new Font("Dialog", Font.BOLD, 10);
            break;
         case 2:
            font1 = new Font("Dialog", Font.BOLD, 15);
            break;
         case 3:
            font1 = new Font("Dialog", Font.BOLD, 20);
            break;
         case 4:
            font1 = new Font("Dialog", Font.BOLD, 25);
            break;
         case 5:
            font1 = new Font("Dialog", Font.BOLD, 30);
            break;
         case 6:
            font1 = new Font("Dialog", Font.BOLD, 35);
            break;
         case 7:
            font1 = new Font("Dialog", Font.BOLD, 40);
            break;
         case 8:
            font1 = new Font("Dialog", Font.BOLD, 45);
            break;
         case 9:
            font1 = new Font("Dialog", Font.BOLD, 50);
            break;
         case 10:
            font1 = new Font("Dialog", Font.BOLD, 55);
            break;
         default:
            font1 = new Font("Dialog", Font.BOLD, 20);
            break;

      }//End of switch

      return font1;

   }//End of setFont.


}//End of MixedFraction class
