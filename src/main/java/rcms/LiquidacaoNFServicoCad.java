/*
 * Swing form that records a service invoice against a purchase order or commitment (OF/Empenho) in
 * table RCMS_NF_SERVICO and splits the chosen purchase item's quantity into service items. The
 * constructor opens one transaction. In insert mode it first pre-registers a header row with a
 * generated key and commits it. LiquidacaoNFServicoItem shares that connection and does the
 * item-level reads and writes, and this class recomputes totals and status messages after each of
 * its calls. Leaving the OF field loads the expense and the purchase items, clicking a purchase
 * item loads its split items, and Gerar Itens adds more. salvar returns false with an alert at the
 * first failed check. The save buttons call aplicar and then commit and close the connection;
 * Cancelar rolls back and deletes the pre-registered row.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.ModeloCadastro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Edits one RCMS_NF_SERVICO row keyed by ID_RCMS_NF_SERVICO, as passed to the base class in the
 * constructor. The base class also receives pnlCorpo as its widget root through setRoot.
 */
public class LiquidacaoNFServicoCad extends ModeloCadastro {

    /**
     * Database access used for key generation, for lookups through getMatrizPura and for the
     * server clock; the same object opens the form's transaction.
     */
    private final Acesso acesso;
    /**
     * Key of the record being edited. In insert mode it is replaced by a one-element array holding
     * a freshly generated key, and chaveValor[0] is what the pre-registration insert, txtid, the
     * item helper and removerPrecadastro all use.
     */
    private String[] chaveValor;
    /**
     * Run without arguments by fechar, after the base class has closed the form, and only when it
     * is not null.
     */
    private componente.Callback callback;
    /**
     * Set through setCallbackNovoRegistro and held here; its acao takes the new key as a string.
     */
    private Callback callbackNovoRegistro;
    /**
     * Exercise of the form, used for the closed-month check in salvar and for the
     * FROTA_MANUTENCAO2 deletion in removerPrecadastro. The constructor's pre-registration insert
     * takes its exercise from Global.exercicio instead.
     */
    private final int idExercicio;
    /**
     * Organ code. It is quoted with Util.quotarStr in the insert and deletes, and passed on to the
     * item helper and to the frota integration.
     */
    private final String idOrgao;
    /**
     * Helper that loads the expense, the purchase items and the split service items and writes
     * them. It receives this form and the shared connection, so its writes belong to the same
     * transaction.
     */
    private final LiquidacaoNFServicoItem liquidacaoItens;
    /**
     * Single transaction opened in the constructor and shared with the helper and the frota
     * integration. In this class only the three bottom buttons end it: the save buttons commit and
     * close it, and Cancelar rolls it back and closes it.
     */
    private final Connection connection;
    /**
     * True only when the constructor took the insert branch. Cancelar reads it to decide whether
     * to delete the pre-registered header row.
     */
    private boolean insercao;

    /**
     * Order matters here. The widgets must exist before setRoot and preencherUF, the key must be
     * settled before txtid and the item helper are built, and the helper must exist before
     * carregaDespesa fills lblDespesa.
     */
    public LiquidacaoNFServicoCad(Acesso acesso, String[] chaves, int idExercicio, String idOrgao, String usuario) {
        // Table name, key column and incoming keys go to the base class, whose isInsercao selects
        // the branch below.
        super(acesso, "RCMS_NF_SERVICO", new String[]{"ID_RCMS_NF_SERVICO"}, chaves);

        this.acesso = acesso;
        this.chaveValor = chaves;
        this.idExercicio = idExercicio;
        this.idOrgao = idOrgao;

        initComponents();

        setRoot(pnlCorpo);
        // The transaction is opened after initComponents and before any SQL below, so the
        // pre-registration insert runs on it.
        connection = acesso.novaTransacao();
        // The state list is filled here, before inserirValoresCampos loads stored values in edit
        // mode.
        preencherUF();
        
        if (isInsercao()) {
            insercao = true;
            // Clears every field under pnlCorpo so that no value from a previous record remains.
            Util.limparCampos(pnlCorpo);
            this.chaveValor = new String[1];
            // The new key comes from generator GEN_RCMS_NF_SERVICO on acesso.getConexao(), not on
            // the transaction. It becomes element 0 of a fresh one-element array and is handed to
            // the base class.
            this.chaveValor[0] = "" + Acesso.generator(acesso.getConexao(), "GEN_RCMS_NF_SERVICO");
            super.setChaveValor(this.chaveValor);
            //inserir um cadastro para o idCompra aparecer a nota fiscal
            try {
                Statement s = connection.createStatement();
                // Inserts only the key, the exercise and the organ, and commits at once. The row
                // therefore survives a later rollback, which is why Cancelar deletes it
                // explicitly. A failure is reported and the constructor goes on.
                s.executeUpdate("INSERT INTO RCMS_NF_SERVICO  (ID_RCMS_NF_SERVICO, ID_EXERCICIO, ID_ORGAO ) \n"
                        + "VALUES(" + this.chaveValor[0] + " , " + Util.extrairInteiro(Global.exercicio) + " , " + Util.quotarStr(idOrgao) + ")");
                connection.commit();
            } catch (SQLException ex) {
                Util.erro("Falha ao iniciar cadastro", ex);
            }
        } else {
            // Edit mode: loads the stored values into the fields.
            inserirValoresCampos();
            //para não permitir alteracao em alguns campos
            txtIdCompra.setEnabled(false);
            txtNotaFiscal.setEnabled(false);
        }
        // Shows the key, whether generated or received, in the read-only Id field.
        txtid.setText(this.chaveValor[0]);

        // Both labels start empty. carregaDespesa refills lblDespesa right below, and
        // verificaItensGerado later sets lblMensagem.
        lblDespesa.setText("");
        lblMensagem.setText("");
        // The helper receives the final key, so it must be built after the insert branch has
        // replaced chaveValor.
        liquidacaoItens = new LiquidacaoNFServicoItem(this.chaveValor[0], acesso, idOrgao, this, connection);
        //preencher lblDespesa
        liquidacaoItens.carregaDespesa();
        
        // Hides the Incluir link. Split items are added here by btnGerarItensActionPerformed
        // through cadastraServicoItem. The link's handler still calls liquidacaoItens.inserir if
        // the link is shown again.
        lblInserirHist.setVisible(false);
    }

