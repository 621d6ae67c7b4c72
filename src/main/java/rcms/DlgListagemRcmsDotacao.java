/*
 * Shows a modal dialog where the user picks row filters and a sort order for a listing of RCMS
 * rows, turns those choices into SQL text and hands it to RptListagemRcmsDotacao to print or
 * preview. The constructor that takes Acesso builds the Swing components, stores the values it is
 * given (id_orgao, id_exercicio, id_unidade, the admin flag, usuario and footer text) and centres
 * the dialog. The Imprimir and Visualizar buttons and the F6 and F7 hotkeys call ok with false or
 * true, while Cancelar and F5 call fechar. ok assembles a WHERE clause from the stored values and
 * the checked options, counts rows with the same filters, emits the report and then disposes the
 * dialog.
 */
package rcms;

import componente.Acesso;
import componente.EddyDataSource;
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
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptListagemRcmsDotacao;

/**
 * Overrides the eventoF5, eventoF6 and eventoF7 hooks of HotkeyDialog so the keys named in the
 * button captions reach the same actions as the clicks.
 */
public class DlgListagemRcmsDotacao extends HotkeyDialog {

    /**
     * Holds the three sort radios rdData, rdFicha and rdValor; ok reads which one is selected to
     * choose the ORDER BY clause.
     */
    private ButtonGroup GroupOrdem;
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    /**
     * Holds rdTodos, rdParcial and rdExcluida; rdTodos starts selected, so one of the three row
     * filters is in effect when ok runs.
     */
    private ButtonGroup buttonGroup;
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
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JRadioButton rdData;
    private JRadioButton rdExcluida;
    private JRadioButton rdFicha;
    private JRadioButton rdParcial;
    private JRadioButton rdTodos;
    private JRadioButton rdValor;
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    private EddyNumericField txtFicha1;
    private EddyNumericField txtFicha2;
    private EddyNumericField txtRcms1;
    private EddyNumericField txtRcms2;
    private JTextField txtRequerente;
    /**
     * Database access that ok uses for the count query and also passes to the report; only the
     * seven-argument constructor sets it.
     */
    private Acesso acesso;
    /**
     * Together with id_orgao, applied to every query in ok and passed on to the report.
     */
    private int id_exercicio;
    private String id_orgao;
    private String usuario;
    /**
     * Footer text passed unchanged to the report; the constructor receives it as ropdape.
     */
    private String rodape;
    /**
     * When false, ok also limits rows to id_unidade; when true, rows from any R.ID_UNIDADE within
     * id_orgao and id_exercicio are listed.
     */
    private boolean admin;
    private String id_unidade;

    /**
     * Creates new form DlgListagemRcmsDotacao
     */
    public DlgListagemRcmsDotacao(Frame parent, boolean modal) {
        // Passes parent and modal to HotkeyDialog only; the components are created by
        // initComponents, which the seven-argument constructor calls right after delegating here.
        super(parent, modal);

    }

