// Stand-in for the maker's comum.rcms.DlgImprimirRcms (not served by any registry): the "Listagem de requisições"
// dialog opens with its title, shows the órgão, exercício, user and unit it was given, and closes.
package comum.rcms;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgImprimirRcms extends DlgStandIn {

    public DlgImprimirRcms(Acesso acesso, String id_orgao, int id_exercicio, String login, String rodape, boolean administrador, String id_unidade) {
        super(null, "LISTAGEM DE REQUISIÇÕES", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio
                + "<br>Usuário: " + login + "<br>Unidade: " + (administrador ? "todas" : id_unidade) + "</html>");
    }
}
