/*
 * Creates or edits one row of RCMS_PEDIDO_PRORROGACAO through the inherited ModeloCadastro form,
 * and keeps its list of fichas with values in RCMS_PEDIDO_FICHAS. The constructor fills the ficha
 * and fundamento legal combos, loads the stored row when a key is given, builds the fichas table
 * and then looks up the contract in txtContrato; leaving that field repeats the lookup, which also
 * reloads the aditivos in force today. The id_pedido field is shared by lookup, loading, saving
 * and printing, and it is drawn at most once from the GEN_RCMS_PEDIDO generator and then reused.
 * The fichas list and the table rows grow and shrink together, index for index. Saving validates
 * the input, applies the base record and, only if that succeeds, rewrites the fichas, then closes
 * the form and runs the callback.
 */
package rcms.pedidoprorrogacao;

import componente.Acesso;
import componente.Callback;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.sql.Valor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The base constructor binds the form to table RCMS_PEDIDO_PRORROGACAO with key column ID_PEDIDO.
 * The fields below keep the orgão, exercício and unit context that every query uses.
 */
public final class PedidoProrrogacaoCad extends ModeloCadastro {

    /**
     * Optional hook that fechar runs after the base close, both after a save and after a cancel;
     * when it is null nothing runs.
     */
    private Callback callback;
    
    /**
     * Database access used for every query, every statement and the generator calls in this form.
     */
    private final Acesso acesso;
    /**
     * Orgão key used to filter every query, and written into each inserted ficha row.
     */
    private final String id_orgao;
    private final int id_exercicio;
    /**
     * When administrador is false and this value is non-zero, only fichas whose unit's parent unit
     * equals this value are offered; a value of zero turns the filter off.
     */
    private final int id_unidade;
    private final boolean administrador;
    
    /**
     * Key of the request. When editing, it is the first key value read as an integer. Otherwise it
     * stays 0 until buscaDadosContrato finds a contract or camposExtrasInserir runs, and either of
     * them draws it from GEN_RCMS_PEDIDO. While it is 0, no saved fichas are loaded.
     */
    private int id_pedido;
    
    /**
     * Aditivos of the current contract, kept in the same order as the items of cbAditivosVigentes.
     * buscaDadosDoAditivo finds the selected one here by its number. Both are cleared and refilled
     * on each contract lookup.
     */
    private final List<ADITIVO> lista_aditivos = new ArrayList<>();
    private JTable tblFichas;
    /**
     * Model behind tblFichas. Its rows hold display text, the ficha alias and an "R$ " value, and
     * salvarFichas writes from these rows.
     */
    private EddyTableModel eddyModelFichas;
    /**
     * Ficha entries in table row order. removerFicha deletes by the same index from this list and
     * from the table, and gerarRelatorio passes this list to the report.
     */
    private List<Ficha> fichas = new ArrayList<>();
    
    
    /**
     * A null valorChavePrimaria opens an empty request; otherwise its first element is the
     * ID_PEDIDO of a stored one. The order of the calls below matters. The combos must be filled
     * before the table is built, because stored fichas are displayed by looking up their aliases
     * in cbFicha. The contract lookup runs last and reads txtContrato as it stands at that point.
     */
    public PedidoProrrogacaoCad(Acesso acesso, String[] valorChavePrimaria, String id_orgao, int id_exercicio, int id_unidade, boolean administrador){
        super(acesso, "RCMS_PEDIDO_PRORROGACAO", new String[]{"ID_PEDIDO"}, valorChavePrimaria);
        this.acesso = acesso;
        
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.id_unidade = id_unidade;
        this.administrador = administrador;
        // Util.extrairInteiro turns the key text into the int used by the fichas queries. A null
        // key array leaves 0, which marks a request that has no number yet.
        this.id_pedido = valorChavePrimaria != null ? Util.extrairInteiro(valorChavePrimaria[0]) : 0;
        
        initComponents();
        
        setRoot(panelCorpo);
        preencherComboFichas();
        preencherComboFundamentoLegal();
        super.setChaveValor(valorChavePrimaria);
        
        // Editing: the stored key is shown as the ofício number, and the contract field is locked
        // so the request stays bound to its contract.
        if(!isInsercao()){
            lbNumeroOficio.setText(valorChavePrimaria[0]);
            txtContrato.setEditable(false);
            inserirValoresCampos();
        } else {
            // New request: the dashes stay until a contract lookup or camposExtrasInserir
            // generates a number.
            lbNumeroOficio.setText("---");
        }
        
        // Must run after preencherComboFichas, because preencherTabelaFichas, called from here,
        // turns stored ficha ids into combo aliases.
        iniciarTabelaFichas();
        buscaDadosContrato();
        // Makes one arrow or wheel step scroll the long form body by 17 pixels.
        scrollCorpo.getVerticalScrollBar().setUnitIncrement(17);

    }
    
