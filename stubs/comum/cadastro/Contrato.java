// Stand-in for the maker's comum.cadastro.Contrato (not served by any registry): the contracts panel ("Execução
// Contrato") that FrmPrincipal shows in its body: it shows the órgão, exercício and user it was given, and its
// Fechar runs the Callback it was given, which brings back the RCMS body. Its setters only keep their values.
package comum.cadastro;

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

public class Contrato extends JPanel {

    private final Callback callback;
    private boolean exibirOrdensFornecimento, validaDiretoria;

    public Contrato(Acesso acesso, Callback callback, String id_orgao, boolean opcao, String login, int id_exercicio, boolean validarDtHomologa, boolean execucao) {
        this.callback = callback;
        initComponents("CONTRATOS", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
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

    public void setExibirOrdensFornecimento(boolean exibirOrdensFornecimento) {
        this.exibirOrdensFornecimento = exibirOrdensFornecimento;
    }

    public void setValidaDiretoria(boolean validaDiretoria) {
        this.validaDiretoria = validaDiretoria;
    }
}
