/*
 * Collects a supplier and a date period, then sends RptOFFornecedor a query for that supplier's
 * non-excluded COMPRA rows in the period, to print or preview. The supplier comes from
 * DlgPsqFornecedor through a callback that fills id_fornecedor and the read-only text field. F6
 * and Imprimir print, and F7 and Visualizar preview; both go through ok, which checks the supplier
 * and both dates before building the SQL. The dialog is disposed after the report call, and F5 or
 * Cancelar closes it with no report.
 */
package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.HotkeyDialog;
import componente.Util;

import consulta.DlgPsqFornecedor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Lists the OFs of one supplier in a period of the OF date (RptOFFornecedor, rpt/ordem_fornecedor).
 */
public class DlgImprimirListaOFFornecedor extends HotkeyDialog {

    /**
     * Supplies the connection for the supplier search and is passed on to the report.
     */
    private final Acesso acesso;
    /**
     * Shown as the header title and passed to the report.
     */
    private final String titulo;
    /**
     * 0 means no supplier has been chosen; ok refuses to run while it is 0.
     */
    private int id_fornecedor;
    private JButton btnBuscar;
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    private JTextField txtFornecedor;

    public DlgImprimirListaOFFornecedor(Acesso acesso, String titulo, Frame parent) {
        super(parent, true);
        this.acesso = acesso;
        this.titulo = titulo;
        // Runs after titulo is assigned, because it copies titulo into the header label.
        initComponents();
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        // false asks RptOFFornecedor to print rather than preview.
        ok(false);
    }

    @Override
    protected void eventoF7() {
        // true asks RptOFFornecedor for a preview.
        ok(true);
    }

    private void buscarFornecedor() {
        // The search is limited to Global.Orgao.id, the same órgão the report query filters on.
        DlgPsqFornecedor dlg = new DlgPsqFornecedor(acesso.getConexao(), Global.Orgao.id);
        dlg.setCallback(new DlgPsqFornecedor.Callback() {
            public void acao(DlgPsqFornecedor.Fornecedor f) {
                // A null result, from a search closed without a choice, leaves any earlier
                // supplier in place.
                if (f != null) {
                    id_fornecedor = f.id_fornecedor;
                    // Shows the id and the name, as in "15 - " followed by the name; the id is
                    // kept apart in id_fornecedor for the query.
                    txtFornecedor.setText(f.id_fornecedor + " - " + f.nome);
                }
            }
        });
        dlg.setVisible(true);
    }

