package rcms;
import componente.Callback;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.sql.CampoValor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Registration form for a price-registration record ("Ata de Registro de Preços"). It is built in
 * three tabs: the record's own data, its execution data, and its supply orders. Besides the Swing
 * widgets, the class keeps the selected process, the execution and responsible-person table
 * models, a running total and a callback. initComponents only builds and lays out the widgets. It
 * loads no data and fills no combo box.
 */
public class AtaRegistroCad extends ModeloCadastro {

    private JButton btnAdicionarExecucao;

    private JButton btnAdicionarResponsavel;

    private JButton btnAdicionarResponsavelMed;

    private JButton btnAlterarExecucao;

    private JButton btnCancelar;

    private JButton btnSalvarFechar;

    private JButton btnVisualizarExecucao;

    private JComboBox cbCessao;

    private JComboBox cbEmpenho;

    private JComboBox cbEmpresaContratada;

    private JComboBox cbFormaRecebimento;

    private JComboBox cbInexecucao;

    private JComboBox cbMedicao;

    private JComboBox cbMotivoAceito;

    private JComboBox cbObjetoDecorrente;

    private JComboBox cbObraPublica;

    private JComboBox cbPactuado;

    private JComboBox cbPrestacaoServico;

    private JComboBox cbRegime;

    private JComboBox cbSancao;

    private JComboBox cbSituacaoAjuste;

    private JComboBox cbSupressaoObra;

    private JComboBox cbTermoAssinado;

    private JComboBox cbTipoControle;

    private JComboBox cbVistoria;

    private JCheckBox ckServicos;

    private JLabel jLabel13;

    private JLabel jLabel16;

    private JLabel jLabel161;

    private JLabel jLabel162;

    private JLabel jLabel163;

    private JLabel jLabel164;

    private JLabel jLabel165;

    private JLabel jLabel166;

    private JLabel jLabel168;

    private JLabel jLabel169;

    private JLabel jLabel17;

    private JLabel jLabel170;

    private JLabel jLabel171;

    private JLabel jLabel173;

    private JLabel jLabel174;

    private JLabel jLabel175;

    private JLabel jLabel176;

    private JLabel jLabel179;

    private JLabel jLabel18;

    private JLabel jLabel180;

    private JLabel jLabel183;

    private JLabel jLabel184;

    private JLabel jLabel185;

    private JLabel jLabel186;

    private JLabel jLabel187;

    private JLabel jLabel188;

    private JLabel jLabel189;

    private JLabel jLabel19;

    private JLabel jLabel190;

    private JLabel jLabel191;

    private JLabel jLabel192;

    private JLabel jLabel193;

    private JLabel jLabel194;

    private JLabel jLabel20;

    private JLabel jLabel21;

    private JLabel jLabel22;

    private JLabel jLabel23;

    private JLabel jLabel25;

    private JLabel jLabel63;

    private JLabel jLabel72;

    private JLabel jLabel73;

    private JLabel jLabel74;

    private JLabel jLabel75;

    private JLabel jLabel8;

    private JPanel jPanel16;

    private JScrollPane jScrollPane1;

    private JScrollPane jScrollPane12;

    private JScrollPane jScrollPane15;

    private JScrollPane jScrollPane16;

    private JScrollPane jScrollPane17;

    private JScrollPane jScrollPane18;

    private JScrollPane jScrollPane2;

    private JScrollPane jScrollPane20;

    private JScrollPane jScrollPane23;

    private JSeparator jSeparator5;

    private JSeparator jSeparator6;

    private JLabel lbSancao;

    private EddyLinkLabel lblAlterar;

    public EddyLinkLabel lblAlterarContrato;

    public EddyLinkLabel lblCancelar;

    public EddyLinkLabel lblRemover;

    public EddyLinkLabel lblRemoverExecucao;

    public EddyLinkLabel lblRemoverResponsavel;

    public EddyLinkLabel lblRemoverResponsavel1;

    public EddyLinkLabel lblSalvar;

    private JLabel lblValorTotal;

    private JPanel panelCorpo1;

    private JPanel panelCorpo2;

    private JPanel panelExecucao;

    private JPanel panelInexecucao;

    private JPanel panelMedicao;

    private JPanel panelMotivo;

    private JPanel panelMotivoParalisacao;

    private JPanel panelResponsaveis;

    private JPanel panelVeiculo3;

    private JPanel panelVeiculo4;

    private JPanel panelVeiculo5;

    private JPanel panelVeiculo7;

    private JPanel panelVeiculo8;

    private JPanel pnlBaixo;

    private JPanel pnlCentro;

    private JPanel pnlDadosAta;

    private JPanel pnlExecucao;

    private JPanel pnlOF;

    private JPanel pnlTopo;

    private JScrollPane scrlItem;

    private JTabbedPane tbAtaRegistro;

    private JTable tblExecucao;

    private JTable tblItensOF;

    private JTable tblResponsavel;

    private JTable tblResponsavelMed;

    private EddyFormattedTextField txtAtaRegistro;

    private JTextField txtCargoServidor;

    private JTextField txtCargoServidorMed;

    private JTextField txtCodPrazo;

    private EddyFormattedTextField txtCodProcesso;

    private EddyFormattedTextField txtCpfServidor;

    private EddyFormattedTextField txtCpfServidorMed;

    private EddyFormattedTextField txtData;

    private EddyFormattedTextField txtData1;

    private EddyFormattedTextField txtData2;

    private JCheckBox txtFase;

    /**
     * Process picked for this record. It stays null until a process is chosen. Code that reads it
     * must handle the unselected case.
     */
    private DlgBuscaProcesso.Processo processo;

    private CampoValor faseIV;

    private EddyTableModel mdlExecucao;

    private EddyTableModel mdlResponsavel;

    private EddyTableModel mdlResponsavelMed;

    /**
     * Final field. It is not assigned in initComponents, so it must be given its value during
     * construction, before anything uses it.
     */
    private final DefaultTableModel mdlOrdemFornecimento;

    /**
     * Tracks whether the current execution entry has been saved. It starts false, so a freshly
     * opened form counts as unsaved.
     */
    private boolean execucaoSalva = false;

    /**
     * Running total that lblValorTotal reports. It is a double, so sums of many decimal amounts
     * can carry rounding error.
     */
    private double valorTotal = 0.0;

    private Callback callback;

