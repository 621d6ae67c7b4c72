// Stand-in for the maker's comum.rcms.DlgExibirRcmsUnidade (not served by any registry): the "Requisições por
// unidade administrativa" dialog opens with its title, shows the órgão, exercício and user it was given, and
// closes.
package comum.rcms;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgExibirRcmsUnidade extends DlgStandIn {

    public DlgExibirRcmsUnidade(Acesso acesso, String id_orgao, int id_exercicio, String login, String rodape) {
        super(null, "REQUISIÇÕES POR UNIDADE ADMINISTRATIVA", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }
}