    private void ok(boolean visualizar) {
        // Checked first, so with neither a supplier nor dates only the supplier warning appears.
        if (id_fornecedor == 0) {
            Util.mensagemAlerta("Selecione um fornecedor!");
            return;
        }
        // Both dates must pass Util.isDate, but their order is not checked; if the first is after
        // the second, BETWEEN matches no row.
        if (!Util.isDate(txtData1.getText()) || !Util.isDate(txtData2.getText())) {
            Util.mensagemAlerta("Informe um período válido!");
            return;
        }
        // Returns one row per COMPRA of the chosen supplier in Global.Orgao.id whose EXCLUIDA is
        // 'N' or null and whose DATA is in the period, bounds included. ID_EMPENHO is whichever
        // CONTABIL_EMPENHO row FIRST 1 returns for the compra, with no ordering, or null. VL_TOTAL
        // sums the COMPRA_ITEM values and is null when the compra has no items. INNER JOIN
        // FORNECEDOR drops compras with no matching supplier for the órgão, while the LEFT JOINs
        // keep compras with no RCMS and leave ficha, licitação, unidade and modalidade null.
        // Values go into the text through Util.quotarStr and Util.parseSqlDate, so the statement
        // has no placeholders.
        String sql = "SELECT C.ID_COMPRA, (SELECT FIRST 1 E.ID_EMPENHO FROM CONTABIL_EMPENHO E WHERE E.ID_COMPRA = C.ID_COMPRA\n"
                + "AND E.ID_ORGAO = C.ID_ORGAO AND E.ID_EXERCICIO = C.ID_EXERCICIO) AS ID_EMPENHO,\n"
                + "R.ID_FICHA, C.DATA, C.ID_PROCESSO, R.ID_LICITACAO, U.NOME AS UNIDADE,\n"
                + "(SELECT SUM(CI.VALOR) FROM COMPRA_ITEM CI WHERE CI.ID_COMPRA = C.ID_COMPRA AND CI.ID_ORGAO = C.ID_ORGAO\n"
                + "AND CI.ID_EXERCICIO = C.ID_EXERCICIO) AS VL_TOTAL, F.NOME AS FORNECEDOR, F.CPF_CNPJ, M.NOME AS MODALIDADE\n"
                + "FROM COMPRA C\n"
                + "INNER JOIN FORNECEDOR F ON F.ID_FORNECEDOR = C.ID_FORNECEDOR AND F.ID_ORGAO = C.ID_ORGAO\n"
                + "LEFT JOIN RCMS R ON R.ID_RCMS = C.ID_RCMS AND R.ID_ORGAO = C.ID_ORGAO AND R.ID_EXERCICIO = C.ID_EXERCICIO\n"
                + "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = R.ID_UNIDADE AND U.ID_EXERCICIO = R.ID_EXERCICIO AND U.ID_ORGAO = R.ID_ORGAO\n"
                + "LEFT JOIN LICITACAO_MODALIDADE M ON M.ID_MODALIDADE = R.ID_MODALIDADE\n"
                + "WHERE C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_FORNECEDOR = " + id_fornecedor + "\n"
                + "AND COALESCE(C.EXCLUIDA, 'N') = 'N'\n"
                + "AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText()) + " AND " + Util.parseSqlDate(txtData2.getText()) + "\n"
                + "ORDER BY C.DATA, C.ID_COMPRA";
        // The report receives this dialog while it is still open; the dialog is disposed only
        // after exibirRelatorio returns.
        new RptOFFornecedor(acesso, visualizar, sql, titulo, this).exibirRelatorio();
        dispose();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        pnlCorpo = new JPanel();
        jLabel1 = new JLabel();
        txtFornecedor = new JTextField();
        btnBuscar = new JButton();
        jLabel3 = new JLabel();
        txtData1 = new EddyFormattedTextField();
        jLabel4 = new JLabel();
        txtData2 = new EddyFormattedTextField();
        jPanel4 = new JPanel();
        jSeparator3 = new JSeparator();
        btnImprimir = new JButton();
        btnVisualizar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText(titulo);
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o fornecedor e o período");
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 41, 32767).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        pnlCorpo.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Fornecedor:");
        // Read-only: the supplier can only be set through Buscar, which keeps id_fornecedor and
        // this text in step.
        txtFornecedor.setEditable(false);
        txtFornecedor.setFont(new Font("Dialog", 1, 11));
        btnBuscar.setFont(new Font("Dialog", 0, 11));
        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buscarFornecedor();
            }
        });
        jLabel3.setFont(new Font("Dialog", 0, 11));
        jLabel3.setText("Período:");
        // The mask takes two digits, two digits and four digits separated by slashes; ok then
        // checks the text with Util.isDate.
        txtData1.setMask("##/##/####");
        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("à");
        txtData2.setMask("##/##/####");
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(31, 31, 31).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(jLabel1).add(jLabel3)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(txtFornecedor, -2, 300, -2).addPreferredGap(LayoutStyle.RELATED).add(btnBuscar)).add(pnlCorpoLayout.createSequentialGroup().add(txtData1, -2, 80, -2).addPreferredGap(LayoutStyle.RELATED).add(jLabel4).addPreferredGap(LayoutStyle.RELATED).add(txtData2, -2, 80, -2))).addContainerGap(-1, 32767)));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(20, 20, 20).add(pnlCorpoLayout.createParallelGroup(GroupLayout.CENTER).add(jLabel1).add(txtFornecedor, -2, 21, -2).add(btnBuscar, -2, 21, -2)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel3).add(txtData1, -2, 21, -2).add(jLabel4).add(txtData2, -2, 21, -2)).addContainerGap(20, 32767)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        jPanel4.setBackground(new Color(237, 237, 237));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnImprimir.setFont(new Font("Dialog", 0, 11));
        btnImprimir.setMnemonic('I');
        btnImprimir.setText("F6 - Imprimir");
        // Imprimir, Visualizar and Cancelar call the eventoF6, eventoF7 and eventoF5 overrides, so
        // each action has a single code path.
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF6();
            }
        });
        btnVisualizar.setFont(new Font("Dialog", 0, 11));
        btnVisualizar.setMnemonic('V');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eventoF7();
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
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 300, 32767).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(-1, 32767).add(btnImprimir).addPreferredGap(LayoutStyle.UNRELATED).add(btnVisualizar).addPreferredGap(LayoutStyle.UNRELATED).add(btnCancelar).addContainerGap()));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnImprimir).add(btnVisualizar).add(btnCancelar)).addContainerGap()));
        getContentPane().add(jPanel4, BorderLayout.SOUTH);
        // Sizes the dialog from the preferred sizes set above.
        pack();
    }
}
