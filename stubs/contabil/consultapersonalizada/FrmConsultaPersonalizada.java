// Stand-in for the maker's contabil.consultapersonalizada.FrmConsultaPersonalizada (not served by any registry):
// the editor of the custom queries ("Consulta Personalizada") opens with its title, shows the application,
// exercício, user and órgão it was given, and closes. setCallback only keeps the callback.
package contabil.consultapersonalizada;

import comum.DlgStandIn;
import componente.Acesso;
import componente.Callback;

import java.awt.Frame;

public class FrmConsultaPersonalizada extends DlgStandIn {

    private Callback callback;

    public FrmConsultaPersonalizada(Frame parent, Acesso acesso, int id_exercicio, String id_aplicativo, String login, int id_consulta, String filtro, String id_orgao) {
        super(parent, "CONSULTA PERSONALIZADA", "<html>Aplicativo: " + id_aplicativo + "<br>Exercício: " + id_exercicio
                + "<br>Usuário: " + login + "<br>Órgão: " + id_orgao + "</html>");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
