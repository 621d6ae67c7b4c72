// Stand-in for the maker's comum.rcms.DlgRcmsCotacao (not served by any registry): the "Mapa de preços" dialog
// opens with its title, shows the órgão, exercício and user it was given, and closes.
package comum.rcms;

import comum.DlgStandIn;
import componente.Acesso;

public class DlgRcmsCotacao extends DlgStandIn {

    public DlgRcmsCotacao(Acesso acesso, String id_orgao, int id_exercicio, String rodape, String login) {
        super(null, "MAPA DE PREÇOS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }
}
