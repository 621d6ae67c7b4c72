/*
 * Edits one price-registration record (ata de registro de preços) on three tabs: the header with
 * its item grid, the contract executions with their responsible people, and a read-only list of
 * supply orders tied to the record. The constructors build the widgets and bind the form to
 * licitacao_ataregistro under a four-part key. They then load the process, items, executions and
 * supply orders. Items are written row by row through the ModeloTeclas handler, and saving the
 * first item of a new record commits its header early. New executions stay in their grid until
 * Salvar & Fechar inserts them, updates the header and commits the shared transaction. Cancelar
 * rolls back and closes.
 */
package rcms;
import componente.Acesso;
import componente.Callback;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;
import comum.DlgBuscaMaterial;
import comum.Funcao;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.ModeloTeclas;
import eddydata.modelo.tabela.StatusTabela;
import eddydata.sql.CampoValor;
import eddydata.sql.Valor;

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
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
 *
 * Form for an ata de registro whose grid of executions keeps every field of an execution in one
 * row, using a fixed column layout that the load, insert and alter methods all depend on.
 */
public class AtaRegistroCad extends ModeloCadastro {

    /**
     * Adds the execution typed on the Execução tab as a new grid row only. The database insert
     * waits for salvarExecucoes, which runs during Salvar & Fechar.
     */
    private JButton btnAdicionarExecucao;

    /**
     * Appends the typed CPF, name and post to tblResponsavel. Nothing reaches the database until
     * an execution is saved or altered.
     */
    private JButton btnAdicionarResponsavel;

    /**
     * Works like btnAdicionarResponsavel, but for the measurement-responsible grid
     * tblResponsavelMed.
     */
    private JButton btnAdicionarResponsavelMed;

    /**
     * Copies the tab fields into the selected execution row. When that row already has a database
     * id, it also runs the UPDATE and commits straight away.
     */
    private JButton btnAlterarExecucao;

    private JButton btnCancelar;

    /**
     * Starts enabled. Once the tab strip has been clicked, it stays enabled only while the
     * Execução tab, index 1, is the selected one.
     */
    private JButton btnSalvarFechar;

    /**
     * Loads the selected execution row back into the tab fields and reloads both responsible grids
     * from the database.
     */
    private JButton btnVisualizarExecucao;

    private JComboBox cbCessao;

    /**
     * Lists the commitments linked to this ata, each valued by its ID_EMPENHO text. Adding,
     * altering and saving an execution all require one, and calcularPorcentagemEmpenho reads the
     * chosen one's value.
     */
    private JComboBox cbEmpenho;

    private JComboBox cbEmpresaContratada;

    /**
     * Receiving form, stored as code 1 (Provisório) or 2 (Definitivo).
     */
    private JComboBox cbFormaRecebimento;

    /**
     * Its items carry their full text as the value (Sim - Total, Sim - Parcial, Não).
     * cbInexecucaoActionPerformed compares those exact strings to decide which widgets to show.
     */
    private JComboBox cbInexecucao;

    /**
     * Selecting S shows both the measurement panel and the measurement-responsible panel. Any
     * other choice, or none, hides them.
     */
    private JComboBox cbMedicao;

    private JComboBox cbMotivoAceito;

    private JComboBox cbObjetoDecorrente;

    /**
     * Selecting S shows the paralisation-reason panel. Among the yes/no combos, only this one also
     * offers NaoObra.
     */
    private JComboBox cbObraPublica;

    /**
     * Selecting N shows panelMotivo, which asks for the reason and whether the administration
     * accepted it.
     */
    private JComboBox cbPactuado;

    /**
     * Selecting S shows panelExecucao with the labour questions. This combo also offers NA.
     */
    private JComboBox cbPrestacaoServico;

    /**
     * Execution regime, stored as code 1 (Entrega imediata) or 2 (Entrega fracionada).
     */
    private JComboBox cbRegime;

    private JComboBox cbSancao;

    /**
     * Agreement situation, stored as a code from 1 to 6. An execution cannot be added or altered
     * while nothing is chosen here.
     */
    private JComboBox cbSituacaoAjuste;

    private JComboBox cbSupressaoObra;

    private JComboBox cbTermoAssinado;

    private JComboBox cbTipoControle;

    private JComboBox cbVistoria;

    /**
     * When checked, an item may be saved without a material code. On insertion, the text of its
     * Material cell then goes into the SERVICO column.
     */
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

    /**
     * Hidden together with cbSancao when the inexecution is partial, so the sanction question is
     * asked only for Sim - Total.
     */
    private JLabel lbSancao;

    private EddyLinkLabel lblAlterar;

    /**
     * Labelled Inserir in initComponents. A click opens a new editable row in the item grid
     * through modeloTeclas.invocarInserir.
     */
    public EddyLinkLabel lblAlterarContrato;

    public EddyLinkLabel lblCancelar;

    /**
     * Asks once, then removes every selected item row from the grid and from
     * LICITACAO_ATAREGISTRO_ITEM.
     */
    public EddyLinkLabel lblRemover;

    /**
     * Removes the selected execution row. If the row has an id and the user confirms, its database
     * rows are deleted too.
     */
    public EddyLinkLabel lblRemoverExecucao;

    public EddyLinkLabel lblRemoverResponsavel;

    public EddyLinkLabel lblRemoverResponsavel1;

    public EddyLinkLabel lblSalvar;

    /**
     * Displays valorTotal in currency form. setTotalGeral rewrites the whole text each time.
     */
    private JLabel lblValorTotal;

    private JPanel panelCorpo1;

    private JPanel panelCorpo2;

    /**
     * Holds the labour questions. It is visible only while cbPrestacaoServico holds S.
     */
    private JPanel panelExecucao;

    /**
     * Holds the inexecution reason and the sanction question. It is shown for any inexecution
     * answer other than Não.
     */
    private JPanel panelInexecucao;

    /**
     * Holds the measurement fields. It is visible only while cbMedicao holds S.
     */
    private JPanel panelMedicao;

    /**
     * Holds the off-schedule reason. It is visible only while cbPactuado holds N.
     */
    private JPanel panelMotivo;

    /**
     * Holds the paralisation reason. It is visible only while cbObraPublica holds S.
     */
    private JPanel panelMotivoParalisacao;

    /**
     * Toggled together with panelMedicao by cbMedicao.
     */
    private JPanel panelResponsaveis;

    private JPanel panelVeiculo3;

    private JPanel panelVeiculo4;

    private JPanel panelVeiculo5;

    private JPanel panelVeiculo7;

    private JPanel panelVeiculo8;

    private JPanel pnlBaixo;

    private JPanel pnlCentro;

    private JPanel pnlDadosAta;

    /**
     * Holds every execution widget. iniciarCadastro hands it to the base class together with
     * pnlCentro and pnlDadosAta.
     */
    private JPanel pnlExecucao;

    private JPanel pnlOF;

    private JPanel pnlTopo;

    /**
     * Its view is set to tblItem in iniciarTabela, after initComponents has placed the pane in the
     * layout.
     */
    private JScrollPane scrlItem;

    /**
     * The tab order fixes the indices used elsewhere: 0 is Dados da Ata, 1 is Execução and 2 is
     * Ordens de Fornecimento.
     */
    private JTabbedPane tbAtaRegistro;

    /**
     * Its model keeps 29 columns per execution, while the view shows only four. All reads and
     * writes use model column numbers, not view positions.
     */
    private JTable tblExecucao;

    /**
     * Read-only list of RCMS, supply orders and commitments tied to the ata.
     * preencherOrdensDeFornecimento fills it once, from the constructor.
     */
    private JTable tblItensOF;

    /**
     * Receiving responsibles (CPF, name, post) of the execution being edited. Its rows are written
     * for each execution that is saved or altered.
     */
    private JTable tblResponsavel;

    /**
     * Measurement responsibles, handled the same way as tblResponsavel.
     */
    private JTable tblResponsavelMed;

    /**
     * Ata number typed with the mask ####/####. Its unmasked value is the ID_ATAREGISTRO used as
     * the first key part.
     */
    private EddyFormattedTextField txtAtaRegistro;

    private JTextField txtCargoServidor;

    private JTextField txtCargoServidorMed;

    /**
     * Code box kept in step with txtPrazo. A typed code looks up the matching combo item, and
     * picking an item writes its id back here.
     */
    private JTextField txtCodPrazo;

    /**
     * Disabled display of the PROCESSO value set by exibirProcesso. preencherTabela reads it back
     * to filter the items.
     */
    private EddyFormattedTextField txtCodProcesso;

    private EddyFormattedTextField txtCpfServidor;

    private EddyFormattedTextField txtCpfServidorMed;

    /**
     * Start date. When salvarItem creates the header, it sends this as yyyy-MM-dd in the INICIO
     * column.
     */
    private EddyFormattedTextField txtData;

    /**
     * End date, sent the same way in the TERMINO column.
     */
    private EddyFormattedTextField txtData1;

    private EddyFormattedTextField txtData2;

    /**
     * Check box for FASE4. preencherCheck loads it, and Salvar & Fechar stores it as 1 or 0
     * through faseIV.
     */
    private JCheckBox txtFase;

    /**
     * Process chosen in the search dialog, or loaded for an existing ata. Its processo and
     * id_processo strings are kept already quoted, so they go straight into SQL text. It is null
     * until a process is chosen, and inserirItem and podeSalvarItem refuse to work while it is
     * null.
     */
    private DlgBuscaProcesso.Processo processo;

    /**
     * Internal field for FASE4, registered in iniciarCadastro. Its value is set right before
     * gerarSqlAlteracao builds the header UPDATE.
     */
    private CampoValor faseIV;

    /**
     * Model of tblExecucao, taken in iniciarTabelaExecucao, with one row per execution. Model
     * column 25 holds the database id (empty for a row not yet inserted) and column 26 holds the
     * sequence number.
     */
    private EddyTableModel mdlExecucao;

    /**
     * Model of tblResponsavel, with three columns: CPF, name and post.
     */
    private EddyTableModel mdlResponsavel;

    /**
     * Model of tblResponsavelMed, with the same three columns as mdlResponsavel.
     */
    private EddyTableModel mdlResponsavelMed;

    /**
     * Final, so each constructor assigns it exactly once, from the model built in initComponents,
     * right before preencherOrdensDeFornecimento fills it.
     */
    private final DefaultTableModel mdlOrdemFornecimento;

    /**
     * Tracks whether the current execution entry has been saved. It starts false, so a freshly
     * opened form counts as unsaved.
     * Set to true whenever an execution is added to the grid or updated in the database.
     */
    private boolean execucaoSalva = false;

    /**
     * Running sum of VALOR × QUANTIDADE over the loaded items, shown by setTotalGeral.
     * preencherTabela adds onto whatever it already holds.
     */
    private double valorTotal = 0.0;

    /**
     * Optional hook that fechar runs after the form closes.
     */
    private Callback callback;

    /**
     * Key and action handler for tblItem, built in iniciarTabela. Its status (INSERCAO, ALTERACAO
     * or NAVEGACAO) decides whether salvarItem inserts or updates.
     */
    private ModeloTeclas modeloTeclas;

    /**
     * Connection helper passed to both constructors. It is used for lookups, key generation and
     * several of the queries.
     */
    private Acesso acesso;

    /**
     * Set to true only after a successful commit in Salvar & Fechar, so the caller can tell
     * whether the record was saved.
     */
    public boolean result = false;

    private EddyFormattedTextField txtData3;

    private JTextField txtObjeto;

    private JTextArea txtObservacao;

    /**
     * Filled by calcularPorcentagemEmpenho or typed by hand. validaFormataPercentual checks it
     * when it loses focus.
     */
    private JTextField txtPercentualMedicao;

    /**
     * Term combo bound to ID_PRAZO and filled from CONTABIL_CONTRATO_PRAZO. Each item holds the
     * integer id as value and the description as alias.
     */
    private JComboBox txtPrazo;

    /**
     * Bidder combo bound to ID_FORNECEDOR. For a new ata, its selected supplier id becomes the
     * fourth key part and is stored in the header.
     */
    private JComboBox txtProponente;

    /**
     * Bound to VALIDADE and takes whole days only.
     */
    private EddyNumericField txtTotal;

    /**
     * Integer-only editor installed on the Quantidade Inicial column of the item grid.
     */
    private EddyNumericField edtQuantidade;

    /**
     * Item grid created in iniciarTabela, not in initComponents.
     */
    private JTable tblItem;

    private JTable scrlOrdensFornecimento;

    private EddyFormattedTextField edtCodMaterial;

    private JTextField edtMaterial;

    private JTextField edtUnidade;

    /**
     * Model of tblItem with six columns: code, material, initial quantity, unit, current balance
     * and unit value.
     */
    private EddyTableModel eddyModel;

    /**
     * Row currently being inserted or altered. It is null while the grid is only being navigated.
     */
    private EddyTableModel.Row linhaEdicao;

    /**
     * Copy of the altered row taken in alterarItem, so that cancelarItem can restore it.
     */
    private EddyTableModel.Row linhaAntiga;

    /**
     * True once salvarItem has committed a new header. cancelar then deletes that header again.
     */
    private boolean temporaryCommit = false;

    /**
     * Maps each grid row index (an Integer) to its ID_ATAREGISTRO_ITEM. It must shift whenever
     * grid rows are removed, so that key i always matches row i.
     */
    private Hashtable chave_tabela = new Hashtable();

    /**
     * Set when Enter is pressed with the Material column selected. setValueAt then opens the
     * material search instead of storing the typed text.
     */
    private boolean enter_pressed = false;

    private EddyFormattedTextField txtDataEntrega;

    private EddyFormattedTextField txtDataMedicao;

    private EddyFormattedTextField txtDataRecebimento;

    private JTextArea txtMotivo;

    private JTextArea txtMotivoInexecucao;

    private JTextArea txtMotivoParalisacao;

    private JTextField txtNomeServidor;

    private JTextField txtNomeServidorMed;

    private JTextField txtNumeroMedicao;

    /**
     * Invoice value. Leaving the field recomputes the measurement percentage.
     */
    private EddyNumericField txtValorDocumento;