    /**
     * Builds every widget, sets its look and names, wires its listeners and lays it out with
     * GroupLayout. Every field is created at the top, before any panel refers to it. A layout
     * built further down can therefore add a component that is configured later in this method
     * without getting null. Moving a "new" below its first use in a layout would add null and
     * fail.
     */
    private void initComponents() {
        this.pnlTopo = new JPanel();
        this.jLabel8 = new JLabel();
        this.jSeparator6 = new JSeparator();
        this.pnlCentro = new JPanel();
        this.tbAtaRegistro = new JTabbedPane();
        this.pnlDadosAta = new JPanel();
        this.txtProponente = new JComboBox<>();
        this.scrlItem = new JScrollPane();
        this.txtObjeto = new JTextField();
        this.jLabel16 = new JLabel();
        this.txtData = new EddyFormattedTextField();
        this.jLabel17 = new JLabel();
        this.txtData1 = new EddyFormattedTextField();
        this.lblRemover = new EddyLinkLabel();
        this.txtCodPrazo = new JTextField();
        this.txtPrazo = new JComboBox<>();
        this.jLabel13 = new JLabel();
        this.jLabel21 = new JLabel();
        this.jScrollPane1 = new JScrollPane();
        this.txtObservacao = new JTextArea();
        this.ckServicos = new JCheckBox();
        this.txtData2 = new EddyFormattedTextField();
        this.jLabel22 = new JLabel();
        this.jLabel23 = new JLabel();
        this.txtData3 = new EddyFormattedTextField();
        this.txtAtaRegistro = new EddyFormattedTextField();
        this.txtTotal = new EddyNumericField();
        this.jLabel18 = new JLabel();
        this.lblValorTotal = new JLabel();
        this.jLabel19 = new JLabel();
        this.txtFase = new JCheckBox();
        this.jLabel20 = new JLabel();
        this.txtCodProcesso = new EddyFormattedTextField();
        this.lblAlterarContrato = new EddyLinkLabel();
        this.lblAlterar = new EddyLinkLabel();
        this.lblSalvar = new EddyLinkLabel();
        this.lblCancelar = new EddyLinkLabel();
        this.jLabel25 = new JLabel();
        this.jPanel16 = new JPanel();
        this.jScrollPane16 = new JScrollPane();
        this.pnlExecucao = new JPanel();
        this.panelVeiculo3 = new JPanel();
        this.jLabel161 = new JLabel();
        this.cbSituacaoAjuste = new JComboBox<>();
        this.txtDataEntrega = new EddyFormattedTextField();
        this.jLabel63 = new JLabel();
        this.jLabel168 = new JLabel();
        this.cbRegime = new JComboBox<>();
        this.jLabel169 = new JLabel();
        this.cbObjetoDecorrente = new JComboBox<>();
        this.panelVeiculo4 = new JPanel();
        this.jLabel166 = new JLabel();
        this.cbPactuado = new JComboBox<>();
        this.jLabel170 = new JLabel();
        this.cbObraPublica = new JComboBox<>();
        this.panelMotivo = new JPanel();
        this.jScrollPane15 = new JScrollPane();
        this.txtMotivo = new JTextArea();
        this.jLabel174 = new JLabel();
        this.jLabel173 = new JLabel();
        this.cbMotivoAceito = new JComboBox<>();
        this.panelMotivoParalisacao = new JPanel();
        this.jScrollPane23 = new JScrollPane();
        this.txtMotivoParalisacao = new JTextArea();
        this.jLabel176 = new JLabel();
        this.panelVeiculo5 = new JPanel();
        this.jLabel171 = new JLabel();
        this.cbInexecucao = new JComboBox<>();
        this.panelInexecucao = new JPanel();
        this.jScrollPane17 = new JScrollPane();
        this.txtMotivoInexecucao = new JTextArea();
        this.jLabel175 = new JLabel();
        this.lbSancao = new JLabel();
        this.cbSancao = new JComboBox<>();
        this.panelVeiculo7 = new JPanel();
        this.jLabel179 = new JLabel();
        this.jLabel180 = new JLabel();
        this.txtCargoServidor = new JTextField();
        this.txtNomeServidor = new JTextField();
        this.jLabel187 = new JLabel();
        this.btnAdicionarResponsavel = new JButton();
        this.jScrollPane18 = new JScrollPane();
        this.tblResponsavel = new JTable();
        this.lblRemoverResponsavel = new EddyLinkLabel();
        this.txtCpfServidor = new EddyFormattedTextField();
        this.panelVeiculo8 = new JPanel();
        this.jLabel183 = new JLabel();
        this.cbFormaRecebimento = new JComboBox<>();
        this.jLabel184 = new JLabel();
        this.cbTermoAssinado = new JComboBox<>();
        this.jLabel185 = new JLabel();
        this.cbVistoria = new JComboBox<>();
        this.jLabel186 = new JLabel();
        this.txtDataRecebimento = new EddyFormattedTextField();
        this.jScrollPane12 = new JScrollPane();
        this.tblExecucao = new JTable();
        this.btnAdicionarExecucao = new JButton();
        this.lblRemoverExecucao = new EddyLinkLabel();
        this.panelCorpo1 = new JPanel();
        this.jLabel163 = new JLabel();
        this.cbMedicao = new JComboBox<>();
        this.panelMedicao = new JPanel();
        this.jLabel72 = new JLabel();
        this.txtNumeroMedicao = new JTextField();
        this.jLabel188 = new JLabel();
        this.txtDataMedicao = new EddyFormattedTextField();
        this.jLabel74 = new JLabel();
        this.txtPercentualMedicao = new JTextField();
        this.jLabel165 = new JLabel();
        this.cbSupressaoObra = new JComboBox<>();
        this.jLabel75 = new JLabel();
        this.txtValorDocumento = new EddyNumericField();
        this.panelCorpo2 = new JPanel();
        this.jLabel164 = new JLabel();
        this.cbPrestacaoServico = new JComboBox<>();
        this.panelExecucao = new JPanel();
        this.jLabel73 = new JLabel();
        this.cbEmpresaContratada = new JComboBox<>();
        this.jLabel191 = new JLabel();
        this.cbCessao = new JComboBox<>();
        this.jLabel192 = new JLabel();
        this.cbTipoControle = new JComboBox<>();
        this.jLabel194 = new JLabel();
        this.panelResponsaveis = new JPanel();
        this.jLabel189 = new JLabel();
        this.jLabel190 = new JLabel();
        this.txtCargoServidorMed = new JTextField();
        this.txtNomeServidorMed = new JTextField();
        this.jLabel193 = new JLabel();
        this.btnAdicionarResponsavelMed = new JButton();
        this.jScrollPane20 = new JScrollPane();
        this.tblResponsavelMed = new JTable();
        this.lblRemoverResponsavel1 = new EddyLinkLabel();
        this.txtCpfServidorMed = new EddyFormattedTextField();
        this.btnVisualizarExecucao = new JButton();
        this.btnAlterarExecucao = new JButton();
        this.jLabel162 = new JLabel();
        this.cbEmpenho = new JComboBox<>();
        this.pnlOF = new JPanel();
        this.jScrollPane2 = new JScrollPane();
        this.tblItensOF = new JTable();
        this.pnlBaixo = new JPanel();
        this.jSeparator5 = new JSeparator();
        this.btnSalvarFechar = new JButton();
        this.btnCancelar = new JButton();

        //======== this ========
        this.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        //======== pnlTopo ========
        {
            this.pnlTopo.setBackground(new Color(255, 255, 255));
            // A height of 23 keeps the title strip thin. The separator below the label stretches
            // to the strip's full width.
            this.pnlTopo.setPreferredSize(new java.awt.Dimension(100, 23));

            //---- jLabel8 ----
            this.jLabel8.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
            this.jLabel8.setText("Ata de Registro de Preços");

            //---- jSeparator6 ----
            this.jSeparator6.setBackground(new Color(238, 238, 238));
            this.jSeparator6.setForeground(new Color(0, 102, 0));

            final GroupLayout pnlTopoLayout = new GroupLayout(this.pnlTopo);
            this.pnlTopo.setLayout(pnlTopoLayout);
            // The trailing container gap can grow without limit, so the title stays left-aligned
            // while the separator fills the row.
            pnlTopoLayout.setHorizontalGroup(pnlTopoLayout.createParallelGroup().add(this.jSeparator6).add(
                    pnlTopoLayout.createSequentialGroup().add(this.jLabel8).addContainerGap(-1, Short.MAX_VALUE)));
            // The TRAILING alignment puts the separator at the bottom edge of the strip. The gap
            // above it grows to absorb any extra height.
            pnlTopoLayout.setVerticalGroup(pnlTopoLayout.createParallelGroup()
                    .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup().add(this.jLabel8)
                            .addPreferredGap(LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                            .add(this.jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        }

        //======== pnlCentro ========
        {
            this.pnlCentro.setBackground(new Color(255, 255, 255));
            // The maximum width of 32767 equals Short.MAX_VALUE, which GroupLayout treats as
            // unbounded. The height is capped at 100 only as a maximum hint. The vertical group
            // further down still gives the centre panel the extra space.
            this.pnlCentro.setMaximumSize(new java.awt.Dimension(32767, 100));
            this.pnlCentro.setPreferredSize(new java.awt.Dimension(755, 100));

            //======== tbAtaRegistro ========
            {
                // A click anywhere on the tab strip, including on the active tab, calls
                // tbAtaRegistroMouseClicked. This is a mouse listener, not a change listener, so
                // changing tabs by keyboard does not trigger it.
                this.tbAtaRegistro.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent evt) {
                        tbAtaRegistroMouseClicked(evt);
                    }
                });

                //======== pnlDadosAta ========
                {
                    this.pnlDadosAta.setBackground(new Color(255, 255, 255));

                    //---- txtProponente ----
                    this.txtProponente.setBackground(new Color(250, 250, 255));
                    this.txtProponente.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                    this.txtProponente.setForeground(new Color(0, 0, 102));
                    // The upper-case names given with setName ("ID_FORNECEDOR", "INICIO",
                    // "TERMINO", "DT_ATA" and so on) are what getName() returns for these fields.
                    // Fields left with an empty name cannot be told apart that way, so keep these
                    // strings exactly as written.
                    this.txtProponente.setName("ID_FORNECEDOR");
                    // The supplier combo reacts both to gaining focus and to a selection action.
                    // Setting its selection from code also fires the action listener.
                    this.txtProponente.addFocusListener(new FocusAdapter() {
                        @Override
                        public void focusGained(FocusEvent evt) {
                            txtProponenteFocusGained(evt);
                        }
                    });
                    this.txtProponente.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            txtProponenteActionPerformed(evt);
                        }
                    });

                    //======== scrlItem ========
                    {
                        this.scrlItem.setBackground(new Color(250, 250, 250));
                        this.scrlItem.setName("");

                        //---- txtObjeto ----
                        this.txtObjeto.setEditable(false);
                        this.txtObjeto.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                        // Disabled text is normally drawn faded. This colour keeps the read-only
                        // description readable.
                        this.txtObjeto.setDisabledTextColor(new Color(51, 51, 51));
                        this.txtObjeto.setEnabled(false);
                        this.txtObjeto.setName("");
                        this.txtObjeto.setPreferredSize(new java.awt.Dimension(128, 21));
                    }

                    //---- jLabel16 ----
                    this.jLabel16.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel16.setText("Início:");

                    //---- txtData ----
                    this.txtData.setBackground(new Color(250, 250, 250));
                    this.txtData.setForeground(new Color(0, 51, 255));
                    this.txtData.setFont(new Font("Dialog", Font.BOLD, 11));
                    // The mask "##/##/####" takes exactly eight digits, laid out as day/month/year
                    // by the label. The mask alone does not reject an impossible date such as
                    // 31/02.
                    this.txtData.setMask("##/##/####");
                    this.txtData.setName("INICIO");

                    //---- jLabel17 ----
                    this.jLabel17.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel17.setText("Término:");

                    //---- txtData1 ----
                    this.txtData1.setBackground(new Color(250, 250, 250));
                    this.txtData1.setForeground(new Color(0, 51, 255));
                    this.txtData1.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.txtData1.setMask("##/##/####");
                    this.txtData1.setName("TERMINO");

                    //---- lblRemover ----
                    this.lblRemover.setBackground(new Color(255, 255, 255));
                    this.lblRemover.setIcon(new ImageIcon(getClass().getResource("/img/excluir_16.png")));
                    this.lblRemover.setText("Remover");
                    this.lblRemover.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblRemover.setName("");
                    this.lblRemover.setOpaque(false);
                    this.lblRemover.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblRemoverMouseClicked(evt);
                        }
                    });

                    //---- txtCodPrazo ----
                    this.txtCodPrazo.setFont(new Font("Dialog", Font.PLAIN, 11));
                    this.txtCodPrazo.setName("");
                    // The prazo code field responds both when it loses focus and when a key is
                    // pressed. Enter and Tab therefore both reach a handler that can look up the
                    // matching entry in txtPrazo.
                    this.txtCodPrazo.addFocusListener(new FocusAdapter() {
                        @Override
                        public void focusLost(FocusEvent evt) {
                            txtCodPrazoFocusLost(evt);
                        }
                    });
                    this.txtCodPrazo.addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyPressed(KeyEvent evt) {
                            txtCodPrazoKeyPressed(evt);
                        }
                    });

                    //---- txtPrazo ----
                    this.txtPrazo.setFont(new Font("Dialog", Font.PLAIN, 11));
                    // txtCodPrazo is the typed code and txtPrazo is the combo named "ID_PRAZO".
                    // Both must show the same prazo, so a handler on each side keeps them in step.
                    this.txtPrazo.setName("ID_PRAZO");
                    // Selecting a prazo fires txtPrazoActionPerformed. The same event fires when
                    // code calls setSelectedItem, so a handler that updates txtCodPrazo must not
                    // set the combo again in turn.
                    this.txtPrazo.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            txtPrazoActionPerformed(evt);
                        }
                    });

                    //---- jLabel13 ----
                    this.jLabel13.setFont(new Font("Dialog", Font.PLAIN, 11));
                    this.jLabel13.setText("Prazo:");

                    //---- jLabel21 ----
                    this.jLabel21.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel21.setText("Observações:");

                    //======== jScrollPane1 ========
                    {

                        //---- txtObservacao ----
                        this.txtObservacao.setColumns(20);
                        this.txtObservacao.setRows(5);
                        this.txtObservacao.setName("OBSERVACAO");
                        this.jScrollPane1.setViewportView(this.txtObservacao);
                    }

                    //---- ckServicos ----
                    this.ckServicos.setBackground(new Color(255, 255, 255));
                    this.ckServicos.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.ckServicos.setText("Incluir Serviços");
                    this.ckServicos.setName("");

                    //---- txtData2 ----
                    this.txtData2.setBackground(new Color(250, 250, 250));
                    this.txtData2.setForeground(new Color(0, 51, 255));
                    this.txtData2.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.txtData2.setMask("##/##/####");
                    this.txtData2.setName("DT_ATA");

                    //---- jLabel22 ----
                    this.jLabel22.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.jLabel22.setText("Data da Ata:");

                    //---- jLabel23 ----
                    this.jLabel23.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel23.setText("Data de Autorização:");

                    //---- txtData3 ----
                    this.txtData3.setBackground(new Color(250, 250, 250));
                    this.txtData3.setForeground(new Color(0, 51, 255));
                    this.txtData3.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.txtData3.setMask("##/##/####");
                    this.txtData3.setName("DT_AUTORIZACAO");

                    //---- txtAtaRegistro ----
                    this.txtAtaRegistro.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                    // The mask "####/####" takes eight digits in two groups of four around a
                    // slash. The field is named "ID_ATAREGISTRO".
                    this.txtAtaRegistro.setMask("####/####");
                    this.txtAtaRegistro.setName("ID_ATAREGISTRO");

                    //---- txtTotal ----
                    this.txtTotal.setBackground(new Color(250, 250, 250));
                    this.txtTotal.setForeground(new Color(0, 0, 204));
                    this.txtTotal.setDecimalFormat("");
                    this.txtTotal.setFont(new Font("Dialog", Font.PLAIN, 11));
                    this.txtTotal.setIntegerOnly(true);
                    this.txtTotal.setName("VALIDADE");

                    //---- jLabel18 ----
                    this.jLabel18.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.jLabel18.setText("Nro Ata:");

                    //---- lblValorTotal ----
                    this.lblValorTotal.setFont(new Font("Dialog", Font.BOLD, 11));
                    // This is only the static prefix. Code that shows valorTotal has to append the
                    // amount after "R$ ".
                    this.lblValorTotal.setText("Valor Total: R$ ");

                    //---- jLabel19 ----
                    this.jLabel19.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.jLabel19.setText("Fornecedor:");

                    //---- txtFase ----
                    this.txtFase.setBackground(new Color(255, 255, 255));
                    this.txtFase.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.txtFase.setText("Fase IV");
                    this.txtFase.setName("");

                    //---- jLabel20 ----
                    this.jLabel20.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.jLabel20.setText("Processo:");

                    //---- txtCodProcesso ----
                    this.txtCodProcesso.setBackground(new Color(240, 240, 240));
                    this.txtCodProcesso.setDisabledTextColor(new Color(51, 51, 51));
                    this.txtCodProcesso.setEnabled(false);
                    this.txtCodProcesso.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                    this.txtCodProcesso.setName("ID_PROCESSO");

                    //---- lblAlterarContrato ----
                    this.lblAlterarContrato.setBackground(new Color(255, 255, 255));
                    this.lblAlterarContrato.setIcon(new ImageIcon(getClass().getResource("/img/alterar_16.png")));
                    // This link is stored as lblAlterarContrato but reads "Inserir". The handlers
                    // tied to it decide what it actually does, not its field name.
                    this.lblAlterarContrato.setText("Inserir");
                    this.lblAlterarContrato.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblAlterarContrato.setName("");
                    this.lblAlterarContrato.setOpaque(false);
                    this.lblAlterarContrato.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblAlterarContratoMouseClicked(evt);
                        }

                        // Besides clicks, this link handles the mouse entering it. Hovering alone
                        // runs lblAlterarContratoMouseEntered.
                        @Override
                        public void mouseEntered(MouseEvent evt) {
                            lblAlterarContratoMouseEntered(evt);
                        }
                    });

                    //---- lblAlterar ----
                    this.lblAlterar.setBackground(new Color(255, 255, 255));
                    this.lblAlterar.setIcon(new ImageIcon(getClass().getResource("/img/alterar_16.png")));
                    this.lblAlterar.setText("Alterar");
                    this.lblAlterar.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblAlterar.setName("");
                    this.lblAlterar.setOpaque(false);
                    this.lblAlterar.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblAlterarMouseClicked(evt);
                        }
                    });

                    //---- lblSalvar ----
                    this.lblSalvar.setBackground(new Color(255, 255, 255));
                    this.lblSalvar.setIcon(new ImageIcon(getClass().getResource("/img/salvar_16.png")));
                    this.lblSalvar.setText("Salvar");
                    this.lblSalvar.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblSalvar.setName("");
                    this.lblSalvar.setOpaque(false);
                    this.lblSalvar.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblSalvarMouseClicked(evt);
                        }
                    });

                    //---- lblCancelar ----
                    this.lblCancelar.setBackground(new Color(255, 255, 255));
                    this.lblCancelar.setIcon(new ImageIcon(getClass().getResource("/img/cancelar_16.png")));
                    this.lblCancelar.setText("Cancelar");
                    this.lblCancelar.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblCancelar.setName("");
                    this.lblCancelar.setOpaque(false);
                    this.lblCancelar.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblCancelarMouseClicked(evt);
                        }
                    });
                    // The cancel link also listens for key presses. This lets the keyboard trigger
                    // it when it has focus.
                    this.lblCancelar.addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyPressed(KeyEvent evt) {
                            lblCancelarKeyPressed(evt);
                        }
                    });

                    //---- jLabel25 ----
                    this.jLabel25.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel25.setText("Validade (Dias):");

                    final GroupLayout pnlDadosAtaLayout = new GroupLayout(this.pnlDadosAta);
                    this.pnlDadosAta.setLayout(pnlDadosAtaLayout);
                    // In GroupLayout, every component must be placed in both the horizontal and
                    // the vertical group. A component added to only one of them causes an
                    // exception at layout time. Any field added here needs a matching entry in the
                    // vertical group at line 810.
                    pnlDadosAtaLayout.setHorizontalGroup(pnlDadosAtaLayout.createParallelGroup()
                            .add(pnlDadosAtaLayout.createSequentialGroup().addContainerGap()
                                    .add(pnlDadosAtaLayout.createParallelGroup()
                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.jLabel21, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 1003, Short.MAX_VALUE))
                                            .add(this.scrlItem)
                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.jLabel20, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.txtCodProcesso, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.txtObjeto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.lblAlterarContrato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.lblAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.lblSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.lblCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.lblRemover, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.lblValorTotal))
                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.ckServicos).add(11, 11, 11).add(this.txtFase)
                                                    .add(0, 0, Short.MAX_VALUE))
                                            .add(pnlDadosAtaLayout.createSequentialGroup()
                                                    .add(pnlDadosAtaLayout.createParallelGroup().add(this.jLabel22).add(this.jLabel18, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                                                    .addPreferredGap(LayoutStyle.RELATED)
                                                    .add(pnlDadosAtaLayout.createParallelGroup()
                                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.txtData2, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 560, Short.MAX_VALUE)
                                                                    .add(this.jLabel23).addPreferredGap(LayoutStyle.RELATED).add(this.txtData3, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel25)
                                                                    .addPreferredGap(LayoutStyle.RELATED).add(this.txtTotal, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.txtAtaRegistro, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                                    .add(this.jLabel16, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.txtData, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel17)
                                                                    .addPreferredGap(LayoutStyle.RELATED).add(this.txtData1, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel13).addPreferredGap(LayoutStyle.RELATED)
                                                                    .add(this.txtCodPrazo, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.txtPrazo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                            .add(pnlDadosAtaLayout.createSequentialGroup().add(this.jLabel19).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(this.txtProponente, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                    .addContainerGap()));
                    // Gives the four right-aligned labels the width of the widest one. Their
                    // fields then start in one column. A label dropped from this list would make
                    // its row shift.
                    pnlDadosAtaLayout.linkSize(new Component[]{this.jLabel18, this.jLabel19, this.jLabel20, this.jLabel22}, GroupLayout.HORIZONTAL);
                    pnlDadosAtaLayout.setVerticalGroup(pnlDadosAtaLayout.createParallelGroup()
                            .add(pnlDadosAtaLayout.createSequentialGroup().addContainerGap()
                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel18).add(this.txtAtaRegistro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .add(this.jLabel16).add(this.txtData, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.jLabel17).add(this.txtData1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.jLabel13)
                                            .add(this.txtCodPrazo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.txtPrazo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel19).add(this.txtProponente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel20).add(this.txtCodProcesso, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                            .add(this.txtObjeto, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel22).add(this.txtData2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.jLabel23)
                                            .add(this.txtData3, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.jLabel25).add(this.txtTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.txtFase, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).add(this.ckServicos))
                                    .addPreferredGap(LayoutStyle.UNRELATED).add(this.scrlItem, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup()
                                            .add(pnlDadosAtaLayout.createParallelGroup().add(GroupLayout.TRAILING, this.lblRemover, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                                    .add(pnlDadosAtaLayout.createParallelGroup(GroupLayout.BASELINE).add(this.lblAlterar, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE).add(this.lblSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .add(this.lblCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.lblValorTotal))).add(this.lblAlterarContrato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(pnlDadosAtaLayout.createParallelGroup().add(this.jLabel21).add(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addContainerGap()));
                    // Gives every field in the first tab the height of the tallest one. This keeps
                    // the masked fields, the combos and the numeric field level on each row.
                    pnlDadosAtaLayout.linkSize(new Component[]{this.txtAtaRegistro, this.txtCodPrazo, this.txtCodProcesso, this.txtData, this.txtData1, this.txtData2, this.txtData3, this.txtObjeto, this.txtPrazo, this.txtProponente, this.txtTotal}, GroupLayout.VERTICAL);
                }
                // The tabs are added in order, so "Dados da Ata" is index 0, "Execução" index 1
                // and "Ordens de Fornecimento" index 2. Code that selects a tab by index depends
                // on this order.
                this.tbAtaRegistro.addTab("Dados da Ata", this.pnlDadosAta);

                //======== jPanel16 ========
                {
                    this.jPanel16.setBackground(new Color(255, 255, 255));
                    // The preferred height of 2000 is far taller than the window. The inner scroll
                    // pane, not the tab, provides vertical scrolling over the long execution form.
                    this.jPanel16.setPreferredSize(new java.awt.Dimension(957, 2000));

                    //======== jScrollPane16 ========
                    {
                        // The vertical scroll bar is always shown. Its width is then reserved even
                        // when the content fits, so the layout width does not jump when content
                        // grows.
                        this.jScrollPane16.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        this.jScrollPane16.setPreferredSize(new java.awt.Dimension(975, 750));

                        //======== pnlExecucao ========
                        {
                            this.pnlExecucao.setBackground(new Color(255, 255, 255));
                            this.pnlExecucao.setFont(new Font("Dialog", Font.BOLD, 11));
                            // With request-focus disabled, clicking on the background of the
                            // execution panel does not take focus away from the field being
                            // edited. Focus listeners on the fields, such as the percentage and
                            // value handlers, therefore do not fire just because the user clicked
                            // an empty area.
                            this.pnlExecucao.setRequestFocusEnabled(false);

                            //======== panelVeiculo3 ========
                            {
                                this.panelVeiculo3.setBackground(new Color(255, 255, 255));
                                this.panelVeiculo3.setBorder(BorderFactory.createTitledBorder(null, "Dados da Execução", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel161 ----
                                this.jLabel161.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel161.setText("Situação do ajuste:");

                                //---- cbSituacaoAjuste ----
                                this.cbSituacaoAjuste.setBackground(new Color(250, 250, 255));
                                this.cbSituacaoAjuste.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbSituacaoAjuste.setForeground(new Color(0, 0, 102));
                                this.cbSituacaoAjuste.setName("");

                                //---- txtDataEntrega ----
                                this.txtDataEntrega.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.txtDataEntrega.setMask("##/##/####");
                                this.txtDataEntrega.setName("");

                                //---- jLabel63 ----
                                this.jLabel63.setFont(new Font("Dialog", Font.BOLD, 11));
                                this.jLabel63.setText("Data de entrega do material ou início da execução de serviço/obra:");

                                //---- jLabel168 ----
                                this.jLabel168.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel168.setText("Qual o regime de execução ou a forma de fornecimento do objeto contratual:");

                                //---- cbRegime ----
                                this.cbRegime.setBackground(new Color(250, 250, 255));
                                this.cbRegime.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbRegime.setForeground(new Color(0, 0, 102));
                                this.cbRegime.setName("");

                                //---- jLabel169 ----
                                this.jLabel169.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel169.setText("Trata-se de objeto decorrente de importação:");

                                //---- cbObjetoDecorrente ----
                                this.cbObjetoDecorrente.setBackground(new Color(250, 250, 255));
                                this.cbObjetoDecorrente.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbObjetoDecorrente.setForeground(new Color(0, 0, 102));
                                this.cbObjetoDecorrente.setName("");

                                final GroupLayout panelVeiculo3Layout = new GroupLayout(this.panelVeiculo3);
                                this.panelVeiculo3.setLayout(panelVeiculo3Layout);
                                // Each question label is followed by its combo at a fixed width
                                // between 96 and 277. The container gap, preferred at 461, takes
                                // up the rest of the width.
                                panelVeiculo3Layout.setHorizontalGroup(panelVeiculo3Layout.createParallelGroup().add(panelVeiculo3Layout.createSequentialGroup().add(panelVeiculo3Layout.createParallelGroup().add(panelVeiculo3Layout.createSequentialGroup().add(this.jLabel168).addPreferredGap(LayoutStyle.RELATED).add(this.cbRegime, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)).add(panelVeiculo3Layout.createSequentialGroup().add(this.jLabel169).addPreferredGap(LayoutStyle.RELATED).add(this.cbObjetoDecorrente, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).add(panelVeiculo3Layout.createSequentialGroup().add(this.jLabel63).addPreferredGap(LayoutStyle.RELATED).add(this.txtDataEntrega, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)).add(panelVeiculo3Layout.createSequentialGroup().add(this.jLabel161).addPreferredGap(LayoutStyle.RELATED).add(this.cbSituacaoAjuste, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE))).addContainerGap(461, Short.MAX_VALUE)));
                                panelVeiculo3Layout.setVerticalGroup(panelVeiculo3Layout.createParallelGroup().add(panelVeiculo3Layout.createSequentialGroup().add(panelVeiculo3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel161).add(this.cbSituacaoAjuste, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel63).add(this.txtDataEntrega, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel168).add(this.cbRegime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo3Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel169).add(this.cbObjetoDecorrente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(0, 0, 0)));
                            }

                            //======== panelVeiculo4 ========
                            {
                                this.panelVeiculo4.setBackground(new Color(255, 255, 255));
                                this.panelVeiculo4.setBorder(BorderFactory.createTitledBorder(null, "Cronograma", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel166 ----
                                this.jLabel166.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel166.setText("A execução do contrato está de acordo com o cronograma fisico-financeiro ou prazo de entrega pactuado:");

                                //---- cbPactuado ----
                                this.cbPactuado.setBackground(new Color(250, 250, 255));
                                this.cbPactuado.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbPactuado.setForeground(new Color(0, 0, 102));
                                this.cbPactuado.setName("");
                                // Choosing an answer on the schedule question fires
                                // cbPactuadoActionPerformed. panelMotivo, which asks for the
                                // reason and whether it was accepted, sits right under this combo
                                // in the vertical layout so that handler can react to the answer.
                                this.cbPactuado.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        cbPactuadoActionPerformed(evt);
                                    }
                                });

                                //---- jLabel170 ----
                                this.jLabel170.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel170.setText("Em caso de obra pública, ela está paralisada?:");

                                //---- cbObraPublica ----
                                this.cbObraPublica.setBackground(new Color(250, 250, 255));
                                this.cbObraPublica.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbObraPublica.setForeground(new Color(0, 0, 102));
                                this.cbObraPublica.setName("");
                                // The paralysed-works answer fires cbObraPublicaActionPerformed.
                                // panelMotivoParalisacao sits directly below it and holds the
                                // reason text.
                                this.cbObraPublica.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        cbObraPublicaActionPerformed(evt);
                                    }
                                });

                                //======== panelMotivo ========
                                {
                                    this.panelMotivo.setBackground(new Color(255, 255, 255));

                                    //======== jScrollPane15 ========
                                    {

                                        //---- txtMotivo ----
                                        this.txtMotivo.setColumns(20);
                                        this.txtMotivo.setFont(new Font("Courier", Font.PLAIN, 11));
                                        // Line wrap is on, so long reasons wrap inside the
                                        // 543-pixel-wide area instead of scrolling sideways.
                                        this.txtMotivo.setLineWrap(true);
                                        this.txtMotivo.setRows(5);
                                        this.txtMotivo.setName("");
                                        this.jScrollPane15.setViewportView(this.txtMotivo);
                                    }

                                    //---- jLabel174 ----
                                    this.jLabel174.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel174.setText("Caso negativo, qual o motivo?:");

                                    //---- jLabel173 ----
                                    this.jLabel173.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel173.setText("O motivo foi aceito pela administração:");

                                    //---- cbMotivoAceito ----
                                    this.cbMotivoAceito.setBackground(new Color(250, 250, 255));
                                    this.cbMotivoAceito.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbMotivoAceito.setForeground(new Color(0, 0, 102));
                                    this.cbMotivoAceito.setName("");

                                    final GroupLayout panelMotivoLayout = new GroupLayout(this.panelMotivo);
                                    this.panelMotivo.setLayout(panelMotivoLayout);
                                    // The reason area has a fixed width of 543, followed by a
                                    // fixed gap of 103. The gap before it grows, so the label
                                    // stays left and the text area stays a set distance from the
                                    // right edge.
                                    panelMotivoLayout.setHorizontalGroup(panelMotivoLayout.createParallelGroup().add(panelMotivoLayout.createSequentialGroup().add(this.jLabel174).addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE).add(this.jScrollPane15, GroupLayout.PREFERRED_SIZE, 543, GroupLayout.PREFERRED_SIZE).add(103, 103, 103)).add(panelMotivoLayout.createSequentialGroup().add(this.jLabel173).addPreferredGap(LayoutStyle.RELATED).add(this.cbMotivoAceito, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
                                    panelMotivoLayout.setVerticalGroup(panelMotivoLayout.createParallelGroup()
                                            .add(panelMotivoLayout.createSequentialGroup()
                                                    .add(panelMotivoLayout.createParallelGroup()
                                                            .add(panelMotivoLayout.createSequentialGroup().addContainerGap().add(this.jScrollPane15, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                                                            .add(panelMotivoLayout.createSequentialGroup().add(31, 31, 31).add(this.jLabel174))).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(panelMotivoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel173).add(this.cbMotivoAceito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                    .addContainerGap(-1, Short.MAX_VALUE)));
                                }

                                //======== panelMotivoParalisacao ========
                                {
                                    this.panelMotivoParalisacao.setBackground(new Color(255, 255, 255));

                                    //======== jScrollPane23 ========
                                    {

                                        //---- txtMotivoParalisacao ----
                                        this.txtMotivoParalisacao.setColumns(20);
                                        this.txtMotivoParalisacao.setFont(new Font("Courier", Font.PLAIN, 11));
                                        this.txtMotivoParalisacao.setLineWrap(true);
                                        this.txtMotivoParalisacao.setRows(5);
                                        this.txtMotivoParalisacao.setName("");
                                        this.jScrollPane23.setViewportView(this.txtMotivoParalisacao);
                                    }

                                    //---- jLabel176 ----
                                    this.jLabel176.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel176.setText("Motivo da paralisação:");

                                    final GroupLayout panelMotivoParalisacaoLayout = new GroupLayout(this.panelMotivoParalisacao);
                                    this.panelMotivoParalisacao.setLayout(panelMotivoParalisacaoLayout);
                                    panelMotivoParalisacaoLayout.setHorizontalGroup(panelMotivoParalisacaoLayout.createParallelGroup().add(panelMotivoParalisacaoLayout.createSequentialGroup().add(this.jLabel176).addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE).add(this.jScrollPane23, GroupLayout.PREFERRED_SIZE, 543, GroupLayout.PREFERRED_SIZE).add(103, 103, 103)));
                                    panelMotivoParalisacaoLayout.setVerticalGroup(panelMotivoParalisacaoLayout.createParallelGroup()
                                            .add(panelMotivoParalisacaoLayout.createSequentialGroup()
                                                    .add(panelMotivoParalisacaoLayout.createParallelGroup()
                                                            .add(panelMotivoParalisacaoLayout.createSequentialGroup().addContainerGap()
                                                                    .add(this.jScrollPane23, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                                                            .add(panelMotivoParalisacaoLayout.createSequentialGroup().add(31, 31, 31).add(this.jLabel176)))
                                                    .addContainerGap(-1, Short.MAX_VALUE)));
                                }

                                final GroupLayout panelVeiculo4Layout = new GroupLayout(this.panelVeiculo4);
                                this.panelVeiculo4.setLayout(panelVeiculo4Layout);
                                // panelMotivo and panelMotivoParalisacao are added at their
                                // preferred size. If code hides either one, the rows below close
                                // up under the question above it.
                                panelVeiculo4Layout.setHorizontalGroup(panelVeiculo4Layout.createParallelGroup()
                                        .add(panelVeiculo4Layout.createSequentialGroup()
                                                .add(panelVeiculo4Layout.createParallelGroup()
                                                        .add(panelVeiculo4Layout.createParallelGroup(GroupLayout.TRAILING)
                                                                .add(panelVeiculo4Layout.createSequentialGroup().add(this.jLabel166).addPreferredGap(LayoutStyle.RELATED)
                                                                        .add(this.cbPactuado, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                                                                .add(panelVeiculo4Layout.createSequentialGroup().add(this.jLabel170).addPreferredGap(LayoutStyle.RELATED)
                                                                        .add(this.cbObraPublica, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).add(332, 332, 332))).add(this.panelMotivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .add(this.panelMotivoParalisacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(262, Short.MAX_VALUE)));
                                panelVeiculo4Layout.setVerticalGroup(panelVeiculo4Layout.createParallelGroup()
                                        .add(panelVeiculo4Layout.createSequentialGroup()
                                                .add(panelVeiculo4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel166).add(this.cbPactuado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.RELATED).add(this.panelMotivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                                                .add(panelVeiculo4Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel170).add(this.cbObraPublica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.RELATED).add(this.panelMotivoParalisacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
                            }

                            //======== panelVeiculo5 ========
                            {
                                this.panelVeiculo5.setBackground(new Color(255, 255, 255));
                                this.panelVeiculo5.setBorder(BorderFactory.createTitledBorder(null, "Inexecução do Contrato", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel171 ----
                                this.jLabel171.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel171.setText("Houve inexecução do contrato?:");

                                //---- cbInexecucao ----
                                this.cbInexecucao.setBackground(new Color(250, 250, 255));
                                this.cbInexecucao.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbInexecucao.setForeground(new Color(0, 0, 102));
                                this.cbInexecucao.setName("");
                                // The non-execution answer fires cbInexecucaoActionPerformed.
                                // panelInexecucao, with the reason and the sanctions question, is
                                // placed directly below it.
                                this.cbInexecucao.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        cbInexecucaoActionPerformed(evt);
                                    }
                                });

                                //======== panelInexecucao ========
                                {
                                    this.panelInexecucao.setBackground(new Color(255, 255, 255));

                                    //======== jScrollPane17 ========
                                    {

                                        //---- txtMotivoInexecucao ----
                                        this.txtMotivoInexecucao.setColumns(20);
                                        this.txtMotivoInexecucao.setFont(new Font("Courier", Font.PLAIN, 11));
                                        this.txtMotivoInexecucao.setLineWrap(true);
                                        this.txtMotivoInexecucao.setRows(5);
                                        this.txtMotivoInexecucao.setName("");
                                        this.jScrollPane17.setViewportView(this.txtMotivoInexecucao);
                                    }

                                    //---- jLabel175 ----
                                    this.jLabel175.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel175.setText("Motivo da inexecução do contrato:");

                                    //---- lbSancao ----
                                    this.lbSancao.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.lbSancao.setText("Houve aplicação de sanções?:");

                                    //---- cbSancao ----
                                    this.cbSancao.setBackground(new Color(250, 250, 255));
                                    this.cbSancao.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbSancao.setForeground(new Color(0, 0, 102));
                                    this.cbSancao.setName("");

                                    final GroupLayout panelInexecucaoLayout = new GroupLayout(this.panelInexecucao);
                                    this.panelInexecucao.setLayout(panelInexecucaoLayout);
                                    panelInexecucaoLayout.setHorizontalGroup(panelInexecucaoLayout.createParallelGroup().add(panelInexecucaoLayout.createSequentialGroup().add(panelInexecucaoLayout.createParallelGroup().add(panelInexecucaoLayout.createSequentialGroup().add(this.jLabel175).addPreferredGap(LayoutStyle.RELATED).add(this.jScrollPane17, GroupLayout.PREFERRED_SIZE, 543, GroupLayout.PREFERRED_SIZE)).add(panelInexecucaoLayout.createSequentialGroup().add(this.lbSancao).addPreferredGap(LayoutStyle.RELATED).add(this.cbSancao, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
                                                                                                          .add(0, 102, Short.MAX_VALUE)));
                                    panelInexecucaoLayout.setVerticalGroup(panelInexecucaoLayout.createParallelGroup()
                                            .add(panelInexecucaoLayout.createSequentialGroup()
                                                    .add(panelInexecucaoLayout.createParallelGroup().add(this.jScrollPane17, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                                            .add(panelInexecucaoLayout.createSequentialGroup().add(20, 20, 20).add(this.jLabel175))).addPreferredGap(LayoutStyle.RELATED)
                                                    .add(panelInexecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.lbSancao).add(this.cbSancao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                    .add(0, 12, Short.MAX_VALUE)));
                                }

                                final GroupLayout panelVeiculo5Layout = new GroupLayout(this.panelVeiculo5);
                                this.panelVeiculo5.setLayout(panelVeiculo5Layout);
                                // The preferred size of -1 means GroupLayout's default.
                                // panelInexecucao takes its own preferred size, so hiding it
                                // collapses its space.
                                panelVeiculo5Layout.setHorizontalGroup(panelVeiculo5Layout.createParallelGroup().add(panelVeiculo5Layout.createSequentialGroup().add(panelVeiculo5Layout.createParallelGroup().add(panelVeiculo5Layout.createSequentialGroup().add(this.jLabel171).addPreferredGap(LayoutStyle.RELATED).add(this.cbInexecucao, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).add(this.panelInexecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(244, Short.MAX_VALUE)));
                                panelVeiculo5Layout.setVerticalGroup(panelVeiculo5Layout.createParallelGroup().add(panelVeiculo5Layout.createSequentialGroup().add(panelVeiculo5Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel171).add(this.cbInexecucao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.panelInexecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(0, 0, 0)));
                            }

                            //======== panelVeiculo7 ========
                            {
                                this.panelVeiculo7.setBackground(new Color(255, 255, 255));
                                this.panelVeiculo7.setBorder(BorderFactory.createTitledBorder(null, "Responsável pelo recebimento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel179 ----
                                this.jLabel179.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel179.setText("CPF do servidor responsável:");

                                //---- jLabel180 ----
                                this.jLabel180.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel180.setText("Cargo:");

                                //---- txtCargoServidor ----
                                this.txtCargoServidor.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                this.txtCargoServidor.setName("");
                                this.txtCargoServidor.setPreferredSize(new java.awt.Dimension(128, 21));

                                //---- txtNomeServidor ----
                                this.txtNomeServidor.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                this.txtNomeServidor.setName("");
                                this.txtNomeServidor.setPreferredSize(new java.awt.Dimension(128, 21));

                                //---- jLabel187 ----
                                this.jLabel187.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel187.setText("Nome:");

                                //---- btnAdicionarResponsavel ----
                                this.btnAdicionarResponsavel.setBackground(new Color(204, 204, 204));
                                this.btnAdicionarResponsavel.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.btnAdicionarResponsavel.setText("Adicionar");
                                // Adds a person responsible for receipt using the CPF, name and
                                // job fields above. The rows go into tblResponsavel.
                                this.btnAdicionarResponsavel.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        btnAdicionarResponsavelActionPerformed(evt);
                                    }
                                });

                                //======== jScrollPane18 ========
                                {
                                    this.jScrollPane18.setBackground(new Color(255, 255, 255));

                                    //---- tblResponsavel ----
                                    this.tblResponsavel.setModel(new EddyTableModel());
                                    this.jScrollPane18.setViewportView(this.tblResponsavel);
                                }

                                //---- lblRemoverResponsavel ----
                                this.lblRemoverResponsavel.setIcon(new ImageIcon(getClass().getResource("/img/excluir_16.png")));
                                this.lblRemoverResponsavel.setText("Remover");
                                this.lblRemoverResponsavel.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.lblRemoverResponsavel.setName("");
                                this.lblRemoverResponsavel.setOpaque(false);
                                this.lblRemoverResponsavel.addMouseListener(new MouseAdapter() {
                                    @Override
                                    public void mouseClicked(MouseEvent evt) {
                                        lblRemoverResponsavelMouseClicked(evt);
                                    }
                                });

                                //---- txtCpfServidor ----
                                this.txtCpfServidor.setFont(new Font("Dialog", Font.PLAIN, 11));
                                // The mask "###.###.###-##" takes the eleven digits of a CPF. The
                                // mask enforces only the layout of the digits, not the check
                                // digits.
                                this.txtCpfServidor.setMask("###.###.###-##");
                                this.txtCpfServidor.setName("");
                                this.txtCpfServidor.setPreferredSize(new java.awt.Dimension(66, 21));

                                final GroupLayout panelVeiculo7Layout = new GroupLayout(this.panelVeiculo7);
                                this.panelVeiculo7.setLayout(panelVeiculo7Layout);
                                panelVeiculo7Layout.setHorizontalGroup(panelVeiculo7Layout.createParallelGroup()
                                        .add(panelVeiculo7Layout.createSequentialGroup()
                                                .add(panelVeiculo7Layout.createParallelGroup(GroupLayout.TRAILING).add(this.lblRemoverResponsavel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .add(panelVeiculo7Layout.createParallelGroup(GroupLayout.LEADING, false).add(this.jScrollPane18)
                                                                .add(panelVeiculo7Layout.createParallelGroup(GroupLayout.LEADING)
                                                                        .add(panelVeiculo7Layout.createSequentialGroup().add(this.jLabel179).addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(this.txtCpfServidor, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE).add(30, 30, 30).add(this.jLabel187).addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(this.txtNomeServidor, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                                                                        .add(GroupLayout.TRAILING, panelVeiculo7Layout.createSequentialGroup().add(this.jLabel180).addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(this.txtCargoServidor, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.btnAdicionarResponsavel)))))
                                                .addContainerGap(-1, Short.MAX_VALUE)));
                                // The gap before the table can shrink to 9 pixels or grow. The
                                // table itself is fixed at 63 pixels, about three rows, with the
                                // remove link under it.
                                panelVeiculo7Layout.setVerticalGroup(panelVeiculo7Layout.createParallelGroup().add(panelVeiculo7Layout.createSequentialGroup().add(panelVeiculo7Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel187).add(this.txtNomeServidor, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(this.txtCpfServidor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.jLabel179)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo7Layout.createParallelGroup().add(panelVeiculo7Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel180).add(this.txtCargoServidor, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).add(this.btnAdicionarResponsavel)).addPreferredGap(LayoutStyle.RELATED, 9, Short.MAX_VALUE).add(this.jScrollPane18, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.lblRemoverResponsavel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));
                            }

                            //======== panelVeiculo8 ========
                            {
                                this.panelVeiculo8.setBackground(new Color(255, 255, 255));
                                this.panelVeiculo8.setBorder(BorderFactory.createTitledBorder(null, "Forma de Recebimento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel183 ----
                                this.jLabel183.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel183.setText("Forma de recebimento:");

                                //---- cbFormaRecebimento ----
                                this.cbFormaRecebimento.setBackground(new Color(250, 250, 255));
                                this.cbFormaRecebimento.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbFormaRecebimento.setForeground(new Color(0, 0, 102));
                                this.cbFormaRecebimento.setName("");

                                //---- jLabel184 ----
                                this.jLabel184.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel184.setText("Existe termo circustanciado assinado pelas partes?:");

                                //---- cbTermoAssinado ----
                                this.cbTermoAssinado.setBackground(new Color(250, 250, 255));
                                this.cbTermoAssinado.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbTermoAssinado.setForeground(new Color(0, 0, 102));
                                this.cbTermoAssinado.setName("");

                                //---- jLabel185 ----
                                this.jLabel185.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel185.setText("Existe vistoria que comprove a adequação do objeto aos termos contratuais:");

                                //---- cbVistoria ----
                                this.cbVistoria.setBackground(new Color(250, 250, 255));
                                this.cbVistoria.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbVistoria.setForeground(new Color(0, 0, 102));
                                this.cbVistoria.setName("");

                                //---- jLabel186 ----
                                this.jLabel186.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel186.setText("Data do recebimento:");

                                //---- txtDataRecebimento ----
                                this.txtDataRecebimento.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.txtDataRecebimento.setMask("##/##/####");
                                this.txtDataRecebimento.setName("");

                                final GroupLayout panelVeiculo8Layout = new GroupLayout(this.panelVeiculo8);
                                this.panelVeiculo8.setLayout(panelVeiculo8Layout);
                                // Receipt date sits on the same row as the form of receipt. The
                                // two other yes/no questions each get a row of their own below.
                                panelVeiculo8Layout.setHorizontalGroup(panelVeiculo8Layout.createParallelGroup().add(panelVeiculo8Layout.createSequentialGroup().add(panelVeiculo8Layout.createParallelGroup().add(panelVeiculo8Layout.createSequentialGroup().add(this.jLabel185).addPreferredGap(LayoutStyle.RELATED).add(this.cbVistoria, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).add(panelVeiculo8Layout.createSequentialGroup().add(this.jLabel184).addPreferredGap(LayoutStyle.RELATED).add(this.cbTermoAssinado, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)).add(panelVeiculo8Layout.createSequentialGroup().add(this.jLabel183).addPreferredGap(LayoutStyle.RELATED).add(this.cbFormaRecebimento, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.jLabel186).addPreferredGap(LayoutStyle.RELATED).add(this.txtDataRecebimento, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))).addContainerGap(-1, Short.MAX_VALUE)));
                                panelVeiculo8Layout.setVerticalGroup(panelVeiculo8Layout.createParallelGroup().add(panelVeiculo8Layout.createSequentialGroup().add(panelVeiculo8Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel183).add(this.cbFormaRecebimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.jLabel186).add(this.txtDataRecebimento, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo8Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel184).add(this.cbTermoAssinado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(panelVeiculo8Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel185).add(this.cbVistoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(25, 25, 25)));
                            }

                            //======== jScrollPane12 ========
                            {
                                this.jScrollPane12.setBackground(new Color(255, 255, 255));

                                //---- tblExecucao ----
                                this.tblExecucao.setModel(new EddyTableModel());
                                this.jScrollPane12.setViewportView(this.tblExecucao);
                            }

                            //---- btnAdicionarExecucao ----
                            this.btnAdicionarExecucao.setBackground(new Color(204, 204, 204));
                            this.btnAdicionarExecucao.setFont(new Font("Dialog", Font.PLAIN, 11));
                            this.btnAdicionarExecucao.setText("Salvar Nova Execução");
                            // "Salvar Nova Execução" saves the current execution fields as a new
                            // entry. btnAlterarExecucao saves changes instead.
                            this.btnAdicionarExecucao.addActionListener(new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    btnAdicionarExecucaoActionPerformed(evt);
                                }
                            });

                            //---- lblRemoverExecucao ----
                            this.lblRemoverExecucao.setIcon(new ImageIcon(getClass().getResource("/img/excluir_16.png")));
                            this.lblRemoverExecucao.setText("Remover");
                            this.lblRemoverExecucao.setFont(new Font("Dialog", Font.PLAIN, 11));
                            this.lblRemoverExecucao.setName("");
                            this.lblRemoverExecucao.setOpaque(false);
                            this.lblRemoverExecucao.addMouseListener(new MouseAdapter() {
                                @Override
                                public void mouseClicked(MouseEvent evt) {
                                    lblRemoverExecucaoMouseClicked(evt);
                                }
                            });

                            //======== panelCorpo1 ========
                            {
                                this.panelCorpo1.setBackground(new Color(255, 255, 255));
                                this.panelCorpo1.setBorder(BorderFactory.createTitledBorder(null, "Conferência / Medição", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel163 ----
                                this.jLabel163.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel163.setText("Houve conferência / medição:");

                                //---- cbMedicao ----
                                this.cbMedicao.setBackground(new Color(250, 250, 255));
                                this.cbMedicao.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbMedicao.setForeground(new Color(0, 0, 102));
                                this.cbMedicao.setName("");
                                // The measurement answer fires cbMedicaoActionPerformed.
                                // panelMedicao, with the number, date, percentage, document value
                                // and suppression question, is placed directly below it.
                                this.cbMedicao.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        cbMedicaoActionPerformed(evt);
                                    }
                                });

                                //======== panelMedicao ========
                                {
                                    this.panelMedicao.setBackground(new Color(255, 255, 255));

                                    //---- jLabel72 ----
                                    this.jLabel72.setFont(new Font("Dialog", Font.BOLD, 11));
                                    this.jLabel72.setText("Número da medição:");

                                    //---- txtNumeroMedicao ----
                                    this.txtNumeroMedicao.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                    this.txtNumeroMedicao.setName("");
                                    this.txtNumeroMedicao.setPreferredSize(new java.awt.Dimension(128, 21));

                                    //---- jLabel188 ----
                                    this.jLabel188.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel188.setText("Data da conferência/medição");

                                    //---- txtDataMedicao ----
                                    this.txtDataMedicao.setFont(new Font("Dialog", Font.PLAIN, 11));
                                    this.txtDataMedicao.setMask("##/##/####");
                                    this.txtDataMedicao.setName("");

                                    //---- jLabel74 ----
                                    this.jLabel74.setFont(new Font("Dialog", Font.BOLD, 11));
                                    this.jLabel74.setText("Percentual executado nessa medição:");

                                    //---- txtPercentualMedicao ----
                                    this.txtPercentualMedicao.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                    this.txtPercentualMedicao.setName("");
                                    this.txtPercentualMedicao.setPreferredSize(new java.awt.Dimension(128, 21));
                                    // The percentage is a plain JTextField with no mask or numeric
                                    // type. Any check or normalisation of what is typed happens
                                    // only in txtPercentualMedicaoFocusLost when the field loses
                                    // focus.
                                    this.txtPercentualMedicao.addFocusListener(new FocusAdapter() {
                                        @Override
                                        public void focusLost(FocusEvent evt) {
                                            txtPercentualMedicaoFocusLost(evt);
                                        }
                                    });

                                    //---- jLabel165 ----
                                    this.jLabel165.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel165.setText("Houve supressão de obra, bens ou serviços?");

                                    //---- cbSupressaoObra ----
                                    this.cbSupressaoObra.setBackground(new Color(250, 250, 255));
                                    this.cbSupressaoObra.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbSupressaoObra.setForeground(new Color(0, 0, 102));
                                    this.cbSupressaoObra.setName("");

                                    //---- jLabel75 ----
                                    this.jLabel75.setFont(new Font("Dialog", Font.BOLD, 11));
                                    this.jLabel75.setText("Valor da nota fiscal:");

                                    //---- txtValorDocumento ----
                                    this.txtValorDocumento.setText("eddyNumericField1");
                                    // Leaving the document value field calls
                                    // txtValorDocumentoFocusLost. A value typed and never left
                                    // through a focus change does not reach that handler.
                                    this.txtValorDocumento.addFocusListener(new FocusAdapter() {
                                        @Override
                                        public void focusLost(FocusEvent evt) {
                                            txtValorDocumentoFocusLost(evt);
                                        }
                                    });

                                    final GroupLayout panelMedicaoLayout = new GroupLayout(this.panelMedicao);
                                    this.panelMedicao.setLayout(panelMedicaoLayout);
                                    // The value and percentage row is aligned LEADING inside a
                                    // TRAILING group. It starts at the left edge, as the
                                    // measurement number row below it does.
                                    panelMedicaoLayout.setHorizontalGroup(panelMedicaoLayout.createParallelGroup()
                                            .add(panelMedicaoLayout.createSequentialGroup()
                                                    .add(panelMedicaoLayout.createParallelGroup(GroupLayout.TRAILING)
                                                            .add(GroupLayout.LEADING, panelMedicaoLayout.createSequentialGroup().add(this.jLabel75).addPreferredGap(LayoutStyle.RELATED)
                                                                    .add(this.txtValorDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel74).addPreferredGap(LayoutStyle.RELATED)
                                                                    .add(this.txtPercentualMedicao, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE))
                                                            .add(panelMedicaoLayout.createParallelGroup()
                                                                    .add(panelMedicaoLayout.createSequentialGroup().add(this.jLabel165).add(12, 12, 12)
                                                                            .add(this.cbSupressaoObra, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                                                                    .add(panelMedicaoLayout.createSequentialGroup().add(this.jLabel72).addPreferredGap(LayoutStyle.RELATED)
                                                                            .add(this.txtNumeroMedicao, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel188).addPreferredGap(LayoutStyle.RELATED)
                                                                            .add(this.txtDataMedicao, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)))).add(0, 52, Short.MAX_VALUE)));
                                    panelMedicaoLayout.setVerticalGroup(panelMedicaoLayout.createParallelGroup()
                                            .add(panelMedicaoLayout.createSequentialGroup()
                                                    .add(panelMedicaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel72).add(this.txtNumeroMedicao, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                                            .add(this.jLabel188).add(this.txtDataMedicao, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED)
                                                    .add(panelMedicaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel74).add(this.txtPercentualMedicao, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                                            .add(this.jLabel75).add(this.txtValorDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(1, 1, 1)
                                                    .add(panelMedicaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel165).add(this.cbSupressaoObra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
                                }

                                final GroupLayout panelCorpo1Layout = new GroupLayout(this.panelCorpo1);
                                this.panelCorpo1.setLayout(panelCorpo1Layout);
                                panelCorpo1Layout.setHorizontalGroup(panelCorpo1Layout.createParallelGroup().add(panelCorpo1Layout.createSequentialGroup().add(panelCorpo1Layout.createParallelGroup().add(panelCorpo1Layout.createSequentialGroup().add(this.jLabel163).addPreferredGap(LayoutStyle.RELATED).add(this.cbMedicao, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)).add(this.panelMedicao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(398, Short.MAX_VALUE)));
                                panelCorpo1Layout.setVerticalGroup(panelCorpo1Layout.createParallelGroup().add(panelCorpo1Layout.createSequentialGroup().add(panelCorpo1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel163).add(this.cbMedicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.panelMedicao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(0, 10, Short.MAX_VALUE)));
                            }

                            //======== panelCorpo2 ========
                            {
                                this.panelCorpo2.setBackground(new Color(255, 255, 255));
                                this.panelCorpo2.setBorder(BorderFactory.createTitledBorder(null, "Execução Corpo Técnico", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel164 ----
                                this.jLabel164.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel164.setText("O objeto da licitação refere-se á prestação de serviços?");

                                //---- cbPrestacaoServico ----
                                this.cbPrestacaoServico.setBackground(new Color(250, 250, 255));
                                this.cbPrestacaoServico.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.cbPrestacaoServico.setForeground(new Color(0, 0, 102));
                                this.cbPrestacaoServico.setName("");
                                // The service-provision answer fires
                                // cbPrestacaoServicoActionPerformed. panelExecucao, with the
                                // transfer, workforce-assignment and control questions, is placed
                                // directly below it.
                                this.cbPrestacaoServico.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        cbPrestacaoServicoActionPerformed(evt);
                                    }
                                });

                                //======== panelExecucao ========
                                {
                                    this.panelExecucao.setBackground(new Color(255, 255, 255));

                                    //---- jLabel73 ----
                                    this.jLabel73.setFont(new Font("Dialog", Font.BOLD, 11));
                                    this.jLabel73.setText("Houve transferência de serviços da empresa contratada?");

                                    //---- cbEmpresaContratada ----
                                    this.cbEmpresaContratada.setBackground(new Color(250, 250, 255));
                                    this.cbEmpresaContratada.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbEmpresaContratada.setForeground(new Color(0, 0, 102));
                                    this.cbEmpresaContratada.setName("");

                                    //---- jLabel191 ----
                                    this.jLabel191.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    // The workforce-assignment question is split across two
                                    // labels, jLabel191 and jLabel194. The combo is lined up with
                                    // the second line, so both labels must stay together and in
                                    // this order.
                                    this.jLabel191.setText("Em caso de cessão de mão-de-obra,");

                                    //---- cbCessao ----
                                    this.cbCessao.setBackground(new Color(250, 250, 255));
                                    this.cbCessao.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbCessao.setForeground(new Color(0, 0, 102));
                                    this.cbCessao.setName("");

                                    //---- jLabel192 ----
                                    this.jLabel192.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel192.setText("Existe algum tipo de controle com referência ao serviço prestado?");

                                    //---- cbTipoControle ----
                                    this.cbTipoControle.setBackground(new Color(250, 250, 255));
                                    this.cbTipoControle.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.cbTipoControle.setForeground(new Color(0, 0, 102));
                                    this.cbTipoControle.setName("");

                                    //---- jLabel194 ----
                                    this.jLabel194.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                    this.jLabel194.setText("o número de empregados em atividade é aquele estabelecido no Edital e Contrato?");

                                    final GroupLayout panelExecucaoLayout = new GroupLayout(this.panelExecucao);
                                    this.panelExecucao.setLayout(panelExecucaoLayout);
                                    panelExecucaoLayout.setHorizontalGroup(panelExecucaoLayout.createParallelGroup().add(panelExecucaoLayout.createSequentialGroup().add(panelExecucaoLayout.createParallelGroup().add(panelExecucaoLayout.createSequentialGroup().add(panelExecucaoLayout.createParallelGroup().add(this.jLabel191).add(this.jLabel194)).addPreferredGap(LayoutStyle.RELATED).add(this.cbCessao, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)).add(panelExecucaoLayout.createSequentialGroup().add(this.jLabel192).addPreferredGap(LayoutStyle.RELATED).add(this.cbTipoControle, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)).add(panelExecucaoLayout.createSequentialGroup().add(this.jLabel73).addPreferredGap(LayoutStyle.RELATED).add(this.cbEmpresaContratada, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE))).add(0, 14, Short.MAX_VALUE)));
                                    // The flexible gap between the two parts of the workforce
                                    // question lets the panel grow taller without moving the first
                                    // line away from the transfer question.
                                    panelExecucaoLayout.setVerticalGroup(panelExecucaoLayout.createParallelGroup().add(panelExecucaoLayout.createSequentialGroup().add(panelExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel73).add(this.cbEmpresaContratada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.jLabel191).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(panelExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel194).add(this.cbCessao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(8, 8, 8).add(panelExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel192).add(this.cbTipoControle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
                                }

                                final GroupLayout panelCorpo2Layout = new GroupLayout(this.panelCorpo2);
                                this.panelCorpo2.setLayout(panelCorpo2Layout);
                                panelCorpo2Layout.setHorizontalGroup(panelCorpo2Layout.createParallelGroup().add(panelCorpo2Layout.createSequentialGroup().add(panelCorpo2Layout.createParallelGroup().add(panelCorpo2Layout.createSequentialGroup().add(this.jLabel164).addPreferredGap(LayoutStyle.RELATED).add(this.cbPrestacaoServico, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)).add(this.panelExecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(-1, Short.MAX_VALUE)));
                                panelCorpo2Layout.setVerticalGroup(panelCorpo2Layout.createParallelGroup().add(panelCorpo2Layout.createSequentialGroup().add(panelCorpo2Layout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel164).add(this.cbPrestacaoServico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE).add(this.panelExecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));
                            }

                            //======== panelResponsaveis ========
                            {
                                this.panelResponsaveis.setBackground(new Color(255, 255, 255));
                                this.panelResponsaveis.setBorder(BorderFactory.createTitledBorder(null, "Responsáveis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Bitstream Vera Sans", Font.BOLD, 11)));

                                //---- jLabel189 ----
                                this.jLabel189.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel189.setText("CPF do servidor responsável:");

                                //---- jLabel190 ----
                                this.jLabel190.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel190.setText("Cargo:");

                                //---- txtCargoServidorMed ----
                                this.txtCargoServidorMed.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                this.txtCargoServidorMed.setName("");
                                this.txtCargoServidorMed.setPreferredSize(new java.awt.Dimension(128, 21));

                                //---- txtNomeServidorMed ----
                                this.txtNomeServidorMed.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                                this.txtNomeServidorMed.setName("");
                                this.txtNomeServidorMed.setPreferredSize(new java.awt.Dimension(128, 21));

                                //---- jLabel193 ----
                                this.jLabel193.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                                this.jLabel193.setText("Nome:");

                                //---- btnAdicionarResponsavelMed ----
                                this.btnAdicionarResponsavelMed.setBackground(new Color(204, 204, 204));
                                this.btnAdicionarResponsavelMed.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.btnAdicionarResponsavelMed.setText("Adicionar");
                                // Same role as the receipt responsible-person block, but for
                                // tblResponsavelMed. Each block has its own fields, table and
                                // remove link, so rows do not mix between the two.
                                this.btnAdicionarResponsavelMed.addActionListener(new ActionListener() {
                                    @Override
                                    public void actionPerformed(ActionEvent evt) {
                                        btnAdicionarResponsavelMedActionPerformed(evt);
                                    }
                                });

                                //======== jScrollPane20 ========
                                {
                                    this.jScrollPane20.setBackground(new Color(255, 255, 255));

                                    //---- tblResponsavelMed ----
                                    this.tblResponsavelMed.setModel(new EddyTableModel());
                                    this.jScrollPane20.setViewportView(this.tblResponsavelMed);
                                }

                                //---- lblRemoverResponsavel1 ----
                                this.lblRemoverResponsavel1.setIcon(new ImageIcon(getClass().getResource("/img/excluir_16.png")));
                                this.lblRemoverResponsavel1.setText("Remover");
                                this.lblRemoverResponsavel1.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.lblRemoverResponsavel1.setName("");
                                this.lblRemoverResponsavel1.setOpaque(false);
                                this.lblRemoverResponsavel1.addMouseListener(new MouseAdapter() {
                                    @Override
                                    public void mouseClicked(MouseEvent evt) {
                                        lblRemoverResponsavel1MouseClicked(evt);
                                    }
                                });

                                //---- txtCpfServidorMed ----
                                this.txtCpfServidorMed.setFont(new Font("Dialog", Font.PLAIN, 11));
                                this.txtCpfServidorMed.setMask("###.###.###-##");
                                this.txtCpfServidorMed.setName("");
                                this.txtCpfServidorMed.setPreferredSize(new java.awt.Dimension(66, 21));

                                final GroupLayout panelResponsaveisLayout = new GroupLayout(this.panelResponsaveis);
                                this.panelResponsaveis.setLayout(panelResponsaveisLayout);
                                panelResponsaveisLayout.setHorizontalGroup(panelResponsaveisLayout.createParallelGroup()
                                        .add(panelResponsaveisLayout.createSequentialGroup()
                                                .add(panelResponsaveisLayout.createParallelGroup().add(GroupLayout.TRAILING, this.lblRemoverResponsavel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .add(GroupLayout.TRAILING, panelResponsaveisLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, this.jScrollPane20)
                                                                .add(panelResponsaveisLayout.createParallelGroup()
                                                                        .add(panelResponsaveisLayout.createSequentialGroup().add(this.jLabel189).add(4, 4, 4)
                                                                                .add(this.txtCpfServidorMed, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(this.jLabel193).addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(this.txtNomeServidorMed, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE))
                                                                        .add(GroupLayout.TRAILING, panelResponsaveisLayout.createSequentialGroup().add(this.jLabel190).addPreferredGap(LayoutStyle.RELATED)
                                                                                .add(this.txtCargoServidorMed, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.btnAdicionarResponsavelMed)))))
                                                .addContainerGap(-1, Short.MAX_VALUE)));
                                panelResponsaveisLayout.setVerticalGroup(panelResponsaveisLayout.createParallelGroup().add(panelResponsaveisLayout.createSequentialGroup().add(panelResponsaveisLayout.createParallelGroup(GroupLayout.LEADING).add(panelResponsaveisLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel193).add(this.txtNomeServidorMed, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).add(panelResponsaveisLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel189).add(this.txtCpfServidorMed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(panelResponsaveisLayout.createParallelGroup(GroupLayout.LEADING).add(panelResponsaveisLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel190).add(this.txtCargoServidorMed, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).add(this.btnAdicionarResponsavelMed)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.jScrollPane20, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.lblRemoverResponsavel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));
                            }

                            //---- btnVisualizarExecucao ----
                            this.btnVisualizarExecucao.setBackground(new Color(204, 204, 204));
                            this.btnVisualizarExecucao.setFont(new Font("Dialog", Font.PLAIN, 11));
                            this.btnVisualizarExecucao.setText("Visualizar Dados da Execução");
                            this.btnVisualizarExecucao.addActionListener(new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    btnVisualizarExecucaoActionPerformed(evt);
                                }
                            });

                            //---- btnAlterarExecucao ----
                            this.btnAlterarExecucao.setBackground(new Color(204, 204, 204));
                            this.btnAlterarExecucao.setFont(new Font("Dialog", Font.PLAIN, 11));
                            this.btnAlterarExecucao.setText("Salvar Alteração");
                            this.btnAlterarExecucao.addActionListener(new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    btnAlterarExecucaoActionPerformed(evt);
                                }
                            });

                            //---- jLabel162 ----
                            this.jLabel162.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                            this.jLabel162.setText("Empenho:");

                            //---- cbEmpenho ----
                            this.cbEmpenho.setBackground(new Color(250, 250, 255));
                            this.cbEmpenho.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
                            this.cbEmpenho.setForeground(new Color(0, 0, 102));
                            this.cbEmpenho.setName("");

                            final GroupLayout pnlExecucaoLayout = new GroupLayout(this.pnlExecucao);
                            this.pnlExecucao.setLayout(pnlExecucaoLayout);
                            // All titled panels share one parallel group and may stretch to full
                            // width. The buttons, the execution table and the remove link sit in a
                            // group that pads the right with a flexible gap, so they stay
                            // left-aligned.
                            pnlExecucaoLayout.setHorizontalGroup(pnlExecucaoLayout.createParallelGroup()
                                    .add(pnlExecucaoLayout.createSequentialGroup().addContainerGap()
                                            .add(pnlExecucaoLayout.createParallelGroup().add(this.panelVeiculo4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(this.panelVeiculo8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelVeiculo3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelVeiculo5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(this.panelVeiculo7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelCorpo2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.panelCorpo1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(this.panelResponsaveis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(pnlExecucaoLayout.createSequentialGroup()
                                                            .add(pnlExecucaoLayout.createParallelGroup()
                                                                    .add(pnlExecucaoLayout.createSequentialGroup().add(this.btnAdicionarExecucao).add(18, 18, 18)
                                                                            .add(this.btnAlterarExecucao).add(18, 18, 18).add(this.btnVisualizarExecucao))
                                                                    .add(pnlExecucaoLayout.createSequentialGroup().add(610, 610, 610).add(this.lblRemoverExecucao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                    .add(this.jScrollPane12, GroupLayout.PREFERRED_SIZE, 700, GroupLayout.PREFERRED_SIZE)
                                                                    .add(pnlExecucaoLayout.createSequentialGroup().add(this.jLabel162).addPreferredGap(LayoutStyle.RELATED)
                                                                            .add(this.cbEmpenho, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))).add(0, 0, Short.MAX_VALUE)))
                                            .addContainerGap()));
                            // The vertical order is empenho, execution data, schedule, receipt,
                            // non-execution, receipt responsibles, technical execution,
                            // measurement, responsibles, then the buttons, the execution table
                            // (111 pixels) and the remove link. Each panel is at its preferred
                            // size, so a panel that code hides frees its space.
                            pnlExecucaoLayout.setVerticalGroup(pnlExecucaoLayout.createParallelGroup().add(pnlExecucaoLayout.createSequentialGroup().addContainerGap().add(pnlExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel162).add(this.cbEmpenho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo8, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelCorpo2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelCorpo1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelResponsaveis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.btnAdicionarExecucao).add(this.btnVisualizarExecucao).add(this.btnAlterarExecucao)).addPreferredGap(LayoutStyle.RELATED).add(this.jScrollPane12, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.lblRemoverExecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                                                                          .addContainerGap()));
                        }
                        // The whole execution form is the view of the scroll pane. This is why the
                        // tab scrolls instead of squeezing the panels.
                        this.jScrollPane16.setViewportView(this.pnlExecucao);
                    }

                    final GroupLayout jPanel16Layout = new GroupLayout(this.jPanel16);
                    this.jPanel16.setLayout(jPanel16Layout);
                    jPanel16Layout.setHorizontalGroup(jPanel16Layout.createParallelGroup().add(this.jScrollPane16, GroupLayout.DEFAULT_SIZE, 1126, Short.MAX_VALUE));
                    jPanel16Layout.setVerticalGroup(jPanel16Layout.createParallelGroup().add(jPanel16Layout.createSequentialGroup().addContainerGap().add(this.jScrollPane16, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE).addContainerGap()));
                }
                this.tbAtaRegistro.addTab("Execução", this.jPanel16);

                //======== pnlOF ========
                {

                    //======== jScrollPane2 ========
                    {

                        //---- tblItensOF ----
                        this.tblItensOF.setFont(new Font("Dialog", Font.PLAIN, 11));
                        // Only the "Empenho" column can be edited
                        this.tblItensOF.setModel(new DefaultTableModel(
                                new Object[][]{

                                }, new String[]{
                                "RCMS", "Data da RCMS", "Valor da RCMS", "OF", "Data da OF", "Valor da OF", "Empenho", "Ficha"
                        }) {
                            // types and canEdit are indexed by column number and must have one
                            // entry for each of the eight headers. Adding a header without
                            // extending both arrays makes getColumnClass or isCellEditable throw
                            // ArrayIndexOutOfBoundsException for the new column.
                            Class[] types = new Class[]{Integer.class, String.class, Object.class, Integer.class, String.class, Object.class, String.class, String.class};
                            boolean[] canEdit = new boolean[]{false, false, false, false, false, false, true, false};

                            @Override
                            public Class getColumnClass(int columnIndex) {
                                // The column class depends only on the column, never on the row.
                                // Every row of a column must hold the same kind of value.
                                return this.types[columnIndex];
                            }

                            @Override
                            public boolean isCellEditable(int rowIndex, int columnIndex) {
                                // Editability is decided per column alone. The row index is
                                // ignored, so a cell in an editable column can be edited in every
                                // row.
                                return this.canEdit[columnIndex];
                            }
                        });
                        this.jScrollPane2.setViewportView(this.tblItensOF);
                    }

                    final GroupLayout pnlOFLayout = new GroupLayout(this.pnlOF);
                    this.pnlOF.setLayout(pnlOFLayout);
                    pnlOFLayout.setHorizontalGroup(pnlOFLayout.createParallelGroup().add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 1123, Short.MAX_VALUE));
                    // The table pane fills the whole supply-order tab. It is aligned TRAILING but
                    // has no minimum beyond the default.
                    pnlOFLayout.setVerticalGroup(pnlOFLayout.createParallelGroup().add(GroupLayout.TRAILING, this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE));
                }
                this.tbAtaRegistro.addTab("Ordens de Fornecimento", this.pnlOF);
            }

            final GroupLayout pnlCentroLayout = new GroupLayout(this.pnlCentro);
            this.pnlCentro.setLayout(pnlCentroLayout);
            // The tabs are followed by a container gap on the right only, so they sit flush with
            // the left edge of the centre panel.
            pnlCentroLayout.setHorizontalGroup(pnlCentroLayout.createParallelGroup().add(pnlCentroLayout.createSequentialGroup().add(this.tbAtaRegistro).addContainerGap()));
            pnlCentroLayout.setVerticalGroup(pnlCentroLayout.createParallelGroup().add(this.tbAtaRegistro, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE));
        }

        //======== pnlBaixo ========
        {
            this.pnlBaixo.setBackground(new Color(255, 255, 255));

            //---- jSeparator5 ----
            this.jSeparator5.setBackground(new Color(238, 238, 238));
            this.jSeparator5.setForeground(new Color(0, 102, 0));

            //---- btnSalvarFechar ----
            this.btnSalvarFechar.setBackground(new Color(204, 204, 204));
            this.btnSalvarFechar.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
            // The mnemonic lets Alt+F trigger save-and-close in the usual look and feels. Alt+C
            // triggers cancel below.
            this.btnSalvarFechar.setMnemonic('F');
            this.btnSalvarFechar.setText("Salvar & Fechar");
            this.btnSalvarFechar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnSalvarFecharActionPerformed(evt);
                }
            });

            //---- btnCancelar ----
            this.btnCancelar.setBackground(new Color(204, 204, 204));
            this.btnCancelar.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
            this.btnCancelar.setMnemonic('C');
            this.btnCancelar.setText("Cancelar");
            this.btnCancelar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btnCancelarActionPerformed(evt);
                }
            });

            final GroupLayout pnlBaixoLayout = new GroupLayout(this.pnlBaixo);
            this.pnlBaixo.setLayout(pnlBaixoLayout);
            // The separator row ends with a fixed 153-pixel gap, so the line stops short of the
            // right edge. The buttons sit at the left.
            pnlBaixoLayout.setHorizontalGroup(pnlBaixoLayout.createParallelGroup().add(pnlBaixoLayout.createSequentialGroup().add(this.jSeparator5).add(153, 153, 153)).add(pnlBaixoLayout.createSequentialGroup().addContainerGap().add(this.btnSalvarFechar).addPreferredGap(LayoutStyle.RELATED).add(this.btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
            pnlBaixoLayout.setVerticalGroup(pnlBaixoLayout.createParallelGroup().add(pnlBaixoLayout.createSequentialGroup().add(this.jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.btnSalvarFechar).add(this.btnCancelar)).addContainerGap(-1, Short.MAX_VALUE)));
        }

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Top and centre panels prefer 1143 pixels and may stretch. The bottom panel takes its
        // default width and also stretches, so all three span the form.
        layout.setHorizontalGroup(layout.createParallelGroup().add(this.pnlTopo, GroupLayout.DEFAULT_SIZE, 1143, Short.MAX_VALUE).add(this.pnlCentro, GroupLayout.DEFAULT_SIZE, 1143, Short.MAX_VALUE).add(this.pnlBaixo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Only the centre panel grows vertically, with a preferred height of 481. The title strip
        // and the button bar stay at their preferred heights.
        layout.setVerticalGroup(layout.createParallelGroup().add(layout.createSequentialGroup().add(this.pnlTopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.pnlCentro, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.pnlBaixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }
}