    /**
     * Callback type for listeners that take a record key; acao receives the key as a string.
     */
    public static abstract class Callback {

        public abstract void acao(String novaChave);
    }

    public void setCallbackNovoRegistro(Callback c) {
        this.callbackNovoRegistro = c;
    }

    public void setCallback(componente.Callback callback) {
        this.callback = callback;
    }

    /**
     * Drops the key in the base class and blanks every field under pnlCorpo. Both save buttons
     * call it right before fechar.
     */
    private void novoRegistro() {
        setChaveValor(null);
        Util.limparCampos(pnlCorpo);
    }

    /**
     * Returns true in insert and edit mode alike, because the insert branch has no body, so no
     * uniqueness check stops a save.
     */
    public boolean unico() {
        if (isInsercao()) {

        }
        return true;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with an alert and false. It
     * returns true only after every check passes. The last check is the closed-month lookup, the
     * only one that queries the database.
     */
    public boolean salvar() {
        // The quantity already split out may not exceed the quantity (column 1) of the purchase
        // item selected in tblCompraItem. The comparison runs only when a row is selected.
        if (tblCompraItem.getSelectedRow() >= 0 && Util.parseBrStrToDouble(txtTotalItensGerados.getText()) > Util.parseBrStrToDouble((String) tblCompraItem.getValueAt(tblCompraItem.getSelectedRow(), 1))) {
            Util.mensagemAlerta("Quantidade total dos item(s) não pode ser maior que a quantidade do item da OF/Empenho");
            return false;

        }
        if (txtIdCompra.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe uma OF/Empenho.");
            return false;
        }
        if (txtNotaFiscal.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe uma nota fiscal.");
            return false;
        }
        if (!Util.isDate(txtData.getText())) {
            Util.mensagemAlerta("Informe uma data.");
            return false;
        }
        if (txtValor.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe o valor da nota.");
            return false;
        }
        // The two comparisons together reject any difference, in either direction, between the
        // OF/Empenho total field and the invoice value. For example, 1.500,00 against 1.499,99
        // fails; only an exact double match passes.
        if (Util.parseBrStrToDouble(txtValorTotalOf.getText()) > Util.parseBrStrToDouble(txtValor.getText()) || Util.parseBrStrToDouble(txtValorTotalOf.getText()) < Util.parseBrStrToDouble(txtValor.getText())) {
            Util.mensagemAlerta("Valor total dos item(s) gerado(s) tem que ser igual ao valor da OF/Empenho.");
            return false;
        }
        // Blocks the save when any split item row has an empty or zero quantity, as decided by
        // verificaQuatidade.
        if (verificaQuatidade()) {
            Util.mensagemAlerta("Informe a quantidade.");
            return false;
        }
        // A blank or whitespace-only city is refused first. A city shorter than three characters,
        // such as "SP", is refused by the length check, which counts the untrimmed text.
        if (txtCidade.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe uma cidade.");
            return false;
        } else if (txtCidade.getText().length() < 3) {
            Util.mensagemAlerta("Nome da cidade invalido! Minimo de 3 carateris.");
            return false;

        }
        // Index 0 is the blank entry that preencherUF adds first, and -1 means nothing is
        // selected; either one means no state was chosen.
        if (comboTipo.getSelectedIndex() == 0 || comboTipo.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Informe um estado");
            return false;
        }

        // The month is taken from the invoice date. If that accounting month is closed for this
        // organ and idExercicio, the save is blocked; a date in month 3, for example, checks month
        // 3.
        if (!txtData.getText().trim().isEmpty()) {
            int mes = Util.getMes(txtData.getText());
            boolean mesEncerrado = Funcao.mesEncerradoContabil(acesso, idOrgao, idExercicio, mes);
            if (mesEncerrado == true) {
                Util.mensagemAlerta("Mês encerrado.");
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null in every case.
     */
    public CampoValor[] camposExtrasSalvar() {
        return null;
    }

    /**
     * Closes through the base class first, then runs the callback if one was set. The save buttons
     * call this before they commit, so the callback runs while the transaction is still open.
     */
    @Override
    public void fechar() {
        super.fechar();
        if (callback != null) {
            callback.acao();
        }
    }

    /**
     * Sums over every row of the split-item table. Column 0 is the quantity and column 2 the unit
     * value, both parsed from Brazilian-format strings. Example: rows (2, 10,00) and (3, 5,00)
     * give quantity 5 and value 2×10 + 3×5 = 35,00. Each cell is cast to String before parsing, so
     * the cells must hold text.
     */
    private void calcularTotal() {
        Double somaTotal = 0.00;
        Double qtdLinha = 0.00;
        for (int i = 0; i < tblLiqServItem.getRowCount(); i++) {

            Double qtd = Util.parseBrStrToDouble((String) tblLiqServItem.getValueAt(i, 0));
            Double vlrTotal = qtd * Util.parseBrStrToDouble((String) tblLiqServItem.getValueAt(i, 2));

            somaTotal = somaTotal + vlrTotal;
            qtdLinha = qtdLinha + qtd;
        }
        // Writes the sums into the read-only total fields. verificaItensGerado, salvar and Gerar
        // Itens read txtTotalItensGerados back, so this must run first after any change to the
        // item table.
        txtTotalItensGerados.setValue(qtdLinha);
        txtValorTotalItensGerado.setValue(somaTotal);
    }

    /**
     * Compares the split quantity total with the quantity in column 1 of the selected purchase
     * item, so a row of tblCompraItem must be selected. Gerar Itens is re-enabled first and
     * disabled again only when the two are equal.
     */
    private void verificaItensGerado() {

        double qtd = Util.parseBrStrToDouble((String) tblCompraItem.getValueAt(tblCompraItem.getSelectedRow(), 1));
        double itensGerados = Util.parseBrStrToDouble(txtTotalItensGerados.getText());

        btnGerarItens.setEnabled(true);

        // Example: a purchase item quantity of 10 with 4 already split gives a red message with 6
        // left. If the split total exceeds the quantity, neither branch runs, so the button stays
        // enabled and lblMensagem keeps its earlier text.
        if (itensGerados < qtd) {
            double faltam = qtd - itensGerados;
            lblMensagem.setText("Falta(m) " + Util.parseSqlToBrFloat(faltam) + " item(s) a serem desmembrado(s)");
            lblMensagem.setForeground(Color.RED);
        } else if (itensGerados == qtd) {
            lblMensagem.setText("Todos os itens já foram desmembrado(s)");
            lblMensagem.setForeground(Color.BLUE);
            btnGerarItens.setEnabled(false);

        }
    }


    /**
     * Returns true as soon as one row has a null or zero quantity in column 0. An empty table
     * yields false, so this check alone does not require any split item.
     */
    private boolean verificaQuatidade() {
        boolean retorno = false;

        for (int i = 0; i < tblLiqServItem.getRowCount(); i++) {

            Double qtd = Util.parseBrStrToDouble((String) tblLiqServItem.getValueAt(i, 0));

            if (qtd == null || qtd == 0) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    /**
     * Looks for an RCMS_NF_SERVICO row with the OF number and year typed in the form and this
     * organ; any row found means the OF is already registered.
     */
    private boolean verificaOf() {
        boolean retorno = false;
        String sql = "SELECT ID_COMPRA \n"
                + " FROM\n"
                + " RCMS_NF_SERVICO\n"
                + " WHERE ID_COMPRA = " + Util.extrairInteiro(txtIdCompra.getText()) + "\n"
                + " AND ANO = " + Util.extrairInteiro(txtExercicio.getText()) + "\n"
                + " and ID_ORGAO = " + this.idOrgao;
        // Only the number of rows returned is used.
        Vector matriz = acesso.getMatrizPura(sql);
        if (matriz.size() > 0) {
            retorno = true;
        }
        return retorno;
    }

    /**
     * These three methods are empty, so nothing extra runs before or after alteration or after
     * insertion.
     */
    protected void antesAlterar() {
    }

    protected void aposAlterar() {
    }

    protected void aposInserir() {
    }

    private JButton btnCancelar;
    private JButton btnGerarItens;
    private JButton btnIncluir;
    private JButton btnSalvarFechar;
    private JComboBox comboTipo;
    private JLabel jLabel16;
    private JLabel jLabel18;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    /**
     * The five link labels are public and also have getters below.
     */
    public EddyLinkLabel lblAlterarHist;
    public EddyLinkLabel lblCancelarHist;
    public JLabel lblDespesa;
    public EddyLinkLabel lblInserirHist;
    private JLabel lblMensagem;
    public EddyLinkLabel lblRemoverHist;
    public EddyLinkLabel lblSalvarHist;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlCorpo;
    private JPanel pnlTopo;
    private JScrollPane scrlTblCompraItem;
    private JScrollPane scrlTblLiqServItem;
    private JTable tblCompraItem;
    private JTable tblLiqServItem;
    /**
     * txtCidade, txtExercicio, txtIdCompra and txtNotaFiscal have package access, so other classes
     * in the rcms package can reach them without the getters.
     */
    JTextField txtCidade;
    private EddyFormattedTextField txtData;
    EddyNumericField txtExercicio;
    EddyNumericField txtIdCompra;
    EddyNumericField txtNotaFiscal;
    private EddyNumericField txtQtdTotalItemOf;
    private EddyNumericField txtTotalItensGerados;
    private EddyNumericField txtValor;
    private EddyNumericField txtValorTotalItensGerado;
    private EddyNumericField txtValorTotalOf;
    private EddyFormattedTextField txtid;

    /**
     * Builds the widget tree. jPanel1 holds pnlTopo (title and separator) at the north, pnlCentro
     * with pnlCorpo (fields, both tables and totals) in the middle, and pnlBaixo with the three
     * buttons at the south. Each listener only forwards to a handler method below, so behaviour
     * changes belong in those handlers.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        pnlTopo = new JPanel();
        jLabel8 = new JLabel();
        jSeparator6 = new JSeparator();
        pnlCentro = new JPanel();
        pnlCorpo = new JPanel();
        jLabel16 = new JLabel();
        txtid = new EddyFormattedTextField();
        jLabel18 = new JLabel();
        lblRemoverHist = new EddyLinkLabel();
        lblCancelarHist = new EddyLinkLabel();
        lblSalvarHist = new EddyLinkLabel();
        lblAlterarHist = new EddyLinkLabel();
        lblInserirHist = new EddyLinkLabel();
        scrlTblLiqServItem = new JScrollPane();
        tblLiqServItem = new JTable();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        txtData = new EddyFormattedTextField();
        txtIdCompra = new EddyNumericField();
        scrlTblCompraItem = new JScrollPane();
        tblCompraItem = new JTable();
        btnGerarItens = new JButton();
        txtNotaFiscal = new EddyNumericField();
        jLabel25 = new JLabel();
        txtValor = new EddyNumericField();
        jLabel26 = new JLabel();
        txtValorTotalItensGerado = new EddyNumericField();
        jLabel27 = new JLabel();
        jLabel28 = new JLabel();
        txtExercicio = new EddyNumericField();
        lblMensagem = new JLabel();
        lblDespesa = new JLabel();
        txtTotalItensGerados = new EddyNumericField();
        jLabel29 = new JLabel();
        txtValorTotalOf = new EddyNumericField();
        jLabel30 = new JLabel();
        txtQtdTotalItemOf = new EddyNumericField();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        txtCidade = new JTextField();
        comboTipo = new JComboBox();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvarFechar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();

        // Focus gained on the form goes to formFocusGained, which has an empty body.
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });
        setLayout(new BorderLayout());

        jPanel1.setLayout(new BorderLayout());

        pnlTopo.setBackground(new Color(250, 250, 250));

        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setText("Dados da OF");

        jSeparator6.setBackground(new Color(238, 238, 238));
        jSeparator6.setForeground(new Color(0, 102, 0));

        // The title sits at the left with the separator stretched across the width; vertically the
        // title comes first and the 5-pixel separator sits at the bottom.
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel8)
                .addContainerGap(1172, Short.MAX_VALUE))
            .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 1249, Short.MAX_VALUE)
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE))
        );

        jPanel1.add(pnlTopo, BorderLayout.NORTH);

        pnlCentro.setBackground(new Color(255, 255, 255));
        pnlCentro.setLayout(new BorderLayout());

        pnlCorpo.setBackground(new Color(250, 250, 250));
        pnlCorpo.setFont(new Font("Dialog", 1, 11));

        jLabel16.setFont(new Font("Dialog", 1, 11));
        jLabel16.setText("Id:");

        // The Id field is read-only; the constructor fills it with the key.
        txtid.setEditable(false);
        txtid.setFont(new Font("Dialog", 0, 11));
        txtid.setName(""); // NOI18N

        jLabel18.setFont(new Font("Dialog", 0, 11));
        jLabel18.setText("Data:");

        lblRemoverHist.setBackground(new Color(255, 255, 255));
        // Icons load from the classpath under /img. getResource returns null for a missing file,
        // and the ImageIcon constructor then fails, so a missing image stops the form from being
        // built.
        lblRemoverHist.setIcon(new ImageIcon(this.getClass().getResource("/img/excluir_16.png"))); // NOI18N
        lblRemoverHist.setToolTipText("Remover");
        lblRemoverHist.setFont(new Font("Dialog", 0, 11));
        lblRemoverHist.setName(""); // NOI18N
        lblRemoverHist.setOpaque(false);
        // Each link label acts on split items through its handler below; mouseClicked fires only
        // after a press and release at the same spot.
        lblRemoverHist.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblRemoverHistMouseClicked(evt);
            }
        });

        lblCancelarHist.setBackground(new Color(255, 255, 255));
        lblCancelarHist.setIcon(new ImageIcon(this.getClass().getResource("/img/cancelar_16.png"))); // NOI18N
        lblCancelarHist.setToolTipText("Cancelar");
        lblCancelarHist.setFont(new Font("Dialog", 0, 11));
        lblCancelarHist.setName(""); // NOI18N
        lblCancelarHist.setOpaque(false);
        lblCancelarHist.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblCancelarHistMouseClicked(evt);
            }
        });

        lblSalvarHist.setBackground(new Color(255, 255, 255));
        lblSalvarHist.setIcon(new ImageIcon(this.getClass().getResource("/img/salvar_16.png"))); // NOI18N
        lblSalvarHist.setToolTipText("Salvar");
        lblSalvarHist.setFont(new Font("Dialog", 0, 11));
        lblSalvarHist.setName(""); // NOI18N
        lblSalvarHist.setOpaque(false);
        lblSalvarHist.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblSalvarHistMouseClicked(evt);
            }
        });

        lblAlterarHist.setBackground(new Color(255, 255, 255));
        lblAlterarHist.setIcon(new ImageIcon(this.getClass().getResource("/img/alterar_16.png"))); // NOI18N
        lblAlterarHist.setToolTipText("Alterar");
        lblAlterarHist.setFont(new Font("Dialog", 0, 11));
        lblAlterarHist.setName(""); // NOI18N
        lblAlterarHist.setOpaque(false);
        lblAlterarHist.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblAlterarHistMouseClicked(evt);
            }
        });

        lblInserirHist.setBackground(new Color(255, 255, 255));
        lblInserirHist.setIcon(new ImageIcon(this.getClass().getResource("/img/incluir_16.png"))); // NOI18N
        lblInserirHist.setToolTipText("Incluir");
        lblInserirHist.setFont(new Font("Dialog", 0, 11));
        lblInserirHist.setName(""); // NOI18N
        lblInserirHist.setOpaque(false);
        lblInserirHist.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lblInserirHistMouseClicked(evt);
            }
        });

        // Placeholder model with eleven numbered rows and eleven column headings. Each row
        // supplies five values, and DefaultTableModel pads the remaining columns with null.
        // calcularTotal casts columns 0 and 2 to String, so the model this table holds when totals
        // are computed must store text there.
        tblLiqServItem.setModel(new DefaultTableModel(
            new Object[][] {
                {new Integer(1), null, null, null, null},
                {new Integer(2), null, null, null, null},
                {new Integer(3), null, null, null, null},
                {new Integer(4), null, null, null, null},
                {new Integer(5), null, null, null, null},
                {new Integer(6), null, null, null, null},
                {new Integer(7), null, null, null, null},
                {new Integer(8), null, null, null, null},
                {new Integer(9), null, null, null, null},
                {new Integer(10), null, null, null, null},
                {new Integer(11), null, null, null, null}
            },
            new String [] {
                "Prest. Contas", "Dt. Efetiva Prest. Conta", "Prest. Contas Final", "Mês encerrado", "Valor Prest.Conta", "Parcela", "Dt. Recebimento", "Vl. Recebido", "t1", "t2", "Empenho"
            }
        ) {
            // getColumnClass reports these classes, and JTable uses them to choose renderers and
            // editors, for instance check boxes for the two Boolean columns.
            Class[] types = new Class [] {
                Integer.class, String.class, Boolean.class, Boolean.class, Double.class, Integer.class, String.class, String.class, String.class, Integer.class, String.class
            };
            // Editability per column, consulted only for rows that are not marked closed.
            boolean[] canEdit = new boolean [] {
                false, true, true, false, true, true, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Column 3 of the row decides, and null counts as false. When it is true, every
                // cell in that row is read-only. Otherwise canEdit applies, so column 1 is
                // editable and column 0 is not.
                Boolean encerrado = (Boolean) getValueAt(rowIndex, 3);
                if (encerrado == null) {
                    encerrado = false;
                }
                return !encerrado && canEdit[columnIndex];
            }
        });
        scrlTblLiqServItem.setViewportView(tblLiqServItem);

        jLabel23.setFont(new Font("Dialog", 0, 11));
        jLabel23.setText("OF/Empenho:");

        jLabel24.setFont(new Font("Dialog", 0, 11));
        jLabel24.setText("Nota Fiscal:");

        txtData.setFont(new Font("Dialog", 1, 11));
        txtData.setMask("##/##/####");
        txtData.setName("DATA"); // NOI18N

        // Integer-only with an empty decimal format, so the OF number is whole. The component name
        // matches the ID_COMPRA column used in verificaOf and removerPrecadastro.
        txtIdCompra.setDecimalFormat("");
        txtIdCompra.setFont(new Font("Dialog", 0, 11));
        txtIdCompra.setIntegerOnly(true);
        txtIdCompra.setName("ID_COMPRA"); // NOI18N
        // Leaving this field starts the lookup and validation in txtIdCompraFocusLost.
        txtIdCompra.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCompraFocusLost(evt);
            }
        });

        // Same placeholder model as tblLiqServItem. Here the handlers and validations read column
        // 0 as the purchase item id and column 1 as its quantity.
        tblCompraItem.setModel(new DefaultTableModel(
            new Object[][] {
                {new Integer(1), null, null, null, null},
                {new Integer(2), null, null, null, null},
                {new Integer(3), null, null, null, null},
                {new Integer(4), null, null, null, null},
                {new Integer(5), null, null, null, null},
                {new Integer(6), null, null, null, null},
                {new Integer(7), null, null, null, null},
                {new Integer(8), null, null, null, null},
                {new Integer(9), null, null, null, null},
                {new Integer(10), null, null, null, null},
                {new Integer(11), null, null, null, null}
            },
            new String [] {
                "Prest. Contas", "Dt. Efetiva Prest. Conta", "Prest. Contas Final", "Mês encerrado", "Valor Prest.Conta", "Parcela", "Dt. Recebimento", "Vl. Recebido", "t1", "t2", "Empenho"
            }
        ) {
            Class[] types = new Class [] {
                Integer.class, String.class, Boolean.class, Boolean.class, Double.class, Integer.class, String.class, String.class, String.class, Integer.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, true, false, true, true, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                Boolean encerrado = (Boolean) getValueAt(rowIndex, 3);
                if (encerrado == null) {
                    encerrado = false;
                }
                return !encerrado && canEdit[columnIndex];
            }
        });
        // A click loads that purchase item's split items through tblCompraItemMouseClicked.
        tblCompraItem.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCompraItemMouseClicked(evt);
            }
        });
        scrlTblCompraItem.setViewportView(tblCompraItem);

        btnGerarItens.setFont(new Font("Dialog", 0, 11));
        btnGerarItens.setText("Gerar Itens");
        btnGerarItens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarItensActionPerformed(evt);
            }
        });

        // Also integer-only; its focus-lost handler has an empty body.
        txtNotaFiscal.setDecimalFormat("");
        txtNotaFiscal.setFont(new Font("Dialog", 0, 11));
        txtNotaFiscal.setIntegerOnly(true);
        txtNotaFiscal.setName("NOTA_FISCAL"); // NOI18N
        txtNotaFiscal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNotaFiscalFocusLost(evt);
            }
        });

        jLabel25.setFont(new Font("Dialog", 0, 11));
        jLabel25.setText("Valor Nota:");

        txtValor.setFont(new Font("Dialog", 1, 11));
        txtValor.setName("VALOR_NOTA"); // NOI18N

        jLabel26.setFont(new Font("Dialog", 0, 11));
        jLabel26.setText("Qtd. total Item(s) desmembrado(s):");

        // The user cannot edit this field; calcularTotal writes the split value total here.
        txtValorTotalItensGerado.setEditable(false);
        txtValorTotalItensGerado.setFont(new Font("Dialog", 1, 11));
        txtValorTotalItensGerado.setName(""); // NOI18N

        jLabel27.setFont(new Font("Dialog", 0, 11));
        jLabel27.setText("Vl. total Item(s) desmembrado(s):");

        jLabel28.setFont(new Font("Dialog", 0, 11));
        jLabel28.setText("Exercicio:");

        txtExercicio.setDecimalFormat("");
        txtExercicio.setFont(new Font("Dialog", 0, 11));
        txtExercicio.setIntegerOnly(true);
        // Named ANO, the year column that verificaOf filters on. txtIdCompraFocusLost requires the
        // value to be between 2000 and the server's current year.
        txtExercicio.setName("ANO"); // NOI18N

        lblMensagem.setFont(new Font("Dialog", 0, 11));
        // Design-time text only; the constructor blanks both labels.
        lblMensagem.setText("Mensagem");

        lblDespesa.setFont(new Font("Dialog", 0, 11));
        lblDespesa.setText("Despesa");

        txtTotalItensGerados.setEditable(false);
        txtTotalItensGerados.setFont(new Font("Dialog", 1, 11));
        txtTotalItensGerados.setName(""); // NOI18N

        jLabel29.setFont(new Font("Dialog", 0, 11));
        jLabel29.setText("Vl. total OF/Emp.:");

        // Shows the OF/Empenho total that salvar compares with the invoice value. This class reads
        // the field but never sets its value.
        txtValorTotalOf.setEditable(false);
        txtValorTotalOf.setFont(new Font("Dialog", 1, 11));
        txtValorTotalOf.setName(""); // NOI18N

        jLabel30.setFont(new Font("Dialog", 0, 11));
        jLabel30.setText("Qtd. item(s) total OF/Emp.:");

        txtQtdTotalItemOf.setEditable(false);
        txtQtdTotalItemOf.setFont(new Font("Dialog", 1, 11));
        txtQtdTotalItemOf.setName(""); // NOI18N

        jLabel31.setFont(new Font("Dialog", 0, 11));
        jLabel31.setText("Cidade da Prestação do Serviço:");

        jLabel32.setFont(new Font("Dialog", 0, 11));
        jLabel32.setText("Estado:");

        txtCidade.setFont(new Font("Dialog", 0, 11));
        txtCidade.setName("CIDADE"); // NOI18N
        txtCidade.setPreferredSize(new Dimension(69, 21));

        // Starts empty; preencherUF adds the blank entry and the state codes.
        comboTipo.setFont(new Font("Dialog", 0, 11));
        comboTipo.setName("ESTADO"); // NOI18N

        // Body layout. The first row holds Id, exercise, OF, invoice number, date and value, and
        // the second row holds city, state and the expense label. Then come the purchase-item
        // table, Gerar Itens with the status message, the split-item table, and a last row with
        // the link labels and the four totals.
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(btnGerarItens)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(lblMensagem)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(scrlTblLiqServItem)
                            .add(GroupLayout.TRAILING, scrlTblCompraItem)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(lblInserirHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblAlterarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblSalvarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblCancelarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblRemoverHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED, 309, Short.MAX_VALUE)
                                .add(jLabel29)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtValorTotalOf, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel30)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtQtdTotalItemOf, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel27)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtValorTotalItensGerado, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel26)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtTotalItensGerados, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(jLabel16)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtid, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel28))
                                    .add(jLabel31))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(txtExercicio, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jLabel23)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtIdCompra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .add(txtCidade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(jLabel24)
                                    .add(jLabel32))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                                    .add(comboTipo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(txtNotaFiscal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(jLabel18)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtData, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.UNRELATED)
                                        .add(jLabel25)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtValor, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                                    .add(lblDespesa))
                                .add(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        // The two table scroll panes are the only parts that grow vertically (maximum
        // Short.MAX_VALUE), so extra height goes to them.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel16)
                    .add(txtid, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel18)
                    .add(jLabel24)
                    .add(jLabel23)
                    .add(txtIdCompra, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(txtData, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(txtNotaFiscal, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel25)
                    .add(txtValor, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel28)
                    .add(txtExercicio, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDespesa)
                    .add(jLabel31)
                    .add(jLabel32)
                    .add(txtCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(comboTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(4, 4, 4)
                .add(scrlTblCompraItem, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnGerarItens, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .add(lblMensagem))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrlTblLiqServItem, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(lblInserirHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(lblAlterarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(lblSalvarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(lblCancelarHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(lblRemoverHist, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel30)
                        .add(txtValorTotalOf, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel29)
                        .add(txtQtdTotalItemOf, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel26)
                        .add(txtValorTotalItensGerado, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel27)
                        .add(txtTotalItensGerados, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jLabel23.getAccessibleContext().setAccessibleDescription("");

        pnlCentro.add(pnlCorpo, BorderLayout.CENTER);

        jPanel1.add(pnlCentro, BorderLayout.CENTER);

        pnlBaixo.setBackground(new Color(255, 255, 255));

        jSeparator5.setBackground(new Color(238, 238, 238));
        jSeparator5.setForeground(new Color(0, 102, 0));

        btnSalvarFechar.setBackground(new Color(204, 204, 204));
        btnSalvarFechar.setFont(new Font("Dialog", 0, 11));
        btnSalvarFechar.setMnemonic('F');
        btnSalvarFechar.setText("Salvar & Fechar");
        btnSalvarFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarFecharActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        // setLabel sets the same button text as setText.
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new Color(204, 204, 204));
        btnIncluir.setFont(new Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        // Despite its "Salvar & Novo" text, this button's handler also closes the form.
        btnIncluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        // The separator spans the width, and the buttons sit at the left with a flexible gap to
        // their right.
        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 1249, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvarFechar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(920, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnSalvarFechar)
                    .add(btnCancelar)
                    .add(btnIncluir))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.add(pnlBaixo, BorderLayout.SOUTH);

        add(jPanel1, BorderLayout.CENTER);
    }//GEN-END:initComponents

    private void formFocusGained(FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    /**
     * aplicar comes from the base class. On true, the key and fields are cleared and the form
     * closes, and only then is the transaction committed and closed. On false, the base class's
     * last error message, if there is one, is shown, and the connection stays open for another
     * attempt.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIncluirActionPerformed
        if (aplicar()) {

            novoRegistro();
            this.fechar();
            try {
                connection.commit();
                connection.close();
            } catch (SQLException ex) {
                Util.erro("Falha ao salvar!", ex);
            }
        } else {

            if (this.getUltimaMsgErro() != null) {
                Util.erro("Falha ao salvar.", this.getUltimaMsgErro());
            }
        }
    }//GEN-LAST:event_btnIncluirActionPerformed

    /**
     * The pre-registered header row was committed in the constructor, so it is deleted explicitly
     * after the rollback, which discards the later uncommitted work (removerPrecadastro commits).
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // The rollback comes first, so removerPrecadastro's deletes and commit run on a
        // transaction with no pending work. Any SQLException from the rollback or close is ignored
        // and the form closes regardless; removerPrecadastro reports its own errors.
        try {
            connection.rollback();
            if (insercao) {
                removerPrecadastro();
            }
            connection.close();
        } catch (SQLException e) {
        }

        this.fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalvarFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarFecharActionPerformed
        // Same pattern as Salvar & Novo, with the frota integration step between aplicar and the
        // commit.
        if (aplicar()) {

            // Takes the first eight characters of the expense id from the helper, so that id must
            // be at least eight characters long here. Only these two prefixes trigger the
            // integration.
            if (liquidacaoItens.getIdDespesa().substring(0, 8).equals("33903620")
                    || liquidacaoItens.getIdDespesa().substring(0, 8).equals("33903919")) {
                try {
                    
                    // Runs on the shared connection, so its writes are committed with the rest
                    // below. A SQLException is reported, but the save continues and still commits.
                    LiquidacaoNFServicoFrota liquidacaoNFServicoFrota = new LiquidacaoNFServicoFrota(acesso, this, liquidacaoItens, idOrgao, connection);
                    liquidacaoNFServicoFrota.salvaUpdate();
                    
                } catch (SQLException ex) {
                    Util.erro("Erro ao integrar dados NF RCMS com sistema Frota", ex);
                }
            }

            // As in Salvar & Novo, fechar and therefore the callback run before the commit.
            novoRegistro();
            this.fechar();
            try {
                connection.commit();
                connection.close();
            } catch (SQLException ex) {
                Util.erro("Falha ao salvar!", ex);
            }
        } else {

            if (this.getUltimaMsgErro() != null) {
                Util.erro("Falha ao salvar.", this.getUltimaMsgErro());
            }
        }
    }//GEN-LAST:event_btnSalvarFecharActionPerformed

    /**
     * After the selected split item is removed, totals are recomputed before verificaItensGerado,
     * which reads txtTotalItensGerados. The helper then refreshes the OF total.
     * verificaItensGerado needs a selected purchase item row.
     */
    private void lblRemoverHistMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblRemoverHistMouseClicked
        liquidacaoItens.remover();
        calcularTotal();
        verificaItensGerado();
        liquidacaoItens.calculaValorTotalOf();
        
    }//GEN-LAST:event_lblRemoverHistMouseClicked

    /**
     * Delegates entirely to the helper; no totals are recomputed.
     */
    private void lblCancelarHistMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblCancelarHistMouseClicked
        liquidacaoItens.cancelar();
    }//GEN-LAST:event_lblCancelarHistMouseClicked

    /**
     * Same refresh sequence as removal, after the helper saves the item being edited.
     */
    private void lblSalvarHistMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblSalvarHistMouseClicked
        liquidacaoItens.salvar();
        calcularTotal();
        verificaItensGerado();
        liquidacaoItens.calculaValorTotalOf();
    }//GEN-LAST:event_lblSalvarHistMouseClicked

    /**
     * Delegates to the helper without refreshing totals.
     */
    private void lblAlterarHistMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblAlterarHistMouseClicked
        liquidacaoItens.alterar();
    }//GEN-LAST:event_lblAlterarHistMouseClicked

    private void lblInserirHistMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblInserirHistMouseClicked
        liquidacaoItens.inserir();
    }//GEN-LAST:event_lblInserirHistMouseClicked

    /**
     * Validates the exercise before any lookup: a blank exercise asks for one, and a value below
     * 2000 or above the server's current year is rejected. For a valid year, a duplicate OF stops
     * here; otherwise the expense is loaded and checked.
     */
    private void txtIdCompraFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdCompraFocusLost
        if (txtExercicio.getText().trim().isEmpty()) {
            Util.mensagemAlerta("Informe um exercicio.");
        } else if (Util.extrairInteiro(txtExercicio.getText()) >= 2000 && Util.extrairInteiro(txtExercicio.getText()) <= Util.getAno(acesso.getHorarioServidor())) {
            if (verificaOf()) {
                Util.mensagemAlerta("OF/Empenho já esta cadastrada.");
            } else {
                liquidacaoItens.carregaDespesa();
                //o elemento da despesa precisa ser de serviço (35, 36, 39 ou 92)
                String elementoDespesa = lblDespesa.getText();
                // Reads the two characters at positions 13 and 14 of the label text that
                // carregaDespesa just set, so that text must be at least 15 characters long. Only
                // the listed codes load the purchase items; any other code gives an alert and
                // hides lblDespesa.
                if (elementoDespesa.substring(13, 15).equals("35") || elementoDespesa.substring(13, 15).equals("36")
                        || elementoDespesa.substring(13, 15).equals("39") || elementoDespesa.substring(13, 15).equals("92")) {
                    liquidacaoItens.preencherTabelaCompraItem();
                } else {
                    Util.mensagemAlerta("OF/Empenho digitada não e de serviço, favor verificar.");
                    lblDespesa.setVisible(false);
                }

            }
        } else {
            Util.mensagemAlerta("Informe um exercicio valido.");
        }
    }//GEN-LAST:event_txtIdCompraFocusLost

