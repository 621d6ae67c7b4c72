// Stand-in for the maker's comum.DlgImprimirCompra (not served by any registry): the "Ordem de Fornecimento"
// dialog opens with its title, shows the órgão, exercício and user it was given and the OF range its caller fills
// in (ckOf, txtOf1, txtOf2), and closes. setArredondarTotal only keeps its value.
package comum;

import componente.Acesso;
import componente.HotkeyDialog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgImprimirCompra extends HotkeyDialog {

    public JCheckBox ckOf;
    public JTextField txtOf1;
    public JTextField txtOf2;
    private boolean arredondarTotal;

    public DlgImprimirCompra(Acesso acesso, String id_orgao, int id_exercicio, String login, String rodape, String assinatura, String cargo,
            boolean utilizarCondPgto, boolean modelo2OF, boolean prazoPgto, boolean imprimirReciboOF, boolean variasAssinaturas,
            Boolean entregaOFCompras, boolean opcao) {
        super(null, true);
        initComponents("ORDEM DE FORNECIMENTO", "<html>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>");
    }

    private void initComponents(String titulo, String dados) {
        JLabel labTitulo = new JLabel(titulo);
        JLabel labDados = new JLabel(dados);
        JLabel labAte = new JLabel("até");
        JButton btnCancelar = new JButton("F5 - Cancelar");
        ckOf = new JCheckBox("OF nº");
        txtOf1 = new JTextField(8);
        txtOf2 = new JTextField(8);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        labTitulo.setFont(new Font("Dialog", 1, 14));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(labDados)
                .add(layout.createSequentialGroup().add(ckOf).add(txtOf1).add(labAte).add(txtOf2)).add(GroupLayout.TRAILING, btnCancelar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labTitulo).add(labDados)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(ckOf).add(txtOf1).add(labAte).add(txtOf2)).add(btnCancelar));
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    public void setArredondarTotal(boolean arredondarTotal) {
        this.arredondarTotal = arredondarTotal;
    }
}
