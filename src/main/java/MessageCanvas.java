/*
 * Canvas that paints the stored message lines, then a fixed closing line, then an optional image.
 * The setters only store values, and paint reads them again on every repaint.
 */
import java.awt.Canvas;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class MessageCanvas extends Canvas {

    String messageText[];
    String constText;
    Image messageImage;
    int imageX,imageY;

    public MessageCanvas(String text)
    {
        constText=text;
    }

    public void setMessageText(String text[])
    {
        messageText=text;
    }

    public void setImage(Image image)
    {
        messageImage=image;
    }

    public void paint(Graphics g)
    {
        if (messageText!=null)
        {
            g.setFont(new Font("dialog",Font.PLAIN,14));
            for (int i=0;i<messageText.length;i++)
            {
                // Lines sit 20 pixels apart from y 30, and the fixed text goes one line lower. Two
                // lines at 30 and 50 put it at 90.
                g.drawString(messageText[i],20,30+i*20);
            }
            g.drawString(constText,20,50+messageText.length*20);
        }
        if (messageImage!=null)
            g.drawImage(messageImage,imageX,imageY,this);

    }

}
