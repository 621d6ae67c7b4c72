// Stand-in for the maker's comum.consulta.FrmConsultaSaldoAta (not served by any registry): the "Saldo das Atas"
// query window opens with its title, shows the órgão it was given, and closes.
package comum.consulta;

import comum.FrmStandIn;
import componente.Acesso;

public class FrmConsultaSaldoAta extends FrmStandIn {

    public FrmConsultaSaldoAta(Acesso acesso, String id_orgao) {
        super("CONSULTA DE SALDO DAS ATAS DE REGISTRO", "Órgão: " + id_orgao);
    }
}
