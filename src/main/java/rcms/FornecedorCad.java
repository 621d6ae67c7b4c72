/*
 * Swing form that creates, edits or only displays one FORNECEDOR row, keyed by ID_FORNECEDOR and a
 * quoted ID_ORGAO, on top of ModeloCadastro. The constructor that is used picks the mode: insert
 * mode, insert mode with a callback, or edit/consult mode. On save, salvar runs the field checks
 * in a fixed order. The base class then persists the row, using extra columns from
 * camposExtrasInserir and camposExtrasSalvar. aposInserir and aposAlterar then commit the shared
 * connection. The CNAE tab and the CEI grid tab need a stored supplier key, so leaving the
 * Cadastro tab or saving a CEI row while inserting saves the supplier first. The CEI grid methods
 * share statusGrid, posicaoEdicao and keyValCEI.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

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
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Cadastro de fornecedor/credor
 * @see   ModeloCadastro
 *
 */
public class FornecedorCad extends ModeloCadastro {

    /**
     * Database gateway used by every query, key generator and commit in this form; the
     * constructors assign it before any of them run.
     */
    private Acesso acesso;
    /**
     * Notification type for the five-argument constructor: aposInserir calls it with the generated
     * ID_FORNECEDOR and the órgão after a successful insert.
     */
    public static abstract class Callback { public abstract void acao(int novaChave, String id_orgao); }
    /**
     * Optional no-argument callback run by fechar before the panel detaches itself; set from
     * outside through setCallback.
     */
    private componente.Callback callback;
    /**
     * Identification kind chosen by selecionarMascara: 1 selects the CPF check, 2 the CNPJ check,
     * -1 any other type. It stays 0 until a type has been applied. Every one of these values is <=
     * 3, so the `pessoa <= 3` tests always reach cpfCadastrado.
     */
    private byte pessoa;
    /**
     * While true, selecionarMascara returns at once. The edit constructor keeps it true while
     * combos and stored values load, then clears it and applies the mask once. The insert
     * constructor clears it before filling the combos.
     */
    private boolean iniciando = true;
    /**
     * CNAE tab panel. Its supplier id is 0 for a new record and the loaded key in edit mode. After
     * a tab switch saves a new supplier, it becomes the generated key.
     */
    private FornecedorCnae fornecedorCnae;
    @Override
    public boolean unico() { return true; }
    /**
     * Read-only mode: the edit constructor hides the bottom button panel and aplicar refuses to
     * save.
     */
    private boolean consulta;
    /**
     * Login name of the current user; the exact value "SUPERVISOR" lifts the mandatory-PIS rule in
     * salvar.
     */
    private String usuario = "";
    /**
     * Key produced by the last camposExtrasInserir call, handed to callbackNovoRegistro by
     * aposInserir.
     */
    private int nova_chave;

    /**
     * Órgão code that scopes every FORNECEDOR and FORNECEDOR_CEI query; always passed through
     * Util.quotarStr before it is concatenated into SQL.
     */
    private String id_orgao;

    /**
     * Reads the OBRIGATORIO flag of the selected person type from FORNECEDOR_TIPO. The type id is
     * appended unquoted, so a type must be selected when this runs. It returns true only when the
     * first row's flag is exactly "S". A type with no row counts as not mandatory.
     */
    private boolean CPFCNPJobrigatorio() {
        String chave = ((CampoValor) txtTipo.getSelectedItem()).getId();
        String sql = "select OBRIGATORIO from FORNECEDOR_TIPO where ID_TIPO = " + chave;
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // No FORNECEDOR_TIPO row for the selected id means the identification is treated as
        // optional.
        if (!qry.next()) {
            return false;
        }
        return qry.getString(1).equals("S");
    }