    /**
     * Column 0 of the clicked row gives the purchase item id. When it converts, the split-item
     * table is reloaded for that id, and the totals and status message are refreshed in that
     * order. A cell that yields null only shows an alert.
     */
    private void tblCompraItemMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblCompraItemMouseClicked
        Integer idCompraItem = Util.extrairInteiro(tblCompraItem.getValueAt(tblCompraItem.getSelectedRow(), 0));
        if (idCompraItem != null) {
            liquidacaoItens.preencherTabelaLiqServItem(idCompraItem);
            calcularTotal();
            verificaItensGerado();
        } else {
            Util.mensagemAlerta("Selecione um item!");
        }
    }//GEN-LAST:event_tblCompraItemMouseClicked

    /**
     * Without a selection, the id is null and the quantity 0, and the method only alerts. The
     * dialog receives what is left to split: a quantity of 10 with 4 already split opens it with
     * 6.
     */
    private void btnGerarItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarItensActionPerformed

        int linhaSelecionada = tblCompraItem.getSelectedRow();
        Integer idCompraItem = linhaSelecionada >= 0 ? Util.extrairInteiro(tblCompraItem.getValueAt(linhaSelecionada, 0)) : null;
        double qtd = linhaSelecionada >= 0 ? Util.parseBrStrToDouble((String) tblCompraItem.getValueAt(linhaSelecionada, 1)) : 0d;

        if (idCompraItem != null && idCompraItem != 0) {

            DlgServicoNFQuantidade dlg = new DlgServicoNFQuantidade(null, qtd - Util.parseBrStrToDouble(txtTotalItensGerados.getText()));
            // Modal, so setVisible blocks until the dialog closes; the entry is checked only when
            // isValidar returns true.
            dlg.setModal(true);
            dlg.setVisible(true);

            if (dlg.isValidar()) {
                // The checks run in order: empty or not positive, then above the purchase item
                // quantity, then above what remains. With quantity 10 and 4 already split,
                // entering 7 passes the second check, but 4 + 7 = 11 exceeds 10, so it is refused.
                // Entering 6 reaches exactly 10 and is accepted. The entry is read as an integer
                // through extrairInteiro.
                if (dlg.getTxtQuantidade().getText().trim().isEmpty() || Util.extrairInteiro(dlg.getTxtQuantidade().getText()) <= 0) {
                    Util.mensagemAlerta("Informe a quantidade a desmembrar.");
                } else if (Util.extrairInteiro(dlg.getTxtQuantidade().getText()) > qtd) {
                    Util.mensagemAlerta("Quantidade a desmembrar não pode ser maior que quantidade da OF/Empenho.");
                } else if (Util.parseBrStrToDouble(txtTotalItensGerados.getText()) + Util.extrairInteiro(dlg.getTxtQuantidade().getText()) > qtd) {
                    Util.mensagemAlerta("Quantidade informada acima da permitida");
                } else {
                    // After the split rows are created, the same refresh sequence runs as for save
                    // and removal, starting with reloading the table for this item.
                    liquidacaoItens.cadastraServicoItem(idCompraItem, Util.extrairInteiro(dlg.getTxtQuantidade().getText()));
                    liquidacaoItens.preencherTabelaLiqServItem(idCompraItem);
                    calcularTotal();
                    verificaItensGerado();
                    liquidacaoItens.calculaValorTotalOf();
                }
            }

        } else {
            Util.mensagemAlerta("Selecione um item!");
        }
    }//GEN-LAST:event_btnGerarItensActionPerformed

    private void txtNotaFiscalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNotaFiscalFocusLost
    }//GEN-LAST:event_txtNotaFiscalFocusLost

    /**
     * Deletes the pre-registered header row by key. When an OF number was typed, it also deletes
     * the FROTA_MANUTENCAO2 rows for that OF, idExercicio and organ, and both deletes are
     * committed together. On SQLException the stack trace is printed and an alert shown, with
     * nothing rethrown.
     */
    private void removerPrecadastro() {
        try {
            Statement s = connection.createStatement();
            s.executeUpdate("DELETE FROM RCMS_NF_SERVICO  \n"
                    + "WHERE ID_RCMS_NF_SERVICO = " + this.chaveValor[0] + "");
            String sql = "DELETE FROM FROTA_MANUTENCAO2 \n"
                    + " WHERE ID_COMPRA = " + this.txtIdCompra.getText() + "\n"
                    + " AND ANO = " + idExercicio + "\n"
                    + " AND ID_ORGAO = " + Util.quotarStr(idOrgao);
            // The second delete's text is built above, but it runs only when the OF field holds
            // text.
            if (!this.txtIdCompra.getText().trim().isEmpty()) {
                s.executeUpdate(sql);
            }
            connection.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Util.mensagemAlerta("Falha ao remover cadastro!");
        }
    }

    /**
     * The 27 two-letter codes of the Brazilian states and the Federal District, in the order the
     * combo lists them.
     */
    private String[] UFs = {"AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT", "PA", "PB", "PE", "PI", "PR", "RJ", "RN", "RS", "RO", "RR", "SC", "SE", "SP", "TO"};

    /**
     * Adds a blank CampoValor first, so the combo holds 28 items and index 0 means no state, which
     * salvar rejects.
     */
    private void preencherUF() {
        comboTipo.addItem(new CampoValor("", ""));
        for (int i = 0; i < UFs.length; i++) {
            comboTipo.addItem(new CampoValor(UFs[i], UFs[i]));
        }
    }

    /**
     * Public accessors for the widgets.
     */
    public EddyLinkLabel getLblAlterarHist() {
        return lblAlterarHist;
    }

    public EddyLinkLabel getLblCancelarHist() {
        return lblCancelarHist;
    }

    public EddyLinkLabel getLblInserirHist() {
        return lblInserirHist;
    }

    public EddyLinkLabel getLblRemoverHist() {
        return lblRemoverHist;
    }

    public EddyLinkLabel getLblSalvarHist() {
        return lblSalvarHist;
    }

    public JScrollPane getScrlTblCompraItem() {
        return scrlTblCompraItem;
    }

    public JScrollPane getScrlTblLiqServItem() {
        return scrlTblLiqServItem;
    }

    public JTable getTblCompraItem() {
        return tblCompraItem;
    }

    public JTable getTblLiqServItem() {
        return tblLiqServItem;
    }

    public JLabel getLblDespesa() {
        return lblDespesa;
    }

    /**
     * Setters only replace this class's field. The component already placed in the layout stays on
     * screen and the new one is not added, so code here would afterwards read a widget the user
     * does not see.
     */
    public void setLblDespesa(JLabel lblDespesa) {
        this.lblDespesa = lblDespesa;
    }

    /**
     * Holds the split quantity total written by calcularTotal and read by salvar,
     * verificaItensGerado and the Gerar Itens handler.
     */
    public EddyNumericField getTxtTotalItensGerados() {
        return txtTotalItensGerados;
    }

    public void setTxtTotalItensGerados(EddyNumericField txtTotalItensGerados) {
        this.txtTotalItensGerados = txtTotalItensGerados;
    }

    public EddyNumericField getTxtQtdTotalItemOf() {
        return txtQtdTotalItemOf;
    }

    public void setTxtQtdTotalItemOf(EddyNumericField txtQtdTotalItemOf) {
        this.txtQtdTotalItemOf = txtQtdTotalItemOf;
    }

    /**
     * The OF/Empenho total that salvar compares with txtValor.
     */
    public EddyNumericField getTxtValorTotalOf() {
        return txtValorTotalOf;
    }

    public void setTxtValorTotalOf(EddyNumericField txtValorTotalOf) {
        this.txtValorTotalOf = txtValorTotalOf;
    }

    public EddyFormattedTextField getTxtData() {
        return txtData;
    }

    public void setTxtData(EddyFormattedTextField txtData) {
        this.txtData = txtData;
    }

    public EddyNumericField getTxtExercicio() {
        return txtExercicio;
    }

    public void setTxtExercicio(EddyNumericField txtExercicio) {
        this.txtExercicio = txtExercicio;
    }

    public EddyNumericField getTxtIdCompra() {
        return txtIdCompra;
    }

    public void setTxtIdCompra(EddyNumericField txtIdCompra) {
        this.txtIdCompra = txtIdCompra;
    }

    public EddyNumericField getTxtNotaFiscal() {
        return txtNotaFiscal;
    }

    public void setTxtNotaFiscal(EddyNumericField txtNotaFiscal) {
        this.txtNotaFiscal = txtNotaFiscal;
    }

    public EddyNumericField getTxtValor() {
        return txtValor;
    }

    public void setTxtValor(EddyNumericField txtValor) {
        this.txtValor = txtValor;
    }

    /**
     * Read-only field showing the key set in the constructor.
     */
    public EddyFormattedTextField getTxtid() {
        return txtid;
    }

    public void setTxtid(EddyFormattedTextField txtid) {
        this.txtid = txtid;
    }
}
