// Stand-in for the maker's comum.PesquisarDespesa (not served by any registry): the "Fichas de despesa" query panel
// that FrmPrincipal shows in its body: it shows the órgão and exercício it was given, and its Fechar runs the
// Callback it was given, which brings back the RCMS body.
package comum;

import componente.Acesso;
import componente.Callback;

public class PesquisarDespesa extends PnlStandIn {

    public PesquisarDespesa(Acesso acesso, Callback callback, int id_exercicio, String id_orgao, boolean validarReserva) {
        super(callback, "CONSULTA DE FICHAS DE DESPESA", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "</html>");
    }
}
