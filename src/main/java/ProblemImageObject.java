/*
 * Holds the images for one problem object and the property index chosen for it. The name, the
 * image file names, the property list and hasWholeImage are static, so every instance shares them.
 * Each instance keeps its own images and chosen index.
 */
import java.awt.Graphics;
import java.awt.Image;

public class ProblemImageObject {
    static public String name;
    static public String partImageName1, partImageName2, wholeImageName;
    static public String property[];
    static public boolean hasWholeImage;
    protected int chosenProperty;
    protected Image wholeImage, partImage1, partImage2;


    public void setChosenProperty(int chosen)
        {
            chosenProperty=chosen;
        }

    public int getChosenProperty()
        {
            return chosenProperty;
        }

    public void setWholeImage(Image image)
        {
            wholeImage=image;
        }

    public Image getWholeImage()
        {
            return wholeImage;
        }

    public void setPartImage1(Image image)
        {
            partImage1=image;
        }

    public Image getPartImage1()
        {
            return partImage1;
        }

    public void setPartImage2(Image image)
        {
            partImage2=image;
        }

    public Image getPartImage2()
        {
            return partImage2;
        }

    public void draw(Fraction f, Graphics g, int x, int y, int width, int height)
        { }

}
