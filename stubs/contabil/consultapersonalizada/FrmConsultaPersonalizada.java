// Stand-in for the maker's contabil.consultapersonalizada.FrmConsultaPersonalizada (not served by any registry):
// the editor of the custom queries ("Consulta Personalizada") opens with its title, shows the application,
// exercício, user and órgão it was given, and closes. setCallback only keeps the callback.
package contabil.consultapersonalizada;

import componente.Acesso;
import componente.Callback;
import componente.HotkeyDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class FrmConsultaPersonalizada extends HotkeyDialog {

    private Callback callback;

    public FrmConsultaPersonalizada(Frame parent, Acesso acesso, int id_exercicio, String id_aplicativo, String login, int id_consulta, String filtro, String id_orgao) {
        super(parent, true);
        initComponents("CONSULTA PERSONALIZADA", "<html>Aplicativo: " + id_aplicativo + "<br>Exercício: " + id_exercicio
                + "<br>Usuário: " + login + "<br>Órgão: " + id_orgao + "</html>");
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

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
