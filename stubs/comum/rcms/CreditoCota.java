// Stand-in for the maker's comum.rcms.CreditoCota (not served by any registry): the "Manutenção das cotas" panel
// that FrmPrincipal shows in its body: it shows the órgão, exercício, month, user and unit it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body.
package comum.rcms;

import comum.PnlStandIn;
import componente.Acesso;
import componente.Callback;

public class CreditoCota extends PnlStandIn {

    public CreditoCota(Acesso acesso, Callback callback, String login, String id_unidade, boolean administrador, String id_orgao, int id_exercicio, int mes) {
        super(callback, "MANUTENÇÃO DAS COTAS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Mês: " + mes
                + "<br>Usuário: " + login + "<br>Unidade: " + (administrador ? "todas" : id_unidade) + "</html>");
    }
}