    // <editor-fold defaultstate="collapsed" desc="COMPONENTES">
    private void initComponents() {
        // Every component is created before the layout code below refers to it, since the
        // GroupLayout calls need all of them to exist.
        buttonGroup = new ButtonGroup();
        GroupOrdem = new ButtonGroup();
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar = new JButton();
        btnImprimir = new JButton();
        jSeparator3 = new JSeparator();
        btnVisualizar = new JButton();
        pnlCorpo = new JPanel();
        ckPeriodo = new JCheckBox();
        ckRcms = new JCheckBox();
        txtRcms1 = new EddyNumericField();
        txtRcms2 = new EddyNumericField();
        jLabel1 = new JLabel();
        txtData1 = new EddyFormattedTextField();
        jLabel3 = new JLabel();
        txtData2 = new EddyFormattedTextField();
        rdParcial = new JRadioButton();
        rdTodos = new JRadioButton();
        jSeparator4 = new JSeparator();
        jSeparator1 = new JSeparator();
        rdValor = new JRadioButton();
        rdFicha = new JRadioButton();
        rdData = new JRadioButton();
        jSeparator2 = new JSeparator();
        txtRequerente = new JTextField();
        rdExcluida = new JRadioButton();
        ckFicha = new JCheckBox();
        txtFicha1 = new EddyNumericField();
        jLabel4 = new JLabel();
        txtFicha2 = new EddyNumericField();

        // Closing the window disposes it, the same outcome as fechar.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new Color(237, 237, 237));
        jPanel1.setPreferredSize(new Dimension(100, 65));

        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("LISTAGEM DE RCMS");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as opções para a impressão");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));

        // Header layout: title and subtitle stacked at the left, with the print icon pushed to the
        // right by a gap that can grow without limit.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 96, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(12, 12, 12)));

        // The header sits at the top, the button bar in jPanel2 at the bottom and pnlCorpo in the
        // centre of the content pane's BorderLayout.
        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setFont(new Font("Dialog", 0, 12));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Each button delegates to a named handler that maps to fechar or ok, so clicks and
        // hotkeys share one path.
        btnCancelar.addActionListener(new ActionListener() {
            // <editor-fold defaultstate="collapsed" desc="ACTION PERFORMED">

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
// </editor-fold>
        });

        btnImprimir.setFont(new Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new ActionListener() {
            // <editor-fold defaultstate="collapsed" desc="ACTION PERFORMED">

            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
// </editor-fold>
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));

        btnVisualizar.setFont(new Font("Dialog", 0, 12));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new ActionListener() {
            // <editor-fold defaultstate="collapsed" desc="ACTION PERFORMED">

            public void actionPerformed(ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
// </editor-fold>
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Buttons are right-aligned after a flexible leading gap, with the separator spanning the
        // full width above them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(93, Short.MAX_VALUE).add(btnImprimir).addPreferredGap(LayoutStyle.RELATED).add(btnVisualizar).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnVisualizar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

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

        // The numeric fields accept integers only; ok still checks the RCMS pair for emptiness and
        // order before using it.
        txtRcms1.setForeground(new Color(0, 0, 255));
        txtRcms1.setDecimalFormat("####");
        txtRcms1.setFont(new Font("Dialog", 1, 11));
        txtRcms1.setIntegerOnly(true);
        txtRcms1.setName(""); // NOI18N

        txtRcms2.setForeground(new Color(0, 0, 255));
        txtRcms2.setDecimalFormat("###");
        txtRcms2.setFont(new Font("Dialog", 1, 11));
        txtRcms2.setIntegerOnly(true);
        txtRcms2.setName(""); // NOI18N

        jLabel1.setText("à");

        txtData1.setForeground(new Color(0, 0, 255));
        txtData1.setFont(new Font("Dialog", 1, 11));
        // Masked input; ok passes the masked text to Util.parseSqlDate for the BETWEEN clause and
        // copies it as typed into the title.
        txtData1.setMask("##/##/####");
        txtData1.setName(""); // NOI18N

        jLabel3.setText("à");

        txtData2.setForeground(new Color(0, 0, 255));
        txtData2.setFont(new Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName(""); // NOI18N

        rdParcial.setBackground(new Color(250, 250, 250));
        // rdParcial, rdTodos and rdExcluida share buttonGroup, so choosing one clears the others.
        buttonGroup.add(rdParcial);
        rdParcial.setFont(new Font("Dialog", 0, 11));
        rdParcial.setText("Somente as do requerente:");
        rdParcial.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        rdTodos.setBackground(new Color(250, 250, 250));
        buttonGroup.add(rdTodos);
        rdTodos.setFont(new Font("Dialog", 0, 11));
        rdTodos.setSelected(true);
        rdTodos.setText("Todas as requisições");
        rdTodos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));

        rdValor.setBackground(new Color(250, 250, 250));
        // The sort radios share GroupOrdem; in ok rdData maps to ORDER BY R.ID_RCMS, rdFicha to
        // R.DATA and rdValor to D.NOME, matching their captions rather than their field names.
        GroupOrdem.add(rdValor);
        rdValor.setFont(new Font("Dialog", 0, 11));
        rdValor.setText("Odem de destino");
        rdValor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        rdFicha.setBackground(new Color(250, 250, 250));
        GroupOrdem.add(rdFicha);
        rdFicha.setFont(new Font("Dialog", 0, 11));
        rdFicha.setText("Ordem de data");
        rdFicha.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        rdData.setBackground(new Color(250, 250, 250));
        GroupOrdem.add(rdData);
        rdData.setFont(new Font("Dialog", 0, 11));
        // Default sort is by RCMS number.
        rdData.setSelected(true);
        rdData.setText("Ordem de número");
        rdData.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // Free text read only when rdParcial is selected; ok compares it with R.USUARIO and puts
        // it in the title.
        txtRequerente.setFont(new Font("Dialog", 0, 11));

        rdExcluida.setBackground(new Color(250, 250, 250));
        buttonGroup.add(rdExcluida);
        rdExcluida.setFont(new Font("Dialog", 0, 11));
        rdExcluida.setText("Somente as requisições excluídas");
        rdExcluida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        ckFicha.setBackground(new Color(250, 250, 250));
        ckFicha.setFont(new Font("Dialog", 0, 11));
        ckFicha.setText("Ficha :");
        ckFicha.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtFicha1.setForeground(new Color(0, 0, 255));
        txtFicha1.setDecimalFormat("####");
        txtFicha1.setFont(new Font("Dialog", 1, 11));
        txtFicha1.setIntegerOnly(true);
        txtFicha1.setName(""); // NOI18N

        jLabel4.setText("à");

        txtFicha2.setForeground(new Color(0, 0, 255));
        txtFicha2.setDecimalFormat("####");
        txtFicha2.setFont(new Font("Dialog", 1, 11));
        txtFicha2.setIntegerOnly(true);
        txtFicha2.setName(""); // NOI18N

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(rdTodos).add(18, 18, 18)).add(jSeparator1, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(rdExcluida).addContainerGap(177, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(ckPeriodo).add(8, 8, 8).add(txtData1, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(txtData2, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)).add(pnlCorpoLayout.createSequentialGroup().add(rdParcial).addPreferredGap(LayoutStyle.RELATED).add(txtRequerente, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)).add(pnlCorpoLayout.createSequentialGroup().add(ckRcms).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false).add(pnlCorpoLayout.createSequentialGroup().add(txtFicha1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(txtRcms1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel1))).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtFicha2, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).add(txtRcms2, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))).addPreferredGap(LayoutStyle.RELATED)).add(jSeparator4, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)).addContainerGap()).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(ckFicha).addContainerGap(325, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jSeparator2, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().add(rdData).addPreferredGap(LayoutStyle.RELATED, 259, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(rdFicha).addPreferredGap(LayoutStyle.RELATED, 278, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(rdValor).addPreferredGap(LayoutStyle.RELATED, 266, Short.MAX_VALUE))).addContainerGap()));
        // Vertical order: the three row-filter radios with the requerente field, then the period,
        // number and ficha ranges, then the three sort radios, with jSeparator4 and jSeparator2
        // between the sections.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).add(9, 9, 9).add(rdTodos).addPreferredGap(LayoutStyle.RELATED).add(rdExcluida).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(rdParcial).add(txtRequerente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(15, 15, 15).add(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckPeriodo).add(txtData1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel3).add(txtData2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckRcms).add(txtRcms1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel1).add(txtRcms2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckFicha).add(txtFicha1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel4).add(txtFicha2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(rdData).addPreferredGap(LayoutStyle.RELATED).add(rdFicha).addPreferredGap(LayoutStyle.RELATED).add(rdValor).addContainerGap(22, Short.MAX_VALUE)));

        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes above; this runs before centralizar in the
        // constructor.
        pack();
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="EVENTOS">
    private void btnVisualizarActionPerformed(ActionEvent evt) {
        // true marks a preview; btnImprimir and eventoF6 pass false instead.
        ok(true);
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok(false);
    }
// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="HOTKEYS">
    @Override
    protected void eventoF5() {
        // F5 matches the caption of btnCancelar and does the same as clicking it.
        fechar();
    }

    @Override
    protected void eventoF6() {
        ok(false);
    }

    @Override
    protected void eventoF7() {
        ok(true);
    }
// </editor-fold>

    /**
     * Creates new form DlgListagemRcmsDotacao
     */
    // <editor-fold defaultstate="collapsed" desc="CONSTRUTOR">
    public DlgListagemRcmsDotacao(Acesso acesso, String id_orgao, int id_exercicio, String usuario, String ropdape, boolean admin, String id_unidade) {
        // Delegates with no parent and modal true, so while shown the dialog blocks input to other
        // windows of the application.
        this(null, true);
        // Components are built before the fields are stored; ok, which reads both, runs only after
        // a button or hotkey fires.
        initComponents();
        this.acesso = acesso;
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.usuario = usuario;
        this.rodape = ropdape;
        this.admin = admin;
        this.id_unidade = id_unidade;
        // Runs last, after pack inside initComponents has fixed the dialog size.
        centralizar();
    }
// </editor-fold>

    private void fechar() {
        // Disposes the dialog; Cancelar, F5 and every run of ok that reaches its end lead here.
        dispose();
    }

    /**
     * Builds the query in three parts: where holds the fixed scope, cmd the user's filters and ord
     * the sorting. visualizar goes to rpt.emitir; it is true from Visualizar or F7 and false from
     * Imprimir or F6.
     */
    private void ok(Boolean visualizar) {
        // Scope that always applies: id_orgao through Util.quotarStr and id_exercicio. Each extra
        // condition starts with AND and ends with a newline so the pieces can be joined in any
        // order.
        String where = "WHERE R.ID_ORGAO = " + Util.quotarStr(id_orgao) + " AND R.ID_EXERCICIO = " + id_exercicio + "\n";

        // Non-admin users are limited to their own id_unidade; for admin the scope stays at
        // id_orgao and id_exercicio.
        if (!admin) {
            where += "AND R.ID_UNIDADE = " + Util.quotarStr(id_unidade) + "\n";
        }

        String cmd = "";
        String ord = "";
        String titulo = "";

        // Columns for the report; the inner join keeps only RCMS rows whose ID_DESTINO has an
        // ESTOQUE_DESTINO row and supplies D.NOME for the destination sort.
        String sql = "SELECT R.ID_RCMS, R.DATA, R.REQUERENTE, R.PRAZO, D.NOME, R.ID_LICITACAO, R.ID_MODALIDADE, R.ID_FICHA, R.ID_SUBELEMENTO\n"
                + "FROM RCMS R\n"
                + "INNER JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n";

        // Exactly one branch assigns cmd; every later filter appends with +=. Example: with
        // rdTodos, cmd becomes "AND R.EXCLUIDA = 'N'" and the title "LISTAGEM GERAL DE RCMS ".
        if (buttonGroup.isSelected(rdTodos.getModel())) {
            cmd = "AND R.EXCLUIDA = 'N'\n";
            titulo = "LISTAGEM GERAL DE RCMS ";
        } else if (buttonGroup.isSelected(rdParcial.getModel())) {
            // The typed text is matched against R.USUARIO, not R.REQUERENTE, and this branch adds
            // no EXCLUIDA condition, so that user's rows are listed whatever their R.EXCLUIDA
            // value.
            cmd = "AND R.USUARIO = " + Util.quotarStr(txtRequerente.getText()) + "\n";
            titulo = "LISTAGEM DE RCMS - USUÁRIO " + txtRequerente.getText() + " ";
        } else if (buttonGroup.isSelected(rdExcluida.getModel())) {
            cmd = "AND R.EXCLUIDA = 'S'\n";
            titulo = "LISTAGEM DE RCMS EXCLUÍDAS ";
        }

        if (ckPeriodo.isSelected()) {
            // Both dates go through Util.parseSqlDate; BETWEEN includes both ends of the range.
            cmd += "AND R.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText()) + " AND " + Util.parseSqlDate(txtData2.getText()) + "\n";
            titulo += " - PERÍODO DE " + txtData1.getText() + " À " + txtData2.getText();
        }

        // Number range: ok returns without emitting or closing if the first number is greater than
        // the second or either field is empty. Example: 5 and 12 add an R.ID_RCMS BETWEEN
        // condition with both values from Util.parseSqlInt, and " - RCMS 0005 A 0012" to the
        // title, each padded by the "0000" pattern.
        if (ckRcms.isSelected()) {
            try {
                // getDoubleValue is evaluated before the length tests, and any true condition
                // stops ok with the dialog still open and nothing emitted.
                if (txtRcms1.getDoubleValue() > txtRcms2.getDoubleValue() || txtRcms1.getText().length() == 0 || txtRcms2.getText().length() == 0) {
                    return;
                }
                cmd += "AND R.ID_RCMS BETWEEN " + Util.parseSqlInt(txtRcms1.getText()) + " AND " + Util.parseSqlInt(txtRcms2.getText()) + "\n";
                titulo += " - RCMS " + Util.formatar("0000", Integer.parseInt(txtRcms1.getText())) + " A " + Util.formatar("0000", Integer.parseInt(txtRcms2.getText()));
            } catch (ParseException ex) {
                // A ParseException prints its trace and ok carries on with the ficha and ordering
                // steps; a filter or title part not yet appended when it was thrown is left out.
                ex.printStackTrace();
            }
        }

        if (ckFicha.isSelected()) {
            // Unlike the number range, the ficha texts go straight to Util.parseSqlInt and into
            // the title with no emptiness or order check; the leading newline only adds a blank
            // line to the SQL text.
            cmd += "\nAND R.ID_FICHA BETWEEN " +  Util.parseSqlInt(txtFicha1.getText()) + " AND " + Util.parseSqlInt(txtFicha2.getText()) + "\n";
            titulo += " - FICHA " + txtFicha1.getText() + " À " + txtFicha2.getText();
        }

        // rdData starts selected, so GroupOrdem normally has one selection; the else branch sorts
        // by R.ID_RCMS, the same as rdData.
        if (GroupOrdem.isSelected(rdData.getModel())) {
            ord = "ORDER BY R.ID_RCMS\n";
        } else if (GroupOrdem.isSelected(rdFicha.getModel())) {
            ord = "ORDER BY R.DATA\n";
        } else if (GroupOrdem.isSelected(rdValor.getModel())) {
            ord = "ORDER BY D.NOME\n";
        } else {
            ord = "ORDER BY R.ID_RCMS";
        }

        // Row count for the report, built from the same where and cmd but without the join to
        // ESTOQUE_DESTINO and without ord, since ordering does not change a count; column 1 of the
        // first row holds the count.
        EddyDataSource.Query qry = acesso.newQuery("select count(*) from RCMS R " + where + cmd);
        qry.next();
        int qtde = qry.getInt(1);
        // The report receives the full SQL as one string, sql + where + cmd + ord, together with
        // usuario, rodape, the scope values, the assembled title and the count.
        RptListagemRcmsDotacao rpt = new RptListagemRcmsDotacao(acesso, sql + where + cmd + ord, usuario, rodape, id_orgao, id_exercicio, titulo, qtde);

        try {
            // Any exception during emission is reported through Util.erro; either way fechar then
            // disposes the dialog.
            rpt.emitir(visualizar);
        } catch (Exception ex) {
            Util.erro("Falha ao emitir relatório.", ex);
        }
        fechar();
    }
}
