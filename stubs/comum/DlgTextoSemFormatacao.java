// Stand-in for the maker's comum.DlgTextoSemFormatacao (not served by any registry): a modal dialog that shows the
// text it is given, unformatted and selectable for copying, and closes.
package comum;

import componente.Acesso;
import componente.HotkeyDialog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgTextoSemFormatacao extends HotkeyDialog {

    public DlgTextoSemFormatacao(Acesso acesso, String texto, String tipo) {
        super(null, true);
        initComponents(texto);
    }

    private void initComponents(String texto) {
        JTextArea txtTexto = new JTextArea(texto, 30, 90);
        JScrollPane scrTexto = new JScrollPane(txtTexto);
        JButton btnFechar = new JButton("F5 - Fechar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Texto sem formatação");
        txtTexto.setEditable(false);
        txtTexto.setFont(new Font("Monospaced", 0, 12));
        txtTexto.setCaretPosition(0);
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
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING).add(scrTexto).add(btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup().add(scrTexto).add(btnFechar));
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }
}
