// Stand-in for the maker's componente.EddyLinkLabel (not served by any registry): a JLabel that looks like a link (hand cursor, underlined)
// and fires its mouse listeners while enabled.
package componente;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;
import javax.swing.JLabel;

public class EddyLinkLabel extends JLabel {

    public EddyLinkLabel() {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            super.processMouseEvent(e);
        }
    }

    @Override
    public void setFont(Font font) {
        if (font != null) {
            Map<TextAttribute, Object> atributos = new java.util.HashMap<>(font.getAttributes());
            atributos.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            font = font.deriveFont(atributos);
        }
        super.setFont(font);
    }
}
