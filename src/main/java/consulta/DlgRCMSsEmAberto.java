/*
 * Shows, in a read-only table, the requisições of one órgão and exercício that are not excluded
 * and have no non-excluded COMPRA row. The header shows how many were found and the footer shows
 * caller-given text. The constructor builds the widgets, runs one query, fills the model and sets
 * the count text, so the dialog is complete before the caller shows it. Closing by the button or
 * by the window only disposes it; nothing is handed back.
 */
package consulta;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Lists the requisições of one órgão and exercício still open: not excluded and with no OF.
 */
public class DlgRCMSsEmAberto extends HotkeyDialog {

    private JButton btnFechar;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JLabel lblRodape;
    private JTable tblRcms;
    /**
     * Table model created in initComponents and filled once by the constructor; the header count
     * is read from its row count.
     */
    private DefaultTableModel modelo;

    /**
     * id_orgao and id_exercicio filter the query, and rodape is shown as given in the footer
     * label; no owner window is passed to HotkeyDialog.
     */
    public DlgRCMSsEmAberto(Acesso acesso, String id_orgao, int id_exercicio, String rodape) {
        super(null, true);
        // Must run first: modelo, lblRodape and jLabel2 are created there and are still null
        // before this call.
        initComponents();
        lblRodape.setText(rodape);
        // NOT EXISTS drops any requisição that has a COMPRA row with the same id, órgão and
        // exercício whose EXCLUIDA is 'N' or null. COALESCE makes a null EXCLUIDA count as not
        // excluded, so such a COMPRA still hides the requisição. The LEFT JOIN keeps requisições
        // with no destino, whose Destino cell is then null.
        String sql = "SELECT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME FROM RCMS R\n"
                + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                + "WHERE R.ID_ORGAO = ? AND R.ID_EXERCICIO = ? AND R.EXCLUIDA = 'N'\n"
                + "AND NOT EXISTS (SELECT 1 FROM COMPRA C WHERE C.ID_RCMS = R.ID_RCMS AND C.ID_ORGAO = R.ID_ORGAO\n"
                + "AND C.ID_EXERCICIO = R.ID_EXERCICIO AND COALESCE(C.EXCLUIDA, 'N') = 'N')\n"
                + "ORDER BY R.ID_RCMS";
        try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
            ps.setString(1, id_orgao);
            ps.setInt(2, id_exercicio);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The number goes through Util.formatar with the "0000" pattern and the date
                // through Util.parseSqlToBrDate, so the model holds display text rather than the
                // raw column values.
                modelo.addRow(new Object[]{Util.formatar("0000", rs.getInt(1)), Util.parseSqlToBrDate(rs.getString(2)), rs.getString(3), rs.getString(4)});
            }
        } catch (SQLException ex) {
            // On failure the error is reported and the dialog still opens, keeping whatever rows
            // were added before the exception.
            Util.erro("Falha ao listar as RCMSs em aberto.", ex);
        }
        // The count is taken from the model after the loop, so a failed query counts only the rows
        // already loaded. For example, three rows give "3 requisição(ões) de ", then the
        // exercício, then " sem OF".
        jLabel2.setText(modelo.getRowCount() + " requisição(ões) de " + id_exercicio + " sem OF");
        // Runs after pack() in initComponents, so the centering uses the final size.
        setLocationRelativeTo(null);
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblRcms = new JTable();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        lblRodape = new JLabel();
        btnFechar = new JButton();

        // Closing the window disposes it, the same as the F5 button.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Consulta");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("RCMSs EM ABERTO");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        // isCellEditable always returns false, so the table is read-only; rows are only ever added
        // by the constructor.
        modelo = new DefaultTableModel(new String[]{"Número", "Data", "Requerente", "Destino"}, 0) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        tblRcms.setModel(modelo);
        tblRcms.setFont(new Font("Dialog", 0, 11));
        jScrollPane1.setViewportView(tblRcms);
        // Preferred size that pack() uses for the central table area.
        jScrollPane1.setPreferredSize(new Dimension(600, 320));
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        lblRodape.setFont(new Font("Dialog", 0, 10));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F5 - Fechar");
        // The button goes through eventoF5, so the close logic lives in one override.
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF5();
            }
        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(jPanel4Layout.createSequentialGroup().addContainerGap().add(lblRodape).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(btnFechar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(lblRodape).add(btnFechar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        pack();
    }
}