    /**
     * Creates every widget, points each listener at a private handler and nests the panels with
     * GroupLayout. The tabs are added as Dados da Ata, Execução, then Ordens de Fornecimento,
     * which fixes the indices 0, 1 and 2 used by the handlers and the read-only constructor. The
     * item grid itself is created later by iniciarTabela; only its scroll pane is placed here.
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
                // Whenever the form panel itself gains focus, focus moves on to the ata number
                // field.
                formFocusGained(evt);
            }
        });

        //======== pnlTopo ========
        {
            this.pnlTopo.setBackground(new Color(255, 255, 255));
            this.pnlTopo.setPreferredSize(new java.awt.Dimension(100, 23));

            //---- jLabel8 ----
            this.jLabel8.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 11));
            this.jLabel8.setText("Ata de Registro de Preços");

            //---- jSeparator6 ----
            this.jSeparator6.setBackground(new Color(238, 238, 238));
            this.jSeparator6.setForeground(new Color(0, 102, 0));

            final GroupLayout pnlTopoLayout = new GroupLayout(this.pnlTopo);
            this.pnlTopo.setLayout(pnlTopoLayout);
            pnlTopoLayout.setHorizontalGroup(pnlTopoLayout.createParallelGroup().add(this.jSeparator6).add(
                    pnlTopoLayout.createSequentialGroup().add(this.jLabel8).addContainerGap(-1, Short.MAX_VALUE)));
            pnlTopoLayout.setVerticalGroup(pnlTopoLayout.createParallelGroup()
                    .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup().add(this.jLabel8)
                            .addPreferredGap(LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                            .add(this.jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        }

        //======== pnlCentro ========
        {
            this.pnlCentro.setBackground(new Color(255, 255, 255));
            this.pnlCentro.setMaximumSize(new java.awt.Dimension(32767, 100));
            this.pnlCentro.setPreferredSize(new java.awt.Dimension(755, 100));

            //======== tbAtaRegistro ========
            {
                // Only mouse clicks reach tbAtaRegistroMouseClicked. Changing tabs with the
                // keyboard leaves Salvar & Fechar as it was.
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
                    // Named after the ID_FORNECEDOR column. In this panel, the fields tied to
                    // header columns carry the column name, while the others get an empty name.
                    this.txtProponente.setName("ID_FORNECEDOR");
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
                        this.txtObjeto.setDisabledTextColor(new Color(51, 51, 51));
                        // Shows the process object set by exibirProcesso. It is disabled and not
                        // editable, so it is display only.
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
                    // Dates are typed into the ##/##/#### mask, for example 05/03/2024.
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
                    // Leaving the code box looks up the matching term in txtPrazo.
                    this.txtCodPrazo.addFocusListener(new FocusAdapter() {
                        @Override
                        public void focusLost(FocusEvent evt) {
                            txtCodPrazoFocusLost(evt);
                        }
                    });
                    // Enter in the code box does the same lookup without moving focus.
                    this.txtCodPrazo.addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyPressed(KeyEvent evt) {
                            txtCodPrazoKeyPressed(evt);
                        }
                    });

                    //---- txtPrazo ----
                    this.txtPrazo.setFont(new Font("Dialog", Font.PLAIN, 11));
                    this.txtPrazo.setName("ID_PRAZO");
                    // Picking a term copies its id back into txtCodPrazo, keeping the pair in
                    // step.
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
                    // The mask splits eight digits as ####/####. The mask's empty text (four
                    // spaces, a slash, four spaces) is what salvarItem tests for a missing number.
                    this.txtAtaRegistro.setMask("####/####");
                    this.txtAtaRegistro.setName("ID_ATAREGISTRO");

                    //---- txtTotal ----
                    this.txtTotal.setBackground(new Color(250, 250, 250));
                    this.txtTotal.setForeground(new Color(0, 0, 204));
                    this.txtTotal.setDecimalFormat("");
                    this.txtTotal.setFont(new Font("Dialog", Font.PLAIN, 11));
                    // VALIDADE accepts whole numbers only.
                    this.txtTotal.setIntegerOnly(true);
                    this.txtTotal.setName("VALIDADE");

                    //---- jLabel18 ----
                    this.jLabel18.setFont(new Font("Dialog", Font.BOLD, 11));
                    this.jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
                    this.jLabel18.setText("Nro Ata:");

                    //---- lblValorTotal ----
                    this.lblValorTotal.setFont(new Font("Dialog", Font.BOLD, 11));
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
                    // The process code is shown, never typed; it changes only through the process
                    // search.
                    this.txtCodProcesso.setEnabled(false);
                    this.txtCodProcesso.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 12));
                    this.txtCodProcesso.setName("ID_PROCESSO");

                    //---- lblAlterarContrato ----
                    this.lblAlterarContrato.setBackground(new Color(255, 255, 255));
                    this.lblAlterarContrato.setIcon(new ImageIcon(getClass().getResource("/img/alterar_16.png")));
                    // Text Inserir: this link starts a new item row.
                    this.lblAlterarContrato.setText("Inserir");
                    this.lblAlterarContrato.setFont(new Font("Bitstream Vera Sans", Font.PLAIN, 11));
                    this.lblAlterarContrato.setName("");
                    this.lblAlterarContrato.setOpaque(false);
                    this.lblAlterarContrato.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent evt) {
                            lblAlterarContratoMouseClicked(evt);
                        }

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
                    // Enter on the focused Cancelar link also cancels the item edit, so it works
                    // from the keyboard.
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
                    // Links the widths of the four left-hand labels so the fields after them line
                    // up.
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
                    // Gives all header fields one common height.
                    pnlDadosAtaLayout.linkSize(new Component[]{this.txtAtaRegistro, this.txtCodPrazo, this.txtCodProcesso, this.txtData, this.txtData1, this.txtData2, this.txtData3, this.txtObjeto, this.txtPrazo, this.txtProponente, this.txtTotal}, GroupLayout.VERTICAL);
                }
                // Tab index 0.
                this.tbAtaRegistro.addTab("Dados da Ata", this.pnlDadosAta);

                //======== jPanel16 ========
                {
                    this.jPanel16.setBackground(new Color(255, 255, 255));
                    // The 2000-pixel preferred height leaves room for every execution panel, which
                    // the user reaches through the scroll pane below.
                    this.jPanel16.setPreferredSize(new java.awt.Dimension(957, 2000));

                    //======== jScrollPane16 ========
                    {
                        // Always shows the vertical bar, because the execution panel is taller
                        // than the tab area.
                        this.jScrollPane16.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        this.jScrollPane16.setPreferredSize(new java.awt.Dimension(975, 750));

                        //======== pnlExecucao ========
                        {
                            this.pnlExecucao.setBackground(new Color(255, 255, 255));
                            this.pnlExecucao.setFont(new Font("Dialog", Font.BOLD, 11));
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
                                // Execution widgets get an empty name, unlike the named header
                                // fields. The execution methods read and write them directly.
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
                                // Changing the schedule answer shows or hides the reason panel.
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
                                // Changing the works answer shows or hides the paralisation
                                // reason.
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
                                        // The reason boxes wrap long lines instead of scrolling
                                        // sideways.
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
                                // Changing the inexecution answer toggles the reason panel and the
                                // sanction question.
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
                                // Adds the typed receiving responsible to the grid only.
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
                                // The CPF mask groups eleven digits as ###.###.###-##.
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
                            // The button adds the execution to the grid. The database write
                            // happens on Salvar & Fechar.
                            this.btnAdicionarExecucao.setText("Salvar Nova Execução");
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
                                // The measurement answer toggles the measurement and responsible
                                // panels.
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
                                    // Leaving the percentage field validates and normalises it.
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
                                    // Leaving the invoice value recalculates the percentage from
                                    // the chosen commitment.
                                    this.txtValorDocumento.addFocusListener(new FocusAdapter() {
                                        @Override
                                        public void focusLost(FocusEvent evt) {
                                            txtValorDocumentoFocusLost(evt);
                                        }
                                    });

                                    final GroupLayout panelMedicaoLayout = new GroupLayout(this.panelMedicao);
                                    this.panelMedicao.setLayout(panelMedicaoLayout);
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
                                // The service answer toggles the labour panel.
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
                                // Adds the typed measurement responsible to its grid only.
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
                            // Loads the selected grid execution back into the fields.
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
                            // Writes the fields into the selected execution and, for a stored one,
                            // into the database.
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
                            pnlExecucaoLayout.setVerticalGroup(pnlExecucaoLayout.createParallelGroup().add(pnlExecucaoLayout.createSequentialGroup().addContainerGap().add(pnlExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.jLabel162).add(this.cbEmpenho, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo8, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelVeiculo7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelCorpo2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelCorpo1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.panelResponsaveis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlExecucaoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.btnAdicionarExecucao).add(this.btnVisualizarExecucao).add(this.btnAlterarExecucao)).addPreferredGap(LayoutStyle.RELATED).add(this.jScrollPane12, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.lblRemoverExecucao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                                                                          .addContainerGap()));
                        }
                        // The whole execution panel scrolls inside the tab.
                        this.jScrollPane16.setViewportView(this.pnlExecucao);
                    }

                    final GroupLayout jPanel16Layout = new GroupLayout(this.jPanel16);
                    this.jPanel16.setLayout(jPanel16Layout);
                    jPanel16Layout.setHorizontalGroup(jPanel16Layout.createParallelGroup().add(this.jScrollPane16, GroupLayout.DEFAULT_SIZE, 1126, Short.MAX_VALUE));
                    jPanel16Layout.setVerticalGroup(jPanel16Layout.createParallelGroup().add(jPanel16Layout.createSequentialGroup().addContainerGap().add(this.jScrollPane16, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE).addContainerGap()));
                }
                // Tab index 1, the only tab whose click enables Salvar & Fechar.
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
                            // Column classes in header order. The two value columns are Object
                            // because they receive formatted text.
                            Class[] types = new Class[]{Integer.class, String.class, Object.class, Integer.class, String.class, Object.class, String.class, String.class};
                            boolean[] canEdit = new boolean[]{false, false, false, false, false, false, true, false};

                            @Override
                            public Class getColumnClass(int columnIndex) {
                                // Both overrides index their arrays by column, so each array must
                                // keep one entry for every one of the eight headers.
                                return this.types[columnIndex];
                            }

                            @Override
                            public boolean isCellEditable(int rowIndex, int columnIndex) {
                                return this.canEdit[columnIndex];
                            }
                        });
                        this.jScrollPane2.setViewportView(this.tblItensOF);
                    }

                    final GroupLayout pnlOFLayout = new GroupLayout(this.pnlOF);
                    this.pnlOF.setLayout(pnlOFLayout);
                    pnlOFLayout.setHorizontalGroup(pnlOFLayout.createParallelGroup().add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 1123, Short.MAX_VALUE));
                    pnlOFLayout.setVerticalGroup(pnlOFLayout.createParallelGroup().add(GroupLayout.TRAILING, this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE));
                }
                // Tab index 2. The read-only constructor disables it and
                // setExibirOrdensFornecimento enables it.
                this.tbAtaRegistro.addTab("Ordens de Fornecimento", this.pnlOF);
            }

            final GroupLayout pnlCentroLayout = new GroupLayout(this.pnlCentro);
            this.pnlCentro.setLayout(pnlCentroLayout);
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
            // Mnemonic F for Salvar & Fechar.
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
            // Mnemonic C for Cancelar.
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
            pnlBaixoLayout.setHorizontalGroup(pnlBaixoLayout.createParallelGroup().add(pnlBaixoLayout.createSequentialGroup().add(this.jSeparator5).add(153, 153, 153)).add(pnlBaixoLayout.createSequentialGroup().addContainerGap().add(this.btnSalvarFechar).addPreferredGap(LayoutStyle.RELATED).add(this.btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
            pnlBaixoLayout.setVerticalGroup(pnlBaixoLayout.createParallelGroup().add(pnlBaixoLayout.createSequentialGroup().add(this.jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(this.btnSalvarFechar).add(this.btnCancelar)).addContainerGap(-1, Short.MAX_VALUE)));
        }

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Stacks the title strip, the tab area and the button strip vertically. Only the tab area
        // grows with the window; the other two keep their preferred height.
        layout.setHorizontalGroup(layout.createParallelGroup().add(this.pnlTopo, GroupLayout.DEFAULT_SIZE, 1143, Short.MAX_VALUE).add(this.pnlCentro, GroupLayout.DEFAULT_SIZE, 1143, Short.MAX_VALUE).add(this.pnlBaixo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup().add(layout.createSequentialGroup().add(this.pnlTopo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.pnlCentro, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.pnlBaixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    private void formFocusGained(FocusEvent evt) {
        txtAtaRegistro.requestFocus();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // The bottom Cancelar button discards the whole form. The Cancelar link, by contrast,
        // cancels only the item edit.
        cancelar();
    }

    /**
     * Saves everything and closes. If the ata number was edited, it first rejects a number already
     * used in the same organ and exercise; otherwise it re-points the existing items to the new
     * number. It then stores FASE4, runs the header UPDATE from the base class, inserts the
     * executions that still have no id, and commits. Any exception is shown and leaves the
     * transaction uncommitted with the form open.
     */
    private void btnSalvarFecharActionPerformed(ActionEvent evt) {
        try {
            // Builds the new first key part in the same quoted form as getValor()[0], so a plain
            // equals against the stored key detects a changed number.
            String novaChave = Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText()));
            // Only a record that already has a key and whose number changed needs the duplicate
            // check and the item move. A new or unchanged record goes straight to the UPDATE.
            if (super.getValor() != null && super.getValor().length > 0 && !super.getValor()[0].equals(novaChave)) {
                String sql = "SELECT COUNT(*) FROM LICITACAO_ATAREGISTRO AR WHERE AR.ID_ATAREGISTRO=" + novaChave + "\n"
                        + " AND AR.ID_ORGAO=" + super.getValor()[1] + "\n"
                        + " AND AR.ID_EXERCICIO=" + super.getValor()[2];
                ResultSet rs = getTransacao().createStatement().executeQuery(sql);
                // A count above zero means another ata in this organ and exercise already uses the
                // number, so the save stops before anything is written.
                if (rs.next() && rs.getInt(1) > 0) {
                    Util.mensagemAlerta("Já existe uma ata cadastrada com esse número! Favor escolha outro.");
                    rs.getStatement().close();
                    rs.close();
                    return;
                } else {
                    rs.getStatement().close();
                    rs.close();
                    // Moves the item rows from the old number to the new one within the same
                    // transaction, so they still belong to the ata after its number changes.
                    sql = "UPDATE LICITACAO_ATAREGISTRO_ITEM SET ID_ATAREGISTRO=" + novaChave + "\n"
                            + " WHERE ID_ORGAO=" + super.getValor()[1] + " AND ID_EXERCICIO=" + super.getValor()[2] + " AND ID_ATAREGISTRO=" + super.getValor()[0];
                    Statement s = getTransacao().createStatement();
                    s.executeUpdate(sql);
                    s.close();
                }
            }

