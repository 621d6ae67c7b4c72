/*
 * Shows and edits the CNAE codes of one supplier of one órgão. setId_fornecedor chooses the
 * supplier and loads the grid; until it is called, id_fornecedor stays 0 and adding a CNAE is
 * refused. Adicionar, Marcar principal and Remover each run a single statement through executar in
 * its own committed transaction, then reload the grid from the database, so the grid shows stored
 * rows and never local edits. getQtdCnae and verificaCNAEPrincipal let the enclosing form inspect
 * the list.
 */
package rcms;

import componente.Acesso;
import componente.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * CNAE tab of FornecedorCad: the supplier's CNAE codes (FORNECEDOR_CNAE), one marked principal.
 * Each change is written at once; in consulta mode the grid is only shown.
 */
public class FornecedorCnae extends JPanel {

    private final Acesso acesso;
    private final String id_orgao;
    /**
     * Zero until setId_fornecedor is called; adicionar takes zero to mean the supplier is not
     * saved yet.
     */
    private int id_fornecedor;
    private JButton btnAdicionar;
    private JButton btnPrincipal;
    private JButton btnRemover;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable tblCnae;
    private JTextField txtCnae;
    private DefaultTableModel modelo;

    public FornecedorCnae(Acesso acesso, String id_orgao, boolean consulta) {
        this.acesso = acesso;
        this.id_orgao = id_orgao;
        initComponents();
        // In consulta mode only the grid remains. The label, text field and three buttons are
        // hidden, so no change can be started.
        jLabel1.setVisible(!consulta);
        txtCnae.setVisible(!consulta);
        btnAdicionar.setVisible(!consulta);
        btnPrincipal.setVisible(!consulta);
        btnRemover.setVisible(!consulta);
    }

    public void setId_fornecedor(int id_fornecedor) {
        this.id_fornecedor = id_fornecedor;
        // Reloads at once, so calling this again with another id replaces the grid contents.
        preencher();
    }

    public int getQtdCnae() {
        // Counts the grid rows, which are the rows loaded from FORNECEDOR_CNAE at the last reload.
        return modelo.getRowCount();
    }

    /**
     * True when there are CNAEs and none of them is marked principal.
     */
    public boolean verificaCNAEPrincipal() {
        // Reads column 1, which preencher fills with "SIM" or "NÃO", and one "SIM" is enough to
        // return false. For example, rows NÃO, NÃO give true; rows NÃO, SIM give false; an empty
        // grid gives false.
        for (int i = 0; i < modelo.getRowCount(); i++) {
            if ("SIM".equals(modelo.getValueAt(i, 1))) {
                return false;
            }
        }
        return modelo.getRowCount() > 0;
    }

    private void preencher() {
        // Clears the grid before reading, so a reload never duplicates rows.
        modelo.setRowCount(0);
        try (PreparedStatement ps = acesso.getConexao().prepareStatement("SELECT CNAE, PRINCIPAL FROM FORNECEDOR_CNAE WHERE ID_FORNECEDOR = ? AND ID_ORGAO = ? ORDER BY CNAE")) {
            ps.setInt(1, id_fornecedor);
            ps.setString(2, id_orgao);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // A stored S becomes SIM, and any other value, null included, becomes NÃO.
                // verificaCNAEPrincipal relies on these exact texts.
                modelo.addRow(new Object[]{rs.getString(1), "S".equals(rs.getString(2)) ? "SIM" : "NÃO"});
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao listar os CNAEs.", ex);
        }
    }

    /**
     * Runs one change with its values as parameters, commits it and reloads the grid.
     */
    private void executar(String sql, Object... valores) {
        // Each change gets its own transaction from novaTransacao, closed together with the
        // statement by try-with-resources.
        try (Connection c = acesso.novaTransacao(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters start at 1, so values[0] binds to the first "?". The order of
                // valores must follow the placeholders in sql.
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
            c.commit();
        } catch (SQLException ex) {
            Util.erro("Falha ao salvar o CNAE.", ex);
        }
        // Also runs after the catch, so after a failed change the grid shows the stored state
        // again.
        preencher();
    }

    private void adicionar() {
        String cnae = txtCnae.getText().trim();
        if (id_fornecedor == 0) {
            Util.mensagemAlerta("Salve o cadastro do fornecedor antes de informar o CNAE!");
        } else if (cnae.isEmpty()) {
            Util.mensagemAlerta("Informe o código CNAE!");
        } else {
            // New CNAEs start as not principal. The text was trimmed first, so a field holding
            // only blanks counts as empty.
            executar("INSERT INTO FORNECEDOR_CNAE (ID_FORNECEDOR, ID_ORGAO, CNAE, PRINCIPAL) VALUES (?, ?, ?, 'N')", id_fornecedor, id_orgao, cnae);
            // The field is cleared even when the insert failed, because executar reports errors
            // itself and returns normally.
            txtCnae.setText("");
        }
    }

    private void marcarPrincipal() {
        if (tblCnae.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um CNAE!");
        } else {
            // One UPDATE over all CNAEs of this supplier sets S on the selected code and N on the
            // rest, so any previous principal loses its mark in the same statement. The code comes
            // from column 0 of the selected row.
            executar("UPDATE FORNECEDOR_CNAE SET PRINCIPAL = CASE WHEN CNAE = ? THEN 'S' ELSE 'N' END WHERE ID_FORNECEDOR = ? AND ID_ORGAO = ?",
                    modelo.getValueAt(tblCnae.getSelectedRow(), 0), id_fornecedor, id_orgao);
        }
    }

    private void remover() {
        if (tblCnae.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um CNAE!");
        } else if (Util.confirmado("Deseja remover o CNAE selecionado?")) {
            // Runs only after confirmation, and deletes the selected code for this supplier and
            // órgão only.
            executar("DELETE FROM FORNECEDOR_CNAE WHERE CNAE = ? AND ID_FORNECEDOR = ? AND ID_ORGAO = ?",
                    modelo.getValueAt(tblCnae.getSelectedRow(), 0), id_fornecedor, id_orgao);
        }
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        txtCnae = new JTextField();
        btnAdicionar = new JButton();
        btnPrincipal = new JButton();
        btnRemover = new JButton();
        jScrollPane1 = new JScrollPane();
        tblCnae = new JTable();

        setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("CNAE:");
        txtCnae.setFont(new Font("Dialog", 1, 11));
        btnAdicionar.setFont(new Font("Dialog", 0, 11));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                adicionar();
            }
        });
        btnPrincipal.setFont(new Font("Dialog", 0, 11));
        btnPrincipal.setText("Marcar principal");
        btnPrincipal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                marcarPrincipal();
            }
        });
        btnRemover.setFont(new Font("Dialog", 0, 11));
        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                remover();
            }
        });
        // No cell is editable; every change goes through the buttons and the database.
        modelo = new DefaultTableModel(new String[]{"CNAE", "Principal"}, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        tblCnae.setModel(modelo);
        tblCnae.setFont(new Font("Dialog", 0, 11));
        // With single selection, getSelectedRow names the one row the buttons act on.
        tblCnae.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tblCnae);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(txtCnae, -2, 120, -2).addPreferredGap(LayoutStyle.RELATED).add(btnAdicionar).addPreferredGap(LayoutStyle.RELATED).add(btnPrincipal).addPreferredGap(LayoutStyle.RELATED).add(btnRemover)).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, 32767)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel1).add(txtCnae, -2, 21, -2).add(btnAdicionar).add(btnPrincipal).add(btnRemover)).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, 32767).addContainerGap()));
    }
}
