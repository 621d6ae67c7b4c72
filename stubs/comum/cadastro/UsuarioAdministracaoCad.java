// Stand-in for the maker's comum.cadastro.UsuarioAdministracaoCad (not served by any registry): the panel of a
// user's administration data that FrmPrincipal puts into eddydata.usuario.v2.DlgUsuario; here it shows the órgão
// and exercício it was given.
package comum.cadastro;

import componente.Acesso;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class UsuarioAdministracaoCad extends JPanel {

    public UsuarioAdministracaoCad(Acesso acesso, int id_exercicio, String id_orgao) {
        JLabel labDados = new JLabel("Órgão: " + id_orgao + "   Exercício: " + id_exercicio);

        setBorder(BorderFactory.createTitledBorder("Administração"));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup().add(labDados));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labDados));
    }
}
