/*
 * Loads, once in the constructor, every non-excluded OF of the current órgão and exercício whose
 * delivery term is before today, joined with its supplier, into two parallel stores: the table
 * model gets four display columns and linhas keeps all seven fields. eventoF6 takes the selected
 * row from linhas, fetches the órgão's name and city, builds a fixed notification text around
 * those values and rodape, and opens it in DlgTextoSemFormatacao. Both queries use
 * acesso.getConexao() and read Global.Orgao.id and Global.exercicio, which must be set beforehand.
 * The list is not refreshed while open.
 */
package rcms;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import comum.DlgTextoSemFormatacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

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
 * Lists the órgão's OFs of the exercício whose delivery term (COMPRA.PRAZO_ENTREGA) has passed and
 * shows the notification to the supplier of the chosen one. rodape, when given, closes the text.
 */
public class DlgOfPendente extends HotkeyDialog {

    private final Acesso acesso;
    private final String rodape;
    /**
     * One entry per table row: ID_COMPRA, DATA, PRAZO_ENTREGA, NOME, CPF_CNPJ, ENDERECO, CIDADE.
     */
    private final Vector<Object[]> linhas = new Vector<Object[]>();
    private JButton btnFechar;
    private JButton btnNotificar;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JTable tblOf;
    /**
     * Assigned in initComponents; the constructor's loading loop adds rows to it, so
     * initComponents must run first.
     */
    private DefaultTableModel modelo;

    public DlgOfPendente(Acesso acesso, String rodape) {
        super(null, true);
        this.acesso = acesso;
        this.rodape = rodape;
        initComponents();
        // COALESCE makes a null EXCLUIDA count as not excluded. The strict < CURRENT_DATE leaves
        // out OFs due today, and a row with a null PRAZO_ENTREGA never matches. Ordering by term
        // and then ID puts the most overdue OFs first.
        String sql = "SELECT C.ID_COMPRA, C.DATA, C.PRAZO_ENTREGA, F.NOME, F.CPF_CNPJ, F.ENDERECO, F.CIDADE FROM COMPRA C\n"
                + "INNER JOIN FORNECEDOR F ON F.ID_FORNECEDOR = C.ID_FORNECEDOR AND F.ID_ORGAO = C.ID_ORGAO\n"
                + "WHERE C.ID_ORGAO = ? AND C.ID_EXERCICIO = ? AND COALESCE(C.EXCLUIDA, 'N') = 'N' AND C.PRAZO_ENTREGA < CURRENT_DATE\n"
                + "ORDER BY C.PRAZO_ENTREGA, C.ID_COMPRA";
        // Only the statement is closed here, which under JDBC also closes its ResultSet; the
        // connection from getConexao() is left open.
        try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
            ps.setString(1, Global.Orgao.id);
            ps.setInt(2, Global.exercicio);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // Fields are converted once while loading, so the table and the notification text
                // show the same converted OF number and dates.
                Object[] l = {Util.formatar("0000", rs.getInt(1)), Util.parseSqlToBrDate(rs.getString(2)), Util.parseSqlToBrDate(rs.getString(3)),
                    rs.getString(4), Util.extrairStr(rs.getString(5)), Util.extrairStr(rs.getString(6)), Util.extrairStr(rs.getString(7))};
                // linhas and modelo grow together, one entry per row, so table row i is
                // linhas.get(i); no sorter is set on tblOf, so view and model indexes coincide.
                linhas.add(l);
                modelo.addRow(new Object[]{l[0], l[1], l[2], l[3]});
            }
        } catch (SQLException ex) {
            // The failure is reported, and the dialog still opens showing any rows read before it.
            Util.erro("Falha ao listar as OFs pendentes.", ex);
        }
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        // SINGLE_SELECTION allows at most one row; -1 means none is chosen, which is always the
        // case when the list is empty.
        if (tblOf.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione uma OF!");
            return;
        }
        // This lookup is right only while linhas indexes match table rows; sorting or filtering
        // tblOf would require converting the view index with convertRowIndexToModel first.
        Object[] l = linhas.get(tblOf.getSelectedRow());
        // Both start empty so that when CONTABIL_ORGAO has no row or the query fails, the notice
        // is still built, only without the órgão name and city.
        String orgao = "", cidade = "";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement("SELECT NOME, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = ?")) {
            ps.setString(1, Global.Orgao.id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                orgao = Util.extrairStr(rs.getString(1));
                cidade = Util.extrairStr(rs.getString(2));
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao obter o órgão.", ex);
        }
        // l[3] to l[6] supply the supplier's name, CPF/CNPJ, address and city, and l[0] to l[2]
        // the OF number, issue date and term. The OF number is followed by a slash and
        // Global.exercicio, so an exercício N prints as the formatted number from l[0], then /N.
        String texto = orgao + "\n\nNOTIFICAÇÃO AO FORNECEDOR - PRAZO DE ENTREGA\n\n"
                + "Ao fornecedor: " + l[3] + "\nCPF/CNPJ: " + l[4] + "\nEndereço: " + l[5] + " - " + l[6] + "\n\n"
                + "Notificamos que o prazo de entrega da Ordem de Fornecimento nº " + l[0] + "/" + Global.exercicio
                + ", emitida em " + l[1] + ", venceu em " + l[2] + " sem que a entrega fosse realizada.\n"
                + "Solicitamos a imediata regularização da entrega, sob pena das sanções previstas em lei e no contrato.\n\n"
                + cidade + ", " + Util.hoje() + ".\n\n" + Util.extrairStr(rodape);
        // Each press builds fresh text and a new viewer, so the notice reflects the órgão data
        // read at that moment.
        DlgTextoSemFormatacao dlg = new DlgTextoSemFormatacao(acesso, texto, "0");
        dlg.setVisible(true);
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblOf = new JTable();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnNotificar = new JButton();
        btnFechar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Notificação ao fornecedor");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("OFs COM PRAZO DE ENTREGA VENCIDO");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione a OF para emitir a notificação ao fornecedor");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // Returning false for every cell keeps double-clicks from opening an editor, so rows can
        // only be selected.
        modelo = new DefaultTableModel(new String[]{"OF", "Data", "Prazo de entrega", "Fornecedor"}, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        tblOf.setModel(modelo);
        tblOf.setFont(new Font("Dialog", 0, 11));
        tblOf.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tblOf);
        jScrollPane1.setPreferredSize(new Dimension(600, 300));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnNotificar.setFont(new Font("Dialog", 0, 11));
        btnNotificar.setMnemonic('N');
        btnNotificar.setText("F6 - Notificar");
        btnNotificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF6();
            }
        });
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F5 - Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The flexible leading gap keeps Notificar and Fechar right-aligned, with an UNRELATED gap
        // between them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnNotificar).addPreferredGap(LayoutStyle.UNRELATED).add(btnFechar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnNotificar).add(btnFechar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}
