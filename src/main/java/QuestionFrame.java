import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QuestionFrame extends Frame 
  implements ActionListener {

    protected Label label;
    public Button yesButton,noButton;
    protected Panel panel;
    protected String qText;
    protected ClosingFrameListener listener1;
    protected ActionListener listener2;

    public QuestionFrame(ActionListener al, String s) {

        listener2=al;
        label=new Label(s);
        label.setFont(new Font("Dialog", Font.BOLD, 14));
        add(label, BorderLayout.CENTER);

        yesButton=new Button("YES");
        noButton=new Button("NO");
        panel=new Panel();
        panel.setLayout(new FlowLayout());
        panel.add(yesButton);
        panel.add(noButton);

        add(panel, BorderLayout.SOUTH);

        listener1=new ClosingFrameListener();

        // Listeners are added once here, so showing the question again does not register them
        // twice. Both buttons hide the frame through this listener. Only YES also reaches the
        // caller's listener, so NO just dismisses the question.
        addWindowListener(listener1);
        yesButton.addActionListener(this);
        noButton.addActionListener(this);
        yesButton.addActionListener(listener2);
    }

    public void display(int x, int y, int w, int h)
        {
            setBounds(x,y,w,h);
            setVisible(true);

        }

    public void actionPerformed(ActionEvent e)
        {
            setVisible(false);
        }

}