    /**
     * Looks up the contract in txtContrato within this orgão, fills the value, supplier, object
     * and gestor labels, and then reloads the aditivos in force. A blank entry or a contract that
     * is not found clears the labels through limpaCampos. An exception only shows a message and
     * leaves any label already written.
     */
    private void buscaDadosContrato(){
        // Util.desmascarar is applied with the field's mask both before the blank test and for the
        // ID_CONTRATO searched, so both use the same text.
        if(!Util.desmascarar(txtContrato.getMask(), txtContrato.getText()).trim().isEmpty()){
            String sql = " SELECT "+
                         " C.VALOR, "+
                         " F.NOME, "+
                         " C.OBJETO, "+
                         " C.GESTOR_CPF, "+
                         " C.GESTOR_CARGO "+
                         " FROM CONTABIL_CONTRATO C "+
                         " INNER JOIN FORNECEDOR F ON F.ID_FORNECEDOR = C.ID_FORNECEDOR "+
                         "     AND F.ID_ORGAO = C.ID_ORGAO "+
                         " WHERE C.ID_CONTRATO = " +Util.quotarStr(Util.desmascarar(txtContrato.getMask(), txtContrato.getText()).trim())+
                         "     AND C.ID_ORGAO = "+Util.quotarStr(id_orgao);
            
            try {
                ResultSet rs = acesso.getQuery(sql);
                
                // Only the first matching row is read.
                if(rs.next()){
                    lbValorContrato.setText("R$ "+Util.parseSqlToBrFloat(rs.getDouble("VALOR")));
                    lblDadosFornecedor.setText(rs.getString("NOME"));
                    txtObjeto.setText(rs.getString("OBJETO"));
                    
                    // The gestor label is written only when both the CPF and the cargo are
                    // non-empty. Otherwise it keeps its previous text, which may be the dashes
                    // from limpaCampos or the gestor of an earlier contract.
                    if(rs.getString("GESTOR_CPF") != null && !rs.getString("GESTOR_CPF").isEmpty()){
                        if(rs.getString("GESTOR_CARGO") != null && !rs.getString("GESTOR_CARGO").isEmpty()){
                            lblDadosGestor.setText(Util.mascarar("###.###.###-##", rs.getString("GESTOR_CPF"))+
                                    " - "+
                                    rs.getString("GESTOR_CARGO"));
                        }
                    }
                    
                    // Runs only when the contract exists, so the aditivo combo always matches the
                    // contract that was just found.
                    buscarAditivosContrato();
                    
                    //Busca o id do pedido para gerar número no painel
                    if(id_pedido == 0){
                        // The generator is drawn at most once per form. Once id_pedido is
                        // non-zero, later lookups and camposExtrasInserir reuse it, so the number
                        // on screen is the same ID_PEDIDO that camposExtrasInserir supplies.
                        id_pedido = Acesso.generatorFirebird(acesso.getConexao(), "GEN_RCMS_PEDIDO");
                        lbNumeroOficio.setText(String.valueOf(id_pedido));
                    }
                    
                } else {
                    // An unknown contract resets the labels but leaves the typed text in the
                    // field.
                    Util.mensagemAlerta("Contrato não encontrado");
                    limpaCampos();
                }
                
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao buscar dados do contrato");
                ex.printStackTrace();
            }
        } else {
            limpaCampos();
        }    
    }

    /**
     * Restores the placeholder text of the four contract labels. The aditivo combo, lista_aditivos
     * and the fichas are left unchanged.
     */
    private void limpaCampos(){
        lbValorContrato.setText("R$ 0,00");
        lblDadosFornecedor.setText("----------");
        txtObjeto.setText("");
        lblDadosGestor.setText("----------");
    }
    
    /**
     * Fills lista_aditivos and cbAditivosVigentes with the contracts whose ID_PARENTE is the typed
     * contract and whose date range covers today. Each one is labelled with its number and, when
     * known, with its type from TERMO_ADITIVO_VINCULO.
     */
    private void buscarAditivosContrato(){
        try {
            // Evita duplicar aditivos quando o contrato é consultado novamente
            lista_aditivos.clear();
            // Emptying a non-empty combo fires its action listener with no selection, and
            // buscaDadosDoAditivo ignores that case.
            cbAditivosVigentes.removeAllItems();

            // SUBSTRING(... FROM 9 FOR 8) takes up to eight characters of the child contract id,
            // starting at the ninth. That piece is both the ID_ADITIVO returned and the
            // NUMERO_ADITIVO used in the join. The LEFT JOIN keeps aditivos that have no vinculo
            // row, and for them type, flag and justification come back null. Today's date passes
            // through Util.hoje, parseBrStrToDate and parseDateToXML. Both comparisons are
            // inclusive, so ranges that start or end today are included.
            String sql = "SELECT "+
                    "SUBSTRING(C.ID_CONTRATO FROM 9 FOR 8) AS ID_ADITIVO, "+
                "T.TIPO_ADITIVO, "+
                "T.ASSINATURA_ADITIVO, "+
                "T.JUSTIFICATIVA_ADITIVO "+
                "FROM CONTABIL_CONTRATO C "+
                    "LEFT JOIN TERMO_ADITIVO_VINCULO T ON T.ID_CONTRATO = C.ID_PARENTE "+
                        "AND T.NUMERO_ADITIVO = SUBSTRING(C.ID_CONTRATO FROM 9 FOR 8) "+
                        "AND T.ID_ORGAO = C.ID_ORGAO "+
                "WHERE C.ID_PARENTE = "+Util.quotarStr(Util.desmascarar(txtContrato.getMask(), txtContrato.getText()).trim())+"\n "+
                    "AND C.ID_ORGAO = "+Util.quotarStr(id_orgao)+
                    "    AND C.DT_INICIO <= " +Util.quotarStr(Util.parseDateToXML(Util.parseBrStrToDate(Util.hoje())))+
                    "    AND C.DT_TERMINO >= "+Util.quotarStr(Util.parseDateToXML(Util.parseBrStrToDate(Util.hoje())));

            ResultSet rs = acesso.getQuery(sql);

            while (rs.next()){
                ADITIVO aditivo = new ADITIVO();
                // The aditivo number is read with getInt, so it must be numeric text. This int is
                // the key that buscaDadosDoAditivo matches on.
                aditivo.setIdAditivo(rs.getInt("ID_ADITIVO"));
                // Null columns from the LEFT JOIN become empty strings, so none of the getters
                // used here or in buscaDadosDoAditivo returns null.
                aditivo.setTipoAditivo(rs.getString("TIPO_ADITIVO") != null ? rs.getString("TIPO_ADITIVO") : "");
                aditivo.setAssinaturaAditivo(rs.getString("ASSINATURA_ADITIVO") != null ? rs.getString("ASSINATURA_ADITIVO") : "");
                aditivo.setJustificativaAditivo(rs.getString("JUSTIFICATIVA_ADITIVO") != null ? rs.getString("JUSTIFICATIVA_ADITIVO") : "");

                // The list entry is added before addItem because adding the first item to an empty
                // JComboBox selects it and fires the action listener at once. buscaDadosDoAditivo
                // then looks this number up in lista_aditivos.
                lista_aditivos.add(aditivo);
                Valor v = new Valor();
                // The alias is the number plus " - type" when a type exists. For example, aditivo
                // 3 of type PRAZO shows "3 - PRAZO", and aditivo 3 with no type shows "3".
                // gerarRelatorio later reads the type back from this text.
                v.setAlias(aditivo.getIdAditivo()+
                        (!aditivo.getTipoAditivo().isEmpty() ? " - "+aditivo.getTipoAditivo() : ""));
                v.setValor(String.valueOf(aditivo.getIdAditivo()));
                
                cbAditivosVigentes.addItem(v);
            }
            
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao buscar aditivos do contrato");
            ex.printStackTrace();
        }
    }