    /**
     * Verifica a identificação (CPF/CNPJ) digitada pelo usuário.
     * Para pessoa física ou jurídica o número informado é validado; em todos
     * os casos é verificado se a identificação já está em uso em outro cadastro.
     * @return true -> O valor passou com sucesso em todas as validações
     *         false -> Foi encontrado pelo menos um problema com o valor informado
     */
    private boolean verificarIdentificacaoFornecedor() {
        // Strips spaces, dots, dashes, slashes and backslashes, so a masked "123.456.789-09" is
        // validated and compared as "12345678909".
        String val = Util.desmascarar(" .-/\\", txtCPFCNPJ.getText());
        boolean out;
        // Only kinds 1 and 2 get a check-digit test; -1 and the initial 0 fall to the else branch
        // and go straight to the duplicate check.
        if (pessoa == 1) {
            // pessoa física
            out = Util.cpfValido(val);
            if (!out) {
                JOptionPane.showMessageDialog(this, "CPF inválido!", "Atenção", JOptionPane.WARNING_MESSAGE);
            }
        } else if (pessoa == 2) {
            out = Util.cgcValido(val);
            if (!out) {
                JOptionPane.showMessageDialog(this, "CNPJ inválido!", "Atenção", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            out = true;
        }
        if(out) { // Validação de CPF/CNPJ
            // Looks for any FORNECEDOR row in the same órgão with the same stripped
            // identification. This runs for every kind, including the free 18-position format.
            String sql = "select count(*) from FORNECEDOR where CPF_CNPJ = " + Util.quotarStr(val) + " and ID_ORGAO = " + Util.quotarStr(id_orgao);
            // When editing, the record's own ID_FORNECEDOR is excluded, so re-saving an unchanged
            // record does not count as a duplicate of itself.
            if (!isInsercao()) {
                sql += " and ID_FORNECEDOR <> " + chave_primaria_valor[0];
            }
            Vector<Object[]> v =  acesso.getVector(sql);
            // count(*) yields exactly one row; its value is read through Number because the
            // driver's numeric class is not fixed here.
            if (((Number) v.get(0)[0]).intValue() != 0) {
                Util.mensagemAlerta("A identificação digitada já está sendo utilizada em outro cadastro!");
                return false;
            }
        }

        return out;
    }

    // verifica se o cpf já é usado por algum outro fornecedor
    private boolean cpfCadastrado(String cpf) {
        if (CPFCNPJobrigatorio()) {
            String ext = "";
            if (!isInsercao()) {
                ext = " AND ID_FORNECEDOR <> " + chave_primaria_valor[0];
            }
            cpf = Util.quotarStr(Util.desmascarar(".-/\\", cpf));
            int n = acesso.nItens("FORNECEDOR", "ID_ORGAO = " + Util.quotarStr(id_orgao) + " AND CPF_CNPJ = " + cpf + ext);
            return n != 0;
        }
        return false;
    }


    /**
     * Valida o dígito verificador do PIS
     */
    private boolean validarPis(String pis) {
        // Dots, dashes, spaces and slashes are stripped. Any input that does not then have exactly
        // 11 digits is rejected.
        pis = pis.replace("-", "").replace(".", "").replace(" ", "").replace("/", "");
        if (pis.matches("[0-9]{11}")) {
            // Weights for the first ten digits; the eleventh digit is the check digit compared at
            // the end.
            int aux[] = {3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
            int total = 0, resto = 0;

            for (int i = 0; i < 10; i++) {
                total += Integer.parseInt("" + pis.charAt(i)) * aux[i];
            }
            // Check digit is 11 minus the weighted sum mod 11, with 10 and 11 both mapped to 0.
            // Example: for "12345678900" the products are 3+4+27+32+35+36+35+32+27+0 = 231. 231
            // mod 11 = 0 gives 11, which maps to 0, matching the last digit, so the PIS is valid.
            resto = (11 - (total % 11));
            resto = (resto == 10 || resto == 11) ? 0 : resto;

            if (resto != Integer.parseInt("" + pis.charAt(10))) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean salvar() {
        boolean out;
        out = true;
        if (txtTipo.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar um tipo de pessoa!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!verificarIdentificacaoFornecedor()) {
            out = false;
        } else if (pessoa <= 3 && cpfCadastrado(txtCPFCNPJ.getText())) {
            JOptionPane.showMessageDialog(this, "O CPF/CNPJ digitado já foi utilizado em outro cadastro!",
                "Atenção", JOptionPane.WARNING_MESSAGE);

            out = false;
        } else if (!Util.gramaticaConfere("[0-9]{2}", Util.desmascarar(txtDDD.getMask(), txtDDD.getText()))) {
            Util.mensagemAlerta("O DDD digitado é inválido!");
            out = false;
        } else if (txtEndereco.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário digitar um endereço!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtNumero.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário digitar o número do endereço!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if(txtBairro.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário digitar um bairro!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!Util.gramaticaConfere("[0-9]{5}-[0-9]{3}", txtCEP.getText())) {
            Util.mensagemAlerta("O CEP digitado não é válido");
            out = false;
        } else if (txtCidade.getText().length() < 3) {
            JOptionPane.showMessageDialog(this, "É necessário digitar uma cidade com no mínimo 3 caracteres!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtUF.getSelectedIndex() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar uma UF!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtPis.getText().trim().length() != 0 && !validarPis(txtPis.getText())) {
            Util.mensagemAlerta("PIS Inválido!");
            out = false;
        }else if(pessoa == 1 && (txtPis.getText().trim().length() == 0) && txtTipoFornecedor.getSelectedIndex() == 0 && !usuario.equals("SUPERVISOR")) {
            Util.mensagemAlerta("É necessário digitar o PIS para o fornecedor!");
            out = false;
        }else if (txtCPFCNPJ.getText().trim().isEmpty()){
             Util.mensagemAlerta("É necessário digitar um Cód./CPF/CNPJ para o fornecedor!");
            out = false;
        } else if( fornecedorCnae.verificaCNAEPrincipal() && fornecedorCnae.getQtdCnae() > 0) {
            Util.mensagemAlerta("Atenção, favor selecionar o CNAE principal do fornecedor!");
            out = false;
        } else if( txtTipo.getSelectedIndex() != 1 && chkServidor.isSelected() ) {
            Util.mensagemAlerta("Atenção, Você clicou em servidor municipal e o tipo pessoa do fornecedor deve ser PESSOA FÍSICA!");
            out = false;
        }
        // The phone is checked last. After "()- " is removed, a non-empty value must be 6 to 9
        // digits; for example "(11) 5555-1234" with the area code typed here fails, while
        // "5555-1234" gives "55551234" and passes.
        if(out) {
        	 String telefone = Util.desmascarar("()- ", txtFone.getText());
             if(telefone.length() != 0 && !Util.gramaticaConfere("[0-9]{6,9}", telefone)) {
                 Util.mensagemAlerta("O telefone digitado é inválido!");
                 out = false;
             } else if(telefone.length() == 0) {
                  // With an empty phone the method returns the user's confirmation directly, so
                  // answering no cancels the save without any error message.
                  return Util.confirmado("O campo telefone é um opcional para o envio ao TCE. " +
                  "Se ele não for preenchido, não será enviado!\nTem certeza de que deseja salvá-lo em branco?");
             }
        }
       
        return out;
    }

    @Override
    protected CampoValor[] camposExtrasInserir() {
        CampoValor[] out;

        out = new CampoValor[2];
        out[0] = new CampoValor();
        out[0].setCampoValor("ID_ORGAO", id_orgao);

        nova_chave = acesso.gerarChave("FORNECEDOR", "ID_FORNECEDOR", "ID_ORGAO = " + Util.quotarStr(id_orgao));
        // The second key part is kept already quoted. The edit constructor and preencherGridCEI
        // put chave_primaria_valor[1] straight into SQL in this same form.
        super.setChaveValor(new String[]{nova_chave + "", Util.quotarStr(id_orgao)});
        // Reading the key back keeps the local copy aligned with the base class; the duplicate
        // checks and CEI inserts read chave_primaria_valor[0].
        chave_primaria_valor = super.getChaveValor();
        txtCodigo.setText(chave_primaria_valor[0]);

        out[1] = new CampoValor();
        out[1].setCampoValor("ID_FORNECEDOR", Integer.toString(nova_chave));

        return out;
    }

    @Override
    protected CampoValor[] camposExtrasSalvar() {
        CampoValor[] out;

        out = new CampoValor[3];
        out[0] = new CampoValor();
        out[0].setCampoValor("COMP_ALTERACAO", Funcao.getCompetenciaHoje(acesso) + "");

        String servidor = chkServidor.isSelected() ? "S" : "N";
        out[1] = new CampoValor();
        out[1].setCampoValor("SERVIDOR", servidor);

        String autorizado = chkAutorizado.isSelected() ? "S" : "N";
        out[2] = new CampoValor();
        out[2].setCampoValor("AUTORIZADO", autorizado);

        return out;
    }

    /**
     * Fills the three fixed combos. The edit constructor calls this before inserirValoresCampos,
     * so the stored type, state and kind can be matched to existing entries.
     */
    private void preencherCombo() {
        preencherTipoPessoa();
        preencherUF();
        preencherTipoFornecedor();
    }


    @Override
    protected void aposInserir() {
        if (callbackNovoRegistro != null) {
            callbackNovoRegistro.acao(nova_chave, id_orgao);
        }
        txtCodigo.setText(getChaveValor()[0]);

        salvarDadosComplementares();
    }

    /**
     * After an update, only the commit of the shared connection is needed.
     */
    @Override
    protected void aposAlterar() {
        salvarDadosComplementares();
    }

    /**
     * Confirma a transação dos dados complementares.
     */
    private void salvarDadosComplementares() {
        // Commits whatever is pending on the connection held by acesso. If the commit throws, it
        // attempts a rollback, ignoring any error from the rollback itself, and then reports the
        // original failure.
        Connection c = acesso.getConexao();
        try {
            c.commit();
        } catch (Exception ex) {
            try {
                c.rollback();
            } catch (SQLException ex1) {
            }
            Util.erro("Falha ao salvar dados complementares.", ex);
        }
    }

    /**
     * In edit mode the code field is filled from the loaded key rather than left to the field
     * mapping.
     */
    private void aoExibirAlterar() {
        txtCodigo.setText(chave_primaria_valor[0]);
    }

    private void aoExibirInserir() {
    }

    /**
     * Loads FORNECEDOR_TIPO ordered by ID_TIPO. Each entry shows NOME and carries ID_TIPO as its
     * id. CPFCNPJobrigatorio reads the id; selecionarMascara reads the shown name.
     */
    private void preencherTipoPessoa() {
        String sql = "SELECT ID_TIPO, NOME FROM FORNECEDOR_TIPO ORDER BY 1";
        Vector matriz = new Vector();
        acesso.getMatrizPura(sql, matriz);
        Object[] lin;
        for (int i=0; i<matriz.size(); i++) {
            lin = (Object[]) matriz.get(i);
            txtTipo.addItem(new CampoValor(lin[1].toString(), lin[0].toString()));
        }
    }
    /**
     * The 27 state codes in display order; preencherUF puts a blank entry first, so each code sits
     * one index higher in txtUF.
     */
    private String[] UFs = {"AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO",
        "MA", "MG", "MS", "MT", "PA", "PB", "PE", "PI", "PR", "RJ",
        "RN", "RS", "RO", "RR", "SC", "SE", "SP", "TO"};
    /**
     * Set only by the five-argument constructor; null otherwise, in which case aposInserir skips
     * the notification.
     */
    private Callback callbackNovoRegistro;
    /**
     * Local copy of [ID_FORNECEDOR, quoted ID_ORGAO]. The edit constructor sets it from its
     * argument; in insert mode camposExtrasInserir fills it.
     */
    private String[] chave_primaria_valor;

    /**
     * Prepares the form for another record after "Salvar & Novo". It clears all fields and drops
     * the base key. It stamps today's date, resets the CNAE tab to supplier 0 and empties the CEI
     * grid with its key list. It then opens a blank CEI row.
     */
    private void novoRegistro() {
        Util.limparCampos(pnlCorpo);
        txtTipo.requestFocus();
        super.setChaveValor(null);
        txtDtInclusao.setText(Util.hoje());
        fornecedorCnae.setId_fornecedor(0);
        // editCellAt(-1, -1) stops any cell edit in progress before the rows it belongs to are
        // removed.
        tblCEI.editCellAt(-1, -1);
        eddyModel.clearRows();
        eddyModel.fireTableDataChanged();
        keyValCEI = new Vector();
        // The status is forced to NAVEGACAO before inserirCEI, so inserirCEI does not call
        // cancelarCEI against a row index that no longer exists.
        alterarStatusGrid(StatusGrid.NAVEGACAO);
        inserirCEI();
        aoExibirInserir();
    }

    /**
     * The leading blank entry lets the combo start with no state, which salvar treats as missing.
     */
    private void preencherUF() {
        txtUF.addItem(new CampoValor("", ""));
        for (int i = 0; i < UFs.length; i++) {
            txtUF.addItem(new CampoValor(UFs[i], UFs[i]));
        }
    }

    /**
     * Two kinds with ids "N" and "S"; index 0 (FORNECEDOR) is the kind for which salvar can demand
     * a PIS.
     */
    private void preencherTipoFornecedor() {
        txtTipoFornecedor.addItem(new CampoValor("FORNECEDOR", "N"));
        txtTipoFornecedor.addItem(new CampoValor("CREDOR", "S"));
    }

    /**
     * Re-applies the CPF/CNPJ mask and the pessoa kind whenever the type selection changes, and
     * shows the passport field only for the special identification type. It returns early during
     * construction and when nothing is selected.
     */
    private void selecionarMascara() {
        if (iniciando) {
            return;
        }
        // The current digits are captured under the old mask before the mask changes and are
        // written back at the end. Switching type keeps what was typed, laid out in the new mask.
        String old_val = Util.desmascarar(txtCPFCNPJ.getMask(), txtCPFCNPJ.getText()).trim();
        if (txtTipo.getSelectedItem() == null) {
            return;
        }

        String val = ((CampoValor) txtTipo.getSelectedItem()).getValor();
        val = val.toUpperCase();
        // Matching on fragments leaves out the accented letter, so "PESSOA JURÍDICA" and "PESSOA
        // FÍSICA" match with or without the accent. The legal-entity test runs first.
        if (val.contains("JUR") && val.contains("DICA") && val.contains("PESSOA")) {
            txtCPFCNPJ.setMask("##.###.###/####-##");
            pessoa = 2;
        } else if (val.contains("F") && val.contains("SICA") && val.contains("PESSOA")) {
            txtCPFCNPJ.setMask("###.###.###-##");
            pessoa = 1;
        } else {
            // Any other type gets an 18-position numeric mask and kind -1. The identification then
            // skips the CPF/CNPJ check digits but still goes through the duplicate checks.
            StringBuilder mask, texto;
            mask = new StringBuilder(18);
            texto = new StringBuilder(18);
            for (int i = 1; i <= 18; i++) {
                mask.append("#");
                texto.append("0");
            }
            txtCPFCNPJ.setMask(null);
            txtCPFCNPJ.setMask(mask.toString());
            pessoa = -1;
            txtCPFCNPJ.setText(texto.toString());
        }

        // Exact, case-sensitive comparison with the type name. For that type the identification
        // label reads NIF and the passport label and field appear.
        boolean isIdentificacaoEspecial = ((CampoValor) txtTipo.getSelectedItem()).getValor().equals("IDENTIFICAÇÃO ESPECIAL (SEM CPF/CNPJ)");
        lblCPFCNPJ.setText(isIdentificacaoEspecial ? "NIF:" : "CPF/CNPJ:");
        lblPassaporte.setVisible(isIdentificacaoEspecial);
        txtPassaporte.setVisible(isIdentificacaoEspecial);

        txtCPFCNPJ.setText(old_val);
     }

    /**
     * Insert-mode constructor: the base gets no key, so the first save inserts. initComponents
     * adds the Cadastro tab first, then the CNAE tab is added here and the CEI tab by
     * iniciarTabelaCEI. This keeps Cadastro at index 0, which abaAlternada relies on.
     */
    public FornecedorCad(Acesso a, String id_orgao, String usuario) {
        super(a, "FORNECEDOR", new String[]{"ID_FORNECEDOR", "ID_ORGAO"}, null);

        initComponents();

        this.fornecedorCnae = new FornecedorCnae(a,id_orgao,false);
        jTabbedPane1.add("Cnae", fornecedorCnae);
        setRoot(pnlCorpo);
        this.id_orgao = id_orgao;
        this.usuario = usuario;
        acesso = a;
        // Cleared before the combos are filled, so mask handling is already live when the first
        // type becomes selected.
        iniciando = false;
        preencherCombo();
        aoExibirInserir();
        iniciarTabelaCEI();
        txtDtInclusao.setText(Util.hoje());
        lblPassaporte.setVisible(false);
        txtPassaporte.setVisible(false);

        if (chave_primaria_valor != null && chave_primaria_valor.length > 0) {
            chkAutorizado.setSelected(Funcao.isFornecedorAutorizado(acesso, Integer.parseInt(chave_primaria_valor[0]), id_orgao));
        }
    }

    /**
     * Insert mode with a new-record callback. "Salvar & Novo" is disabled, so the form saves a
     * single record and reports its key through callbackNovoRegistro. The competencia argument is
     * not used here.
     */
    public FornecedorCad(Acesso acesso, Callback callbackNovoRegistro, String id_orgao, int competencia, String usuario) {
        this(acesso, id_orgao, usuario);
        this.callbackNovoRegistro = callbackNovoRegistro;
        btnIncluir.setEnabled(false);
        this.usuario = usuario;
        
    }

    /**
     * Edit or consult constructor. chaves holds [ID_FORNECEDOR, quoted ID_ORGAO], and the first
     * element must parse as an integer for the CNAE tab. In consult mode the bottom buttons are
     * hidden and aplicar refuses to save. Combos are filled before stored values load, and the
     * mask is applied only once everything has loaded.
     */
    public FornecedorCad(Acesso a, String[] chaves, String id_orgao, boolean consulta, String usuario) {
        super(a, "FORNECEDOR", new String[]{"ID_FORNECEDOR", "ID_ORGAO"}, chaves);

        initComponents();

        this.fornecedorCnae = new FornecedorCnae(a,id_orgao,consulta);
        jTabbedPane1.add("CNAE", fornecedorCnae);
        fornecedorCnae.setId_fornecedor(new Integer(chaves[0]));
        setRoot(pnlCorpo);
        this.id_orgao = id_orgao;
        this.consulta = consulta;
        this.usuario = usuario;

        if(consulta) {
            pnlBaixo.setVisible(false);
        }

        acesso = a;
        chave_primaria_valor = chaves;
        lblPassaporte.setVisible(false);
        txtPassaporte.setVisible(false);
        try {
            preencherCombo();
            inserirValoresCampos();
            aoExibirAlterar();

            // SERVIDOR is read with its own query because the checkbox has no column name for the
            // base loader; any value except "S" leaves it unticked.
            chkServidor.setSelected(Util.extrairStr(acesso.getPrimeiroValorStr(acesso.getConexao(), "select SERVIDOR from FORNECEDOR where ID_FORNECEDOR = "+chave_primaria_valor[0]+" and ID_ORGAO = "+chave_primaria_valor[1])).equals("S"));

            iniciando = false;
            selecionarMascara(); // necessário para consertar a máscara do CPF/CNPJ
            iniciarTabelaCEI();
            // CEI rows are loaded only after iniciarTabelaCEI has built the model and the table.
            preencherGridCEI();

            chkAutorizado.setSelected(Funcao.isFornecedorAutorizado(acesso, Integer.parseInt(chave_primaria_valor[0]), id_orgao));
        } catch (Exception ex) {
            Util.erro("Falha ao preencher valores. Erro: "+ex.getMessage(), "ERRO");
        }
    }

    @Override
    public boolean aplicar() {
        if (consulta) {
          return false;
        } else {
            return super.aplicar();
        }
    }


    /**
     * Runs on every tab change. Leaving the Cadastro tab (index 0) while inserting forces salvar
     * and then a base save. On success the CNAE tab gets the new supplier id; on failure the
     * Cadastro tab is selected again. Both child tabs need an existing supplier key.
     */
    private void abaAlternada(){
        if (jTabbedPane1.getSelectedIndex() != 0) {
        // Em caso de inserção
            if (isInsercao()) {
            // Salva o cadastro caso o usuário alterne entre as abas
                if (salvar()) {
                    if( super.aplicar() ){
                        // The first key element is the generated ID_FORNECEDOR as text; it is
                        // parsed here for the CNAE tab.
                        int id_fornecedor = new Integer(super.getChaveValor()[0]);
                        fornecedorCnae.setId_fornecedor(id_fornecedor);
                    }
                } else {
                    // volta pra aba Cadastro
                    jTabbedPane1.setSelectedIndex(0);
                }
            }
        }
    }

    /**
     * Hides the panel and removes it from its container; this is not Window.dispose and closes no
     * window.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    @Override
    public void fechar() {
        if (getCallback() != null) {
            getCallback().acao();
        }
        dispose();
    }

    public componente.Callback getCallback() {
        return callback;
    }

    public void setCallback(componente.Callback callback) {
        this.callback = callback;
    }

    /**
     * Moves focus to the next component when Enter is pressed. It compares the key character with
     * VK_ENTER, both 10 for Enter, and assumes the panel sits inside a Window.
     */
    private void proximoFoco(char tecla) {
        if (tecla == KeyEvent.VK_ENTER) {
            Component c = ((Window) getTopLevelAncestor()).getFocusOwner();
            c.transferFocus();
        }
    }

    @Override
    protected void eventoF12() {
        btnCancelarActionPerformed(null);
    }

    @Override
    protected void eventoF7() {
        btnSalvarActionPerformed(null);
    }

    @Override
    protected void eventoF3() {
        btnIncluirActionPerformed(null);
    }

    // --------------------------------------------
    // inicio dos comandos para a tabela de CEI's
    // --------------------------------------------
    private String gridCEI_sql =
            "SELECT C.CEI, C.ATIVO, c.ID_CEI \n" +
            "from FORNECEDOR_CEI C";
    /**
     * Key column name list; each grid row's key is kept as a String[] with one element in
     * keyValCEI.
     */
    private String[] keyCEI = {"ID_CEI"};
    private EddyTableModel eddyModel;
    private JTable tblCEI;
    /**
     * Runs in step with the grid: entry i holds the ID_CEI of grid row i. Inserts add at the
     * edited index and deletes remove at the same index, keeping the two aligned.
     */
    private Vector keyValCEI = new Vector();
    /**
     * Editor for the Ativo column, holding SIM with id "S" and NÃO with id "N"; salvarCEI stores
     * the id.
     */
    private final JComboBox editorAtivo = new JComboBox();
    private final JTextField editorCEI = new JTextField();
    /**
     * Index of the row being inserted, edited or removed; -1 after a reload.
     */
    private int posicaoEdicao = -1;
    /**
     * Current grid mode; it decides what teclaPrecionada does with each key.
     */
    private StatusGrid statusGrid;
    /**
     * Copy of a row's cell data taken when editing starts, written back if the edit is cancelled.
     */
    private EddyTableModel.Row linhaAntiga;

    /**
     * NAVEGACAO is plain browsing, INSERCAO means a new unsaved row is open, and ALTERACAO means
     * an existing row is being edited.
     */
    enum StatusGrid {

        INSERCAO, ALTERACAO, NAVEGACAO
    }

    /**
     * Inicializa a tabela que exibe os CEI's.
     */
    private void iniciarTabelaCEI() {
        alterarStatusGrid(StatusGrid.NAVEGACAO);


        // define os parâmetros iniciais da tabela
        tblCEI = new javax.swing.JTable();
        tblCEI.setFont(new Font("Dialog", Font.PLAIN, 11));
        tblCEI.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTabbedPane1.addTab("CEI", new JScrollPane(tblCEI));
        eddyModel = new EddyTableModel();

        // configura as colunas
        EddyTableModel.Column c;
        c = new EddyTableModel.Column();
        c.setColumn("CEI");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Ativo");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        



        // configura as células e larguras de cada coluna da tabela
        tblCEI.setModel(eddyModel);
        // One width per model column; the loop indexes this array, so it must keep one entry for
        // each column added above.
        int tamanhoColunas[] = {150, 90}; 
        for (int i = 0; i < tblCEI.getColumnModel().getColumnCount(); i++) {
            tblCEI.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblCEI.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        // Column 0 is edited as free text and column 1 through the SIM/NÃO combo.
        tblCEI.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(editorCEI));
        tblCEI.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(editorAtivo));


        // tamanho da fonte dos componentes
        editorCEI.setFont(tblCEI.getFont());
        editorAtivo.setFont(tblCEI.getFont());


        // preenche os combos da tabela
        preencherComboCEI();

        // adiciona eventos necessários na tabela
        tblCEI.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                teclaPrecionada(evt);
            }
        });

        // se estiver inserindo, já deve adicionar uma nova linha
        if (isInsercao()) {
            inserirCEI();
        }
    }

    /**
     * Preenche os valores usados para ser campo de seleção da tabela que exibe os CEI's.
     */
    private void preencherComboCEI() {
        editorAtivo.removeAllItems();

        CampoValor cv = new CampoValor("SIM", "S");
        editorAtivo.addItem(cv);
        cv = new CampoValor("NÃO", "N");
        editorAtivo.addItem(cv);

    }

    /**
     * Preenche os CEI's na tabela.
     */
    private void preencherGridCEI() {
        eddyModel.clearRows();
        StatusGrid statusGrid = this.statusGrid;
        this.statusGrid = StatusGrid.NAVEGACAO;
        posicaoEdicao = -1;
        String sql = gridCEI_sql + "\n" +
                "where c.ID_ORGAO = "+Util.quotarStr(id_orgao)+" AND c.ID_FORNECEDOR = " + chave_primaria_valor[0];
        Vector qry = acesso.getVector(sql);
        // The query runs once just to see whether any rows exist; only then is the key list
        // replaced and the grid filled.
        if (qry.size() > 0) {
            keyValCEI = new Vector();
            ModeloAbstratoBusca.preencherGrid(acesso, eddyModel, sql, keyCEI, keyValCEI);
        }
        aposPreencherGrid();

        // An empty grid always gets a blank insertion row, so the first CEI can be typed straight
        // away.
        if (eddyModel.getRowCount() == 0) {
            inserirCEI();
        }
    }

    /**
     * Rewrites column 1 for display: "S" becomes SIM and any other stored value becomes NÃO. The
     * model then redraws once.
     */
    private void aposPreencherGrid() {
        String val, out;

        for (int i = 0; i < eddyModel.getRowCount(); i++) {

            // exibe S/N como SIM/NÃO
            val = Util.extrairStr(eddyModel.getCellAt(i, 1).getData());
            if (val.equals("S")) {
                out = "SIM";
            } else {
                out = "NÃO";

            }
            eddyModel.setValueAt(out, i, 1);
        }

        eddyModel.fireTableDataChanged();
    }

    /**
     * Key dispatcher for the CEI grid, checked in order. Down on the last row while browsing opens
     * a new row; with 3 rows and row 2 selected, 2 + 1 equals 3. Up or Down on the row being
     * edited saves it, and Escape cancels an open row. Delete while browsing removes the row. Any
     * other key except Tab, arrows and Escape starts editing the selected row.
     */
    private void teclaPrecionada(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN && eddyModel.getRowCount() == tblCEI.getSelectedRow() + 1 && statusGrid == StatusGrid.NAVEGACAO) {
            inserirCEI();
        } else if ((evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) && (statusGrid == StatusGrid.INSERCAO || statusGrid == StatusGrid.ALTERACAO) && posicaoEdicao == tblCEI.getSelectedRow()) {
            salvarCEI();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && statusGrid != StatusGrid.NAVEGACAO) {
            cancelarCEI();
        } else if (statusGrid == StatusGrid.NAVEGACAO && evt.getKeyCode() == KeyEvent.VK_DELETE && eddyModel.getRowCount() > 0) {
            removerCEI();
        } else if (statusGrid == StatusGrid.NAVEGACAO && eddyModel.getRowCount() > 0 && (evt.getKeyCode() != KeyEvent.VK_TAB && evt.getKeyCode() != KeyEvent.VK_UP && evt.getKeyCode() != KeyEvent.VK_DOWN && evt.getKeyCode() != KeyEvent.VK_ESCAPE && evt.getKeyCode() != KeyEvent.VK_LEFT && evt.getKeyCode() != KeyEvent.VK_RIGHT)) {
            alterarCEI();
        }
    }

    // funções relacionadas com o grid
    private void inserirCEI() {
        if (statusGrid != StatusGrid.NAVEGACAO) {
            cancelarCEI();
        }

        EddyTableModel.Row row = eddyModel.addRow();



        // The new row is the last one; with 2 existing rows posicaoEdicao becomes 2.
        posicaoEdicao = eddyModel.getRowCount() - 1;
        eddyModel.fireTableRowsInserted(posicaoEdicao, posicaoEdicao);
        row.setRowEditable(true);
        row.setRowForeground(CorTabela.CorInsercao);
        tblCEI.setRowSelectionInterval(posicaoEdicao, posicaoEdicao);
        tblCEI.setEditingRow(posicaoEdicao);
        alterarStatusGrid(StatusGrid.INSERCAO);
        editorCEI.requestFocus();
        tblCEI.requestFocus();
    }

    /**
     * Saves the open CEI row. permitirCadastroCEI first makes sure the supplier exists, saving it
     * when still inserting. The row then has to pass three checks: a SIM/NÃO choice, a non-blank
     * CEI and at most 25 characters. New rows are inserted with a fresh ID_CEI; edited rows are
     * updated by their stored key. The row is then redrawn as saved and the grid returns to
     * browsing.
     */
    private void salvarCEI() {
        if (!permitirCadastroCEI()) {
            return;
        }
        try {
            // Stopping the editor pushes the typed text into the model before it is read. Any
            // exception, such as no editor being active, is ignored.
            tblCEI.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        if (editorAtivo.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "Selecione se a CEI esta ativa ou não.", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 0)).equals("")) {
            JOptionPane.showMessageDialog(this, "Informe o número do CEI.", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }

        String sql = null;
        String[] chave;
        String ativo = ((CampoValor) editorAtivo.getSelectedItem()).getId();

        
        String cei = Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 0));


        if(cei.length() > 25) { // Valida o tamanho do CEI.
            Util.mensagemAlerta("Tamanho do campo CEI aceita somente 25 characteres ");
            return;
        }

        if (statusGrid == StatusGrid.INSERCAO) {
            // The empty filter makes the ID_CEI sequence span the whole table rather than one
            // órgão.
            int id_cei = acesso.gerarChave("FORNECEDOR_CEI", "ID_CEI", "");
            sql = "INSERT INTO FORNECEDOR_CEI (ID_CEI, ID_FORNECEDOR, ID_ORGAO, CEI, ATIVO) VALUES ("
                    + id_cei + ", "
                    + Integer.parseInt(chave_primaria_valor[0]) + ", "
                    + Util.quotarStr(id_orgao) + ", "                                    
                    + Util.quotarStr(cei) + ", "                                 
                    + Util.quotarStr(ativo) + ")";
            System.out.println("SQL para inserir: " + sql);
            chave = new String[keyCEI.length];
            chave[0] = id_cei + "";
            // The key is inserted at the row's own index so keyValCEI stays aligned with the grid.
            keyValCEI.add(posicaoEdicao, chave);
        } else if (statusGrid == StatusGrid.ALTERACAO) {
            chave = (String[]) keyValCEI.get(posicaoEdicao);


            sql = "update FORNECEDOR_CEI SET ATIVO = " + Util.quotarStr(ativo) + ", "
                    + "CEI = " + Util.quotarStr(cei) + " WHERE ID_CEI = " + chave[0];

            keyValCEI.set(posicaoEdicao, chave);
            System.out.println("SQL para alterar: " + sql);
        }
        if (!acesso.executarSQL(sql)) {
            Util.erro("Falha ao salvar retenção.", acesso.getUltimaMensagem());
        }
        EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
        // The model keeps the SIM/NÃO text for display, while the database received the "S"/"N"
        // id.
        eddyModel.setValueAt(ativo.equals("S") ? "SIM" : "NÃO", posicaoEdicao, 1);
        row.setRowEditable(false);
        row.setRowBackground(null);
        row.setRowForeground(null);



        eddyModel.fireTableRowsUpdated(posicaoEdicao, posicaoEdicao);

        alterarStatusGrid(StatusGrid.NAVEGACAO);
    }

