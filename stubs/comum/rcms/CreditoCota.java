// Stand-in for the maker's comum.rcms.CreditoCota (not served by any registry): the "Manutenção das cotas" panel
// that FrmPrincipal shows in its body: it shows the órgão, exercício, month, user and unit it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body.
package comum.rcms;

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

public class CreditoCota extends JPanel {

    private final Callback callback;

    public CreditoCota(Acesso acesso, Callback callback, String login, String id_unidade, boolean administrador, String id_orgao, int id_exercicio, int mes) {
        this.callback = callback;
        initComponents("MANUTENÇÃO DAS COTAS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Mês: " + mes
                + "<br>Usuário: " + login + "<br>Unidade: " + (administrador ? "todas" : id_unidade) + "</html>");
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
