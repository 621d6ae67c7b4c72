// Stand-in for the maker's eddydata.modelo.janela.DlgProgresso (not served by any registry): a small window with a
// message and a progress bar, shown while a long job runs.
package eddydata.modelo.janela;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgProgresso extends JDialog {

    private final JLabel lblMensagem = new JLabel("Aguarde...");
    private final JProgressBar barra = new JProgressBar();

    public DlgProgresso(Frame parent) {
        this(parent, false);
    }

    public DlgProgresso(Frame parent, boolean modal) {
        super(parent, modal);
        iniciar(parent);
    }

    public DlgProgresso(Dialog parent, int minimo, int maximo) {
        super(parent, false);
        barra.setMinimum(minimo);
        barra.setMaximum(maximo);
        iniciar(parent);
    }

    private void iniciar(Window parent) {
        setTitle("Aguarde");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        barra.setStringPainted(true);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(lblMensagem, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                                .add(barra, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(lblMensagem)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(barra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
        pack();
        setLocationRelativeTo(parent);
    }

    public JLabel getLabel() {
        return lblMensagem;
    }

    public void setIndeterminado(boolean indeterminado) {
        barra.setIndeterminate(indeterminado);
        barra.setStringPainted(!indeterminado);
    }

    public void setMinProgress(int minimo) {
        barra.setMinimum(minimo);
    }

    public void setMaxProgress(int maximo) {
        barra.setMaximum(maximo);
    }

    public int getMaxProgress() {
        return barra.getMaximum();
    }

    public void setProgress(int valor) {
        barra.setValue(valor);
    }
}
