// Part of the stand-ins for the maker's comum screens: the body of the plain stand-in panels that FrmPrincipal shows in
// its body, which show their title and the data they were given (laid out by DlgStandIn.montar), and whose Fechar
// runs the Callback they were given.
package comum;

import componente.Callback;

import java.awt.Color;

import javax.swing.JPanel;

public class PnlStandIn extends JPanel {

    protected PnlStandIn(Callback callback, String titulo, String dados) {
        setBackground(Color.WHITE);
        DlgStandIn.montar(this, titulo, dados, "Fechar", evt -> callback.acao());
    }
}
