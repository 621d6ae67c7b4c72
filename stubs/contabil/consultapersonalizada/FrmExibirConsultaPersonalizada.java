// Stand-in for the maker's contabil.consultapersonalizada.FrmExibirConsultaPersonalizada (not served by any
// registry): the window that runs one custom query opens with its title and shows the query it was given (its NOME
// in CONSULTA_PERSONALIZADA), the exercício and órgão, and closes.
package contabil.consultapersonalizada;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class FrmExibirConsultaPersonalizada extends HotkeyDialog {

    public FrmExibirConsultaPersonalizada(Frame parent, Acesso acesso, int id_consulta, int id_exercicio, String id_aplicativo, String login,
            int opcao, String filtro, String id_orgao) {
        super(parent, true);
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
        initComponents("CONSULTA PERSONALIZADA", "<html>Consulta: " + id_consulta + " - " + nome + "<br>Exercício: " + id_exercicio
                + "<br>Órgão: " + id_orgao + "</html>");
    }

    private void initComponents(String titulo, String dados) {
        JLabel labTitulo = new JLabel(titulo);
        JLabel labDados = new JLabel(dados);
        JButton btnFechar = new JButton("F5 - Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        labTitulo.setFont(new Font("Dialog", 1, 14));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(labDados).add(GroupLayout.TRAILING, btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labTitulo).add(labDados).add(btnFechar));
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }
}
