/*
 * Manages two grids on the service-invoice screen held by LiquidacaoNFServicoCad: a read-only list
 * of the purchase items for the purchase, exercise and organ typed on that screen, and an editable
 * grid of the invoice's item rows stored in RCMS_NF_SERVICO_ITEM. The constructor builds and fills
 * the purchase grid, builds the item grid and totals the stored items; the item grid is filled one
 * purchase item at a time through preencherTabelaLiqServItem. Editing runs through StatusGrid:
 * inserir and alterar put one row, whose index is kept in posicaoEdicaoLiqServItem, into an edit
 * mode, and salvar or cancelar returns it to NAVEGACAO, while remover deletes at once. The key
 * vector chaveValor is rebuilt by each grid fill, so it holds the keys of whichever grid was
 * filled last, and salvar and remover index it by item-grid row. The edit modes and salvar read
 * idDespesa, so carregaDespesa or setIdDespesa must first supply a value of at least eight
 * characters.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyFormattedTextField;
import componente.EddyListModel;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.janela.DlgLista;
import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Manutenção de RCMS Nota Fiscal Serviço
 */
public class LiquidacaoNFServicoItem {

    /**
     * Table model of the item grid; iniciarTabelaLiqServItem creates it and installs it on
     * getTblLiqServItem().
     */
    private EddyTableModel eddyModelLiqServItem;
    private EddyTableModel eddyModelCompraItem;
    /**
     * Primary keys of the rows last loaded by ModeloAbstratoBusca.preencherGrid, one String[] per
     * row and in row order, so index i belongs to grid row i; remover deletes entries to keep that
     * match.
     */
    private Vector chaveValor;
    /**
     * Current edit state of the item grid; set through alterarStatusGrid, which also enables and
     * disables the screen's buttons.
     */
    private StatusGrid statusGridServLiqItem;

    /**
     * Index of the item-grid row being inserted, changed or removed; it stays -1 until inserir,
     * alterar or remover assigns it, and every editor listener writes to this row.
     */
    private int posicaoEdicaoLiqServItem = -1;
    private int posicaoEdicaoCompraItem = -1;
    /**
     * Copy of a row's cell values taken by alterar, which cancelar writes back to undo an unsaved
     * change.
     */
    private EddyTableModel.Row linhaAntiga;

    private final Acesso acesso;
    /**
     * Key column that preencherGrid collects into chaveValor for the item grid; salvar and remover
     * read element 0 of each entry as this id.
     */
    private final String[] chaveLiqServItem = new String[]{"ID_RCMS_NF_SERVICO_ITEM"};
    private final String[] chaveCompraItem = new String[]{"ID_ITEMCOMPRA"};

    /**
     * Cell editors of the item grid, one per column from 0 to 8; plate and mileage start read-only
     * and become editable only in an edit mode whose expense code matches one of the two codes
     * tested in alterarStatusGrid.
     */
    private final EddyFormattedTextField txtPlacaVeiculo = new EddyFormattedTextField();
    private final EddyNumericField txtQuantidade = new EddyNumericField();
    private final JTextField txtDescricao = new JTextField();
    private final EddyNumericField txtValor = new EddyNumericField();
    private final EddyNumericField txtUnidade = new EddyNumericField();
    private final EddyNumericField txtKmAtual = new EddyNumericField();
    private final JTextField txtDestino = new JTextField();
    private final EddyNumericField txtCodDestino = new EddyNumericField();
    /**
     * Serves both as the editor of column 6 and as a lookup during preencherTabelaLiqServItem,
     * where selecting an entry turns a stored id into the matching CampoValor.
     */
    private final JComboBox txtCodDespesaItem = new JComboBox();
    
    private final String idRcmsNfServico;
    private final String idOrgao;
    private final LiquidacaoNFServicoCad liquidacaoNFServicoCad;
    private Connection connection;  
    private String idDespesa;      
    /**
     * Last destination name and code handled by the lookups; txtDestinoFocusLost skips a new
     * search when the typed name equals ult_destino_str.
     */
    private String ult_destino_str = "";
    private int ult_destino = -1;
    /**
     * While true, buscarDestino(int) searches every destination without limiting them to the stock
     * in idEstoque.
     */
    private boolean iniciando = true;
    /**
     * Stock id of the purchase item most recently read by cadastraServicoItem; buscarDestino(int)
     * filters on it when iniciando is false.
     */
    private int idEstoque;

    public enum StatusGrid {
        INSERCAO, ALTERACAO, NAVEGACAO
    };

    /**
     * Construtor da classe
     *
     * @param idRcmsNfServico
     * @param acesso
     * @param idOrgao
     * @param liquidacaoNFServicoCad
     * @param connection
     */
    public LiquidacaoNFServicoItem(String idRcmsNfServico, Acesso acesso, String idOrgao, LiquidacaoNFServicoCad liquidacaoNFServicoCad, Connection connection) {
        // The context fields must be set before any grid is built, because the queries below read
        // idOrgao, idRcmsNfServico and connection.
        this.idRcmsNfServico = idRcmsNfServico;
        this.acesso = acesso;
        this.idOrgao = idOrgao;
        this.connection = connection;
        this.liquidacaoNFServicoCad = liquidacaoNFServicoCad;
        // Plate and mileage stay locked until an edit mode unlocks them for a matching expense
        // code.
        txtPlacaVeiculo.setEditable(false);
        txtKmAtual.setEditable(false);
        // The purchase grid is built and filled before the item grid: iniciarTabelaCompraItem
        // briefly places its model on the item table, and iniciarTabelaLiqServItem then replaces
        // it.
        iniciarTabelaCompraItem();
        preencherTabelaCompraItem();
        iniciarTabelaLiqServItem();
        // Runs after the purchase grid is filled, since the totals loop over its rows.
        calculaValorTotalOf();
    }

