// Stand-in for the maker's contabil.consultapersonalizada.ConsultaMenu (not served by any registry): the "Menu
// Consulta" panel (the menus that group the custom queries) that FrmPrincipal shows in its body: it shows the
// application it was given, and its Fechar runs the Callback it was given, which brings back the RCMS body.
package contabil.consultapersonalizada;

import comum.PnlStandIn;
import componente.Acesso;
import componente.Callback;

public class ConsultaMenu extends PnlStandIn {

    public ConsultaMenu(Acesso acesso, Callback callback, String id_aplicativo) {
        super(callback, "MENU CONSULTA", "Aplicativo: " + id_aplicativo);
    }
}
