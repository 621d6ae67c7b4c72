// Stand-in for the maker's comum.consulta.ConsultaFornecedor (not served by any registry): the supplier query panel
// (Consulta > Fornecedor) that FrmPrincipal shows in its body: it shows the órgão and user it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body.
package comum.consulta;

import comum.PnlStandIn;
import componente.Acesso;
import componente.Callback;

public class ConsultaFornecedor extends PnlStandIn {

    public ConsultaFornecedor(Acesso acesso, String id_orgao, String rodape, String login, Callback callback) {
        super(callback, "CONSULTA DE FORNECEDOR", "<html>Órgão: " + id_orgao + "<br>Usuário: " + login + "</html>");
    }
}