    /**
     * Preenche o grid de itens do Orçamento Financeiro
     */
    public void preencherTabelaCompraItem() {
        // Clearing first makes a reload replace the rows instead of appending to them.
        eddyModelCompraItem.clearRows();
        // A blank purchase id or exercise field is replaced by 0 so the query still gets a number
        // in its WHERE clause; the organ is quoted as text.
        String sql = ""
                + "SELECT  C.ID_ITEMCOMPRA, C.QUANTIDADE, C.VL_UNITARIO, C.VALOR, C.DESCRICAO\n"
                + " FROM COMPRA_ITEM C\n"
                + " WHERE C.ID_COMPRA = " + Util.extrairInteiro((liquidacaoNFServicoCad.getTxtIdCompra().getText().trim().isEmpty()) ? 0 : liquidacaoNFServicoCad.getTxtIdCompra().getText().trim())
                + "\n AND C.ID_EXERCICIO = " + Util.extrairInteiro((liquidacaoNFServicoCad.txtExercicio.getText().isEmpty()) ? 0 : liquidacaoNFServicoCad.txtExercicio.getText())                
                + "\n AND C.ID_ORGAO = " + Util.quotarStr(idOrgao);
        // A fresh key vector replaces the item grid's keys, so the item grid must be filled again
        // before salvar or remover index chaveValor.
        chaveValor = new Vector();
        ModeloAbstratoBusca.preencherGrid(acesso, eddyModelCompraItem, sql, chaveCompraItem, chaveValor);
        // Quantity, unit price and total come back as SQL decimal text and are converted to
        // Brazilian notation; salvar parses column 2 of this grid with parseBrStrToDouble when it
        // checks the price ceiling.
        for (int i = 0; i < eddyModelCompraItem.getRowCount(); i++) {
            eddyModelCompraItem.setValueAt(Util.parseSqlToBrFloat(eddyModelCompraItem.getRow(i).getCell(1).getData()), i, 1);
            eddyModelCompraItem.setValueAt(Util.parseSqlToBrFloat(eddyModelCompraItem.getRow(i).getCell(2).getData()), i, 2);
            eddyModelCompraItem.setValueAt(Util.parseSqlToBrFloat(eddyModelCompraItem.getRow(i).getCell(3).getData()), i, 3);
        }
    }
    
    /**
     * Reads the expense linked to the purchase's sub-element, shows its id in lblDespesa and keeps
     * it in idDespesa for the vehicle checks in alterarStatusGrid and salvar.
     */
    public void carregaDespesa() {
        String sql = ""
                + "SELECT  D.ID_REGDESPESA || ' - ' || D.NOME AS DESPESA, D.ID_DESPESA AS ID\n"
                + " FROM COMPRA C\n"
                + " INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = C.ID_SUBELEMENTO\n"
                + " WHERE C.ID_COMPRA = " + Util.extrairInteiro((liquidacaoNFServicoCad.getTxtIdCompra().getText().trim().isEmpty()) ? 0 : liquidacaoNFServicoCad.getTxtIdCompra().getText().trim())
                + "\n AND C.ID_EXERCICIO = " + Util.extrairInteiro((liquidacaoNFServicoCad.txtExercicio.getText().isEmpty()) ? 0 : liquidacaoNFServicoCad.txtExercicio.getText())                
                + "\n AND C.ID_ORGAO = " + Util.quotarStr(idOrgao);
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // When several rows come back, the last one wins; when none do, both the label and
        // idDespesa keep their previous values.
        while (qry.next()) {
            liquidacaoNFServicoCad.lblDespesa.setText("Despesa: " + qry.getString("ID"));
            this.idDespesa = qry.getString("ID");
        }
    }

