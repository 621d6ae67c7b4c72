// Stand-in for the maker's comum.DlgImprimirReserva (not served by any registry): the "Reserva de dotação" dialog
// opens with its title, shows the órgão and exercício it was given, and closes.
package comum;

import componente.Acesso;

public class DlgImprimirReserva extends DlgStandIn {

    public DlgImprimirReserva(Acesso acesso, String id_orgao, int id_exercicio) {
        super(null, "RESERVA DE DOTAÇÃO", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "</html>");
    }
}
