/*
 * Builds a modal dialog for the listing of RCMS encaminhadas para o gabinete. The user can narrow
 * it by encaminhamento date range, RCMS number range and ficha range, then print or preview it.
 * The buttons and the F5/F6/F7 keys all lead to ok or fechar. ok builds one SQL string from a
 * fixed select, a where clause scoped to the current órgão and exercício, and one AND clause per
 * checked option, along with a matching report title. It runs that SQL once on a fresh connection
 * from the Acesso to check that a row exists, and only then passes the same SQL and title to
 * RptListagemRcmsEncaminhadaGabinete.
 */
package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptListagemRcmsEncaminhadaGabinete;

/**
 * Modal dialog whose HotkeyDialog superclass declares the eventoF5/F6/F7 hooks overridden below.
 */
public class DlgListagemRcmsEncaminhadaGabinete extends HotkeyDialog
{

    /**
     * Holds only rdTodos, so ok can test that button's selection through the group.
     */
    private ButtonGroup buttonGroup;
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    /**
     * ckFicha, ckPeriodo and ckRcms each switch on one range filter in ok; they are outside the
     * button group, so any combination can be checked at once.
     */
    private JCheckBox ckFicha;
    private JCheckBox ckPeriodo;
    private JCheckBox ckRcms;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JRadioButton rdTodos;
    /**
     * Date bounds typed through the "##/##/####" mask; ok converts them with Util.parseSqlDate for
     * SQL and copies the raw text into the title.
     */
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    /**
     * Ficha range bounds, integers only, turned into SQL by Util.parseSqlInt when ckFicha is
     * checked.
     */
    private EddyNumericField txtFicha1;
    private EddyNumericField txtFicha2;
    /**
     * RCMS number range bounds; unlike the ficha pair, ok checks these for order and emptiness
     * before using them.
     */
    private EddyNumericField txtRcms1;
    private EddyNumericField txtRcms2;
    /**
     * Source of connections for both the existence check and the report; the constructor sets it
     * after the components are built.
     */
    private Acesso acesso;

    
    /**
     * Creates and lays out three regions: the title header at the top, the button bar at the
     * bottom and the filter panel in the center. In the layout calls, -1 and -2 are GroupLayout's
     * DEFAULT_SIZE and PREFERRED_SIZE markers.
     */
    private void initComponents() {

        buttonGroup         = new ButtonGroup();
        jPanel1             = new JPanel();
        labTitulo           = new JLabel();
        jLabel2             = new JLabel();
        jLabel6             = new JLabel();
        jPanel2             = new JPanel();
        jPanel4             = new JPanel();
        btnCancelar         = new JButton();
        btnImprimir         = new JButton();
        jSeparator3         = new JSeparator();
        btnVisualizar       = new JButton();
        pnlCorpo            = new JPanel();
        ckPeriodo           = new JCheckBox();
        ckRcms              = new JCheckBox();
        txtRcms1            = new EddyNumericField();
        txtRcms2            = new EddyNumericField();
        jLabel1             = new JLabel();
        txtData1            = new EddyFormattedTextField();
        jLabel3             = new JLabel();
        txtData2            = new EddyFormattedTextField();
        rdTodos             = new JRadioButton();
        jSeparator4         = new JSeparator();
        jSeparator1         = new JSeparator();
        ckFicha             = new JCheckBox();
        txtFicha1           = new EddyNumericField();
        jLabel4             = new JLabel();
        txtFicha2           = new EddyNumericField();

        // Closing the window disposes it, which has the same effect as Cancelar.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("LISTAGEM DE RCMS ENCAMINHADAS PARA O GABINETE");
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as opções para a impressão");
        // The icon must be on the classpath under /img, because a null URL makes the ImageIcon
        // constructor throw and the dialog cannot be built.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(2, jLabel6, -1, -1, Short.MAX_VALUE)).add(12, 12, 12)));
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setFont(new Font("Dialog", 0, 12));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Each button only calls its handler, and the handlers call the same ok and fechar used by
        // the function-key hooks, so mouse and keyboard behave the same.
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                btnCancelarActionPerformed(evt);
            }

        });
        btnImprimir.setFont(new Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                btnImprimirActionPerformed(evt);
            }

        });
        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        btnVisualizar.setFont(new Font("Dialog", 0, 12));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt)
            {
                btnVisualizarActionPerformed(evt);
            }

        });
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Right-aligns Imprimir, Visualizar and Cancelar behind a stretchable gap of at least 201,
        // with the separator spanning the full width above them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(201, Short.MAX_VALUE).add(btnImprimir).addPreferredGap(LayoutStyle.RELATED).add(btnVisualizar).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addContainerGap()).add(jSeparator3, -1, 504, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(jSeparator3, -2, 10, -2).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar, -2, 25, -2).add(btnVisualizar, -2, 25, -2).add(btnImprimir, -1, -1, Short.MAX_VALUE)).addContainerGap()));
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pnlCorpo.setBackground(new Color(255, 255, 255));
        ckPeriodo.setBackground(new Color(250, 250, 250));
        ckPeriodo.setFont(new Font("Dialog", 0, 11));
        ckPeriodo.setText("Período:");
        ckPeriodo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ckRcms.setBackground(new Color(250, 250, 250));
        ckRcms.setFont(new Font("Dialog", 0, 11));
        ckRcms.setText("Número :");
        ckRcms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        txtRcms1.setForeground(new Color(0, 0, 255));
        txtRcms1.setDecimalFormat("####");
        txtRcms1.setFont(new Font("Dialog", 1, 11));
        txtRcms1.setIntegerOnly(true);
        txtRcms1.setName("");
        txtRcms2.setForeground(new Color(0, 0, 255));
        txtRcms2.setDecimalFormat("###");
        txtRcms2.setFont(new Font("Dialog", 1, 11));
        txtRcms2.setIntegerOnly(true);
        txtRcms2.setName("");
        jLabel1.setText("à");
        txtData1.setForeground(new Color(0, 0, 255));
        txtData1.setFont(new Font("Dialog", 1, 11));
        // Uses the same mask as txtData2; both fields are read as plain text in ok.
        txtData1.setMask("##/##/####");
        txtData1.setName("");
        jLabel3.setText("à");
        txtData2.setForeground(new Color(0, 0, 255));
        txtData2.setFont(new Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName("");
        rdTodos.setBackground(new Color(250, 250, 250));
        // rdTodos is selected from the start and is the only member of the group, so clicking it
        // again does not clear it; the general title and the EXCLUIDA = 'N' clause depend on it.
        buttonGroup.add(rdTodos);
        rdTodos.setFont(new Font("Dialog", 0, 11));
        rdTodos.setSelected(true);
        rdTodos.setText("Todas as requisições encaminhadas");
        rdTodos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));
        ckFicha.setBackground(new Color(250, 250, 250));
        ckFicha.setFont(new Font("Dialog", 0, 11));
        ckFicha.setText("Ficha :");
        ckFicha.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        txtFicha1.setForeground(new Color(0, 0, 255));
        txtFicha1.setDecimalFormat("####");
        txtFicha1.setFont(new Font("Dialog", 1, 11));
        txtFicha1.setIntegerOnly(true);
        txtFicha1.setName("");
        jLabel4.setText("à");
        txtFicha2.setForeground(new Color(0, 0, 255));
        txtFicha2.setDecimalFormat("####");
        txtFicha2.setFont(new Font("Dialog", 1, 11));
        txtFicha2.setIntegerOnly(true);
        txtFicha2.setName("");
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // Aligns the filter rows: the Número and Ficha start fields share one column and their end
        // fields share another, each 44 pixels wide, while the date fields are 67.
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator1, -1, 504, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator4, -1, 480, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(ckPeriodo).addPreferredGap(LayoutStyle.RELATED).add(txtData1, -2, 67, -2).addPreferredGap(LayoutStyle.RELATED).add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(txtData2, -2, 67, -2)).add(pnlCorpoLayout.createSequentialGroup().add(ckRcms).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false).add(pnlCorpoLayout.createSequentialGroup().add(txtFicha1, -2, 44, -2).addPreferredGap(LayoutStyle.RELATED).add(jLabel4, -1, -1, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(txtRcms1, -2, 44, -2).addPreferredGap(LayoutStyle.RELATED).add(jLabel1))).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtFicha2, -2, 44, -2).add(txtRcms2, -2, 44, -2))).add(ckFicha).add(rdTodos, -2, 242, -2)).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
        // Stacks the top separator, rdTodos, a separator, then the Período, Número and Ficha rows,
        // each aligned on its baseline.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, -2, 2, -2).add(9, 9, 9).add(rdTodos).addPreferredGap(LayoutStyle.RELATED).add(jSeparator4, -2, 10, -2).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckPeriodo).add(txtData1, -2, 21, -2).add(jLabel3).add(txtData2, -2, 21, -2)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckRcms).add(txtRcms1, -2, 21, -2).add(jLabel1).add(txtRcms2, -2, 21, -2)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckFicha).add(txtFicha1, -2, 21, -2).add(jLabel4).add(txtFicha2, -2, 21, -2)).addContainerGap(24, Short.MAX_VALUE)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        // pack sizes the dialog to the preferred layout sizes before the constructor positions it.
        pack();
    }

    /**
     * Passes true so the report is previewed instead of printed.
     */
    private void btnVisualizarActionPerformed(ActionEvent evt) {
        ok(true);
    }

    /**
     * Only disposes the dialog; no query is run.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Passes false so the report goes to print.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok(false);
    }

    /**
     * F5 does the same as the Cancelar button.
     */
    protected void eventoF5()
    {
        fechar();
    }

    /**
     * F6 does the same as Imprimir (print without preview).
     */
    protected void eventoF6()
    {
        ok(false);
    }

    /**
     * F7 does the same as Visualizar.
     */
    protected void eventoF7()
    {
        ok(true);
    }

    /**
     * The second super argument makes the dialog modal. Acesso is stored after initComponents,
     * because only ok uses it and the components do not need it.
     */
    public DlgListagemRcmsEncaminhadaGabinete(Frame parent, Acesso acesso)
    {
        super(parent, true);
        initComponents();
        this.acesso = acesso;
        setLocationRelativeTo(this);
    }

    /**
     * Shared by the Cancelar button and F5.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Builds the SQL and title from the selected options and emits the report, with visualizar
     * choosing preview (true) or print (false) in rpt.emitir.
     */
    private void ok(boolean visualizar)
    {
        // Scopes the listing to the current órgão, quoted by Util.quotarStr, and exercício,
        // appended as is. The clause starts and ends with a newline so the text around it stays
        // separated.
        String where = (new StringBuilder()).append("\nWHERE R.ID_ORGAO = ").append(Util.quotarStr(Global.Orgao.id)).append(" AND R.ID_EXERCICIO = ").append(Global.exercicio).append('\n').toString();
        String cmd = "";
        String titulo = "";
        // Joins each RCMS to its winning supplier items (VENCEDOR = 'S'), so an RCMS with no
        // winning item is left out. The ENCAMINHADO_GABINETE = 'S' test sits inside the join
        // condition, and the where clause is appended right after it.
        String sql = "select R.ID_RCMS, R.DATA, R.DATA_ENCAMINHADO_GABINETE from RCMS R\ninner join RCMS_FORNECE_ITEM RI on RI.ID_RCMS = R.ID_RCMS and RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO and RI.VENCEDOR = 'S'\n AND R.ENCAMINHADO_GABINETE = 'S'";
        // Each block below only appends to cmd and titulo, so checked options combine with AND. If
        // nothing is checked, cmd stays empty and only the órgão/exercício scope applies.
        if(buttonGroup.isSelected(rdTodos.getModel()))
        {
            cmd = "AND R.EXCLUIDA = 'N'\n";
            titulo = "LISTAGEM GERAL DE RCMS ENCAMINHADAS PARA O GABINETE ";
        }
        // If the column holds a time of day, the CAST to DATE keeps entries from the last day
        // inside the BETWEEN range, which includes both ends.
        if(ckPeriodo.isSelected())
        {
            cmd = (new StringBuilder()).append(cmd).append("AND CAST(R.DATA_ENCAMINHADO_GABINETE AS DATE) BETWEEN ").append(Util.parseSqlDate(txtData1.getText())).append(" AND ").append(Util.parseSqlDate(txtData2.getText())).append('\n').toString();
            titulo = (new StringBuilder()).append(titulo).append(" - PERÍODO DE ").append(txtData1.getText()).append(" À ").append(txtData2.getText()).toString();
        }
        if(ckRcms.isSelected())
            try
            {
                // Leaves ok with no report and no message when the start is above the end or
                // either field is empty; for example, 50 to 20 emits nothing.
                if(txtRcms1.getDoubleValue() > txtRcms2.getDoubleValue() || txtRcms1.getText().length() == 0 || txtRcms2.getText().length() == 0) return;
                cmd = (new StringBuilder()).append(cmd).append("AND R.ID_RCMS BETWEEN ").append(Util.parseSqlInt(txtRcms1.getText())).append(" AND ").append(Util.parseSqlInt(txtRcms2.getText())).append('\n').toString();
                // For the title, both numbers are parsed again with Integer.parseInt and formatted
                // with the "0000" pattern, while the SQL uses Util.parseSqlInt.
                titulo = (new StringBuilder()).append(titulo).append(" - RCMS ").append(Util.formatar("0000", Integer.valueOf(Integer.parseInt(txtRcms1.getText())))).append(" A ").append(Util.formatar("0000", Integer.valueOf(Integer.parseInt(txtRcms2.getText())))).toString();
            }
            catch(ParseException ex)
            {
                // The ParseException goes to Util.erro, then ok carries on without the number
                // clause and can still emit the report.
                Util.erro("Campo inválido: ", ex);
                ex.printStackTrace();
            }
        if(ckFicha.isSelected())
        {
            // Unlike the number filter, this range is not checked for order or emptiness. The
            // clause starts with its own newline instead of ending with one, and the group-by
            // string also starts with a newline, so the pieces stay separated.
            cmd = (new StringBuilder()).append(cmd).append("\nAND R.ID_FICHA BETWEEN ").append(Util.parseSqlInt(txtFicha1.getText())).append(" AND ").append(Util.parseSqlInt(txtFicha2.getText())).toString();
            titulo = (new StringBuilder()).append(titulo).append(" - FICHA ").append(txtFicha1.getText()).append(" À ").append(txtFicha2.getText()).toString();
        }
        // Grouping on all three selected columns collapses the extra rows the join produces. For
        // example, an RCMS with three winning items yields three joined rows but one output row,
        // and the output is ordered by ID_RCMS.
        String groupBy = "\nGROUP BY 1, 2, 3\nORDER BY 1";
        try
        {
            boolean encontrou;
            // Opens a fresh connection just for the existence check, which try-with-resources
            // closes before the report runs.
            try(Connection transacao = acesso.novaTransacao())
            {
                // Only the existence of a first row matters here; the report reads the rows again
                // itself.
                encontrou = transacao.createStatement().executeQuery((new StringBuilder()).append(sql).append(where).append(cmd).append(groupBy).toString()).next();
            }
            if(!encontrou)
            {
                // Thrown into the catch below, so an empty result reaches Util.erro as "Falha ao
                // emitir relatório." with this message, and the dialog stays open.
                throw new Exception("Nenhuma encaminhamento para o gabinete encontrado");
            } else
            {
                // Gets this dialog, the Acesso, the built title and the same SQL text used in the
                // check.
                RptListagemRcmsEncaminhadaGabinete rpt = new RptListagemRcmsEncaminhadaGabinete(this, acesso, titulo, (new StringBuilder()).append(sql).append(where).append(cmd).append(groupBy).toString());
                rpt.emitir(visualizar);
                // The dialog closes only after emitir returns without throwing.
                dispose();
                return;
            }
        }
        catch(Exception ex)
        {
            // Catches the empty-result case as well as SQL and report failures, and leaves the
            // dialog open so the options can be changed.
            Util.erro("Falha ao emitir relatório.", ex);
        }
    }
}
