// Stand-in for the maker's eddydata.usuario.v2.UsuarioCad (not served by any registry): the user's own registration screen of another module; here it opens, shows the user read from USUARIO and what it was given, and closes.
package eddydata.usuario.v2;

import componente.Acesso;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.jdesktop.layout.GroupLayout;

public class UsuarioCad extends JDialog {

    private UsuarioCad(Frame parent, String sistema, String texto) {
        super(parent, "Cadastro do usuário - " + sistema, true);
        JLabel lblDados = new JLabel(texto);
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, lblDados).add(btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(lblDados).add(btnFechar));
        pack();
        setLocationRelativeTo(parent);
    }

    public static void alterarCadastroUsuario(Frame parent, Acesso acesso, String sistema, String id_orgao, int id_usuario, int id_perfil) {
        String texto = "Usuário " + id_usuario + " não encontrado.";
        try {
            PreparedStatement ps = acesso.getConexao().prepareStatement("select LOGIN, NOME from USUARIO where ID_USUARIO = ?");
            ps.setInt(1, id_usuario);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                texto = "<html>Login: " + rs.getString(1) + "<br>Nome: " + rs.getString(2) + "<br>Órgão: " + id_orgao + "   Perfil: " + id_perfil + "</html>";
            }
            ps.close();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        new UsuarioCad(parent, sistema, texto).setVisible(true);
    }
}
