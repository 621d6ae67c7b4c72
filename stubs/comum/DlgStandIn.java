// Part of the stand-ins for the maker's comum screens: the body of the plain stand-in dialogs, which open with their
// title, show the data they were given, and close with F5; montar lays out the same body for FrmStandIn and PnlStandIn.
package comum;

import componente.HotkeyDialog;

import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgStandIn extends HotkeyDialog {

    protected final JLabel labDados;

    protected DlgStandIn(Frame parent, String titulo, String dados) {
        super(parent, true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        labDados = montar(getContentPane(), titulo, dados, "F5 - Cancelar", evt -> eventoF5());
        pack();
        setLocationRelativeTo(null);
    }

    static JLabel montar(Container conteudo, String titulo, String dados, String fechar, ActionListener acao) {
        JLabel labTitulo = new JLabel(titulo);
        JLabel labDados = new JLabel(dados);
        JButton btnFechar = new JButton(fechar);

        labTitulo.setFont(new Font("Dialog", 1, 14));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.addActionListener(acao);
        GroupLayout layout = new GroupLayout(conteudo);
        conteudo.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(labDados).add(GroupLayout.TRAILING, btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labTitulo).add(labDados).add(btnFechar));
        return labDados;
    }

    @Override
    protected void eventoF5() {
        dispose();
    }
}
