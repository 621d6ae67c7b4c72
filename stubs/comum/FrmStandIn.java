// Part of the stand-ins for the maker's comum screens: the body of the plain stand-in windows (HotkeyFrame), which
// open with their title, show the data they were given, and close with F5, laid out by DlgStandIn.montar.
package comum;

import componente.HotkeyFrame;

import javax.swing.WindowConstants;

public class FrmStandIn extends HotkeyFrame {

    protected FrmStandIn(String titulo, String dados) {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        DlgStandIn.montar(getContentPane(), titulo, dados, "F5 - Fechar", evt -> eventoF5());
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }
}
