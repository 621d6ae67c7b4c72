// Stand-in for the maker's comum.consulta.ConsultaFornecedor (not served by any registry): the supplier query panel
// (Consulta > Fornecedor) that FrmPrincipal shows in its body: it shows the órgão and user it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body.
package comum.consulta;

import componente.Acesso;
import componente.Callback;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class ConsultaFornecedor extends JPanel {

    private final Callback callback;

    public ConsultaFornecedor(Acesso acesso, String id_orgao, String rodape, String login, Callback callback) {
        this.callback = callback;
        initComponents("CONSULTA DE FORNECEDOR", "<html>Órgão: " + id_orgao + "<br>Usuário: " + login + "</html>");
    }

    private void initComponents(String titulo, String dados) {
        JLabel labTitulo = new JLabel(titulo);
        JLabel labDados = new JLabel(dados);
        JButton btnFechar = new JButton("Fechar");

        setBackground(Color.WHITE);
        labTitulo.setFont(new Font("Dialog", 1, 14));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                callback.acao();
            }
        });
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(labDados).add(btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labTitulo).add(labDados).add(btnFechar));
    }
}