            // FASE4 is set before gerarSqlAlteracao builds its SQL, so the UPDATE carries the
            // check box's current state.
            faseIV.setValor(txtFase.isSelected() ? "1" : "0");
            String sql = super.gerarSqlAlteracao();
            Statement s = getTransacao().createStatement();
            s.executeUpdate(sql);
            s.close();
            // Inserts each grid execution that has an empty id, together with its responsibles. It
            // throws when a row has no commitment, which skips the commit below.
            salvarExecucoes();
            // A result of 1 means the execution fields hold choices that were never added or
            // saved. The user must confirm before committing and closing discards them; declining
            // leaves the form open with nothing committed.
            if (verificaAbaExecucao() == 1) {
                if(Util.confirmado("Existem Campos na Execução que não foram Salvos. Deseja Continuar?")){
                  getTransacao().commit();
                  result = true;
                  fechar();   
                }
            } else {
                getTransacao().commit();
                result = true;
                fechar();
            }
        } catch (Exception e) {
            // Shows the message of any failure, such as the missing-commitment error from
            // salvarExecucoes, and keeps the form open.
            Util.mensagemErro(e.getMessage());
            e.printStackTrace();
        }
    }

    private void lblAlterarMouseClicked(MouseEvent evt) {
        // The Alterar link puts the selected item row into edit mode through alterarItem.
        modeloTeclas.invocarAlterar();
    }

    private void lblSalvarMouseClicked(MouseEvent evt) {
        // The Salvar link saves the row under edit through salvarItem.
        modeloTeclas.invocarSalvar();
    }

    private void txtProponenteActionPerformed(ActionEvent evt) {
    }

    private void txtProponenteFocusGained(FocusEvent evt) {
    }

    private void lblAlterarContratoMouseClicked(MouseEvent evt) {
        // Calls inserirItem through the key handler, so the handler's status becomes INSERCAO.
        modeloTeclas.invocarInserir();
    }

    private void lblAlterarContratoMouseEntered(MouseEvent evt) {
    }

    /**
     * Confirms with Sim and Não buttons. showOptionDialog returns the index of the chosen option,
     * so 0 means Sim. A single selected row goes through modeloTeclas; several are removed one at
     * a time below.
     */
    private void lblRemoverMouseClicked(MouseEvent evt) {
        String[] opcoes = new String[]{"Sim", "Não"};

        if (JOptionPane.showOptionDialog(this, "Deseja remover o(s) item(s) selecionado(s)?",
                "Confirmacao",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opcoes,
                opcoes[0]) == 0) {
            if (tblItem.getSelectedRows().length == 1) {
                modeloTeclas.invocarRemover();
            } else {
                int[] aux_index = tblItem.getSelectedRows();

                // each removal shifts the following rows up by one
                for (int i = 0; i < aux_index.length; i++) {
                    // Example: with rows 2 and 5 selected, the first pass removes row 2, so the
                    // old row 5 is now row 4, which is 5 − 1. removerItem then removes just the
                    // one row selected here.
                    tblItem.setRowSelectionInterval(aux_index[i] - i, aux_index[i] - i);
                    removerItem(false);
                }
            }
        }
    }

    private void lblCancelarKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) modeloTeclas.invocarCancelar();
    }

    private void lblCancelarMouseClicked(MouseEvent evt) {
        // A mouse click on the Cancelar link drops the item edit through cancelarItem.
        modeloTeclas.invocarCancelar();
    }

    private void txtCodPrazoFocusLost(FocusEvent evt) {
        // Looks up the typed code in txtPrazo so both boxes show the same term.
        Util.buscarItemCombo(txtCodPrazo.getText(), txtPrazo);
    }

    private void txtCodPrazoKeyPressed(KeyEvent evt) {
        // Enter runs the same lookup without leaving the box.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) Util.buscarItemCombo(txtCodPrazo.getText(), txtPrazo);
    }

    private void txtPrazoActionPerformed(ActionEvent evt) {
        // Writes the chosen term's id into the code box, or clears it when nothing, or a non-Valor
        // item, is selected.
        if (txtPrazo.getSelectedItem() != null && txtPrazo.getSelectedItem() instanceof Valor) {
            Valor cv = (Valor) txtPrazo.getSelectedItem();
            txtCodPrazo.setText(cv.getValor().toString());
        } else {
            txtCodPrazo.setText("");
        }
    }

    /**
     * Shows the reason panel only when the schedule answer is N; S or no selection hides it. The
     * cast expects Valor items with String values, as preencherSimNao supplies.
     */
    private void cbPactuadoActionPerformed(ActionEvent evt) {

        if (cbPactuado.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
            if (valor.equals("N")) {
                panelMotivo.setVisible(true);
            } else {
                panelMotivo.setVisible(false);
            }
        } else {
            panelMotivo.setVisible(false);
        }
    }

    /**
     * S, meaning the work is paralysed, shows the paralisation reason. N, NaoObra or no selection
     * hide it.
     */
    private void cbObraPublicaActionPerformed(ActionEvent evt) {
        if (cbObraPublica.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
            if (valor.equals("S")) {
                panelMotivoParalisacao.setVisible(true);
            } else {
                panelMotivoParalisacao.setVisible(false);
            }
        } else {
            panelMotivoParalisacao.setVisible(false);
        }
    }

    /**
     * Any inexecution answer other than Não shows the reason panel. Inside it, the sanction
     * question is hidden for Sim - Parcial and shown for Sim - Total. No selection hides the
     * panel.
     */
    private void cbInexecucaoActionPerformed(ActionEvent evt) {
        if (cbInexecucao.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
            if (!valor.equals("Não")) {
                panelInexecucao.setVisible(true);
                if (valor.equals("Sim - Parcial")) {
                    lbSancao.setVisible(false);
                    cbSancao.setVisible(false);
                } else {
                    lbSancao.setVisible(true);
                    cbSancao.setVisible(true);
                }
            } else {
                panelInexecucao.setVisible(false);
            }
        } else {
            panelInexecucao.setVisible(false);
        }
    }

    private void btnAdicionarResponsavelActionPerformed(ActionEvent evt) {
        inserirResponsavel();
    }

    private void lblRemoverResponsavelMouseClicked(MouseEvent evt) {
        removerResponsavel();
    }

    private void btnAdicionarExecucaoActionPerformed(ActionEvent evt) {
        inserirExecucao();
    }

    private void lblRemoverExecucaoMouseClicked(MouseEvent evt) {
        removerExecucao();
    }

    /**
     * Util.extrairStr turns the item value into text before comparing. S shows both measurement
     * panels; anything else hides them.
     */
    private void cbMedicaoActionPerformed(ActionEvent evt) {
        if (cbMedicao.getSelectedIndex() > -1) {
            String valor = Util.extrairStr(((Valor) cbMedicao.getSelectedItem()).getValor());
            if (valor.equals("S")) {
                panelMedicao.setVisible(true);
                panelResponsaveis.setVisible(true);
            } else {
                panelMedicao.setVisible(false);
                panelResponsaveis.setVisible(false);
            }
        } else {
            panelMedicao.setVisible(false);
            panelResponsaveis.setVisible(false);
        }
    }

    /**
     * Normalises or clears the typed percentage when the field loses focus.
     */
    private void txtPercentualMedicaoFocusLost(FocusEvent evt) {
        validaFormataPercentual(txtPercentualMedicao);
    }

    /**
     * S shows the labour questions; N, NA or no selection hide them.
     */
    private void cbPrestacaoServicoActionPerformed(ActionEvent evt) {
        if (cbPrestacaoServico.getSelectedIndex() > -1) {
            String valor = Util.extrairStr(((Valor) cbPrestacaoServico.getSelectedItem()).getValor());
            if (valor.equals("S")) {
                panelExecucao.setVisible(true);
            } else {
                panelExecucao.setVisible(false);
            }
        } else {
            panelExecucao.setVisible(false);
        }
    }

    private void btnAdicionarResponsavelMedActionPerformed(ActionEvent evt) {
        inserirResponsavelMed();
    }

    private void lblRemoverResponsavel1MouseClicked(MouseEvent evt) {
        removerResponsavelMed();
    }

    private void btnVisualizarExecucaoActionPerformed(ActionEvent evt) {
        carregarDadosExecucao();
    }

    private void btnAlterarExecucaoActionPerformed(ActionEvent evt) {
        alterarExecucao();
    }

    /**
     * Index 1 is the Execução tab. Clicking any other tab disables Salvar & Fechar, so after a tab
     * click the form can only be saved and closed from that tab.
     */
    private void tbAtaRegistroMouseClicked(MouseEvent evt) {
        if (tbAtaRegistro.getSelectedIndex() == 1) {
            btnSalvarFechar.setEnabled(true);
        } else {
            btnSalvarFechar.setEnabled(false);

        }
    }

    private void txtValorDocumentoFocusLost(FocusEvent evt) {

        // Leaving the invoice value recomputes the measurement percentage against the chosen
        // commitment.
        calcularPorcentagemEmpenho();

    }

    /**
     * Opens the form for a new ata (null key) or a stored one, and the calls run in a fixed order.
     * iniciarTabela must precede iniciarCadastro, which reads eddyModel and modeloTeclas.
     * preencherPrazo fills the term combo before preencherCampos runs inside iniciarCadastro. The
     * commitment combo, the execution grid and the supply orders all read the key set by
     * iniciarCadastro.
     */
    public AtaRegistroCad(Acesso acesso, String[] valorChavePrimaria) {
        super(acesso);
        this.acesso = acesso;
        initComponents();
        iniciarTabela();
        preencherPrazo();
        iniciarCadastro(valorChavePrimaria);
        super.setChaveValor(valorChavePrimaria);
        preencherCheck();
        preencherSituacaoAjuste();
        preencherEmpenho();
        preencherRegimeExecucao();
        preencherInexecucao();
        preencherFormaRecebimento();
        preencherSimNao();
        iniciarTabelaResponsavel();
        iniciarTabelaExecucao();
        iniciarTabelaResponsavelMed();
        // The final field takes the table model built in initComponents, just before that model is
        // filled.
        this.mdlOrdemFornecimento = (DefaultTableModel) tblItensOF.getModel();
        preencherOrdensDeFornecimento();
    }

    /**
     * Builds the same form as the other constructor, then makes the header tab read-only and
     * disables the supply-order tab and Salvar & Fechar. setExibirOrdensFornecimento can enable
     * that tab again. The execution tab and its buttons stay usable, and clicking the Execução tab
     * re-enables Salvar & Fechar through tbAtaRegistroMouseClicked.
     */
    public AtaRegistroCad(Acesso acesso, String[] valorChavePrimaria, boolean execucaoAtaRCMS) {
        super(acesso);
        this.acesso = acesso;
        initComponents();
        iniciarTabela();
        preencherPrazo();
        iniciarCadastro(valorChavePrimaria);
        super.setChaveValor(valorChavePrimaria);
        preencherCheck();
        preencherSituacaoAjuste();
        preencherEmpenho();
        preencherRegimeExecucao();
        preencherInexecucao();
        preencherFormaRecebimento();
        preencherSimNao();
        iniciarTabelaResponsavel();
        iniciarTabelaExecucao();
        iniciarTabelaResponsavelMed();
        this.mdlOrdemFornecimento = (DefaultTableModel) tblItensOF.getModel();
        preencherOrdensDeFornecimento();

        tbAtaRegistro.setEnabledAt(2, false);
        txtAtaRegistro.setEditable(false);
        txtData.setEditable(false);
        txtData1.setEditable(false);
        txtCodPrazo.setEditable(false);
        txtPrazo.setEnabled(false);
        txtProponente.setEnabled(false);
        txtCodProcesso.setEditable(false);
        txtObjeto.setEditable(false);
        txtData2.setEditable(false);
        txtData3.setEditable(false);
        txtTotal.setEditable(false);
        ckServicos.setEnabled(false);
        txtFase.setEnabled(false);
        scrlItem.setEnabled(false);
        lblAlterarContrato.setEnabled(false);
        lblAlterar.setEnabled(false);
        lblSalvar.setEnabled(false);
        lblCancelar.setEnabled(false);
        lblRemover.setEnabled(false);
        txtObservacao.setEditable(false);
        btnSalvarFechar.setEnabled(false);
    }

    /**
     * Fills txtPrazo with the current organ's contract terms, each a Valor holding the integer
     * ID_PRAZO as value and the description as alias. Nothing is selected here.
     */
    private void preencherPrazo() {
        String sql = "select ID_PRAZO, DESCRICAO from CONTABIL_CONTRATO_PRAZO where ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        Vector<Object[]> v = acesso.getVector(sql);
        for (Object[] o : v) {
            int id_prazo = Util.extrairInteiro(o[0]);
            String descricao = Util.extrairStr(o[1]);
            Valor cv = new Valor();
            cv.setValor(id_prazo);
            cv.setAlias(descricao);
            txtPrazo.addItem(cv);
        }
    }

    /**
     * Fills the supply-order grid with each purchase whose ATA_REGISTRO equals the ata number and
     * that has a commitment. Each row holds the RCMS id, date and total, the purchase id, date and
     * item total, the commitment, and the expense sheet, in the eight-column order of tblItensOF.
     * Any failure shows one error message and keeps the rows loaded so far.
     */
    private void preencherOrdensDeFornecimento() {
        try {
            int i = 0;
            // Reads the number from the header field, so it uses whatever that field holds when
            // the constructor reaches this call.
            String idAtaRegistro = Util.desmascarar("####/####", txtAtaRegistro.getText());
            acesso.novaTransacao();

            // The inner join on CONTABIL_EMPENHO keeps only purchases with a commitment in the
            // same organ and exercise, and DISTINCT still yields one row per commitment. The left
            // joins keep a purchase that has no RCMS, sheet or expense. For such a purchase,
            // r.id_exercicio is null, the coalesce turns it into Global.exercicio, and the row
            // passes the exercise filter.
            String sql = "SELECT DISTINCT R.ID_RCMS, R.DATA as DATA_REQUISICAO, C.ID_COMPRA, C.DATA AS DATA_COMPRA, " +
                    "R.ID_FICHA || ' - ' || D.NOME AS DESCRICAO_FICHA, C.ID_EXERCICIO, C.ID_ORGAO, E.ID_EMPENHO FROM COMPRA C " +
                    " INNER JOIN CONTABIL_EMPENHO E ON E.ID_COMPRA = C.ID_COMPRA AND E.ID_ORGAO = C.ID_ORGAO " +
                    "AND E.ID_EXERCICIO = C.ID_EXERCICIO " +
                    " LEFT JOIN RCMS R ON R.ID_RCMS = C.ID_RCMS AND R.ID_ORGAO = C.ID_ORGAO " +
                    "LEFT JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = R.ID_FICHA " +
                    "AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO " +
                    "LEFT JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA " +
                    " WHERE C.ATA_REGISTRO = " + Util.quotarStr(idAtaRegistro) +
                    " and coalesce(r.id_exercicio, " + Global.exercicio + ") = " + (Global.exercicio);
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                Vector row = new Vector();
                row.add(rs.getInt("ID_RCMS"));
                row.add(Util.extrairStr(Util.parseSqlToBrDate(rs.getDate("DATA_REQUISICAO"))));
                // Both value columns hold Brazilian-formatted text built from the totals, which
                // fits their Object column type.
                row.add(Util.parseSqlToBrFloat(
                        Funcao.getCalculoTotalRcms(acesso,
                                rs.getInt("ID_RCMS"),
                                rs.getString("ID_ORGAO"),
                                rs.getInt("ID_EXERCICIO")
                        )
                ));
                row.add(rs.getInt("ID_COMPRA"));
                row.add(Util.extrairStr(Util.parseSqlToBrDate(rs.getDate("DATA_COMPRA"))));
                // The purchase total comes from getTotalOF, keyed by purchase, exercise and organ.
                row.add(Util.parseSqlToBrFloat(getTotalOF(rs.getInt("ID_COMPRA"), rs.getInt("ID_EXERCICIO"), rs.getString("ID_ORGAO"))));
                row.add(rs.getString("ID_EMPENHO"));
                row.add(rs.getString("DESCRICAO_FICHA"));

                // addRow takes the Vector in column order, so its eight adds must follow the
                // header list declared in initComponents.
                mdlOrdemFornecimento.addRow(row);
            }
        } catch (Exception ex) {
            Util.erro("Falha ao carregar ordens de fornecimento.", ex);
        }
    }

    /**
     * Sums VALOR over all items of one purchase. A purchase with no items gives SQL NULL, which
     * getDouble reads as 0, and any error is printed and also returns 0.
     */
    private double getTotalOF(int idOf, int idExercicio, String idOrgao) {
        ResultSet rs = null;
        double valor = 0.0;
        try {
            String sql = "SELECT SUM(I.VALOR) as TOTAL FROM COMPRA_ITEM I WHERE I.ID_COMPRA = " + idOf
                    + " AND I.ID_ORGAO = " + Util.quotarStr(idOrgao)
                    + " AND I.ID_EXERCICIO = " + idExercicio;
            rs = acesso.createStatement().executeQuery(sql);
            if (rs.next()) {
                valor = rs.getDouble("TOTAL");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return valor;
    }

    /**
     * Holds the fields of one supply-order line: the RCMS and purchase ids, their dates and
     * values, and the expense-sheet text.
     */
    private class OrdemFornecimento {

        private int idRcms;
        private int idCompra;
        private String dataRCMS;
        private String dataCompra;
        private double valorRCMS;
        private double valorCompra;
        private String descricaoFicha;

        public int getIdRcms() {
            return idRcms;
        }

        public void setIdRcms(int idRcms) {
            this.idRcms = idRcms;
        }

        public int getIdCompra() {
            return idCompra;
        }

        public void setIdCompra(int idCompra) {
            this.idCompra = idCompra;
        }

        public String getDataRCMS() {
            return dataRCMS;
        }

        public void setDataRCMS(String dataRCMS) {
            this.dataRCMS = dataRCMS;
        }

        public String getDataCompra() {
            return dataCompra;
        }

        public void setDataCompra(String dataCompra) {
            this.dataCompra = dataCompra;
        }

        public double getValorRCMS() {
            return valorRCMS;
        }

        public void setValorRCMS(double valorRCMS) {
            this.valorRCMS = valorRCMS;
        }

        public double getValorCompra() {
            return valorCompra;
        }

        public void setValorCompra(double valorCompra) {
            this.valorCompra = valorCompra;
        }

        public String getDescricaoFicha() {
            return descricaoFicha;
        }

        public void setDescricaoFicha(String descricaoFicha) {
            this.descricaoFicha = descricaoFicha;
        }

    }

    /**
     * Sets the Fase IV box from FASE4 of the stored ata. With no key, as for a new ata, it just
     * clears the box and queries nothing. The first key part is already quoted, so it is appended
     * as is. A SQLException is logged and leaves the box untouched.
     */
    public void preencherCheck() {
        try {

            if (super.getValor() == null) {
                txtFase.setSelected(false);
                return;
            }

            String sql = "select fase4 from licitacao_ataregistro where id_ataregistro ="
                    + super.getValor()[0];

            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            rs.next();

            int selecionado;

            // A null FASE4 counts as 0, and only the value 1 checks the box.
            if (rs.getString(1) == null) {
                selecionado = 0;
            } else {
                selecionado = (Integer.parseInt(rs.getString(1)));
            }

            if (selecionado == 1) {
                txtFase.setSelected(true);
            } else {
                txtFase.setSelected(false);
            }

        } catch (SQLException ex) {
            Logger.getLogger(rcms.AtaRegistroCad.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Opens the process search dialog, limited to processes that have items. The callback ignores
     * a search that returns no process. Otherwise it keeps the process, quotes its processo and
     * id_processo for direct use in SQL text, shows it, and moves focus to the item grid.
     */
    private void buscarProcesso() {
        DlgBuscaProcesso dlg = new DlgBuscaProcesso(getTransacao(), new DlgBuscaProcesso.Callback() {
            @Override
            public void acao(DlgBuscaProcesso.Processo processo) {
                if (processo != null) {
                    AtaRegistroCad.this.processo = processo;
                    // Quoting happens once, here; code that reads these strings later must not
                    // quote them again.
                    processo.setId_processo(Util.quotarStr(processo.getId_processo()));
                    processo.setId_modalidade(processo.getId_modalidade());
                    processo.setProcesso(Util.quotarStr(processo.getProcesso()));
                    exibirProcesso(processo);
                    tblItem.requestFocus();
                }
            }
        });
        // Limits the dialog to processes that have items, before it is shown.
        dlg.setExibirProcessosComItens(true);
        dlg.setVisible(true);
    }

    /**
     * Shows the process number and object, then reloads the bidder combo and the item grid for
     * that process. processo.getProcesso() must already be quoted, as both callers leave it. SQL
     * errors are rethrown unchecked.
     */
    private void exibirProcesso(DlgBuscaProcesso.Processo processo) {
        String sql = "select P.PROCESSO, P.OBJETO, P.ID_MODALIDADE || ' - ' || M.NOME from LICITACAO_PROCESSO P\n"
                + "inner join LICITACAO_MODALIDADE M on M.ID_MODALIDADE = P.ID_MODALIDADE\n"
                + "where P.PROCESSO = " + processo.getProcesso();
        try {
            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            if (rs.next()) {
                txtCodProcesso.setText(rs.getString(1));
                txtObjeto.setText(rs.getString(2));
            }
            rs.getStatement().close();
            // Each time a process is shown, both the bidders and the items are reloaded.
            preencherProponentes();
            preencherTabela();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Replaces the bidder combo with the suppliers who bid in this process and modality, for the
     * current organ and exercise, sorted by name. Each item's value is the integer supplier id,
     * and the alias pads that id to five digits: id 42 reads 00042 followed by the name.
     */
    private void preencherProponentes() {
        txtProponente.removeAllItems();
        String sql = "select F.ID_FORNECEDOR, F.NOME from LICITACAO_PROPONENTE P\n"
                + "inner join FORNECEDOR F on F.ID_FORNECEDOR = P.ID_FORNECEDOR and F.ID_ORGAO = P.ID_ORGAO\n"
                + "where P.ID_PROCESSO = " + processo.getId_processo() + " and P.ID_MODALIDADE = " + processo.getId_modalidade() + " and P.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and P.ID_EXERCICIO = " + Global.exercicio + "\n"
                + "order by F.NOME";
        try {
            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            while (rs.next()) {
                Valor v = new Valor();
                v.setAlias(Util.formatarDecimal("00000", rs.getInt(1)) + " - " + rs.getString(2));
                v.setValor(rs.getInt(1));
                txtProponente.addItem(v);
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the selected bidder's integer id, or -1 when the combo has no selection.
     */
    private int getIdFornecedor() {
        if (txtProponente.getSelectedItem() == null) {
            return -1;
        }
        return (Integer) ((Valor) txtProponente.getSelectedItem()).getValor();
    }

    /**
     * Resets the form for another ata. It stops any open cell edit (ignoring the exception when
     * none is open), clears pnlCentro, empties the bidder combo, forgets the process and reopens
     * the process search.
     */
    private void novoRegistro() {
        try {
            tblItem.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        Util.limparCampos(pnlCentro);
        txtProponente.removeAllItems();

        processo = null;
        buscarProcesso();
    }

    /**
     * Registers the table and its four-part key with the base class, then adds the internal FASE4
     * field and the three field containers. For a new ata, it opens the process search. For a
     * stored one, it loads the ata's process, shows it with its items, opens an insert row when
     * there are no items, and calls preencherCampos.
     */
    private void iniciarCadastro(String[] valorChavePrimaria) {
        // DEFINIR TABELA NO BANCO DE DADOS DO MODULO MAIS A CHAVE PRIMARIA
        super.setTabela("licitacao_ataregistro");
        // Key order matters: index 0 is the ata number, 1 the organ, 2 the exercise and 3 the
        // supplier, as read everywhere through getValor(). The first two are kept quoted in the
        // array.
        super.getChavePrimaria().addCampo("id_ataregistro", Types.VARCHAR, null);
        super.getChavePrimaria().addCampo("id_orgao", Types.VARCHAR, null);
        super.getChavePrimaria().addCampo("id_exercicio", Types.INTEGER, null);
        super.getChavePrimaria().addCampo("id_fornecedor", Types.INTEGER, null);

        super.setValor(valorChavePrimaria);

        faseIV = super.addCampoInterno("FASE4", Types.INTEGER, null);

        System.out.println(faseIV);

        super.addContainer(pnlCentro);
        super.addContainer(pnlDadosAta);
        super.addContainer(pnlExecucao);

        // A null key means a new ata, so the user must pick a process first.
        if (valorChavePrimaria == null) {
            buscarProcesso();
        } else {
            try {
                processo = new DlgBuscaProcesso.Processo();
                String sql = "SELECT P.PROCESSO, P.ID_PROCESSO, P.ID_MODALIDADE FROM LICITACAO_ATAREGISTRO AR\n" +
                        " INNER JOIN LICITACAO_PROCESSO P ON AR.ID_PROCESSO=P.PROCESSO \n" +
                        " WHERE AR.ID_ATAREGISTRO=? AND AR.ID_ORGAO=? AND AR.ID_EXERCICIO=? AND AR.ID_FORNECEDOR=?";
                PreparedStatement ps = acesso.getConexao().prepareStatement(sql);
                // Strips the quotes from the first two key parts, because the prepared statement
                // binds them as parameters.
                ps.setString(1, getValor()[0].replace("'", ""));
                ps.setString(2, getValor()[1].replace("'", ""));
                ps.setString(3, getValor()[2]);
                ps.setString(4, getValor()[3]);
                ResultSet rs = ps.executeQuery();
                rs.next();

                // Stores processo and id_processo quoted, in the same form buscarProcesso leaves
                // them, so exibirProcesso and later SQL can append them directly.
                processo.setProcesso(Util.quotarStr(rs.getString(1)));
                processo.setId_processo(Util.quotarStr(rs.getString(2)));
                processo.setId_modalidade(rs.getInt(3));
                exibirProcesso(processo);

                // A stored ata with no items starts with an editable new row and the key handler
                // in INSERCAO mode, ready for the first item.
                if (eddyModel.getRowCount() == 0)
                        modeloTeclas.setStatusTabela(inserirItem());
                
                // Runs after the process and items are shown.
                super.preencherCampos(true);
                
            } catch (SQLException ex) {
                Logger.getLogger(AtaRegistroCad.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Rolls back everything not yet committed. If salvarItem already committed a new header, that
     * header row is deleted, so the header does not outlive the cancelled form. fechar then closes
     * and runs the callback. SQL errors are rethrown unchecked and skip the close.
     */
    private void cancelar() {
        try {
            getTransacao().rollback(); // Rollback da transacao
            if (temporaryCommit) {
                //Deletar registro criado para manter a integridade
                String sql = "DELETE FROM LICITACAO_ATAREGISTRO WHERE ID_ATAREGISTRO=? AND ID_ORGAO=? AND ID_EXERCICIO=?";
                PreparedStatement ps = getTransacao().prepareStatement(sql);
                // The quotes are stripped from the stored key parts because the statement binds
                // them as parameters.
                ps.setString(1, super.getValor()[0].replace("'", ""));
                ps.setString(2, super.getValor()[1].replace("'", ""));
                ps.setString(3, super.getValor()[2]);
                ps.executeUpdate();
                ps.close();
            }

        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        fechar();
    }

    /**
     * Closes through the base class, then notifies the caller through the optional callback. Both
     * saving and cancelling end here, so the callback runs on either path.
     */
    @Override
    public void fechar() {
        super.fechar();
        if (getCallback() != null) {
            getCallback().acao();
        }
    }

    /**
     * Reloads the item grid for the current ata and process, and returns early until a key exists.
     * Each row shows the code, the name or service text, the initial quantity, the unit, the
     * remaining balance and the unit value. chave_tabela gets each row's item id, valorTotal gets
     * each item's value, and the total label is refreshed.
     */
    private void preencherTabela() {
        String processo = txtCodProcesso.getText();
        String sql_utilizado =  "";

        String processo2 = processo;
        // Example: 122024 becomes 12/2024, and the queries below match either spelling.
        if (processo.length() > 4) { // presume que o processo esta no formato ###/####, com o exercicio nas ultimas 4 posicoes
            processo2 = processo.substring(0, processo.length() - 4) + "/" + processo.substring(processo.length() - 4);
        }

        if (super.getValor() == null || super.getValor().length == 0) {
            return; // nada ainda foi preenchido
        }

        
        String ata =  null;
        double qtdOriginal = 0;
        double qtdUtilizada = 0;
        double percentualAjustado = 0;


        // The number typed in the header wins. When that field is empty, the stored first key part
        // is used without its quotes.
        if (!Util.desmascarar(txtAtaRegistro.getMask(), txtAtaRegistro.getText()).trim().isEmpty()) {
            ata = Util.desmascarar(txtAtaRegistro.getMask(), txtAtaRegistro.getText());
        } else {
            try {
                ata = super.getValor()[0].replace("'", "");
            } catch (Exception e) {
        }
        }


        String sqlQtdeJaRequisitado = "(coalesce((select sum(RI.QUANTIDADE) from RCMS R\n" +
                "inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS and\n" +
                "     RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS and\n" +
                "     RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "     and RFI.VENCEDOR = 'S' and RFI.ID_REGRCMS = RI.ID_REGRCMS\n";
        if (ata != null) {
            sqlQtdeJaRequisitado += "where (R.ID_PROCESSO = " + Util.quotarStr(processo) +
                    " or R.ID_PROCESSO = " + Util.quotarStr(processo2) + ") AND R.ATA_REGISTRO = " + super.getValor()[0] + 
                    " and R.EXCLUIDA = 'N' and RI.ID_MATERIAL = PI.ID_MATERIAL and R.BAIXA = 'N'), 0))";
        } else {
            sqlQtdeJaRequisitado += "where R.ID_PROCESSO = LP.PROCESSO and R.EXCLUIDA = 'N' and RI.ID_MATERIAL = PI.ID_MATERIAL), 0))";
        }

        String sql_requisitado = "";
        if (ata != null) {
            String sqlQtdeJaComprado =  "(SELECT SUM(CI.QUANTIDADE) FROM COMPRA_ITEM CI INNER JOIN COMPRA C ON (CI.ID_COMPRA=C.ID_COMPRA \n" +
                    "AND CI.ID_ORGAO = C.ID_ORGAO \n" +
                    "AND CI.ID_EXERCICIO = C.ID_EXERCICIO AND CI.ID_MATERIAL = PI.ID_MATERIAL)\n" +
                    "WHERE C.ID_PROCESSO = A.ID_PROCESSO AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') AND CI.VALOR > 0\n";
            sqlQtdeJaComprado += " AND A.ID_ATAREGISTRO = ?)";

            sql_utilizado =
                    "select distinct PI.QUANTIDADE AS QTD_ORIGINAL, " + sqlQtdeJaComprado + " as QTD_UTILIZADA, PI.ID_MATERIAL, M.NOME AS DESCRICAO,\n" +
                    "     PI.VALOR as VL_UNITARIO, F.NOME, A.ID_FORNECEDOR, M.UNIDADE " +
                    "from LICITACAO_PROCESSO LP\n" +
                    "inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO = LP.ID_PROCESSO\n" +
                    "     and LC.ID_MODALIDADE = LP.ID_MODALIDADE and LC.ID_EXERCICIO = LP.ID_EXERCICIO and\n" +
                    "     LC.ID_ORGAO = LP.ID_ORGAO\n" +
                    "inner join LICITACAO_ATAREGISTRO A on A.id_ataregistro = ?\n" +
                    "inner join LICITACAO_ATAREGISTRO_ITEM PI on PI.id_ataregistro = a.id_ataregistro\n" +
                    "inner join ESTOQUE_MATERIAL M on M.ID_MATERIAL = PI.ID_MATERIAL\n" +
                    "inner join FORNECEDOR F on a.ID_FORNECEDOR = F.ID_FORNECEDOR and a.ID_ORGAO = F.ID_ORGAO\n" +
                    "where (LP.PROCESSO = " + Util.quotarStr(processo) + " or\n" +
                    "     LP.PROCESSO = " + Util.quotarStr(processo2) + ") and LC.VENCEDOR = 2\n" +
                    "     and LP.ID_ORGAO = ?";
              
        }

        try {
            PreparedStatement psUtilizado = acesso.getConexao().prepareStatement(sql_utilizado);
            psUtilizado.setString(1, ata);
            psUtilizado.setString(2, ata);
            psUtilizado.setString(3, super.getValor()[1]);
            ResultSet rs = psUtilizado.executeQuery();
            if (rs.next()) {
                qtdUtilizada = rs.getDouble("QTD_UTILIZADA");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // LIMPA AS LINHAS ATUAIS MANTENDO A CABEÇA ATUAL DA TABELA
        eddyModel.clearRows();
        // SALDO is the initial quantity, minus what purchases of this ata and process already
        // took, minus what live RCMS (not excluded, not settled, winning supplier) still request.
        // A purchase line with a negative unit price counts as a return. Example: quantity 100, a
        // purchase of 30, a return of 5 and requests of 20 give 100 − (30 − 5) − 20 = 55.
        // Parameter 1 is the ata number for the purchase subquery; the next three are organ,
        // exercise and number.
        String sql = "select ARI.ID_MATERIAL, EM.NOME, ARI.QUANTIDADE, ARI.UNIDADE, " +
                "(ARI.QUANTIDADE - \n" +
                "   (SELECT coalesce(sum(case when (ci.vl_unitario < 0) then ci.quantidade * -1 else ci.quantidade end),0) FROM COMPRA_ITEM CI \n" +
                "   INNER JOIN COMPRA C ON (CI.ID_COMPRA=C.ID_COMPRA AND CI.ID_ORGAO = C.ID_ORGAO AND CI.ID_EXERCICIO = C.ID_EXERCICIO AND CI.ID_MATERIAL = ARI.ID_MATERIAL)\n" +
                "   WHERE C.ID_PROCESSO = AR.ID_PROCESSO AND ARI.ID_ATAREGISTRO= ? AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') AND C.ID_COMPRA > 0 AND AR.id_ataregistro = C.ata_registro)-" +
                "(select distinct (coalesce((select sum(RI.QUANTIDADE) from RCMS R\n" +
                "inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS and\n" +
                "     RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS and\n" +
                "     RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "     and RFI.VENCEDOR = 'S' and RFI.ID_REGRCMS = RI.ID_REGRCMS\n" +
                "where R.ID_PROCESSO = AR.ID_PROCESSO AND R.ATA_REGISTRO = ARI.ID_ATAREGISTRO and R.EXCLUIDA\n" +
                " = 'N' and RI.ID_MATERIAL = ARI.ID_MATERIAL and R.BAIXA = 'N'), 0)) as QTD_REQUISITADA from LICITACAO_PROCESSO LP\n" +
                "where LP.PROCESSO = AR.ID_PROCESSO\n" +
                "     and LP.ID_ORGAO = ARI.ID_ORGAO)) AS SALDO, ARI.ID_ATAREGISTRO_ITEM, ARI.VALOR, ARI.SERVICO " +
                "\n FROM LICITACAO_ATAREGISTRO_ITEM ARI" +
                "\n INNER JOIN LICITACAO_ATAREGISTRO AR ON (ARI.ID_ATAREGISTRO = AR.ID_ATAREGISTRO AND ARI.ID_ORGAO=AR.ID_ORGAO AND ARI.ID_EXERCICIO=AR.ID_EXERCICIO)" +
                "\n LEFT JOIN ESTOQUE_MATERIAL EM ON ARI.ID_MATERIAL=EM.ID_MATERIAL" +
                "\n where ARI.ID_ORGAO = ?" +
                "\n AND ARI.ID_EXERCICIO=?" +
                "\n AND ARI.ID_ATAREGISTRO=?" +
                "\n AND (AR.ID_PROCESSO = " + Util.quotarStr(processo) +
                " or AR.ID_PROCESSO = " + Util.quotarStr(processo2) + ")" +
                "\n ORDER BY EM.NOME, ARI.ID_MATERIAL";


        try {//Carregando DADOS ITENS
            PreparedStatement psItens = getTransacao().prepareStatement(sql);
            psItens.setString(1, ata);
            // The organ and ata number are stored quoted in the key, so their quotes are stripped
            // for binding. The exercise is plain.
            psItens.setString(2, super.getValor()[1].replace("'", ""));
            psItens.setString(3, super.getValor()[2]);
            psItens.setString(4, super.getValor()[0].replace("'", ""));
            ResultSet rs = psItens.executeQuery();

            int i = 0;
            EddyTableModel.Row r;
            String current_material = "";

            while (rs.next()) {
                r = eddyModel.addRow();
                // A null material id means a service line, so its code cell stays empty. Otherwise
                // the code is shown with the ###.#### mask, which setValueAt and salvarItem strip
                // again.
                if (rs.getObject(1) != null) {
                    current_material = Util.mascarar("###.####", rs.getString(1));
                } else {
                    current_material = "";
                }
                r.setCellData(0, current_material);
                // Without a material, the name comes from SERVICO (column 8), which is how service
                // items show their description.
                r.setCellData(1, rs.getString(2) == null ? rs.getString(8) : rs.getString(2));
                r.setCellData(2, Util.parseSqlToBrFloat(rs.getDouble(3)));
                r.setCellData(3, rs.getString(4));
                qtdOriginal = rs.getDouble(3);
                // A null balance falls back to the initial quantity; otherwise the balance is
                // truncated to two decimals before formatting.
                if (rs.getObject(5) == null)
                    r.setCellData(4, Util.parseSqlToBrFloat(rs.getDouble(3)));
                else
                    r.setCellData(4, Util.parseSqlToBrFloat(Util.truncarValor(rs.getDouble(5), 2)));
                // The unit value is shown with four decimals, the same pattern salvarItem writes
                // back.
                r.setCellData(5, Util.formatarDecimal("#,####0.0000", rs.getDouble(7)));

                // Row index i, counted from 0 in query order, maps to ID_ATAREGISTRO_ITEM. The
                // grid and this map must stay aligned.
                chave_tabela.put(i++, rs.getInt(6));
                // Adds unit value × quantity for the item onto whatever valorTotal already holds.
                valorTotal += getTotalItem(rs.getDouble("VALOR"), rs.getDouble("QUANTIDADE"));//SOMATÓRIA DOS VALORES GLOBAIS
            }

            rs.getStatement().close();
            eddyModel.fireTableDataChanged();
            // Refreshes the currency label once, after all rows are in.
            setTotalGeral();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Multiplies the unit value by the quantity through BigDecimal values built from the two
     * doubles, then converts the product back. For 2.5 and 4 the result is 10.0.
     */
    private double getTotalItem(Double v, Double q) throws ArithmeticException {

        BigDecimal valorItem;
        BigDecimal qtdItem;
        BigDecimal totalItem = new BigDecimal("0.00");
        try {
            valorItem = new BigDecimal(v.doubleValue());
            qtdItem = new BigDecimal(q.doubleValue());
            totalItem = valorItem.multiply(qtdItem);

        } catch (ArithmeticException e) {
            throw new ArithmeticException(e.getMessage());
        }
        return totalItem.doubleValue();
    }

    /**
     * Formats valorTotal with the default locale's currency format. In a Brazilian locale, 1234.5
     * shows as R$ 1.234,50 after the Valor Total: prefix.
     */
    private void setTotalGeral() {
        String existeTotal = this.lblValorTotal.getText();
        BigDecimal valorTotalNum = new BigDecimal(valorTotal);
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        String formatado = nf.format(valorTotal);
        this.lblValorTotal.setText("Valor Total: " + formatado);
    }

    /**
     * Looks up an active material by id and returns its name, or its description when
     * Global.configuracao[13] is not 0. It returns null when no active material matches. Along the
     * way it writes the unit into column 3 of the given row. If the model has a sixth column, it
     * also writes the unit price of the material's most recent purchase line into column 5.
     */
    private String getDescricaoMaterial(String id_material, int linha) {
        int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);
        String sql = "";
        if (usarDescricao==0)
        {
           sql = "select first 1 NOME, unidade from ESTOQUE_MATERIAL where (INATIVO <> 'S' or INATIVO is null) AND ID_MATERIAL = " + Util.quotarStr(id_material);
        }else{
           sql = "select first 1 DESCRICAO, unidade from ESTOQUE_MATERIAL where (INATIVO <> 'S' or INATIVO is null) AND ID_MATERIAL = " + Util.quotarStr(id_material);
        }

        ResultSet rs = null;
        try {
            rs = getTransacao().createStatement().executeQuery(sql);
            String saida = null;
            if (rs.next()) {
                saida = rs.getString(1);
                // Setting through eddyModel re-enters the overridden setValueAt, which stores any
                // column other than 0 and 1 directly.
                eddyModel.setValueAt(rs.getString(2), linha, 3);
            } else {
                saida = null;
            }
            rs.getStatement().close();
            rs.close();

            // Procura ultimo preço de compra do material para o valor unitario
            sql = "select ci.vl_unitario from compra_item ci where ci.id_itemcompra=(select max(id_itemcompra) from compra_item where id_material=" + Util.quotarStr(id_material) + ")";
            rs = getTransacao().createStatement().executeQuery(sql);
            // Skipped when the model has five columns or fewer, since column 5 is the unit value.
            if (rs.next() && eddyModel.getColumnCount() > 5) {
                eddyModel.setValueAt(rs.getDouble(1), linha, 5);
            }

            rs.getStatement().close();

            return saida;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Opens the material search for the text typed in the name cell, and needs a bidder chosen
     * first. The dialog's callback writes into the same row. On a pick, it fills the masked code,
     * the name or description (per Global.configuracao[13]) and the unit; when no material comes
     * back, it clears the code and unit cells. processo must be set, because its number is passed
     * to the dialog.
     */
    private void procurarMaterial(String descricao, final int linha, final int coluna) {
        final int x = linha;
        final int y = coluna;
        
        int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);
         boolean usarDesc = false;
         if (usarDescricao==1){usarDesc=true;}
        
         // Without a bidder, nothing is searched and the cell keeps its previous content.
         if(txtProponente.getSelectedIndex() == -1){
              Util.mensagemAlerta("Favor, escolha o proponente!");
              return;
         }
        
        DlgBuscaMaterial dlg = new DlgBuscaMaterial(acesso.getConexao(), Global.id_estoque, -1, usarDesc, new DlgBuscaMaterial.Callback() {

            public void acao(DlgBuscaMaterial.Material m) {
                // No material chosen: the row loses its code and unit, so a half-typed code is not
                // left behind.
                if (m == null) {
                    eddyModel.getCellAt(x, 0).setData(null);

                    eddyModel.getCellAt(x, 3).setData(null);

                    eddyModel.fireTableRowsUpdated(x, x);
                } else {
                    int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);                  
                    eddyModel.getCellAt(x,0).setData(Util.mascarar("###.####", m.getId_material()));
                     if (usarDescricao==0)
                    {
                         eddyModel.getCellAt(x, 1).setData(m.getNome());                        
                    }else{
                         eddyModel.getCellAt(x, 1).setData(m.getDescricao());
                    }
                    eddyModel.getCellAt(x, 3).setData(m.getUnidade());

                    eddyModel.fireTableRowsUpdated(x, x);
                }
            }
        }, Global.exercicio, Global.Orgao.id, false, false, processo.getProcesso(), false, false);
        dlg.buscar(descricao);
    }

    /**
     * Creates the item grid and a model whose setValueAt reacts to edits: a typed material code is
     * looked up, and Enter in the name column opens the material search. It then adds six columns
     * and sets their renderers and widths. Finally it builds the ModeloTeclas handler, which maps
     * insert, alter, save, cancel and remove to this class's item methods.
     */
    private void iniciarTabela() {
        tblItem = new JTable();
        eddyModel = new EddyTableModel() {

            @Override
            public void setValueAt(Object object, int linha, int coluna) {                
                // Column 0, the code: the typed ###.#### code is unmasked and looked up. The found
                // name goes into column 1 through super, so no search is triggered, and an unknown
                // code stores null instead of the typed text.
                if (coluna == 0) {
                    String id_material = Util.desmascarar("###.####", Util.extrairStr(object));
                    String descricao = getDescricaoMaterial(id_material, linha);
                    if (descricao == null) {
                        object = null;
                    }
                    super.setValueAt(descricao, linha, 1);
                    eddyModel.fireTableRowsUpdated(linha, linha);
                    super.setValueAt(object, linha, coluna);
                    super.isCellEditable(linha, coluna);
                } else if (coluna == 1 && enter_pressed) {
                    procurarMaterial(Util.extrairStr(object), linha, coluna);

                    enter_pressed = false;
                } else {
                    super.setValueAt(object, linha, coluna);
                    super.isCellEditable(linha, coluna);
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return super.isCellEditable(rowIndex, columnIndex);
            }
        };

        // Sets the flag that setValueAt reads, when Enter is pressed with the Material column
        // selected.
        tblItem.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                if (tblItem.getSelectedColumn() == 1 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    enter_pressed = true;
                }
            }
        });
        tblItem.setFont(new Font("Dialog", 0, 11));
        scrlItem.setViewportView(tblItem);

        // Integer-only numeric editor for the initial quantity, with no decimal pattern.
        edtQuantidade = new EddyNumericField();

        edtQuantidade.setIntegerOnly(true);
        edtQuantidade.setDecimalFormat(null);
        edtQuantidade.setFont(new Font("Dialog", 0, 11));

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("C\u00f3d. material");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Material");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Quantidade Inicial");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Unidade");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        tblItem.setModel(eddyModel);

        c = new EddyTableModel.Column();
        c.setColumn("Saldo Atual");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Valor Unit\u00e1rio");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        // The initial quantity (column 2) is edited with the integer-only numeric field.
        tblItem.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(edtQuantidade));

        // One preferred width per column, in model order; the array needs six entries.
        int[] tamanhoColunas = {15, 220, 10, 5, 10, 20};

        for (int i = 0; i < tblItem.getColumnModel().getColumnCount(); i++) {
            tblItem.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblItem.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }

        // DEFINIR MODELO DE TECLAS DE ATALHO PARA A TABELA

        modeloTeclas = new ModeloTeclas() {

            // Each action of the key handler returns the StatusTabela the handler moves to, taken
            // from the matching item method.
            public StatusTabela salvar() {
                return salvarItem();
            }

            public StatusTabela cancelar() {
                return cancelarItem();
            }

            public StatusTabela alterar() {
                return alterarItem();
            }

            // Passes a status on to the handler only when it differs from the current one.
            public void setStatusTabela(StatusTabela statusTabela) {
                if (statusTabela != getStatusTabela()) {

                    switch (statusTabela) {
                        default:
                            super.setStatusTabela(statusTabela);
                            break;
                    }
                }
            }

            public StatusTabela inserir() {
                return inserirItem();
            }

            public StatusTabela remover() {
                // A removal from the key handler skips the confirmation question.
                return removerItem(false);
            }
        };

        // Attaches the handler's keys and actions to the item grid.
        modeloTeclas.instalar(tblItem);

    }

    /**
     * Starts a new item row, or refuses with a warning while no process is chosen. It adds an
     * empty row, colours it as an insertion, selects it and makes it editable. It returns
     * INSERCAO, which makes salvarItem run an INSERT.
     */
    private StatusTabela inserirItem() {
        if (processo == null) {
            Util.mensagemAlerta("Selecione um processo!");
            return modeloTeclas.getStatusTabela();
        }

        // criando linha de edi\u00e7\u00e3o
        linhaEdicao = eddyModel.addRow();

        int posicao = eddyModel.getRowIndex(linhaEdicao);

        // notificar tabela sobre inser\u00e7\u00e3o
        linhaEdicao.setRowForeground(CorTabela.CorInsercao);
        eddyModel.fireTableRowsInserted(posicao, posicao);

        // selecionar e editar essa linha
        tblItem.setRowSelectionInterval(posicao, posicao);
        tblItem.setEditingRow(posicao);

        linhaEdicao.setRowEditable(true);

        // notificar tabela sobre altera\u00e7\u00e3o na linha
        eddyModel.fireTableRowsUpdated(posicao, posicao);

        return StatusTabela.INSERCAO;
    }

    /**
     * Puts the selected row into edit mode. It copies the cells to linhaAntiga for undo, colours
     * the row, locks the code cell and returns ALTERACAO, so salvarItem runs an UPDATE. With no
     * selection, it warns and keeps the current status.
     */
    private StatusTabela alterarItem() {
        if (tblItem.getSelectedRow() != -1) {
            tblItem.setEditingRow(tblItem.getSelectedRow());

            linhaEdicao = eddyModel.getRow(tblItem.getEditingRow());

            // Copiar linha de edi\u00e7\u00e3o para linha antiga (undo)
            linhaAntiga = new EddyTableModel.Row(linhaEdicao.getCellCount());

            for (int i = 0; i < linhaEdicao.getCellCount(); i++) {
                linhaAntiga.setCellData(i, linhaEdicao.getCell(i).getData());
            }

            // marcar a linha editada
            linhaEdicao.setRowForeground(CorTabela.CorAlteracao);

            int i = eddyModel.getRowIndex(linhaEdicao);

            // When the unit column is the selected cell, its text is emptied so the user types a
            // fresh unit.
            if (tblItem.getSelectedColumn() == 3) {
                linhaEdicao.setCellData(tblItem.getSelectedColumn(), "");
            }

            linhaEdicao.setRowEditable(true);
            // The material code cannot change during an alteration; a different material needs a
            // new row.
            linhaEdicao.getCell(0).setEditable(false);
            eddyModel.fireTableRowsUpdated(i, i);

            return StatusTabela.ALTERACAO;

        } else {
            Util.mensagemAlerta("Selecione um item!");
        }

        return modeloTeclas.getStatusTabela();
    }

    /**
     * Copies linhaAntiga back into linhaEdicao cell by cell. It is only meaningful after
     * alterarItem has made the copy.
     */
    private void desfazerEdicaoLinha() {
        for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
            linhaEdicao.setCellData(i, linhaAntiga.getCell(i).getData());
        }
    }

    /**
     * Drops the current edit. An inserted row is removed; an altered row gets its old values back
     * and loses its edit colours. It returns NAVEGACAO in every case, even when no row is being
     * edited.
     */
    private StatusTabela cancelarItem() {
        if (linhaEdicao != null) {
            // editCellAt(-1, -1) first stops any open cell editor, storing its text, and then
            // finds no cell to edit. The row reset below therefore overwrites that text.
            tblItem.editCellAt(-1, -1);

            // Any status other than ALTERACAO is treated as an insertion, so the row is removed.
            if (modeloTeclas.getStatusTabela() != StatusTabela.ALTERACAO) {
                int idx = eddyModel.getRowIndex(linhaEdicao);

                if (idx != -1) {
                    eddyModel.removeRow(idx);
                }
            } else {
                desfazerEdicaoLinha();

                eddyModel.fireTableDataChanged();
                linhaEdicao.setRowEditable(false);
                linhaEdicao.setRowBackground(null);
                linhaEdicao.setRowForeground(null);

                int idx_edicao = eddyModel.getRowIndex(linhaEdicao);
                eddyModel.fireTableRowsUpdated(idx_edicao, idx_edicao);
            }

            linhaEdicao = null;
        }

        return StatusTabela.NAVEGACAO;
    }

    /**
     * Allows a save only when the row has a material code (or the Incluir Serviços box is checked)
     * and a process is chosen. Each failure shows its own warning.
     */
    private boolean podeSalvarItem() {
        // testar material
        if ((Util.extrairStr(linhaEdicao.getCell(0).getData()).equals("")) && !(ckServicos.isSelected())) {
            Util.mensagemAlerta("Selecione um material ou servi\u00e7o!");
            return false;
        }

        if (processo == null) {
            Util.mensagemAlerta("Selecione um processo!");
            return false;
        }

        return true;
    }

    /**
     * Saves the row in linhaEdicao. For a brand-new ata, it first checks that the typed number is
     * free in the organ and exercise, inserts and commits the header, and builds the key array. It
     * then inserts the item (INSERCAO), after rejecting a material already on the ata, or updates
     * it (ALTERACAO), and returns the row to navigation. SQL errors are rethrown unchecked.
     */
    private StatusTabela salvarItem() {
        try {
            // Commits a cell that is still being edited, so its text is part of the saved row. The
            // exception thrown when no editor is open is ignored.
            tblItem.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        try {

            if (!podeSalvarItem()) {
                return modeloTeclas.getStatusTabela();
            }

            // N\u00famero linha de edi\u00e7\u00e3o
            int idx_edicao = eddyModel.getRowIndex(linhaEdicao);

            String idAta = null;

            // An existing key means the header is already in the database, so only the item is
            // written.
            if (getValor() != null && getValor().length > 0) {
                idAta = getValor()[0];

            } else {
                String ata = "";

                // This is the mask's empty text, meaning no digit has been typed.
                if (txtAtaRegistro.getText().equals("    /    ")) {
                    Util.mensagemAlerta("Favor, informe o n\u00famero da ata!");
                    return modeloTeclas.getStatusTabela();
                }

                // The organ and exercise are appended as they are, while the number is bound. A
                // count above zero stops the save.
                String sql = "SELECT COUNT(*) FROM LICITACAO_ATAREGISTRO AR WHERE AR.ID_ATAREGISTRO=?\n"
                        + " AND AR.ID_ORGAO=" + Global.Orgao.id + "\n"
                        + " AND AR.ID_EXERCICIO=" + Global.exercicio;

                PreparedStatement psAta = getTransacao().prepareStatement(sql);
                psAta.setString(1, Util.desmascarar("####/####", txtAtaRegistro.getText()));
                ResultSet rs = psAta.executeQuery();
                if (rs.next() && rs.getInt(1) > 0) {
                    Util.mensagemAlerta("J\u00e1 existe uma ata cadastrada com esse n\u00famero! Favor escolha outro.");
                    rs.getStatement().close();
                    rs.close();
                    return modeloTeclas.getStatusTabela();
                }
                rs.getStatement().close();
                rs.close();

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
String d1, d2;

try {
    // A blank or invalid date ends up as null, which the concatenation below writes as the SQL
    // literal null.
    d1 = Util.quotarStr(sdf.format(txtData.getValue()));
} catch (Exception e) {
    d1 = null;
}

try {
    d2 = Util.quotarStr(sdf.format(txtData1.getValue()));
} catch (Exception e) {
    d2 = null;
}

// The supplier id and processo.getProcesso() (already quoted) are appended directly. With no
// bidder chosen, the supplier also becomes null.
sql = "INSERT INTO LICITACAO_ATAREGISTRO (ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, ID_PROCESSO, INICIO, TERMINO) VALUES ("
        + Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText())) + ", "
        + Util.quotarStr(Global.Orgao.id) + ", "
        + Global.exercicio + ", "
        + ((txtProponente.getSelectedItem() != null) ? ((Valor) txtProponente.getSelectedItem()).getValor() : null) + ", "
        + processo.getProcesso() + ", "
        + d1 + ", "
        + d2 + ")";


                PreparedStatement ps = getTransacao().prepareStatement(sql);
                ps.executeUpdate();
                ps.close();

                // Builds the key array the rest of the form reads: the quoted number and organ,
                // the plain exercise, and the supplier id when one is chosen.
                setValor(new String[4]);

                getValor()[0] = Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText()));
                idAta = getValor()[0];
                getValor()[1] = Util.quotarStr(Global.Orgao.id);
                getValor()[2] = Global.exercicio + "";
                if (txtProponente.getSelectedItem() != null) {
                    getValor()[3] = ((Valor) txtProponente.getSelectedItem()).getValor().toString();
                }

                // The header is committed now, before the item, so it persists even if the item
                // insert fails. temporaryCommit lets cancelar delete it again.
                getTransacao().commit();

                temporaryCommit = true;
            }

            // id do item da ata
            Integer idAtaRegistroItem = null;

            try {
                // A row loaded from the database, or saved earlier, already has its item id in
                // chave_tabela. A new row gets one from the GEN_ID_ATAREGISTRO_ITEM generator.
                idAtaRegistroItem = (Integer) chave_tabela.get(idx_edicao);
            } catch (Exception e) {
            }
            if (idAtaRegistroItem == null) {
                idAtaRegistroItem = Acesso.generator(acesso.novaTransacao(),
                        "GEN_ID_ATAREGISTRO_ITEM");
            }

            // An empty code, as for a service item, is stored as a null material id.
            String id_material = Util.desmascarar("###.####", Util.extrairStr(linhaEdicao.getCell(0).getData()));

            if (id_material.trim().equals("")) {
                id_material = null;
            }

            // An unreadable quantity falls back to 1, and the cell is rewritten in #,##0.00 form.
            double quantidade = 1;
            try {
                quantidade = Util.parseBrStrToDouble(Util.extrairStr(linhaEdicao.getCell(2).getData()));
            } catch (Exception e) {
                linhaEdicao.setCellData(2, Util.formatarDecimal("#,##0.00", quantidade));
            }

            // An unreadable unit value falls back to 0, and its cell is rewritten with four
            // decimals.
            double valorProduto = 0;
            try {
                valorProduto = Util.parseBrStrToDouble(Util.extrairStr(linhaEdicao.getCell(5).getData()));
            } catch (Exception e) {
                linhaEdicao.setCellData(5, Util.formatarDecimal("#,####0.0000", valorProduto));
            }

            String descricao = "";
            try {
                descricao = linhaEdicao.getCell(1).getData().toString();
            } catch (Exception e) {
            }

            String unidade = "";
            try {
                unidade = linhaEdicao.getCell(3).getData().toString();
            } catch (Exception e) {
            }

            String sql = "";

            if (modeloTeclas.getStatusTabela() == StatusTabela.INSERCAO) {

                // Duplicate check: each material may appear on the ata only once. A non-zero count
                // with a material code rejects the row.
                sql = "SELECT COUNT(ID_ATAREGISTRO_ITEM) FROM LICITACAO_ATAREGISTRO_ITEM WHERE id_ataregistro =" + idAta + " and id_material=?";

                PreparedStatement psItem = getTransacao().prepareStatement(sql);
                psItem.setString(1, id_material);
                ResultSet qry = psItem.executeQuery();

                qry.next();
                if ((qry.getInt(1) != 0) && (!id_material.equals(""))) {
                    Util.mensagemErro("Item j\u00e1 est\u00e1 presente na tabela atual! Verifique.");
                    qry.getStatement().close();
                    qry.close();
                    return modeloTeclas.getStatusTabela();
                }
                qry.getStatement().close();
                qry.close();

                String servico = null;
                // For a service item, the Material cell text is stored in SERVICO, and the SQL
                // gets a third parameter for it.
                if (ckServicos.isSelected()) {
                    servico = linhaEdicao.getCell(1).getData().toString();

                    sql = "INSERT INTO LICITACAO_ATAREGISTRO_ITEM (ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO,ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE, SERVICO) VALUES ("
                            + idAtaRegistroItem + ", "
                            + idAta + ", "
                            + Util.quotarStr(Global.Orgao.id) + ", "
                            + Global.exercicio + ", "
                            + "?, "
                            + quantidade + ","
                            + (valorProduto) + ","
                            + "?,"
                            + "?)";
                } else {

                    sql = "INSERT INTO LICITACAO_ATAREGISTRO_ITEM (ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO,ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE) VALUES ("
                            + idAtaRegistroItem + ", "
                            + idAta + ", "
                            + Util.quotarStr(Global.Orgao.id) + ", "
                            + Global.exercicio + ", "
                            + "?, "
                            + quantidade + ","
                            + (Util.formatarDecimal("#,####0.0000", valorProduto).replace(",", ".")) + ","
                            + "?)";

                }

                // Parameter 1 is the material id (null for a service) and parameter 2 is the unit.
                // Parameter 3, the service text, exists only in the service form.
                PreparedStatement s = getTransacao().prepareStatement(sql);
                s.setString(1, id_material);
                s.setString(2, unidade);
                if (ckServicos.isSelected()) {
                    s.setString(3, servico);
                }
                s.executeUpdate();

                s.close();

                // Remembers the new item id for this row, so a later alteration or removal finds
                // it.
                chave_tabela.put(idx_edicao, idAtaRegistroItem);
            } else if (modeloTeclas.getStatusTabela() == StatusTabela.ALTERACAO) {

                // ALTERACAO rewrites every column of the item row identified by its id.
                sql = "update LICITACAO_ATAREGISTRO_ITEM set ID_ATAREGISTRO = " + idAta + ", "
                        + " ID_MATERIAL = ?, "
                        + " ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + ", "
                        + " ID_EXERCICIO = " + Global.exercicio + ", "
                        + " QUANTIDADE=" + quantidade + ", "
                        + " VALOR='" + (Util.formatarDecimal("#,####0.0000", valorProduto)).replace(",", ".") + "',"
                        + " UNIDADE=?"
                        + " where ID_ATAREGISTRO_ITEM = " + idAtaRegistroItem;

                PreparedStatement s = getTransacao().prepareStatement(sql);
                s.setString(1, id_material);
                s.setString(2, unidade);
                s.executeUpdate();

                s.close();

            }

            System.out.println(sql);

            // The saved row leaves edit mode and loses its colour. linhaEdicao is cleared, so a
            // later cancel has nothing to undo.
            EddyTableModel.Row row = eddyModel.getRow(idx_edicao);
            row.setRowEditable(false);
            row.setRowForeground(null);

            eddyModel.fireTableRowsUpdated(idx_edicao, idx_edicao);

            linhaEdicao = null;

            return StatusTabela.NAVEGACAO;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * Deletes the selected item rows from LICITACAO_ATAREGISTRO_ITEM and from the grid, asking
     * first when question is true. Rows are handled from the last selected to the first. After
     * each delete, chave_tabela is compacted so that key i again matches grid row i.
     */
    private StatusTabela removerItem(boolean question){
        if(tblItem.getSelectedRow() == -1){
            Util.mensagemAlerta("Selecione um item!");
            return modeloTeclas.getStatusTabela();
        }
        else{
            if(!question || Util.confirmado("Deseja remover o(s) item(s) selecionado(s)?")){
                int [] aux_index = tblItem.getSelectedRows();
                int itensAfetados = 0;
                // do último para o primeiro, para que os índices ainda não tratados não se desloquem
                for(int j=aux_index.length-1;j>=0;j--){

                    // The grid row index finds the item id through chave_tabela.
                    Integer idAtaRegistroItem = (Integer) chave_tabela.get(aux_index[j]);

                    try{
                        String sql = "delete from LICITACAO_ATAREGISTRO_ITEM where ID_ATAREGISTRO_ITEM = " + idAtaRegistroItem;
                        itensAfetados = acesso.executarUpdate(getTransacao(), sql);
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }

                    // Exactly one deleted row is expected per item id. Zero, or more than one,
                    // shows an error and ends the loop, leaving the remaining selected rows and
                    // their map entries as they were.
                    if(itensAfetados == 0){
                        Util.mensagemErro("Nenhum item removido!");
                        return modeloTeclas.getStatusTabela();
                    }
                    else if(itensAfetados>1){
                        Util.mensagemErro("Múltiplos itens afetados!");
                        return modeloTeclas.getStatusTabela();
                    }
                    else{
                        // Example: keys {0:a, 1:b, 2:c} and row 1 removed leave {0:a, 2:c}. The
                        // loop below moves c to key 1 and drops key 2, giving {0:a, 1:c}.
                        chave_tabela.remove(aux_index[j]);

                        //atualização da chave da tabela_hash
                        for (int i = aux_index[j]; i < chave_tabela.size(); i++) {
                            Object aux_key = chave_tabela.get(i+1);
                            chave_tabela.put(i,aux_key);
                            chave_tabela.remove(i+1);
                        }
                        // The grid row is removed only after its database row and map entry are
                        // gone.
                        eddyModel.removeRow(aux_index[j]);
                     }
                }
                // When the question was asked, one deletion event covers the first through last
                // selected index; otherwise the whole table is refreshed.
                if(question){
                    eddyModel.fireTableRowsDeleted(aux_index[0], aux_index[aux_index.length - 1]);
                }
            }
            if(!question){
                eddyModel.fireTableDataChanged();
            }
            return modeloTeclas.getStatusTabela();
        }
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * Set by the code that opens the form, so it is told when the form closes.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

/**
 * Defines the 29 model columns of the execution grid, gives each a renderer and a width, hides all
 * but four from view, and loads the stored executions. The row layout runs from 0, the delivery
 * date, to 24, the paralisation reason, followed by 25 execution id, 26 number, 27 commitment and
 * 28 document value. preencherTabelaExecucao, inserirExecucao, alterarExecucao,
 * carregarDadosExecucao and salvarExecucoes all use these numbers.
 */
private void iniciarTabelaExecucao(){
        // The model was created in initComponents, and this cast requires it to stay an
        // EddyTableModel.
        mdlExecucao = (EddyTableModel) tblExecucao.getModel();

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Data");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Situação do Ajuste");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Regime");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Objeto");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Pactuado");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Obra");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Forma Recebimento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Data Recebimento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Termo");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Vistoria");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Inexecucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Motivo");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Motivo aceito");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Motivo inexecucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Sancao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Prestacao Servico");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Empresa Contratada");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Cessao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Tipo Controle");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Numero Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Data Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Percentual Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Supressao Obra");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Motivo paralisacao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Codigo execucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Número de Execução");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Empenho");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Valor DOcumento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        EddyTableCellRenderer cr = new EddyTableCellRenderer();

        // Twenty-nine widths, one per model column, applied before any column is hidden.
        int [] t = new int[]{30,10,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,
                             30,30,30,30,30,30,30};
        for (int i = 0; i < tblExecucao.getColumnModel().getColumnCount(); i++) {
            tblExecucao.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblExecucao.getColumn(tblExecucao.getColumnName(i)).setPreferredWidth(t[i]);
        }
        // removeColumn only hides a view column; the model keeps all 29 cells. Removing from the
        // highest position down keeps each later index on its intended column. Once 28, and then
        // 25 down to 2, are gone, the view shows model columns 0, 1, 26 and 27: the date,
        // situation, number and commitment.
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(28));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(25));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(24));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(23));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(22));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(21));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(20));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(19));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(18));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(17));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(16));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(15));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(14));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(13));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(12));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(11));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(10));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(9));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(8));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(7));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(6));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(5));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(4));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(3));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(2));
        // Loads only after the columns exist, and after the constructor has set the key.
        preencherTabelaExecucao();
        
    }

    /**
     * Offers six agreement situations with codes 1 to 6 and leaves none selected, so an untouched
     * combo reads -1 in the required-field and unsaved-field checks.
     */
    private void preencherSituacaoAjuste(){
        Valor v = new Valor();
        v.setAlias("Em execução");
        v.setValor("1");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Suspenso(Paralisado)");
        v.setValor("2");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Cumprimento Integral");
        v.setValor("3");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Rescição com imposição de sanção");
        v.setValor("4");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Rescição sem imposição de sanção");
        v.setValor("5");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Anulado");
        v.setValor("6");
        cbSituacaoAjuste.addItem(v);
        cbSituacaoAjuste.setSelectedIndex(-1);
    }

    /**
     * Lists the commitments linked to this ata; a new ata without a key gets none. Each item's
     * value is the ID_EMPENHO text, and its alias appends the exercise, as in 123 - 2024. Errors
     * show a message and keep whatever was added so far.
     */
    private void preencherEmpenho() {
        if(super.getValor() != null && super.getValor().length != 0){
            try {
                // The key part is already quoted, so it goes straight into the SQL.
                String sql = "SELECT DISTINCT ID_EMPENHO, id_exercicio FROM CONTABIL_EMPENHO E\n" +
                             "WHERE E.ID_ATAREGISTRO = " + super.getValor()[0];
                ResultSet rs = acesso.getConexao().createStatement().executeQuery(sql);
                while (rs.next()) {
                    Valor v = new Valor();
                    v.setAlias(rs.getString(1) + " - " + rs.getString(2));
                    v.setValor(rs.getString(1));
                    cbEmpenho.addItem(v);
                }
                cbEmpenho.setSelectedIndex(-1);
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao carregar empenhos na Execução!");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Two regimes with codes 1 and 2, none selected at first.
     */
    private void preencherRegimeExecucao(){
        Valor v = new Valor();
        v.setAlias("Entrega imediata");
        v.setValor("1");
        cbRegime.addItem(v);
        v = new Valor();
        v.setAlias("Entrega fracionada");
        v.setValor("2");
        cbRegime.addItem(v);
        cbRegime.setSelectedIndex(-1);
    }

    /**
     * Here the value equals the visible text, unlike the other combos, and the inexecution handler
     * compares against these exact strings.
     */
    private void preencherInexecucao(){
        Valor v = new Valor();
        v.setAlias("Sim - Total");
        v.setValor("Sim - Total");
        cbInexecucao.addItem(v);
        v = new Valor();
        v.setAlias("Sim - Parcial");
        v.setValor("Sim - Parcial");
        cbInexecucao.addItem(v);
        v = new Valor();
        v.setAlias("Não");
        v.setValor("Não");
        cbInexecucao.addItem(v);
        cbInexecucao.setSelectedIndex(-1);
    }

    /**
     * Two receiving forms with codes 1 and 2, none selected at first.
     */
    private void preencherFormaRecebimento(){
        Valor v = new Valor();
        v.setAlias("Provisório");
        v.setValor("1");
        cbFormaRecebimento.addItem(v);
        v = new Valor();
        v.setAlias("Definitivo");
        v.setValor("2");
        cbFormaRecebimento.addItem(v);
        cbFormaRecebimento.setSelectedIndex(-1);
    }

    /**
     * Fills the yes/no combos. One Sim object and one Não object are shared by all thirteen
     * combos, each holding S or N as its value.
     */
    private void preencherSimNao(){
        Valor v = new Valor();
        v.setAlias("Sim");
        v.setValor("S");
        cbObjetoDecorrente.addItem(v);
        cbPactuado.addItem(v);
        cbObraPublica.addItem(v);
        cbTermoAssinado.addItem(v);
        cbVistoria.addItem(v);
        cbMotivoAceito.addItem(v);
        cbSancao.addItem(v);
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);
        cbMedicao.addItem(v);
        cbSupressaoObra.addItem(v);

        v = new Valor();
        v.setAlias("Não");
        v.setValor("N");
        cbObjetoDecorrente.addItem(v);
        cbPactuado.addItem(v);
        cbObraPublica.addItem(v);
        cbTermoAssinado.addItem(v);
        cbVistoria.addItem(v);        
        cbMotivoAceito.addItem(v);
        cbSancao.addItem(v);
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);
        cbMedicao.addItem(v);
        cbSupressaoObra.addItem(v);

        // Não se aplica (NA) goes only to the five combos whose question may not apply: service,
        // transfer, labour, control and suppression.
        v = new Valor();
        v.setAlias("Não se aplica");
        v.setValor("NA");
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);        
        cbSupressaoObra.addItem(v);

        // NaoObra is offered only for the works question.
        v = new Valor();
        v.setAlias("Não é obra");
        v.setValor("NaoObra");
        cbObraPublica.addItem(v);

        // Clearing each selection fires the combo's action handler, which hides its dependent
        // panel. It also leaves the combos reading -1, which verificaAbaExecucao treats as
        // untouched.
        cbObjetoDecorrente.setSelectedIndex(-1);
        cbPactuado.setSelectedIndex(-1);
        cbObraPublica.setSelectedIndex(-1);
        cbTermoAssinado.setSelectedIndex(-1);
        cbVistoria.setSelectedIndex(-1);
        cbMotivoAceito.setSelectedIndex(-1);
        cbSancao.setSelectedIndex(-1);
        cbPrestacaoServico.setSelectedIndex(-1);
        cbEmpresaContratada.setSelectedIndex(-1);
        cbCessao.setSelectedIndex(-1);
        cbTipoControle.setSelectedIndex(-1);
        cbMedicao.setSelectedIndex(-1);
        cbSupressaoObra.setSelectedIndex(-1);
    }

    /**
     * Loads every stored execution of this ata and organ into the grid, one row each, in the model
     * column layout. Dates become Brazilian-format text, the percentage becomes text, and the
     * document value stays a double. Nothing is loaded for a new ata without a key, and SQL errors
     * are only printed.
     */
    private void preencherTabelaExecucao(){
        if(super.getValor() != null && super.getValor().length != 0){
            try {
                String sql = "select distinct e.ID_EXECUCAO, e.SITUACAO, e.DATA_ENTREGA, e.REGIME, e.OBJETO_DECORRENTE,\n" +
                             "e.CRONOGRAMA, e.OBRA_PARALISADA, e.FORMA_RECEBIMENTO,\n" +
                             "e.DATA_RECEBIMENTO, e.TERMO, e.VISTORIA, e.INEXECUCAO,\n" +
                             "e.MOTIVO, e.MOTIVO_ACEITO, e.MOTIVO_INEXECUCAO, e.SANCAO, \n" +
                             "e.PRESTACAO_SERVICO, e.EMPRESA_CONTRATADA, e.CESSAO, \n" +
                             "e.TIPO_CONTROLE, e.MEDICAO, e.NUMERO_MEDICAO, e.DATA_MEDICAO, \n" +
                             "e.PERCENTUAL_MEDICAO, e.SUPRESSAO_OBRA, e.MOTIVO_PARALISACAO, e.NUMERO, e.ID_EMPENHO, e.VALOR_DOCUMENTO \n" +
                             "from CONTABIL_CONTRATO_EXEC E\n" +
                             "where e.ID_ATAREGISTRO = " + super.getValor()[0] + "\n" +
                             "and e.ID_ORGAO = " + super.getValor()[1];
                ResultSet rs = acesso.createStatement().executeQuery(sql);
                while (rs.next()) {
                    EddyTableModel.Row r = mdlExecucao.addRow();
                    // Column 0 holds the delivery date; the receiving date goes to column 7.
                    r.setCellData(0, Util.parseSqlToBrDate(rs.getDate("DATA_ENTREGA")));
                    r.setCellData(1, rs.getString("SITUACAO"));
                    r.setCellData(2, rs.getString("REGIME"));
                    r.setCellData(3, rs.getString("OBJETO_DECORRENTE"));
                    r.setCellData(4, rs.getString("CRONOGRAMA"));
                    r.setCellData(5, rs.getString("OBRA_PARALISADA"));
                    r.setCellData(6, rs.getString("FORMA_RECEBIMENTO"));
                    r.setCellData(7, Util.parseSqlToBrDate(rs.getDate("DATA_RECEBIMENTO")));
                    r.setCellData(8, rs.getString("TERMO"));
                    r.setCellData(9, rs.getString("VISTORIA"));
                    r.setCellData(10, rs.getString("INEXECUCAO"));
                    r.setCellData(11, rs.getString("MOTIVO"));
                    r.setCellData(12, rs.getString("MOTIVO_ACEITO"));
                    r.setCellData(13, rs.getString("MOTIVO_INEXECUCAO"));
                    r.setCellData(14, rs.getString("SANCAO"));
                    r.setCellData(15, rs.getString("PRESTACAO_SERVICO"));
                    r.setCellData(16, rs.getString("EMPRESA_CONTRATADA"));
                    r.setCellData(17, rs.getString("CESSAO"));
                    r.setCellData(18, rs.getString("TIPO_CONTROLE"));
                    r.setCellData(19, rs.getString("MEDICAO"));
                    r.setCellData(20, rs.getString("NUMERO_MEDICAO"));
                    r.setCellData(21, Util.parseSqlToBrDate(rs.getDate("DATA_MEDICAO")));
                    r.setCellData(22, Util.extrairStr(rs.getDouble("PERCENTUAL_MEDICAO")));
                    r.setCellData(23, rs.getString("SUPRESSAO_OBRA"));
                    r.setCellData(24, rs.getString("MOTIVO_PARALISACAO"));
                    // The execution id in column 25 marks the row as stored. salvarExecucoes skips
                    // such rows, and alterarExecucao uses the id in its UPDATE.
                    r.setCellData(25, rs.getString("ID_EXECUCAO"));
                    r.setCellData(26, rs.getString("NUMERO"));
                    r.setCellData(27, rs.getString("ID_EMPENHO"));
                    r.setCellData(28, rs.getDouble("VALOR_DOCUMENTO"));
                    mdlExecucao.fireTableDataChanged();
                }
            } catch (SQLException ex) {
                System.out.println(ex);
            }
        }
        
    }

    /**
     * Returns 1 when the execution tab holds choices that were never added to the grid or saved,
     * else 0. Only the combos and the inexecution reason count; typed dates and other text do not.
     * Once execucaoSalva is true it always returns 0, and no shown code sets that flag back to
     * false.
     */
    private int verificaAbaExecucao() {
        int existeCampos = 0;
        if(!execucaoSalva){
            if(cbEmpenho.getSelectedIndex() != -1) existeCampos = 1;
            if(cbSituacaoAjuste.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObjetoDecorrente.getSelectedIndex() != -1) existeCampos = 1;
            if(cbRegime.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObjetoDecorrente.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObraPublica.getSelectedIndex() != -1) existeCampos = 1;
            if(cbFormaRecebimento.getSelectedIndex() != -1) existeCampos = 1;
            if(cbTermoAssinado.getSelectedIndex() != -1) existeCampos = 1;
            if(cbVistoria.getSelectedIndex() != -1) existeCampos = 1;
            if(cbInexecucao.getSelectedIndex() != -1) existeCampos = 1;
            if(cbSancao.getSelectedIndex() != -1) existeCampos = 1;
            if(!txtMotivoInexecucao.getText().equals("")) existeCampos = 1;
            if(cbPrestacaoServico.getSelectedIndex() != -1) existeCampos = 1;
            if(cbEmpresaContratada.getSelectedIndex() != -1) existeCampos = 1;
            if(cbCessao.getSelectedIndex() != -1) existeCampos = 1;
            if(cbTipoControle.getSelectedIndex() != -1) existeCampos = 1;
            if(cbMedicao.getSelectedIndex() != -1) existeCampos = 1;
        }
        else{
            existeCampos = 0;
        }
        return existeCampos;
    }

    /**
     * Copies the selected grid row into the execution fields for viewing or altering. Each combo
     * is selected with a Valor holding the stored value, and a blank value leaves that combo as it
     * was, except the commitment, which is cleared. Both responsible grids are emptied and
     * reloaded for the row's execution id. Any failure is printed and shown.
     */
    public void carregarDadosExecucao() {
        if (tblExecucao.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
            return;
        }


        String sql = "";
        ResultSet rs = null;
        // The row is read by model column number, so the hidden columns are reachable too.
        EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
        String data = Util.extrairStr(r.getCell(0).getData());
        String situacao = Util.extrairStr(r.getCell(1).getData());
        String regime = Util.extrairStr(r.getCell(2).getData());
        String objeto_decorrente = Util.extrairStr(r.getCell(3).getData());
        String pactuado = Util.extrairStr(r.getCell(4).getData());
        String obra = Util.extrairStr(r.getCell(5).getData());
        String forma_recebimento = Util.extrairStr(r.getCell(6).getData());
        String data_recebimento = Util.extrairStr(r.getCell(7).getData());
        String termo_assinado = Util.extrairStr(r.getCell(8).getData());
        String vistoria = Util.extrairStr(r.getCell(9).getData());
        String inexecucao = Util.extrairStr(r.getCell(10).getData());
        String motivo = Util.extrairStr(r.getCell(11).getData());
        String motivo_aceito = Util.extrairStr(r.getCell(12).getData());
        String motivo_inexecucao = Util.extrairStr(r.getCell(13).getData());
        String sancao = Util.extrairStr(r.getCell(14).getData());
        String prestacao_servico = Util.extrairStr(r.getCell(15).getData());
        String empresa_contratada = Util.extrairStr(r.getCell(16).getData());
        String cessao = Util.extrairStr(r.getCell(17).getData());
        String tipo_controle = Util.extrairStr(r.getCell(18).getData());
        String medicao = Util.extrairStr(r.getCell(19).getData());
        String numero_medicao = Util.extrairStr(r.getCell(20).getData());
        String data_medicao = Util.extrairStr(r.getCell(21).getData());
        String percentual_medicao = Util.extrairStr(r.getCell(22).getData());
        String supressao_obra = Util.extrairStr(r.getCell(23).getData());
        String motivo_paralisacao = Util.extrairStr(r.getCell(24).getData());
        String id_execucao = Util.extrairStr(r.getCell(25).getData());
        int numero = Util.extrairInteiro(Util.extrairStr(r.getCell(26).getData()));
        String id_empenho = Util.extrairStr(r.getCell(27).getData());
        String valor_documento = Util.extrairStr(r.getCell(28).getData());


        // One Valor is reused for every combo. JComboBox.setSelectedItem picks the list item equal
        // to it and stores that item rather than v, so later changes to v do not disturb earlier
        // selections. A value with no equal item leaves the selection unchanged; whether two
        // values are equal is decided by Valor.
        Valor v = new Valor();
        if (numero >= 0) {
            try {
                cbSituacaoAjuste.getSelectedItem();
                txtDataEntrega.setText(data);
                if (situacao.trim().length() > 0) {
                    v.setValor(situacao);
                    cbSituacaoAjuste.setSelectedItem(v);
                }
                if (id_empenho.trim().length() > 0) {
                    v.setValor(id_empenho);
                    cbEmpenho.setSelectedItem(v);
                } else {
                    cbEmpenho.setSelectedIndex(-1);
                }
                if (regime.trim().length() > 0) {
                    v.setValor(regime);
                    cbRegime.setSelectedItem((Valor) v);
                }
                if (objeto_decorrente.trim().length() > 0) {
                    v.setValor(objeto_decorrente);
                    cbObjetoDecorrente.setSelectedItem((Valor) v);
                }
                if (pactuado.trim().length() > 0) {
                    v.setValor(pactuado);
                    cbPactuado.setSelectedItem((Valor) v);
                }
                if (obra.trim().length() > 0) {
                    v.setValor(obra);
                    cbObraPublica.setSelectedItem((Valor) v);
                }
                if (forma_recebimento.trim().length() > 0) {
                    v.setValor(forma_recebimento);
                    cbFormaRecebimento.setSelectedItem((Valor) v);
                }
                txtDataRecebimento.setText(data_recebimento);
                if (termo_assinado.trim().length() > 0) {
                    v.setValor(termo_assinado);
                    cbTermoAssinado.setSelectedItem((Valor) v);
                }
                if (vistoria.trim().length() > 0) {
                    v.setValor(vistoria);
                    cbVistoria.setSelectedItem((Valor) v);
                }
                if (inexecucao.trim().length() > 0) {
                    v.setValor(inexecucao);
                    cbInexecucao.setSelectedItem((Valor) v);
                }
                txtMotivo.setText(motivo);
                if (motivo_aceito.trim().length() > 0) {
                    v.setValor(motivo_aceito);
                    cbMotivoAceito.setSelectedItem((Valor) v);
                }
                txtMotivoInexecucao.setText(motivo_inexecucao);
                if (sancao.trim().length() > 0) {
                    v.setValor(sancao);
                    cbSancao.setSelectedItem((Valor) v);
                }
                if (prestacao_servico.trim().length() > 0) {
                    v.setValor(prestacao_servico);
                    cbPrestacaoServico.setSelectedItem((Valor) v);
                }
                if (empresa_contratada.trim().length() > 0) {
                    v.setValor(empresa_contratada);
                    cbEmpresaContratada.setSelectedItem((Valor) v);
                }
                if (cessao.trim().length() > 0) {
                    v.setValor(cessao);
                    cbCessao.setSelectedItem((Valor) v);
                }
                if (tipo_controle.trim().length() > 0) {
                    v.setValor(tipo_controle);
                    cbTipoControle.setSelectedItem((Valor) v);
                }
                if (medicao.trim().length() > 0) {
                    v.setValor(medicao);
                    cbMedicao.setSelectedItem((Valor) v);
                }
                txtNumeroMedicao.setText(numero_medicao);
                txtDataMedicao.setText(data_medicao);
                txtPercentualMedicao.setText(percentual_medicao);
                // The stored double is turned back into Brazilian number text for the numeric
                // field.
                txtValorDocumento.setText(Util.parseSqlToBrFloat(valor_documento));
                if (supressao_obra.trim().length() > 0) {
                    v.setValor(supressao_obra);
                    cbSupressaoObra.setSelectedItem((Valor) v);
                }
                txtMotivoParalisacao.setText(motivo_paralisacao);
                // Clearing first keeps the previous execution's responsibles from mixing with this
                // one's.
                mdlResponsavel.clearRows();
                mdlResponsavelMed.clearRows();
                // The id of an unsaved row is empty text, so these lookups run with whatever
                // integer extrairInteiro yields for it.
                preencherResponsaveis(Util.extrairInteiro(id_execucao), Util.extrairInteiro(numero));
                preencherResponsavelMedicao(Util.extrairInteiro(id_execucao), Util.extrairInteiro(numero));
            } catch (Exception ex) {
                ex.printStackTrace();
                Util.mensagemErro("Falha ao carregar dados da execução.");
            }
        }

    }

    /**
     * Validates the required execution fields, then appends a new grid row built from all tab
     * fields, with an empty id and the next sequence number. Nothing is written to the database
     * here. Optional combos left empty are stored as empty strings, and an unreadable document
     * value as 0.
     */
    private void inserirExecucao() {
        // There are twelve requirements: situation, delivery date, regime, commitment, import
        // question, schedule, works question, receiving form, receiving date, signed term,
        // inspection and inexecution. The measurement and service answers are optional.
        if (cbSituacaoAjuste.getSelectedIndex() == -1 || !Util.isDate(txtDataEntrega.getText()) || cbRegime.getSelectedIndex() == -1 || cbEmpenho.getSelectedIndex() == -1 || cbObjetoDecorrente.getSelectedIndex() == -1 || cbPactuado.getSelectedIndex() == -1 || cbObraPublica.getSelectedIndex() == -1 || cbFormaRecebimento.getSelectedIndex() == -1 || !Util.isDate(txtDataRecebimento.getText()) || cbTermoAssinado.getSelectedIndex() == -1 || cbVistoria.getSelectedIndex() == -1 || cbInexecucao.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Informe todos campos!");

        } else {
            String data = txtDataEntrega.getText();
            String id_empenho = "";
            String situacao = (String) ((Valor) cbSituacaoAjuste.getSelectedItem()).getValor();
            String regime = (String) ((Valor) cbRegime.getSelectedItem()).getValor();
            String objeto_decorrente = (String) ((Valor) cbObjetoDecorrente.getSelectedItem()).getValor();
            String pactuado = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
            String obra = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
            String forma_recebimento = (String) ((Valor) cbFormaRecebimento.getSelectedItem()).getValor();
            String data_recebimento = txtDataRecebimento.getText();
            String termo_assinado = (String) ((Valor) cbTermoAssinado.getSelectedItem()).getValor();
            String vistoria = (String) ((Valor) cbVistoria.getSelectedItem()).getValor();
            String inexecucao = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
            String motivo = txtMotivo.getText();
            String motivo_aceito = "";
            if (cbMotivoAceito.getSelectedIndex() != -1) {
                motivo_aceito = (String) ((Valor) cbMotivoAceito.getSelectedItem()).getValor();
            }
            String motivo_inexecucao = txtMotivoInexecucao.getText();
            String sancao = "";
            if (cbSancao.getSelectedIndex() != -1) {
                sancao = (String) ((Valor) cbSancao.getSelectedItem()).getValor();
            }
            if (cbEmpenho.getSelectedIndex() != -1) {
                id_empenho = (String) ((Valor) cbEmpenho.getSelectedItem()).getValor();
            }
            String prestacao_servico = "";
            if (cbPrestacaoServico.getSelectedIndex() != -1) {
                prestacao_servico = (String) ((Valor) cbPrestacaoServico.getSelectedItem()).getValor();
            }
            String empresa_contratada = "";
            if (cbEmpresaContratada.getSelectedIndex() != -1) {
                empresa_contratada = (String) ((Valor) cbEmpresaContratada.getSelectedItem()).getValor();
            }
            String cessao = "";
            if (cbCessao.getSelectedIndex() != -1) {
                cessao = (String) ((Valor) cbCessao.getSelectedItem()).getValor();
            }
            String tipo_controle = "";
            if (cbTipoControle.getSelectedIndex() != -1) {
                tipo_controle = (String) ((Valor) cbTipoControle.getSelectedItem()).getValor();
            }
            String medicao = "";
            if (cbMedicao.getSelectedIndex() != -1) {
                medicao = (String) ((Valor) cbMedicao.getSelectedItem()).getValor();
            }
            String numero_medicao = txtNumeroMedicao.getText();
            String data_medicao = txtDataMedicao.getText();
            String percentual_medicao = txtPercentualMedicao.getText();
            double valor_documento = 0;
            try {
                valor_documento = txtValorDocumento.getDoubleValue();
            } catch (Exception e) {
            }

            String supressao_obra = "";
            if (cbSupressaoObra.getSelectedIndex() != -1) {
                supressao_obra = (String) ((Valor) cbSupressaoObra.getSelectedItem()).getValor();
            }
            String motivo_paralisacao = txtMotivoParalisacao.getText();
            // Example: with two rows already in the grid, the new execution is number 3. The
            // number goes into column 26 and is saved with the row.
            int numero = mdlExecucao.getRowCount() + 1;
            EddyTableModel.Row r = mdlExecucao.addRow();
            r.setCellData(0, data);
            r.setCellData(1, situacao);
            r.setCellData(2, regime);
            r.setCellData(3, objeto_decorrente);
            r.setCellData(4, pactuado);
            r.setCellData(5, obra);
            r.setCellData(6, forma_recebimento);
            r.setCellData(7, data_recebimento);
            r.setCellData(8, termo_assinado);
            r.setCellData(9, vistoria);
            r.setCellData(10, inexecucao);
            r.setCellData(11, motivo);
            r.setCellData(12, motivo_aceito);
            r.setCellData(13, motivo_inexecucao);
            r.setCellData(14, sancao);
            r.setCellData(15, prestacao_servico);
            r.setCellData(16, empresa_contratada);
            r.setCellData(17, cessao);
            r.setCellData(18, tipo_controle);
            r.setCellData(19, medicao);
            r.setCellData(20, numero_medicao);
            r.setCellData(21, data_medicao);
            r.setCellData(22, percentual_medicao);
            r.setCellData(23, supressao_obra);
            r.setCellData(24, motivo_paralisacao);
            // An empty id marks a row that salvarExecucoes must INSERT.
            r.setCellData(25, "");
            r.setCellData(26, numero);
            r.setCellData(27, id_empenho);
            r.setCellData(28, valor_documento);
            mdlExecucao.fireTableDataChanged();
            // Marks the tab as saved, so Salvar & Fechar no longer warns about unsaved execution
            // fields.
            execucaoSalva = true;
        }
    }

    /**
     * Applies the tab fields to the selected execution row. For a row that already has a database
     * id, it also updates CONTABIL_CONTRATO_EXEC, rewrites both responsible lists from the grids,
     * and commits at once. A row without an id is changed only in the grid, with a prompt to pick
     * an execution; it reaches the database later through salvarExecucoes.
     */
    private void alterarExecucao() {

        try {
            if (tblExecucao.getSelectedRow() == -1) {
                Util.mensagemAlerta("Selecione um item!");
                return;
            }
            EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
            String id = Util.extrairStr(r.getCell(25).getData());
            int numero = Util.extrairInteiro(r.getCell(26).getData());

            // Same twelve requirements as inserirExecucao.
            if (cbSituacaoAjuste.getSelectedIndex() == -1 || !Util.isDate(txtDataEntrega.getText()) || cbRegime.getSelectedIndex() == -1 || cbEmpenho.getSelectedIndex() == -1 || cbObjetoDecorrente.getSelectedIndex() == -1 || cbPactuado.getSelectedIndex() == -1 || cbObraPublica.getSelectedIndex() == -1 || cbFormaRecebimento.getSelectedIndex() == -1 || !Util.isDate(txtDataRecebimento.getText()) || cbTermoAssinado.getSelectedIndex() == -1 || cbVistoria.getSelectedIndex() == -1 || cbInexecucao.getSelectedIndex() == -1) {
                Util.mensagemAlerta("Informe todos campos!");
            } else {
                String data = txtDataEntrega.getText();
                String situacao = (String) ((Valor) cbSituacaoAjuste.getSelectedItem()).getValor();
                String regime = (String) ((Valor) cbRegime.getSelectedItem()).getValor();
                String objeto_decorrente = (String) ((Valor) cbObjetoDecorrente.getSelectedItem()).getValor();
                String pactuado = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
                String obra = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
                String forma_recebimento = (String) ((Valor) cbFormaRecebimento.getSelectedItem()).getValor();
                String data_recebimento = txtDataRecebimento.getText();
                String termo_assinado = (String) ((Valor) cbTermoAssinado.getSelectedItem()).getValor();
                String vistoria = (String) ((Valor) cbVistoria.getSelectedItem()).getValor();
                String inexecucao = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
                String motivo = txtMotivo.getText();
                String motivo_aceito = "";
                if (cbMotivoAceito.getSelectedIndex() != -1) {
                    motivo_aceito = (String) ((Valor) cbMotivoAceito.getSelectedItem()).getValor();
                }
                String id_empenho = "";
                if (cbEmpenho.getSelectedIndex() != -1) {
                    id_empenho = (String) ((Valor) cbEmpenho.getSelectedItem()).getValor();
                }
                String motivo_inexecucao = txtMotivoInexecucao.getText();
                String sancao = "";
                if (cbSancao.getSelectedIndex() != -1) {
                    sancao = (String) ((Valor) cbSancao.getSelectedItem()).getValor();
                }
                String prestacao_servico = "";
                if (cbPrestacaoServico.getSelectedIndex() != -1) {
                    prestacao_servico = (String) ((Valor) cbPrestacaoServico.getSelectedItem()).getValor();
                }
                String empresa_contratada = "";
                if (cbEmpresaContratada.getSelectedIndex() != -1) {
                    empresa_contratada = (String) ((Valor) cbEmpresaContratada.getSelectedItem()).getValor();
                }
                String cessao = "";
                if (cbCessao.getSelectedIndex() != -1) {
                    cessao = (String) ((Valor) cbCessao.getSelectedItem()).getValor();
                }
                String tipo_controle = "";
                if (cbTipoControle.getSelectedIndex() != -1) {
                    tipo_controle = (String) ((Valor) cbTipoControle.getSelectedItem()).getValor();
                }
                String medicao = "";
                if (cbMedicao.getSelectedIndex() != -1) {
                    medicao = (String) ((Valor) cbMedicao.getSelectedItem()).getValor();
                }
                String numero_medicao = "";
                try {
                    numero_medicao = Util.extrairStr(Util.extrairInteiro(txtNumeroMedicao.getText()));
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
                String data_medicao = txtDataMedicao.getText();
                String percentual_medicao = txtPercentualMedicao.getText();
                double valor_documento = 0;
                try {
                    valor_documento = txtValorDocumento.getDoubleValue();
                } catch (Exception e) {
                }
                String supressao_obra = "";
                if (cbSupressaoObra.getSelectedIndex() != -1) {
                    supressao_obra = (String) ((Valor) cbSupressaoObra.getSelectedItem()).getValor();
                }
                String motivo_paralisacao = txtMotivoParalisacao.getText();

                r.setCellData(0, data);
                r.setCellData(1, situacao);
                r.setCellData(2, regime);
                r.setCellData(3, objeto_decorrente);
                r.setCellData(4, pactuado);
                r.setCellData(5, obra);
                r.setCellData(6, forma_recebimento);
                r.setCellData(7, data_recebimento);
                r.setCellData(8, termo_assinado);
                r.setCellData(9, vistoria);
                r.setCellData(10, inexecucao);
                r.setCellData(11, motivo);
                r.setCellData(12, motivo_aceito);
                r.setCellData(13, motivo_inexecucao);
                r.setCellData(14, sancao);
                r.setCellData(15, prestacao_servico);
                r.setCellData(16, empresa_contratada);
                r.setCellData(17, cessao);
                r.setCellData(18, tipo_controle);
                r.setCellData(19, medicao);
                r.setCellData(20, numero_medicao);
                r.setCellData(21, data_medicao);
                r.setCellData(22, percentual_medicao);
                r.setCellData(23, supressao_obra);
                r.setCellData(24, motivo_paralisacao);
                r.setCellData(25, id);
                r.setCellData(26, numero);
                r.setCellData(27, id_empenho);
                r.setCellData(28, valor_documento);
                if (!id.equals("")) {
                    int id_execucao = Util.extrairInteiro(id);
                    // Besides the id, the WHERE clause repeats the ata, organ and number, so only
                    // the row belonging to this ata with this sequence number is updated.
                    String sql = "UPDATE CONTABIL_CONTRATO_EXEC SET \n"
                            + "SITUACAO = " + Util.quotarStr(situacao) + ", "
                            + "\nDATA_ENTREGA = " + Util.parseSqlDate(data) + ", REGIME = " + Util.quotarStr(regime) + ", "
                            + "\nOBJETO_DECORRENTE = " + Util.quotarStr(objeto_decorrente) + ", "
                            + "\nCRONOGRAMA = " + Util.quotarStr(pactuado) + ", "
                            + "\nOBRA_PARALISADA = " + Util.quotarStr(obra) + ","
                            + "\nFORMA_RECEBIMENTO = " + Util.quotarStr(forma_recebimento) + ", "
                            + "\nDATA_RECEBIMENTO = " + Util.parseSqlDate(data_recebimento) + ", "
                            + "\nTERMO = " + Util.quotarStr(termo_assinado) + ", "
                            + "\nVISTORIA = " + Util.quotarStr(vistoria) + ", "
                            + "\nINEXECUCAO = " + Util.quotarStr(inexecucao) + ","
                            + "\nMOTIVO = " + Util.quotarStr(motivo) + ", "
                            + "\nMOTIVO_ACEITO = " + Util.quotarStr(motivo_aceito) + ", "
                            + "\nMOTIVO_INEXECUCAO = " + Util.quotarStr(motivo_inexecucao) + " , "
                            + "\nSANCAO =" + Util.quotarStr(sancao) + ", "
                            + "\nPRESTACAO_SERVICO = " + Util.quotarStr(prestacao_servico) + ", "
                            + "\nEMPRESA_CONTRATADA = " + Util.quotarStr(empresa_contratada) + ", "
                            + "\nCESSAO = " + Util.quotarStr(cessao) + ", "
                            + "\nTIPO_CONTROLE = " + Util.quotarStr(tipo_controle) + ", "
                            + "\nMEDICAO = " + Util.quotarStr(medicao) + ", "
                            + "\nNUMERO_MEDICAO =" + Util.extrairInteiro(numero_medicao) + ", "
                            + "\nDATA_MEDICAO = " + (Util.isDate(data_medicao) ? Util.parseSqlDate(data_medicao) : "NULL") + ", "
                            + "\nPERCENTUAL_MEDICAO = " + Util.extrairDouble(percentual_medicao) + ", "
                            + "\nSUPRESSAO_OBRA = " + Util.quotarStr(supressao_obra) + ", "
                            + "\nID_EMPENHO = " + Util.parseSqlInt(id_empenho) + ", "
                            + "\nMOTIVO_PARALISACAO = " + Util.quotarStr(motivo_paralisacao) + ","
                            + "\nVALOR_DOCUMENTO = " + Util.extrairDouble(valor_documento) + "\n"
                            + "WHERE\nID_EXECUCAO = " + id_execucao + "" + "\nAND ID_ATAREGISTRO = " + super.getValor()[0] + " AND \n"
                            + "ID_ORGAO = " + super.getValor()[1] + "\n"
                            + "AND NUMERO = " + numero;
                    Statement s = getTransacao().createStatement();
                    s.executeUpdate(sql);
                    // Both responsible lists are rewritten from the grids as they are now.
                    alterarResposavel(id_execucao);
                    alterarResposavelMed(id_execucao);
                    Util.mensagemInformacao("Execução alterada com sucesso");
                    execucaoSalva = true;
                    // A commit failure is only printed; the success message above has already been
                    // shown by then.
                    try {
                        getTransacao().commit();
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Util.mensagemAlerta("Selecione uma execução.");
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes the selected execution. If it has a database id and the user confirms, its
     * measurement responsibles, its receiving responsibles and the execution itself are deleted,
     * children before parent. The deletes run in the form's transaction and take effect with that
     * transaction's next commit.
     */
    private void removerExecucao() {
        if (tblExecucao.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
            String id_execucao = Util.extrairStr(r.getCell(25).getData());
            Util.extrairStr(r.getCell(26).getData());
            if (!id_execucao.equals("")) {
                try {
                    String sql;
                    Statement s;
                    if (Util.confirmado("Deseja excluir a execução selecionada?")) { //deletando execucao
                        // A non-numeric id throws here; the exception is printed as a failure and
                        // no delete runs.
                        long idExecucao = Long.parseLong(id_execucao.trim());
                        sql = "delete from CONTABIL_EXECUCAO_RESP_MED \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);
                        sql = "delete from CONTABIL_EXECUCAO_RESP \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);
                        sql = "delete from CONTABIL_CONTRATO_EXEC \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);

                    }
                } catch (Exception ex) {
                    System.out.println("Falha ao remover execucao");
                }
            }
            // The grid row is removed for stored and unsaved rows alike, including when the
            // confirmation was declined.
            this.mdlExecucao.removeRow(tblExecucao.getSelectedRow());
        }
    }

    /**
     * *********************************************************************
     * metodos de controle REFERENTE AO ARRAY LIST DE RESPONSAVEIS
     **********************************************************************
     */
    public void preencherResponsaveis(int id_execucao, int numero) {
        // Loads the receiving responsibles of one execution into tblResponsavel. It also copies
        // each one into the CPF, name and post fields, so the fields end up showing the last one.
        // The join requires the execution row to exist.
        try {
            String sql = "select r.CPF, r.NOME, r.CARGO \n"
                    + "from CONTABIL_EXECUCAO_RESP R\n"
                    + "INNER JOIN CONTABIL_CONTRATO_EXEC CE ON CE.ID_EXECUCAO = R.ID_EXECUCAO\n"
                    + "where r.ID_EXECUCAO = " + id_execucao;
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                EddyTableModel.Row r = mdlResponsavel.addRow();
                r.setCellData(0, rs.getString("CPF"));
                r.setCellData(1, rs.getString("NOME"));
                r.setCellData(2, rs.getString("CARGO"));
                this.txtCpfServidor.setText(rs.getString("CPF"));
                this.txtNomeServidor.setText(rs.getString("NOME"));
                this.txtCargoServidor.setText(rs.getString("CARGO"));
                mdlResponsavel.fireTableDataChanged();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the typed CPF, name and post as a grid row once none of them is blank. The fields are
     * kept, not cleared.
     */
    private void inserirResponsavel() {
        if (txtCpfServidor.getText().trim().equals("") || txtNomeServidor.getText().trim().equals("") || txtCargoServidor.getText().trim().equals("")) {
            Util.mensagemAlerta("Informe todos campos!");
        } else {
            String cpf = this.txtCpfServidor.getText();
            String nome = this.txtNomeServidor.getText();
            String cargo = this.txtCargoServidor.getText();
            EddyTableModel.Row r = this.mdlResponsavel.addRow();
            r.setCellData(0, cpf);
            r.setCellData(1, nome);
            r.setCellData(2, cargo);
            mdlResponsavel.fireTableDataChanged();
        }

    }

    /**
     * Rewriting the receiving responsibles is the same operation as saving them for a new
     * execution.
     */
    private void alterarResposavel(int id_execucao) {
        salvarResponsaveis(id_execucao);
    }

    private void alterarResposavelMed(int id_execucao) {
        salvarResponsaveisMed(id_execucao);
    }

    /**
     * Removes the selected row from the grid only. The database follows when the execution is next
     * saved or altered.
     */
    private void removerResponsavel() {
        int x = this.tblResponsavel.getSelectedRow();
        int rowCount = this.mdlResponsavel.getRowCount();
        if (tblResponsavel.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            this.mdlResponsavel.removeRow(tblResponsavel.getSelectedRow());
            rowCount = this.mdlResponsavel.getRowCount();
        }
    }

    /**
     * *********************************************************************
     * metodos de controle REFERENTE AO ARRAY LIST DE RESPONSAVEIS -
     * MEDICOES**********************************************************************
     */
    public void preencherResponsavelMedicao(int id_execucao, int numero) {
        // Loads the measurement responsibles of one execution into tblResponsavelMed, and copies
        // each one into the measurement CPF, name and post fields, so the last one stays visible.
        try {
            String sql = "SELECT * FROM CONTABIL_EXECUCAO_RESP_MED M\n"
                    + "INNER JOIN CONTABIL_CONTRATO_EXEC CE ON CE.ID_EXECUCAO = M.ID_EXECUCAO\n"
                    + "WHERE M.ID_EXECUCAO = " + id_execucao;
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                EddyTableModel.Row r = mdlResponsavelMed.addRow();
                r.setCellData(0, rs.getString("CPF"));
                r.setCellData(1, rs.getString("NOME"));
                r.setCellData(2, rs.getString("CARGO"));
                this.txtCpfServidorMed.setText(rs.getString("CPF"));
                this.txtNomeServidorMed.setText(rs.getString("NOME"));
                this.txtCargoServidorMed.setText(rs.getString("CARGO"));
                mdlResponsavelMed.fireTableDataChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the three columns to the measurement-responsible model and sets their renderer and
     * widths.
     */
    private void iniciarTabelaResponsavelMed() {
        this.mdlResponsavelMed = (EddyTableModel) this.tblResponsavelMed.getModel();
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("CPF");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavelMed.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Nome");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavelMed.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Cargo");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavelMed.addColumn(c);
        EddyTableCellRenderer cr = new EddyTableCellRenderer();
        int t[] = {100, 50, 50};
        int i;
        for (i = 0; i < this.tblResponsavelMed.getColumnModel().getColumnCount(); i++) {
            tblResponsavelMed.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblResponsavelMed.getColumn(tblResponsavelMed.getColumnName(i)).setPreferredWidth(t[i]);
        }
    }

    /**
     * Adds the typed measurement responsible as a grid row once no field is blank.
     */
    private void inserirResponsavelMed() {
        if (txtCpfServidorMed.getText().trim().equals("") || txtNomeServidorMed.getText().trim().equals("") || txtCargoServidorMed.getText().trim().equals("")) {
            Util.mensagemAlerta("Informe todos campos!");
        } else {
            String cpf = this.txtCpfServidorMed.getText();
            String nome = this.txtNomeServidorMed.getText();
            String cargo = this.txtCargoServidorMed.getText();
            EddyTableModel.Row r = this.mdlResponsavelMed.addRow();
            r.setCellData(0, cpf);
            r.setCellData(1, nome);
            r.setCellData(2, cargo);
            mdlResponsavelMed.fireTableDataChanged();
        }

    }

    /**
     * Removes the selected measurement responsible from the grid only.
     */
    private void removerResponsavelMed() {
        if (tblResponsavelMed.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            this.mdlResponsavelMed.removeRow(tblResponsavelMed.getSelectedRow());
        }
    }

    private void mostraEscondeCbPactuado() {
        if (cbPactuado.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
            if (valor.equals("N")) {
                panelMotivo.setVisible(true);
            } else {
                panelMotivo.setVisible(false);
            }
        } else {
            panelMotivo.setVisible(false);
        }
    }

    /**
     * Adds the CPF, name and post columns to the receiving-responsible model and sets their
     * renderer and widths.
     */
    private void iniciarTabelaResponsavel() {
        this.mdlResponsavel = (EddyTableModel) this.tblResponsavel.getModel();
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("CPF");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Nome");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Cargo");
        c.setAlign(SwingConstants.LEFT);
        mdlResponsavel.addColumn(c);
        EddyTableCellRenderer cr = new EddyTableCellRenderer();
        int t[] = {100, 50, 50};
        int i;
        for (i = 0; i < this.tblResponsavel.getColumnModel().getColumnCount(); i++) {
            tblResponsavel.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblResponsavel.getColumn(tblResponsavel.getColumnName(i)).setPreferredWidth(t[i]);
        }
    }

    /**
     * Normalises a typed percentage that uses a comma, so 12,5 becomes 12.5. It rejects text with
     * more than one dot after the swap (such as 1.234,5), any value outside 0 to 100, and any
     * unparsable text, which stays at -1; each rejection warns and clears the field. Text without
     * a comma is left as typed.
     */
    private void validaFormataPercentual(JTextField campo) {
        String valor = campo.getText();

        double num = -1;

        if (valor.contains(",")) {
            valor = valor.replaceAll(",", ".");
            if (contaCaracteres(valor) > 1) {
                JOptionPane.showMessageDialog(this,
                        "Verifique o valor informado no campo\nPercentual executado nessa medição",
                        "Atenção",
                        JOptionPane.WARNING_MESSAGE);
                campo.setText("");
            } else {
                try {
                    num = Double.parseDouble(valor);
                } catch (NumberFormatException ex) {
                    System.out.println(ex.getStackTrace());
                }
                if (num < 0 || num > 100) {
                    JOptionPane.showMessageDialog(this,
                            "Verifique o valor informado no campo\nPercentual executado nessa medição\n o valor deve estar entre 0 e 100.",
                            "Atenção",
                            JOptionPane.WARNING_MESSAGE);
                    campo.setText("");
                } else {
                    // String.valueOf writes the parsed double back, so 12,50 is shown as 12.5.
                    campo.setText(String.valueOf(num));
                }
            }
        }

    }

    /**
     * Counts dots by calling indexOf repeatedly, starting after the last hit. 1.234.5 gives 2, and
     * text without a dot gives 0.
     */
    private int contaCaracteres(String texto) {
        int pos = -1;
        int contagem = 0;
        while (true) {
            pos = texto.indexOf(".", pos + 1);
            if (pos < 0) {
                return contagem;
            }
            contagem++;
        }
    }

    /**
     * *********************************************************************
     * metodos de controle DA ABA EXECUCOES
     **********************************************************************
     */
    private void salvarExecucoes() throws Exception {
        // Inserts into CONTABIL_CONTRATO_EXEC each grid execution that has an empty id, with a key
        // from gerarChave, then rewrites its two responsible lists from the current grids. Rows
        // with an id were written by alterarExecucao or loaded, so they are skipped. Any row
        // without a commitment throws an exception naming its number, which aborts the caller's
        // save; rows inserted before it stay uncommitted.
        for (int i = 0; i < this.mdlExecucao.getRowCount(); i++) {
            EddyTableModel.Row r = this.mdlExecucao.getRow(i);
            String data = Util.extrairStr(r.getCell(0).getData());
            String situacao = Util.extrairStr(r.getCell(1).getData());
            String regime = Util.extrairStr(r.getCell(2).getData());
            String objeto_decorrente = Util.extrairStr(r.getCell(3).getData());
            String pactuado = Util.extrairStr(r.getCell(4).getData());
            String obra = Util.extrairStr(r.getCell(5).getData());
            String forma_recebimento = Util.extrairStr(r.getCell(6).getData());
            String data_recebimento = Util.extrairStr(r.getCell(7).getData());
            String termo_assinado = Util.extrairStr(r.getCell(8).getData());
            String vistoria = Util.extrairStr(r.getCell(9).getData());
            String inexecucao = Util.extrairStr(r.getCell(10).getData());
            String motivo = Util.extrairStr(r.getCell(11).getData());
            String motivo_aceito = Util.extrairStr(r.getCell(12).getData());
            String motivo_inexecucao = Util.extrairStr(r.getCell(13).getData());
            String sancao = Util.extrairStr(r.getCell(14).getData());
            String prestacao_servico = Util.extrairStr(r.getCell(15).getData());
            String empresa_contratada = Util.extrairStr(r.getCell(16).getData());
            String cessao = Util.extrairStr(r.getCell(17).getData());
            String tipo_controle = Util.extrairStr(r.getCell(18).getData());
            String medicao = Util.extrairStr(r.getCell(19).getData());
            String numero_medicao = Util.extrairStr(r.getCell(20).getData());
            String data_medicao = Util.extrairStr(r.getCell(21).getData());
            String percentual_medicao = Util.extrairStr(r.getCell(22).getData());
            double valor_documento = Util.extrairDouble(r.getCell(28).getData());
            String supressao_obra = Util.extrairStr(r.getCell(23).getData());
            String motivo_paralisacao = Util.extrairStr(r.getCell(24).getData());
            String id = Util.extrairStr(r.getCell(25).getData());
            int numero = Util.extrairInteiro(Util.extrairStr(r.getCell(26).getData()));
            String id_empenho = Util.extrairStr(r.getCell(27).getData());

            // Checked for every row, stored ones included, before the id test below.
            if (id_empenho == null || id_empenho.trim().isEmpty()) {
                throw new Exception("Impossível salvar Execução nº " + numero + ".\nPreencha o empenho!");
            }
            // The commitment id must be numeric; otherwise Long.parseLong throws, which also
            // aborts the save.
            long idEmpenho = Long.parseLong(id_empenho.trim());
            String sql;
            // Only rows without an id are new. Rows loaded from the database or already saved are
            // left alone here.
            if (id.equals("")) {
                // gerarChave supplies the next ID_EXECUCAO for the table.
                int id_execucao = acesso.gerarChave("CONTABIL_CONTRATO_EXEC", "ID_EXECUCAO", "");
                sql = "INSERT INTO CONTABIL_CONTRATO_EXEC (ID_EXECUCAO, ID_ATAREGISTRO, ID_ORGAO, "
                        + "SITUACAO, DATA_ENTREGA, REGIME, OBJETO_DECORRENTE, CRONOGRAMA, OBRA_PARALISADA,"
                        + "FORMA_RECEBIMENTO, DATA_RECEBIMENTO, TERMO, VISTORIA, INEXECUCAO, MOTIVO, MOTIVO_ACEITO, MOTIVO_INEXECUCAO, "
                        + "SANCAO, PRESTACAO_SERVICO, EMPRESA_CONTRATADA, CESSAO, TIPO_CONTROLE, "
                        + "MEDICAO, NUMERO_MEDICAO, DATA_MEDICAO, PERCENTUAL_MEDICAO, SUPRESSAO_OBRA, MOTIVO_PARALISACAO, "
                        + "NUMERO, ID_EMPENHO, VALOR_DOCUMENTO)"
                        + " values("
                        + id_execucao + ", " + super.getValor()[0] + ", " + super.getValor()[1] + ", "
                        + Util.quotarStr(situacao) + "," + Util.parseSqlDate(data) + ", "
                        + Util.quotarStr(regime) + "," + Util.quotarStr(objeto_decorrente)
                        + "," + Util.quotarStr(pactuado) + "," + Util.quotarStr(obra) + ","
                        + Util.quotarStr(forma_recebimento) + "," + Util.parseSqlDate(data_recebimento) + ", "
                        + Util.quotarStr(termo_assinado) + "," + Util.quotarStr(vistoria) + "," + Util.quotarStr(inexecucao)
                        + "," + Util.quotarStr(motivo) + "," + Util.quotarStr(motivo_aceito) + "," + Util.quotarStr(motivo_inexecucao)
                        + "," + Util.quotarStr(sancao) + "," + Util.quotarStr(prestacao_servico) + ","
                        + Util.quotarStr(empresa_contratada) + "," + Util.quotarStr(cessao) + ","
                        + Util.quotarStr(tipo_controle) + "," + Util.quotarStr(medicao) + "," + Util.extrairInteiro(numero_medicao)
                        + "," + (Util.isDate(data_medicao) ? Util.parseSqlDate(data_medicao) : "NULL") + ", "
                        + Util.extrairDouble(percentual_medicao) + "," + Util.quotarStr(supressao_obra) + ", "
                        + Util.quotarStr(motivo_paralisacao) + ", " + numero + ", " + idEmpenho + ", " + valor_documento + ")";

                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                // Every new execution gets the responsibles currently in the two grids.
                this.salvarResponsaveis(id_execucao);
                this.salvarResponsaveisMed(id_execucao);
            }

        }
    }

    /**
     * Replaces the receiving responsibles of one execution: it deletes all of them, then inserts
     * one row per grid line, each with a key from gerarChave. SQL errors are only printed, so the
     * caller carries on.
     */
    private void salvarResponsaveis(int id_execucao) {
        try {
            String sqlDelete = "DELETE FROM CONTABIL_EXECUCAO_RESP WHERE ID_EXECUCAO = "
                    + id_execucao;
            // The delete goes through acesso.executarSQLDireto, while the inserts below use the
            // form's transaction.
            this.acesso.executarSQLDireto(sqlDelete);
            for (int i = 0; i < this.mdlResponsavel.getRowCount(); i++) {
                EddyTableModel.Row r = this.mdlResponsavel.getRow(i);
                String cpf = Util.extrairStr(r.getCell(0).getData());
                String nome = Util.extrairStr(r.getCell(1).getData());
                String cargo = Util.extrairStr(r.getCell(2).getData());
                int id_responsavel = this.acesso.gerarChave("CONTABIL_EXECUCAO_RESP", "ID_RESPONSAVEL", "");
                String sql = "insert into CONTABIL_EXECUCAO_RESP (ID_RESPONSAVEL, ID_EXECUCAO, CPF, NOME, "
                        + "\nCARGO) "
                        + "values("
                        + id_responsavel + ", " + id_execucao + ", "
                        + Util.quotarStr(cpf) + ", " + Util.quotarStr(nome) + ","
                        + Util.quotarStr(cargo) + ")";
                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                // The insert stays in the form's transaction and is committed with the rest of
                // the record.
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same replace-all procedure as salvarResponsaveis, for CONTABIL_EXECUCAO_RESP_MED and the
     * measurement grid.
     */
    private void salvarResponsaveisMed(int id_execucao) {
        try {
            String sqlDelete = "DELETE FROM CONTABIL_EXECUCAO_RESP_MED WHERE ID_EXECUCAO = "
                    + id_execucao;
            this.acesso.executarSQLDireto(sqlDelete);
            for (int i = 0; i < this.mdlResponsavelMed.getRowCount(); i++) {
                EddyTableModel.Row r = this.mdlResponsavelMed.getRow(i);
                String cpf = Util.extrairStr(r.getCell(0).getData());
                String nome = Util.extrairStr(r.getCell(1).getData());
                String cargo = Util.extrairStr(r.getCell(2).getData());
                int id_responsavel = this.acesso.gerarChave("CONTABIL_EXECUCAO_RESP_MED", "ID_RESPONSAVEL", "");
                String sql = "insert into CONTABIL_EXECUCAO_RESP_MED (ID_RESPONSAVEL, ID_EXECUCAO, CPF, NOME, "
                        + "\nCARGO) "
                        + "values("
                        + id_responsavel + ", " + id_execucao + ", "
                        + Util.quotarStr(cpf) + ", " + Util.quotarStr(nome) + ","
                        + Util.quotarStr(cargo) + ")";
                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only enables the supply-order tab; passing false leaves the tab as it is.
     */
    public void setExibirOrdensFornecimento(boolean exibirOrdensFornecimento) {
        if (exibirOrdensFornecimento) {
            this.tbAtaRegistro.setEnabledAt(2, true);
        }
    }

    /**
     * Sets the measurement percentage to document value ÷ commitment value × 100, truncated to
     * four decimals. An empty value or no chosen commitment writes 0. A commitment not found in
     * the query leaves the percentage as it was.
     */
    private void calcularPorcentagemEmpenho() {

        if ((this.txtValorDocumento.getText() == null || "".equals(this.txtValorDocumento.getText()))
                || this.cbEmpenho.getSelectedItem() == null) {
            this.txtPercentualMedicao.setText("0");
            return;
        }

        double valor = 0;
        try {
            valor = this.txtValorDocumento.getDoubleValue();
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao verificar valor da nota fiscal digitado");
        }
        // A negative invoice value is reset to 0, and the percentage with it.
        if (valor < 0) {
            this.txtValorDocumento.setText("0");
            this.txtPercentualMedicao.setText("0");
            return;
        }

        try {
            // The commitment is matched by organ, ata number and commitment id. The ata number is
            // the header field's unmasked text, quoted.
            String sql = "SELECT VALOR FROM CONTABIL_EMPENHO\n"
                    + "where ID_ORGAO = " + super.getValor()[1]
                    + "\nAND ID_ATAREGISTRO = " + Util.quotarStr(Util.desmascarar(this.txtAtaRegistro.getMask(), this.txtAtaRegistro.getText()))
                    + "\nAND ID_EMPENHO = " + ((Valor) this.cbEmpenho.getSelectedItem()).getValor().toString();
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            if (rs.next()) {
                double totalContrato = rs.getDouble("VALOR");
                // Example: 2500 against 10000 gives 25.0, and 1 against 3 gives 33.3333 after
                // truncation to four decimals.
                this.txtPercentualMedicao.setText(Util.extrairStr(Util.truncarValor((valor / totalContrato) * 100, 4)));
            }
            rs.close();
        } catch (SQLException ex) {
            Util.mensagemErro("Erro ao calcular percentual do valor do empenho");
            ex.printStackTrace();
        }
    }
}
