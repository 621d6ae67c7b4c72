// Stand-in for the maker's comum.consulta.DlgConsultaRotinaUsuario (not served by any registry): the "Auditoria"
// dialog (the users' routines of an application) opens with its title, shows the application and exercício it was
// given, and closes.
package comum.consulta;

import comum.DlgStandIn;
import componente.Acesso;

import java.awt.Frame;

public class DlgConsultaRotinaUsuario extends DlgStandIn {

    public DlgConsultaRotinaUsuario(Frame parent, Acesso acesso, String id_aplicativo, int id_exercicio) {
        super(parent, "AUDITORIA", "<html>Aplicativo: " + id_aplicativo + "<br>Exercício: " + id_exercicio + "</html>");
    }
}