    /**
     * Preenche a grid com os itens da tabela RCMS_NF_SERVICO_ITEM
     */
    public void preencherTabelaLiqServItem(int idCompraItem) {
        // The first nine select columns match the nine grid columns in order; the LEFT JOINs keep
        // item rows that have no destination or service type.
        String sql = ""
                + "SELECT I.QUANTIDADE, I.UNIDADE, I.VALOR, I.DESCRICAO, I.PLACA_VEICULO, I.KM_ATUAL, F.ID_DESPESA_ITEM, I.ID_DESTINO, E.NOME, I.ID_RCMS_NF_SERVICO_ITEM, I.ID_ITEMCOMPRA\n"
                + " FROM RCMS_NF_SERVICO_ITEM I\n"
                + " LEFT JOIN ESTOQUE_DESTINO E ON E.ID_DESTINO = I.ID_DESTINO\n"
                + " LEFT JOIN FROTA_DESPESA_ITEM F ON F.ID_DESPESA_ITEM = I.ID_DESPESA_ITEM\n"
                + " WHERE I.ID_RCMS_NF_SERVICO = " + idRcmsNfServico
                + "\n AND I.ID_ITEMCOMPRA = " + idCompraItem
                + "\n ORDER BY I.ID_RCMS_NF_SERVICO";
        // A fresh key vector is handed to preencherGrid, so from here on chaveValor lines up with
        // the item grid's rows.
        chaveValor = new Vector();
        // Loads through the shared connection and passes an empty CalcularGrid callback, so no
        // column totals are computed for this grid.
        ModeloAbstratoBusca.preencherGrid(connection, eddyModelLiqServItem, sql, chaveLiqServItem, new ModeloAbstratoBusca.CalcularGrid() {
            @Override
            public void calcular(EddyTableModel etm, List list) {
            }
        }, chaveValor);
        // Each row converts quantity (0) and unit price (2) to Brazilian notation, then turns the
        // stored service-type id in column 6 into a combo entry.
        for (int i = 0; i < eddyModelLiqServItem.getRowCount(); i++) {
            eddyModelLiqServItem.setValueAt(Util.parseSqlToBrFloat(eddyModelLiqServItem.getRow(i).getCell(0).getData()), i, 0);
            eddyModelLiqServItem.setValueAt(Util.parseSqlToBrFloat(eddyModelLiqServItem.getRow(i).getCell(2).getData()), i, 2);
            // The id is wrapped in a CampoValor with no label, and setSelectedItem finds the combo
            // entry equal to it, so the cell receives the labelled entry that salvar later reads
            // through getId.
            CampoValor cv = new CampoValor(null, "" + (Integer) eddyModelLiqServItem.getRow(i).getCell(6).getData());
            txtCodDespesaItem.setSelectedItem(cv);
            // A non-editable JComboBox ignores setSelectedItem for an item that is not in its
            // list, so with no match the cell receives whatever entry was selected before.
            eddyModelLiqServItem.setValueAt(txtCodDespesaItem.getSelectedItem(), i, 6);
        }
    }
    /**
     * Atualiza o valor total do orçamento financeiro
     */
    public void calculaValorTotalOf() {
        // Adds quantity times unit value over every stored item of this invoice for each purchase
        // item in the purchase grid; for example rows with quantities 2 and 1 and values 10.5 and
        // 4.0 give a total of 25.0 and a quantity of 3.
        double quantidadeTotal = 0;
        double valortotal = 0;
        for (int i = 0; i < liquidacaoNFServicoCad.getTblCompraItem().getRowCount(); i++) {
            try {
                String sql = ""
                        + "SELECT I.QUANTIDADE, I.VALOR\n"
                        + " FROM RCMS_NF_SERVICO_ITEM I\n"
                        + " WHERE I.ID_RCMS_NF_SERVICO = " + idRcmsNfServico
                        + "\n AND I.ID_ITEMCOMPRA = " + liquidacaoNFServicoCad.getTblCompraItem().getValueAt(i, 0);

                Statement s = connection.createStatement();
                ResultSet rs = s.executeQuery(sql);
                double valorUnitario = 0;
                double quantidade = 0;
                while (rs.next()) {
                    quantidade = Util.extrairDouble(rs.getString("QUANTIDADE"));
                    valorUnitario = Util.extrairDouble(rs.getString("VALOR"));
                    valortotal += quantidade * valorUnitario;
                    quantidadeTotal += quantidade;
                }
            } catch (SQLException ex) {
                Util.mensagemErro("Falha ao realizar consulta: " + ex);
            }
        }
        // Both totals are written back to the screen even when no rows were found, which leaves
        // them at 0.
        liquidacaoNFServicoCad.getTxtValorTotalOf().setValue(valortotal);
        liquidacaoNFServicoCad.getTxtQtdTotalItemOf().setValue(quantidadeTotal);
    }

    /**
     * Altera os botões para cada tipo de edição da grid da Nota Fiscal
     *
     * @param statusGrid
     */
    private void alterarStatusGrid(StatusGrid statusGrid) {
        // Plate and unit are locked first, so a mode switch only unlocks them again when its own
        // rules allow it.
        statusGridServLiqItem = statusGrid;
        txtPlacaVeiculo.setEditable(false);
        txtUnidade.setEditable(false);
        // INSERCAO and ALTERACAO enable only Save and Cancel; NAVEGACAO enables Change, Insert and
        // Remove and disables Save and Cancel.
        switch (statusGrid) {
            case INSERCAO:
                liquidacaoNFServicoCad.getLblAlterarHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblInserirHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblSalvarHist().setEnabled(true);
                liquidacaoNFServicoCad.getLblRemoverHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblCancelarHist().setEnabled(true);                
                // The first eight characters of idDespesa are compared with two fixed codes, so
                // idDespesa must be non-null and at least eight characters long when an edit mode
                // starts.
                if(idDespesa.substring(0, 8).equals("33903620") || idDespesa.substring(0, 8).equals("33903919")){
                    txtPlacaVeiculo.setEditable(true); 
                    txtKmAtual.setEditable(true);
                    txtCodDespesaItem.setEditable(true);                   
                }
                break;
            case ALTERACAO:
                liquidacaoNFServicoCad.getLblAlterarHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblInserirHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblSalvarHist().setEnabled(true);
                liquidacaoNFServicoCad.getLblRemoverHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblCancelarHist().setEnabled(true);
                if(idDespesa.substring(0, 8).equals("33903620") || idDespesa.substring(0, 8).equals("33903919")){
                    txtPlacaVeiculo.setEditable(true);
                    txtKmAtual.setEditable(true);
                    txtCodDespesaItem.setEditable(true);
                }
                break;
            case NAVEGACAO:
                liquidacaoNFServicoCad.getLblAlterarHist().setEnabled(true);
                liquidacaoNFServicoCad.getLblInserirHist().setEnabled(true);
                liquidacaoNFServicoCad.getLblSalvarHist().setEnabled(false);
                liquidacaoNFServicoCad.getLblRemoverHist().setEnabled(true);
                liquidacaoNFServicoCad.getLblCancelarHist().setEnabled(false);
                break;
        }
    }

