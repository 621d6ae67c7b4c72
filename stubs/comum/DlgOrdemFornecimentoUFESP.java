// Stand-in for the maker's comum.DlgOrdemFornecimentoUFESP (not served by any registry): the "OF - UFESP" dialog
// opens with its title, shows the órgão, exercício and UFESP value it was given, and closes.
package comum;

import componente.Acesso;
import componente.HotkeyDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgOrdemFornecimentoUFESP extends HotkeyDialog {

    public DlgOrdemFornecimentoUFESP(Acesso acesso, String id_orgao, int id_exercicio, Frame parent, double ufesp) {
        super(parent, true);
        initComponents("ORDEM DE FORNECIMENTO - UFESP", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>UFESP: " + ufesp + "</html>");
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