    /**
     * Shows whether the selected aditivo has a signature justification and shows its text, by
     * looking the selected number up in lista_aditivos.
     */
    private void buscaDadosDoAditivo(){
        // The selection is null while a non-empty combo is being emptied, or when the contract has
        // no aditivo in force; both cases are skipped.
        if(cbAditivosVigentes.getSelectedItem() != null){
            int id_aditivo = Util.extrairInteiro(((Valor)cbAditivosVigentes.getSelectedItem()).getValor());
            boolean temJustificativa = false;
            
            // Every entry with the matching number is applied, so when two entries share a number
            // the last one wins. With no match, the flag stays false and the two labels keep their
            // earlier text.
            for(ADITIVO ad: lista_aditivos){
                if(ad.getIdAditivo() == id_aditivo){
                    // Only the exact value "S" counts as yes. Lower-case "s", an empty string or
                    // any other text counts as no.
                    temJustificativa = ad.getAssinaturaAditivo().equals("S");
                    
                    lbDadosJustificativa.setText(temJustificativa ? "Sim" : "Não");
                    txtJustificativa.setText(ad.getJustificativaAditivo());
                }
            }
            
            // The justification area and its label are hidden unless the flag is "S".
            // txtJustificativa still holds the text, and gerarRelatorio sends it either way.
            scrollJustificativa.setVisible(temJustificativa);
            lbJustificativa.setVisible(temJustificativa);
        }
    }
    
    /**
     * Loads every expense ficha of this orgão and exercício into cbFicha, ordered by ficha number.
     * Each item keeps the ficha id as its value and a readable alias.
     */
    private void preencherComboFichas(){
        try {
            String sql = "SELECT "+
                "FD.ID_FICHA, "+
                "D.ID_DESPESA, "+
                "D.NOME, "+
                "GASTO_FIXO "+
                "FROM CONTABIL_FICHA_DESPESA FD "+
                    "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FD.ID_REGDESPESA "+
                    "INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FD.ID_UNIDADE "+
                        "AND E.ID_EXERCICIO = FD.ID_EXERCICIO "+
                    "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE "+
                        "AND U.ID_EXERCICIO = E.ID_EXERCICIO "+
                "WHERE FD.ID_ORGAO = "+Util.quotarStr(id_orgao)+"\n "+
                    "AND FD.ID_EXERCICIO = "+id_exercicio+"\n ";
            
            // Non-administrators tied to a unit see only fichas whose unit belongs to that parent
            // unit U. An administrador, or a unit of 0, sees every ficha of the orgão.
            if(!administrador && id_unidade != 0){
                sql += "    AND U.ID_UNIDADE = "+Util.quotarStr(id_unidade)+"\n ";
            }

            sql += "ORDER BY FD.ID_FICHA";

            ResultSet rs = acesso.getQuery(sql);
            
            while(rs.next()){
                Valor v = new Valor();
                v.setValor(rs.getString("ID_FICHA"));
                // The alias is the ficha number padded to three digits, then the expense code
                // under the #.#.##.##.## mask, then the expense name; for example, ficha 7 starts
                // with "007 - ". salvarFichas matches table text back to this exact alias.
                v.setAlias(Util.formatarDecimal("000", rs.getInt("ID_FICHA"))+" - "+Util.mascarar("#.#.##.##.##", rs.getString("ID_DESPESA"))+" "+rs.getString("NOME"));
                
                // The first item added becomes selected, so adicionaFicha finds no selection only
                // when no ficha was loaded.
                cbFicha.addItem(v);
            }
            
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao buscar fichas");
            ex.printStackTrace();
        }
    }
    
    /**
     * Appends the selected ficha and the typed value to both the fichas list and the table.
     * Nothing is written until salvarPedido runs. The same ficha may be added more than once, and
     * each row is then inserted separately.
     */
    private void adicionaFicha(){
        if(cbFicha.getSelectedItem() == null){
            Util.mensagemAlerta("Selecione uma ficha!");
            return;
        }
        
        // Only blank text is rejected; a zero value passes.
        if(txtValor.getText().trim().isEmpty()){
            Util.mensagemAlerta("Informe o valor!");
            return;
        }
        
        try {
            Ficha f = new Ficha();
            // The table keeps the alias, not the id; salvarFichas recovers the id with
            // encontraIdFicha.
            f.setFicha(((Valor)cbFicha.getSelectedItem()).getAlias());
            f.setValor("R$ "+Util.parseSqlToBrFloat(txtValor.getDoubleValue()));
            
            // The list and the table are appended together so that their indexes stay equal for
            // removerFicha.
            fichas.add(f);
            
            EddyTableModel.Row row = eddyModelFichas.addRow();
            row.setCellData(0, f.getFicha());
            row.setCellData(1, f.getValor());
            
            eddyModelFichas.fireTableDataChanged();
        } catch (Exception e) {
            
        }
        
    }
    