    /**
     * Inicia a Grid do orçamento financeiro
     */
    private void iniciarTabelaCompraItem() {
        // Builds the five columns of the purchase grid: id, quantity, unit price, total and
        // description.
        liquidacaoNFServicoCad.getScrlTblCompraItem().setViewportView(liquidacaoNFServicoCad.getTblCompraItem());
        eddyModelCompraItem = new EddyTableModel();
        // The purchase model is placed on the item table for now; iniciarTabelaLiqServItem
        // installs the item model on that table afterwards.
        liquidacaoNFServicoCad.getTblLiqServItem().setModel(eddyModelCompraItem);
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Id");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelCompraItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Quantidade");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelCompraItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Valor Unitário");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModelCompraItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Valor Total");
        c.setAlign(SwingConstants.CENTER);
        c.setDataType(Types.NUMERIC);
        eddyModelCompraItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Descrição");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModelCompraItem.addColumn(c);
        liquidacaoNFServicoCad.getTblCompraItem().setModel(eddyModelCompraItem);
        // One width per column; adding a column means adding a width here, or the loop below reads
        // past the end of the array.
        int tamanhoColunas[] = {20, 20, 20, 20, 400};
        for (int i = 0; i < liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumnCount(); i++) {
            liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        // Called after the model is set so the listeners find the table's current column model.
        instalarListenersEditoresCompraItem();

    }

    /**
     * Inicia a grid de serviço e itens da nota fiscal
     */
    private void iniciarTabelaLiqServItem() {

        // All the item-grid editors share the same 11-point Dialog font.
        txtQuantidade.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtValor.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtDescricao.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtPlacaVeiculo.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtKmAtual.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtCodDestino.setFont(new Font("Dialog", Font.PLAIN, 11));
        // An empty decimal format is given to the destination-code field, which holds a whole
        // code.
        txtCodDestino.setDecimalFormat("");
        txtCodDespesaItem.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtUnidade.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Starts in browsing mode; only buttons and editability change here, so the grid model
        // need not exist yet.
        alterarStatusGrid(StatusGrid.NAVEGACAO);
        liquidacaoNFServicoCad.getScrlTblLiqServItem().setViewportView(liquidacaoNFServicoCad.getTblLiqServItem());
        eddyModelLiqServItem = new EddyTableModel();
        liquidacaoNFServicoCad.getTblLiqServItem().setModel(eddyModelLiqServItem);
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Quantidade");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Unidade");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Valor Unitário");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Descrição");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Placa Veiculo");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("KM Atual");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.NUMERIC);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Tipo Serviço");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Cod. Destino");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.INTEGER);
        eddyModelLiqServItem.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Destino");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModelLiqServItem.addColumn(c);
        liquidacaoNFServicoCad.getTblLiqServItem().setModel(eddyModelLiqServItem);
        // Nine widths for the nine item columns, kept in the same order as the columns added
        // above.
        int tamanhoColunas[] = {5, 5, 10, 200, 15, 10, 130, 10, 130};
        for (int i = 0; i < liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumnCount(); i++) {
            liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        // Each column is given a DefaultCellEditor around its field; the listeners installed next
        // cast these editors to DefaultCellEditor, so the editors must be set before that call.
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(txtQuantidade));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(txtUnidade));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(txtValor));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(txtDescricao));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(txtPlacaVeiculo));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(txtKmAtual));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(txtCodDespesaItem));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(txtCodDestino));
        liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(8).setCellEditor(new DefaultCellEditor(txtDestino));
        // The plate mask takes three letters, a dash and four digits; salvar strips the dash
        // before checking and storing the plate.
        txtPlacaVeiculo.setMask("UUU-####");
        txtValor.setDecimalFormat("##,##00.00");
        instalarListenersEditoresLiqServItem();
        // The service-type combo is filled last, once it is already in use as the column-6 editor.
        preencherItemDespesaFrota();
    }

    /**
     * Instala o formato do campo valor para o usuário - grid itens da nota
     * fiscal
     */
    private void instalarListenersEditoresLiqServItem() {
        // After the unit price is edited, a value without a comma is taken as SQL-style and
        // rewritten in Brazilian notation so salvar can parse it; a value that already has a comma
        // is left as typed.
        DefaultCellEditor ed0 = (DefaultCellEditor) liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(2).getCellEditor();
        ed0.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                if (!eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 2).toString().contains(",")) {
                    eddyModelLiqServItem.setValueAt(Util.parseSqlToBrFloat(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 2)), posicaoEdicaoLiqServItem, 2);
                    eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
                }
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        });

        // After the destination code is edited, the cell is normalised to an integer and the name
        // is looked up from the code field's text into column 8.
        DefaultCellEditor ed1 = (DefaultCellEditor) liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(7).getCellEditor();
        ed1.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                eddyModelLiqServItem.setValueAt(Util.extrairInteiro(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 7)), posicaoEdicaoLiqServItem, 7);
                txtCodDestinoFocusLost(null);
                eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        });

        // After the destination name is edited, the value is written back to itself and a name
        // search fills the code and name columns.
        DefaultCellEditor ed2 = (DefaultCellEditor) liquidacaoNFServicoCad.getTblLiqServItem().getColumnModel().getColumn(8).getCellEditor();
        ed2.addCellEditorListener(new CellEditorListener() {
            @Override
            public void editingStopped(ChangeEvent e) {
                eddyModelLiqServItem.setValueAt(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 8), posicaoEdicaoLiqServItem, 8);
                txtDestinoFocusLost(null);
                eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
            }

            @Override
            public void editingCanceled(ChangeEvent e) {
            }
        });
    }

    /**
     * Instala os editores - grid de orçamento financeiro
     */
    private void instalarListenersEditoresCompraItem() {
        // The purchase grid's columns get no editor of their own here, so a listener is attached
        // only when the table already has one for that column.
        if (liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumn(3).getCellEditor() != null) {
            DefaultCellEditor ed0 = (DefaultCellEditor) liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumn(3).getCellEditor();
            ed0.addCellEditorListener(new CellEditorListener() {
                @Override
                public void editingStopped(ChangeEvent e) {

                    // Rewrites the unit price (column 2) of the edited purchase row in Brazilian
                    // notation when it has no comma yet.
                    if (!eddyModelCompraItem.getValueAt(posicaoEdicaoCompraItem, 2).toString().contains(",")) {
                        eddyModelCompraItem.setValueAt(Util.parseSqlToBrFloat(eddyModelCompraItem.getValueAt(posicaoEdicaoCompraItem, 2)), posicaoEdicaoCompraItem, 2);
                        eddyModelCompraItem.fireTableRowsUpdated(posicaoEdicaoCompraItem, posicaoEdicaoCompraItem);
                    }
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
        }
        if (liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumn(1).getCellEditor() != null) {
            DefaultCellEditor ed1 = (DefaultCellEditor) liquidacaoNFServicoCad.getTblCompraItem().getColumnModel().getColumn(1).getCellEditor();
            ed1.addCellEditorListener(new CellEditorListener() {
                @Override
                public void editingStopped(ChangeEvent e) {

                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
        }
    }

    /**
     * Ação do botão cancelar - grid de itens
     */
    public void cancelar() {
        // Stops any active cell edit first, so an open editor does not write into the row that is
        // about to be removed or restored.
        liquidacaoNFServicoCad.getTblLiqServItem().editCellAt(-1, -1);
        // Any state other than ALTERACAO is treated as an unsaved inserted row and removed from
        // the grid; nothing was written to the database for it.
        if (statusGridServLiqItem != StatusGrid.ALTERACAO) {
            eddyModelLiqServItem.removeRow(posicaoEdicaoLiqServItem);
        } else {
            // Writes the snapshot from alterar back cell by cell, then locks the row and clears
            // its colours.
            EddyTableModel.Row row = eddyModelLiqServItem.getRow(posicaoEdicaoLiqServItem);
            for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
                row.setCellData(i, linhaAntiga.getCell(i).getData());
            }
            eddyModelLiqServItem.fireTableDataChanged();
            row.setRowEditable(false);
            row.setRowBackground(null);
            row.setRowForeground(null);
            eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
        }
        alterarStatusGrid(StatusGrid.NAVEGACAO);
    }

    /**
     * Ação do botão salvar - grid de itens
     */
    public void salvar() {
        try {
            // Commits the value still being typed into the model; when no cell is being edited
            // getCellEditor returns null and the resulting exception is ignored.
            liquidacaoNFServicoCad.getTblLiqServItem().getCellEditor().stopCellEditing();
        } catch (Exception ex) {
        }
        try {            
            String sql = null;
            // Vehicle items are those whose expense code starts with one of the two codes also
            // tested in alterarStatusGrid; only those need a plate, a mileage and a registered
            // vehicle.
            boolean veiculo = idDespesa.substring(0, 8).equals("33903620") || idDespesa.substring(0, 8).equals("33903919")?true:false;
            Double qtdItem = Util.parseBrStrToDouble((String) eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 0));
            String unidade = eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 1) == null ? "" 
                    : eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 1).toString();
            Double valorItem = Util.parseBrStrToDouble((String) eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 2));
            String desc = Util.extrairStr(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 3));
            String placa = eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 4) == null ? "" : eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 4).toString();
            String kmAtual = eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 5) == null ? "" : eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 5).toString();
            // Column 6 must hold a CampoValor, as set by the combo editor or by
            // preencherTabelaLiqServItem; its id is the service-type key.
            String idDespesaItem = ((CampoValor) eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 6)).getId();            
            Integer destino = Util.extrairInteiro(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 7));
            // Only the ALTERACAO state is validated and written here; in any other state the
            // method ends after reading the row.
            if (statusGridServLiqItem == StatusGrid.ALTERACAO) {
                // The checks run in order and the first failure shows its message, leaving the row
                // in edit mode so it can be corrected.
                if (qtdItem == null || qtdItem == 0) {
                    Util.mensagemAlerta("Informe a quantidade do item");
                } else if (valorItem != null && Util.parseBrStrToDouble((String) liquidacaoNFServicoCad.getTblCompraItem().getValueAt(liquidacaoNFServicoCad.getTblCompraItem().getSelectedRow(), 2)) < valorItem) {
                    Util.mensagemAlerta("Valor item desmembrado não pode ser maior que o valor unitario do OF/Empenho.");
                } else if (valorItem == null || valorItem <= 0) {
                    Util.mensagemAlerta("Informe o valor do item");
                } else if(veiculo && placa.trim().isEmpty()){
                    Util.mensagemAlerta("Informe a placa do veiculo do item.");                        
                } else if(veiculo && kmAtual.trim().isEmpty()){                    
                    Util.mensagemAlerta("Informe a kilometragem do veiculo do item.");  
                } else if(veiculo && !buscarVeiculo(placa.replaceAll("[^,a-zA-Z0-9]", ""))){
                    Util.mensagemAlerta("Placa do veiculo não encontrada, ou não esta cadastrada no sistema Frota.");  
                } else if (destino == null || destino == 0) {
                    Util.mensagemAlerta("Informe o destino do item.");
                } else if(idDespesaItem.trim().isEmpty()){
                    Util.mensagemAlerta("Informe o tipo de serviço.");
                } else {                   
                    // The row's key comes from chaveValor at the same index, which holds only
                    // while the item grid was the last grid loaded.
                    String[] idx = (String[]) chaveValor.get(posicaoEdicaoLiqServItem);                    
                    String where = " WHERE ID_RCMS_NF_SERVICO_ITEM = " + idx[0];                    
                    // Every editable column is written back, together with the invoice id; the
                    // destination and the service-type id are stored as numbers, the other text as
                    // quoted strings.
                    sql = "UPDATE RCMS_NF_SERVICO_ITEM SET \n ID_RCMS_NF_SERVICO = " + Util.extrairInteiro(idRcmsNfServico)
                            + "\n, PLACA_VEICULO = " + Util.quotarStr(placa.replaceAll("[^,a-zA-Z0-9]", "")) 
                            + "\n, QUANTIDADE = " + qtdItem                            
                            + "\n, VALOR = " + valorItem                            
                            + "\n, KM_ATUAL = " + Util.quotarStr(kmAtual) 
                            + "\n, ID_DESTINO = " + destino                                                        
                            + "\n, DESCRICAO = " + Util.quotarStr(desc) 
                            + "\n, ID_DESPESA_ITEM =  " + Util.extrairInteiro(idDespesaItem) 
                            + "\n, UNIDADE = " + Util.quotarStr(unidade) 
                            + where;                    
                    chaveValor.set(posicaoEdicaoLiqServItem, idx);
                    System.out.println("SQL para alterar Nota Fiscal: " + sql);
                    Statement s = connection.createStatement();
                    s.executeUpdate(sql);
                    // Once the UPDATE succeeds the row is locked, its colours are cleared and the
                    // grid returns to browsing.
                    EddyTableModel.Row row = eddyModelLiqServItem.getRow(posicaoEdicaoLiqServItem);
                    row.setRowEditable(false);
                    row.setRowBackground(null);
                    row.setRowForeground(null);
                    eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
                    alterarStatusGrid(StatusGrid.NAVEGACAO);
                }
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao salvar Nota Fiscal.", ex);
        }
    }
    /**
     * Ação do botão inserir - grid de itens desmembrados
     */
    public void inserir() {
        // An edit still pending is cancelled first, so only one row is ever in an edit mode.
        if (statusGridServLiqItem != StatusGrid.NAVEGACAO) {
            cancelar();
        }
        // The new row goes in at the selected position, or is appended when nothing is selected,
        // and its index becomes the edit position used by the listeners and by cancelar.
        posicaoEdicaoLiqServItem = liquidacaoNFServicoCad.getTblLiqServItem().getSelectedRow();
        EddyTableModel.Row row;
        if (posicaoEdicaoLiqServItem == -1) {
            posicaoEdicaoLiqServItem = eddyModelLiqServItem.getRowCount();
            row = eddyModelLiqServItem.addRow();
        } else {
            row = eddyModelLiqServItem.addRow(posicaoEdicaoLiqServItem);
        }
        eddyModelLiqServItem.fireTableRowsInserted(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
        row.setRowEditable(true);
        row.setRowForeground(CorTabela.CorInsercao);

        // Selecting the new row and marking it as the editing row points the table's editors at
        // it.
        liquidacaoNFServicoCad.getTblLiqServItem().setRowSelectionInterval(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
        liquidacaoNFServicoCad.getTblLiqServItem().setEditingRow(posicaoEdicaoLiqServItem);
        eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
        alterarStatusGrid(StatusGrid.INSERCAO);
        liquidacaoNFServicoCad.getTblLiqServItem().requestFocus();
        if (liquidacaoNFServicoCad.getTblLiqServItem().getRowCount() > 0) {
            eddyModelLiqServItem.setValueAt(Util.parseSqlToBrFloat(eddyModelLiqServItem.getValueAt(posicaoEdicaoLiqServItem, 2)), posicaoEdicaoLiqServItem, 2);
        }
    }
    /**
     * Ação do botão alterar - grid de itens desmembrados
     */
    public void alterar() {
        if (liquidacaoNFServicoCad.getTblLiqServItem().getSelectedRow() != -1) {
            // The selected row becomes the edit position, and its values are copied into
            // linhaAntiga so cancelar can restore them.
            EddyTableModel.Row row = eddyModelLiqServItem.getRow(posicaoEdicaoLiqServItem = liquidacaoNFServicoCad.getTblLiqServItem().getSelectedRow());
            linhaAntiga = new EddyTableModel.Row(row.getCellCount());
            for (int i = 0; i < row.getCellCount(); i++) {
                linhaAntiga.setCellData(i, row.getCell(i).getData());
            }
            // The row is unlocked and coloured as changed before the mode switch turns on Save and
            // Cancel.
            row.setRowEditable(true);
            row.setRowForeground(CorTabela.CorAlteracao);
            liquidacaoNFServicoCad.getTblLiqServItem().setEditingRow(posicaoEdicaoLiqServItem);
            eddyModelLiqServItem.fireTableRowsUpdated(posicaoEdicaoLiqServItem, posicaoEdicaoLiqServItem);
            alterarStatusGrid(StatusGrid.ALTERACAO);
            liquidacaoNFServicoCad.getTblLiqServItem().requestFocus();
        } else {
            Util.mensagemAlerta("Selecione um item!");
        }
    }
    /**
     * Ação do botão remover - grid de itens desmembrados
     */
    public void remover() {
        // Needs a selected row and the user's confirmation before anything is deleted.
        if (liquidacaoNFServicoCad.getTblLiqServItem().getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
            return;
        }
        if (!Util.confirmado("Deseja remover o item selecionado?")) {
            return;
        }
        try {
            // The key is taken from chaveValor at the selected row's index, which assumes the item
            // grid was the last grid loaded.
            String[] idx = (String[]) chaveValor.get(posicaoEdicaoLiqServItem = liquidacaoNFServicoCad.getTblLiqServItem().getSelectedRow());            
            String sql = "DELETE FROM RCMS_NF_SERVICO_ITEM WHERE ID_RCMS_NF_SERVICO_ITEM = " + idx[0];
            System.out.println("SQL para remover Nota Fiscal: " + sql);
            Statement s = connection.createStatement();
            s.executeUpdate(sql);
            // The key is removed from chaveValor right after the item row is deleted, keeping the
            // vector aligned with the grid once that row leaves it below.
            chaveValor.remove(posicaoEdicaoLiqServItem);
            // Fleet maintenance rows that point to the same item id are deleted as well, using the
            // same statement.
            String sqlFrota = "DELETE FROM FROTA_MANUTENCAO_ITEM2 WHERE ID_RCMS_NF_SERVICO_ITEM = " + idx[0];
            s.executeUpdate(sqlFrota);
            System.out.println("SQL para remover Nota Fiscal: " + sqlFrota);  
        } catch (SQLException ex) {
            Util.erro("Falha ao remover Item da Nota Fiscal.", ex);
        }
        // Runs after the try block, so the row leaves the grid whether or not the deletes
        // succeeded.
        liquidacaoNFServicoCad.getTblLiqServItem().editCellAt(-1, -1);
        eddyModelLiqServItem.removeRow(posicaoEdicaoLiqServItem);
    }
    /**
     * Seta todos os itens dentro da tabela RCMS_NF_SERVICO_ITEM
     *
     * @param idCompra
     * @param quantidade
     */
    public void cadastraServicoItem(int idCompra, int quantidade) {
        // Reads one purchase item by ID_ITEMCOMPRA, despite the parameter's name, and inserts
        // quantidade copies of it as item rows of this invoice.
        try {
            String desc = null;
            String unidade = null;
            int idItem = 0;           
            int idRegdespesa = 0;
            double valorUnitario = 0;
            String sql = ""
                    + "SELECT I.ID_ITEMCOMPRA, I.QUANTIDADE, I.VL_UNITARIO, I.DESCRICAO, C.ID_SUBELEMENTO, I.ID_ESTOQUE,  I.UNIDADE \n"
                    + "FROM COMPRA_ITEM I \n"
                    + "INNER JOIN COMPRA C ON C.id_compra = I.id_compra AND C.id_exercicio = I.id_exercicio AND C.id_orgao = I.id_orgao\n"
                    + "WHERE I.ID_ITEMCOMPRA = " + idCompra;
            Vector matriz = new Vector();
            acesso.getMatrizPura(sql, matriz);
            // When several rows match, the last one sets the values; idEstoque is also kept for
            // the destination filter in buscarDestino(int).
            for (int i = 0; i < matriz.size(); i++) {
                Object[] lin = (Object[]) matriz.get(i);
                idItem = Util.extrairInteiro(lin[0]);                
                valorUnitario = Util.extrairDouble(lin[2]);
                desc = lin[3].toString();               
                idRegdespesa = Util.extrairInteiro(lin[4]);
                idEstoque = Util.extrairInteiro(lin[5]);
                unidade = Util.extrairStr(lin[6].toString());
            }
            // Each copy gets a new id from the GEN_RCMS_NF_SERVICO_ITEM generator; for example
            // quantidade 3 inserts three rows with the same unit, description, unit value and
            // expense, and a quantidade of 0 or less inserts none.
            for (int i = 0; i < quantidade; i++) {
                // The generator is read through acesso's connection while the INSERT runs on this
                // class's connection.
                int idNfItem = Acesso.generator(acesso.getConexao(), "GEN_RCMS_NF_SERVICO_ITEM");
                // Quantity, plate, mileage, destination and service type are left out of the
                // INSERT and are filled in later through the grid and salvar.
                String sqlInsert = "INSERT INTO RCMS_NF_SERVICO_ITEM( \n"
                        + "    ID_RCMS_NF_SERVICO_ITEM, \n"
                        + "    UNIDADE, \n"
                        + "    DESCRICAO, \n"                        
                        + "    VALOR, \n"
                        + "    ID_RCMS_NF_SERVICO, \n"
                        + "    ID_REGDESPESA, \n"
                        + "    ID_ITEMCOMPRA) "
                        + " VALUES("
                        + idNfItem
                        + " , " + Util.quotarStr(unidade)
                        + " , " + Util.quotarStr(desc)                       
                        + " , " + valorUnitario
                        + " , " + idRcmsNfServico
                        + " , " + idRegdespesa
                        + " , " + idItem
                        + ")";
                System.out.println("SQL para inserir: " + sqlInsert);
                Statement s = connection.createStatement();
                s.executeUpdate(sqlInsert);
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao salvar item da NF.", ex);
        }
    }
    /**
     * Busca o destino pelo nome informado
     * @param evt 
     */
    private void txtDestinoFocusLost(FocusEvent evt) {                                         
        // A new name search runs only when the field is empty or the name differs from the last
        // one handled, which avoids opening the choice dialog again for the same name.
        if (txtDestino.getText().length() == 0 || !txtDestino.getText().equals(ult_destino_str)) {
            ult_destino_str = txtDestino.getText();
            buscarDestino(txtDestino.getText());
        }
    }   
    /**
     * Preenche o combo com os tipos de serviço.
     */
    private void preencherItemDespesaFrota() {
        // Every fleet service type is loaded as a CampoValor with the upper-cased name as its
        // label and the id as its value.
        String sql = "SELECT ID_DESPESA_ITEM, UPPER(NOME_ITEM) FROM FROTA_DESPESA_ITEM";
        Vector matriz = acesso.getMatrizPura(sql);
        // A CampoValor built with no arguments goes first, ahead of every service type.
        txtCodDespesaItem.addItem(new CampoValor());
        for (int i = 0; i < matriz.size(); i++) {
            Object[] lin = (Object[]) matriz.get(i);
            CampoValor cv = new CampoValor(Util.extrairStr(lin[1]), Util.extrairStr(lin[0]));
            txtCodDespesaItem.addItem(cv);
        }
    }
    /**
     * Busca o destino através do código
     * @param evt 
     */
    private void txtCodDestinoFocusLost(FocusEvent evt) {     
        // The typed code is parsed as a number and cut to an int, so "12" gives 12; ult_destino
        // keeps it.
        int destino_ = (int) Util.tentarExtrairDouble(txtCodDestino.getText());
        ult_destino = destino_;
        String destino = buscarDestino(destino_);
        // A known code puts its name in column 8 and remembers that name; an unknown code clears
        // both the code and name columns.
        if (destino != null) {
            eddyModelLiqServItem.setValueAt(destino, posicaoEdicaoLiqServItem, 8);
            ult_destino_str = destino;
        } else {
            eddyModelLiqServItem.setValueAt("", posicaoEdicaoLiqServItem, 7);
            eddyModelLiqServItem.setValueAt("", posicaoEdicaoLiqServItem, 8);
        }
        eddyModelLiqServItem.fireTableRowsUpdated(8, 8);
    }

    /**
     * Descrição do destino
     *
     * @param id_destino
     * @return
     */
    private String buscarDestino(int id_destino) {
        // Returns the name of the first destination with this code, or null when none matches;
        // when iniciando is false, only destinations linked to the stock in idEstoque count.
        String sql = " SELECT D.NOME FROM ESTOQUE_DESTINO D "
                + " INNER JOIN ESTOQUE_DESTINO_ALMOXARIFADO DA ON DA.ID_DESTINO = D.ID_DESTINO "
                + " WHERE " + ((!iniciando) ? "DA.ID_ESTOQUE = " + idEstoque + " AND " : "") + "D.ID_DESTINO = " + id_destino;
        Vector v = acesso.getMatrizPura(sql);
        if (v.isEmpty()) {
            return null;
        } else {
            return Util.extrairStr(((Object[]) v.get(0))[0]);
        }
    }
    /**
     * Adiciona o destino no grid da Nota Fiscal Serviço
     *
     * @param nome
     */
    private void buscarDestino(String nome) {

        // A match writes the chosen code and name into columns 7 and 8 of the edit row and keeps
        // the code; no match clears both cells.
        String[] destino = buscarDestino_(nome);
        if (destino != null) {
            ult_destino = Integer.parseInt(destino[0]);
            eddyModelLiqServItem.setValueAt(destino[0], posicaoEdicaoLiqServItem, 7);
            eddyModelLiqServItem.setValueAt(destino[1], posicaoEdicaoLiqServItem, 8);
        } else {
            eddyModelLiqServItem.setValueAt("", posicaoEdicaoLiqServItem, 7);
            eddyModelLiqServItem.setValueAt("", posicaoEdicaoLiqServItem, 8);
        }
        eddyModelLiqServItem.fireTableRowsUpdated(7, 8);
    }
    /**
     * Seta o destino - Abre uma nova tela de seleção.
     *
     * @param nome
     * @return
     */
    public String[] buscarDestino_(String nome) {
        // Matches names case-insensitively by prefix, so "cen" searches LIKE 'CEN%', and orders
        // the results by name.
        String sql = " SELECT D.ID_DESTINO, D.NOME \n"
                + "FROM ESTOQUE_DESTINO D \n"
                + "INNER JOIN ESTOQUE_DESTINO_ALMOXARIFADO DA ON DA.ID_DESTINO = D.ID_DESTINO \n"
                + "WHERE  UPPER(D.NOME) LIKE " + Util.quotarStr(nome.toUpperCase() + '%');

        sql += "\nORDER BY D.NOME";
        Vector matriz = acesso.getMatrizPura(sql);
        // With more than one match, the names are shown in a DlgLista dialog and the callback
        // copies the chosen code and name into saida; an index of -1 leaves saida empty.
        if (matriz.size() > 1) {
            EddyListModel mdl = new EddyListModel();
            for (int i = 0; i < matriz.size(); i++) {
                mdl.addElement(((Object[]) matriz.get(i))[1].toString());
            }
            final String[] saida = new String[2];
            DlgLista.Callback callback = new DlgLista.Callback() {
                @Override
                public void acao(int indice) {
                    if (indice == -1) {
                        saida[0] = null;
                        saida[1] = null;
                    } else {
                        Object[] lin = (Object[]) matriz.get(indice);
                        saida[0] = lin[0].toString();
                        saida[1] = lin[1].toString();
                    }
                        txtDestino.requestFocus();
                }
            };
            DlgLista lista = new DlgLista(null, true, mdl, callback, "Destinos similares");
            lista.setVisible(true);
            // The result depends on the callback having filled saida by the time setVisible
            // returns; an empty choice gives null.
            if (saida[0] != null || saida[1] != null) {                
                return saida;
            } else {
                return null;
            }
        } else if (matriz.size() == 1) {
            Object[] lin = (Object[]) matriz.get(0);
            return new String[]{Util.extrairStr(lin[0]), Util.extrairStr(lin[1])};
        } else {
            return null;
        }
    }
    
    /**
     * Verifica se existe representação deste veiculo na tabela FROTA_VEICULO
     * @param placa
     * @return 
     */
    private boolean buscarVeiculo(String placa) {
        // Returns true when at least one FROTA_VEICULO row has this plate; a query error is
        // reported and gives false.
        boolean retorno = false;
        ResultSet rs;
        try {
            String sql = "SELECT ID_VEICULO FROM FROTA_VEICULO WHERE PLACA = " + Util.quotarStr(placa);
            Statement s = connection.createStatement();
            rs = s.executeQuery(sql);
            while(rs.next()){
                retorno = true;
            }           
        } catch (SQLException ex) {
           Util.erro("Erro ao buscar veiculo: ", ex);
        }
        return retorno;
    }        

    /**
     * Exposes the item-grid model to the owning screen.
     */
    public EddyTableModel getEddyModelLiqServItem() {
        return eddyModelLiqServItem;
    }

    /**
     * Replaces the stored model only; the table keeps the model it was given in
     * iniciarTabelaLiqServItem.
     */
    public void setEddyModelLiqServItem(EddyTableModel eddyModelLiqServItem) {
        this.eddyModelLiqServItem = eddyModelLiqServItem;
    }

    /**
     * Expense id set by carregaDespesa or setIdDespesa, and tested against the vehicle codes in
     * alterarStatusGrid and salvar.
     */
    public String getIdDespesa() {
        return idDespesa;
    }

    /**
     * Any value given here must be at least eight characters long before inserir, alterar or
     * salvar runs.
     */
    public void setIdDespesa(String idDespesa) {
        this.idDespesa = idDespesa;
    }        

    /**
     * Current edit state of the item grid.
     */
    public StatusGrid getStatusGridServLiqItem() {
        return statusGridServLiqItem;
    }

    /**
     * Sets the state without calling alterarStatusGrid, so the buttons and the editable fields
     * stay as they were.
     */
    public void setStatusGridServLiqItem(StatusGrid statusGridServLiqItem) {
        this.statusGridServLiqItem = statusGridServLiqItem;
    }    
}
