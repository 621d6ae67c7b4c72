// Stand-in for the maker's comum.rcms.DlgImprimirRcmsData (not served by any registry): the dialog of the
// requisições baixadas (tipo 1) and excluídas (tipo 3) opens with its title, shows the órgão, exercício, user and
// unit it was given, and closes.
package comum.rcms;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgImprimirRcmsData extends DlgStandIn {

    public DlgImprimirRcmsData(Acesso acesso, String id_orgao, int id_exercicio, String login, String rodape, int tipo, boolean administrador, String id_unidade, boolean baixada) {
        super(null, tipo == 1 ? "REQUISIÇÕES BAIXADAS" : tipo == 3 ? "REQUISIÇÕES EXCLUÍDAS" : "REQUISIÇÕES", "<html>Órgão: " + id_orgao
                + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "<br>Unidade: " + (administrador ? "todas" : id_unidade) + "</html>");
    }
}
