/*
 * Lets the user search the LICITACAO_PROCESSO rows of Global.Orgao.id, by default only those of
 * Global.exercicio, and hands the chosen row to a Callback. Opening the window runs the first
 * search, and Enter in the text field repeats it with the typed text. Each search rebuilds the
 * table model and the processos list in the same steps, so a table row index is also an index into
 * the list. Choosing by double-click, by Enter on the table or by Selecionar disposes the dialog
 * and passes the Processo on; any other close passes null once the window is closed.
 */
package rcms;

import componente.HotkeyDialog;
import componente.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal search of the LICITACAO_PROCESSO rows of Global's órgão and exercício. The chosen process goes
 * to the callback; closing without a choice hands it null.
 */
public class DlgBuscaProcesso extends HotkeyDialog {

    /**
     * Receives the chosen Processo, or null when the dialog closes without a choice; it is called
     * after the dialog has been disposed.
     */
    public static abstract class Callback {

        public abstract void acao(Processo processo);
    }

    /**
     * Key values of one search row: id_processo, id_modalidade and the processo text. Modality
     * name, exercício and objeto are only shown in the table.
     */
    public static class Processo {

        private String id_processo;
        private int id_modalidade;
        private String processo;

        public String getId_processo() {
            return id_processo;
        }

        public void setId_processo(String id_processo) {
            this.id_processo = id_processo;
        }

        public int getId_modalidade() {
            return id_modalidade;
        }

        public void setId_modalidade(int id_modalidade) {
            this.id_modalidade = id_modalidade;
        }

        public String getProcesso() {
            return processo;
        }

        public void setProcesso(String processo) {
            this.processo = processo;
        }
    }

    /**
     * Connection used for every search; the dialog never closes it.
     */
    private final Connection transacao;
    private final Callback callback;
    /**
     * Set through the setters before the window opens, because the first search runs on
     * windowOpened; later searches read the current values.
     */
    private boolean exibirProcessosComItens = false;
    private boolean exibirDeQualquerExercicio = false;
    /**
     * Set by selecionar before dispose, so the windowClosed handler does not also send null.
     */
    private boolean escolhido = false;
    /**
     * Parallel to modelo's rows: buscar clears and fills both in the same steps.
     */
    private final ArrayList<Processo> processos = new ArrayList<Processo>();
    private final DefaultTableModel modelo = new DefaultTableModel(new String[]{"Processo", "N\u00famero", "Modalidade", "Exerc\u00edcio", "Objeto"}, 0) {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    };
    private final JTextField txtBusca = new JTextField();
    /**
     * No row sorter is set, so the selected view row equals the model row and the index into
     * processos.
     */
    private final JTable tblProcesso = new JTable(modelo);

    public DlgBuscaProcesso(Connection transacao, Callback callback) {
        super();
        this.transacao = transacao;
        this.callback = callback;
        initComponents();
        setLocationRelativeTo(null);
    }

    public void setExibirProcessosComItens(boolean exibirProcessosComItens) {
        this.exibirProcessosComItens = exibirProcessosComItens;
    }

    public void setExibirDeQualquerExercicio(boolean exibirDeQualquerExercicio) {
        this.exibirDeQualquerExercicio = exibirDeQualquerExercicio;
    }