    /**
     * Starts editing the selected row. It records the row as posicaoEdicao and snapshots its cells
     * into linhaAntiga for cancelling. It preselects the Ativo editor and copies the CEI text into
     * the text editor. With no row selected, it only warns.
     */
    private void alterarCEI() {
        if (tblCEI.getSelectedRow() != -1) {
            EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao = tblCEI.getSelectedRow());
            linhaAntiga = new EddyTableModel.Row(row.getCellCount());
            for (int i = 0; i < row.getCellCount(); i++) {
                linhaAntiga.setCellData(i, row.getCell(i).getData());
            }
            // The first letter of the displayed SIM or NÃO, "S" or "N", is handed to
            // Util.selecionarItemCombo to preselect the matching editor entry.
            Util.selecionarItemCombo(
                    Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 1)).substring(0, 1),
                    editorAtivo);
            editorCEI.setText(Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 0)));



            row.setRowEditable(true);
            row.setRowForeground(CorTabela.CorAlteracao);
            tblCEI.setEditingRow(posicaoEdicao);
            alterarStatusGrid(StatusGrid.ALTERACAO);
            tblCEI.requestFocus();
        }else{
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Discards the open row: an unsaved insertion is removed, and an edited row gets its snapshot
     * cells back and becomes read-only. Browsing mode is restored before the empty-grid check, so
     * the inserirCEI call cannot cancel again and loop.
     */
    private void cancelarCEI() {
        tblCEI.editCellAt(-1, -1);
        if (statusGrid != StatusGrid.ALTERACAO) {
            eddyModel.removeRow(posicaoEdicao);
        } else {
            EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
            for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
                row.setCellData(i, linhaAntiga.getCell(i).getData());
            }
            eddyModel.fireTableDataChanged();
            row.setRowEditable(false);
            row.setRowForeground(null);
            eddyModel.fireTableRowsUpdated(posicaoEdicao, posicaoEdicao);
        }
        alterarStatusGrid(StatusGrid.NAVEGACAO);
        if (eddyModel.getRowCount() == 0) {
            inserirCEI();
        }
    }

    /**
     * Deletes the selected CEI after a Sim/Não confirmation. The key is looked up at the selected
     * index and the FORNECEDOR_CEI row is deleted by ID_CEI. Only if the DELETE succeeds are the
     * key and the grid row removed, so the two lists stay the same length.
     */
    private void removerCEI() {
        String[] chave;
        if (tblCEI.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);

        } else {
            if (statusGrid != StatusGrid.INSERCAO && statusGrid != StatusGrid.ALTERACAO) {
                String[] opcoes = {"Sim", "Não"};
                // Option 0 is "Sim"; "Não" or closing the dialog (-1) abandons the removal.
                if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) != 0) {
                    return;
                }
                chave = (String[])keyValCEI.get(posicaoEdicao = tblCEI.getSelectedRow());
                String sql = "DELETE FROM FORNECEDOR_CEI WHERE ID_CEI = " + chave[0];
                System.out.println("SQL para remover retencao: " + sql);
                if (acesso.executarSQL(sql)) {
                    // The key and the grid row below are removed only when the DELETE succeeds.
                    keyValCEI.remove(posicaoEdicao);
                } else {
                    Util.erro("Falha ao remover: ", acesso.getUltimaMensagem());
                    return;
                }
            }
            tblCEI.editCellAt(-1, -1);
            // In browsing mode this removes the grid row at the same index as the key just
            // removed.
            if (statusGrid != StatusGrid.ALTERACAO) {
                eddyModel.removeRow(posicaoEdicao);

            } else {
                EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
                for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
                    row.setCellData(i, linhaAntiga.getCell(i).getData());
                }
                eddyModel.fireTableDataChanged();
                row.setRowEditable(false);
                row.setRowForeground(null);
                eddyModel.fireTableRowsUpdated(posicaoEdicao, posicaoEdicao);
            }
            alterarStatusGrid(StatusGrid.NAVEGACAO);
        }
    }

    /**
     * CEI rows reference ID_FORNECEDOR, so a supplier still being inserted is first validated with
     * salvar. It is then inserted through the base insert SQL, and aposInserir notifies the
     * callback and commits. txtNumero is locked afterwards. A validation failure returns false and
     * salvarCEI stops without saving the row.
     */
    private boolean permitirCadastroCEI() {
        String sql;
        if (isInsercao()) {
            if (salvar()) {
                sql = getSqlInsercao();
                acesso.executarSQL(sql);
                aposInserir();
                txtNumero.setEditable(false);
                txtNumero.setFocusable(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Records the new grid mode; the switch branches hold no code, so the assignment is the only
     * effect.
     */
    private void alterarStatusGrid(StatusGrid statusGrid) {
        this.statusGrid = statusGrid;
        switch (statusGrid) {
            case INSERCAO:
                
                break;
            case ALTERACAO:

                break;
            case NAVEGACAO:

                break;
        }
    }
    // ------------------------------------------
    // fim dos comandos para a tabela de CEI's
    // ------------------------------------------

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        pnlTopo = new JPanel();
        jLabel8 = new JLabel();
        jSeparator6 = new JSeparator();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();
        labAjuda1 = new EddyLinkLabel();
        jScrollPane2 = new JScrollPane();
        pnlCorpo = new JPanel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        txtNome = new JTextField();
        txtCodigo = new EddyNumericField();
        txtTipo = new JComboBox();
        jLabel24 = new JLabel();
        lblCPFCNPJ = new JLabel();
        txtCPFCNPJ = new EddyFormattedTextField();
        txtDDD = new EddyFormattedTextField();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        txtEndereco = new JTextField();
        txtBairro = new JTextField();
        jLabel22 = new JLabel();
        jLabel25 = new JLabel();
        txtCidade = new JTextField();
        jLabel27 = new JLabel();
        txtCodBanco = new EddyNumericField();
        jLabel28 = new JLabel();
        txtAgencia = new EddyFormattedTextField();
        txtConta = new JTextField();
        jLabel29 = new JLabel();
        jLabel31 = new JLabel();
        txtTipoFornecedor = new JComboBox();
        jLabel32 = new JLabel();
        txtFantasia = new JTextField();
        jLabel33 = new JLabel();
        jLabel36 = new JLabel();
        txtEmail = new JTextField();
        jLabel37 = new JLabel();
        txtUrl = new JTextField();
        jLabel38 = new JLabel();
        txtInscMunicipal = new JTextField();
        jLabel39 = new JLabel();
        txtInscEstadual = new JTextField();
        txtFone = new JTextField();
        txtFax = new JTextField();
        jLabel41 = new JLabel();
        jScrollPane3 = new JScrollPane();
        txtHistorico1 = new JTextArea();
        jScrollPane4 = new JScrollPane();
        txtHistorico2 = new JTextArea();
        jLabel42 = new JLabel();
        jLabel43 = new JLabel();
        txtInscInss = new JTextField();
        jLabel21 = new JLabel();
        txtNumero = new EddyNumericField();
        jLabel23 = new JLabel();
        txtCEP = new EddyFormattedTextField();
        jLabel26 = new JLabel();
        txtUF = new JComboBox();
        jLabel34 = new JLabel();
        txtPis = new JTextField();
        jLabel30 = new JLabel();
        txtSalario = new JTextField();
        txtDtInclusao = new EddyFormattedTextField();
        jLabel17 = new JLabel();
        chkServidor = new JCheckBox();
        lblPassaporte = new JLabel();
        txtPassaporte = new JTextField();
        chkAutorizado = new JCheckBox();
        jTabbedPane1 = new JTabbedPane();

        // Focus on the panel itself is forwarded to the person-type combo, the first field to
        // fill.
        addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        setLayout(new java.awt.BorderLayout());

        pnlTopo.setBackground(new java.awt.Color(250, 250, 250));
        pnlTopo.setFocusable(false);
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 25));

        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setForeground(new java.awt.Color(0, 102, 204));
        jLabel8.setText("Dados do fornecedor/credor");
        jLabel8.setPreferredSize(new java.awt.Dimension(118, 18));

        jSeparator6.setForeground(new java.awt.Color(0, 102, 204));

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jSeparator6, GroupLayout.DEFAULT_SIZE, 725, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 1, Short.MAX_VALUE))
        );

        add(pnlTopo, java.awt.BorderLayout.NORTH);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setForeground(new java.awt.Color(0, 102, 204));

        btnSalvar.setBackground(new java.awt.Color(250, 250, 250));
        btnSalvar.setFont(new Font("Dialog", 0, 10));
        // Icons load from /img on the classpath; a missing image gives a null URL and construction
        // fails.
        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/img/save.png"))); // NOI18N
        btnSalvar.setMnemonic('F');
        // The F-key shown in each label is handled through the eventoF3, eventoF7 and eventoF12
        // overrides, not by the mnemonic.
        btnSalvar.setText("F7-Salvar & Fechar");
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new Font("Dialog", 0, 10));
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/img/action_delete.png"))); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setToolTipText("F12 Cancelar & Fechar");
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(250, 250, 250));
        btnIncluir.setFont(new Font("Dialog", 0, 10));
        btnIncluir.setIcon(new ImageIcon(getClass().getResource("/img/save_new.png"))); // NOI18N
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("F3-Salvar & Novo");
        btnIncluir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });
        btnIncluir.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnIncluirKeyPressed(evt);
            }
        });

        labAjuda1.setBackground(new java.awt.Color(255, 255, 255));
        labAjuda1.setIcon(new ImageIcon(getClass().getResource("/img/ajuda_16.png"))); // NOI18N
        labAjuda1.setText("Ajuda");
        labAjuda1.setFont(new Font("Dialog", 0, 11));
        labAjuda1.setName(""); // NOI18N
        labAjuda1.setOpaque(false);
        labAjuda1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labAjuda1MouseClicked(evt);
            }
        });

        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));

        jLabel15.setFont(new Font("Dialog", 0, 11));
        jLabel15.setText("Código:");

        jLabel16.setFont(new Font("Dialog", 1, 11));
        jLabel16.setForeground(new java.awt.Color(255, 0, 0));
        jLabel16.setText("Nome/Razão social:");

        txtNome.setFont(new Font("Dialog", 1, 11));
        txtNome.setForeground(new java.awt.Color(255, 0, 0));
        txtNome.setName("NOME"); // NOI18N
        txtNome.setPreferredSize(new java.awt.Dimension(69, 21));
        txtNome.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNomeKeyPressed(evt);
            }
        });

        // Read-only: the code is shown from the loaded or generated key, never typed.
        txtCodigo.setEditable(false);
        txtCodigo.setDecimalFormat("");
        txtCodigo.setFont(new Font("Dialog", 0, 11));
        txtCodigo.setIntegerOnly(true);
        txtCodigo.setName(""); // NOI18N
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });

        txtTipo.setBackground(new java.awt.Color(255, 255, 251));
        txtTipo.setFont(new Font("Dialog", 0, 11));
        txtTipo.setName("ID_TIPO"); // NOI18N
        // Every selection change re-runs selecionarMascara, which swaps the CPF/CNPJ mask and the
        // passport field.
        txtTipo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTipoActionPerformed(evt);
            }
        });
        txtTipo.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTipoKeyPressed(evt);
            }
        });

        jLabel24.setFont(new Font("Dialog", 0, 11));
        jLabel24.setText("Tipo de pessoa:");

        lblCPFCNPJ.setFont(new Font("Dialog", 1, 11));
        lblCPFCNPJ.setText("CPF/CNPJ:");

        txtCPFCNPJ.setFont(new Font("Dialog", 1, 11));
        // Neutral 18-position mask used until a person type has been applied.
        txtCPFCNPJ.setMask("##################");
        txtCPFCNPJ.setName("CPF_CNPJ"); // NOI18N
        // Leaving the field warns about a duplicate identification without blocking; salvar
        // repeats the check and does block.
        txtCPFCNPJ.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCPFCNPJFocusLost(evt);
            }
        });
        txtCPFCNPJ.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCPFCNPJKeyPressed(evt);
            }
        });


        txtDDD.setFont(new Font("Dialog", 0, 11));
        // salvar unmasks this field with the same mask and then demands exactly two digits.
        txtDDD.setMask("(##)");
        txtDDD.setName("FONE_DDD"); // NOI18N
        txtDDD.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDDDKeyPressed(evt);
            }
        });

        jLabel18.setFont(new Font("Dialog", 0, 11));
        jLabel18.setText("DDD:");

        jLabel19.setFont(new Font("Dialog", 0, 11));
        jLabel19.setText("Fone:");

        jLabel20.setFont(new Font("Dialog", 0, 11));
        jLabel20.setText("Endereço:");

        txtEndereco.setFont(new Font("Dialog", 0, 11));
        txtEndereco.setName("ENDERECO"); // NOI18N
        txtEndereco.setPreferredSize(new java.awt.Dimension(69, 21));
        txtEndereco.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEnderecoKeyPressed(evt);
            }
        });

        txtBairro.setFont(new Font("Dialog", 0, 11));
        txtBairro.setName("BAIRRO"); // NOI18N
        txtBairro.setPreferredSize(new java.awt.Dimension(69, 21));
        txtBairro.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBairroKeyPressed(evt);
            }
        });

        jLabel22.setFont(new Font("Dialog", 0, 11));
        jLabel22.setText("Bairro:");

        jLabel25.setFont(new Font("Dialog", 0, 11));
        jLabel25.setText("Cidade:");

        txtCidade.setFont(new Font("Dialog", 0, 11));
        txtCidade.setName("CIDADE"); // NOI18N
        txtCidade.setPreferredSize(new java.awt.Dimension(69, 21));
        txtCidade.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCidadeKeyPressed(evt);
            }
        });

        jLabel27.setFont(new Font("Dialog", 0, 11));
        jLabel27.setText("Banco No.:");

        txtCodBanco.setDecimalFormat("");
        txtCodBanco.setFont(new Font("Dialog", 0, 11));
        txtCodBanco.setIntegerOnly(true);
        txtCodBanco.setName("FEBRABAN"); // NOI18N
        txtCodBanco.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodBancoKeyPressed(evt);
            }
        });

        jLabel28.setFont(new Font("Dialog", 0, 11));
        jLabel28.setText("Agência:");

        txtAgencia.setFont(new Font("Dialog", 0, 11));
        txtAgencia.setName("BANCO_AGENCIA"); // NOI18N
        txtAgencia.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAgenciaKeyPressed(evt);
            }
        });

        txtConta.setFont(new Font("Dialog", 0, 11));
        txtConta.setName("BANCO_CONTA"); // NOI18N
        txtConta.setPreferredSize(new java.awt.Dimension(69, 21));
        txtConta.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtContaKeyPressed(evt);
            }
        });

        jLabel29.setFont(new Font("Dialog", 0, 11));
        jLabel29.setText("Conta:");

        jLabel31.setFont(new Font("Dialog", 0, 11));
        jLabel31.setText("Tipo:");

        txtTipoFornecedor.setBackground(new java.awt.Color(255, 255, 251));
        txtTipoFornecedor.setFont(new Font("Dialog", 0, 11));
        txtTipoFornecedor.setName("CREDOR"); // NOI18N
        txtTipoFornecedor.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTipoFornecedorKeyPressed(evt);
            }
        });

        jLabel32.setFont(new Font("Dialog", 0, 11));
        jLabel32.setText("Fantasia:");

        txtFantasia.setFont(new Font("Dialog", 0, 11));
        txtFantasia.setName("FANTASIA"); // NOI18N
        txtFantasia.setPreferredSize(new java.awt.Dimension(69, 21));
        txtFantasia.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFantasiaKeyPressed(evt);
            }
        });

        jLabel33.setFont(new Font("Dialog", 0, 11));
        jLabel33.setText("Fax:");

        jLabel36.setFont(new Font("Dialog", 0, 11));
        jLabel36.setText("E-mail:");

        txtEmail.setFont(new Font("Dialog", 0, 11));
        txtEmail.setName("E_MAIL"); // NOI18N
        txtEmail.setPreferredSize(new java.awt.Dimension(69, 21));
        txtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEmailKeyPressed(evt);
            }
        });

        jLabel37.setFont(new Font("Dialog", 0, 11));
        jLabel37.setText("Home-page:");

        txtUrl.setFont(new Font("Dialog", 0, 11));
        txtUrl.setName("URL"); // NOI18N
        txtUrl.setPreferredSize(new java.awt.Dimension(69, 21));
        txtUrl.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtUrlKeyPressed(evt);
            }
        });

        jLabel38.setFont(new Font("Dialog", 0, 11));
        jLabel38.setText("Insc. Municipal:");

        txtInscMunicipal.setFont(new Font("Dialog", 0, 11));
        txtInscMunicipal.setName("INS_MUNICIPAL"); // NOI18N
        txtInscMunicipal.setPreferredSize(new java.awt.Dimension(69, 21));
        txtInscMunicipal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtInscMunicipalFocusGained(evt);
            }
        });
        txtInscMunicipal.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtInscMunicipalKeyPressed(evt);
            }
        });

        jLabel39.setFont(new Font("Dialog", 0, 11));
        jLabel39.setText("Insc. Estadual:");

        txtInscEstadual.setFont(new Font("Dialog", 0, 11));
        txtInscEstadual.setName("INS_ESTADUAL"); // NOI18N
        txtInscEstadual.setPreferredSize(new java.awt.Dimension(69, 21));
        txtInscEstadual.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtInscEstadualKeyPressed(evt);
            }
        });

        txtFone.setFont(new Font("Dialog", 0, 11));
        txtFone.setName("FONE"); // NOI18N
        txtFone.setPreferredSize(new java.awt.Dimension(69, 21));
        txtFone.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFoneKeyPressed(evt);
            }
        });

        txtFax.setFont(new Font("Dialog", 0, 11));
        txtFax.setName("FAX"); // NOI18N
        txtFax.setPreferredSize(new java.awt.Dimension(69, 21));
        txtFax.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFaxKeyPressed(evt);
            }
        });

        jLabel41.setFont(new Font("Dialog", 0, 11));
        jLabel41.setText("Finalidade:");

        txtHistorico1.setColumns(20);
        txtHistorico1.setFont(new Font("Courier", 0, 11));
        txtHistorico1.setLineWrap(true);
        txtHistorico1.setRows(5);
        txtHistorico1.setFocusAccelerator('\t');
        txtHistorico1.setName("FINALIDADE"); // NOI18N
        txtHistorico1.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtHistorico1FocusGained(evt);
            }
        });
        jScrollPane3.setViewportView(txtHistorico1);

        txtHistorico2.setColumns(20);
        txtHistorico2.setFont(new Font("Courier", 0, 11));
        txtHistorico2.setLineWrap(true);
        txtHistorico2.setRows(5);
        txtHistorico2.setFocusAccelerator('\t');
        txtHistorico2.setName("ATIVIDADE"); // NOI18N
        txtHistorico2.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtHistorico2FocusGained(evt);
            }
        });
        txtHistorico2.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtHistorico2KeyPressed(evt);
            }
        });
        jScrollPane4.setViewportView(txtHistorico2);

        jLabel42.setFont(new Font("Dialog", 0, 11));
        jLabel42.setText("Atividade:");

        jLabel43.setFont(new Font("Dialog", 0, 11));
        jLabel43.setText("Insc. INSS:");

        txtInscInss.setFont(new Font("Dialog", 0, 11));
        txtInscInss.setName("INS_INSS"); // NOI18N
        txtInscInss.setPreferredSize(new java.awt.Dimension(69, 21));
        txtInscInss.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtInscInssKeyPressed(evt);
            }
        });

        jLabel21.setFont(new Font("Dialog", 0, 11));
        jLabel21.setText("Número:");

        txtNumero.setDecimalFormat("");
        txtNumero.setFont(new Font("Dialog", 0, 11));
        txtNumero.setIntegerOnly(true);
        txtNumero.setName("NUMERO"); // NOI18N
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumeroKeyPressed(evt);
            }
        });

        jLabel23.setFont(new Font("Dialog", 0, 11));
        jLabel23.setText("CEP:");

        txtCEP.setFont(new Font("Dialog", 0, 11));
        // Same shape as the "[0-9]{5}-[0-9]{3}" pattern that salvar matches against the masked
        // text.
        txtCEP.setMask("#####-###");
        txtCEP.setName("CEP"); // NOI18N
        txtCEP.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCEPKeyPressed(evt);
            }
        });

        jLabel26.setFont(new Font("Dialog", 0, 11));
        jLabel26.setText("UF:");

        txtUF.setBackground(new java.awt.Color(255, 255, 251));
        txtUF.setFont(new Font("Dialog", 0, 11));
        txtUF.setName("ESTADO"); // NOI18N
        txtUF.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtUFActionPerformed(evt);
            }
        });
        txtUF.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtUFKeyPressed(evt);
            }
        });

        jLabel34.setFont(new Font("Dialog", 0, 11));
        jLabel34.setText("PIS:");

        txtPis.setFont(new Font("Dialog", 0, 11));
        txtPis.setName("PIS"); // NOI18N
        txtPis.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPisKeyPressed(evt);
            }
        });

        jLabel30.setFont(new Font("Dialog", 0, 11));
        jLabel30.setText("Renda/Salário:");

        txtSalario.setFont(new Font("Dialog", 0, 11));
        txtSalario.setName("SALARIO"); // NOI18N
        txtSalario.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSalarioKeyPressed(evt);
            }
        });

        // Not editable: the constructors and novoRegistro fill it with Util.hoje.
        txtDtInclusao.setEditable(false);
        txtDtInclusao.setForeground(new Color(0, 0, 255));
        txtDtInclusao.setFont(new Font("Dialog", 0, 11));
        txtDtInclusao.setMask("##/##/####");
        txtDtInclusao.setName("DT_INCLUSAO"); // NOI18N

        jLabel17.setFont(new Font("Dialog", 0, 11));
        jLabel17.setText("Data de Inclusão:");

        chkServidor.setBackground(new java.awt.Color(255, 255, 255));
        chkServidor.setFont(new Font("Dialog", 0, 11));
        chkServidor.setText("Servidor Municipal");
        chkServidor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkServidor.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                chkServidorKeyPressed(evt);
            }
        });

        lblPassaporte.setFont(new Font("Dialog", 0, 11));
        lblPassaporte.setText("Passaporte:");

        txtPassaporte.setName("passaporte"); // NOI18N

        chkAutorizado.setBackground(new java.awt.Color(255, 255, 255));
        chkAutorizado.setFont(new Font("Dialog", 0, 11));
        chkAutorizado.setText("Autorizado");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // Two column blocks: labels with the main fields on the left, and Número, CEP, UF, PIS and
        // Renda/Salário with their labels on the right. Banco, e-mail and the two text areas run
        // across the full width below.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel24)
                    .add(jLabel15)
                    .add(lblCPFCNPJ)
                    .add(jLabel32)
                    .add(jLabel16)
                    .add(jLabel19)
                    .add(jLabel20)
                    .add(jLabel22)
                    .add(jLabel25)
                    .add(jLabel38)
                    .add(jLabel36)
                    .add(jLabel41)
                    .add(jLabel42)
                    .add(jLabel27)
                    .add(jLabel39))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(txtFone, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel33)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtFax, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jLabel18)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtDDD, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                            .add(txtBairro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtEndereco, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtFantasia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtCidade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtNome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(txtInscEstadual, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(jLabel43)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtInscInss, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE))
                                    .add(txtInscMunicipal, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                    .add(pnlCorpoLayout.createSequentialGroup()
                                        .add(txtCPFCNPJ, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(lblPassaporte)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(txtPassaporte, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)))
                            .add(0, 92, Short.MAX_VALUE)))
                    .add(18, 18, 18)
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(jLabel30)
                                .add(jLabel21)
                                .add(jLabel23)
                                .add(jLabel26)
                                .add(jLabel34))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(txtUF, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                        .add(txtCEP, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                        .add(txtNumero, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                                    .add(0, 0, Short.MAX_VALUE))
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(txtSalario)
                                        .add(txtPis))
                                    .addContainerGap()))
                            )
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(jLabel31)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(txtTipoFornecedor, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                                .add(chkServidor))
                            .add(0, 0, Short.MAX_VALUE))))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(txtCodBanco, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel28)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtAgencia, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel29)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtConta, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, jScrollPane4)
                            .add(GroupLayout.LEADING, jScrollPane3)
                            .add(GroupLayout.LEADING, pnlCorpoLayout.createSequentialGroup()
                                .add(txtEmail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel37)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtUrl, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))
                        .add(31, 31, 31))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLabel17)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtDtInclusao, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                .add(30, 30, 30)
                                .add(chkAutorizado, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                            .add(txtTipo, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()))
                )
        );
        // Rows top to bottom: code/date/authorized, type, identification and passport, then name,
        // fantasia and phones beside the kind and server checkbox, followed by address lines,
        // inscriptions, contacts, text areas and bank data.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel15)
                    .add(txtDtInclusao, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel17)
                    .add(chkAutorizado))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel24)
                    .add(txtTipo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtCPFCNPJ, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(lblCPFCNPJ)
                    .add(lblPassaporte)
                    .add(txtPassaporte, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(txtNome, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel16))
                        .add(11, 11, 11)
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(txtFantasia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel32))
                        .add(6, 6, 6)
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel19)
                            .add(txtFone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel18)
                            .add(txtDDD, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel33)
                            .add(txtFax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel31)
                            .add(txtTipoFornecedor, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(chkServidor)))
                .add(4, 4, 4)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel20)
                    .add(txtEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtNumero, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel21))
                .add(6, 6, 6)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel22)
                    .add(txtBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtCEP, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel23))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel25)
                    .add(txtCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtUF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel26))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtInscEstadual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtInscInss, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel39)
                    .add(jLabel43)
                    .add(txtPis, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel34))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel30)
                    .add(txtSalario, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel38)
                    .add(txtInscMunicipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel36)
                    .add(txtEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel37)
                    .add(txtUrl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel41)
                    .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel42)
                    .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtCodBanco, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel27)
                    .add(jLabel28)
                    .add(txtAgencia, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel29)
                    .add(txtConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // The body is wrapped in a scroll pane and becomes the first tab, index 0, which
        // abaAlternada treats as Cadastro.
        jScrollPane2.setViewportView(pnlCorpo);
        jTabbedPane1.addTab("Cadastro", jScrollPane2);

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 1, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(302, Short.MAX_VALUE))
            .add(pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(2, pnlBaixoLayout.createSequentialGroup()
                    .addContainerGap(662, Short.MAX_VALUE)
                    .add(labAjuda1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnCancelar)
                    .add(btnSalvar)
                    .add(btnIncluir))
                .addContainerGap(15, Short.MAX_VALUE))
            .add(pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlBaixoLayout.createSequentialGroup()
                    .add(15, 15, 15)
                    .add(labAjuda1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(15, Short.MAX_VALUE)))
        );

        add(pnlBaixo, java.awt.BorderLayout.SOUTH);

        // Tab changes route to abaAlternada, which forces a save when the user leaves Cadastro
        // during an insertion.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });
        add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
               abaAlternada();
            }
        });
    }

    private void formFocusGained(FocusEvent evt) {

        txtTipo.requestFocus();
    }

    private void txtTipoActionPerformed(ActionEvent evt) {

        selecionarMascara();
    }

    /**
     * Saves and starts a new record. When the CNAE tab has no codes, the user must confirm first.
     * novoRegistro runs only when aplicar reports success.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {

        if (fornecedorCnae.getQtdCnae() == 0){
            if (Util.confirmado("ATENCÃO, o campo código cnae não foi preenchido. deseja continuar?")) {
                if (aplicar())
                    novoRegistro();
            }
        } else {
            if (aplicar())
                novoRegistro();
        }

    }

    /**
     * Closes the panel first, then rolls back any uncommitted work on the shared connection; a
     * rollback error is only shown.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {

        fechar();
        try {
            acesso.getConexao().rollback();
        } catch (SQLException ex) {
            Util.mensagemErro(ex.toString());
        }
    }

    /**
     * Same CNAE confirmation as the Salvar & Novo click, but a successful save closes the panel
     * instead of clearing it.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {

        if (fornecedorCnae.getQtdCnae() == 0) {
            if (Util.confirmado("ATENCÃO, o campo código cnae não foi preenchido. deseja continuar?")) {
                if (aplicar())
                    fechar();
            }
        } else {
            if (aplicar())
                fechar();
        }
    }

    /**
     * Scrolls the body so the Finalidade text area is visible when it receives focus.
     */
    private void txtHistorico1FocusGained(FocusEvent evt) {

        pnlCorpo.scrollRectToVisible(jScrollPane3.getBounds());
    }

    /**
     * Each field's key handler forwards to proximoFoco, so Enter moves through the form like Tab.
     */
    private void txtCodigoKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtTipoKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtCPFCNPJKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtTipoFornecedorKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtNomeKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtFantasiaKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtFoneKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtFaxKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtDDDKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtEnderecoKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtBairroKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtCidadeKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtCodBancoKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtAgenciaKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtContaKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtEmailKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtUrlKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtInscMunicipalKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtInscEstadualKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtInscMunicipalFocusGained(FocusEvent evt) {

        pnlCorpo.scrollRectToVisible(txtInscMunicipal.getBounds());
    }

    /**
     * Enter on the Salvar & Novo button saves without the empty-CNAE confirmation that the click
     * path asks. On failure it shows the base class's last error, when there is one.
     */
    private void btnIncluirKeyPressed(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (aplicar()) {
                novoRegistro();
            } else if (getUltimaMsgErro() != null) {
                Util.erro("Falha ao salvar.", getUltimaMsgErro());
            }
        }
    }

    /**
     * Warning only: focus can still move on, and salvar repeats the same test before saving.
     */
    private void txtCPFCNPJFocusLost(FocusEvent evt) {

        if (pessoa <= 3 && cpfCadastrado(txtCPFCNPJ.getText())) {
            JOptionPane.showMessageDialog(this, "O CPF/CNPJ digitado já foi utilizado em outro cadastro!",
                    "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void txtHistorico2FocusGained(FocusEvent evt) {

    }

    private void txtHistorico2KeyPressed(KeyEvent evt) {

    }

    private void txtInscInssKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    /**
     * Opens the help page for this form through Util.abrirURL.
     */
    private void labAjuda1MouseClicked(MouseEvent evt) {

        Util.abrirURL("http://ajuda.example/helpwiki/index.php/Comum/Cadastro de Fornecedores/Credores");
    }

    private void txtNumeroKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtCEPKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtUFActionPerformed(ActionEvent evt) {

    }

    private void txtUFKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtPisKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    private void txtSalarioKeyPressed(KeyEvent evt) {

        proximoFoco(evt.getKeyChar());
    }

    /**
     * Forwards tab changes to abaAlternada.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {

        abaAlternada();
    }

    private void chkServidorKeyPressed(KeyEvent evt) {

    }
    // Variables declaration - do not modify
    private JButton btnCancelar;
    private JButton btnIncluir;
    private JButton btnSalvar;
    private JCheckBox chkAutorizado;
    private JCheckBox chkServidor;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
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
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel8;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    /**
     * Tabs in order: Cadastro (0), CNAE and CEI; abaAlternada depends on Cadastro staying first.
     */
    private JTabbedPane jTabbedPane1;
    public EddyLinkLabel labAjuda1;
    private JLabel lblCPFCNPJ;
    /**
     * Shown together with txtPassaporte only for the special identification type.
     */
    private JLabel lblPassaporte;
    /**
     * Hidden in consult mode, removing the save and cancel buttons.
     */
    private JPanel pnlBaixo;
    /**
     * Root of the mapped data fields; novoRegistro clears every field inside it.
     */
    private JPanel pnlCorpo;
    private JPanel pnlTopo;
    EddyFormattedTextField txtAgencia;
    JTextField txtBairro;
    EddyFormattedTextField txtCEP;
    /**
     * Its mask and the meaning of its digits change with the selected person type.
     */
    EddyFormattedTextField txtCPFCNPJ;
    JTextField txtCidade;
    EddyNumericField txtCodBanco;
    /**
     * Displays the key; filled by camposExtrasInserir, aposInserir and aoExibirAlterar.
     */
    private EddyNumericField txtCodigo;
    JTextField txtConta;
    EddyFormattedTextField txtDDD;
    private EddyFormattedTextField txtDtInclusao;
    JTextField txtEmail;
    JTextField txtEndereco;
    JTextField txtFantasia;
    JTextField txtFax;
    JTextField txtFone;
    JTextArea txtHistorico1;
    JTextArea txtHistorico2;
    JTextField txtInscEstadual;
    JTextField txtInscInss;
    JTextField txtInscMunicipal;
    JTextField txtNome;
    /**
     * Locked after permitirCadastroCEI saves a new supplier from the CEI tab.
     */
    EddyNumericField txtNumero;
    private JTextField txtPassaporte;
    private JTextField txtPis;
    JTextField txtSalario;
    /**
     * Entries carry ID_TIPO as id and the type name as shown text; no selection fails salvar at
     * once.
     */
    JComboBox txtTipo;
    /**
     * Index 0 is FORNECEDOR and index 1 CREDOR; salvar tests index 0 for the PIS rule.
     */
    private JComboBox txtTipoFornecedor;
    /**
     * Index 0 is the blank entry, rejected by salvar.
     */
    JComboBox txtUF;
    JTextField txtUrl;
    // End of variables declaration
}
