/*
 * Lists the pré-liquidações of one id_regempenho that are not anulações and lets the user pick
 * one. The constructor fills the table once. F6 or Ok stores the chosen row's id and value in
 * fields and disposes, while F5 or Cancelar disposes and leaves both at 0. The caller reads
 * getIdPreliquidacao and getValor after the dialog closes.
 */
package rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Lists the pré-liquidações of one empenho that are not anulações, so that an anulação can be
 * tied to one of them. getIdPreliquidacao() is 0 and getValor() 0 when none is chosen.
 */
public class DlgListarPreliquidacao extends HotkeyDialog {

    /**
     * Stays 0 unless eventoF6 accepts a row, so callers can treat 0 as no choice.
     */
    private int idPreliquidacao;
    /**
     * Parsed back from the displayed Valor text, not read again from the database.
     */
    private double valor;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JTable tblPreliquidacao;
    private DefaultTableModel modelo;

    /**
     * initComponents runs first because it creates modelo, which the query loop fills.
     */
    public DlgListarPreliquidacao(Frame parent, Acesso acesso, int id_regempenho) {
        super(parent, true);
        initComponents();
        // Only rows with ANULACAO = 'N' are listed, oldest first with ties broken by id. An
        // empenho with none gives an empty table, and eventoF6 can then only warn.
        String sql = "SELECT L.ID_PRELIQUIDACAO, L.DATA, L.VALOR FROM CONTABIL_PRELIQUIDACAO L\n"
                + "WHERE L.ID_REGEMPENHO = ? AND L.ANULACAO = 'N' ORDER BY L.DATA, L.ID_PRELIQUIDACAO";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
            ps.setInt(1, id_regempenho);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The id stays an Integer, which eventoF6 casts back; the date and the value are
                // stored as formatted text.
                modelo.addRow(new Object[]{rs.getInt(1), Util.parseSqlToBrDate(rs.getString(2)), Util.parseSqlToBrFloat(rs.getDouble(3))});
            }
        } catch (SQLException ex) {
            // Reports the failure and leaves the dialog usable with the rows loaded so far.
            Util.erro("Falha ao listar as pré-liquidações.", ex);
        }
        setLocationRelativeTo(null);
    }

    public int getIdPreliquidacao() {
        return idPreliquidacao;
    }

    public double getValor() {
        return valor;
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        // -1 when nothing is selected; single selection means at most one row.
        int linha = tblPreliquidacao.getSelectedRow();
        if (linha == -1) {
            Util.mensagemAlerta("Selecione uma pré-liquidação!");
            return;
        }
        // The cast holds because the constructor put an Integer in column 0 and no cell can be
        // edited.
        idPreliquidacao = (Integer) modelo.getValueAt(linha, 0);
        // Column 2 holds the text made by Util.parseSqlToBrFloat, and Util.parseBrStrToDouble
        // turns it back into a number, so the value is only what that text carries.
        valor = Util.parseBrStrToDouble((String) modelo.getValueAt(linha, 2));
        // The fields are set before dispose, so they are ready when the caller resumes after the
        // dialog closes.
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblPreliquidacao = new JTable();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnOk = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pré-Liquidações");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("PRÉ-LIQUIDAÇÕES DO EMPENHO");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione a pré-liquidação a anular");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // Read-only cells keep columns 0 and 2 in the types and formats that eventoF6 expects.
        modelo = new DefaultTableModel(new String[]{"Id.", "Data", "Valor"}, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        tblPreliquidacao.setModel(modelo);
        tblPreliquidacao.setFont(new Font("Dialog", 0, 11));
        // Single selection matches eventoF6, which reads only getSelectedRow.
        tblPreliquidacao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tblPreliquidacao);
        jScrollPane1.setPreferredSize(new Dimension(420, 200));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnOk.setFont(new Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        btnOk.setText("F6 - Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF6();
            }
        });
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnOk).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        // Sizes the dialog before the constructor centers it with setLocationRelativeTo.
        pack();
    }
}
