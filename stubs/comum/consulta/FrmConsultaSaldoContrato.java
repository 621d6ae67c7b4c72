// Stand-in for the maker's comum.consulta.FrmConsultaSaldoContrato (not served by any registry): the "Saldo de
// Contratos" query window opens with its title, shows the órgão it was given, and closes.
package comum.consulta;

import componente.Acesso;
import componente.HotkeyFrame;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class FrmConsultaSaldoContrato extends HotkeyFrame {

    public FrmConsultaSaldoContrato(Acesso acesso, String id_orgao) {
        initComponents("CONSULTA DE SALDO DE CONTRATOS", "Órgão: " + id_orgao);
    }

    private void initComponents(String titulo, String dados) {
        JLabel labTitulo = new JLabel(titulo);
        JLabel labDados = new JLabel(dados);
        JButton btnFechar = new JButton("F5 - Fechar");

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