    /**
     * Rebuilds the list and the table from the database, using the current search text and both
     * flags.
     */
    private void buscar() {
        modelo.setRowCount(0);
        processos.clear();
        // The search text is matched against PROCESSO, ID_PROCESSO and OBJETO joined by spaces and
        // upper-cased. Null PROCESSO or OBJETO become empty text, but ID_PROCESSO is not wrapped;
        // a null there makes the whole expression null, so that row cannot match. The exercício
        // clause adds a third placeholder only when all exercícios are not being shown. The EXISTS
        // clause keeps processes with at least one item row under the same four keys and adds no
        // placeholder.
        String sql = "SELECT P.ID_PROCESSO, P.ID_MODALIDADE, P.PROCESSO, M.NOME, P.ID_EXERCICIO, P.OBJETO FROM LICITACAO_PROCESSO P\n"
                + "LEFT JOIN LICITACAO_MODALIDADE M ON M.ID_MODALIDADE = P.ID_MODALIDADE\n"
                + "WHERE P.ID_ORGAO = ? AND UPPER(COALESCE(P.PROCESSO, '') || ' ' || P.ID_PROCESSO || ' ' || COALESCE(P.OBJETO, '')) LIKE ?"
                + (exibirDeQualquerExercicio ? "" : " AND P.ID_EXERCICIO = ?")
                + (exibirProcessosComItens ? "\nAND EXISTS (SELECT 1 FROM LICITACAO_PROCESSO_ITEM I WHERE I.ID_PROCESSO = P.ID_PROCESSO"
                + " AND I.ID_MODALIDADE = P.ID_MODALIDADE AND I.ID_ORGAO = P.ID_ORGAO AND I.ID_EXERCICIO = P.ID_EXERCICIO)" : "")
                + "\nORDER BY P.ID_EXERCICIO DESC, P.PROCESSO";
        try {
            PreparedStatement ps = transacao.prepareStatement(sql);
            ps.setString(1, Global.Orgao.id);
            // Trimmed, upper-cased and wrapped in %: "  abc " becomes "%ABC%", and an empty field
            // becomes "%%", which lists every row whose expression is not null.
            ps.setString(2, "%" + txtBusca.getText().trim().toUpperCase() + "%");
            // Binds the third placeholder only when the SQL contains it; otherwise the number of
            // parameters would not match the statement.
            if (!exibirDeQualquerExercicio) {
                ps.setInt(3, Global.exercicio);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                Processo p = new Processo();
                p.setId_processo(rs.getString(1));
                p.setId_modalidade(rs.getInt(2));
                p.setProcesso(rs.getString(3));
                processos.add(p);
                // The Número column shows ID_PROCESSO through Util.mascarar with the "####/####"
                // mask; each row is added in the same order as the Processo just appended to the
                // list.
                modelo.addRow(new Object[]{rs.getString(3), Util.mascarar("####/####", rs.getString(1)), rs.getString(4), rs.getInt(5), rs.getString(6)});
            }
            ps.close();
        } catch (SQLException ex) {
            // Database errors are rethrown unchecked to the event handler that called buscar.
            throw new RuntimeException(ex);
        }
        // Preselects the first row so Enter or Selecionar works without a click; skipped when the
        // list is empty, where row 0 would be out of range.
        if (!processos.isEmpty()) {
            tblProcesso.setRowSelectionInterval(0, 0);
        }
    }

    private void selecionar() {
        // -1 when no row is selected, for example after a search with no results.
        int linha = tblProcesso.getSelectedRow();
        if (linha == -1) {
            Util.mensagemAlerta("Selecione um processo!");
            return;
        }
        // Must come before dispose: the windowClosed handler checks this flag and would otherwise
        // also call the callback with null.
        escolhido = true;
        dispose();
        // Runs after dispose, so the callback sees the dialog already closed; the list index
        // equals the table row because no sorter is set.
        callback.acao(processos.get(linha));
    }

    private void initComponents() {
        JLabel lblTitulo = new JLabel("Busca de processos");
        JLabel lblBusca = new JLabel("Busca (processo, n\u00famero ou objeto):");
        JScrollPane scrlProcesso = new JScrollPane(tblProcesso);
        JButton btnSelecionar = new JButton("Selecionar");
        JButton btnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Processos");
        getContentPane().setBackground(new Color(250, 250, 250));
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 14));
        lblBusca.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtBusca.setFont(new Font("Dialog", Font.PLAIN, 11));
        tblProcesso.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnSelecionar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnSelecionar.setMnemonic('S');
        btnCancelar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnCancelar.setMnemonic('C');
        // Column 4 is Objeto, the widest text.
        tblProcesso.getColumnModel().getColumn(4).setPreferredWidth(300);

        // Enter in the search field runs a new search; the table is not updated while typing.
        txtBusca.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscar();
                }
            }
        });
        tblProcesso.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    selecionar();
                }
            }
        });
        tblProcesso.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed so the table's own Enter key action does not also move the
                    // selection.
                    evt.consume();
                    selecionar();
                }
            }
        });
        btnSelecionar.addActionListener(evt -> selecionar());
        // Cancel only disposes; the null for the callback comes from windowClosed.
        btnCancelar.addActionListener(evt -> dispose());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent evt) {
                // The first search runs once the window is shown, after the caller has had the
                // chance to set the two flags.
                buscar();
            }

            @Override
            public void windowClosed(WindowEvent evt) {
                // Covers Cancel, the window's close button and any other dispose without a choice.
                if (!escolhido) {
                    callback.acao(null);
                }
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING).add(lblTitulo).add(lblBusca)
                        .add(txtBusca, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                        .add(scrlProcesso, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnSelecionar).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar)))
                .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
                .add(lblTitulo).add(18, 18, 18).add(lblBusca).addPreferredGap(LayoutStyle.RELATED)
                .add(txtBusca, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(scrlProcesso, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnSelecionar).add(btnCancelar)).addContainerGap()));
        pack();
    }
}
