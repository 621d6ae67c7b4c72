// Stand-in for the maker's comum.PesquisarDespesa (not served by any registry): the "Fichas de despesa" query panel
// that FrmPrincipal shows in its body: it shows the órgão and exercício it was given, and its Fechar runs the
// Callback it was given, which brings back the RCMS body.
package comum;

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

public class PesquisarDespesa extends JPanel {

    private final Callback callback;

    public PesquisarDespesa(Acesso acesso, Callback callback, int id_exercicio, String id_orgao, boolean validarReserva) {
        this.callback = callback;
        initComponents("CONSULTA DE FICHAS DE DESPESA", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "</html>");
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
