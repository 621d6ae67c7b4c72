// Stand-in for the maker's eddydata.modelo.janela.DlgLista (not served by any registry): a list to pick one line from;
// the callback gets the chosen index, or -1 when the window is closed without a choice.
package eddydata.modelo.janela;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgLista extends JDialog {

    public interface Callback {

        void acao(int indice);
    }

    private final Callback callback;
    private final JList lista;
    private boolean respondido;

    public DlgLista(Frame parent, boolean modal, ListModel modelo, Callback callback, String titulo) {
        super(parent, titulo, modal);
        this.callback = callback;
        lista = new JList(modelo);
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (modelo.getSize() > 0) {
            lista.setSelectedIndex(0);
        }
        JScrollPane scroll = new JScrollPane(lista);
        JButton btnOk = new JButton("OK");
        JButton btnCancelar = new JButton("Cancelar");
        btnOk.addActionListener(e -> responder(lista.getSelectedIndex()));
        btnCancelar.addActionListener(e -> responder(-1));
        lista.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && lista.getSelectedIndex() != -1) {
                    responder(lista.getSelectedIndex());
                }
            }
        });
        lista.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    responder(lista.getSelectedIndex());
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    responder(-1);
                }
            }
        });
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                responder(-1);
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(scroll, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                                .add(layout.createSequentialGroup()
                                        .add(btnOk)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(btnCancelar)))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(scroll, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar))
                        .addContainerGap()));
        pack();
        setLocationRelativeTo(parent);
    }

    private void responder(int indice) {
        if (!respondido) {
            respondido = true;
            dispose();
            callback.acao(indice);
        }
    }
}