    /**
     * Builds the fichas table with two centered text columns, Ficha and Valor, places it in
     * scrollFichas and then loads any stored fichas.
     */
    private void iniciarTabelaFichas(){
        tblFichas = new JTable();
        tblFichas.setFont(new Font("Dialog", Font.PLAIN, 11));
        scrollFichas.setViewportView(tblFichas);
        eddyModelFichas = new EddyTableModel();
        
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Ficha");
        c.setAlign(SwingConstants.CENTER);
        // Both columns are text because each value is stored already formatted as "R$ ...".
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelFichas.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Valor");
        c.setAlign(SwingConstants.CENTER);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelFichas.addColumn(c);

        tblFichas.setModel(eddyModelFichas);
        
        // Personalizar a largura das colunas e o alinhamento do texto delas
        int[] tamanhoColunas = {50, 50};
        // tamanhoColunas needs one entry per column; a new column without a width here throws
        // ArrayIndexOutOfBoundsException. The equal widths of 50 make both columns start at the
        // same size.
        for (int i = 0; i < tblFichas.getColumnModel().getColumnCount(); i++) {
            tblFichas.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblFichas.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        
        preencherTabelaFichas();
    }
    
    /**
     * Reads the fichas stored for this request and appends them to the fichas list and to the
     * table, in the order returned. It only runs with a known id_pedido, which at construction
     * means a request being edited.
     */
    private void preencherTabelaFichas(){
        if(id_pedido != 0){
            String sql = "SELECT "+
                         "ID_FICHA, "+
                         "VALOR "+
                         "FROM RCMS_PEDIDO_FICHAS "+
                         "WHERE ID_PEDIDO = "+id_pedido+"\n "+
                         "   AND ID_ORGAO ="+id_orgao+"\n "+
                         "   AND ID_EXERCICIO = "+id_exercicio;
            
            try {
                ResultSet rs = acesso.getQuery(sql);
                
                while(rs.next()){
                    Ficha f = new Ficha();
                    // A ficha missing from the combo, for example one outside this user's unit
                    // filter, is shown by its stored ID, which encontraIdFicha maps back on save.
                    String id_ficha = rs.getString("ID_FICHA");
                    String alias = encontraAlias(id_ficha);
                    f.setFicha(alias.isEmpty() ? id_ficha : alias);
                    // The stored number is formatted the same way as in adicionaFicha, so
                    // retornaValorFicha can read it back on save.
                    f.setValor("R$ "+Util.parseSqlToBrFloat(rs.getDouble("VALOR")));
                    
                    fichas.add(f);
                    
                    EddyTableModel.Row r = eddyModelFichas.addRow();
                    r.setCellData(0, f.getFicha());
                    r.setCellData(1, f.getValor());
                }
                
                rs.close();
                // The table is refreshed once, after all rows have been appended.
                eddyModelFichas.fireTableDataChanged();
                
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao buscar fichas cadastradas");
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Returns the alias of the first cbFicha item whose value text equals id_ficha, or an empty
     * string when the combo is empty or has no such item. The comparison is on exact text, so "7"
     * does not match "07".
     */
    private String encontraAlias(String id_ficha){
        if(cbFicha.getItemCount() > 0){
            for(int i = 0; i < cbFicha.getItemCount(); i++){
                if(((Valor)cbFicha.getItemAt(i)).getValor().toString().equals(id_ficha)){
                    return ((Valor)cbFicha.getItemAt(i)).getAlias();
                }
            }
        }
        
        return "";
    }
    
    /**
     * Reverse of encontraAlias. Returns the ID of the first combo item whose alias matches
     * exactly, or the alias read as a number when none does (a ficha shown by its stored ID).
     */
    private int encontraIdFicha(String alias){
        if(cbFicha.getItemCount() > 0){
            for(int i = 0; i < cbFicha.getItemCount(); i++){
                if(((Valor)cbFicha.getItemAt(i)).getAlias().equals(alias)){
                    return Util.extrairInteiro(((Valor)cbFicha.getItemAt(i)).getValor());
                }
            }
        }
        
        return Util.extrairInteiro(alias);
    }
    
    /**
     * Replaces the stored fichas of this request with the table contents: every row for id_pedido
     * is deleted, then one row is inserted per table row. salvarPedido calls it only after aplicar
     * has succeeded.
     */
    private void salvarFichas(){
        //Deleta as fichas já inseridas nesse pedido
        String sql = "DELETE FROM RCMS_PEDIDO_FICHAS WHERE ID_PEDIDO = "+id_pedido;
        // The delete matches on ID_PEDIDO alone. If it fails, nothing is inserted and the previous
        // fichas remain.
        if(!acesso.executarSQL(sql)){
            Util.mensagemErro("Erro ao salvar fichas");
            return;
        } 
    
        //Agora vai inserir as novas fichas
        for(int i = 0; i < eddyModelFichas.getRowCount(); i++){
            // Each insert maps the alias in column 0 back to the ficha id and the "R$" text in
            // column 1 back to a number, then adds this form's orgão and exercício.
            sql = "INSERT INTO RCMS_PEDIDO_FICHAS(ID_PEDIDO, ID_FICHA, VALOR, ID_ORGAO, ID_EXERCICIO)VALUES("+
                id_pedido+","+
                encontraIdFicha((eddyModelFichas.getRow(i)).getCell(0).getData().toString())+","+
                retornaValorFicha((eddyModelFichas.getRow(i)).getCell(1).getData().toString())+","+
                Util.quotarStr(id_orgao)+","+
                id_exercicio+
                ")";
            
            // On a failed insert the loop stops. Rows inserted before it stay, later rows are not
            // written, and salvarPedido still closes the form.
            if(!acesso.executarSQL(sql)){
                Util.mensagemErro("Erro ao salvar fichas");
                break;
            }
        }
    }
    
    /**
     * Strips the currency prefix; for example, "R$ 1.500,00" reaches Util.parseBrStrToDouble as
     * "1.500,00".
     */
    private double retornaValorFicha(String valor_celula){
        return Util.parseBrStrToDouble(valor_celula.replace("R$","").trim());
    }
    
    /**
     * Removes the selected row from the table and the entry at the same index from fichas. The
     * table has no row sorter, so the view index equals the model and list index; adding sorting
     * would break that match.
     */
    private void removerFicha(){
        if(tblFichas.getSelectedRow() == -1){
            Util.mensagemAlerta("Selecione um item!");
            return;
        }
        
        int linha = tblFichas.getSelectedRow();
        
        eddyModelFichas.removeRow(linha);
        eddyModelFichas.fireTableDataChanged();
        fichas.remove(linha);
    }
    
    /**
     * Offers seven fixed fundamento legal choices, each a CampoValor with a code from 1 to 7 and
     * its label.
     */
    private void preencherComboFundamentoLegal(){
        CampoValor v = new CampoValor();
        v.setCampo("1");
        v.setValor("Art. 57 I");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("2");
        v.setValor("Art. 57 II");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("3");
        v.setValor("Art. 57 III");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("4");
        v.setValor("Art. 57 IV");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("5");
        v.setValor("Art. 57 V");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("6");
        v.setValor("Art. 57 VI");
        
        cbFundamentoLegal.addItem(v);
        
        v = new CampoValor();
        v.setCampo("7");
        v.setValor("Não é obra");
        
        cbFundamentoLegal.addItem(v);
        
        // Adding the first item auto-selects it. Clearing the selection forces the user to choose,
        // so the null check in salvar can fail.
        cbFundamentoLegal.setSelectedIndex(-1);
    }
    
    /**
     * Prints the request from what the form shows now, whether or not it has been saved. id_pedido
     * can still be 0 if no contract has been looked up.
     */
    private void gerarRelatorio(){
        // The aditivo type is taken from the alias after the first "-". For example, "12 - PRAZO"
        // gives "PRAZO", and an alias without a type, or no aditivo selected, gives "". A type
        // that itself contains "-" is cut at that hyphen.
        String aditivo = cbAditivosVigentes.getSelectedItem() != null && ((Valor)cbAditivosVigentes.getSelectedItem()).getAlias().contains("-") ? ((Valor)cbAditivosVigentes.getSelectedItem()).getAlias().split("-")[1].trim() : "";
        // The nine parameters travel as one array, so position is their only key. The order is:
        // id, gestor name, aditivo type, prefeito, contract text with its mask, supplier label,
        // object, justification and prazo.
        String[] vetor_parametros = new String[9];
        vetor_parametros[0] = String.valueOf(id_pedido);
        vetor_parametros[1] = txtNomeGestor.getText().trim();
        vetor_parametros[2] = aditivo; 
        vetor_parametros[3] = txtNomePrefeito.getText().trim();
        vetor_parametros[4] = txtContrato.getText().trim();
        vetor_parametros[5] = lblDadosFornecedor.getText();
        vetor_parametros[6] = txtObjeto.getText().trim();
        vetor_parametros[7] = txtJustificativa.getText().trim();
        vetor_parametros[8] = txtPrazoProrrogacao.getText().trim();
        
        // The report also receives the fichas list, so it shows the same entries as the table.
        RptPedidoProrrogacao rpt = new RptPedidoProrrogacao(acesso, "/rpt/pedido_prorrogacao.jasper", vetor_parametros, fichas);
        
        try {
            rpt.emitir(true);
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao emitir documetno");
            ex.printStackTrace();
        }
    }
    
    /**
     * Only validates and writes nothing. It checks the required inputs in a fixed order, shows an
     * alert and returns false at the first one missing, and returns true when all of them pass.
     */
    protected boolean salvar(){
        if(Util.desmascarar(txtContrato.getMask(), txtContrato.getText()).trim().isEmpty()){
            Util.mensagemAlerta("Informe um contrato!");
            return false;
        }
        
        if(txtNomeGestor.getText().trim().isEmpty()){
            Util.mensagemAlerta("É necessário informar o nome do gestor do contrato!");
            return false;
        }
        
        // A contract with no aditivo in force leaves this combo empty, so such a request cannot be
        // saved.
        if(cbAditivosVigentes.getSelectedItem() == null){
            Util.mensagemAlerta("É necessário selecionar um dos aditivos vigentes!");
            return false;
        }
        
        if(txtPrazoProrrogacao.getText().trim().isEmpty()){
            Util.mensagemAlerta("Digite o prazo da prorrogação!");
            return false;
        }
        
        // At least one row must be in the table; the values themselves are not checked again here.
        if(eddyModelFichas.getRowCount() == 0){
            Util.mensagemAlerta("Informe ao menos uma ficha!");
            return false;
        }
        
        // Only emptiness is tested, after the mask is removed; the date itself is not validated
        // here.
        if(Util.desmascarar(txtDataConcordancia.getMask(), txtDataConcordancia.getText()).trim().isEmpty()){
            Util.mensagemAlerta("É necessário informar a data de concordância pelo contratado!");
            return false;
        }
        
        if(cbFundamentoLegal.getSelectedItem() == null){
            Util.mensagemAlerta("É necessário informar um fundamento legal!");
            return false;
        }
        
        if(txtNomePrefeito.getText().trim().isEmpty()){
            Util.mensagemAlerta("É necessário informar o nome do prefeito!");
            return false;
        }
        
        return true;
    }
    
    /**
     * Runs the save chain: validate, apply the base record, then rewrite the fichas and close.
     * This method writes no fichas unless aplicar succeeds for the request row.
     */
    private void salvarPedido(){
        if(salvar()){
            if(aplicar()) {
                salvarFichas();
                fechar();
            } else {
                // On failure, the base's last error message is printed to standard output and the
                // form stays open with its input.
                System.out.println(getUltimaMsgErro());
            }
        }
    }
    
    /**
     * Only delegates to the base implementation.
     */
    @Override
    public boolean aplicar(){
        boolean b = super.aplicar();
        return b;
    }
    
    /**
     * Closes through the base first, then notifies the callback. Both cancel and a completed save
     * pass through here.
     */
    @Override
    public void fechar(){
        super.fechar();
        if(callback != null){
            callback.acao();
        }
    }
    
    /**
     * Supplies ID_ORGAO, ID_EXERCICIO and ID_PEDIDO as extra fields. An id already drawn by
     * buscaDadosContrato is reused, so the ofício number on screen matches the one returned. A new
     * generator value is drawn only while id_pedido is still 0.
     */
    public CampoValor[] camposExtrasInserir(){
        id_pedido = id_pedido == 0 ? Acesso.generatorFirebird(acesso.getConexao(), "GEN_RCMS_PEDIDO") : id_pedido;
        lbNumeroOficio.setText(String.valueOf(id_pedido));
        
        CampoValor[] campos = new CampoValor[3];
        campos[0] = new CampoValor(id_orgao, "ID_ORGAO");
        campos[1] = new CampoValor(String.valueOf(id_exercicio), "ID_EXERCICIO");
        campos[2] = new CampoValor(String.valueOf(id_pedido), "ID_PEDIDO");
        
        return campos;
    }
    
    /**
     * One row from buscarAditivosContrato: the aditivo number, its type, the signature flag ("S"
     * means a justification exists) and the justification text. That method sets all the strings
     * to non-null values.
     */
    private class ADITIVO{
        private int idAditivo;
        private String tipoAditivo;
        private String assinaturaAditivo;
        private String justificativaAditivo;

        public int getIdAditivo() {
            return idAditivo;
        }

        public void setIdAditivo(int idAditivo) {
            this.idAditivo = idAditivo;
        }

        public String getTipoAditivo() {
            return tipoAditivo;
        }

        public void setTipoAditivo(String tipoAditivo) {
            this.tipoAditivo = tipoAditivo;
        }

        public String getAssinaturaAditivo() {
            return assinaturaAditivo;
        }

        public void setAssinaturaAditivo(String assinaturaAditivo) {
            this.assinaturaAditivo = assinaturaAditivo;
        }

        public String getJustificativaAditivo() {
            return justificativaAditivo;
        }

        public void setJustificativaAditivo(String justificativaAditivo) {
            this.justificativaAditivo = justificativaAditivo;
        }
    }
    
    public Callback getCallback() {
        return callback;
    }

    /**
     * Sets the hook that fechar runs after closing; null turns it off.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCentro = new JPanel();
        scrollCorpo = new JScrollPane();
        panelCorpo = new JPanel();
        lblContrato = new JLabel();
        txtContrato = new EddyFormattedTextField();
        lblObjeto = new JPanel();
        lblFornecedor = new JLabel();
        lblContrato2 = new JLabel();
        lblDadosFornecedor = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtObjeto = new JTextArea();
        lblGestor = new JLabel();
        lblDadosGestor = new JLabel();
        lblNomeGestor = new JLabel();
        txtNomeGestor = new JTextField();
        lblAditivosVigentes = new JLabel();
        cbAditivosVigentes = new JComboBox<>();
        lbHaJustificativa = new JLabel();
        lbDadosJustificativa = new JLabel();
        scrollJustificativa = new JScrollPane();
        txtJustificativa = new JTextArea();
        lbValor = new JLabel();
        lbValorContrato = new JLabel();
        lbJustificativa = new JLabel();
        lbPrazoProrrogacao = new JLabel();
        txtPrazoProrrogacao = new JTextField();
        lbFicha = new JLabel();
        cbFicha = new JComboBox<>();
        jLabel1 = new JLabel();
        txtValor = new EddyNumericField();
        jButton1 = new JButton();
        scrollFichas = new JScrollPane();
        txtDataConcordancia = new EddyFormattedTextField();
        lbFundamentoLegal = new JLabel();
        cbFundamentoLegal = new JComboBox<>();
        lbRemover = new EddyLinkLabel();
        lbPrefeito = new JLabel();
        txtNomePrefeito = new JTextField();
        lbDataConcordancia = new JLabel();
        lbOficiio = new JLabel();
        lbNumeroOficio = new JLabel();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvarFechar = new JButton();
        btnCancelar = new JButton();
        btnSalvarFechar1 = new JButton();

        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        pnlCentro.setBackground(new Color(255, 255, 255));
        pnlCentro.setMaximumSize(new Dimension(32767, 100));
        pnlCentro.setPreferredSize(new Dimension(755, 100));

        panelCorpo.setBackground(new Color(255, 255, 255));

        lblContrato.setFont(new Font("Ubuntu", 1, 15));
        lblContrato.setText("Contrato:");

        txtContrato.setForeground(new Color(93, 93, 255));
        txtContrato.setFont(new Font("Ubuntu", 1, 15));
        // The ####/#### mask shapes the contract number. buscaDadosContrato and salvar pass it
        // back to Util.desmascarar before using the text.
        txtContrato.setMask("####/####");
        txtContrato.setName("ID_CONTRATO");

        // Every loss of focus reruns the contract lookup, even when the text is unchanged, and
        // that also rebuilds the aditivo combo.
        txtContrato.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtContratoFocusLost(evt);
            }
        });

        lblObjeto.setBackground(new Color(255, 255, 255));
        lblObjeto.setBorder(BorderFactory.createTitledBorder("Dados do Contrato"));

        lblFornecedor.setFont(new Font("Ubuntu", 1, 15));
        lblFornecedor.setText("Fornecedor:");

        lblContrato2.setFont(new Font("Ubuntu", 1, 15));
        lblContrato2.setText("Objeto:");

        lblDadosFornecedor.setFont(new Font("Ubuntu", 1, 15));
        lblDadosFornecedor.setText("Dados do fornecedor");

        txtObjeto.setColumns(20);
        txtObjeto.setRows(5);
        jScrollPane1.setViewportView(txtObjeto);

        lblGestor.setText("Dados do gestor do Contrato:");

        lblDadosGestor.setFont(new Font("Ubuntu", 1, 15));
        lblDadosGestor.setText("Dados do gestor do Contrato");

        lblNomeGestor.setText("Nome do gestor:");

        txtNomeGestor.setName("NOME_GESTOR");

        lblAditivosVigentes.setText("Aditivos vigentes:");

        // Fires on every selection change, including the automatic ones while
        // buscarAditivosContrato empties and refills the combo.
        cbAditivosVigentes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbAditivosVigentesActionPerformed(evt);
            }
        });

        lbHaJustificativa.setText("Há justificativa para assinatura do termo aditivo?");

        lbDadosJustificativa.setText("Sim/Não");

        txtJustificativa.setColumns(20);
        txtJustificativa.setRows(5);
        scrollJustificativa.setViewportView(txtJustificativa);

        lbValor.setText("Valor:");

        lbValorContrato.setFont(new Font("Ubuntu", 1, 15));
        lbValorContrato.setForeground(new Color(61, 61, 200));
        lbValorContrato.setText("Valor do Contrato");

        lbJustificativa.setText("Justificativa:");

        GroupLayout lblObjetoLayout = new GroupLayout(lblObjeto);
        lblObjeto.setLayout(lblObjetoLayout);
        lblObjetoLayout.setHorizontalGroup(
            lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(lblObjetoLayout.createSequentialGroup()
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lbValor)
                    .add(lblAditivosVigentes)
                    .add(lblNomeGestor)
                    .add(lblGestor)
                    .add(lblContrato2)
                    .add(lblFornecedor)
                    .add(lbJustificativa))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane1)
                    .add(scrollJustificativa)
                    .add(lblObjetoLayout.createSequentialGroup()
                        .add(lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblObjetoLayout.createSequentialGroup()
                                .add(lbHaJustificativa)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lbDadosJustificativa))
                            .add(lblDadosFornecedor)
                            .add(lblDadosGestor)
                            .add(txtNomeGestor, GroupLayout.PREFERRED_SIZE, 370, GroupLayout.PREFERRED_SIZE)
                            .add(lbValorContrato)
                            .add(cbAditivosVigentes, GroupLayout.PREFERRED_SIZE, 568, GroupLayout.PREFERRED_SIZE))
                        .add(0, 228, Short.MAX_VALUE)))
        ));
        lblObjetoLayout.setVerticalGroup(
            lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, lblObjetoLayout.createSequentialGroup()
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbValor)
                    .add(lbValorContrato))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblFornecedor)
                    .add(lblDadosFornecedor))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblContrato2)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblGestor)
                    .add(lblDadosGestor))
                .add(18, 18, 18)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblNomeGestor)
                    .add(txtNomeGestor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblAditivosVigentes)
                    .add(cbAditivosVigentes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbHaJustificativa)
                    .add(lbDadosJustificativa))
                .add(12, 12, 12)
                .add(lblObjetoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrollJustificativa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lbJustificativa))
                .add(32, 32, 32))
        );

        lbPrazoProrrogacao.setText("Prazo de prorrogação:");

        txtPrazoProrrogacao.setName("PRAZO_PRORROGACAO");

        lbFicha.setText("Ficha:");

        jLabel1.setText("Valor:");

        txtValor.setText("eddyNumericField1");

        jButton1.setBackground(new Color(255, 255, 255));
        jButton1.setText("Adicionar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // salvar only checks that this field is non-blank once the ##/##/#### mask is removed.
        txtDataConcordancia.setMask("##/##/####");
        txtDataConcordancia.setName("DATA_CONCORDANCIA");

        lbFundamentoLegal.setText("Fundamento legal:");

        cbFundamentoLegal.setName("FUNDAMENTO_LEGAL");

        lbRemover.setBackground(new Color(255, 255, 255));
        // getResource returns null for a missing image, and ImageIcon then throws a
        // NullPointerException. The icon files under /img must therefore be on the classpath for
        // the form to open.
        lbRemover.setIcon(new ImageIcon(getClass().getResource("/img/action_delete.png"))); // NOI18N
        lbRemover.setText("Remover item");
        // The remove link reacts only to mouse clicks, not to keyboard activation.
        lbRemover.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                lbRemoverMouseClicked(evt);
            }
        });

        lbPrefeito.setText("Prefeito:");

        txtNomePrefeito.setName("NOME_PREFEITO");

        lbDataConcordancia.setText("Data de concordância:");

        lbOficiio.setFont(new Font("Ubuntu", 1, 15));
        lbOficiio.setText("Ofício Nº:");

        lbNumeroOficio.setFont(new Font("Ubuntu", 1, 15));
        lbNumeroOficio.setForeground(new Color(61, 61, 255));
        // Placeholder text; the constructor replaces it with the key or with "---".
        lbNumeroOficio.setText("0");

        GroupLayout panelCorpoLayout = new GroupLayout(panelCorpo);
        panelCorpo.setLayout(panelCorpoLayout);
        panelCorpoLayout.setHorizontalGroup(
            panelCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(panelCorpoLayout.createSequentialGroup()
                        .add(114, 114, 114)
                        .add(jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtValor, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jButton1))
                    .add(panelCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(lbRemover, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(panelCorpoLayout.createSequentialGroup()
                            .add(panelCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(lbFicha)
                                .add(lbPrazoProrrogacao))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(panelCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(scrollFichas, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .add(txtPrazoProrrogacao)
                                .add(cbFicha, GroupLayout.PREFERRED_SIZE, 615, GroupLayout.PREFERRED_SIZE))))
                    .add(lblObjeto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(panelCorpoLayout.createSequentialGroup()
                        .add(lblContrato)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtContrato, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(lbOficiio)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(lbNumeroOficio)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(panelCorpoLayout.createSequentialGroup()
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lbDataConcordancia)
                    .add(lbPrefeito)
                    .add(lbFundamentoLegal))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtDataConcordancia, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .add(cbFundamentoLegal, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                    .add(txtNomePrefeito, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                .add(0, 0, Short.MAX_VALUE))
        );
        panelCorpoLayout.setVerticalGroup(
            panelCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbOficiio)
                    .add(lbNumeroOficio)
                    .add(lblContrato)
                    .add(txtContrato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblObjeto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbPrazoProrrogacao)
                    .add(txtPrazoProrrogacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbFicha)
                    .add(cbFicha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(txtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrollFichas, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lbRemover, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtDataConcordancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lbDataConcordancia))
                .add(18, 18, 18)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbPrefeito)
                    .add(txtNomePrefeito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lbFundamentoLegal)
                    .add(cbFundamentoLegal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The body panel scrolls inside scrollCorpo, whose vertical step the constructor sets.
        scrollCorpo.setViewportView(panelCorpo);

        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollCorpo, GroupLayout.DEFAULT_SIZE, 1176, Short.MAX_VALUE)
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(scrollCorpo, GroupLayout.DEFAULT_SIZE, 937, Short.MAX_VALUE)
        );

        pnlBaixo.setBackground(new Color(255, 255, 255));

        jSeparator5.setBackground(new Color(255, 255, 255));
        jSeparator5.setForeground(new Color(255, 255, 255));

        btnSalvarFechar.setBackground(new Color(204, 204, 204));
        btnSalvarFechar.setFont(new Font("Bitstream Vera Sans", 0, 11));
        btnSalvarFechar.setIcon(new ImageIcon(getClass().getResource("/img/save.png"))); // NOI18N
        btnSalvarFechar.setMnemonic('F');
        btnSalvarFechar.setText("Salvar & Fechar");
        btnSalvarFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarFecharActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Bitstream Vera Sans", 0, 11));
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/img/action_delete.png"))); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalvarFechar1.setBackground(new Color(204, 204, 204));
        btnSalvarFechar1.setFont(new Font("Bitstream Vera Sans", 0, 11));
        btnSalvarFechar1.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        btnSalvarFechar1.setMnemonic('F');
        btnSalvarFechar1.setText("Imprimir pedido");
        // The print button only builds the report; it does not save anything.
        btnSalvarFechar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarFechar1ActionPerformed(evt);
            }
        });

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 1023, Short.MAX_VALUE)
                .add(153, 153, 153))
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnSalvarFechar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvarFechar1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, btnSalvarFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnSalvarFechar1))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentro, GroupLayout.DEFAULT_SIZE, 1176, Short.MAX_VALUE)
            .add(pnlBaixo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(pnlCentro, GroupLayout.DEFAULT_SIZE, 937, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void formFocusGained(FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    /**
     * Cancel closes without saving; fechar still runs the callback.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalvarFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarFecharActionPerformed
        salvarPedido();
    }//GEN-LAST:event_btnSalvarFecharActionPerformed

    private void btnSalvarFechar1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarFechar1ActionPerformed
        gerarRelatorio();
    }//GEN-LAST:event_btnSalvarFechar1ActionPerformed

    private void txtContratoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtContratoFocusLost
        buscaDadosContrato();
    }//GEN-LAST:event_txtContratoFocusLost

    private void cbAditivosVigentesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbAditivosVigentesActionPerformed
        buscaDadosDoAditivo();
    }//GEN-LAST:event_cbAditivosVigentesActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        adicionaFicha();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void lbRemoverMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lbRemoverMouseClicked
        removerFicha();
    }//GEN-LAST:event_lbRemoverMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JButton btnSalvarFechar;
    private JButton btnSalvarFechar1;
    /**
     * Holds Valor items whose value is the aditivo number as text and whose alias is the displayed
     * label.
     */
    private JComboBox cbAditivosVigentes;
    /**
     * Holds Valor items with the ficha id as value and the readable alias that the table displays.
     */
    private JComboBox cbFicha;
    /**
     * Holds CampoValor items with codes 1 to 7.
     */
    private JComboBox cbFundamentoLegal;
    private JButton jButton1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator5;
    private JLabel lbDadosJustificativa;
    private JLabel lbDataConcordancia;
    private JLabel lbFicha;
    private JLabel lbFundamentoLegal;
    private JLabel lbHaJustificativa;
    private JLabel lbJustificativa;
    /**
     * Shows id_pedido, or "---" before a number exists.
     */
    private JLabel lbNumeroOficio;
    private JLabel lbOficiio;
    private JLabel lbPrazoProrrogacao;
    private JLabel lbPrefeito;
    private EddyLinkLabel lbRemover;
    private JLabel lbValor;
    private JLabel lbValorContrato;
    private JLabel lblAditivosVigentes;
    private JLabel lblContrato;
    private JLabel lblContrato2;
    private JLabel lblDadosFornecedor;
    private JLabel lblDadosGestor;
    private JLabel lblFornecedor;
    private JLabel lblGestor;
    private JLabel lblNomeGestor;
    private JPanel lblObjeto;
    private JPanel panelCorpo;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JScrollPane scrollCorpo;
    private JScrollPane scrollFichas;
    private JScrollPane scrollJustificativa;
    /**
     * Contract number input; it is made read-only when an existing request is opened.
     */
    private EddyFormattedTextField txtContrato;
    private EddyFormattedTextField txtDataConcordancia;
    private JTextArea txtJustificativa;
    private JTextField txtNomeGestor;
    private JTextField txtNomePrefeito;
    private JTextArea txtObjeto;
    private JTextField txtPrazoProrrogacao;
    private EddyNumericField txtValor;
    // End of variables declaration//GEN-END:variables

}
