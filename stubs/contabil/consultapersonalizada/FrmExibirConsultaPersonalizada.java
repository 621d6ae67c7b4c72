// Stand-in for the maker's contabil.consultapersonalizada.FrmExibirConsultaPersonalizada (not served by any
// registry): the window that runs one custom query opens with its title and shows the query it was given (its NOME
// in CONSULTA_PERSONALIZADA), the exercício and órgão, and closes.
package contabil.consultapersonalizada;

import comum.DlgStandIn;
import componente.Acesso;
import componente.Util;

import java.awt.Frame;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class FrmExibirConsultaPersonalizada extends DlgStandIn {

    public FrmExibirConsultaPersonalizada(Frame parent, Acesso acesso, int id_consulta, int id_exercicio, String id_aplicativo, String login,
            int opcao, String filtro, String id_orgao) {
        super(parent, "CONSULTA PERSONALIZADA", "<html>Consulta: " + id_consulta + " - " + nome(acesso, id_consulta) + "<br>Exercício: " + id_exercicio
                + "<br>Órgão: " + id_orgao + "</html>");
    }

    private static String nome(Acesso acesso, int id_consulta) {
        String nome = "";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement("select NOME from CONSULTA_PERSONALIZADA where ID_CONSULTA = ?")) {
            ps.setInt(1, id_consulta);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                nome = rs.getString(1);
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao buscar a consulta personalizada.", ex);
        }
        return nome;
    }
}
