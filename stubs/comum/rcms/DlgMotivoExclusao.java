// Stand-in for the maker's comum.rcms.DlgMotivoExclusao (not served by any registry): asks why an RCMS is excluded,
// writes the reason to the given RCMS column, marks the RCMS excluída and tells the caller through aposRemover.
package comum.rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public class DlgMotivoExclusao extends HotkeyDialog {

    public static abstract class Callback {

        public abstract void aposRemover(boolean removido);
    }

    private final Acesso acesso;
    private final String id_rcms, id_orgao, coluna;
    private final int id_exercicio;
    private final Callback callback;
    private final JTextArea txtMotivo = new JTextArea(6, 40);
    private boolean removido = false;

    public DlgMotivoExclusao(Acesso acesso, String id_rcms, String id_orgao, int id_exercicio, String coluna, Callback callback) {
        super(null, true);
        this.acesso = acesso;
        this.id_rcms = id_rcms;
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.coluna = coluna;
        this.callback = callback;
        initComponents();
        centralizar();
    }

    private void initComponents() {
        setTitle("Exclusão de RCMS");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setBackground(Color.WHITE);
        JLabel lblTitulo = new JLabel("Motivo da exclusão da RCMS " + id_rcms);
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 14));
        txtMotivo.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtMotivo.setLineWrap(true);
        txtMotivo.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(txtMotivo);
        JButton btnCancelar = new JButton("F5 - Cancelar");
        JButton btnOk = new JButton("F6 - Ok");
        btnCancelar.addActionListener(e -> eventoF5());
        btnOk.addActionListener(e -> eventoF6());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                callback.aposRemover(removido);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(lblTitulo)
                .add(scroll, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnCancelar).add(btnOk)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(lblTitulo)
                .add(scroll, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar).add(btnOk)));
        pack();
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        String motivo = txtMotivo.getText().trim();
        if (motivo.isEmpty()) {
            Util.mensagemAlerta("Informe o motivo da exclusão.");
            return;
        }
        String sql = "UPDATE RCMS SET " + coluna + " = ?, EXCLUIDA = 'S' WHERE ID_RCMS = ? AND ID_ORGAO = ? AND ID_EXERCICIO = ?";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
            ps.setString(1, motivo);
            ps.setInt(2, Integer.parseInt(id_rcms));
            ps.setString(3, id_orgao);
            ps.setInt(4, id_exercicio);
            removido = ps.executeUpdate() > 0;
        } catch (SQLException ex) {
            Util.erro("Falha ao excluir a RCMS.", ex);
            return;
        }
        dispose();
    }
}
